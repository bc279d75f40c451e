/*
 * Turns a plain inflated row into a separator sized and colored from a Parameters object carried
 * by the item. setData applies only the values that are not defaults, so a zero color or a height
 * of zero or less leaves whatever the view already has. Creator supplies the view from a fixed
 * layout.
 */
package com.veltevik.adapter.home.special.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;

/**
 * The common separator row: a plain band of the given color and height.
 */
public class CommonSeparatorHolder extends ItemViewHolder {

    public static class Parameters {
        /** A color value; 0 keeps the layout's background. */
        public int colorCode;
        /** In dp; 0 or less keeps the layout's height. */
        public int height;

        public Parameters() {
        }

        public Parameters(int colorCode, int height) {
            this.colorCode = colorCode;
            this.height = height;
        }
    }

    public CommonSeparatorHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Item item) {
        if (item == null || !(item.data instanceof Parameters)) {
            return;
        }
        Parameters parameters = (Parameters) item.data;
        if (parameters.height > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // A view not yet attached to a parent can have no layout params, so a full-width
            // placeholder is made and the height can still be set on it.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            // The dp height is turned into pixels through DIPManager, using the view's context,
            // before it is stored on the params.
            layoutParams.height = DIPManager.INSTANCE.dp2px(itemView.getContext(), parameters.height);
            itemView.setLayoutParams(layoutParams);
        }
        if (parameters.colorCode != 0) {
            itemView.setBackgroundColor(parameters.colorCode);
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View itemView = layoutInflater.inflate(R.layout.dummy_gray_item, parent, false);
            return new CommonSeparatorHolder(itemView);
        }
    }
}
