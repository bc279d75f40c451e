/*
 * Binds a chat row inflated from message_template. It shows or hides the day header, places the
 * bubble and time on the end side for own messages or the start side for agent messages, and sets
 * the row's top and bottom margins. Most of these choices compare the row with the item before it,
 * read from the SortedList under "items" in options, so options must be assigned before the first
 * render. Subclasses add their content into messageFrame in createView and call super.render
 * before filling it.
 */
package com.veltevik.chat.refac.ui.chat.adapter.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.veltevik.chat.R
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import com.veltevik.tmoncommon.util.DIPManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 아이템을 기본형태(message_template)로 렌더링 하는 Renderer
 */
abstract class BaseRenderer {
  /**
   * Reading this lateinit property before it is assigned throws. If "items" is missing or is not a
   * SortedList, the row is treated as having no previous item and as not being the last.
   */
  lateinit var options: Map<String, Any>
  open fun render(holder: RecyclerView.ViewHolder, message: TypedMessageInterface) {
    message as? MessageEntity ?: return
    renderDefault(holder, message)
  }

  open fun createView(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context)
      .inflate(R.layout.message_template, parent, false)
  }

  fun previousItem(holder: RecyclerView.ViewHolder): MessageEntity? {
    if (holder.adapterPosition == 0) {
      return null
    }

    val items = options["items"] as? SortedList<*> ?: return null
    // A previous item that is not a MessageEntity becomes null, and callers treat that like having
    // no previous message.
    return items[holder.adapterPosition - 1] as? MessageEntity
  }

  /**
   * Returns the year and day of year combined, or -1 when there is no message or date, so two undated messages
   * compare equal.
   */
  private fun messageDayOfYear(msg: MessageEntity?): Int {
    Calendar.getInstance().run {
      if (msg == null || msg.date == null) {
        return -1
      }
      time = msg.date!!
      // Day of year is at most 366, so multiplying the year by 1000 keeps days of different years
      // apart: day 45 of year Y gives Y*1000+45.
      return get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR)
    }
  }

  private fun renderDefault(holder: RecyclerView.ViewHolder, msg: MessageEntity) {
    val previousItem = previousItem(holder)
    // For example, two messages on day 45 of the same year give equal keys, so the second one
    // hides its header. If both messages have no date, both keys are -1 and the header is hidden
    // as well.
    val shouldHideDate = holder.getAdapterPosition() != 0
        && messageDayOfYear(msg) == messageDayOfYear(previousItem)
    holder.itemView.findViewById<LinearLayout?>(R.id.textDateHorizonContainer)?.apply {
      visibility = if (shouldHideDate) View.GONE else View.VISIBLE
    }

    holder.itemView.findViewById<TextView>(R.id.textDateHorizon)?.apply {
      text = SimpleDateFormat("yyyy년 MM월 dd일 E요일", Locale.getDefault()).format(msg.date)
    }

    relayoutByMessageOwner(holder, msg, previousItem)

    addBottomMarginIfLastItem(holder)

    holder.itemView.findViewById<TextView>(R.id.textDate)
      ?.text = SimpleDateFormat("aa hh:mm", Locale.getDefault()).format(msg.date)
  }

  private fun relayoutByMessageOwner(
    holder: RecyclerView.ViewHolder,
    msg: MessageEntity,
    previousItem: MessageEntity?
  ) {
    val messageFrame = holder.itemView.findViewById<View>(R.id.messageFrame)
    val messageFrameLayoutParams = messageFrame?.layoutParams as? ConstraintLayout.LayoutParams
    val textDate = holder.itemView.findViewById<View>(R.id.textDate)
    val textDateLayoutParams = textDate?.layoutParams as? ConstraintLayout.LayoutParams
    val layoutParam = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams

    // Rows are recycled, so each branch sets every constraint the other branch sets and clears the
    // unused ones with -1, ConstraintLayout's unset value. A field left unset would keep the
    // alignment of the message last bound to this view.
    if (msg.isOwnerMe) {
      messageFrameLayoutParams?.endToStart = -1
      messageFrameLayoutParams?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      messageFrameLayoutParams?.startToStart = R.id.messageFrameGuidelineMe
      messageFrameLayoutParams?.horizontalBias = 1f
      textDateLayoutParams?.startToEnd = -1
      textDateLayoutParams?.endToStart = R.id.messageFrame
      setAgentInfoVisibility(holder, false)
      messageFrameLayoutParams?.topMargin = DIPManager.dp2px(holder.itemView.context, 0f)

      // Consecutive own messages sit 5dp apart. The first own message after an agent message, or
      // with no previous item, gets 15dp.
      if (previousItem != null && previousItem.isOwnerMe) {
        layoutParam?.topMargin = DIPManager.dp2px(holder.itemView.context, 5f)
      } else {
        layoutParam?.topMargin = DIPManager.dp2px(holder.itemView.context, 15f)
      }

    } else {
      messageFrameLayoutParams?.endToStart = R.id.messageFrameGuidelineAgent
      messageFrameLayoutParams?.endToEnd = -1
      messageFrameLayoutParams?.startToStart = R.id.textAgentName
      messageFrameLayoutParams?.horizontalBias = 0f
      textDateLayoutParams?.startToEnd = R.id.messageFrame
      textDateLayoutParams?.endToStart = -1

      val hide = shouldHideAgentInfo(msg, previousItem)
      setAgentInfoVisibility(holder, !hide)

      // When the name is shown, the row starts a new group with 15dp above it and the bubble 2dp
      // below the name. When the name is hidden, the row continues the agent group at 5dp, except
      // directly after an own message, where it gets 15dp.
      if (!hide) {
        layoutParam?.topMargin = DIPManager.dp2px(holder.itemView.context, 15f)
        messageFrameLayoutParams?.topMargin = DIPManager.dp2px(holder.itemView.context, 2f)
      } else {
        if (previousItem != null && previousItem.isOwnerMe) {
          layoutParam?.topMargin = DIPManager.dp2px(holder.itemView.context, 15f)
        } else {
          layoutParam?.topMargin = DIPManager.dp2px(holder.itemView.context, 5f)
        }
        messageFrameLayoutParams?.topMargin = DIPManager.dp2px(holder.itemView.context, 0f)
      }

    }
  }

  // 내꺼가 아닌경우에만이 진입점
  // 이전 메시지와 작성자가 같고 날짜와 시·분이 같으면 상담원 정보를 표시하지 않는다.
  private fun shouldHideAgentInfo(
    current: MessageEntity?,
    prev: MessageEntity?
  ): Boolean {
    // With no previous message, null is compared against false here, so the agent info is shown.
    if (current?.isOwnerMe != prev?.isOwnerMe) {
      return false
    }

    val previousTime = Calendar.getInstance().apply { time = prev?.date ?: return false }
    val currentTime = Calendar.getInstance().apply { time = current?.date ?: return false }
    // Equal date, hour and minute puts the message under the previous agent's name and avatar. A missing
    // date on either side has already returned false.
    if (previousTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR) &&
      previousTime.get(Calendar.DAY_OF_YEAR) == currentTime.get(Calendar.DAY_OF_YEAR) &&
      previousTime.get(Calendar.MINUTE) == currentTime.get(Calendar.MINUTE) &&
      previousTime.get(Calendar.HOUR_OF_DAY) == currentTime.get(Calendar.HOUR_OF_DAY)
    ) {
      return true
    }
    return false
  }

  private fun addBottomMarginIfLastItem(holder: RecyclerView.ViewHolder) {
    val layoutParam = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
    val items = options["items"] as? SortedList<*>
    // With 10 items the last position is 9, and only that row gets the 15dp margin. Every other
    // row is reset to 0, so a recycled former last row loses its margin.
    if (items?.size()?.minus(1) == holder.adapterPosition) {
      layoutParam?.bottomMargin = DIPManager.dp2px(holder.itemView.context, 15f)
    } else {
      layoutParam?.bottomMargin = 0
    }
  }

  fun setAgentInfoVisibility(holder: RecyclerView.ViewHolder, isVisible: Boolean) {
    holder.itemView.findViewById<View>(R.id.textAgentName)?.apply {
      visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    holder.itemView.findViewById<View?>(R.id.imgAvatar)?.apply {
      // Both views follow the same flag, but the name collapses with GONE while the avatar turns
      // INVISIBLE and keeps its space.
      visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
  }
}
