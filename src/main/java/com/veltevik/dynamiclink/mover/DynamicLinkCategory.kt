/*
 * Opens the main screen on its category menu by starting MainActivity with the category alias as
 * an extra. Nothing from the link's path or query is used.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veltevik.main.MainActivity
import com.veltevik.type.TmonMenuType

class DynamicLinkCategory(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.CATEGORY.alias)
        })
    }

}
