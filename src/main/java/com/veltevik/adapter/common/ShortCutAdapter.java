/*
 * Builds square image cells for a list of banners in spanCount columns. Each cell's image is sized
 * when the cell is created, to the parent's inner width split by spanCount. Items that are
 * CommonBanner fill in the image URL and title. A tap passes the view and the holder's current
 * adapter position to the listener.
 */
package com.veltevik.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.type.CommonBanner;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * The grid of shortcut banners of a home tab: each cell shows a banner's image and title, its
 * image as wide as one of the spanCount columns and as tall, and a tap is handed to the listener
 * with the cell's position.
 */
public class ShortCutAdapter extends RecyclerView.Adapter<ShortCutAdapter.ShortCutHolder> {

    public interface ShortcutClickListener {
        void onItemClick(View view, int position);
    }

    private final List<?> items;
    private final int itemLayoutId;
    private final int spanCount;
    private final ShortcutClickListener listener;

    public ShortCutAdapter(List<?> items, @LayoutRes int itemLayoutId, int spanCount, ShortcutClickListener listener) {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.spanCount = spanCount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShortCutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        // The parent's width less its padding, split by spanCount; Math.max keeps a spanCount of 0
        // or less from dividing by zero. For example, width 1080, padding 20 and 20 and spanCount
        // 4 give 1040 / 4 = 260.
        int columnWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / Math.max(spanCount, 1);
        ShortCutHolder holder = new ShortCutHolder(itemView);
        // Before the parent is laid out its width is 0, so the image keeps the size its layout
        // gives it.
        if (columnWidth > 0 && holder.image != null) {
            holder.image.getLayoutParams().width = columnWidth;
            holder.image.getLayoutParams().height = columnWidth;
        }
        itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows any moves since binding; a cell with
            // no position ignores the tap.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShortCutHolder holder, int position) {
        Object item = items.get(position);
        // Items of other types bind nothing, so the cell keeps whatever it last showed.
        if (item instanceof CommonBanner) {
            CommonBanner banner = (CommonBanner) item;
            if (holder.image != null) {
                holder.image.setUrl(banner.getImageUrl());
            }
            if (holder.title != null) {
                holder.title.setText(banner.getTitle());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class ShortCutHolder extends RecyclerView.ViewHolder {
        final AsyncImageView image;
        final TextView title;

        ShortCutHolder(View itemView) {
            super(itemView);
            // Either view is null when the item layout lacks its id, which is why every use checks
            // it first.
            image = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.textview);
        }
    }
}
