/*
 * Shows Image entries as grid cells. Each cell loads the file at image.path with Glide and shows
 * both selection views when isSelected is set. The adapter keeps the caller's list itself, not a
 * copy, so a selection changed in that list shows only once the adapter is notified. A tap passes
 * the bound Image and the cell's current position to the listener.
 */
package com.veltevik.chat.utils.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veltevik.chat.databinding.ChatImageGridItemLayoutBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * 사진 고르기 격자. 고른 사진은 표시가 덮인다.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    public interface OnImageClickListener {
        void onImageClick(Image image, int position);
    }

    private final ArrayList<Image> images;
    private final OnImageClickListener listener;

    public ImageListAdapter(ArrayList<Image> images, OnImageClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ChatImageGridItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = images.get(position);
        // Glide ties the load to the ImageView, so a recycled cell's earlier load is replaced
        // rather than shown late.
        Glide.with(holder.binding.ivImage).load(new File(image.path)).into(holder.binding.ivImage);
        holder.binding.ivSelected.setVisibility(image.isSelected ? View.VISIBLE : View.GONE);
        holder.binding.vSelected.setVisibility(image.isSelected ? View.VISIBLE : View.GONE);
        // The position is read when the tap happens, not at bind time, because it moves when items
        // are inserted or removed above this one.
        holder.itemView.setOnClickListener(v -> listener.onImageClick(image, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatImageGridItemLayoutBinding binding;

        ViewHolder(ChatImageGridItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
