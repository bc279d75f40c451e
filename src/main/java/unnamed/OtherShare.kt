package unnamed

import android.content.Context
import android.content.Intent
import com.veltevik.share.param.ShareParameter
import com.veltevik.share.type.AbsShare

/**
 * Shares the title and link through the system's share sheet, for the share types the app has no
 * own way for.
 */
class OtherShare(context: Context, param: ShareParameter) : AbsShare(context, param) {

    override fun onShare() {
        val text = listOfNotNull(shareParam.title ?: shareParam.dealItem?.dealTitle, shareParam.link).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun getDestination(): String = "OTHER"
}
