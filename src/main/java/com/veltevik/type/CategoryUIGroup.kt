package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A group of the category tab (top categories, normal or special menus, recommended plans,
 * shortcuts) with its entries; each entry knows the kind of group it is in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryUIGroup {
    enum class Type {
        NONE, TOP_CATEGORY, NORMAL, SPECIAL, RECOMMEND_PLANNING, SHORTCUT;

        companion object {
            /** The kind of this name (any case); NONE for an unknown one. */
            @JvmStatic
            fun from(name: String?): Type = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NONE
        }
    }

    @JsonProperty("groupType")
    var groupTypeName: String? = null

    /** The group's heading (the older category menu shows it above the entries). */
    @JsonProperty("name")
    var name: String? = null

    @get:JsonIgnore
    val type: Type
        get() = Type.from(groupTypeName)

    @JsonProperty("children")
    var childCategoryList: List<CategoryUIChild>? = null
        get() = field?.onEach { it.groupType = type }
}
