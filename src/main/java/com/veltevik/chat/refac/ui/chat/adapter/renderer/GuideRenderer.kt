/*
 * Renders a guide message as an orange-lined box with a one-line title above a one-line
 * description, placed inside the template's messageFrame. createView builds and tags the two text
 * views once per row. render first lets the base class lay out the date and alignment, then hides
 * the agent info and fills the texts.
 */
package com.veltevik.chat.refac.ui.chat.adapter.renderer

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.chat.R
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import com.veltevik.tmoncommon.util.DIPManager
import javax.inject.Inject

/**
 * 기본형태가 아닌 가이드메세지 렌더링
 **/
class GuideRenderer @Inject constructor() : BaseRenderer() {
  /**
   * The views of the row being rendered: createView tags them with their names, and render looks
   * them up in holder.itemView.
   */
  private var textContent: TextView? = null
  private var textTitle: TextView? = null

  /**
   * Extra padding around the whole row, then a vertical box appended into messageFrame, so the
   * guide content shares the base row's date header and time.
   */
  override fun createView(parent: ViewGroup): View {
    return super.createView(parent).apply {
      setPadding(
        DIPManager.dp2px(context, 13f),
        DIPManager.dp2px(context, 10f),
        DIPManager.dp2px(context, 13f),
        DIPManager.dp2px(context, 12f),
      )

      findViewById<FrameLayout>(R.id.messageFrame).apply {
        addView(LinearLayout(context).apply {
          orientation = LinearLayout.VERTICAL
          setBackgroundResource(R.drawable.talk_talkbg_lined_orange_v48)
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )

          addView(TextView(context).apply {
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.ux_std_tmon_main_orange_01
              )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setLines(1)
          }.let {
            textTitle = it
            it.tag = "textTitle"
            it
          })

          addView(TextView(context).apply {
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.ux_std_tmon_sub_black_01
              )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setLines(1)
          }.apply {
            textContent = this
            tag = "textContent"
          }, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          ).apply {
            topMargin = DIPManager.dp2px(context, 4f)
          })
        })
      }
    }
  }

  override fun render(holder: RecyclerView.ViewHolder, message: TypedMessageInterface) {
    super.render(holder, message)
    // Must come after super.render, because the owner relayout may have made the name and avatar
    // visible again.
    setAgentInfoVisibility(holder, false)
    // One renderer instance serves many rows, and the fields set in createView point at the last
    // row created. Looking the views up by tag rebinds them to this holder's row.
    textTitle = holder.itemView.findViewWithTag("textTitle")
    textContent = holder.itemView.findViewWithTag("textContent")
    // For a message that is not a MessageEntity, super.render changes nothing and both texts are
    // set to null.
    textTitle?.text = (message as? MessageEntity)?.title
    textContent?.text = (message as? MessageEntity)?.description
  }
}
