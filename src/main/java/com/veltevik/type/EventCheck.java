package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Whether a deal's event can still be used by the member.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCheck {
    public boolean eventUsable;

    /** The deal's event counts as running only while the member may use it. */
    public void handleCheck(Deal deal) {
        if (deal != null) {
            deal.evt_ing = eventUsable;
        }
    }
}
