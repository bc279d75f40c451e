/*
 * Routes account links. A path with a chkpwd segment opens the default web view, a signed-in user
 * lands on the MYTMON menu of MainActivity, and anyone else goes to LoginActivity.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veltevik.login.activity.LoginActivity
import com.veltevik.main.MainActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.type.TmonMenuType

class DynamicLinkUser(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        // This check runs before the login check, so a chkpwd link reaches the web view whether or
        // not the user is signed in.
        paths?.forEach {
            if ("chkpwd" == it) {
                moveToDefaultWebView()
                return
            }
        }
        if (UserPreference.isLogined()) {
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.alias)
            })
            return
        }
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

}
