/*
 * Builds a one-line reservation summary in code from ReservationInfoData: the first location at
 * the top left, then a trip indicator, then an optional second location, with date and traveller
 * lines stacked below. Each child's id is appended to ids, and each new view is placed RIGHT_OF or
 * BELOW the last entry (the date goes below ids[0]), so the order of additions decides the layout.
 * Sizes and colours come from loadAttributes, which every constructor calls.
 */
package com.veltevik.view.tour

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.util.TmonViewUtils

class ReservationTextView : RelativeLayout {
    constructor(context: Context): super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    /**
     * Text sizes hold dip values that are passed to setTextSize with COMPLEX_UNIT_DIP; the colours
     * are ARGB ints.
     */
    var mTextSize: Int = 0
    var mMembersTextSize: Int = 0
    var mLocationTextColor: Int = 0
    var mAirPortTextColor: Int = 0
    var mDateTextColor: Int = 0

    /**
     * Pixel values converted from 5dip and 10dip in loadAttributes.
     */
    var mPublicRightMargin: Int = 0
    var mPublicTopMargin: Int = 0

    /**
     * Holds the ids of the added children in the order they were added; the last entry is the
     * anchor for the next view.
     */
    var ids: ArrayList<Int> = arrayListOf()

    private fun loadAttributes(attrs: AttributeSet?) {
        mTextSize = 14
        mMembersTextSize = 13
        mLocationTextColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01)
        mAirPortTextColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01)
        // The date colour is never read from attributes, so it always stays the resource default.
        mDateTextColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_blue_02)
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ReservationTextAttrs, 0, 0)
            mTextSize = typedArray.getInt(R.styleable.ReservationTextAttrs_text_size, 14)
            mMembersTextSize = typedArray.getInt(R.styleable.ReservationTextAttrs_member_text_size, 13)
            mLocationTextColor = typedArray.getColor(R.styleable.ReservationTextAttrs_location_text_color, mLocationTextColor)
            mAirPortTextColor = typedArray.getColor(R.styleable.ReservationTextAttrs_airport_text_color, mAirPortTextColor)
            typedArray.recycle()
        }
        // The margins are computed after the attribute block, whether or not attrs is null.
        mPublicRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics).toInt()
        mPublicTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
    }

    /**
     * Needs at least one id already in ids, because both branches index the last entry and an
     * empty list would throw IndexOutOfBoundsException.
     */
    private fun addTripIndicator(multiLocation: Boolean, roundTrip: Boolean) {

        if (multiLocation) {
            val textView = TextView(context).also { text ->
                text.includeFontPadding = false
                text.id = TmonViewUtils.generateViewId()
                text.typeface = Typeface.DEFAULT_BOLD
                text.setTextColor(ContextCompat.getColor(text.context, R.color.ux_std_tmon_sub_black_01))
                text.text = "..."
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize.toFloat())
                text.gravity = 8
            }
            val relLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also { param ->
                param.rightMargin = mPublicRightMargin
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // Anchors to the view added last, which is the first location view when this is
                // called from createViewFromData, placing the indicator to its right with matching
                // bottoms.
                param.addRule(RelativeLayout.ALIGN_BOTTOM, ids[ids.size - 1])
                param.addRule(RelativeLayout.RIGHT_OF, ids[ids.size - 1])
            }
            // The id is recorded only after the params are built, so the params refer to the
            // previous view while later views anchor to this one.
            ids.add(textView.id)
            addView(textView, relLayoutParams)

        } else {
            val imageView = ImageView(context).also { image ->
                image.id = TmonViewUtils.generateViewId()
                // The roundTrip flag matters only here, because a multi-location trip always shows
                // the text ellipsis instead of an icon.
                image.setImageDrawable (
                    if(roundTrip) ContextCompat.getDrawable(image.context, R.drawable.air_search_rot_ic_v40)
                    else ContextCompat.getDrawable(image.context, R.drawable.air_search_one_ic_v40)
                )
            }
            val relLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also { param ->
                param.rightMargin = mPublicRightMargin
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                param.addRule(RelativeLayout.ALIGN_BOTTOM, ids[ids.size - 1])
                param.addRule(RelativeLayout.RIGHT_OF, ids[ids.size - 1])
            }
            ids.add(imageView.id)
            addView(imageView, relLayoutParams)
        }
    }

    /**
     * The LocationTextView assigns itself an id in setUpView, which callers store in ids.
     */
    private fun createLocationView(locationTitle: String, airPortTitle: String?): TextView {
        val locationView = LocationTextView(context).also { location ->
            location.setUpView(locationTitle, airPortTitle, mLocationTextColor, mAirPortTextColor, mTextSize)
        }
        return locationView
    }

    private fun addOptionView(info: String?, color: Int, targetAnchor: Int, textSize: Float) {
        // A null info adds nothing and leaves ids unchanged.
        info?.run {

            val relLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            val infoTextView = TourSearchOptionTextView(context).also {
                // setUpView fills relLayoutParams with the left, BELOW and top-margin rules and
                // sets the id before the view is added.
                it.setUpView(info, color, relLayoutParams, targetAnchor, textSize, mPublicTopMargin)
            }

            ids.add(infoTextView.id)
            addView(infoTextView, relLayoutParams)
        }

    }

    /**
     * Adds nothing at all when the first location is missing or empty; otherwise adds the views in
     * a fixed order: first location, indicator, second location, date, travellers.
     */
    fun createViewFromData(reservationData: ReservationInfoData) {

        reservationData.getFirstLocationText()?.also { text ->
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .also { param ->
                    param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    param.addRule(RelativeLayout.ALIGN_LEFT)
                    param.rightMargin = mPublicRightMargin
                }.run {
                    val locationView = createLocationView(text, reservationData.getFirstAirPortText())
                    ids.add(locationView.id)
                    addView(locationView, this)
                }

            // add trip view
            addTripIndicator(reservationData.isMultiLocation, reservationData.hasRoundTrip)

            reservationData.getSecondLocationText()?.also { text ->
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .also { param ->
                        param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        // At this point the last id is the trip indicator, so the second location
                        // sits to its right.
                        param.addRule(RelativeLayout.RIGHT_OF, ids[ids.size - 1])
                    }.run {
                        val locationView = createLocationView(text, reservationData.getSecondAirPortText())
                        ids.add(locationView.id)
                        addView(locationView, this)
                    }
            }

            // getDateInfo returns "" rather than null when there are no dates, and returning here
            // also drops the traveller line even when travellers is set.
            if (TextUtils.isEmpty(reservationData.getDateInfo())) return
            reservationData.getDateInfo().also {
                // Anchors below ids[0], the first location view, so the date line starts under the
                // row.
                addOptionView(it, mDateTextColor, ids[0], mTextSize.toFloat())
            }

            if (TextUtils.isEmpty(reservationData.travelers)) return
            reservationData.travelers.also {
                val textColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01)
                // The last id is now the date view, so the traveller line stacks beneath it in a
                // fixed colour that is not taken from attributes.
                addOptionView(it, textColor, ids[ids.size - 1], mMembersTextSize.toFloat())
            }
        }

    }
}
