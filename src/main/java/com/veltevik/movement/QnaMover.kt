package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens an answered question when a question id is given (a push of its answer), else the form that asks one.
 */
class QnaMover(context: Context, private val qnaId: String?) : AbsMover(context, LaunchType.QNA) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", if (qnaId.isNullOrEmpty()) MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_QNA.type) else MyTmonUrlUtil.getPushUrl(MyTmonMenuType.MENU_QNA.type, qnaId))
    }
}
