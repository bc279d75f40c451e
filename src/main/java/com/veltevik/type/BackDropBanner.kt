package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.util.Log
import com.veltevik.util.timer.DealTimeChecker

data class BackDropBanner(
    @JsonProperty("order") val order: Int = 0,
    @JsonProperty("title") val title: String? = "",
    @JsonProperty("landingType") val landingType: String? = "",
    @JsonProperty("landingInfo") val landingInfo: Map<String, Any?>? = null,
    @JsonProperty("startDateTime") val startDateTime: String? = "",
    @JsonProperty("endDateTime") val endDateTime: String? = "",
    @JsonProperty("imageUrl") val imageUrl: String? = "",
    @JsonProperty("imageAlt") val imageAlt: String? = "",
    @JsonProperty("dealList") val dealList: ArrayList<DealItem>? = null,
): IBannerMoverInfo {

    /**
     * value holds the label shown for each status.
     */
    enum class BannerStatus(val value:String) {
        OPENSOON("진행예정"),
        ONGOING("진행중"),
        CLOSESOON("마감임박"),
        CLOSED("종료")
    }

    /**
     * startDateTime이 전환된 millis
     */
    var startMillis : Long = 0L
        get() {
            try {
                // 0 doubles as "not yet parsed", so an empty, missing or unparseable date stays 0
                // and is parsed again on every read.
                if(field == 0L) {
                    if(!startDateTime.isNullOrEmpty()) {
                        field = DealTimeChecker.parseMillis(startDateTime)
                    }
                }
            }catch (e: Exception){
                // A parse failure is only logged, and the getter then returns 0.
                Log.e("DateTime Parse Error")
            }
            return field
        }
        private set

    /**
     * endDateTime이 전환된 millis
     */
    var endMillis : Long = 0L
        get() {
            try {
                // Same rule as startMillis: 0 means not yet parsed or unparseable.
                if(field == 0L) {
                    if(!endDateTime.isNullOrEmpty()) {
                        field = DealTimeChecker.parseMillis(endDateTime)
                    }
                }
            } catch (e: Exception) {
                Log.e("DateTime Parse Error")
            }
            return field
        }
        private set

    /**
     * 마지막 처리된 배너의 상태
     */
    lateinit var preBannerStatus: BannerStatus

    /**
     * Read preBannerStatus only after this returns true; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    fun isPreBannerStausInitialized() : Boolean {
        return ::preBannerStatus.isInitialized
    }

    /**
     * id를 가져온다.
     * - backdrop banner는 id가 없음
     * @return id를 반환한다.
     */
    override fun getMoverBannerId(): String {
        // There is no own id, so the landing target is used as the id.
        return getMoverBannerTarget()
    }

    /**
     * target을 가져온다.
     * - backdrop banner는 type 따른 id를 반환한다.
     * @return target
     */
    override fun getMoverBannerTarget(): String {
        return if (landingInfo?.containsKey("target") == true) {
            // Any value type is turned into text with toString; a missing key or a null map gives
            // "".
            landingInfo["target"].toString()
        } else {
            ""
        }

    }

    /**
     * 배너 title
     */
    override fun getMoverBannerTitle(): String {
        return title ?: ""
    }

    /**
     * 배너 타입을 가져온다.
     * @return bannertype
     */
    override fun getMoverBannerType(): BannerType {
        return BannerType.getType(landingType)
    }

    /**
     * 콘텐츠 id를 가져온다.
     * - Backdrop 배너는 없음
     * @return 콘텐츠 id
     */
    override fun getMoverBannerContentId(): String {
        return ""
    }

    /**
     * DealLaunchType을 가져온다.
     * - Backdrop 배너는 없음
     * @return 딜런치 타입
     */
    override fun getMoverBannerLaunchType(): DealLaunchType? {
        return null
    }

    /**
     * 배너에 붙어 넘어오는 파라메터를 가져온다.
     * - Backdrop 배너는 없음
     * @return 파라메터
     */
    override fun getMoverBannerParams() : String {
        return ""
    }

    /**
     * 배너에 붙어 넘어오는 비디오 파라메터를 가져온다.
     * - Backdrop 배너는 없음
     * @return 파라메터
     */
    override fun getMoverBannerVideoParam(): String {
        return ""
    }

}
