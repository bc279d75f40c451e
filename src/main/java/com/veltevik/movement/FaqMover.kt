package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the help centre's FAQ in the MyTmon web view, under the given title. The FAQ id of the
 * launch is not part of the page's address.
 */
class FaqMover(context: Context, faqId: String?, private val title: String?) : AbsMover(context, LaunchType.FAQ) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_FAQ.type))
        if (!title.isNullOrEmpty()) intent.putExtra("com.veltevik.TITLE", title)
    }
}
