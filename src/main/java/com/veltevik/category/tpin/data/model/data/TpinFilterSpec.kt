/*
 * Models one filter spec with an id, a name, selectable TpinFilterItem values and a multi-select
 * flag, read from JSON. equalValues compares two specs by name, id and values, where values may
 * come in any order. hasValue looks up a string among the item values.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TpinFilterSpec {
    /**
     * 필터 모델 Spec
     */
    @JvmField
    @JsonProperty("id")
    var id: String? = null
    @JvmField
    @JsonProperty("name")
    var name: String? = null
    @Deprecated("")
    @JvmField
    @JsonIgnore
    var type: String? = null

    @JvmField
    @JsonProperty("values")
    var values: MutableList<TpinFilterItem>? = null
    @JvmField
    @JsonProperty("allowMultiSelect")
    var isMultiSelect: Boolean? = false

    constructor()

    /**
     * 2개의 filter item 의 내용이 서로 같으면 true 를 반환함.
     * 순서가 달라도 내용이 같다면 true 가 됨.
     */
    fun equalValues(o: Any): Boolean {
        var result = false
        if (o is TpinFilterSpec) {
            result = true

            // The checks run in order. If all six fields are null, the specs are equal; otherwise
            // this name and id must be non-null and equal to the other's, so two specs with null
            // names but matching ids are unequal.
            if (this.name == null && o.name == null && this.id == null && o.id == null && this.values == null && o.values == null) {
                // 둘 다 완전히 빈값.
                result = true
            } else if (this.name == null || this.name != o.name) {
                result = false
            } else if (this.id == null || this.id != o.id) {
                result = false
            } else if (this.values == null && o.values == null) {
                // When name and id match and both value lists are null, the specs are equal.
                result = true
            } else if (this.values != null && o.values != null) {
                // The lists must have the same size, and each item here must match some item there
                // through TpinFilterItem.equalValues. One item there may match several items here.
                if (this.values?.size == o.values?.size) {
                    if (this.values != null) {
                        for (thisItem in values!!) {
                            var bHas = false
                            if (o.values != null) {
                                for (oItem in o.values!!) {
                                    if (thisItem.equalValues(oItem)) {
                                        bHas = true
                                        break
                                    }
                                }
                            }

                            if (!bHas) {
                                result = false
                                break
                            }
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

    fun hasValue(obj: Any): Boolean {
        // Only String arguments are looked up, each compared to an item's value field, and any
        // other type returns false.
        if (obj is String) {
            for (item in values!!) {
                if (obj == item.value)
                    return true
            }
        }
        return false
    }


    override fun toString(): String {
        val buffer: StringBuilder = StringBuilder()
        buffer.append("**** {TpinFilterSpec} \n")
        buffer.append("****** name: $name, id: $id, values: $values\n")
        return buffer.toString()
    }


}
