/*
 * Mutable holder that SuperMartDataSet adds as one row: target fragment, chosen sort, total count
 * and sort options.
 */
package com.veltevik.home.supermart.data;

import androidx.fragment.app.Fragment;

import java.util.List;

public class MartSortOrderParam {
    public Fragment mTargetFragment;
    public MartSortType mSelectedSortType;
    public long mTotalCount;
    public List<MartSortType> mSortList;
}
