package com.veltevik.share.action

import android.content.Intent
import com.veltevik.share.ShareType

/**
 * The share action of a share sheet's target, with the parameters given for it; null for a target
 * the sheet has no parameters for. Results of the Facebook dialog go back to its callback manager.
 */
class ShareActionFactory(private val parametersSet: ShareActionParametersSet) {

    fun newInstance(shareType: ShareType): ShareAction? = with(parametersSet) {
        when (shareType) {
            ShareType.KAKAOTALK -> kTalkParameters?.let { KakaoTalkShareAction(context, it) }
            ShareType.KAKAOSTORY -> kStoryParameters?.let { KakaoStoryShareAction(context, it) }
            ShareType.FACEBOOK -> fbParameters?.let { FacebookShareAction(it) }
            ShareType.LINE, ShareType.NAVERLINE -> lineParameters?.let { LineShareAction(context, it) }
            ShareType.SMS -> smsParameters?.let { SmsShareAction(it) }
            ShareType.CLIPBOARD -> clipboardParameters?.let { ClipboardShareAction(context, it) }
            else -> null
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        parametersSet.fbParameters?.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
