package com.veltevik.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.databinding.HeaderMenuLayoutBinding;

/**
 * The menu bar over a list: the count of its items, with the category and sorting menus beside
 * it.
 */
public class HeaderMenuView extends RelativeLayout {

    public final HeaderMenuLayoutBinding binding;

    public HeaderMenuView(Context context) {
        this(context, null);
    }

    public HeaderMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = HeaderMenuLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setItemCount(int count) {
        binding.countMenu.setText(getContext().getString(R.string.header_menu_item_count, count));
    }
}
