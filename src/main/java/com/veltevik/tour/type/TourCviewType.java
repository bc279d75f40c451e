/*
 * Maps a deal's prod_tp string to a detail kind and falls back to NONE for anything unmatched.
 */
package com.veltevik.tour.type;

/**
 * Tour deal detail kinds, by the deal's prod_tp.
 */
public enum TourCviewType {
    NONE(""),
    MBIZ_CV_HOTEL("MBIZ_CV_HOTEL"),
    MBIZ_CV_ACTIVITY("MBIZ_CV_ACTIVITY"),
    MBIZ_CV_PENSION("MBIZ_CV_PENSION"),
    MBIZ_CV_RYOKAN("MBIZ_CV_RYOKAN"),
    MBIZ_CV_MH("MBIZ_CV_MH"),
    MBIZ_CV_CAR("MBIZ_CV_CAR");

    private final String viewType;

    TourCviewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Checks each kind's string in declaration order, ignoring case, so "mbiz_cv_pension" gives
     * MBIZ_CV_PENSION. A null or unknown value gives NONE, and the method never returns null.
     */
    public static TourCviewType create(String prodTp) {
        if (prodTp != null) {
            for (TourCviewType type : values()) {
                if (type.viewType.equalsIgnoreCase(prodTp)) {
                    return type;
                }
            }
        }
        return NONE;
    }
}
