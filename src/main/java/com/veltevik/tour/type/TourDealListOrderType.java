package com.veltevik.tour.type;

/**
 * Sort orders of the tour search-result deal list; the name is what the search body sends.
 */
public enum TourDealListOrderType {
    RECOMMENDATION("추천순");

    private final String orderText;

    TourDealListOrderType(String orderText) {
        this.orderText = orderText;
    }

    public String getOrderText() {
        return orderText;
    }

    public static TourDealListOrderType create(String order) {
        for (TourDealListOrderType type : values()) {
            if (type.name().equalsIgnoreCase(order) || type.orderText.equals(order)) {
                return type;
            }
        }
        return RECOMMENDATION;
    }
}
