/*
 * Shows a horizontal row of keyword tags as one row of a larger list, and reports which tag the
 * user picks. setData takes a Parameter with the keyword list, the selected index, a redraw flag
 * and a callback, and builds a new inner adapter only when the redraw flag is set. Each bound
 * KeywordTagItem registers itself in itemClickCheckers under its position. A click selects that
 * tag, tells every registered item to clear its own selection, scrolls the row with a coroutine,
 * then calls the callback. The click also sends one analytics event. forceRemoveAllCustomViews
 * drops the adapter and the child views.
 */
package com.veltevik.adapter.wishlist.holderset

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.wishlist.decoration.ForYouKeywordDecoration
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.util.DIPManager
import com.veltevik.wishlist.common.IFForYouCustomViewRemover
import com.veltevik.wishlist.common.IFForYouGroupViewType
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouKeywordList
import com.veltevik.wishlist.data.ForYouTAConst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForYouKeywordTagHolder(itemView: View?) : ItemViewHolder(itemView!!), IFForYouCustomViewRemover {
    /**
     * Looked up on first use; a layout without this id throws instead of returning null.
     */
    private val recyclerViewLazy = lazy { itemView?.findViewById<RecyclerView>(R.id.recycler_view) ?: throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView") }
    /**
     * Keyed by tag position; entries are only added or replaced on bind, never removed, so it
     * holds every item bound so far.
     */
    private val itemClickCheckers = hashMapOf<Int, ItemClickChecker>()
    private fun getRecyclerView() = recyclerViewLazy.value

    /**
     * Index that updateSelection marks as selected; it changes only through setData, not through
     * clicks.
     */
    private var mSelectedKeyword = 0
    private var mRequestKeywordDeal: ((Int, ForYouKeywordList, Int)->Unit)? = null
    private var mAdapterPosition = 0

    private var mKeywordList: List<ForYouKeywordList>? = null
    /**
     * When false, setData stores the new values but keeps the current adapter, so tags already on
     * screen keep their text and state until rebound.
     */
    private var mRedrawView = true
    /**
     * Shared by all tag items, so a new click cancels a scroll still running from an earlier one;
     * a cancelled job never reaches the callback.
     */
    private var mScrollJob: Job? = null

    init {
        itemView?.run {
            getRecyclerView().layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Spacing values are given in dp and converted to pixels for the decoration.
            getRecyclerView().addItemDecoration(ForYouKeywordDecoration(DIPManager.dp2px(6.0f), DIPManager.dp2px(15.0f) ))
        }
    }

    private fun bindKeywordAdapter() {
        // Skipping here leaves the old adapter and its list attached.
        if (mRedrawView.not()) return

        mKeywordList?.let {
            getRecyclerView().adapter = RecyclerViewHolderAdapter(it)
        }
    }

    override fun forceRemoveAllCustomViews() {
        getRecyclerView().removeAllViews()
        // Clearing the adapter stops any further binding; a later setData with redrawView true
        // attaches a new one.
        getRecyclerView().adapter = null
    }

    override fun setData(item: Item<*>) {
        (item.data as? Parameter)?.run {
            mSelectedKeyword = this.selectedKeyword
            mRequestKeywordDeal = this.requestKeywordDeal
            mKeywordList = this.keywordList
            mRedrawView = this.redrawView
            // Position of this row in the outer list at bind time; it is passed back through the
            // callback so the caller knows which row sent it.
            mAdapterPosition = this@ForYouKeywordTagHolder.adapterPosition
            bindKeywordAdapter()
        }
    }

    /**
     * The callback receives the tag position, the tag's keyword entry and the outer row position.
     */
    data class Parameter(var selectedKeyword:Int, val requestKeywordDeal: ((Int, ForYouKeywordList, Int)->Unit), var keywordList: List<ForYouKeywordList>, var redrawView: Boolean = true) : IFForYouGroupViewType {
        override var groupViewType: String? = null
    }


    inner class RecyclerViewHolderAdapter(item: List<ForYouKeywordList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = item

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // An entry whose keyword is exactly "|" gets a plain view with no text or click
            // handling.
            return if(items[position].keyword == "|") TYPE_DUMMY
            else TYPE_KEYWORD
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ItemHolderSetter)?.let{
                // Dummy holders are not ItemHolderSetter, so they are never bound and never
                // registered.
                it.setData(items[position], position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_KEYWORD) {
                val layout = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.for_you_keyword_text_view, parent, false)
                KeywordTagItem(layout)
            } else {
                val layout = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.for_you_keyword_dummy_view, parent, false)
                object : RecyclerView.ViewHolder(layout) {}
            }
        }
    }

    interface ItemHolderSetter {
        fun setData(item : ForYouKeywordList, position: Int)
    }

    interface ItemClickChecker {
        fun clickCheck(position: Int)
    }

    inner class KeywordTagItem(itemView : View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter, View.OnClickListener, ItemClickChecker, IFForYouTA{
        private val textViewLazy = lazy { itemView.findViewById<TextView>(R.id.keyword_text_view) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")}

        fun getMTextView() = textViewLazy.value
        private var position = 0
        private var keyword : ForYouKeywordList? = null

        init {
            getMTextView().setOnClickListener(this)
        }

        // Scrolls the tag list step by step toward the clicked tag, then requests the keyword's deals
        private fun scrollThenNotify(moveOffset : Int, item: ForYouKeywordList) {
            // The scroll aims to bring the tag's left edge to 30dp from the screen's left edge. At
            // density 3 (30dp = 90px), a tag at x=500 gives dist=410: 41 steps of +10px. A tag at
            // x=40 gives dist=-50: 5 steps of -10px. Any remainder under 10px is dropped, so
            // dist=415 also scrolls 410px.
            val dist = moveOffset - DIPManager.dp2px(30.0f)
            val dir = if (dist < 0) -10 else 10
            mScrollJob?.cancel()
            mScrollJob = CoroutineScope(Dispatchers.Main).launch {
                val count = Math.abs(dist) / 10
                repeat(count) {
                    getRecyclerView().scrollBy(dir, 0)
                    // Suspending between steps lets the main thread draw, so the scroll shows as
                    // motion rather than one jump.
                    delay(1)
                }

                // Runs only after every step is done; it reads the item's current position field,
                // not a copy taken at click time.
                mRequestKeywordDeal?.invoke(position, item, mAdapterPosition)
            }
        }

        private fun formatKeyword(item : ForYouKeywordList) : String? {
            // "NOW" is shown as is; every other keyword gets a leading "#".
            return if(item.keyword != "NOW") "#" + item.keyword
            else item.keyword
        }

        private fun updateSelection() {
            if(position == mSelectedKeyword)
                select()
            else
                deselect()
        }

        override fun clickCheck(position: Int) {
            // Only items at other positions that are currently selected are cleared; the clicked
            // item keeps its state.
            if(position != this.position && getMTextView().isSelected) {
                getMTextView().isSelected = false
                applyBoldTypeface(false)

                getMTextView().invalidate()
            }
        }


        private fun select() {
            getMTextView().isSelected = true
            applyBoldTypeface(true)
        }

        private fun deselect() {
            getMTextView().isSelected = false
            applyBoldTypeface(false)
        }

        private fun applyBoldTypeface(isBold: Boolean) {
            when {
                isBold -> getMTextView().typeface = Typeface.DEFAULT_BOLD
                isBold.not() -> getMTextView().typeface = Typeface.DEFAULT
            }
        }
        override fun onClick(v: View?) {
            // The tag is shown as selected at once, but mSelectedKeyword is not changed, so a
            // later rebind applies whatever index setData last gave.
            select()
            itemClickCheckers.values.forEach {
                it.clickCheck(position)
            }

            keyword?.run {
                val location = IntArray(2)
                // If v is null, location[0] stays 0, which makes dist negative and scrolls the row
                // toward its start.
                v?.getLocationOnScreen(location)
                scrollThenNotify(location[0], this)
            }

            sendEventTA(ForYouTAConst.eventType.TAG, null)
        }

        override fun sendPageTA() {
        }

        override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
            val obj = TmonAnalystEventObject().apply {
                // The area label is the prefix from makePrefix joined to a fixed label. ord is the
                // tag position, and a missing keyword or flag is sent as an empty string.
                this.area = "${makePrefix()}추천키워드"
                this.event = TmonAnalystEventName.CLICK
                this.ord = position
                this.addEventDimension(ForYouTAConst.dimsKey.KEYWORD, keyword?.keyword ?: "")
                this.addEventDimension(ForYouTAConst.dimsKey.TAG_FLAG, keyword?.flag ?: "")
                this.eventType = eventType
            }

            return obj
        }

        override fun sendEventTA(eventType: String, param: Any?) {
            // The param argument is ignored; the object is always built with null.
            makeTAObject(eventType, null)?.let {
                TmonAnalystHelper.tracking(it)
            }
        }


        override fun setData(item: ForYouKeywordList, position : Int) {
            keyword = item
            getMTextView().text = formatKeyword(item)
            this.position = position

            // Registers this item so clicks on other tags can clear its selection.
            itemClickCheckers[position] = this@KeywordTagItem
            updateSelection()
        }

    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            // A null inflater passes null to the constructor, which then throws.
            return ForYouKeywordTagHolder(inflater?.inflate(R.layout.wish_list_for_you_keyword_tag_layout, parent, false))
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val TYPE_KEYWORD = 0
        const val TYPE_DUMMY = 1
    }
}
