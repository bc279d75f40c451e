package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.veltevik.home.supermart.activity.SuperMartActivity

/**
 * Opens the super mart's category screen at a start category, under the tab bar menu of the
 * alias. The mart popup infos go along; without them the screen loads them itself.
 */
class MartCartListMover(
    context: Context,
    private val alias: String?,
    private val startCategoryId: Long,
    private val popupInfos: ArrayList<out Parcelable>?
) : AbsMover(context, LaunchType.SUPER_MART_CART_CATEGORY) {

    override fun getTargetClass(): Class<*> = SuperMartActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.category.serial", startCategoryId)
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
        if (popupInfos.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_POPUP_INFO_LIST_EMPTY", true)
        } else {
            intent.putParcelableArrayListExtra("com.veltevik.EXTRA_POPUP_INFO_LIST", ArrayList<Parcelable>(popupInfos))
        }
    }
}
