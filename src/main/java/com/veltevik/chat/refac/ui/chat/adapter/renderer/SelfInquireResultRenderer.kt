/*
 * Draws a self-inquiry answer bubble. createView adds a padded vertical panel inside the base
 * view's messageFrame, holding the answer text and an empty button column. render fills in the
 * text and rebuilds one orange button for each entry parsed with Gson from the message's jsonBtns.
 * What a tap does depends on the button's buttonType. Because the renderer keeps the views it
 * built in fields, one instance serves exactly one view holder.
 */
package com.veltevik.chat.refac.ui.chat.adapter.renderer

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.veltevik.chat.R
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import com.veltevik.chat.refac.ui.inquire.model.InquireResultModel
import com.veltevik.tmoncommon.util.DIPManager
import javax.inject.Inject

/**
 * 셀프 문의의 자동 답변: 답변 글과 그 아래의 버튼들(REDIRECT 페이지 열기, CALL 전화 걸기, FAQ 답변 보기).
 * 버튼은 메시지의 jsonBtns에 JSON으로 있고, 메시지가 꺼지면(isEnabled) 누를 수 없다.
 */
class SelfInquireResultRenderer @Inject constructor() : BaseRenderer() {
  /**
   * Set by createView and reused by every render on the same holder.
   */
  private var textContent: TextView? = null
  private var buttonContainer: LinearLayout? = null

  override fun createView(parent: ViewGroup): View {
    return super.createView(parent).apply {
      findViewById<FrameLayout>(R.id.messageFrame).addView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = DIPManager.dp2px(context, 10f)
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
          setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
          setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
          textContent = this
        })
        addView(LinearLayout(context).apply {
          orientation = LinearLayout.VERTICAL
          buttonContainer = this
        })
      })
    }
  }

  override fun render(holder: RecyclerView.ViewHolder, message: TypedMessageInterface) {
    super.render(holder, message)
    // If the message is not a MessageEntity, the text becomes null, the button column is emptied
    // and no buttons are added.
    val entity = message as? MessageEntity
    textContent?.text = entity?.message
    val container = buttonContainer ?: return
    // Recycled holders still carry the previous message's buttons, so the column is cleared on
    // every bind.
    container.removeAllViews()
    // A missing jsonBtns, or JSON that parses to null, leaves the column empty.
    val buttons = entity?.jsonBtns?.let { Gson().fromJson(it, Array<InquireResultModel.ResultButton>::class.java) } ?: return
    buttons.forEach { button ->
      container.addView(TextView(container.context).apply {
        text = button.buttonTitle
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
        setBackgroundResource(R.drawable.talk_talkbg_lined_orange_v48)
        val padding = DIPManager.dp2px(context, 8f)
        setPadding(padding, padding, padding, padding)
        // A disabled button ignores taps, so an answer whose message is switched off still shows
        // its buttons, but they do nothing.
        isEnabled = entity.isEnabled
        setOnClickListener { onButtonClick(it, button) }
      }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Every button, including the first, gets a 6dp gap above it, which also separates the
        // first one from the answer text.
        topMargin = DIPManager.dp2px(container.context, 6f)
      })
    }
  }

  private fun onButtonClick(view: View, button: InquireResultModel.ResultButton) {
    val context = view.context
    when (button.buttonType) {
      // A null redirectUrl makes the tap do nothing.
      InquireResultModel.REDIRECT -> button.redirectUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
      // Only the first number is used, and a null or empty list does nothing. ACTION_DIAL opens
      // the dialer with the number filled in but does not place the call.
      InquireResultModel.CALL -> button.phoneNumberList?.firstOrNull()?.let { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
      // The OK button has no listener and only closes the dialog. A buttonType that matches no
      // branch makes the tap do nothing.
      InquireResultModel.FAQ -> AlertDialog.Builder(context)
        .setTitle(button.faqTitle)
        .setMessage(button.faqContent)
        .setPositiveButton(android.R.string.ok, null)
        .show()
    }
  }
}
