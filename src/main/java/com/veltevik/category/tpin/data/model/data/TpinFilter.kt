/*
 * Models a set of filter specs read from the JSON key filter, with a deal type read from type.
 * equalValues compares two filters by content, ignoring order, by asking each TpinFilterSpec
 * whether it matches some spec of the other filter. getSize reports how many specs there are.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.category.tpin.data.presenter.DealListPresenter

@JsonIgnoreProperties(ignoreUnknown = true)
class TpinFilter {

    @JvmField
    @JsonProperty("filter")
    var spec: MutableList<TpinFilterSpec>? = null

    @JvmField
    @JsonProperty("type")
    var type: DealListPresenter.TpinDealType? = null

    constructor()

    @JsonIgnore
    @JvmField
    var useGetApi: Boolean = true

    /**
     * 2개의 filter 의 내용이 서로 같으면 true 를 반환함.
     * 순서가 달라도 내용이 같다면 true 가 됨.
     */
    fun equalValues(o: Any): Boolean {
        // Anything that is not a TpinFilter gives false, and two filters whose spec lists are both
        // null count as equal.
        var result = false
        if (o is TpinFilter) {
            result = true

            val oSpecList: List<TpinFilterSpec>? = o.spec
            if (this.spec == null && oSpecList == null) {
                // do nothing
            } else if (this.spec != null && oSpecList != null) {
                // Sizes must match, then every spec here must equal some spec there. Matches are
                // not paired, so [A, A] against [A, B] gives true.
                if (this.spec?.size == oSpecList.size) {
                    for (thisSpec in this.spec!!) {
                        var bHas = false
                        for (oSpec in oSpecList) {
                            if (thisSpec.equalValues(oSpec)) {
                                bHas = true
                                break
                            }
                        }
                        if (!bHas) {
                            result = false
                            break
                        }
                    }
                } else {
                    result = false
                }
            } else {
                result = false
            }

        }
        return result
    }

    /**
     * 2개의 filter 의 내용이 서로 같으면 true 를 반환함.
     * 순서가 달라도 내용이 같다면 true 가 됨.
     */
    fun equalValues(o1: Any, o2: Any): Boolean {
        var result = false
        if (o1 is TpinFilter && o2 is TpinFilter) {

            // The receiver plays no part, and this is the one-argument check run from o1 against
            // o2.
            result = o1.equalValues(o2)

        }
        return result
    }


    @JsonIgnore
    fun getSize(): Int {
        // A null spec list counts as 0.
        return spec?.let {
            return it.size
        } ?: 0
    }


}
