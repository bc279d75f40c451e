/*
 * Binds a coupon-counter row whose view is a CouponCounterView created in code, and wires a
 * promotion-banner click and a dismissible speech-bubble tooltip from a RecommendTabBaseData's
 * additionalInfo map. The counter refreshes itself automatically only between onAttached and
 * onDetached. setData converts the untyped banner map to CouponPromotionBanner with Gson and
 * routes taps on it through Mover. Whether the tooltip is closed is kept in a companion flag
 * shared by every instance.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.coupon.CouponCounterView
import com.veltevik.coupon.CouponPromotionBanner
import com.veltevik.movement.Mover

class RecommendCouponCounterHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The cast succeeds for holders made by Creator, which passes a CouponCounterView as itemView;
     * starting updates here and cancelling them in onDetached ties them to the time the row is
     * attached.
     */
    override fun onAttached() {
        (itemView as? CouponCounterView)?.autoUpdateCouponCount()
    }

    override fun onDetached() {
        (itemView as? CouponCounterView)?.cancelAutoUpdate()
    }

    override fun setData(item: Item<*>) {
        val couponCounterInfo = item?.data as? RecommendTabBaseData
        // When the data or its additionalInfo is missing, the method returns before touching the
        // banner listener or the tooltip, so a recycled view keeps the previous bind's state.
        couponCounterInfo ?: return

        val additionalInfo = couponCounterInfo.additionalInfo
        additionalInfo ?: return

        // 풍선도움말 (말풍선 내용)
        val balloonMsg = ((additionalInfo["promotionSpeechBubble"] as? LinkedHashMap<*, *>)?.get("textBannerContent") as? String)

        // 쿠폰프로모션배너
        val promotionBanner = additionalInfo["promotionBanner"] as? LinkedHashMap<*, *>
        promotionBanner?.let {
            val gson = Gson()
            try {
                // additionalInfo holds untyped maps, so the banner is turned into a JSON tree and
                // then parsed into CouponPromotionBanner. Any failure here is swallowed and the
                // listener is cleared.
                val promotionBannerItem = gson.fromJson(gson.toJsonTree(it), CouponPromotionBanner::class.java)

                // 쿠폰프로모션배너 click listener
                itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnClickListener {
                    try {
                        Mover.Builder(itemView.context)
                            .setLaunchType(promotionBannerItem.landingType)
                            .setLaunchId(promotionBannerItem.landingInfo?.target)
                            .setLaunchTitle(promotionBannerItem.landingInfo?.title ?: itemView.context.getString(R.string.get_coupon))
                            .setParams(
                                hashMapOf<String, Any?>().apply {
                                    // Landing defaults when landingInfo or a flag is null: login
                                    // not required, history kept, not modal.
                                    put("com.veltevik.LOGIN_REQUIRED", promotionBannerItem.landingInfo?.isNeedLogin ?: false)
                                    put("com.veltevik.EXTRA_IS_HISTORY", promotionBannerItem.landingInfo?.isNeedNavigation ?: true)
                                    put("com.veltevik.EXTRA_IS_MODAL", promotionBannerItem.landingInfo?.isModal ?: false)
                                }
                            )
                            .build().move()
                    } catch (e: Mover.MoverException) {
                        // A failed navigation is only logged, and the tap does nothing else.
                        e.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                // 배너 변환 실패 시 무시
                itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnClickListener(null)
            }
        } ?: run {
            // Runs only when there is no banner map, because the let block ends in a try/catch
            // that yields Unit either way; it clears any listener left from an earlier bind.
            itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnClickListener(null)
        }

        //풍선도움말
        itemView.findViewById<TextView>(R.id.textTooltip).apply {
            text = balloonMsg

            setOnClickListener {
                isTooltipClosed = true
                visibility = View.GONE
            }

            // Visibility is set on every bind, so the shared flag is rechecked each time; for
            // example, a null or empty balloonMsg hides the tooltip even while the flag is false.
            visibility = if (isTooltipClosed || balloonMsg.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return RecommendCouponCounterHolder(CouponCounterView(parent.context))
        }
    }

    companion object {
        /**
         * Process-wide: once any tooltip is tapped, it stays hidden on every holder's later binds,
         * since nothing shown here resets the flag.
         */
        var isTooltipClosed = false
    }
}
