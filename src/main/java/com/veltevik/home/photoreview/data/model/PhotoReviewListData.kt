/*
 * Holds one photo review as it comes from the server, mapped from JSON by either Jackson or Gson,
 * and carries it between Android components as a Parcelable. After parsing, callers run
 * constructDisplayInfo to copy the two rating scores into their average fields and to fill in the
 * discount display name and unit. They also run setLaunchData to copy the launch type, url and
 * class into plain strings. getMainImageData then turns the first image into a sized image model
 * and rewrites that list entry into a full URL. Only part of the state goes into the parcel, and
 * equality looks only at the constructor properties, so the body fields never affect it.
 */
package com.veltevik.home.photoreview.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.DealStickerLabel
import com.veltevik.home.photoreview.data.PhotoReviewPriceInfo
import com.veltevik.type.DealLaunchType

/**
 * Every constructor property has a default, so the class also gets a no-argument constructor,
 * which the parcel constructor starts from. Each property carries the same JSON key for Jackson
 * and for Gson, and Jackson skips keys not mapped here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PhotoReviewListData(

    /**
     * 리뷰 내용
     */
    @JsonProperty("reviewContent")
    @field:SerializedName("reviewContent")
    var reviewMessage : String? = "",

    /**
     * 딜 이름
     */
    @JsonProperty("dealTitle")
    @field:SerializedName("dealTitle")
    var dealName: String? = "",

    /**
     * 멤버 등급
     */
    @JsonProperty("memberGrade")
    @field:SerializedName("memberGrade")
    var memberGrade: Int = 0,

    /**
     * 리뷰 번호
     */
    @JsonProperty("reviewNo")
    @field:SerializedName("reviewNo")
    var reviewNo: Int = 0,


    /**
     * 주 구매 번호
     */
    @JsonProperty("mainBuyNo")
    @field:SerializedName("mainBuyNo")
    var mainBuyNo: Long = 0,

    @JsonProperty("mainDealNo")
    @field:SerializedName("mainDealNo")
    var mainDealNo: Long = 0,

    /**
     * Account Number
     */

    @JsonProperty("accountNo")
    @field:SerializedName("accountNo")
    var accountNo: Long = 0,

    /**
     * 멤버 번호
     */
    @JsonProperty("memberNo")
    @field:SerializedName("memberNo")
    var memberNo: Long = 0,

    /**
     * 계정 이름
     */
    @JsonProperty("memberId")
    @field:SerializedName("memberId")
    var userName: String? = "",

    /**
     * 리뷰 첨부 이미지 이름값
     */
    @JsonProperty("image")
    @field:SerializedName("image")
    var images: MutableList<String>? = ArrayList(),

    /**
     * 구매 옵션 딜명
     */
    @JsonProperty("optionTitle")
    @field:SerializedName("optionTitle")
    var optionDealTitle: MutableList<String>? = ArrayList(),

    /**
     * 구매 옵션 딜 번호
     */
    @JsonProperty("optionNo")
    @field:SerializedName("optionNo")
    var optionDealNo: MutableList<Long>? = ArrayList(),

    /**
     * 신고 수
     */
    @JsonProperty("reportCnt")
    @field:SerializedName("reportCnt")
    var reportCount: Int = 0,

    /**
     * 상품 평점
     */
    @JsonProperty("dealGrade")
    @field:SerializedName("dealGrade")
    var itemRatingScore: Int = 0,

    /**
     * 배송 평점
     */
    @JsonProperty("deliveryGrade")
    @field:SerializedName("deliveryGrade")
    var deliveryRatingScore: Int = 0,

    /**
     * 라벨
     */
    @JsonProperty("labels")
    @field:SerializedName("labels")
    var labels: MutableList<DealStickerLabel>? = ArrayList(),

    /**
     * 대표 이미지 url
     */
    @JsonProperty("mainDealImage")
    @field:SerializedName("mainDealImage")
    var mainDealImage: String? = "",

    @JsonProperty("priceInfo")
    @field:SerializedName("priceInfo")
    var priceInfo: PhotoReviewPriceInfo? = PhotoReviewPriceInfo(),

    /**
     * 딜타입
     */
    @JsonProperty("dealType")
    @field:SerializedName("dealType")
    var dealType: String? = "",

    /**
     * 작성 날짜
     */
    @JsonProperty("createDt")
    @field:SerializedName("createDt")
    var date: String? = "",

    /**
     * 추천수
     */
    @JsonProperty("recommendCnt")
    @field:SerializedName("recommendCnt")
    var recommendCount: Int = 0,

    /**
     * 이미지 가로 사이즈
     */
    @JsonProperty("width")
    @field:SerializedName("width")
    val imageWidth: Int = 0,

    /**
     * 이미지 세로 사이즈
     */
    @JsonProperty("height")
    @field:SerializedName("height")
    var imageHeight: Int = 0,

    /**
     * 썸네일 이미지 url
     */
    @JsonProperty("thumbnail")
    @field:SerializedName("thumbnail")
    var thumbNailUrl: String? = "",

    /**
     * 런치 data
     */
    @JsonProperty("launch")
    @field:SerializedName("launch")
    var launch: DealLaunchType? = DealLaunchType()

) : Parcelable
{
    /**
     * Data의 index
     */
    var dataIndex = 0

    /**
     * span 인덱스
     */
    var spanIndex = -1

    /**
     * 리뷰 추천 여부
     */
    var isRecommended = false

    /**
     * 리뷰 신고 여부
     */
    var isReportReview = false

    /**
     * 런치 data
     * 타입
     */
    var mLaunchType: String = ""
    /**
     * 런치 data
     * url
     */
    var mLaunchUrl: String = ""
    /**
     * 런치 data
     * class
     */
    var mLaunchClass: String = ""

    /**
     * 딜 평균 평점
     */
    var dealAveragePoint = 0

    /**
     * 딜 배송 평균 평점
     */
    var deliveryAveragePoint = 0

    /**
     * 포토리뷰 Target 타입
     */
    var target = 0

    // Display model for the deal. Like dataIndex, spanIndex, the two flags and the launch strings
    // above, it is left out of equals, hashCode and toString. It is never written to the parcel,
    // so an unparceled copy gets a fresh DealItem.
    var viewInfo = DealItem()

    // Reads fields in exactly the order writeToParcel writes them. A change to one side must be
    // made on the other too, or every later value is read from the wrong position. labels,
    // imageWidth, imageHeight and launch are not stored, so they keep the defaults set by this().
    private constructor(parcel: Parcel) : this() {
        reviewMessage = parcel.readString()
        dealName = parcel.readString()
        memberGrade = parcel.readInt()
        reviewNo = parcel.readInt()
        mainBuyNo = parcel.readLong()
        mainDealNo = parcel.readLong()
        accountNo = parcel.readLong()
        memberNo = parcel.readLong()
        userName = parcel.readString()
        images = parcel.createStringArrayList()
        dealType = parcel.readString()
        optionDealTitle = parcel.createStringArrayList()
        itemRatingScore = parcel.readInt()
        deliveryRatingScore = parcel.readInt()
        date = parcel.readString()
        recommendCount = parcel.readInt()
        reportCount = parcel.readInt()
        thumbNailUrl = parcel.readString()
        dataIndex = parcel.readInt()
        spanIndex = parcel.readInt()
        // A stored byte of 1 becomes true and 0 becomes false, matching how the two flags are
        // written.
        isRecommended = parcel.readByte() != 0.toByte()
        isReportReview = parcel.readByte() != 0.toByte()
        // readList fills the list object already held in optionDealNo, which here is the empty
        // ArrayList from the default constructor, instead of assigning a new list.
        parcel.readList(optionDealNo as List<*>, Long::class.java.classLoader)
        // The launch strings are non-null in this class, so a null read falls back to an empty
        // string.
        mLaunchType = parcel.readString() ?: ""
        mLaunchUrl = parcel.readString() ?: ""
        mLaunchClass = parcel.readString() ?: ""
        dealAveragePoint = parcel.readInt()
        deliveryAveragePoint = parcel.readInt()
        target = parcel.readInt()
        mainDealImage = parcel.readString()
        priceInfo = parcel.readParcelable(PhotoReviewPriceInfo::class.java.classLoader)
    }

    /**
     * 서버 데이터에 discount 정보 추가시 표시해야하는 이름을 적용 하는 함수
     */
    fun applyDiscountDisplayNames() {
        // Does nothing when priceInfo is null or has no discount name. Otherwise it copies the
        // discount's name and unit onto the price info's display fields.
        priceInfo?.let {
            it.takeIf{ it.getDiscountName() != null }?.run {
                // Inside run, both this and it refer to the same price info, so getDiscountName
                // here reads the same object that was checked just above.
                it.discountDisplayName = getDiscountName().getName()
                it.discountDisplayUnit = getDiscountName().getUnit()
            }
        }
    }

    /**
     * 최종 데이터 가공
     * 표시용 데이터의 키값을 가공하여 처리한다
     */
    fun constructDisplayInfo() {
        // The three steps each write a separate field and none reads a field another one writes,
        // so their order does not change the result. The launch strings are not filled here and
        // need a separate setLaunchData call.
        updateDealAveragePoint()

        updateDeliveryAveragePoint()

        applyDiscountDisplayNames()
    }

    /**
     * 대표 이미지 데이터 리턴
     */
    fun getMainImageData() : PhotoReviewImageData? {
        // A null or empty list gives no image data, since index 0 is read.
        val imageDataList = images?.takeIf { it.isNotEmpty() } ?: return null

        return PhotoReviewImageData().apply {
            // 만약 이미지 URL이 전체 주소가 아닐 경우 이미지 서버 주소를 붙임
            if (!imageDataList[0].contains("http")) {
                // The entry is rewritten inside images itself. After the first call the list holds
                // the full address, so later calls find "http" and leave it alone. For example,
                // "abc.jpg" becomes the image-server prefix followed by "abc.jpg". The rewrite
                // happens even when a thumbnail is used below.
                imageDataList[0] = "http://img1.store.example/" + imageDataList[0]
            }
            
            // 썸네일이 존재할 경우 썸네일 적용
            reviewImage = if (!TextUtils.isEmpty(thumbNailUrl)) thumbNailUrl!! else imageDataList[0]

            //width와 height가 0보다 클 경우에만 이미지 리사이징
            height = if(imageHeight > 0) {
                imageHeight
            }else{
                // WRAP_CONTENT is a negative layout constant, so a height of 0 or less from the
                // server gives a view that sizes to its content instead of a fixed zero. For
                // example, imageHeight 480 gives 480 and imageHeight 0 gives WRAP_CONTENT.
                WRAP_CONTENT
            }

            // Width follows the same rule as height: any value above 0 is used as is, and anything
            // else becomes WRAP_CONTENT.
            width = if(imageWidth > 0) {
                imageWidth
            }else {
                WRAP_CONTENT
            }
        }
    }

    /**
     * 런치 정보를 바인딩한다.
     */
    fun setLaunchData() {
        // When launch is null, the three strings keep whatever they held before, which is empty by
        // default. A null type, url or class inside launch becomes an empty string. launch itself
        // is not parceled but these strings are, so calling this before parceling is what carries
        // the launch data across.
        launch?.let {
            mLaunchType = it.type ?: ""
            mLaunchUrl = it.url ?: ""
            mLaunchClass = it.clz ?: ""
        }
    }

    /**
     * 상품평 평균 점수 갱신
     */
    fun updateDealAveragePoint() {
        // The "average" is just this review's own item score copied as is. For example,
        // itemRatingScore 4 gives dealAveragePoint 4.
        dealAveragePoint = itemRatingScore
    }

    /**
     * 배송 평균 점수 갱신
     */
    fun updateDeliveryAveragePoint() {
        // Copies the review's own delivery score in the same way. For example, deliveryRatingScore
        // 5 gives deliveryAveragePoint 5.
        deliveryAveragePoint = deliveryRatingScore
    }

    /**
     * 리뷰 작성시 선택 한 옵션 정보를 찾는 함수
     */
    fun getFirstOption(): String = optionDealTitle?.getOrNull(0) ?: ""

    // Returns the count as text, and "0" when images is null.
    fun getImageListSize(): String = images?.size?.toString() ?: "0"

    // True only for two or more images. A null list or a list with one entry gives false.
    fun isMultipleImage(): Boolean = images?.size?.let { it > 1 } ?: false

    // Naming the companion CREATOR exposes the static field that Android looks up to rebuild
    // instances from a parcel.
    companion object CREATOR : Parcelable.Creator<PhotoReviewListData> {
        override fun createFromParcel(parcel: Parcel): PhotoReviewListData {
            return PhotoReviewListData(parcel)
        }

        override fun newArray(size: Int): Array<PhotoReviewListData?> {
            // Returns an array of nulls for the framework to fill in.
            return arrayOfNulls(size)
        }
    }

    // Defines the parcel layout that the private constructor reads back. labels, imageWidth,
    // imageHeight, launch and viewInfo are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reviewMessage)
        parcel.writeString(dealName)
        parcel.writeInt(memberGrade)
        parcel.writeInt(reviewNo)
        parcel.writeLong(mainBuyNo)
        parcel.writeLong(mainDealNo)
        parcel.writeLong(accountNo)
        parcel.writeLong(memberNo)
        parcel.writeString(userName)
        parcel.writeStringList(images)
        parcel.writeString(dealType)
        parcel.writeStringList(optionDealTitle)
        parcel.writeInt(itemRatingScore)
        parcel.writeInt(deliveryRatingScore)
        parcel.writeString(date)
        parcel.writeInt(recommendCount)
        parcel.writeInt(reportCount)
        parcel.writeString(thumbNailUrl)
        parcel.writeInt(dataIndex)
        parcel.writeInt(spanIndex)
        parcel.writeByte(if (isRecommended) 1 else 0)
        parcel.writeByte(if (isReportReview) 1 else 0)
        // optionDealNo goes through writeList, which tags each element with its type, unlike the
        // two string lists written with writeStringList.
        parcel.writeList(optionDealNo as List<Any?>?)
        parcel.writeString(mLaunchType)
        parcel.writeString(mLaunchUrl)
        parcel.writeString(mLaunchClass)
        parcel.writeInt(dealAveragePoint)
        parcel.writeInt(deliveryAveragePoint)
        parcel.writeInt(target)
        parcel.writeString(mainDealImage)
        // priceInfo is written as a nested Parcelable using its own write method and the same
        // flags.
        parcel.writeParcelable(priceInfo, flags)
    }

    // Returning 0 declares that the contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // Compares only the constructor properties, all of them and in declaration order. Two reviews
    // that differ only in body fields such as dataIndex, isRecommended or viewInfo are therefore
    // equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoReviewListData) return false

        if (reviewMessage != other.reviewMessage) return false
        if (dealName != other.dealName) return false
        if (memberGrade != other.memberGrade) return false
        if (reviewNo != other.reviewNo) return false
        if (mainBuyNo != other.mainBuyNo) return false
        if (mainDealNo != other.mainDealNo) return false
        if (accountNo != other.accountNo) return false
        if (memberNo != other.memberNo) return false
        if (userName != other.userName) return false
        if (images != other.images) return false
        if (optionDealTitle != other.optionDealTitle) return false
        if (optionDealNo != other.optionDealNo) return false
        if (reportCount != other.reportCount) return false
        if (itemRatingScore != other.itemRatingScore) return false
        if (deliveryRatingScore != other.deliveryRatingScore) return false
        if (labels != other.labels) return false
        if (mainDealImage != other.mainDealImage) return false
        if (priceInfo != other.priceInfo) return false
        if (dealType != other.dealType) return false
        if (date != other.date) return false
        if (recommendCount != other.recommendCount) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (thumbNailUrl != other.thumbNailUrl) return false
        if (launch != other.launch) return false

        return true
    }

    // Uses the same properties as equals, so equal objects hash alike. Kotlin's hashCode on a
    // nullable value gives 0 for null, so null strings and lists do not throw here.
    override fun hashCode(): Int {
        var result = reviewMessage.hashCode()
        result = 31 * result + dealName.hashCode()
        result = 31 * result + memberGrade
        result = 31 * result + reviewNo
        result = 31 * result + mainBuyNo.hashCode()
        result = 31 * result + mainDealNo.hashCode()
        result = 31 * result + accountNo.hashCode()
        result = 31 * result + memberNo.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + optionDealTitle.hashCode()
        result = 31 * result + optionDealNo.hashCode()
        result = 31 * result + reportCount
        result = 31 * result + itemRatingScore
        result = 31 * result + deliveryRatingScore
        result = 31 * result + labels.hashCode()
        result = 31 * result + mainDealImage.hashCode()
        result = 31 * result + priceInfo.hashCode()
        result = 31 * result + dealType.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + recommendCount
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + thumbNailUrl.hashCode()
        result = 31 * result + launch.hashCode()
        return result
    }

    // Lists only the constructor properties, the same set that equals and hashCode use.
    override fun toString(): String {
        return "PhotoReviewListData(reviewMessage=$reviewMessage, dealName=$dealName, memberGrade=$memberGrade, reviewNo=$reviewNo, mainBuyNo=$mainBuyNo, mainDealNo=$mainDealNo, accountNo=$accountNo, memberNo=$memberNo, userName=$userName, images=$images, optionDealTitle=$optionDealTitle, optionDealNo=$optionDealNo, reportCount=$reportCount, itemRatingScore=$itemRatingScore, deliveryRatingScore=$deliveryRatingScore, labels=$labels, mainDealImage=$mainDealImage, priceInfo=$priceInfo, dealType=$dealType, date=$date, recommendCount=$recommendCount, imageWidth=$imageWidth, imageHeight=$imageHeight, thumbNailUrl=$thumbNailUrl, launch=$launch)"
    }
}
