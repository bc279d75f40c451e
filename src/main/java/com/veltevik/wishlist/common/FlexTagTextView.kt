/*
 * Builds a wrapping row of tappable tag labels inside a RelativeLayout, placing each label by top
 * and left margins instead of a flow layout. makeTextViews inflates one TextView per
 * FlexTagTextInfo, records the views and infos, and bolds the label whose catNo matches the
 * selected one. A tap goes through selectTextView, which moves the bold and selected state, sends
 * a click analytics event, and invokes the matching info's requestAPI with adapterPosition and the
 * catNo. makeTextViews must run first; otherwise textViews and textInfos are empty and taps or
 * titles do nothing.
 */
package com.veltevik.wishlist.common

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.util.DIPManager
import com.veltevik.wishlist.data.FlexTagTextInfo
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType
import kotlin.jvm.JvmOverloads

class FlexTagTextView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), IFForYouTA {

    /**
     * Filled only by makeTextViews, in the same order as textInfos. selectTextView walks this list
     * to restyle each label.
     */
    var textViews:MutableList<TextView> = mutableListOf()
    var textInfos:List<FlexTagTextInfo> = listOf()

    /**
     * Passed unchanged to requestAPI, so the owner must set it to the current adapter row before a
     * tap.
     */
    var adapterPosition:Int = 0

    /**
     * The inflated root is cast to TextView, so this layout's root must be a TextView.
     */
    var inflateResourceID:Int = R.layout.flex_tag_text_view

    fun setViewSize(width: Int, height: Int) {
    }
    fun removeTextViews(){
        removeAllViews()
        textViews.clear()
    }

    /**
     * Views added here are measured and attached but not put in textViews, so selectTextView never
     * restyles them.
     */
    fun addTextViews(textview: TextView){

        val metrics = context.resources.displayMetrics
        textview.measure(metrics.widthPixels, metrics.heightPixels)


        addView(textview)

    }

    fun selectTextView(view: View){

        // Tapping the already-selected label returns early, so it neither resends the event nor
        // repeats the request.
        if(view.isSelected)return

        for(textview in textViews){
            if(view.id == textview.id){
                textview.typeface = Typeface.DEFAULT_BOLD
                textview.isSelected = true
            }else{
                textview.typeface = Typeface.DEFAULT
                textview.isSelected = false
            }
        }

        invalidate()

        for(info in textInfos){
            // Matches an info by comparing its viewID with the tapped view's id, which
            // makeTextViews sets to the index. The callback fires only where viewID equals that
            // index.
            if(info.viewID == view.id){
                sendEventTA(ForYouTAConst.eventType.DEAL_LIST, null)
                info.requestAPI?.invoke(adapterPosition, info.catNo.toString())
            }
        }
    }

    fun styleTextView(textView: TextView, catNo:Long, selectedCatNo:Long){

        if(catNo != selectedCatNo){
            textView.typeface = Typeface.DEFAULT
            textView.isSelected = false
        }else{
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.isSelected = true
        }


    }


    fun getTagTitle():String{
        // Only the first info's viewType decides the title. An empty list or any other type yields
        // an empty string.
        if(textInfos!!.isEmpty())return ""
        val type = textInfos!![0].viewType
        var title = ""
        if(type == ForYouViewType.WEEK_BEST.type){
            title = "요일별해시태그"
        }else if(type == ForYouViewType.SPECIAL_PRICE.type){
            title = "특가해시태그"
        }

        return title

    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {

        // The area name joins the prefix from IFForYouTA with the tag title; the param argument is
        // not used.
        var area = makePrefix() + getTagTitle()

        val object_ = TmonAnalystEventObject()
        object_.event = TmonAnalystEventName.CLICK
        object_.eventType = eventType
        object_.area = area
        return object_
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        val object_ = makeTAObject(eventType, null)
        TmonAnalystHelper.tracking(object_)
    }

    override fun sendPageTA() {

    }

    fun makeTextViews(data:List<FlexTagTextInfo>, selectedCatNo:Long){
        removeTextViews()
        textInfos = data
        val metrics = context.resources.displayMetrics
        var width = 0
        var height = 0
        // Example with a 1080px screen, an 18px gap, a 90px main gap and 300px-wide labels. The
        // limit is 990. Label 1 sits at x 0 and width becomes 318. Label 2 sits at 318 and width
        // becomes 636. Label 3 fits because 636+300+18=954 is at most 990. Label 4 would reach
        // 1272, so it wraps to x 0 with y increased by its height plus 18.
        for((idx,info) in textInfos.withIndex()){
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val textView = inflater.inflate(inflateResourceID, null) as TextView

            textView.text = info.text
            // The id is the list index, which selectTextView uses to find this label and its info.
            // Ids therefore restart at 0 for each call.
            textView.id = idx
            textView.setOnClickListener {
                selectTextView(it)
            }
            // The label is measured before it is attached, so measuredWidth is known for the wrap
            // check below.
            textView.measure(metrics.widthPixels, metrics.heightPixels)

            if((width + textView.measuredWidth + DEFAULT_TEXT_VIEW_SIDE_GAP )> (metrics.widthPixels - DEFAULT_MAIN_VIEW_SIDE_GAP)){
                width = 0
                height += textView.measuredHeight + DEFAULT_TEXT_VIEW_SIDE_GAP
            }

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(width, height,0,0)

            textView.layoutParams = params

            width += textView.measuredWidth + DEFAULT_TEXT_VIEW_SIDE_GAP

            styleTextView(textView, info.catNo, selectedCatNo)

            addView(textView)
            textViews.add(textView)

        }
    }



    companion object {
        /**
         * These gaps are pixel values converted once from dp when the companion is first loaded.
         */
        var DEFAULT_TEXT_VIEW_SIDE_GAP = DIPManager.dp2px(6F)
        var DEFAULT_MAIN_VIEW_SIDE_GAP = DIPManager.dp2px(30F)
        var DEFAULT_HEIGHT = DIPManager.dp2px(27F)
        const val DEFAULT_WIDTH = LayoutParams.WRAP_CONTENT
    }



}
