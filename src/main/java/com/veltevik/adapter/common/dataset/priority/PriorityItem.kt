package com.veltevik.adapter.common.dataset.priority

import com.veltevik.adapter.common.dataset.ItemKinds

/**
 * 우선순위 아이템
 *
 * @param itemKindCode 아이템 종류 코드
 * @param priority 아이템의 우선순위
 */
data class PriorityItem(
    val itemKindCode: ItemKinds.KindCode,
    val priority: Int)
