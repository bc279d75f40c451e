/*
 * Renders one secondary info line: setUpView sets the text, the colour and a dip text size, and
 * fills the given RelativeLayout params so the view sits at the parent's left, below targetAnchor,
 * with a top margin. The caller must then add the view with those same params.
 */
package com.veltevik.view.tour

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.veltevik.util.TmonViewUtils

class TourSearchOptionTextView : TextView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun setUpView(info: String, @ColorInt color: Int, layoutParam: RelativeLayout.LayoutParams?, targetAnchor: Int, textSize: Float, publicTopMargin: Int) {
        text = info
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        includeFontPadding = false

        // With null params no placement rules are set, and the view takes whatever params it is
        // later added with.
        layoutParam?.also { param ->
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            param.addRule(RelativeLayout.BELOW, targetAnchor)
            param.topMargin = publicTopMargin
        }

        // A generated id lets the caller record it and anchor later lines BELOW this one.
        if(id <= 0) {
            id = TmonViewUtils.generateViewId()
        }
    }
}
