/*
 * Holds the ordered rows of the push-alarm list: an optional keyword row at the top, a list
 * header, date title rows, push message rows, an empty-state row and a footer. Incoming messages
 * go through buildPushItems, which adds a sticky title row the first time it sees each day key. It
 * records that key in registeredDateHashes, and the set persists across calls, so a later page
 * that continues an already shown day gets no second title. Keyword changes are not applied to
 * rows here; they set fields on the keyword row's Parameter and report whether such a row exists.
 * Several methods return a row position or -1 so the caller can refresh just that row.
 */
package com.veltevik.mytmon.pushalarmy.data

import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.mytmon.pushalarmy.holderset.PushAlarmKeywordContainerHolder
import com.veltevik.mytmon.pushalarmy.holderset.PushMessageViewHolder
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.PopularSearchKeywordItem
import com.veltevik.type.PushMessage
import org.joda.time.LocalDate

class PushAlarmDataSet : SubItemDataSetImpl() {

    // Hashes of the received dates that already have a title item
    val registeredDateHashes = mutableSetOf<Int>()

    fun addFooter() {
        // Keeps the footer to a single row.
        if (lastIndexOf(SubItemKinds.ID.PUSH_ALARM_FOOTER) >= 0) return
        addItem(SubItemKinds.ID.PUSH_ALARM_FOOTER)
    }

    fun addKeywordList(
        keywordList : List<AlarmKeyword>?,
        registerListener: (String) -> Unit?,
        deleteListener: (AlarmKeyword) -> Unit?
    ) {
        // Always inserted at position 0, with no check for an existing keyword row.
        mItems.add(0, SubItem(SubItemKinds.ID.PUSH_ALARM_KEYWORD, PushAlarmKeywordContainerHolder.Parameter(keywordList, { registerListener(it) }, { deleteListener(it) })))
    }

    fun addOrRemoveKeyword(isAdd : Boolean, keyword: AlarmKeyword): Boolean {

        val index = indexOf(SubItemKinds.ID.PUSH_ALARM_KEYWORD)

        // Without a keyword row there is nothing to update, so the caller gets false.
        if (index < 0) return false

        (mItems[index].data as? PushAlarmKeywordContainerHolder.Parameter)?.also {
            if(isAdd) {
                it.shouldAddKeyword = keyword
            }else{
                it.shouldRemoveKeyword = keyword
            }
            return true
        }
        return false
    }

    fun addPushListHeader() {
        // Only the first 10 rows are searched, so a header at position 10 or later is not
        // detected.
        if (mItems.take(10).indexOfFirst { (it.kind == SubItemKinds.ID.PUSH_ALARM_LIST_HEADER) } >= 0) return
        addItem(SubItemKinds.ID.PUSH_ALARM_LIST_HEADER)
    }

    fun addPushMessageList(
        pushMessageList: List<PushMessage>,
        pushClickListener: (PushMessage) -> Unit?
    ) {
        val messageList = buildPushItems(
            pushMessageList,
            pushClickListener
        )

        // Looks for the footer among the last 21 rows and converts its position to a full-list
        // index; e.g. with 25 rows the window starts at 4, so a footer at window position 20 is
        // row 4 + 20 = 24. The coerceAtMost keeps the offset valid when there are fewer than 21
        // rows.
        val index = mItems.takeLast(MESSAGE_COUNT + 1).indexOfLast { it.kind == SubItemKinds.ID.PUSH_ALARM_FOOTER }.takeIf { it >= 0 }?.let {
            mItems.size - (MESSAGE_COUNT + 1).coerceAtMost(mItems.size) + it
        } ?: -1

        // A page shorter than MESSAGE_COUNT is treated as the last one, so the footer is added
        // after it.
        if (index < 0) {
            mItems.addAll(messageList)

            if (pushMessageList.size < MESSAGE_COUNT) {
                addFooter()
            }
        } else {
            // Inserting before the footer keeps it as the final row.
            mItems.addAll(index, messageList)
        }
    }

    fun addPushMessageOnTop(
        pushMessage: PushMessage,
        pushClickListener: (PushMessage) -> Unit?
    ) {
        val messageList = buildPushItems(
            arrayListOf(pushMessage),
            pushClickListener
        )

        // Base is the keyword row's index, or 0 if absent. The offset is 2 when a new date title
        // comes with the message, otherwise 3 so it lands after that day's existing title. E.g.
        // keyword 0, header 1, title 2 gives 3.
        val index = (indexOf(SubItemKinds.ID.PUSH_ALARM_KEYWORD).takeIf{ it >= 0 }?:0) + (if(mItems.isNotEmpty()) {
            if (messageList.size > 1) 2 else 3
        }else {
            1
        })

        if(indexOf(SubItemKinds.ID.PUSH_ALARM_LIST_HEADER) < 0) {
            addPushListHeader();
        }

        // Clamping to the list size keeps addAll in range on short lists.
        mItems.addAll(mItems.size.coerceAtMost(index), messageList)
    }

