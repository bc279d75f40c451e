package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.main.MainActivity
import com.veltevik.type.TmonMenuType

/**
 * Brings the main screen to the front with a home launch: the launch id is a category serial or a
 * home tab's JSON (HomeTabMoveInfo), which the main screen's intent handling turns into its tab.
 */
class HomeMover(context: Context, private val launchId: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.HOME) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun getTargetClass(): Class<*> = MainActivity::class.java

    override fun onMove(intent: Intent) {
        // Main answers a new intent without a menu alias by restarting the app.
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.alias)
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.HOME.type)
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchId)
        if (!jsonParams.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", jsonParams)
        }
    }
}
