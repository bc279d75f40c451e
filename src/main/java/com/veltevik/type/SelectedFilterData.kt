/*
 * Nests filter selections as ids, each with a list of values; every field is nullable.
 */
package com.veltevik.type

data class SelectedFilterData(
    var data: List<SelectedDatas>? = null
) {
    data class SelectedDatas(
        var id: String? = null,
        var values: List<SelectedValue>? = null
    ) {

        /**
         * Wraps each selected value in an object rather than a bare string.
         */
        data class SelectedValue(
            var value: String? = null
        )
    }
}
