/*
 * Hosts a MyTmonWebViewFragment inside a web view activity whose chrome is configured from intent
 * extras: the slim navigation bar, tab bar, footer, soft-keyboard mode and transitions. The modal
 * flag stored while building the UI-controller bundle decides several things later. It picks
 * between a close button and the back, cart and alarm buttons, whether the tab bar and footer
 * show, and zoom or slide transitions. The navigation bar reference comes from getToolbar, and
 * onCreate and onResumeFragments act on it only when it is non-null. A refresh-parent extra makes
 * finish hand a refresh result code back to the caller.
 */
package com.veltevik.webview.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.fragments.MyTmonWebViewFragment

class MyTmonWebViewActivity: TmonWebViewActivity() {

    /**
     * Set only inside getUiController, from the modal extra, and false until then; onCreate and
     * both transition hooks branch on whatever value it holds when they run.
     */
    private var isModal: Boolean = false
    private var navigationBar: SlimNavigationBarView? = null
    private var mIsKeyboardResize = false
    private var bRefreshParent: Boolean = false // true when need to refresh parent webview when returning from this activity
    /**
     * Created once with the activity; createMainFragment returns this instance and
     * handleCloseClick calls it directly, so both refer to the same object.
     */
    private val mFragment = MyTmonWebViewFragment()

    override fun finish() {
        // The result is set before super.finish(), which hands it to the caller.
        if (bRefreshParent) {
            setResult(Tmon.RESULT_REFRESH)
        }
        super.finish()
    }

    override fun getUiController(): Bundle {

        return Bundle().apply {
            // Storing the modal flag here is a side effect of building the bundle, and it is what
            // later modal checks in this class read.
            this@MyTmonWebViewActivity.isModal =
                intent.getBooleanExtra("com.veltevik.EXTRA_IS_MODAL", false)
            this.putBoolean("enabled_footervisibility", !this@MyTmonWebViewActivity.isModal)  // MODAL이 아닌경우 true, MODAL인경우 false
            this.putBoolean("enabled_footerbehavior", !this@MyTmonWebViewActivity.isModal)  // MODAL이 아닌경우 true, MODAL인경우 false
            // Header behavior and the move-to-top button stay disabled whether or not the screen
            // is modal.
            this.putBoolean("enabled_headerbehavior", false)
            this.putBoolean("enabled_movetopbutton", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsKeyboardResize = intent.getBooleanExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", false)
        // With resize the layout shrinks above the keyboard; otherwise the keyboard starts hidden
        // and the window pans instead of resizing.
        window.setSoftInputMode(
            if (mIsKeyboardResize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )


        val sTitle = intent.getStringExtra("com.veltevik.TITLE")
        val isShowTabbar = intent.getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", true)
        val isShowCartButton = intent.getBooleanExtra("com.veltevik.EXTRA_SHOW_CART", true)
        val isShowAlarmButton = intent.getBooleanExtra("com.veltevik.EXTRA_SHOW_ALARM", true)

        bRefreshParent = intent.getBooleanExtra("com.veltevik.EXTRA_REFRESH_PARENT", false)

        val visibility = if (isShowTabbar) View.VISIBLE else View.GONE
        val sAlias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS")

        // A null or empty alias both select the "mytmon" tab; any other alias is passed through
        // unchanged.
        if (TextUtils.isEmpty(sAlias)) {
            mTabBar?.selectedTabBar("mytmon")
        } else {
            mTabBar?.selectedTabBar(sAlias ?: "mytmon")
        }

        // Applied for every launch; the modal branch below then forces both to GONE, so a modal
        // screen hides them even when the tab bar extra is true.
        mFooter?.visibility = visibility
        mTabBar?.visibility = visibility

        setNaviBarTitle(sTitle)

        if (isModal) {
            // A modal screen gets only a close button routed to the fragment; the cart, alarm and
            // back settings from the extras are not applied in this branch.
            navigationBar?.apply {
                // Close버튼 보여주기
                setCloseButtonVisibility(View.VISIBLE)
                // Close버튼 click listener 연결
                setCloseButtonOnClickListener { handleCloseClick(it) }
            }

            mTabBar?.visibility = View.GONE
            mFooter?.visibility = View.GONE

        } else {
            // cartbtn set
            navigationBar?.apply {
                setCartButtonVisibility(if (isShowCartButton) View.VISIBLE else View.GONE)
                // The cart count badge follows the cart button, so hiding the cart also hides its
                // count.
                setCartCountVisibility(if (isShowCartButton) View.VISIBLE else View.GONE)
                setAlarmButtonVisibility(if (isShowAlarmButton) View.VISIBLE else View.GONE)

                // Backbtn set
                setBackButtonVisibility(View.VISIBLE)
                setBackButtonOnClickListener { handleBackClick(it) }
            }

        }

    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleCloseClick(view: View) {
        // Closing is delegated to the fragment held in mFragment rather than finishing the
        // activity here.
        mFragment.onCloseButtonClick()

    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleBackClick(view: View) = onBackPressed()

    /**
     * Cart count and alarm badge are re-fetched on every fragment resume, so returning from
     * another screen shows current values.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigationBar?.apply {
            refreshCartCount()
            refreshAlarmNewBadge()
        }
    }

    override fun onCreatePendingTransition() {
        // A modal screen zooms in over a previous screen that does not move; otherwise the new
        // page slides in from the right and pushes the old one left.
        if (isModal) {
            overridePendingTransition(R.anim.zoom_in, R.anim.none)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun onDestroyPendingTransition() {
        // Mirrors the opening animation: a modal zooms out, and a regular page slides back out to
        // the right.
        if (isModal) {
            overridePendingTransition(R.anim.none, R.anim.zoom_out)
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    fun setCanGoBack(isGoBack: Boolean) {
        // Each of these three setters looks up the fragment in main_content and forwards only when
        // it is a MyTmonWebViewFragment; otherwise the call does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (fragment is MyTmonWebViewFragment) {
            fragment.setCanGoBack(isGoBack)
        }
    }

    fun setForceRefresh(isRefresh: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (fragment is MyTmonWebViewFragment) {
            fragment.setForceRefresh(isRefresh)
        }
    }

    fun setIsLoaded(loaded: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        if (fragment is MyTmonWebViewFragment) {
            fragment.setIsLoaded(loaded)
        }
    }


    /**
     * Besides visibility, the footer height is set to WRAP_CONTENT or 0 and the params reassigned,
     * so a hidden footer takes no layout space.
     */
    fun updateTabBarVisibility(visible: Boolean) {
        if (visible) {
            mFooter?.visibility = View.VISIBLE
            mTabBar?.visibility = View.VISIBLE
            val params = mFooter?.layoutParams
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mFooter?.layoutParams = params
        } else {
            mFooter?.visibility = View.GONE
            mTabBar?.visibility = View.GONE
            val params = mFooter?.layoutParams
            params?.height = 0
            mFooter?.layoutParams = params
        }
    }

    override fun createMainFragment(): Fragment {
        return mFragment
    }

    /**
     * Each call builds a new bar and overwrites navigationBar, so the field always refers to the
     * most recently created bar.
     */
    public override fun getToolbar(): SlimNavigationBarView? = SlimNavigationBarView(this).apply { navigationBar = this }

    @Suppress("UNUSED")
    fun callCartCountApi() {
        navigationBar?.callCartCountApi()
    }

}
