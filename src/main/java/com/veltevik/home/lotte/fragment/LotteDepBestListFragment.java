package com.veltevik.home.lotte.fragment;

import android.os.Bundle;

import com.veltevik.category.tpin.TpinDealListFragment;

/**
 * A page of the department store's best list: the deals of one of its categories.
 */
public class LotteDepBestListFragment extends TpinDealListFragment {
    public static final String ARG_NAME = "name";

    public static LotteDepBestListFragment newInstance(long categoryNo, String name) {
        LotteDepBestListFragment fragment = new LotteDepBestListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("serial", categoryNo);
        arguments.putString(ARG_NAME, name);
        fragment.setArguments(arguments);
        return fragment;
    }
}
