package com.veltevik.view.recyclerview

/**
 * A paged list that OnNextPageTriggerListener asks for its next page when the user scrolls to its
 * end.
 */
interface OnNextPageCallListener {
    fun hasNextPage(): Boolean

    /** Requests the next page. */
    fun onNext()

    /** Goes back to the first page before the list is loaded again. */
    fun resetListPage()

    fun getCurrentPage(): Int = 1
}
