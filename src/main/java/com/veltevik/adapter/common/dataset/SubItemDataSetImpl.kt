/*
 * Keeps an ordered, mutable list of SubItem entries, each a kind with optional data, and answers
 * position and type lookups over it. Reads by index go through get, which returns null for an
 * out-of-range index and reports the index, the size, the runtime class name and a sampled item's
 * kind through TmonCrashlytics. Kind searches compare kind codes and return -1 on a miss, while
 * indexOf and lastIndexOf(kind) return -2 when the list is empty.
 */
package com.veltevik.adapter.common.dataset

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import kotlin.jvm.JvmField

open class SubItemDataSetImpl : SubItemDataSet, Iterable<SubItem> {
    @JvmField
    protected var mItems: MutableList<SubItem> = ArrayList()

    fun logInvalidIndex(index: Int) {
        val itemCount = mItems.size

        val sbMessage = StringBuilder()
        sbMessage.append("Invalid index ")
        sbMessage.append(index)
        sbMessage.append(", size is ")
        sbMessage.append(itemCount)
        sbMessage.append(", target dataSet is ")
        sbMessage.append(javaClass.simpleName)

        if (itemCount > 0) {
            // The middle item stands in for the whole set in the report; with 5 items it is index
            // 2.
            val subItem = mItems[itemCount / 2]
            sbMessage.append(", target SubItemKinds is ")
            sbMessage.append((subItem.kind as SubItemKinds.ID).name)
        }

        TmonCrashlytics.logException(Exception(sbMessage.toString()))
    }

    fun addItem(kind: SubItemKinds.ID, data: Any?) {
        mItems.add(SubItem(kind, data))
    }

    open fun addItem(kind: SubItemKinds.ID) {
        addItem(kind, null)
    }

    open fun addPaddingItem(paddingHeight: Int) {
        val paddingData = SubItem(SubItemKinds.ID.DUMMY_ITEM, paddingHeight)
        mItems.add(paddingData)
    }

    fun addPageLoadingItemAtLast() {
        val loadingItem = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        // Inserting at index size appends, so the loading item lands after every current item.
        mItems.add(mItems.size, loadingItem)
    }

    public override operator fun get(i: Int): SubItem? {
        try {
            return mItems[i]
        } catch (e: IndexOutOfBoundsException) {
            logInvalidIndex(i)
        }
        return null
    }

    override fun getTypeByPosition(position: Int): Int {
        // An out-of-range position is first logged by get, then fails here because get returned
        // null.
        return get(position)?.kind?.code ?: throw IllegalStateException("Unknown Type of Item. You seem to forget handling this new kind of item.")
    }

    override fun getPositionByType(id: SubItemKinds.ID): Int {
        val itemCount = mItems.size
        // Unlike indexOf, this matches on kind equality rather than code, and an empty list yields
        // -1, not -2.
        var position = (0 until itemCount).find {
            get(it)?.kind == id
        }

        if (position == null) position = -1

        return position
    }

    fun indexOf(kind: SubItemKinds.ID): Int {
        if (mItems.isEmpty()) {
            return -2
        }
        var position = -1
        val count = mItems.size
        for (i in 0 until count) {
            val item = mItems[i]
            if (item.kind.code == kind.code) {
                position = i
                break
            }
        }
        return position
    }

    fun lastIndexOf(kind: SubItemKinds.ID): Int {
        if (mItems.isEmpty()) {
            return -2
        }
        var position = -1
        var count = mItems.size - 1
        while (count >= 0) {
            val item = mItems[count]
            if (item.kind.code == kind.code) {
                position = count
                break
            }
            count--
        }
        return position
    }

    /**
     * Priorities are tried in order and the first kind found wins. For example, [A, B] with no A
     * and the last B at 3 returns 3. On an empty list every lookup gives -2, which is below zero,
     * so -2 is returned.
     */
    fun lastIndexOf(priorities: Array<SubItemKinds.ID>): Int {
        if (priorities.isEmpty()) {
            return -1
        }
        var index = -1
        for (k in priorities) {
            index = lastIndexOf(k)
            if (index >= 0) {
                break
            }
        }
        return index
    }

    fun removeItems(kindCode: Int) {
        if (mItems.isEmpty()) {
            return
        }
        // Walking from the end means removeAt shifts only indices already visited, so no match is
        // skipped.
        for (i in mItems.indices.reversed()) {
            val item = mItems[i]
            if (item.kind.code == kindCode) {
                mItems.removeAt(i)
            }
        }
    }

    /**
     * Returns the index that was removed, or -1 if nothing was removed.
     */
    fun removeLastItemIfExist(kindCode: Int): Int {
        if (mItems.isEmpty()) {
            return -1
        }
        val lastPosition = mItems.size - 1
        val last = get(lastPosition)
        if (last != null && last.kind.code == kindCode) {
            return try {
                mItems.removeAt(lastPosition)
                lastPosition
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                -1
            }
        }
        return -1
    }

    fun removeRange(start: Int, end: Int) {
        try {
            // Removes items start up to but not including end; out-of-range bounds are printed and
            // the list stays unchanged.
            mItems.subList(start, end).clear()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun clear() {
        mItems.clear()
    }

    override fun size(): Int {
        return mItems.size
    }

    override fun getPreRecycledViewTypes(): Array<ItemDataSet.PreRecycledView>? {
        return null
    }

    override fun iterator(): Iterator<SubItem> {
        return mItems.iterator()
    }
}
