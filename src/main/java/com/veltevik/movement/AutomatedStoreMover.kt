/*
 * Prepares the move to an automated store's home screen, passing the title, the store id and a
 * HomeTabMoveInfo that carries the landing category, the deal to focus and the AT_STORE alias.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.automatedstore.activity.AutomatedHomeActivity
import com.veltevik.type.HomeTabMoveInfo

/**
 * 매장
 */
class AutomatedStoreMover @JvmOverloads constructor(
    context: Context,
    private val storeId: String,
    private val title: String?,
    private val landingCategorySrl: Long?,
    private val focusDealSrl: Long
) : AbsMover(
    context, LaunchType.AT_STORE
) {

    override fun onMove(intent: Intent?) {
        // Leaves the intent untouched when there is no intent or no target class.
        if (targetClass == null || intent == null) {
            return
        }
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_STORE_ID", storeId)
        intent.putExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", HomeTabMoveInfo().apply {
            // A null landing category is sent as -1.
            this.landingCategoryNo = landingCategorySrl ?: -1L
            this.focusDealNo = focusDealSrl
            this.alias = "AT_STORE"
        })
    }

    override fun getTargetClass(): Class<*>? {
        return AutomatedHomeActivity::class.java
    }
}
