package com.veltevik.adapter.home.today.holderset;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list by a fixed gap in px: before every item but the first, across a
 * horizontal list or down a vertical one.
 */
public class CommonDividerDecoration extends RecyclerView.ItemDecoration {
    private final int divider;

    public CommonDividerDecoration(int divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.top = divider;
        } else {
            outRect.left = divider;
        }
    }
}
