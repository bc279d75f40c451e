package com.veltevik.category.tpin.data.model;

import androidx.fragment.app.Fragment;

import com.veltevik.adapter.common.holderset.SortOrderHolder;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.common.interfaces.OnChangeViewTypeListener;
import com.veltevik.common.type.ListViewTypeState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Payload of a deal list's sort row: the sort types offered and the one chosen, the total count,
 * the list view type switch and which lines and parts of the row show.
 */
public class SortOrderParam {

    public interface OnSortItemClickListener {
        void onItemClick(SortType sortType);
    }

    public List<SortType> mSortList = new ArrayList<>();
    public SortType mOrder;
    public long mTotalCount;
    public boolean mSelectedFilter;
    public Fragment mTargetFragment;
    public String area;
    public String alias;
    public String label;

    public ListViewTypeState.DealListViewType mListViewType;
    public OnChangeViewTypeListener mViewTypeChangeListener;
    public WeakReference<OnChangeViewTypeListener> mChangeViewTypeListener;
    public OnSortItemClickListener mSortItemClickListener;
    public SortOrderHolder.OnReviewButtonListener mReviewButtonListener;

    public boolean isRefresh;
    public boolean isShowTopSeparator;
    public boolean isShowTopLine;
    public boolean isShowCenterLine;
    public boolean isShowBottomLine;
    public boolean isShowBottomSeparator;
    public boolean isShowAdmon;
    public boolean isShowCountViewType;
    public boolean isShowTotalCountLayout;
    public boolean isShowReviewTooltip;
}
