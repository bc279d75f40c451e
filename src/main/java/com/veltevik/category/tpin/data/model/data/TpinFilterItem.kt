package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A value of a category filter spec: its name as shown and the value sent back when chosen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinFilterItem {
    @JvmField
    @JsonProperty("name")
    var name: String? = null

    @JvmField
    @JsonProperty("value")
    var value: String? = null

    /** True when both items have the same name and value. */
    fun equalValues(o: Any?): Boolean = o is TpinFilterItem && name == o.name && value == o.value

    override fun toString(): String = "{TpinFilterItem} name: $name, value: $value"
}
