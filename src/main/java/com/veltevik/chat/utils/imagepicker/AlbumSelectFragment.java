/*
 * Builds the album list on a worker thread from one MediaStore image query, then swaps it in on
 * the main thread. Each picture's parent folder, keyed by its full path, becomes one Album: the
 * first picture met in a folder is its cover, and each picture adds one to its count. onResume
 * starts a fresh load and onStop interrupts it. The host activity must implement
 * ImagePickerSelectListener.
 */
package com.veltevik.chat.utils.imagepicker;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veltevik.chat.R;
import com.veltevik.chat.activities.ChatActivity;
import com.veltevik.chat.databinding.ChatAlbumListItemLayoutBinding;
import com.veltevik.chat.databinding.ChatAlbumSelectFragmentLayoutBinding;
import com.veltevik.chat.utils.NavigationBar;
import com.veltevik.chat.utils.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery's albums (folders with pictures), newest first, each with its cover and count. A
 * tap hands the album to the host's ImagePickerSelectListener.onAlbumSelected. With
 * useNavigationBar the host ChatActivity's bar shows this list's title.
 */
public class AlbumSelectFragment extends Fragment {
    /**
     * Touched only on the main thread. The worker fills its own list and the posted task swaps it
     * in, so the adapter never reads a half-built list.
     */
    private final List<Album> albums = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null from onDestroyView on. The posted result checks it, so a late load does nothing.
     */
    private ChatAlbumSelectFragmentLayoutBinding binding;
    /**
     * Holds the latest worker, kept only so onStop can interrupt it.
     */
    private Thread loadThread;

    /**
     * The flag goes into the arguments, so it survives the system recreating the fragment.
     */
    public static AlbumSelectFragment newInstance(boolean useNavigationBar) {
        AlbumSelectFragment fragment = new AlbumSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("useNavigationBar", useNavigationBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ChatAlbumSelectFragmentLayoutBinding.inflate(inflater, container, false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(new AlbumAdapter());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the flag is on, the host is ChatActivity and its bar exists.
        // Otherwise the list loads with no change to any bar.
        if (getArguments() != null && getArguments().getBoolean("useNavigationBar") && getActivity() instanceof ChatActivity) {
            NavigationBar navigationBar = ((ChatActivity) getActivity()).getNavigationBar();
            if (navigationBar != null) {
                navigationBar.setTitle(getString(R.string.select_images));
                navigationBar.setSubtitle(null);
                navigationBar.removeIndicator();
            }
        }
        // This runs on every resume, so coming back to the screen queries the gallery again.
        loadAlbums();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Interrupting stops the counting loop at its next row but not the query itself. Albums
        // counted so far are still posted.
        if (loadThread != null) loadThread.interrupt();
    }

    private void loadAlbums() {
        // Captured once, so the worker keeps using this activity even if the fragment is detached
        // later.
        final FragmentActivity activity = getActivity();
        // Without read permission the activity closes, as the picture grid does.
        if (ContextCompat.checkSelfPermission(activity, Permissions.getReadExternalStoragePermission()) == PackageManager.PERMISSION_DENIED) {
            activity.finish();
            return;
        }
        binding.pbLoader.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);
        loadThread = new Thread(() -> {
            // Sorting by DATE_ADDED descending puts each folder's newest picture first, so that
            // picture becomes the cover.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            final List<Album> found = new ArrayList<>();
            if (cursor != null) {
                // The LinkedHashMap keeps folders in the order first met, which is by their newest
                // picture. Two folders with the same name in different places stay apart.
                Map<String, Album> byFolder = new LinkedHashMap<>();
                while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                    String path = cursor.getString(0);
                    File folder = path == null ? null : new File(path).getParentFile();
                    if (folder == null) continue;
                    Album album = byFolder.get(folder.getPath());
                    if (album == null) {
                        // Example: rows /DCIM/Camera/b.jpg, /Pictures/x.png and /DCIM/Camera/a.jpg
                        // give Camera with cover b.jpg and count 2, then Pictures with count 1.
                        album = new Album(folder.getName(), path);
                        byFolder.put(folder.getPath(), album);
                    }
                    album.count++;
                }
                cursor.close();
                found.addAll(byFolder.values());
            }
            handler.post(() -> {
                if (binding == null) return;
                binding.pbLoader.setVisibility(View.GONE);
                // When no cursor came back, the error text shows over an empty list. An empty
                // gallery shows neither the error nor any rows.
                binding.tvError.setVisibility(cursor == null ? View.VISIBLE : View.GONE);
                albums.clear();
                albums.addAll(found);
                binding.rvList.getAdapter().notifyDataSetChanged();
            });
        });
        loadThread.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ChatAlbumListItemLayoutBinding item;

            Holder(ChatAlbumListItemLayoutBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ChatAlbumListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Album album = albums.get(position);
            holder.item.tvTitle.setText(album.name);
            holder.item.tvCount.setText(String.valueOf(album.count));
            Glide.with(holder.item.ivImage).load(new File(album.cover)).placeholder(R.drawable.chat_no_image).into(holder.item.ivImage);
            // The activity is cast at tap time, so a host that does not implement
            // ImagePickerSelectListener throws here.
            holder.itemView.setOnClickListener(v -> ((ImagePickerSelectListener) getActivity()).onAlbumSelected(album));
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
