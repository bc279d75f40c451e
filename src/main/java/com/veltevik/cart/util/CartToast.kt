package com.veltevik.cart.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.android.volley.NoConnectionError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.tmoncommon.types.AddCartResult

/**
 * The answers to adding to the cart: a short popup toast on success, and on failure the server's
 * message in a dialog (an Activity that is not finishing) or a short toast.
 */
object CartToast {

    /**
     * The cart popup; with [hasFailedItems] it also tells that some of the items were not added.
     */
    @JvmStatic
    fun showResultForMessage(context: Context, result: AddCartResult?, hasFailedItems: Boolean) {
        if (isSuccess(result)) {
            val popupView = LayoutInflater.from(context).inflate(R.layout.cart_popup_layout, null)
            val bundleDeliveryText = TmonApp.getApp()?.bundleDeliveryText
            if (!TextUtils.isEmpty(bundleDeliveryText)) {
                popupView.findViewById<TextView>(R.id.mart_bundle_delivery_text).text = bundleDeliveryText
            }
            popupView.findViewById<View>(R.id.mart_deal_popup_fail_msg).visibility =
                if (hasFailedItems) View.VISIBLE else View.GONE
            showPopup(context, popupView)
        } else {
            showFailure(context, result)
        }
    }

    /**
     * The popup of [layoutId] (a layout with the text views R.id.text and R.id.sub_text) showing
     * the server's message of a successful add.
     */
    @JvmStatic
    fun showResultWithLayoutId(context: Context, result: AddCartResult?, layoutId: Int) {
        if (isSuccess(result)) {
            val popupView = LayoutInflater.from(context).inflate(layoutId, null)
            val message = result?.resultData?.buyMessage
            if (!TextUtils.isEmpty(message)) {
                popupView.findViewById<TextView>(R.id.text)?.text = message
            }
            showPopup(context, popupView)
        } else {
            showFailure(context, result)
        }
    }

    /**
     * A null exception shows nothing; no connection shows the network message, any other the
     * exception's message (only to an Activity) or the generic failure.
     */
    @JvmStatic
    fun showExceptionForMessage(context: Context, exception: Exception?) {
        if (exception == null) return
        when {
            exception is NoConnectionError ->
                showMessageDialog(context, context.getString(R.string.network_error_message_secondline))
            exception.message != null -> {
                if (!TextUtils.isEmpty(exception.message) && context is Activity) {
                    showMessageDialog(context, exception.message!!)
                } else {
                    showMessageDialog(context, context.getString(R.string.mart_add_cart_fail))
                }
            }
            else -> showMessageDialog(context, context.getString(R.string.mart_add_cart_fail))
        }
    }

    /**
     * The lowest price comparison's description, shown only on an Activity and only when there is one.
     */
    @JvmStatic
    fun showPriceCompareDesc(context: Context, desc: String?) {
        if (!TextUtils.isEmpty(desc) && context is Activity) {
            val toast = Toast(context)
            toast.view = LayoutInflater.from(context).inflate(R.layout.mart_popup_layout, null, false)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.setText(desc)
            toast.show()
        }
    }

    private fun isSuccess(result: AddCartResult?) = result?.resultData?.isBuySuccess == true

    private fun showFailure(context: Context, result: AddCartResult?) {
        val message = result?.exceptionMessage
        if (!TextUtils.isEmpty(message) && context is Activity) {
            showMessageDialog(context, message!!)
        } else {
            Toast.makeText(context, R.string.mart_add_cart_fail, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPopup(context: Context, popupView: View) {
        Toast(context).apply {
            view = popupView
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            duration = Toast.LENGTH_SHORT
        }.show()
    }

    private fun showMessageDialog(context: Context, message: String) {
        if (context is Activity && !context.isFinishing) {
            AlertDialog.Builder(context).setTitle("알림").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