    fun buildPushItems(
        pushMessageList: List<PushMessage>,
        pushClickListener: (PushMessage) -> Unit?
    ): MutableList<SubItem> {
        val items = mutableListOf<SubItem>()
        val today = LocalDate.now().toString(PUSH_DATE_FORMAT)
        if (Log.DEBUG) {
            Log.d("today : " + today)
        }
        pushMessageList.forEach {
            // Up to the first 10 characters are taken as the day key (yyyy.MM.dd); a shorter
            // receivedDate is its own key.
            val hash = it.receivedDate.take(10).hashCode()
            // Title rows are created only for day keys not yet in the set.
            if(registeredDateHashes.isEmpty() || !registeredDateHashes.contains(hash)) {
                registeredDateHashes.add(hash)
                // The title row carries the message itself, and its kind is then marked as a
                // sticky head holder.
                val header = SubItem(SubItemKinds.ID.PUSH_ALARM_TITLE, it)
                (header.kind as SubItemKinds.ID).isStickyHeadHolder = true
                items.add(header)
            }

            val parameter = PushMessageViewHolder.Parameter(
                it,
                { message -> pushClickListener(message) }
            )
            items.add(SubItem(SubItemKinds.ID.PUSH_MESSAGE_VIEW, parameter))
        }
        return items
    }

    /**
     * Marks the first message row whose title equals searchTitle as read and returns its position.
     * Returns -1 for a null title or no match.
     */
    fun getPositionWithSetReadState(searchTitle: String?): Int {
        if (searchTitle == null) return -1
        mItems.forEachIndexed { idx, subitem ->
            subitem.apply {
                if (kind == SubItemKinds.ID.PUSH_MESSAGE_VIEW) {
                    (data as? PushMessageViewHolder.Parameter)?.let {
                        it.pushMessage.apply {
                            if (searchTitle == this.title) {
                                this.isRead = true
                                return idx
                            }
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * True once no message or title row remains.
     */
    fun isEmptyPushMessageAndTitle() = lastIndexOf(arrayOf(SubItemKinds.ID.PUSH_MESSAGE_VIEW, SubItemKinds.ID.PUSH_ALARM_TITLE)) < 0

    fun removeKeywordList() {
        mItems.firstOrNull { it.kind == SubItemKinds.ID.PUSH_ALARM_KEYWORD }?.also {
            mItems.remove(it)
        }
    }

    fun removePushListHeader() {
        mItems.firstOrNull { it.kind == SubItemKinds.ID.PUSH_ALARM_LIST_HEADER }?.also {
            mItems.remove(it)
        }
    }

    /**
     * When showing, the empty row goes after the header, else after the keyword row, else at 0,
     * e.g. keyword 0 and header 1 place it at 2. Returns -1 if it is already shown. When hiding,
     * returns the removed row's former position, or -1 if there was none.
     */
    fun updateEmptyState(mustShow: Boolean) : Int {
        if (mustShow) {
            if (indexOf(SubItemKinds.ID.PUSH_ALARM_EMPTY) >= 0) return -1;
            var index = indexOf(SubItemKinds.ID.PUSH_ALARM_LIST_HEADER)
            if(index < 0) index = indexOf(SubItemKinds.ID.PUSH_ALARM_KEYWORD)
            index = if(index < 0) 0 else index + 1
            mItems.add(index, SubItem(SubItemKinds.ID.PUSH_ALARM_EMPTY))
            return index;
        } else {
            val index = indexOf(SubItemKinds.ID.PUSH_ALARM_EMPTY)
            if (index >= 0) {
                mItems.removeAt(index)
                return index
            }
        }
        return -1;
    }

    fun updateKeywordList(
        popularKeyword: PopularSearchKeywordItem?,
        limitedKeywordSize: Int
    ) : Boolean {
        val index = indexOf(SubItemKinds.ID.PUSH_ALARM_KEYWORD)

        if (index < 0) return false

        (mItems[index].data as? PushAlarmKeywordContainerHolder.Parameter)?.also {
            // Flags the keyword row to reload with the given popular keywords and size limit.
            it.shouldUpdateList = true
            it.popularKeyword = popularKeyword
            it.limitedKeywordSize = limitedKeywordSize
            return true
        }
        return false
    }

    companion object {
        /**
         * Pattern used to format the current date.
         */
        const val PUSH_DATE_FORMAT = "yyyy.MM.dd"
        /**
         * Page size of a message batch; also sets the footer search window.
         */
        const val MESSAGE_COUNT = 20
    }
}
