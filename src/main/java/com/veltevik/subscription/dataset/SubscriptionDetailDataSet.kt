/*
 * Builds the ordered row list for a subscription detail screen, where each row pairs a
 * SubItemKinds kind with the parameter its holder needs. setData appends rows in a fixed order:
 * either the my-info row or the subscribe banner, then the price row, the notice row, and finally
 * a cancel row or bottom padding. addCategories places a deal header after the lowest of those top
 * rows. addDeal then inserts deal rows, or a no-data row, directly below that header. Rows are
 * read and changed through mItems and the position helpers inherited from SubItemDataSetImpl.
 */
package com.veltevik.subscription.dataset

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.data.DealItem
import com.veltevik.subscription.SubscribingStatus
import com.veltevik.subscription.data.Subs
import com.veltevik.subscription.data.SubsCat
import com.veltevik.subscription.data.SubscriptionDetailData
import com.veltevik.subscription.holder.SubscriptionDetailBannerHolder
import com.veltevik.subscription.holder.SubscriptionDetailCancelHolder
import com.veltevik.subscription.holder.SubscriptionDetailDealHeaderHolder
import com.veltevik.subscription.holder.SubscriptionDetailDealHolder
import com.veltevik.subscription.holder.SubscriptionDetailMyInfoHolder
import com.veltevik.subscription.holder.SubscriptionDetailPriceHolder
import com.veltevik.tmoncommon.util.DIPManager

class SubscriptionDetailDataSet : SubItemDataSetImpl() {

    var pageIndex = 0L

    var hasNext = false

    var catNo = 0L

    fun addCategories(
        categories: List<SubsCat>?,
        subs: Subs?,
        onCategorySelected: ((Long) -> Unit)?) {
        if (categories == null) {
            return
        }

        // The header goes after the price row if present, otherwise after my-info, otherwise after
        // the banner, with -1 treated as the kind being absent.
        var addPosition: Int = getPositionByType(SubItemKinds.ID.SUBSCRIPTION_DETAIL_PRICE)
        if (addPosition == -1) {
            addPosition = getPositionByType(SubItemKinds.ID.SUBSCRIPTION_DETAIL_MY_INFO)
        }

        if (addPosition == -1) {
            addPosition = getPositionByType(SubItemKinds.ID.SUBSCRIPTION_DETAIL_BANNER)
        }

        // With none of the three anchor rows present there is no place for the header, so nothing
        // is added.
        if (addPosition == -1) {
            return
        }

        val subItem = SubItem(
            SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL_HEADER,
            SubscriptionDetailDealHeaderHolder.SubscriptionDetailDealHeaderParam(
                subs,
                categories,
                onCategorySelected)
        )
        // Any earlier header is removed first, so repeated calls keep a single header row.
        removeItems(SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL_HEADER.code)
        mItems.add(addPosition + 1, subItem)
    }

    fun addDeal(subs: Subs?, deals: List<DealItem>, clear: Boolean) {
        // Deal rows are handled as one contiguous block bounded by the first and last deal
        // positions.
        val addPosition: Int = getPositionByType(SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL_HEADER)
        val dealStart = indexOf(SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL)
        val dealEnd = lastIndexOf(SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL)

        // When clear is true the whole deal block and any no-data row are removed before
        // inserting. When it is false the new deals are appended after the existing last deal.
        if (clear) {
            if (dealStart != -1 && dealEnd != -1) {
                removeRange(dealStart, dealEnd + 1)
            }

            // 데이터 없음 영역 제거
            removeItems(SubItemKinds.ID.SUBSCRIPTION_DETAIL_NO_DATA_LAYOUT.code)
        }

        if (deals.isNotEmpty()) {
            // On clear the first deal goes right below the header; otherwise it goes right after
            // the last existing deal.
            var plusIdx = if (clear) addPosition + 1 else dealEnd + 1
            // Counted after any clearing, so numbering continues across calls. For example, with
            // 20 deals already listed and clear false, the new deals get indexes 20, 21 and so on.
            val baseIdx = mItems.count { it.kind === SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL }
            for ((idx, it) in deals.withIndex()) {
                // A deal is inserted only while its target position lies inside the current list.
                if (plusIdx < mItems.size) {
                    mItems.add(plusIdx, SubItem(
                        SubItemKinds.ID.SUBSCRIPTION_DETAIL_DEAL,
                        SubscriptionDetailDealHolder.SubscriptionDealParam(subs, it, idx + baseIdx))
                    )
                    plusIdx++
                }
            }
        } else if (clear) {
            // 데이터가 없으므로 no data layout을 추가하고 끝냄
            mItems.add(addPosition + 1, SubItem(SubItemKinds.ID.SUBSCRIPTION_DETAIL_NO_DATA_LAYOUT))
        }
    }

