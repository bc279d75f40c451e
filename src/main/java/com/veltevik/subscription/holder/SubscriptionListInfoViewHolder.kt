package com.veltevik.subscription.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import com.veltevik.databinding.ItemSubscriptionListInfoBinding
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem

/**
 * 구독관리 상세정보 항목을 관리하는 뷰홀더 클래스
 *
 * 각 구독 상세정보 항목을 표시,레이아웃, 데이터 바인딩 및,클릭이벤트 등 담당
 * */
class SubscriptionListInfoViewHolder(
    val binding: ItemSubscriptionListInfoBinding,
    val listItemClickListener : (subsInfo: ViewTypeItem.SubscriptionInfo) -> Unit
) : BaseViewHolder2<ViewTypeItem>(binding.root) {

    /**
     * 구독 상태정보에 따라 해당 항목을 표시하는 함수
     *
     */
    fun bindSubscriptionStatus( item : ViewTypeItem.SubscriptionInfo) {
        // Exactly one of the two status labels is visible after this runs.
        val isSubscribing = item.isSubscribing
        if (isSubscribing) {
            binding.tvStatusSubscribing.visibility = View.VISIBLE
            binding.tvStatusCanSubscription.visibility = View.GONE

        } else if (!isSubscribing) {
            binding.tvStatusSubscribing.visibility = View.GONE
            binding.tvStatusCanSubscription.visibility = View.VISIBLE
        }
    }

    /**
     * 텍스트에 그라데이션을 적용하는 함수
     *
     * @param textView 그라데이션을 적용할 TextView 객체
     * @param text 그라데이션을 적용할 텍스트 문자열
     */
    fun applyGradientText(textView: TextView, text: String) {
        val paint = textView.paint
        // The gradient spans the measured width of this string. If it differs from the displayed
        // text, the end color will not line up with the text.
        val width = paint.measureText(text)
        val textShader = LinearGradient(
            0f, 0f, width, 0f,
            intArrayOf(Color.parseColor("#ff41f2"), Color.parseColor("#ee4814")), // 그라데이션 색상
            null, Shader.TileMode.CLAMP
        )
        paint.shader = textShader
        textView.setTextColor(Color.parseColor("#ff41f2")) // 첫 번째 색상으로 설정
    }

    /**
     * 뷰 홀더에 데이터를 바인딩하는 주요 메서드
     *
     * 아이템 데이터를 바인딩하고 텍스트에 그라데이션을 적용하며, 적절한 클릭 리스너를 설정하는 등 뷰의 내용을 업데이트
     */
    override fun onBind(item: ViewTypeItem) {
       // Only SubscriptionInfo items may reach this holder. Any other ViewTypeItem throws a
       // ClassCastException here.
       val subsinfo = item as ViewTypeItem.SubscriptionInfo

        binding.subsinfo = subsinfo

        val statustv = binding.tvStatusSubscribing
        val text = "구독중"
        // The gradient is measured from this literal, so it should match the subscribing label's
        // text.
        applyGradientText(statustv,text)

        val discountRateTv = binding.tvSubscriptionDiscountRate
        val text1= subsinfo.discountRate
        applyGradientText(discountRateTv,text1)

        bindSubscriptionStatus(subsinfo)

        // ARGB tint: alpha 0x66 is 102/255, about 40% black over the thumbnail.
        binding.ivSubscriptionThumbnail.setColorFilter(Color.parseColor("#66000000"))

        // The listener is replaced on each bind, so a click always reports the item bound last.
        itemView.setOnClickListener {
            listItemClickListener(item)
        }
    }

}
