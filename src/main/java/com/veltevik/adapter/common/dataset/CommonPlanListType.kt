package com.veltevik.adapter.common.dataset

/**
 * The plan lists: the super mart's and the department store's. listType names the list in its
 * data, compared without case.
 */
enum class CommonPlanListType(val listType: String) {
    MART("mart"),
    LOTTE_DEPARTMENT("lotte")
}
