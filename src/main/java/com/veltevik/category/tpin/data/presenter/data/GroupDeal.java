package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.category.tpin.data.model.data.TpinDeal;

import java.util.List;

/**
 * The deals of one group deal, the listed deal first.
 */
public class GroupDeal {
    public final List<TpinDeal> deals;

    public GroupDeal(List<TpinDeal> deals) {
        this.deals = deals;
    }
}
