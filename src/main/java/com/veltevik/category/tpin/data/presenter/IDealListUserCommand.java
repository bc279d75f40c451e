package com.veltevik.category.tpin.data.presenter;

import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.data.TpinFilter;
import com.veltevik.category.tpin.data.presenter.data.GroupDeal;

import java.util.Map;
import java.util.Observer;

/**
 * What a category deal list asks of its deal list presenter.
 */
public interface IDealListUserCommand {
    /** Watches the filter presenter: a new filter choice reloads the deals. */
    Observer getObserver();

    /** Loads the first page in the given order with the chosen filters (null for none). */
    void requestDealList(SortType sortType, Map<Long, TpinFilter> filters);

    void requestNextDealList();

    /** Loads the first page again in the given order, keeping the chosen filters. */
    void refresh(SortType sortType);

    /** The other deals of the group deal at the given list index, or null. */
    GroupDeal getGroupDeal(int index);
}
