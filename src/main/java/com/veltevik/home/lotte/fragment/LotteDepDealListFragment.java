package com.veltevik.home.lotte.fragment;

import com.veltevik.category.tpin.TpinDealListFragment;

/**
 * A department store category's deal list (TpinDealListActivity for a department store category):
 * the category deal list of its serial.
 */
public class LotteDepDealListFragment extends TpinDealListFragment {
}
