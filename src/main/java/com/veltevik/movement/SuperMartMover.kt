package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.supermart.activity.SuperMartActivity

/**
 * Opens the super mart at a category, under the tab bar menu of the alias.
 */
class SuperMartMover(context: Context, private val categorySrl: Long, private val alias: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.SUPER_MART) {

    override fun getTargetClass(): Class<*> = SuperMartActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.category.serial", categorySrl)
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
        if (!jsonParams.isNullOrEmpty()) {
            intent.putExtra(Mover.LAUNCH_PARAMS, jsonParams)
        }
    }
}
