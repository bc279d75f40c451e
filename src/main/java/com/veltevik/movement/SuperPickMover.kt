package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.supermart.activity.SuperPickActivity

/**
 * Opens the super mart's picks of a category under the given title and tab bar menu.
 */
class SuperPickMover(context: Context, private val title: String?, private val alias: String?, private val categorySrl: Long) :
    AbsMover(context, LaunchType.SUPER_MART_SUPERPICK) {

    override fun getTargetClass(): Class<*> = SuperPickActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.tabbar.alias", alias)
        intent.putExtra("com.veltevik.category.serial", categorySrl)
    }
}
