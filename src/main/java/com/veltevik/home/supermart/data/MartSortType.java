/*
 * Sort orders for mart listings, each pairing a display label with a type string; create maps a
 * type string back to its constant.
 */
package com.veltevik.home.supermart.data;

public enum MartSortType {
    ORDER_BY_POPULAR("예시몰인기순", "popular"),
    ORDER_BY_DATE("최신순", "date"),
    ORDER_BY_LOWPRICE("저가순", "lowprice"),
    ORDER_BY_SATISFACTION("만족도순", "satisfaction"),
    ORDER_BY_REVIEWS("후기순", "reviews"),
    ;

    public String displayName;
    public String type;

    MartSortType(String displayName, String type) {
        this.displayName = displayName;
        this.type = type;
    }

    public static MartSortType[] getAll() {
        return new MartSortType[]{
                ORDER_BY_POPULAR,
                ORDER_BY_DATE,
                ORDER_BY_LOWPRICE,
                ORDER_BY_SATISFACTION,
                ORDER_BY_REVIEWS
        };
    }

    /**
     * Falls back to ORDER_BY_POPULAR when nothing matches, including for null, since no type
     * string equals null; e.g. "date" gives ORDER_BY_DATE and "price" gives ORDER_BY_POPULAR.
     */
    public static MartSortType create(String type) {
        MartSortType newType = ORDER_BY_POPULAR;
        for (MartSortType sortType : MartSortType.values()) {
            if (sortType.getType().equals(type)) {
                newType = sortType;
            }
        }
        return newType;
    }

    public String getName() {
        return this.displayName;
    }

    public String getType() {
        return this.type;
    }
}
