package com.veltevik.home.best.data.holderset;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.view.AsyncImageView;

/**
 * A cell of a category strip that is shown as one row (LINEAR) or as a grid of five a row
 * (EXPANDED_GRID): title, plain and checked images, and border lines drawn by the cell's place.
 */
public abstract class TabCellCategoryItemHolder extends ItemViewHolder implements View.OnClickListener {
    public enum HolderState {
        LINEAR, EXPANDED_GRID
    }

    public static final int GRID_COLUMN_COUNT = 5;

    /** The width of the last measured cell, which centres the checked cell in the strip. */
    public static int mCalculatedWidth;

    public Context mContext;
    public TextView mTitle;
    public AsyncImageView mImage;
    public AsyncImageView mImageActivated;
    private final View borderLeftLine;
    private final View borderRightLine;
    private final View borderBottomLine;

    public HolderState mHolderState = HolderState.LINEAR;
    public int mTotalCatCount;
    public int mMyPosition;

    public TabCellCategoryItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTitle = itemView.findViewById(R.id.tv_category_title);
        mImage = itemView.findViewById(R.id.iv_category_image);
        mImageActivated = itemView.findViewById(R.id.iv_category_image_activated);
        borderLeftLine = itemView.findViewById(R.id.border_left_line);
        borderRightLine = itemView.findViewById(R.id.border_right_line);
        borderBottomLine = itemView.findViewById(R.id.border_bottom_line);
        itemView.setOnClickListener(this);
        itemView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left > 0) {
                mCalculatedWidth = right - left;
            }
        });
    }

    public int getCheckedColor() {
        return ContextCompat.getColor(mContext, R.color.ux_std_tmon_main_orange_01);
    }

    public int getUncheckedColor() {
        return ContextCompat.getColor(mContext, R.color.ux_std_tmon_sub_gray_04);
    }

    /**
     * In a grid every cell but the last of a row has a right line and every row but the last a
     * bottom line; in a row only the lines between cells show.
     */
    public void setBorderLines() {
        borderLeftLine.setVisibility(View.GONE);
        if (mHolderState == HolderState.EXPANDED_GRID) {
            boolean lastColumn = (mMyPosition % GRID_COLUMN_COUNT) == GRID_COLUMN_COUNT - 1;
            int rows = (mTotalCatCount + GRID_COLUMN_COUNT - 1) / GRID_COLUMN_COUNT;
            boolean lastRow = mMyPosition / GRID_COLUMN_COUNT >= rows - 1;
            borderRightLine.setVisibility(lastColumn ? View.GONE : View.VISIBLE);
            borderBottomLine.setVisibility(lastRow ? View.GONE : View.VISIBLE);
        } else {
            borderRightLine.setVisibility(mMyPosition < mTotalCatCount - 1 ? View.VISIBLE : View.GONE);
            borderBottomLine.setVisibility(View.GONE);
        }
    }
}
