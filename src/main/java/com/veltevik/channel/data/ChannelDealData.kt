/*
 * Holds the Jackson-bound shape of a JSON response that lists deals page by page, with no logic of
 * its own. Binding runs from ChannelDealData through its data field into ChannelDealDataItem. Its
 * items list yields one DealItem per deal, and each DealItem branches into optional nested objects
 * for content, images, labels, launch target, prices and review. Each @JsonProperty repeats its
 * Kotlin property name, so the JSON key stays fixed by the annotation string even if a property is
 * renamed. Only data and items are non-null; every other field in every class here is nullable.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Top-level envelope. httpCode and httpStatus are stored as received, and nothing here checks them
 * against each other or against the contents of data. Because data is non-null, a response where
 * it is absent or null cannot be built into an instance, since Kotlin's non-null parameter check
 * rejects it.
 */
data class ChannelDealData(
    @JsonProperty("data")
    val `data`: ChannelDealDataItem,
    @JsonProperty("httpCode")
    val httpCode: Int?,
    @JsonProperty("httpStatus")
    val httpStatus: String?
) {
    /**
     * One page of results. The paging fields are stored as received and may be null, so a caller
     * deciding whether to fetch another page must handle a null hasNextPage. Nothing here derives
     * hasNextPage from pageIndex, pageSize and totalCount. items is non-null, so an empty page
     * binds only from an empty JSON array, not from a missing or null key.
     */
    data class ChannelDealDataItem(
        @JsonProperty("hasNextPage")
        val hasNextPage: Boolean?,
        @JsonProperty("itemCount")
        val itemCount: Int?,
        @JsonProperty("items")
        val items: List<DealItem>,
        @JsonProperty("pageIndex")
        val pageIndex: Int?,
        @JsonProperty("pageSize")
        val pageSize: Int?,
        @JsonProperty("totalCount")
        val totalCount: Int?
    ) {
        /**
         * One deal. dealNo, mainDealNo and catNo are Long while partnerNo is Int, so a partner
         * number beyond Int range cannot bind. startDt, endDt and planningViewStartDate stay raw
         * strings with no date parsing. features and timeScheduleInfoList are List<Any>?, so
         * Jackson fills them with untyped values such as maps, lists, strings and numbers, and
         * readers must cast each element.
         */
        data class DealItem(
            @JsonProperty("adult")
            val adult: Boolean?,
            @JsonProperty("adultType")
            val adultType: String?,
            @JsonProperty("buyCnt")
            val buyCnt: Int?,
            @JsonProperty("cardViewType")
            val cardViewType: String?,
            @JsonProperty("catNo")
            val catNo: Long?,
            @JsonProperty("contentInfo")
            val contentInfo: ContentInfo?,
            @JsonProperty("dealNo")
            val dealNo: Long?,
            @JsonProperty("dealTitle")
            val dealTitle: String?,
            @JsonProperty("dealTitleList")
            val dealTitleList: String?,
            @JsonProperty("dealType")
            val dealType: String?,
            @JsonProperty("deliveryType")
            val deliveryType: String?,
            @JsonProperty("detailTitleArea")
            val detailTitleArea: String?,
            @JsonProperty("endDt")
            val endDt: String?,
            @JsonProperty("features")
            val features: List<Any>?,
            @JsonProperty("imageInfo")
            val imageInfo: ImageInfo?,
            @JsonProperty("imageUrl")
            val imageUrl: String?,
            @JsonProperty("isCartSupport")
            val isCartSupport: Boolean?,
            @JsonProperty("isHideReview")
            val isHideReview: Boolean?,
            @JsonProperty("isOpenMarket")
            val isOpenMarket: Boolean?,
            @JsonProperty("isScDeal")
            val isScDeal: Boolean?,
            @JsonProperty("isSoldOut")
            val isSoldOut: Boolean?,
            @JsonProperty("isSoldOutSoon")
            val isSoldOutSoon: Boolean?,
            @JsonProperty("isSubsDeal")
            val isSubsDeal: Boolean?,
            @JsonProperty("isTimeSchedule")
            val isTimeSchedule: Boolean?,
            @JsonProperty("isUniformlyPrice")
            val isUniformlyPrice: Boolean?,
            @JsonProperty("labels")
            val labels: List<Label>?,
            @JsonProperty("launch")
            val launch: Launch?,
            @JsonProperty("mainDealNo")
            val mainDealNo: Long?,
            @JsonProperty("maxCount")
            val maxCount: Int?,
            @JsonProperty("optionCnt")
            val optionCnt: Int?,
            @JsonProperty("partnerNo")
            val partnerNo: Int?,
            @JsonProperty("planningViewStartDate")
            val planningViewStartDate: String?,
            @JsonProperty("price")
            val price: Price?,
            @JsonProperty("priceInfo")
            val priceInfo: PriceInfo?,
            @JsonProperty("publicCouponDeal")
            val publicCouponDeal: Boolean?,
            @JsonProperty("rank")
            val rank: Int?,
            @JsonProperty("review")
            val review: Review?,
            @JsonProperty("salesStatus")
            val salesStatus: String?,
            @JsonProperty("showBuyCount")
            val showBuyCount: Boolean?,
            @JsonProperty("sohoLogo")
            val sohoLogo: String?,
            @JsonProperty("sohoName")
            val sohoName: String?,
            @JsonProperty("startDt")
            val startDt: String?,
            @JsonProperty("timeScheduleInfoList")
            val timeScheduleInfoList: List<Any>?
        ) {
            // Optional display content for a deal. Each nested object may itself be null, so
            // reading a value deep inside needs a null check at every level.
            data class ContentInfo(
                @JsonProperty("addChargeMsg")
                val addChargeMsg: String?,
                @JsonProperty("contentImages")
                val contentImages: ContentImages?,
                @JsonProperty("dealListUseDate")
                val dealListUseDate: DealListUseDate?,
                @JsonProperty("emergencyCustomer")
                val emergencyCustomer: Boolean?,
                @JsonProperty("hideDeliveryBannerInfo")
                val hideDeliveryBannerInfo: Boolean?,
                @JsonProperty("martPromotion1")
                val martPromotion1: String?,
                @JsonProperty("martPromotion2")
                val martPromotion2: String?
            ) {
                /**
                 * frontImages binds as strings, while introImages has no element type and arrives
                 * as untyped Jackson values.
                 */
                data class ContentImages(
                    @JsonProperty("frontImages")
                    val frontImages: List<String>?,
                    @JsonProperty("introImages")
                    val introImages: List<Any>?,
                    @JsonProperty("marketingImage")
                    val marketingImage: String?,
                    @JsonProperty("productMainImage")
                    val productMainImage: String?
                )

                /**
                 * A date window tied to the deal list. startDate and endDate are unparsed strings.
                 * isView is a nullable Boolean, so a missing value stays distinct from false.
                 */
                data class DealListUseDate(
                    @JsonProperty("endDate")
                    val endDate: String?,
                    @JsonProperty("isView")
                    val isView: Boolean?,
                    @JsonProperty("startDate")
                    val startDate: String?,
                    @JsonProperty("type")
                    val type: String?
                )
            }

            // Image URLs for different layouts, held apart from DealItem.imageUrl; nothing here
            // chooses between them or falls back from one to another.
            data class ImageInfo(
                @JsonProperty("aroundImageUrl")
                val aroundImageUrl: String?,
                @JsonProperty("mobile3ColImageUrl")
                val mobile3ColImageUrl: String?,
                @JsonProperty("mobileImageUrl")
                val mobileImageUrl: String?,
                @JsonProperty("pc3ColImageUrl")
                val pc3ColImageUrl: String?
            )

            // A display label whose colors are kept as the strings sent, with no format check.
            data class Label(
                @JsonProperty("backgroundColor")
                val backgroundColor: String?,
                @JsonProperty("borderLineColor")
                val borderLineColor: String?,
                @JsonProperty("fontColor")
                val fontColor: String?,
                @JsonProperty("name")
                val name: String?
            )

            // The target to open for a deal, as a type string and a URL string, neither of them
            // validated.
            data class Launch(
                @JsonProperty("type")
                val type: String?,
                @JsonProperty("url")
                val url: String?
            )

            // Price amounts held as whole-number Ints. Nothing here enforces any relation among
            // discountPrice, originalPrice and price.
            data class Price(
                @JsonProperty("description")
                val description: String?,
                @JsonProperty("discountPrice")
                val discountPrice: Int?,
                @JsonProperty("originalPrice")
                val originalPrice: Int?,
                @JsonProperty("price")
                val price: Int?,
                @JsonProperty("salePriceName")
                val salePriceName: String?,
                @JsonProperty("type")
                val type: String?
            )

            // A second price view beside Price. Both classes carry originalPrice and price, and
            // nothing here reconciles the two.
            data class PriceInfo(
                @JsonProperty("discountName")
                val discountName: DiscountName?,
                @JsonProperty("isHighestPrice")
                val isHighestPrice: Boolean?,
                @JsonProperty("originalPrice")
                val originalPrice: Int?,
                @JsonProperty("price")
                val price: Int?
            ) {
                /**
                 * A discount label split into name and unit strings, kept exactly as sent.
                 */
                data class DiscountName(
                    @JsonProperty("name")
                    val name: String?,
                    @JsonProperty("unit")
                    val unit: String?
                )
            }

            // reviewAveragePoint is a Double and reviewCount an Int, both nullable, so a missing
            // value stays distinguishable from zero.
            data class Review(
                @JsonProperty("reviewAveragePoint")
                val reviewAveragePoint: Double?,
                @JsonProperty("reviewCount")
                val reviewCount: Int?
            )
        }
    }
}
