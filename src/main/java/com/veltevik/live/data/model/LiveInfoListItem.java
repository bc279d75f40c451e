/*
 * Holds one row of a live info list: its Type picks the row's view type, and liveContent is
 * assigned after construction and carries the row's data.
 */
package com.veltevik.live.data.model;

import com.veltevik.live.data.model.api.LiveContent;

public class LiveInfoListItem {
    public Type type;
    public LiveContent liveContent;

    public LiveInfoListItem(Type type) {
        this.type = type;
    }

    public LiveContent getData() {
        return liveContent;
    }

    /**
     * The view type is the enum ordinal, so PROFILE gives 0 and CONTENT_LIST gives 1; reordering
     * the constants changes these numbers.
     */
    public int getViewType() {
        return type.ordinal();
    }

    public enum Type {
        PROFILE,
        CONTENT_LIST
    }

}
