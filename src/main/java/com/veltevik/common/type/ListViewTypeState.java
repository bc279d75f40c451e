/*
 * Tracks which layout a deal list uses and cycles through the layouts. Each constant pairs a
 * Common.ListViewType value with a display label. getNextViewType steps to the following constant
 * by ordinal, and the state object keeps the current constant and advances it on next(). A type
 * string is turned into a constant by matching getTypeValue, with NORMAL as the fallback.
 */
package com.veltevik.common.type;

import com.veltevik.tmoncommon.types.common.Common;

/**
 * The view type a deal list shows now; next() steps through NORMAL, HALF and WIDE in turn.
 */
public class ListViewTypeState {

    public enum DealListViewType {
        NORMAL(Common.ListViewType.NORMAL, "리스트형"),
        HALF(Common.ListViewType.HALF, "2단형"),
        WIDE(Common.ListViewType.WIDE, "큰 이미지형");

        private final String typeValue;
        private final String viewTypeName;

        DealListViewType(String typeValue, String viewTypeName) {
            this.typeValue = typeValue;
            this.viewTypeName = viewTypeName;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public String getViewTypeName() {
            return viewTypeName;
        }

        public DealListViewType getNextViewType() {
            DealListViewType[] types = values();
            // The modulo wraps the last constant back to the first: WIDE has ordinal 2, and (2 +
            // 1) % 3 = 0 gives NORMAL.
            return types[(ordinal() + 1) % types.length];
        }

        /** The category's list view type value, or NORMAL when the category names none of these. */
        public static DealListViewType create(String dealListType, String listViewType) {
            return changeStringToDealListViewType(listViewType);
        }
    }

    private DealListViewType currentType;

    public ListViewTypeState(DealListViewType type) {
        this.currentType = type == null ? DealListViewType.NORMAL : type;
    }

    public DealListViewType getCurrentType() {
        return currentType;
    }

    public DealListViewType next() {
        currentType = currentType.getNextViewType();
        return currentType;
    }

    public static DealListViewType changeStringToDealListViewType(String typeValue) {
        for (DealListViewType type : DealListViewType.values()) {
            if (type.getTypeValue().equals(typeValue)) {
                return type;
            }
        }
        // Matching is exact and case-sensitive, so a string that matches no constant's value ends
        // here as NORMAL.
        return DealListViewType.NORMAL;
    }
}
