/*
 * Shows a block of text on a white, scrollable screen built entirely in code, with no layout file.
 * setText can be called before or after the view exists. It always stores the text in tempText and
 * also updates textView when one is present. onCreateView then seeds its new TextView from
 * tempText, so text set early is not lost.
 */
package com.veltevik.util.developer

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veltevik.tmoncommon.util.DIPManager

class ScrollableTextFragment : Fragment() {
    /**
     * Assigned only in onCreateView and null until then, so earlier setText calls only buffer into
     * tempText.
     */
    var textView: TextView? = null
    var tempText: CharSequence = ""

    /**
     * Fragment 가 호출 되지 전에 호출 되는 경우 '현재 텍스트 값을 변경' 합니다.
     * Fragment 가 호출 되는 경우 해당 값을 이용하여 화면을 렌더링 합니다.
     *
     * @param text 텍스트 값
     */
    fun setText(text: CharSequence?) {
        // A null argument is stored and shown as empty text.
        tempText = text ?: ""
        textView?.text = text ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val scrollView = ScrollView(context)
        scrollView.setBackgroundColor(Color.WHITE)
        scrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        val textView = TextView(scrollView.context)
        textView.text = tempText
        // Ten dp converted to pixels for the current density, applied as padding on all four
        // sides.
        val value10 = DIPManager.dp2px(textView.context, 10f)
        textView.setPadding(value10, value10, value10, value10)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        scrollView.addView(textView)

        this.textView = textView
        return scrollView
    }
}
