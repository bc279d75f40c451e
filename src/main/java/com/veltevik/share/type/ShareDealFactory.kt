package com.veltevik.share.type

import android.content.Context
import com.veltevik.share.ShareType
import com.veltevik.share.param.EventShareParameter
import com.veltevik.share.param.ShareParameter

/**
 * Picks the share of the parameter's share type. Both LINE types share through LINE; KakaoStory,
 * OTHER and any other type go to the system's share sheet.
 */
object ShareDealFactory {

    @JvmStatic
    fun create(context: Context, shareParameter: ShareParameter): AbsShare {
        return when (shareParameter.shareType) {
            ShareType.KAKAOTALK -> KakaoTalkShare(context, shareParameter)
            ShareType.FACEBOOK -> FacebookShare(context, shareParameter)
            ShareType.NAVERLINE, ShareType.LINE -> NaverLineShare(context, shareParameter)
            ShareType.NAVERBAND -> NaverBandShare(context, shareParameter)
            ShareType.CLIPBOARD -> ClipboardShare(context, shareParameter)
            ShareType.EMAIL -> EmailShare(context, shareParameter)
            ShareType.SMS -> SmsShare(context, shareParameter)
            ShareType.TWITTER -> TwitterShare(context, shareParameter)
            else -> OtherShare(context, shareParameter)
        }
    }

    /**
     * A deal with a running event shares the event's link, through the same types.
     */
    @JvmStatic
    fun createEventShare(context: Context, shareParameter: ShareParameter): AbsShare {
        return create(context, EventShareParameter(shareParameter))
    }
}
