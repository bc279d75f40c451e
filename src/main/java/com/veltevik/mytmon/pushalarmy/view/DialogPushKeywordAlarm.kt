/*
 * A plain Android dialog that shows a caller-supplied keyword alarm message with a confirm button,
 * an optional retry button and a close button. onCreate inflates the layout, wires the clicks,
 * sets the message text and picks the button layout from isRetry. Each button tells the optional
 * popupDismissListener Confirm or Cancel and then dismisses.
 */
package com.veltevik.mytmon.pushalarmy.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.veltevik.R
import com.veltevik.common.interfaces.dialog.PopupDismissListener

class DialogPushKeywordAlarm(context: Context, message: String) :
    AppCompatDialog(context, R.style.NoTitleShareTheme) {
    /**
     * Read only in onCreate, so set it before the dialog is first shown. When true, the retry
     * button is visible and the confirm button reads as register.
     */
    var isRetry = false
    var popupDismissListener: PopupDismissListener? = null
    val message = message

    /**
     * Each lookup runs on first access and its result is cached, so first access must come after
     * setContentView. Otherwise a null found earlier would stay.
     */
    private val messageViewLazy = lazy { findViewById<TextView>(R.id.tv_message) }
    private val confirmButtonLazy = lazy { findViewById<TextView>(R.id.btn_confirm) }
    private val retryButtonLazy = lazy { findViewById<TextView>(R.id.btn_retry) }

    val tvMessage: TextView?
        get() = messageViewLazy.value
    val btnConfirm: TextView?
        get() = confirmButtonLazy.value
    val btnRetry: TextView?
        get() = retryButtonLazy.value


    private fun onConfirmClick(view: View?) {
        popupDismissListener?.onDismiss(PopupDismissListener.Status.Confirm)
        dismiss()
    }

    /**
     * The retry button reports Cancel, not a separate status, so listeners cannot tell retry from
     * close.
     */
    private fun onCancelClick(view: View?) {
        popupDismissListener?.onDismiss(PopupDismissListener.Status.Cancel)
        dismiss()
    }

    private fun onCloseClick(view: View?) {
        popupDismissListener?.onDismiss(PopupDismissListener.Status.Cancel)
        dismiss()
    }

    /**
     * Calling it again replaces each button's listener instead of adding a second one.
     */
    public fun bindClickListeners() {
        btnConfirm?.setOnClickListener { onConfirmClick(it) }
        btnRetry?.setOnClickListener { onCancelClick(it) }
        findViewById<View>(R.id.btn_close)?.setOnClickListener { onCloseClick(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before bindClickListeners and the lazy view getters, which look up views inside
        // this layout.
        setContentView(R.layout.alarm_keyword_alert_dialog)
        bindClickListeners()

        tvMessage?.text = message

        if (isRetry) {
            btnRetry?.visibility = View.VISIBLE
            btnConfirm?.text = context.getString(R.string.register)
        } else {
            btnRetry?.visibility = View.GONE
            btnConfirm?.text = context.getString(R.string.button_confirm)
        }


    }


}
