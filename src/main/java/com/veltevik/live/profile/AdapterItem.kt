/*
 * Row models for a profile screen list: placeholder rows (loading, empty, filter, paging) are
 * singleton objects, while the profile header and live content rows are data classes. Their var
 * fields (follow, counts, alarm, first-exposure flags) can be changed in place after the row is
 * built.
 */
package com.veltevik.live.profile

import com.veltevik.R
import com.veltevik.home.tvon.data.model.MediaLandingInfo
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.entities.ProfileTabType
import com.veltevik.live.entities.SocialMedia
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

sealed class AdapterItem {
    object LoadingContent : AdapterItem()                       // 상세 콘텐츠 로딩

    data class EmptyContent(                                       // 상세 콘텐츠 없음
        val type: ProfileTabType
    ) : AdapterItem() {

        /**
         * Only the OPEN tab gets empty_open_content; every other tab type falls back to
         * empty_end_content.
         */
        val msgResId: Int
        get() = if (type == ProfileTabType.OPEN) {
            R.string.empty_open_content
        } else {
            R.string.empty_end_content
        }
    }

    object EmptyAllContent : AdapterItem()                      // 전체 콘텐츠 없음

    object ContentFilter : AdapterItem()                        // 서브 필터

    object PagingContent : AdapterItem()                        // 페이징 로딩

    data class Profile(                                          // 프로파일 상태, 이름, 팔로워, 라이브 수
        val ownerSeqno: Long,
        val profileId: String,
        val profileName: String,
        val profileImageUrl: String,
        val profileDesc: String,
        val socialMedias: List<SocialMedia> = emptyList(),
        var followerCount: Long,
        var liveCount: Long,
        var followYn: FollowState,
        var isOnAir: Boolean = false,
        var isFirstExposure: Boolean = true,
    ) : AdapterItem()

    data class Content(                                          // Live 콘텐츠
        val mediaNo: Long,
        val imageUrl: String,
        val title: String,
        val description: String,
        val startTime: Date,
        val endTime: Date,
        val deals: List<DealSummary> = emptyList(),
        var alarmState: LiveAlarmState,         // 알림 등록 상태
        val livePlanLabel: String?,             // 라이브 여부
        val landingInfo: MediaLandingInfo?,           // 랜딩 정보
        var isFirstExposure: Boolean = true
    ) : AdapterItem() {
        /**
         * Both formatters are declared in the class body, so they are left out of equals, hashCode
         * and copy. They use the device's default locale as it is when the row is created.
         */
        private val dateFormat: SimpleDateFormat = SimpleDateFormat("y. M. d EEEE", Locale.getDefault())
        private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        /**
         * Computed once at construction from startTime's date and time plus only endTime's time,
         * e.g. "<date>, 14:00 ~ 15:30". A range spanning two days therefore shows no end date.
         */
        val expiredDateTime: String =
            "${dateFormat.format(startTime)}, ${timeFormat.format(startTime)} ~ ${timeFormat.format(endTime)}"

        /**
         * Both checks ignore case, and a null livePlanLabel makes each of them false.
         */
        val isFinished: Boolean
        get() = "end".equals(livePlanLabel, true)
        val isOnAirLive: Boolean
        get() = "live".equals(livePlanLabel, true)
    }
}
