/*
 * Shows a NavigationWebViewFragment either as a popup or as a regular page, choosing by the
 * launch-type extra in onCreate. In popup mode the navigation bar is hidden, and the open and
 * close animations come from an optional transition array. Otherwise the title, back, close, cart
 * and alarm controls follow the title, modal and URL extras, and global-shop URLs hide the cart
 * and alarm. Between onCreate and onDestroy the activity is subscribed to the event bus and
 * re-requests the cart count when a cart-refresh event arrives.
 */
package com.veltevik.webview.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.type.FloatingPlayerState
import com.veltevik.movement.LaunchType
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.fragments.NavigationWebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationWebViewActivity : TmonWebViewActivity(), BusEventListener<BusEvent>, View.OnClickListener {
    private var navigationBar: SlimNavigationBarView? = null
    private var popupType = false
    /**
     * Read by position: 0 and 1 are the enter and exit animations on opening, 2 and 3 on
     * finishing. An array from the intent replaces all four.
     */
    private var transitionAnimations = intArrayOf(R.anim.zoom_in, R.anim.none, R.anim.none, R.anim.zoom_out)
    private var modal: Boolean = false
    private fun isWorldUrl(url: String?): Boolean {
        return try {
            val host = Uri.parse(url).host
            host != null && host.contains("global.shop.example")
        } catch (e: Exception) {
            false
        }
    }
    override fun getFloatingPlayerState(): FloatingPlayerState {
        val url = intent?.getStringExtra("com.veltevik.WEB_URL")
        // Global-shop pages ask for the floating player to be hidden; every other URL, including a
        // missing one, reports NOTHING.
        return if (isWorldUrl(url)) FloatingPlayerState.HIDE else FloatingPlayerState.NOTHING
    }

    override fun getToolbar(): SlimNavigationBarView? {
        // Keeping the created bar in the field is what lets onCreate, the update methods and the
        // event handler reach it later.
        navigationBar = SlimNavigationBarView(this)
        return navigationBar
    }
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putBoolean("enabled_footervisibility", false)
            putBoolean("enabled_footerbehavior", false)
            putBoolean("enabled_headerbehavior", false)
            putBoolean("enabled_movetopbutton", false)

            // popupType is assigned only in onCreate after super.onCreate returns; until then it
            // is false, so these two keys are added only once popup mode is known.
            val isInt = (popupType)
            if(isInt){
                putBoolean("enabled_headervisibility", false)
                putBoolean("enabled_maincontents_behavior", false)
            }
        }
    }

    override fun onHandleEvent(event: BusEvent) {
        if(event.code == ResponseEventCode.REFRESH_CART_COUNT.getCode()){
            // Only the cart-refresh code is acted on; the bar call is launched on the main
            // dispatcher so it runs on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                navigationBar?.callCartCountApi()
            }
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            ResponseEventCode.REFRESH_CART_COUNT.getCode()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unSubscribe in onDestroy, so the activity receives events only while
        // created.
        BusEventProvider.getInstance().subscribe(this)

        // A missing launch type counts as URL_NAVI, so only an explicit URL launch type selects
        // popup mode.
        val launchType = intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE") ?: LaunchType.URL_NAVI.getType()
        popupType = launchType == LaunchType.URL.getType()

        val isShowTitleBar = intent.getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_TITLE_BAR", true)

        if(popupType) {
            if (intent != null && intent.hasExtra("overriding_pending_transition")) {
                val intArray = intent.getIntArrayExtra("overriding_pending_transition")
                if (intArray != null) {
                    transitionAnimations = intArray
                }
            }

            val navigationBar = navigationBar
            navigationBar?.visibility = View.GONE

            // The opening animation is applied right after super.onCreate, using elements 0 and 1.
            overridePendingTransition(transitionAnimations[0], transitionAnimations[1])

        } else {
            /***
             *    타이틀바보일건지 결정
             */

            val navigationBar = navigationBar
            if (navigationBar != null) {
                navigationBar.visibility = if (isShowTitleBar) View.VISIBLE else View.GONE
                // The back button mirrors the bar's visibility; click listeners and badge
                // refreshes are set up only when the bar is shown.
                navigationBar.setBackButtonVisibility(navigationBar.visibility)
                if (isShowTitleBar) {
                    navigationBar.setBackButtonOnClickListener(this)
                    navigationBar.setCloseButtonOnClickListener(this)
                    navigationBar.refreshCartCount()
                    navigationBar.refreshAlarmNewBadge()
                }
            }

            // Computed once and used both for the title fallback and for hiding the cart and alarm
            // buttons.
            var isWorld = isWorldUrl(intent?.getStringExtra("com.veltevik.WEB_URL"))

            // set title
            var title = intent.getStringExtra("com.veltevik.TITLE") ?: ""
            // An absent or empty title is replaced by the world string only for global-shop URLs;
            // other empty titles stay empty.
            if (title.isEmpty() && isWorld) {
                title = getString(R.string.tmon_world)
            }

            setNaviBarTitle(title)

            // modal 여부
            modal = intent.getBooleanExtra("com.veltevik.EXTRA_IS_MODAL", false)

            // Back button, Close button
            updateBackButton(!modal)
            // A modal screen shows close instead of back; cart and alarm below appear only when
            // the screen is neither modal nor a global-shop page, e.g. non-modal with a global URL
            // hides both.
            updateCloseButton(modal)

            // Cart button
            updateCartButton(!modal and !isWorld)

            // Alarm button
            updateAlarmButton(!modal and !isWorld)
        }
    }
    override fun createMainFragment(): Fragment {
        return NavigationWebViewFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 뷰가 메모리 해제 될 때 구독해지 한다.
        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Stays false for popup launches, because only the non-popup branch of onCreate assigns it.
     */
    fun isModal(): Boolean {
        return modal
    }

    fun updateBackButton(show: Boolean) {
        val navigationBar = navigationBar
        navigationBar?.setBackButtonVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun updateCloseButton(show: Boolean) {
        val navigationBar = navigationBar
        navigationBar?.setCloseButtonVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun updateCartButton(show: Boolean) {
        navigationBar?.apply {
            setCartButtonVisibility(if (show) View.VISIBLE else View.GONE)
            setCartCountVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    fun updateAlarmButton(show: Boolean) {
        navigationBar?.apply {
            setAlarmButtonVisibility(if (show) View.VISIBLE else View.GONE)
            // The alarm badge is refreshed even when the button is being hidden.
            refreshAlarmNewBadge()
        }
    }

    fun isPopupType(): Boolean {
        return popupType
    }

    override fun finish() {
        super.finish()
        // Only popups override the closing animation, using elements 2 and 3; the call comes after
        // super.finish.
        if (popupType) {
            overridePendingTransition(
                transitionAnimations[2],
                transitionAnimations[3]
            )
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The close and back buttons both finish the activity; any other view, or a null one, is
        // ignored.
        when {
            id == R.id.slimNavibarClose || id == R.id.slimNavibarBack -> {
                finish()
            }
        }
    }

    companion object
}
