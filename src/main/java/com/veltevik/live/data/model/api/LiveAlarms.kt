/*
 * Holds the alarm list parsed from the "data" array, with each element built as a LiveAlarm, plus
 * a full originalAlarmList and a focus item. updateFocusItem moves the matching entry to the front
 * of originalAlarmList and republishes at most MAX_SIZE entries as liveAlarmList. The size,
 * floating type, floating flag and singleItem all derive from liveAlarmList. Callers must set
 * originalAlarmList first, or updateFocusItem has no effect.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveAlarms(
    @JsonProperty("data")
    @JsonDeserialize(contentAs = LiveAlarm::class)
    var liveAlarmList: List<IMediaData>? = null

) {
    var originalAlarmList: List<IMediaData>? = null
    var focusItem: IMediaData? = null

    /**
     * A null liveAlarmList counts as size 0 and gives NONE.
     */
    val liveFloatingType get() = when (size()) {
        0 -> LiveFloatingType.NONE
        1 -> LiveFloatingType.SINGLE
        else -> LiveFloatingType.MULTIPLE
    }

    val isEnableFloatingPlayer get() = when(liveFloatingType) {
        LiveFloatingType.NONE -> false
        // With one item, the result follows that item's own flag. With two or more items, floating
        // is always enabled.
        LiveFloatingType.SINGLE -> (singleItem?.isEnableFloatingPlayer == true)
        LiveFloatingType.MULTIPLE -> true
    }

    companion object {
        const val MAX_SIZE = 4 // 최대 4개만 보여준다
    }

    override fun toString(): String {
        return "LiveAlarmResponse{" +
                "liveAlarms=" + liveAlarmList +
                '}'
    }


    fun updateFocusItem(mediaNo: Int) {
        originalAlarmList?.let { _alarmList ->
            if (_alarmList.isNullOrEmpty()) {
                return
            }

            val index = _alarmList.indexOfFirst { it.mediaNo == mediaNo }
            // An unknown mediaNo leaves all state unchanged, including focusItem.
            if (index == -1) {
                return
            }

            val newOriginalList = _alarmList.toMutableList()
            focusItem = _alarmList[index]
            // With [A,B,C,D,E] and D at index 3, the list becomes [D,A,B,C,E], and liveAlarmList
            // is then the first four, [D,A,B,C].
            newOriginalList.add(0, newOriginalList.removeAt(index))
            originalAlarmList = newOriginalList

            val size = _alarmList.size
            val newList = if (size > MAX_SIZE) {
                // subList is a view backed by newOriginalList, so both lists share the reordered
                // entries.
                newOriginalList.subList(0, MAX_SIZE)
            } else {
                newOriginalList
            }

            liveAlarmList = newList
        }
    }

    fun containsAtOriginalList(mediaNo: Int): Boolean {
        return originalAlarmList?.any { it.mediaNo == mediaNo } ?: false
    }

    val singleItem: IMediaData?
        get() = liveAlarmList?.getOrNull(0)

    fun isEmpty(): Boolean = liveAlarmList.isNullOrEmpty()

    fun size(): Int = liveAlarmList?.size ?: 0

}
