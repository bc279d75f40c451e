package com.veltevik.home.supermart.data;

// 선택영역 SubView하단에 붙는 view 결정
public enum OptionSubViewType {
    /**
     * 장바구니 type 기본형
     */
    CART_TYPE,
    /**
     * 수량 결정 type
     */
    CART_COUNT_TYPE,
    MOVE_DEAL_DETAIL_TYPE,

    ;
    /**
     * Returns a fresh array in declaration order. New constants must be added here as well.
     */
    public static OptionSubViewType[] getAll() {
        return new OptionSubViewType[]{
                CART_TYPE,
                CART_COUNT_TYPE,
                MOVE_DEAL_DETAIL_TYPE
        };
    }

}
