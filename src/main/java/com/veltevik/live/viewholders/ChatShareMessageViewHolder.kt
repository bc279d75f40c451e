/*
 * Binds a chat row that announces a shared proof image. The image view gets the message's image
 * URL through Glide, and the text view gets the sender's name in bold followed by a localized
 * message. onBind runs the base bind first, then loads or clears the image, then builds the text.
 */
package com.veltevik.live.viewholders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.DecodeFormat
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.live.data.model.ChatMessage
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter

class ChatShareMessageViewHolder(itemView: View): BaseRecyclerViewAdapter.BaseViewHolder<ChatMessage>(itemView) {
    companion object {
        const val TYPE = 3
    }

    private var mMessage: TextView = itemView.findViewById(R.id.live_chat_user_message)
    private var mShareImage: ImageView = itemView.findViewById(R.id.live_share_img)

    override fun onBind(item: ChatMessage) {
        super.onBind(item)

        // A null shareImgUrl starts no load and clears the view, so a recycled view does not keep
        // the image from its previous bind.
        item.shareImgUrl?.let {
            GlideApp.with(context)
                .load(it)
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .into(mShareImage)
        } ?: GlideApp.with(context).clear(mShareImage)
        mMessage.text = generateMessage(item.username)
    }

    private fun generateMessage(userName: String?): SpannableString {
        // A null or empty username returns an empty span, so the row shows no text at all rather
        // than the localized message without a name.
        val validUserName = if (userName.isNullOrEmpty()) return SpannableString("") else userName

        val message = "$validUserName ${context.getString(R.string.live_share_proof_msg_text)}"
        val spannable = SpannableString(message)

        // Only the name is bold: for "kim" the span covers characters 0 to 3, and the space plus
        // the localized text stay regular.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, validUserName.length, 0)

        return spannable
    }
}
