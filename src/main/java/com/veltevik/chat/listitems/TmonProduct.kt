package com.veltevik.chat.listitems

/** 상담톡에서 고를 수 있는 상품 하나(최근 본 상품, 장바구니 상품). */
open class TmonProduct {
    var title: String? = null
    var imageUrl: String? = null
    /** 상품을 가져온 목록: "lastseen", "cart" ... */
    var postType: String? = null
    var dealNo: Long? = null
    var price: Double? = null
    var options: Array<String>? = null

    val optionsString: String
        get() = options?.joinToString(" | ").orEmpty()
}
