/*
 * Maps lowercase store name strings to store constants, falling back to GOOGLEPLAY for any name
 * that matches none.
 */
package com.veltevik.type;

public enum StoreType {
    GOOGLEPLAY("googleplay"),
    TSTORE("tstore"),
    NAVER("naver"),
    OLLEHMARKET("ollehmarket");

    String storeName;

    StoreType(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * storeName must be non-null because equals is called on it; matching is exact and
     * case-sensitive, so "Naver" gives GOOGLEPLAY.
     */
    public static StoreType getStoreType(String storeName) {
        for (StoreType storeType : StoreType.values()) {
            if (storeName.equals(storeType.getStoreName())) {
                return storeType;
            }
        }

        return GOOGLEPLAY;
    }
}
