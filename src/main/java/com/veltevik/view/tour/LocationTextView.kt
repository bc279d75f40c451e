/*
 * Shows a location name, shortened to a length limit, optionally followed by an upper-cased
 * airport label that Tour.createColorSpan tints with the airport colour. Constructors that receive
 * attributes read the text size and two colours from the ReservationTextAttrs styleable into
 * private fields. The first setUpView overload draws on those fields, while the second takes the
 * colours and size from the caller and allows twice the length. Both overloads set the text and a
 * dip text size, and give the view a generated id when it has none, so RelativeLayout rules
 * elsewhere can anchor to it.
 */
package com.veltevik.view.tour

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.tour.Tour
import com.veltevik.util.TmonViewUtils

import java.util.Locale

class LocationTextView : TextView {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    private var textSize: Int = 0
    private var locationColor: Int = 0
    private var airportColor: Int = 0
    private val maxLength = 10

    /**
     * Null becomes an empty string; a longer string keeps limitSize - 1 characters plus "...",
     * e.g. a 12-character name with limit 10 becomes 9 characters followed by "...".
     */
    private fun truncate(target: String?, limitSize: Int = maxLength): String {
        return target?.let { str ->
            if (str.length > limitSize) {
                str.substring(0, limitSize - 1) + "..."
            } else {
                str
            }
        } ?: ""
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // The colour values set here are resource defaults and survive when the styled attributes
        // omit those entries.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
        locationColor = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01)
        airportColor = ContextCompat.getColor(context, R.color.tmon_orange)
        attrs?.let {
            // Reads the attributes straight from the AttributeSet with no default style; the
            // TypedArray is recycled once the three values are copied out.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ReservationTextAttrs, 0, 0)
            textSize = typedArray.getInt(R.styleable.ReservationTextAttrs_text_size, 14)
            locationColor = typedArray.getColor(R.styleable.ReservationTextAttrs_location_text_color, locationColor)
            airportColor = typedArray.getColor(R.styleable.ReservationTextAttrs_airport_text_color, airportColor)
            typedArray.recycle()
        }
    }

    fun setUpView(locationTitle: String, airPortTitle: String?, color: ColorStateList?) {
        // A caller-supplied ColorStateList wins; otherwise the colour loaded from attributes is
        // used.
        color?.let { setTextColor(it) } ?: setTextColor(locationColor)
        includeFontPadding = false
        val spannableString = truncate(locationTitle).let { truncateLocationTitle ->
            if (!TextUtils.isEmpty(airPortTitle)) {
                // For example "Seoul" with "icn" gives "Seoul ICN", with " ICN" as the part handed
                // over for colouring; upper-casing follows the default locale.
                val localTitle = "$truncateLocationTitle ${airPortTitle?.uppercase(Locale.getDefault())}"
                val localSpanTitle = " ${airPortTitle?.uppercase(Locale.getDefault())}"

                Tour.createColorSpan(localTitle, localSpanTitle, airportColor)
            } else SpannableString(truncateLocationTitle)

        }

        text = spannableString
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())

        // An unset id (View.NO_ID is -1) is replaced, so sibling layout rules and the parent's id
        // list can refer to this view.
        if(id <= 0) {
            id = TmonViewUtils.generateViewId()
        }
    }

    /**
     * Used by ReservationTextView; it ignores the stored fields, and allows names up to maxLength
     * * 2 (20) characters before truncating.
     */
    fun setUpView(locationTitle: String, airPortTitle: String?, @ColorInt locationColor: Int, @ColorInt airportColor: Int, textSize: Int) {
        setTextColor(locationColor)
        includeFontPadding = false

        val spannableString = truncate(locationTitle, maxLength * 2).let { truncateLocationTitle ->
            if (!TextUtils.isEmpty(airPortTitle)) {
                val localTitle = "$truncateLocationTitle ${airPortTitle?.uppercase(Locale.getDefault())}"
                val localSpanTitle = " ${airPortTitle?.uppercase(Locale.getDefault())}"

                Tour.createColorSpan(localTitle, localSpanTitle, airportColor)
            } else SpannableString(truncateLocationTitle)

        }

        text = spannableString
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())

        if(id <= 0) {
            id = TmonViewUtils.generateViewId()
        }
    }
}
