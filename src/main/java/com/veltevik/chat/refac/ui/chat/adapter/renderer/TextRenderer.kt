/*
 * Puts one padded 14dp text view into the base view's messageFrame when the view is created. On
 * each bind it writes the message text into that view and then sets or clears the outline
 * background.
 */
package com.veltevik.chat.refac.ui.chat.adapter.renderer

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.chat.R
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import com.veltevik.tmoncommon.util.DIPManager
import javax.inject.Inject

/**
 * 글 말풍선 렌더링. 내 말풍선은 주황 테두리로 상담원 것과 구분한다.
 */
class TextRenderer @Inject constructor() : BaseRenderer() {
  override fun createView(parent: ViewGroup): View {
    return super.createView(parent).apply {
      // render finds this view as child 0 of messageFrame, so it must stay the frame's first
      // child.
      findViewById<FrameLayout>(R.id.messageFrame).addView(TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val padding = DIPManager.dp2px(context, 10f)
        setPadding(padding, padding, padding, padding)
      })
    }
  }

  override fun render(holder: RecyclerView.ViewHolder, message: TypedMessageInterface) {
    super.render(holder, message)
    // A message that is not a MessageEntity gives null here, which empties the text and removes
    // the background.
    val entity = message as? MessageEntity
    (holder.itemView.findViewById<FrameLayout>(R.id.messageFrame).getChildAt(0) as TextView).apply {
      text = entity?.message
      // The else branch clears the background because a recycled view may still carry the outline
      // from an earlier message.
      if (entity?.isOwnerMe == true) setBackgroundResource(R.drawable.talk_talkbg_lined_orange_v48) else background = null
    }
  }
}
