/*
 * Draws one row of a time-store timeline: a dot, plus an optional text label, with two size
 * presets. setData unwraps a Parameters item and resets the dot to gray. It then branches on the
 * row's positionType. FIXED rows show mainTitle beside a green dot. BASIC rows show viewTime only
 * for section headers or off-the-hour times, and turn the dot orange when isNow. PREVW rows show
 * the preview title only for section headers. Each shown branch ends by calling applySectionStyle,
 * which resizes the dot and the row and shifts the label container.
 */
package com.veltevik.home.timestore.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.TimeStorePositionType
import com.veltevik.tmoncommon.util.DIPManager

class TimeStoreTimeLineZoneHolder(itemView: View): ItemViewHolder(itemView) {
    val timeContainer: LinearLayout by lazy { itemView.findViewById(R.id.time_container) }
    val timeDot: ImageView by lazy { itemView.findViewById(R.id.time_dot) }
    val timeText: TextView by lazy { itemView.findViewById(R.id.time_text) }

    fun applySectionStyle(isSectionHeader: Boolean) {
        // Both casts assume the container's parent is a FrameLayout and the dot's parent is a
        // LinearLayout; any other parent throws ClassCastException here.
        val containerParams = timeContainer.layoutParams as FrameLayout.LayoutParams
        val dotParams = timeDot.layoutParams as LinearLayout.LayoutParams

        if (isSectionHeader) {
            // 섹션 헤더: 큰 점, 높은 행
            dotParams.width = DIPManager.dp2px(itemView.context, 10f)
            dotParams.height = DIPManager.dp2px(itemView.context, 10f)
            containerParams.leftMargin = DIPManager.dp2px(itemView.context, 9f)
            containerParams.topMargin = DIPManager.dp2px(itemView.context, 28f)
            // The header preset makes the row 64dp tall, against 38dp for regular rows.
            itemView.layoutParams.height = DIPManager.dp2px(itemView.context, 64f)
        } else {
            // 일반 항목: 작은 점, 낮은 행
            dotParams.width = DIPManager.dp2px(itemView.context, 8f)
            dotParams.height = DIPManager.dp2px(itemView.context, 8f)
            containerParams.leftMargin = DIPManager.dp2px(itemView.context, 10f)
            containerParams.topMargin = DIPManager.dp2px(itemView.context, 20f)
            itemView.layoutParams.height = DIPManager.dp2px(itemView.context, 38f)
        }
        // Assigning the edited params back triggers a layout request, so the new sizes and margins
        // take effect on the recycled view.
        timeDot.layoutParams = dotParams
        timeContainer.layoutParams = containerParams
    }

    class Creator: HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_timeline_zone_view, parent, false)
            return TimeStoreTimeLineZoneHolder(view)
        }
    }

    override fun setData(item: Item<*>) {
        // Items whose data is not Parameters are skipped, so the view keeps its previous binding.
        val parameters = item.data as? Parameters ?: return
        val data = parameters.data
        // The dot is reset to gray first because holders are reused; only FIXED rows and BASIC
        // rows with isNow override it.
        timeDot.setImageResource(R.drawable.bg_oval_gray03)

        // When data is null, no branch matches: the dot stays gray, and the label and row size
        // keep whatever the last binding set.
        when (data?.positionType) {
            TimeStorePositionType.FIXED.type -> {
                // 고정 텍스트
                timeDot.setImageResource(R.drawable.bg_oval_green)
                applySectionStyle(true)
                timeText.visibility = View.VISIBLE
                timeText.text = data.mainTitle
                timeText.textSize = 16f
            }
            TimeStorePositionType.BASIC.type -> {
                // 기본 타임라인 항목
                if (data.isNow) {
                    timeDot.setImageResource(R.drawable.bg_oval_orange)
                }
                // 섹션 헤더이거나 정각이 아닌 시간이면 시간 표시
                val isSectionHeader = data.isSectionHeader || (data.viewTime?.split(":")?.last() != "00")

                if (isSectionHeader) {
                    timeText.visibility = View.VISIBLE
                    timeText.text = data.viewTime
                    timeText.textSize = 18f
                } else {
                    timeText.visibility = View.GONE
                }
                applySectionStyle(isSectionHeader)
            }

            // PREVW rows never change the dot, so it stays gray.
            TimeStorePositionType.PREVW.type -> {
                // 미리 보기 제목 표시
                if (data.isSectionHeader) {
                    timeText.visibility = View.VISIBLE
                    timeText.text = parameters.previewTitle
                    timeText.textSize = 16f
                    applySectionStyle(true)
                } else {
                    timeText.visibility = View.GONE
                    applySectionStyle(false)
                }
            }

            else -> {}
        }
    }

    /**
     * Parameters wraps the row data and preview title, and forwards every ISectionPositionData
     * member to sectionPositionData.
     */
    data class Parameters(val data: TimeStoreItemData?, val previewTitle: String?, val sectionPositionData: ISectionPositionData): ISectionPositionData by sectionPositionData
}
