package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.supermart.activity.MartFavoriteBuyActivity

/**
 * Opens the mart's often-bought list under the given title; the flag shows the tab bar.
 */
class MartFavoriteBuyInnerMover(context: Context, private val title: String?, private val showTabBar: Boolean, private val alias: String?) :
    AbsMover(context, LaunchType.SUPER_MART_FAVORITE_BUY) {

    override fun getTargetClass(): Class<*> = MartFavoriteBuyActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", showTabBar)
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
    }
}
