package com.veltevik.home.supermart.data;

// 선택영역 ListView에 붙는 item 결정
public enum  OptionViewType {
    /**
     * 일반적 장바구니 type
     */
    CART_TYPE,
    /**
     * soldout type
     */
    CART_DISABLE_TYPE,
    /**
     * 수량 결정 type
     */
    CART_COUNT_TYPE,
    /**
     * scheme type
     */
    OPTION_TYPE,
    MOVE_DEAL_DETAIL_TYPE,

    ;
    /**
     * Returns a fresh array in declaration order. New constants must be added here too, or callers
     * of getAll will not see them.
     */
    public static OptionViewType[] getAll() {
        return new OptionViewType[]{
                CART_TYPE,
                CART_DISABLE_TYPE,
                CART_COUNT_TYPE,
                OPTION_TYPE,
                MOVE_DEAL_DETAIL_TYPE,
        };
    }

}