    /**
     * The rows addCategories looks for as anchors are added here, so this runs before category and
     * deal rows can be placed.
     */
    fun setData(context: Context, data: SubscriptionDetailData, isSubscribeLayoutVisible: Boolean, launcher: ActivityResultLauncher<Intent>) {
        // dataset index 0 : 내 구독 정보 혹은 구독 권장 배너
        if (data.statusUse == "Y") {
            // statusUse must be exactly "Y", compared case-sensitively, for the my-info row.
            // Otherwise a banner is added only when a status is present.
            mItems.add(
                SubItem(
                    SubItemKinds.ID.SUBSCRIPTION_DETAIL_MY_INFO,
                    SubscriptionDetailMyInfoHolder.SubscriptionDetailMyInfoParam(
                        data.subs.subsNo,
                        data.mySubsDto,
                        data.urlChangeCard,
                        launcher
                ))
            )
        } else {
            if (data.subsStatus != null) {
                mItems.add(SubItem(
                    SubItemKinds.ID.SUBSCRIPTION_DETAIL_BANNER,
                    SubscriptionDetailBannerHolder.SubscriptionDetailBannerParam(
                        data.subs.tbnlShrtImg,
                        data.subs.subsNo,
                        SubscribingStatus.valueOf(data.subsStatus!!)
                )))
            }
        }

        // dataset index 1 : 구독 가격 정책 리스트
        if (data.subsStatus != null) {
            // valueOf throws if subsStatus is not the exact name of a SubscribingStatus constant.
            // The price row is added only for these five statuses and only when subsPayUnit is
            // non-null.
            when (SubscribingStatus.valueOf(data.subsStatus!!)) {
                SubscribingStatus.SUBSCRIBING, SubscribingStatus.SUBS_CNCL_RESV,
                SubscribingStatus.SUBS_CNCL_APPV, SubscribingStatus.PRID_PAY_FAIL,
                SubscribingStatus.PRID_PAY_FAILING -> {
                    // Unlike statusUse, onlyPridFeeVwYn is compared to "Y" ignoring case.
                    data.subs.subsPayUnit?.let {
                        mItems.add(SubItem(
                            SubItemKinds.ID.SUBSCRIPTION_DETAIL_PRICE,
                            SubscriptionDetailPriceHolder.SubscriptionDetailPriceParam(
                                "Y".equals(data.subs.onlyPridFeeVwYn, true),
                                it)
                        ))
                    }
                }
                else -> { }
            }
        }

        // The notice row is added only when etcTerm is neither null nor empty.
        data.subs.etcTerm.isNullOrEmpty().run {
            if (!this) {
                mItems.add(
                    SubItem(SubItemKinds.ID.SUBSCRIPTION_DETAIL_NOTICE, data.subs.etcTerm)
                )
            }
        }

        // dataset index 2 : 구독 취소, 구독하기 리스트
        // 제목, 하단 bar 있을 경우 제거
        if (!isSubscribeLayoutVisible && data.subsStatus != null) {
            // The cancel row needs both a hidden subscribe layout and a known status.
            var status = SubscribingStatus.valueOf(data.subsStatus!!)
            mItems.add(SubItem(SubItemKinds.ID.SUBSCRIPTION_DETAIL_CANCEL, SubscriptionDetailCancelHolder.SubscriptionDetailCancelParam(
                data.subs,
                data.urlTakeback,
                data.urlCnclrtrct,
                data.urlMytmonPay,
                data.subs.buyYn,
                status,
                launcher
            )))
        } else {
            // In every other case 40 dp of bottom space, converted to pixels for this context,
            // takes the cancel row's place.
            addPaddingItem(DIPManager.dp2px(context, 40f))
        }
    }
}
