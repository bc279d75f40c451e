/*
 * Holds a user's interested items as nullable data classes and adapts each entry to the
 * banner-mover interface. CustomizedContents picks the banner id, title and launch type from its
 * contentsType string. It reads the nested Contents where present and falls back to the raw value
 * field. The content id and target both call the id method, so all three always return the same
 * string.
 */
package com.veltevik.mytmon.data

import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.movement.LaunchSubType
import com.veltevik.type.BannerType
import com.veltevik.type.DealLaunchType

import java.util.Date

data class MyTmonInterestedItem(
    var totalCount: Int? = null,
    var customizedContentsList: List<CustomizedContents>? = null,
) {

    data class Contents(
        var endDt: Any? = null,
        var startDt: Any? = null,
        var planningName: String? = null,
        var planningId: String? = null,
        var bannerList: List<Banner>? = null,
        var launch: DealLaunchType? = null,
        var name: String? = null,
        var detailInfo: String? = null,
        var id: String? = null,
        var no: Long? = null,
        var topParentNo: Long? = null,
        var topParentName: String? = null,
        var categoryImageByMobileAndroid: String? = null,
        var storeSubName: String? = null,
        var bannerImageUrl: String? = null
    ) : DealItem() {
        data class Banner(
            var bannerType: String? = null,
            var alertImage: AlertImage? = null,
        )

        data class AlertImage(
            var imageUrl: String? = null,
            var imageAlt: String? = null
        )
    }

    data class CustomizedContents(
        var contentsType: String? = null,
        var platformType: String? = null,
        var value: String? = null,
        var registerDate: Date? = null,
        var interestType: String? = null,
        var contents: Contents? = null,
    ) : IBannerMoverInfo {
        /**
         * The !! throws NullPointerException whenever getType returns null for this contentsType,
         * including when contentsType itself is null.
         */
        override fun getMoverBannerType(): BannerType {
            return BannerType.getType(contentsType)!!
        }

        /**
         * The order of fallbacks differs by type: DEAL, STORE and CATEGORY prefer the nested
         * contents, while PLAN and AT_STORE prefer value. Unrecognised or null types give an empty
         * string.
         */
        override fun getMoverBannerId(): String? = when (contentsType) {
            TYPE_CONTENTS_DEAL -> {
                val launch = contents?.launch?.type
                // A MULTIBIZ deal always returns value, even if a launch url exists. Any other
                // deal returns the launch url, or value when the url or contents is missing.
                if (launch == LaunchSubType.MULTIBIZ.type) value
                else contents?.launch?.url ?: value
            }
            TYPE_CONTENTS_STORE -> contents?.id ?: value
            TYPE_CONTENTS_PLAN -> value ?: contents?.planningId ?: ""
            // The category number is written in base 10, so no = 1024 gives "1024". A null no
            // falls back to value.
            TYPE_CONTENTS_CATEGORY -> contents?.no?.toString(10) ?: value
            TYPE_CONTENTS_AT_STORE -> value ?: contents?.storeId ?: ""
            else -> ""
        }

        override fun getMoverBannerContentId(): String? {
            return getMoverBannerId()
        }

        /**
         * Missing contents or an unknown type yields an empty title rather than null.
         */
        override fun getMoverBannerTitle(): String = when (contentsType) {
            TYPE_CONTENTS_DEAL -> contents?.dealTitle ?: ""
            TYPE_CONTENTS_STORE -> contents?.name ?: ""
            TYPE_CONTENTS_PLAN -> contents?.planningName ?: ""
            TYPE_CONTENTS_CATEGORY -> contents?.name ?: ""
            TYPE_CONTENTS_AT_STORE -> contents?.storeName ?: ""
            else -> ""
        }

        override fun getMoverBannerParams(): String {
            return ""
        }

        override fun getMoverBannerLaunchType(): DealLaunchType? {
            return contents?.launch
        }

        override fun getMoverBannerVideoParam(): String {
            return ""
        }

        override fun getMoverBannerTarget(): String? {
            return getMoverBannerId()
        }

        /**
         * The TYPE_CONTENTS_ constants are the strings that the when branches above compare
         * against contentsType.
         */
        companion object {

            /**
             * 딜리스트
             */
            const val INTEREST_WISH = "WISH_LIST"
            const val INTEREST_RECENT = "RECENT_VIEW"

            /**
             * 타입상세
             */
            const val TYPE_CONTENTS_DEAL = "DEAL"
            const val TYPE_CONTENTS_PLAN = "PLAN"
            const val TYPE_CONTENTS_STORE = "STORE"
            const val TYPE_CONTENTS_AT_STORE = "AT_STORE"
            const val TYPE_CONTENTS_CATEGORY = "CATEGORY"
        }
    }
}
