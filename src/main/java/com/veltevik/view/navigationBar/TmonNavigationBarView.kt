/*
 * An abstract toolbar that subclasses turn into a concrete navigation bar by supplying the title,
 * button-visibility, badge and cart-count methods. The three shared click listeners pass the bar
 * to companion handlers, which open the wish list, alarm or cart screen from the bar's context.
 * The alarm and cart handlers then post a dismiss-menu bus event and send an analytics event.
 * refresh() hands both cart-count and alarm-badge updates to the subclass. setCartCount hides the
 * count view, then asks CartManager to fetch the count with the stored cart key.
 */
package com.veltevik.view.navigationBar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.veltevik.R
import com.veltevik.adapter.mytmon.holderset.MyTmonViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.MyTmonFragment
import com.veltevik.mytmon.MyTmonViewModel
import com.veltevik.mytmon.pushalarmy.activity.PushAlarmyActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.CartManager
import com.veltevik.wishlist.activity.WishListDibsActivity
import java.util.Observable
import java.util.Observer

abstract class TmonNavigationBarView : Toolbar, Refreshable, Observer
{
    companion object
    {
        // Opens the wish list screen from the bar's context; unlike the other two handlers it
        // posts no bus event and sends no tracking.
        private fun onWishClick(navigationBar: TmonNavigationBarView, view: View)
        {
            val context: Context = navigationBar.context
            WishListDibsActivity.mover(context, null).move()
        }

        private fun onAlarmClick(navigationBar: TmonNavigationBarView, view: View)
        {
            val context: Context = navigationBar.context

            // With CLEAR_TOP plus SINGLE_TOP, an alarm screen already in the task is brought
            // forward with the activities above it removed, rather than a second copy being
            // stacked.
            val intent = Intent(context, PushAlarmyActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // startActivityForResult and overridePendingTransition exist only on Activity, so any
            // other context falls back to a plain start with no result code and no custom
            // animation.
            if (context is Activity) {
                context.startActivityForResult(intent, 210);
                context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            } else
                context.startActivity(intent)

            BusEventProvider.getInstance().post(UserEvent(UserEventCode.DISMISS_HOME_TAB_MENU.code))

            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("\uba54\uc778_\ud0a4\uc6cc\ub4dc\uc54c\ub9bc")
            )
        }

        private fun onCartClick(navigationBar: TmonNavigationBarView, view: View)
        {
            // A MoverException is swallowed here, so the bus event and tracking below still run
            // even when the cart screen could not be opened.
            try {
                val context: Context = navigationBar.context
                val mover = Mover.Builder(context).setLaunchType(LaunchType.CART)
                    .build()

                // Request code 210 is passed only for an Activity context; otherwise 0 is used.
                mover.move(if (context is Activity) 210 else 0)
            } catch (ignored: Mover.MoverException) {
            }

            BusEventProvider.getInstance().post(UserEvent(UserEventCode.DISMISS_HOME_TAB_MENU.code))
            // Cart tracking goes through an open method, so subclasses can change or replace it.
            navigationBar.trackCartClickEvent()
        }
    }

    // Each listener is a per-instance property that captures this bar, so subclasses attach them
    // to their own buttons and the companion handlers receive the right context.
    val wishClickListener = View.OnClickListener { view: View ->
        onWishClick(
            this,
            view
        )
    }

    val alarmClickListener = View.OnClickListener { view: View ->
        onAlarmClick(
            this,
            view
        )
    }

    val cartClickListener = View.OnClickListener { view: View ->
        onCartClick(
            this,
            view
        )
    }

    // Read from CartManager on every access; nothing is cached in the view.
    val cartCount: Int get() = CartManager.cartCount

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // initialize() runs inside the base constructor, so a subclass override executes before
        // that subclass's own property initializers have run.
        initialize()
    }

    // Both shorter constructors delegate to the three-argument one, so initialize() runs exactly
    // once whichever constructor inflation uses.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    open fun initialize() {
        // Zeroes the toolbar's default start and end content insets so custom content can reach
        // both edges.
        setContentInsetsAbsolute(0, 0)
    }

    override fun refresh() {
        refreshCartCount()
        refreshAlarmNewBadge()
    }

    fun setCartCount(callback: CartManager.CartViewCallback) {
        if (Log.DEBUG) {
            Log.d("setCartCount() : callback : $callback")
        }
        // The count view stays hidden from this point until something else makes it visible again.
        setCartCountVisibility(View.GONE)
        CartManager.CartCount(Preferences.getCartKey(), callback).send(this)
    }

    abstract fun callCartCountApi()

    abstract fun refreshCartCount()

    abstract fun setAlarmButtonVisibility(visibility: Int)
    abstract fun setCartButtonVisibility(visibility: Int)
    abstract fun refreshAlarmNewBadge()
    abstract fun setTitle(titleText: String?)
    abstract fun setTitleImage(titleImageUrl: String?)
    abstract fun setBackButtonVisibility(visibility: Int)
    abstract fun setCloseButtonVisibility(visibility: Int)

    override fun update(observable: Observable?, data: Any?)
    {

    }

    abstract fun setCartCountVisibility(visibility: Int)

    open fun trackCartClickEvent()
    {
        // The MyTmon branch adds membership dimensions and a different area label; every other
        // screen gets the plain cart area.
        if (isMyTmonFragmentShown())
        {
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("cart")
                .addEventDimensions(myTmonTaFieldMap)
                .setArea(MyTmonViewModel.LOifLoggedOut + "\uc7a5\ubc14\uad6c\ub2c8"))
        }
        else
        {
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("cart")
                .setArea("\uba54\uc778_\uc7a5\ubc14\uad6c\ub2c8"))
        }
    }

    val myTmonTaFieldMap: HashMap<String, String>
        get()
        {
            // A new map is built on each read: it is empty when the user is not logged in, and
            // otherwise holds the single "supersave" entry.
            val taFieldMap = HashMap<String, String>()

            if (!UserPreference.isLogined())
                return taFieldMap

            val ga = MyTmonViewHolder.createMembershipGaInfo()
            taFieldMap["supersave"] = ga

            return taFieldMap
        }

    fun isMyTmonFragmentShown(): Boolean
    {
        // Returns false whenever the view's context is not itself a MainActivity, for example when
        // the bar is hosted elsewhere.
        val context = context as? MainActivity ?: return false
        val currentFragment = context.getCurrentFragment()

        return (currentFragment is MyTmonFragment)
    }
}
