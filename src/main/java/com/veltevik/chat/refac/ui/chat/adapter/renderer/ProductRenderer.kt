/*
 * Renders a deal or order card inside the template's messageFrame: a fixed-width 220dp box holding
 * an 80dp image, a title of up to two lines, a description line and a price line. createView
 * builds the card once per row and tags each view. render re-finds the views by tag, because this
 * single renderer's fields are shared across rows. It then chooses content based on whether the
 * message is a group order (isSuperMartGroupOrder) and on which order fields are present.
 */
package com.veltevik.chat.refac.ui.chat.adapter.renderer

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.veltevik.chat.R
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import com.veltevik.tmoncommon.util.DIPManager
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * 거래내역 뷰 템플릿(imgDeal, description) 렌더링
 **/
class ProductRenderer @Inject constructor() : BaseRenderer() {
  /**
   * The views of the row being rendered: createView tags them with their names, and render looks
   * them up in holder.itemView.
   */
  private var imgDeal: ImageView? = null
  private var textDesc: TextView? = null
  private var textPrice: TextView? = null
  private var textTitle: TextView? = null
  /**
   * Formatters kept as fields so every render on this renderer reuses the same instances.
   */
  private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
  private val currencyDecimalFormat = DecimalFormat("#,###")

  override fun createView(parent: ViewGroup): View {
    return super.createView(parent).apply view@{
      findViewById<FrameLayout>(R.id.messageFrame).apply {

        addView(LinearLayout(context).apply {
          setPadding(
            DIPManager.dp2px(context, 12f),
            DIPManager.dp2px(context, 13f),
            DIPManager.dp2px(context, 12f),
            DIPManager.dp2px(context, 11f)
          )
          setBackgroundResource(R.drawable.talk_talkbg_lined_orange_v48)
          layoutParams = ViewGroup.LayoutParams(
            DIPManager.dp2px(context, 220f),
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          orientation = LinearLayout.VERTICAL

          addView(ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
          }.also { imgDeal = it; it.tag = "imgDeal" }, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DIPManager.dp2px(context, 80f)
          ))

          addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.ux_std_tmon_sub_black_01
              )
            )
            maxLines = 2
          }.also { textTitle = it; it.tag = "textTitle" }, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          ).apply {
            topMargin = DIPManager.dp2px(context, 14f)
          })

          addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.ux_std_tmon_sub_gray_03
              )
            )
          }.also { textDesc = it; it.tag = "textDesc" }, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          ).apply {
            topMargin = DIPManager.dp2px(context, 5f)
          })

          addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(
              ContextCompat.getColor(
                context,
                R.color.ux_std_tmon_main_orange_01
              )
            )
            maxLines = 1
          }.also { textPrice = it; it.tag = "textPrice" }, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          ).apply {
            topMargin = DIPManager.dp2px(context, 5f)
          })

        }, ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
          // Copies the inflated row's left, right and bottom margins onto the card and sets its
          // top to 5dp. Each margin falls back to 0 when the row's params are not margin params.
          setMargins(
            (this@view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            DIPManager.dp2px(context, 5f),
            (this@view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (this@view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
          )
        })
      }
    }
  }

  override fun render(holder: RecyclerView.ViewHolder, message: TypedMessageInterface) {
    super.render(holder, message)
    // Rebinds the fields to this holder's views, since the ones captured in createView belong to
    // the last row created.
    imgDeal = holder.itemView.findViewWithTag("imgDeal")
    textTitle = holder.itemView.findViewWithTag("textTitle")
    textDesc = holder.itemView.findViewWithTag("textDesc")
    textPrice = holder.itemView.findViewWithTag("textPrice")
    val entity = message as? MessageEntity
    // A group order with no image URL shows a bundled drawable. Every other case loads imgUrl
    // through Glide with a center-crop transform.
    if (entity != null && entity.isSuperMartGroupOrder && entity.imgUrl == null) {
      imgDeal?.setImageResource(R.drawable.talk_supermart_img)
    } else {
      // If the image view is missing, render stops here and the texts are left as they were.
      imgDeal ?: return
      Glide.with(imgDeal!!)
        .load(entity?.imgUrl)
        .apply(RequestOptions.centerCropTransform())
        .into(imgDeal ?: return)
    }

    textTitle?.apply {
      // Group orders hide the title, but its text is still set.
      visibility = if (entity != null && entity.isSuperMartGroupOrder) View.GONE else View.VISIBLE
    }?.text = entity?.title

    // Group orders show options as the description and never show a price.
    if (entity != null && entity.isSuperMartGroupOrder) {
      textDesc?.apply {
        visibility = View.VISIBLE
        text = entity.options
      }

      textPrice?.apply {
        visibility = View.GONE
      }
    } else {
      val orderDate = entity?.orderDate
      textDesc?.apply {
        // An order date at epoch time 0 is treated like a missing date, and the description stays
        // hidden.
        visibility = if (orderDate != null && orderDate.time != 0L) View.VISIBLE else View.GONE
      }

      if (textDesc?.visibility == View.VISIBLE) {
        textDesc?.text = dateFormat.format(orderDate)
      }

      val orderState = entity?.orderState
      // With no order state, the price line shows the price grouped in thousands through the
      // price_with_won string; for example, 12500 becomes "12,500". A null price hides the line.
      if (orderState.isNullOrEmpty()) {
        textPrice?.apply {
          visibility =
            if (entity?.price?.toInt() != null) View.VISIBLE else View.GONE
        }

        if (textPrice?.visibility == View.VISIBLE) {
          textPrice?.text =
            textPrice?.context?.getString(
              R.string.price_with_won,
              currencyDecimalFormat.format(entity?.price?.toInt())
            )
        }

      } else {
        // A non-empty order state takes the price line's place as plain text.
        textPrice?.visibility = View.VISIBLE
        textPrice?.text = orderState
      }
    }
  }
}
