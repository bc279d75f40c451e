/*
 * Defines a closed set of item kinds, each holding the data for one kind of entry, so a `when`
 * over `ViewTypeItem` can cover every case without an else branch. `Banner` also implements
 * `IBannerMoverInfo`: it answers from `targetUrl` and `landingType` and returns empty strings or
 * null for everything else.
 */
package com.veltevik.subscription.item

import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.subscription.holder.SubscriptionService
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

sealed class ViewTypeItem{
    data class Label(var label: String) : ViewTypeItem()
    data class Banner (var order: Int, var viewType: String, var imgUrl: String, var imgRatio: Double, var landingType: String, var targetUrl : String): ViewTypeItem() , IBannerMoverInfo {
        override fun getMoverBannerContentId(): String {
            return ""
        }

        /**
         * Id and target both return `targetUrl`, so two banners with the same URL report the same
         * id.
         */
        override fun getMoverBannerId(): String {
            return targetUrl
        }

        /**
         * Null means no launch type is offered; callers must handle it.
         */
        override fun getMoverBannerLaunchType(): DealLaunchType? {
            return null
        }

        override fun getMoverBannerParams(): String {
            return ""
        }

        override fun getMoverBannerTarget(): String {
            return targetUrl
        }

        override fun getMoverBannerTitle(): String {
            return ""
        }

        override fun getMoverBannerType(): BannerType {
            // The landing type text is mapped to a `BannerType` on every call, not stored.
            return BannerType.getType(landingType)
        }

        override fun getMoverBannerVideoParam(): String {
            return ""
        }
    }
    data class BannerList (var list : List<Banner>, var ratio: Double): ViewTypeItem()
    data class Group (var no: Long, var order: Int, var groupName: String, var isChecked: Boolean) : ViewTypeItem()
    data class GroupList (var list: List<Group>) : ViewTypeItem()
    /**
     * The `val` fields are fixed once built, while status and subscribing flags are `var` and can
     * change in place.
     */
    data class SubscriptionInfo (
        val no: Long,
        val order: Int,
        val title: String,
        val imgUrl: String,
        val promote: String,
        val discountRate: String,
        val discountPrice: String?,
        val costPrice: String,
        var subscriptionStatus: String,
        var onlyPridFeeVwYn: Boolean,
        var isSubscribing: Boolean,
    ) : ViewTypeItem()
    data class NoSubscription(var type: SubscriptionService) : ViewTypeItem()
    data class MySubscriptionCount (var count: Int) : ViewTypeItem()
    /**
     * There is a single shared instance with no data, so it matches by type or identity.
     */
    object SubscriptionMenu : ViewTypeItem()

}
