/*
 * Shows a three-column grid of device images from MediaStore, optionally narrowed to files whose
 * path contains a given folder path, and lets the user pick up to a limit before handing the picks
 * to the host activity. Loading runs on a background thread started from onStart, which posts
 * start, end or error messages to a main-thread Handler; the Handler swaps the list contents and
 * toggles the loader, grid and error views. A ContentObserver registered in onStart reloads on
 * media changes, and onStop cancels the thread, unregisters the observer and drops queued
 * messages. A reload keeps the isSelected flag for images that were selected and whose files still
 * exist.
 */
package com.veltevik.chat.utils.imagepicker;

import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.chat.R;
import com.veltevik.chat.activities.ChatActivity;
import com.veltevik.chat.utils.GridSpacingItemDecorator;
import com.veltevik.chat.utils.NavigationBar;
import com.veltevik.chat.utils.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class ImageSelectFragment extends Fragment {

    /**
     * Message codes that LoadImagesTask posts to the handler created in onStart.
     */
    private static final int LOAD_IMAGES_START = 2001;
    private static final int LOAD_IMAGES_END = 2002;
    private static final int LOAD_IMAGES_ERROR = 2005;

    private RecyclerView recyclerView;
    private ArrayList<Image> images = new ArrayList<>();
    private Thread loadThread;
    private ContentObserver mediaObserver;
    private Handler handler;
    /**
     * A TreeSet, so its order comes from Image's own comparison; onImageClick stamps a date on
     * each image just before adding it here.
     */
    private Set<Image> selectedImages = new TreeSet<>();
    private String title;

    // View에 의해 Set되는 녀석.
    private TextView countView;
    private TextView errorView;
    private ProgressBar loader;
    private View sendLayout;
    private TextView sendView;

    private String album;
    private String path;
    private int limit;
    private ImageListAdapter adapter;

    private AppCompatDialog dialog;


    /**
     * LoadImagesTask reads these by index (0 id, 1 name, 2 file path), so the order must stay as
     * is.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    private NavigationBar navigationBar;

    /**
     * Values go into the arguments bundle so that onCreate can read them again when the system
     * recreates the fragment.
     */
    public static ImageSelectFragment getInstance(String album, String path, int limit) {
        ImageSelectFragment fragment = new ImageSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album", album);
        bundle.putString("path", path);
        bundle.putInt("limit", limit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are expected to come from getInstance; a fragment built without them would
        // have null arguments here.
        album = getArguments().getString("album");
        path = getArguments().getString("path");
        limit = getArguments().getInt("limit");

        title = getString(R.string.select_images);

        // A null or empty album keeps the default select-images title.
        if (!TextUtils.isEmpty(album)) {
            title = album;
        }

        adapter = new ImageListAdapter(images, new ImageListAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(Image image, int position) {
                // The limit is checked only when selecting, so deselecting always works. With
                // limit 5 and five picked, tapping a sixth shows the dialog built by
                // showLimitDialog in onCreateView and changes nothing.
                if(!image.isSelected && getSelectedImages().size() >= limit){
                    dialog.show();
                    return;
                }

                image.isSelected = !image.isSelected;
                getAdapter().notifyItemChanged(position);

                if (image.isSelected) {
                    image.setDate(new Date());
                    getSelectedImages().add(image);
                } else {
                    getSelectedImages().remove(image);
                }

                getCountView().setText(String.valueOf(getSelectedImages().size()));

                // The badge and the send label switch between their disabled and active looks as
                // the count crosses zero.
                if (getSelectedImages().size() == 0) {
                    getCountView().setBackgroundResource(R.drawable.chat_badge_disabled);
                    getSendView().setTextColor(ContextCompat.getColor(getContext(), R.color.chatColorAccentTransparent));
                } else {
                    getCountView().setBackgroundResource(R.drawable.talk_cam_count_badge_v40);
                    getSendView().setTextColor(ContextCompat.getColor(getContext(), R.color.chatColorAccent));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_image_select_fragment_layout, container, false);

        errorView = (TextView) view.findViewById(R.id.tvError);
        // Stays hidden until the handler receives LOAD_IMAGES_ERROR.
        errorView.setVisibility(View.INVISIBLE);
        countView = (TextView) view.findViewById(R.id.tvCount);
        sendView = (TextView) view.findViewById(R.id.tvSend);
        loader = (ProgressBar) view.findViewById(R.id.pbLoader);

        sendLayout = view.findViewById(R.id.llSend);
        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with nothing selected does nothing; after a send the button is disabled to
                // block repeat sends, and onStart enables it again. The host activity must
                // implement ImagePickerSelectListener or the cast fails.
                if(getSelectedImages().isEmpty()){
                    return;
                }
                view.setEnabled(false);
                ((ImagePickerSelectListener) getActivity()).onImagesSelected(getSelectedImages());
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);

        // Three columns; the same span count drives both the layout manager and the spacing
        // decorator.
        int spanCount = 3;
        int spacing = getResources().getDimensionPixelSize(R.dimen.chat_grid_spacing);
        boolean includeEdge = false;

        RecyclerView.ItemDecoration decoration = new GridSpacingItemDecorator(spanCount, spacing, includeEdge);
        RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), spanCount);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // The dialog is built here, once a context is available, so the click listener's
        // dialog.show() has something to show.
        showLimitDialog();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onStop, which has already joined the loader thread and cleared the handler
        // queue, so no end message reaches the nulled list.
        images = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a ChatActivity host supplies a navigation bar; with any other host the title update
        // is skipped.
        if (this.getActivity() instanceof ChatActivity) {
            navigationBar = ((ChatActivity) getActivity()).getNavigationBar();
        } else {
            navigationBar = null;
        }

        if (navigationBar != null) {
            navigationBar.setTitle(title);
            navigationBar.setSubtitle(null);
            navigationBar.setIndicatorDown();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-enables the send button that a previous send tap disabled.
        sendLayout.setEnabled(true);

        // The no-argument Handler binds to the calling thread's Looper; onStart runs on the main
        // thread, so every view update below happens there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LOAD_IMAGES_START:
                        getLoader().setVisibility(View.VISIBLE);
                        getRecyclerView().setVisibility(View.INVISIBLE);
                        break;

                    case LOAD_IMAGES_END:
                        getImages().clear();
                        // The cast holds because LoadImagesTask always puts an ArrayList of Image
                        // into obj for this code.
                        getImages().addAll((ArrayList<Image>) msg.obj);
                        getAdapter().notifyDataSetChanged();
                        getLoader().setVisibility(View.INVISIBLE);
                        getRecyclerView().setVisibility(View.VISIBLE);
                        break;

                    case LOAD_IMAGES_ERROR:
                        getLoader().setVisibility(View.INVISIBLE);
                        getErrorView().setVisibility(View.VISIBLE);
                        // 이어서 기본 처리로 넘어간다
                    default:
                        super.handleMessage(msg);
                }
            }
        };

        // Given the handler, onChange is delivered on the main thread. With notifyForDescendants
        // false, only notifications for exactly the external images URI trigger a reload.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                reloadImages();
            }
        };

        getActivity().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        loadImages();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Order matters: the thread is stopped first so it cannot post more messages, then the
        // queue is cleared so nothing queued runs after stop.
        cancelLoading();

        getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Interrupts the loader and blocks the calling thread until it ends. The task checks the flag
     * only before the query and once per cursor row, so the wait lasts at least until the query
     * returns. A finished thread is skipped through isAlive.
     */
    private void cancelLoading() {
        if (loadThread == null) {
            return;
        }

        if (loadThread.isAlive()) {
            loadThread.interrupt();
            try {
                loadThread.join();
            } catch (InterruptedException e) {
                // If the waiting thread is itself interrupted, the error is printed and the method
                // returns without waiting further.
                e.printStackTrace();
            }
        }
    }

    private void loadImages() {
        cancelLoading();
        // An earlier load's queued list would be swapped in while the new loader reads the list.
        handler.removeMessages(LOAD_IMAGES_END);

        // Without read permission the whole host activity is closed rather than an error being
        // shown.
        if (ContextCompat.checkSelfPermission(getActivity(), Permissions.getReadExternalStoragePermission()) == PackageManager.PERMISSION_DENIED) {
            getActivity().finish(); // 권한이 없으면 Activity를 닫는다
            return;
        }

        LoadImagesTask task = new LoadImagesTask();
        // Each load gets a new thread; cancelLoading has already ended the previous one.
        loadThread = new Thread(task);
        loadThread.start();
    }

    private class LoadImagesTask implements Runnable {

        public LoadImagesTask() {

        }

        @Override
        public void run() {
            // 이미지 로드.
            Message message = getHandler().obtainMessage();
            // Shows the loader and hides the grid before the query starts.
            message.what = LOAD_IMAGES_START;
            message.sendToTarget();

            // Thread.interrupted also clears the flag, so a cancel at this point ends the task
            // quietly.
            if (Thread.interrupted()) {
                return;
            }

            // 이미 선택된 이미지
            Set<Long> selectedImageIds = new HashSet<>();

            // Reads the current list from the background thread to collect selected ids.
            // Selections whose file no longer exists are dropped, and a null list (after
            // onDestroy) is skipped.
            if (getImages() != null) {
                for (int i = 0, size = getImages().size(); i < size; i++) {
                    Image image = getImages().get(i);
                    File file = new File(image.path);
                    if (file.exists() == true) {
                        if (image.isSelected) {
                            selectedImageIds.add(image.id);
                        }
                    }
                }
            }
            int imageSelectNum = 0;
            Cursor cursor;
            // The path is matched as a LIKE substring, so "%" or "_" in it act as wildcards. Rows
            // are sorted oldest first by DATE_ADDED and read from the last row back, so rows added
            // at t1, t2, t3 end up in the list as t3, t2, t1.
            if (getPath() != null) {
                cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getProjection(), MediaStore.Images.ImageColumns.DATA + " like ? ",
                        new String[]{"%" + getPath() + "%"}, MediaStore.Images.ImageColumns.DATE_ADDED);
            } else {
                cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getProjection(), null, null, MediaStore.Images.ImageColumns.DATE_ADDED);
            }

            // On a null cursor the handler hides the loader and shows the error; the grid stays
            // hidden from the start message.
            if (cursor == null) {
                Message errorMessage = getHandler().obtainMessage();
                errorMessage.what = LOAD_IMAGES_ERROR;
                errorMessage.sendToTarget();
                return;
            }

            ArrayList<Image> newImages = new ArrayList<>(cursor.getCount());

            if (cursor.moveToLast()) {
                do {
                    // Returning here closes the cursor and leaves the current list and the loader
                    // view unchanged.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    // Column indexes are looked up again for every row, using the projection
                    // order.
                    long id = cursor.getLong(cursor.getColumnIndex(getProjection()[0]));
                    String name = cursor.getString(cursor.getColumnIndex(getProjection()[1]));
                    String path = cursor.getString(cursor.getColumnIndex(getProjection()[2]));

                    boolean isSelected = selectedImageIds.contains(id); // 원래 이미지 선택 되어 있었다면 true
                    if (isSelected) {
                        imageSelectNum++;
                    }
                    newImages.add(new Image(id, name, path, isSelected));

                } while (cursor.moveToPrevious());
            }

            cursor.close();

            // The list is replaced in place (the adapter holds this same list object) and views are
            // refreshed only through this message, on the main thread.
            message = getHandler().obtainMessage();
            message.what = LOAD_IMAGES_END;
            // arg1 holds how many images kept their selection in the new list.
            message.arg1 = imageSelectNum;
            message.obj = newImages;
            message.sendToTarget();

            // Clears an interrupt that arrived after the last row check; the end message has
            // already been sent.
            Thread.interrupted();
        }
    }

    private void showLimitDialog(){
        dialog = new AppCompatDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_dialog_layout, null);
        dialog.setContentView(view);

        // The message text is written for a limit of 5; for any other limit every "5" in it is
        // replaced, so a limit of 10 turns "5" into "10".
        int normal_limit = 5;
        if(limit != normal_limit){
            ((TextView)view.findViewById(R.id.tvUploadDialogMsg)).setText(getString(R.string.chat_image_pick_limit).replace(String.valueOf(normal_limit), Integer.valueOf(limit).toString()));
        }

        TextView ok = (TextView) view.findViewById(R.id.tvOkBtn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the inflated layout supply the dialog's look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is reported as handled without doing anything else here; every other item returns
        // false.
        return item.getItemId() == android.R.id.home;
    }

    private ImageListAdapter getAdapter(){
        return this.adapter;
    }

    private ArrayList<Image> getImages() {
        return this.images;
    }

    private Handler getHandler() {
        return this.handler;
    }

    private String getPath() {
        return this.path;
    }

    private ProgressBar getLoader() {
        return loader;
    }

    private String[] getProjection() {
        return projection;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private Set<Image> getSelectedImages(){return selectedImages;}

    private TextView getCountView(){return countView;}

    private TextView getErrorView(){return errorView;}

    private TextView getSendView(){return sendView;}

    /**
     * Called by the media observer; it cancels any running load and starts a fresh one.
     */
    private void reloadImages(){ loadImages();}
}
