/*
 * Turns an incoming link URI into an in-app screen. The companion factory picks a subclass from
 * the host and path types. moveToLink runs that subclass's move and falls back to
 * moveToDefaultWebView if move throws. Subclasses share the split path segments and the mapp_title
 * value, both read here from the same uri.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.dynamiclink.HostType
import com.veltevik.dynamiclink.PathType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

abstract class DynamicLinkMover(
    val activity: Activity,
    val uri: Uri
) {

    /**
     * Splitting on slashes keeps a leading empty entry, so /plan/42 gives ["", plan, 42]. A
     * trailing slash makes last() an empty string, and a null path leaves this null.
     */
    val paths = uri.path?.split("/")

    @Throws(Mover.MoverException::class)
    abstract fun move()

    /**
     * Maps mapp_type to a launch type: browserNavi gives URL_NAVI, browser and banner give
     * WEB_VIEW, and anything else, including a missing value, gives MYTMON_WEB_PAGE. The whole URI
     * string is passed as the launch id.
     */
    fun moveToDefaultWebView() {
        val mappType = uri.getQueryParameter("mapp_type")
        val title = uri.getQueryParameter("mapp_title") ?: ""
        // Only the exact lowercase string true counts. An absent parameter or any other value is
        // false.
        val isModal = uri.getQueryParameter("mapp_isModal") == "true"
        val loginRequired = uri.getQueryParameter("mapp_needLogin") == "true"
        val params = HashMap<String, Any>()
        val type: LaunchType
        when (mappType) {
            "browserNavi" -> {
                type = LaunchType.URL_NAVI
                params["title"] = title
                params["loginRequired"] = loginRequired
                params["isModal"] = isModal
            }
            "browser", "banner" -> {
                type = LaunchType.WEB_VIEW
                params["com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"] = mappType == "browser"
            }
            else -> {
                type = LaunchType.MYTMON_WEB_PAGE
                params["title"] = title
                params["isModal"] = isModal
                params["loginRequired"] = loginRequired
            }
        }
        // Exceptions here are printed and swallowed rather than passed on, so this is the last
        // resort when moveToLink's call to move fails.
        try {
            Mover.Builder(activity)
                .setLaunchType(type)
                .setLaunchId(uri.toString())
                .setLaunchTitle(title)
                .setParams(params)
                .build()
                .move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point for opening the link. Any Exception from move, not only MoverException, triggers
     * the web view fallback.
     */
    fun moveToLink() {
        try {
            move()
        } catch (e: Exception) {
            moveToDefaultWebView()
        }
    }

    /**
     * Re-read from the query on every access. It is null when mapp_title is absent, unlike the
     * empty-string default used inside moveToDefaultWebView.
     */
    val title: String?
        get() = uri.getQueryParameter("mapp_title")

    companion object {
        // Dispatches on host first, then on path. A pair not listed, such as ORDER with STORE,
        // yields DynamicLinkWebView, so this always returns a mover; it only chooses the class and
        // does not move.
        fun newInstance(activity: Activity, uri: Uri): DynamicLinkMover {
            val hostType = HostType.create(uri.host)
            val pathType = PathType.create(uri.path)
            val mover: DynamicLinkMover = when (hostType) {
                HostType.HOME -> {
                    when (pathType) {
                        PathType.STORE -> DynamicLinkStore(activity, uri)
                        PathType.BEST -> DynamicLinkHomeTab(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.M -> {
                    when (pathType) {
                        PathType.STORE -> DynamicLinkStore(activity, uri)
                        PathType.PLAN -> DynamicLinkPlan(activity, uri)
                        PathType.CATEGORY -> DynamicLinkCategory(activity, uri)
                        PathType.DEAL_LIST -> DynamicLinkDealList(activity, uri)
                        PathType.USER -> DynamicLinkUser(activity, uri)
                        PathType.MY_TMON -> DynamicLinkMyTmon(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.PLAN -> {
                    when (pathType) {
                        PathType.STORE -> DynamicLinkStore(activity, uri)
                        PathType.PLAN -> DynamicLinkPlan(activity, uri)
                        PathType.SELLER -> DynamicLinkSeller(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.ORDER -> {
                    when (pathType) {
                        PathType.CART -> DynamicLinkCart(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.TOUR -> {
                    when (pathType) {
                        PathType.DEAL -> DynamicLinkTourDeal(activity, uri)
                        PathType.META_BOOKING -> DynamicLinkTourMeta(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.MOBILE -> {
                    when (pathType) {
                        PathType.DEALS -> DynamicLinkDailyDeal(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                HostType.SERVICE -> {
                    when (pathType) {
                        PathType.OUTLET -> DynamicLinkOutlet(activity, uri)
                        else -> DynamicLinkWebView(activity, uri)
                    }
                }
                else -> DynamicLinkWebView(activity, uri)
            }
            return mover
        }
    }

}
