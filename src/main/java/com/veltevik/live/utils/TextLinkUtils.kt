package com.veltevik.live.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import com.veltevik.live.widget.OnLinkClickListener

/** Makes the web links and e-mail addresses in a text tappable. */
object TextLinkUtils {
    const val LINK_TYPE_WEB = 0
    const val LINK_TYPE_EMAIL = 1

    /**
     * A tap on a link tells the listener the link's kind (LINK_TYPE_WEB or LINK_TYPE_EMAIL) and its
     * text. A null text gives an empty one. The text view needs a link movement method or
     * TextViewLinkTouchListener for the taps to arrive.
     */
    @JvmStatic
    fun makeLinkText(text: String?, listener: OnLinkClickListener?): CharSequence {
        val spannable = SpannableString(text ?: "")
        addLinks(spannable, LINK_TYPE_EMAIL, listener)
        addLinks(spannable, LINK_TYPE_WEB, listener)
        return spannable
    }

    private fun addLinks(spannable: SpannableString, type: Int, listener: OnLinkClickListener?) {
        val pattern = if (type == LINK_TYPE_EMAIL) Patterns.EMAIL_ADDRESS else Patterns.WEB_URL
        val matcher = pattern.matcher(spannable)
        while (matcher.find()) {
            // A part of an e-mail address already linked is not linked again as a web address.
            if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan::class.java).isNotEmpty()) continue
            val link = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onLinkClick(type, link)
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
