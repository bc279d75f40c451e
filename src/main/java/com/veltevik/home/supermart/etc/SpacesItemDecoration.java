/*
 * Applies fixed left, top, right and bottom offsets around every RecyclerView item, except that
 * items whose adapter view type is the mart cart option kind get only the horizontal offsets.
 */
package com.veltevik.home.supermart.etc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.dataset.SubItemKinds;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int left, top, right, bottom;

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
	    // 마트 장바구니 옵션 아이템은 상하 여백 없음
	    if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == SubItemKinds.ID.MART_CART_OPTION_ITEM.getCode()) {
		    outRect.set(left, 0, right, 0);
	    } else {
		    outRect.set(left, top, right, bottom);
	    }
    }
}
