/*
 * Lists the content kinds, each with the string value it carries and a Korean display label.
 */
package com.veltevik.wishlist.data

enum class WishListContentsType(val type: String, val typeName: String = "") {
    ALL("ALL", "전체"),  /* 전체 */
    DEAL("DEAL", "상품"), /* 상품 */
    PLAN("PLAN", "기획전"), /* 기획전 */
    CATEGORY("CATEGORY", "카테고리"),
    STORE("STORE", "스토어"),
    PARTNER("PARTNER", "판매자"),
    AT_STORE("AT_STORE", "자동화 매장"),
    /**
     * LOGOUT passes no label, so it takes the default typeName.
     */
    LOGOUT("LOGOUT")

}
