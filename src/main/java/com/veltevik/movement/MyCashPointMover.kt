package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the point page (points given and points that expire) in the MyTmon web view.
 */
class MyCashPointMover(context: Context) : AbsMover(context, LaunchType.PAY_POINT) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_POINT.type))
    }
}
