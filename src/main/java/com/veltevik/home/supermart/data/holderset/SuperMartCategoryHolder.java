/*
 * Binds one category cell, showing an image and a title, and reports taps to a callback. setData
 * copies the id, name, selected flag and listener from the item's Params into the holder. onClick
 * forwards these values with the holder's current adapter position.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.view.AsyncImageView;

public class SuperMartCategoryHolder extends ItemViewHolder implements View.OnClickListener {

    public TextView titleView;
    public AsyncImageView categoryImage;
    public OnCategorySelected listener;
    public long categoryId;
    public String categoryName;
    /**
     * The selected flag from the last bind, passed through unchanged to the listener.
     */
    public boolean selected;

    public SuperMartCategoryHolder(View root) {
        super(root);

        categoryImage = root.findViewById(R.id.ivCategoryImage);
        titleView = root.findViewById(R.id.tvCategoryTitle);
        // The whole cell is the click target. Taps do nothing until a Params with a listener has
        // been bound.
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(listener!=null) {
            // The position is read at click time, so it reflects where the holder sits in the
            // adapter now.
            listener.onSelected(categoryId, categoryName, getAdapterPosition(), selected);
        }
    }

    @Override
    public void setData(Item item) {
        // Data of any other type leaves every field as it was from the previous bind, including
        // the listener.
        if(item.data instanceof Params){
            Params params = (Params)item.data;
            categoryImage.setUrl(params.imageUrl);
            titleView.setText(params.title);
            categoryId = params.categoryId;
            categoryName = params.categoryName;
            selected = params.selected;

            listener = params.listener;
        }
    }

    public interface OnCategorySelected{
        void onSelected(long categoryId, String categoryName, int position, boolean selected);
    }

    /**
     * Built by the caller for each category. setData copies every value into the holder.
     */
    public static class Params{
        public String imageUrl;
        public String title;
        public long categoryId;
        public String categoryName;
        public boolean selected;

        public OnCategorySelected listener;

        public Params(String imageUrl, String title, long categoryId, String categoryName, boolean selected, OnCategorySelected onListener){
            this.imageUrl = imageUrl;
            this.title = title;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.selected = selected;

            listener = onListener;
        }
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflates with no parent ViewGroup, so the layout's root gets no layout params
            // generated from a parent.
            View layout = inflater.inflate(R.layout.supermart_category_items,null);
            return new SuperMartCategoryHolder(layout);
        }
    }
}
