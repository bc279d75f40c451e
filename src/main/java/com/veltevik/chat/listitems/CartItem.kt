package com.veltevik.chat.listitems

/** 장바구니의 묶음 하나(슈퍼마트 묶음이면 isMartGroup)와 그 안의 딜들. */
class CartItem {
    var title: String? = null
    var defaultImageUrl: String? = null
    var isMartGroup: Boolean = false
    var deals: List<CartProduct>? = null

    /** 장바구니의 딜은 대표 딜 번호(mainDealSrl)로 딜을 가리킨다. */
    class CartProduct : TmonProduct() {
        var mainDealSrl: Long? = null
    }
}
