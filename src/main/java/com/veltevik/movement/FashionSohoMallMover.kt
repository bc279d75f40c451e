package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltevik.category.soho.activity.SohoMallListActivity
import com.veltevik.tmoncommon.util.TmonNumberUtils

/**
 * Opens the fashion shops (soho mall) list: the launch target is the category serial, and the
 * params' "sohoshop" names the shop group (SOHO_SHOP_WOMEN, SOHO_SHOP_MEN).
 */
class FashionSohoMallMover(
    context: Context,
    launchType: LaunchType,
    private val target: String?,
    private val title: String?,
    private val params: Map<String, Any?>?
) : AbsMover(context, launchType) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun getTargetClass(): Class<*> = SohoMallListActivity::class.java

    override fun onMove(intent: Intent) {
        (params?.get("sohoshop") as? String)?.let { intent.putExtra("alias", it) }
        intent.putExtra("serial", TmonNumberUtils.toLong(target))
        intent.putExtra("args", Bundle().apply { putString("com.veltevik.TITLE", title) })
    }
}
