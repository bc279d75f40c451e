package com.veltevik.chat.fragments

import androidx.fragment.app.Fragment

/**
 * 상담에 보낼 상품을 고르는 목록 화면의 자리. 고른 상품을 받는 쪽은 OnProductSelectionListener를
 * 구현한다(ProductSelectionHelper가 그 쪽을 받는다).
 */
open class ListFragment : Fragment() {
    interface OnProductSelectionListener
}
