/*
 * Declares callbacks for a recent flight search list: a UI update by integer state, and deletion
 * of one history entry.
 */
package com.veltevik.tour.listener;

import com.veltevik.tour.type.AirTicketSearchData;

public interface OnRefreshRecentItem {
    void onUiUpdate(int state);

    void onDelete(AirTicketSearchData.HistoryInfo info);
}
