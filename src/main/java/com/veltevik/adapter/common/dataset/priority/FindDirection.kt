package com.veltevik.adapter.common.dataset.priority

import com.veltevik.adapter.common.dataset.Item

/**
 * take limits the search to a window of that many items. Zero or less searches the whole list.
 * Only items of type (the class of T) are handed to the predicate; the others are skipped.
 */
sealed class FindDirection<T>(val take: Int, val type: Class<T>) {

    abstract fun findIndexToAttach(list: List<Item<*>>, predicate: (T) -> Boolean): Int

    /**
     * 첫번째 요소중에 [predicate] 와 매칭이되는 위치로 index 를 찾는다
     *
     * @param take 앞에서부터 지정된 개수의 요소에서만 찾는다 (0 이하이면 전체)
     */
    class First<T>(type: Class<T>, take: Int = 0) : FindDirection<T>(take, type) {

        /**
         * The window is a prefix, so the index found is also the index in list. Returns -1 when
         * nothing matches.
         */
        override fun findIndexToAttach(list: List<Item<*>>, predicate: (T) -> Boolean): Int {
            var foundIndex = -1
            val subList = if (take > 0) list.take(take) else list
            for ((index, item) in subList.withIndex()) {
                if (type.isInstance(item) && predicate(type.cast(item))) {
                    foundIndex = index
                    break
                }
            }
            return foundIndex
        }
    }

    /**
     * 마지막 요소중에 [predicate] 와 매칭이되는 위치로 index 를 찾는다
     *
     * @param take 뒤에서부터 지정된 개수의 요소에서만 찾는다 (0 이하이면 전체)
     */
    class Last<T>(type: Class<T>, take: Int = 0) : FindDirection<T>(take, type) {

        override fun findIndexToAttach(list: List<Item<*>>, predicate: (T) -> Boolean): Int {
            val subList = if (take > 0) list.takeLast(take) else list

            var foundIndex = 0
            run loop@{
                subList.listIterator(subList.size).let { iterator ->
                    while (iterator.hasPrevious()) {
                        val item = iterator.previous()
                        if (type.isInstance(item) && predicate(type.cast(item))) {
                            // After previous(), nextIndex() is the index of the item just
                            // returned.
                            foundIndex = iterator.nextIndex() + (list.size - subList.size)
                            return@loop
                        }
                    }
                }
                foundIndex = -1
            }

            // Returns the slot just after the match. For example, a match at index 2 gives 3, and
            // no match gives 0.
            return (foundIndex + 1).coerceAtMost(list.size)
        }
    }

}
