/*
 * Models a plan screen's deal-number results in two shapes: a flat Filter with item ids and a
 * total count, and a Bookmark that groups results by separator. Both shapes share the mutable
 * isRelatedDeal flag from the sealed base. The fields of SeparatorAndDeals have private setters,
 * so outside code can only read them.
 */
package com.veltevik.plan.data

import androidx.annotation.Keep

@Keep
sealed class PlanItgDealNumberSet {
    /**
     * The flag sits in the base class body and not in a constructor, so it is left out of equals,
     * hashCode and copy for Filter and Bookmark.
     */
    var isRelatedDeal = false

    @Keep
    data class Filter(
        val itemList: List<Long>? = null,
        val totalCount: Int? = null,
    ) : PlanItgDealNumberSet()

    @Keep
    data class Bookmark(
        val itemList: List<SeparatorAndDeals>? = null,
    ) : PlanItgDealNumberSet() {

        /**
         * 세퍼레이터별 딜 결과 값
         */
        @Keep
        class SeparatorAndDeals {

            /**
             * 딜 리스트
             */
            var planningDealListContainer: Filter? = null
                private set

            /**
             * 딜의 수
             */
            var totalCount: Int? = null
                private set

            /**
             * 세퍼레이터의 번호
             */
            var separatorNo: Long? = null
                private set


        }

    }
}
