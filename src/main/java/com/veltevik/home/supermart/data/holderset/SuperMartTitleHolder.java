/*
 * Binds a plain text title into the heading of the super price section; an item with other data
 * leaves the text as it was.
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

/**
 * The title over the super mart home's super price deals.
 */
public class SuperMartTitleHolder extends ItemViewHolder {
    private final TextView title;

    public static class Parameters {
        /**
         * A null title shows as empty text, since TextView.setText treats null as empty.
         */
        public final String title;

        public Parameters(String title) {
            this.title = title;
        }
    }

    public SuperMartTitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title_textview);
    }

    @Override
    public void setData(Item item) {
        if (item.data instanceof Parameters) {
            title.setText(((Parameters) item.data).title);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            return new SuperMartTitleHolder(layoutInflater.inflate(R.layout.supermart_home_super_price_title, parent, false));
        }
    }
}
