/*
 * Displays a date header row in a wish list, splitting the date string into a main and a secondary
 * label, and reports analytics events for that row. setData stores the payload's date, tab and
 * close listener in fields. The close button's click handler and makeTAObject later read those
 * fields, so setData must run before either one. setStickyData shows the raw date in a separate
 * sticky label instead. sendEventTA passes the event object from makeTAObject to the analytics
 * helper.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListCloseDayofWeekListener
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.WishListContentsType

class WishListDayOfWeekHolder(itemView: View) : ItemViewHolder(itemView), IFForYouTA
{
    lateinit var container:RelativeLayout

    lateinit var mainDateText:TextView

    lateinit var subDateText: TextView

    lateinit var closeButton: ImageView

    lateinit var stickyText: TextView


    // Assigned only in setData, so reading it before a Parameter has been bound throws
    // UninitializedPropertyAccessException.
    lateinit var fullDate :String

    // Until setData replaces it, getCategoryTitle resolves this default.
    var categoryTab = WishListContentsType.PLAN.type // 기본값은 plan
    lateinit var closeListener: IFWishListCloseDayofWeekListener

    // The only payload both bind methods act on; any other Item.data type is ignored.
    data class Parameter(
            val date : String,
            val closeListener : IFWishListCloseDayofWeekListener,
            val categoryTab:String
    )

    init{
        container = itemView.findViewById(R.id.wish_list_dayofweek_container)
        mainDateText = itemView.findViewById(R.id.wish_date_main_text)
        subDateText = itemView.findViewById(R.id.wish_date_sub_text)
        closeButton = itemView.findViewById(R.id.dayofweek_close_button)
        stickyText = itemView.findViewById(R.id.sticky_text_view)
    }

    class Creator() : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.wish_list_dayofweek, parent, false)
            return WishListDayOfWeekHolder(itemView)
        }
    }

    override fun setData(item: Item<*>) {
        val dataVal = item.data
        // Null data returns early, so the views keep whatever the previous bind put in them.
        dataVal ?: return

        if(dataVal is Parameter)
        {
            categoryTab = dataVal.categoryTab
            closeListener = dataVal.closeListener
            fullDate = dataVal.date

            // 마지막 3글자는 메인 텍스트, 나머지는 보조 텍스트로 표시
            if(fullDate.length > 4 )
            {
                // Only dates longer than 4 characters are split. For example, "ABCDEF" shows "DEF"
                // as the main text and "ABC" as the sub text. A string of 4 characters or fewer,
                // including an empty one, goes whole into the main text.
                subDateText.visibility  = View.VISIBLE
                val mainDate = fullDate.substring(fullDate.length-3, fullDate.length)
                mainDateText.text = mainDate
                val subDate = fullDate.substring(0, fullDate.length-3)
                subDateText.text = subDate
            }
            else
            {
                subDateText.visibility  = View.GONE
                mainDateText.text = fullDate
            }

            // The label is read back from mainDateText, so for a split date it holds only the last
            // three characters.
            val  description = "최근 본 목록 중 " + mainDateText.text + "목록을 삭제하기"
            closeButton.contentDescription = description

            // The lambda reads the fields when clicked, so it always uses the most recent bind's
            // date and tab.
            closeButton.setOnClickListener {
                closeListener.onCloseDayOfWeek(fullDate, categoryTab)
            }
        }
    }

    override fun setStickyData(item: Item<*>) {
        val dataVal = item.data
        dataVal ?: return

        if(dataVal is Parameter)
        {
            // The sticky version hides the normal row and shows the unsplit date.
            container.visibility = View.GONE
            stickyText.visibility = View.VISIBLE
            stickyText.text = dataVal.date
        }
    }



    override fun sendPageTA() {
        TODO("Not yet implemented")
    }

    fun getTrackingArea() : String
    {
        return "최근본"+getCategoryTitle()
    }

    fun getCategoryTitle() : String
    {
        // A tab value matching none of the four types leaves this empty, so the tracking area is
        // just the prefix.
        var title:String = ""
        when
        {
            ( categoryTab == WishListContentsType.ALL.type ) ->  title = "전체탭"
            ( categoryTab == WishListContentsType.DEAL.type ) ->  title = "상품탭"
            ( categoryTab == WishListContentsType.PLAN.type ) ->  title ="기획전탭"
            ( categoryTab == WishListContentsType.CATEGORY.type ) ->  title = "카테고리탭"
        }

        return title
    }



    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var taObject : TmonAnalystEventObject? = null

        val area =  getTrackingArea()

        // Only the BUTTON event type builds an object. Any other type returns null.
        when(eventType)
        {
            ForYouTAConst.eventType.BUTTON ->
            {
                // The area gets a suffix, and the dimension carries the full unsplit date.
                taObject =  TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType(eventType)
                        .setArea(area + "_삭제")
                        .addEventDimension("dt", fullDate)
            }
        }

        return taObject
    }


    override fun sendEventTA(eventType: String, param: Any?) {
        val taObject =  makeTAObject(eventType, param)

        // A null object from an unhandled event type means nothing is tracked.
        if ( taObject != null ) {
            TmonAnalystHelper.tracking(taObject)
        }
    }
}
