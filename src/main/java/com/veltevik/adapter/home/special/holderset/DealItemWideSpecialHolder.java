/*
 * Builds a wide deal row from the list_deal_item_wide_special2 layout, using the shared
 * deal-holder setup with a transparent background. At construction the image area's height is
 * computed from the screen width, a 756 by 383 ratio and the side padding from resources. All
 * binding is left to the base class. The nested Creator passes its show-category flag, true by
 * default, to each holder.
 */
package com.veltevik.adapter.home.special.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holderset.DealItemCommonHolder;
import com.veltevik.util.UIUtils;

public class DealItemWideSpecialHolder extends DealItemCommonHolder {

    public DealItemWideSpecialHolder(View itemView, boolean showCategory) {
        super(itemView);
        initChildViews(false, showCategory);
        itemView.setBackgroundColor(0);

        // getDimension returns pixels as a float, and the cast drops the fraction.
        int padding = (int) itemView.getResources().getDimension(R.dimen.wide_item_side_padding);
        RelativeLayout imgArea = (RelativeLayout) itemView.findViewById(R.id.img_area);
        // A layout without img_area keeps its own sizing.
        if (imgArea != null) {
            final ViewGroup.LayoutParams imgAreaParams = imgArea.getLayoutParams();
            // Only the height field of the existing params object is written. The arguments 1,
            // padding and 0 are passed through as they stand.
            imgAreaParams.height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(),
                    756, 383, 1, padding,0);
        }
    }

    public static class Creator implements HolderCreator {

        private boolean showCategory = true;

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.list_deal_item_wide_special2, parent, false);
            return new DealItemWideSpecialHolder(itemView, showCategory);
        }

        public Creator setShowCategory(boolean state){
            this.showCategory = state;
            return this;
        }
    }
}
