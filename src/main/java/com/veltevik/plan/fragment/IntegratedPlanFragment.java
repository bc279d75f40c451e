package com.veltevik.plan.fragment;

import com.veltevik.type.TabInfo;

/**
 * The promotion page as IntegratedPlanActivity and the home tabs host it: the promotion deal list
 * of TodayPlanItgDealListFragment, with its options readable and settable as properties.
 */
public class IntegratedPlanFragment extends TodayPlanItgDealListFragment {

    public static IntegratedPlanFragment newInstance() {
        return newInstance(false);
    }

    public static IntegratedPlanFragment newInstance(boolean hasSuperPriceTabs) {
        IntegratedPlanFragment fragment = new IntegratedPlanFragment();
        fragment.hasSuperPriceTabs = hasSuperPriceTabs;
        return fragment;
    }

    public boolean getShowPlanRemainTime() {
        return showPlanRemainTime;
    }

    public boolean getShowIntroBannerOnly() {
        return showIntroBannerOnly;
    }

    public boolean getAttachedHomeTab() {
        return attachedToHomeTab;
    }

    public TabInfo getGroupTabInfo() {
        return groupTabInfo;
    }
}
