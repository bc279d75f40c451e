/*
 * Maps each sort option to a display label and a type code, turns a type code back into an option,
 * and for three codes gives a short pan name. Several options share a label or a code, so a lookup
 * by code resolves to whichever constant is declared first.
 */
package com.veltevik.category.tpin.data;

public enum SortType {

    SORT_RECOMMENDATION("예시몰인기순", "RECOMMENDATION"),
    SORT_LATEST("최신순", "LATEST"),
    SORT_END("마감순", "END"),
    SORT_NONE("없음", "NONE"),

    SORT_POPULAR("예시몰인기순", "POPULAR"),
    SORT_RECENT("최신순", "RECENT"),

    SORT_DEAL_NO("딜번호순", "DEAL_NO"),
    SORT_LOW_PRICE("저가순", "LOW_PRICE"),
    SORT_HIGH_PRICE("고가순", "HIGH_PRICE"),
    SORT_SAILS("판매순", "BUY_COUNT"),
    SORT_REVIEW("후기순", "REVIEW"),
    SORT_REVIEW_AVERAGE("만족도순", "REVIEW_AVERAGE"),
    SORT_DISCOUNT_RATE("할인율순", "DISCOUNT_RATE"),
    SORT_IMPEND_END("마감순", "IMPEND_END"),
    SORT_LOW_PRICE_DELIVERY_FEE("저가순", "LOW_PRICE_DELIVERY"),

    SORT_LIKE("좋아요순", "RECOMMENDATION"),
    SORT_SAILS_RATE("판매량순", "BUY_COUNT"),
    SORT_DATE("최신순","DATE"),
    SORT_COUPON("쿠폰", "COUPON"),
    
    ;

    public String displayName;
    public String typeCode;

    SortType(String displayName, String typeCode) {
        this.displayName = displayName;
        this.typeCode = typeCode;
    }

    static public SortType[] getAll() {
        return new SortType[]{
                SORT_RECOMMENDATION,
                SORT_LATEST,
                SORT_END,
                SORT_NONE,

                SORT_POPULAR,
                SORT_RECENT,

                SORT_DEAL_NO,
                SORT_LOW_PRICE,
                SORT_HIGH_PRICE,
                SORT_SAILS,
                SORT_REVIEW,
                SORT_REVIEW_AVERAGE,
                SORT_DISCOUNT_RATE,
                SORT_IMPEND_END,
                SORT_LOW_PRICE_DELIVERY_FEE,

                SORT_LIKE,
                SORT_SAILS_RATE,
                SORT_DATE,
                SORT_COUPON,
        };
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals type,
     * falling back to SORT_POPULAR when none match, including for null. Shared codes resolve to
     * the earlier constant: "RECOMMENDATION" yields SORT_RECOMMENDATION and never SORT_LIKE, and
     * "BUY_COUNT" yields SORT_SAILS and never SORT_SAILS_RATE.
     */
    static public SortType create(String type) {
        SortType sortType = SORT_POPULAR;
        SortType[] types = SortType.values();
        for(SortType item : types) {
            if(item.getType().equals(type)) {
                sortType = item;
                break;
            }
        }
        return sortType;
    }

    public String getName() {
        return this.displayName;
    }

    /**
     * Only the LATEST, POPULAR and LOW_PRICE codes have a pan name; every other constant,
     * including SORT_RECENT and SORT_LOW_PRICE_DELIVERY_FEE, gets an empty string.
     */
    public String getPanName(){
        switch(this.typeCode){
            case "LATEST": return "new";
            case "POPULAR": return "rcmd";
            case "LOW_PRICE": return "lowprice";
        }
        return "";

    }

    public String getType() {
        return this.typeCode;
    }

}
