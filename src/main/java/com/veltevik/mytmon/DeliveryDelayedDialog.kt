/*
 * Shows a dialog that tells the user how many deliveries are delayed. The content view is inflated
 * when the dialog is built, so delayedCount and the notice listener can be set before the dialog
 * is shown. onCreate then attaches that view and makes the confirm and close buttons dismiss the
 * dialog.
 */
package com.veltevik.mytmon

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.veltevik.R

import java.text.NumberFormat

class DeliveryDelayedDialog(context: Context) : AlertDialog(context, R.style.TimeStoreAlertDialog) {
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_dealyed, null, false)

    var delayedCount: Int = 0
        set(value) {
            field = value
            updateDelayCountDesc(value)
        }

    private fun updateDelayCountDesc(delayedCount: Int) {
        // The count is formatted for the default locale before it goes into the HTML string, so
        // 1234 becomes 1,234 in an English locale.
        val html = context.getString(R.string.html_desc_delivery_delayed_count, NumberFormat.getInstance().format(delayedCount))
        // If the drawable can't be loaded, the description text is left unchanged.
        ContextCompat.getDrawable(context, R.drawable.ic_info_orange)?.apply {
            // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set
            // to its intrinsic size.
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
            Html.fromHtml(html).let { spanned ->
                val s = SpannableString.valueOf(spanned)
                // the first character is replaced by the info icon
                s.setSpan(ImageSpan(this@apply, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                contentView.findViewById<TextView>(R.id.delayCountDesc).text = s
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        contentView.findViewById<View>(R.id.btnConfirm).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
    }

    fun setDisableNoticeClickListener(listener: View.OnClickListener) {
        // Runs the caller's listener first, then closes the dialog.
        contentView.findViewById<View>(R.id.disableNotice).setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
    }
}
