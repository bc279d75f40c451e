/*
 * An immutable carrier posted on the event bus when a soho deal is tapped, pairing the Deal with
 * the area tag and list index given by the posting holder.
 */
package com.veltevik.adapter.soho.holderset;

import com.veltevik.type.Deal;

public class DealWrapper {

    private final Deal deal;
    private final String logArea;
    private final int listIdx;

    public DealWrapper(Deal deal, String logArea, int listIdx) {
        this.deal = deal;
        this.logArea = logArea;
        this.listIdx = listIdx;
    }

    public Deal getDeal() {
        return deal;
    }

    public String getLogArea() {
        return logArea;
    }

    public int getListIdx() {
        return listIdx;
    }
}
