/*
 * Tab filter read by Jackson, ignoring unknown keys. A missing seqNo or priority becomes -1, and
 * every property stays mutable after reading.
 */
package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TabFilter(
    @JsonProperty("seqNo") var seqNo: Int = -1,
    @JsonProperty("priority") var priority: Int = -1,
    @JsonProperty("name") var name: String?,
    @JsonProperty("filterOptionList") var filterOptionList: List<FilterOption>?
) {

    /**
     * Each option holds only a code. This nested class has no ignoreUnknown annotation of its own.
     */
    data class FilterOption(
        @JsonProperty("code") var code: String?,
    )

}
