/*
 * Renders the deal-detail top bar (back, title, cart with count badge, wishlist with count, alarm
 * with a new-item badge) and fades it through setBackgroundAlpha. Views come from the binding
 * inflated in initialize, so every other method that touches binding needs initialize to have run
 * first. While attached to a window, the view receives bus events: login and logout refresh both
 * badges, cart events refresh the cart count, and push-badge events toggle the alarm badge. Badge
 * visibility always depends on the matching button's current visibility, so visibility setters
 * recompute their badge.
 */
package com.veltevik.view.navigationBar

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.databinding.DealdetailNavigationbarBinding
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.CartManager

class DealDetailNaviBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TmonNavigationBarView(context, attrs, defStyle), CartManager.CartViewCallback, AccessibilityHelper.AccessibilitySupport, BusEventListener<BusEvent> {
    lateinit var binding: DealdetailNavigationbarBinding

    /**
     * Holds the last value given to setBackgroundAlpha; only the getter backgroundAlpha reads it
     * back.
     */
    private var currentBackgroundAlpha = 0f

    val backgroundAlpha: Float
        get() = currentBackgroundAlpha

    fun setBackgroundAlpha(alpha: Float) {
        currentBackgroundAlpha = alpha

        binding.navibar.alpha = currentBackgroundAlpha

        // Each RGB output is the sum of the three inputs times 0.33, minus 255*alpha; alpha stays
        // the same. So alpha 0 gives grey icons, and alpha 1 pushes every channel to 0 (black). A
        // white pixel at alpha 0.5 becomes about 252 - 127.5 ≈ 125.
        val colorTrans = floatArrayOf(
            0.33f, 0.33f, 0.33f, 0.0f, -(255 * alpha),
            0.33f, 0.33f, 0.33f, 0.0f, -(255 * alpha),
            0.33f, 0.33f, 0.33f, 0.0f, -(255 * alpha),
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        )
        // One filter instance is shared by all four icons, so they always tint together.
        val filter = ColorMatrixColorFilter(colorTrans)
        binding.navibarBack.colorFilter = filter
        binding.navibarCart.colorFilter = filter
        binding.navibarWishlist.colorFilter = filter
        binding.navibarAlarm.colorFilter = filter
    }

    public override fun initialize() {
        super.initialize()
        // Attaches the inflated layout to this view. Accessing the lateinit binding before this
        // line throws.
        binding = DealdetailNavigationbarBinding.inflate(LayoutInflater.from(getContext()), this, true)

        // tablet UI 처리
        if (TabletUtils.isTablet(getContext())) {
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.WHITE)
        }

        binding.navibarCart.setOnClickListener(cartClickListener)
        binding.navibarAlarm.setOnClickListener(alarmClickListener)
        binding.navibarWishlist.setOnClickListener(createWishClickListener())
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusEventProvider.getInstance().subscribe(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscribe in onAttachedToWindow().
        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Handles only the codes listed in onSubscribeCode. A push-badge event is ignored unless its
     * first param is a Boolean.
     */
    override fun onHandleEvent(event: BusEvent) {
        if (Log.DEBUG) Log.d("handleResponseEvent() : event : " + event)
        val code = event.code
        if (code == ResponseEventCode.LOGIN.code || code == ResponseEventCode.LOGOUT.code) {
            refreshCartCount()
            refreshAlarmNewBadge()
        } else if (code == ResponseEventCode.ADD_TO_CART.code || code == ResponseEventCode.GET_CART_INFO.code) {
            refreshCartCount()
        } else if (code == ResponseEventCode.PUSH_SHOW_BADGE.code && event.params[0] != null && event.params[0] is Boolean) {
            // The badge appears only when the event says true and the user is logged in.
            // setAlarmNewBadgeVisibility also requires the alarm button to be visible.
            setAlarmNewBadgeVisibility((event.params[0] as Boolean) && UserPreference.isLogined())
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            ResponseEventCode.LOGIN.code,
            ResponseEventCode.LOGOUT.code,
            ResponseEventCode.LOGOUT.code,
            ResponseEventCode.ADD_TO_CART.code,
            ResponseEventCode.GET_CART_INFO.code,
            ResponseEventCode.PUSH_SHOW_BADGE.code
        )
    }

    fun setLayerImageVisibility(visibility: Int) {
        binding.navibarLayerImg.visibility = visibility
    }

    private fun onWishButtonClick(v: View) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("wish").setArea("찜바로가기"))
        // Records the click first, then hands it to the inherited wish listener.
        super.wishClickListener.onClick(v)
    }

    fun createWishClickListener(): OnClickListener {
        return OnClickListener { v -> onWishButtonClick(v) }
    }

    fun setWishListButtonVisibility(visibility: Int) {
        binding.navibarWishlist.visibility = visibility
    }

    fun getWishListButtonVisibility(): Int {
        return binding.navibarWishlist.visibility
    }

    fun setWishCount(count: Int) {
        // The text changes only while the count badge is shown. For example, 150 becomes "99+" and
        // 7 stays "7".
        if (binding.navibarWishCount.visibility != View.VISIBLE) return
        binding.navibarWishCount.text = if (count > 99) "99+" else count.toString()
    }

    fun setWishCountVisibility(visibility: Int) {
        // Calls made while the wish button is hidden are ignored, so the count cannot show without
        // its button.
        if (getWishListButtonVisibility() != View.VISIBLE) return
        binding.navibarWishCount.visibility = visibility
    }

    fun setBackButtonOnClickListener(backBtnListener: OnClickListener) {
        binding.navibarBack.setOnClickListener(backBtnListener)
    }

    override fun getTitle(): CharSequence? =
        binding.navibarTitle.text

    fun setTitleContentDescription(desc: CharSequence?) {
        binding.navibarTitle.contentDescription = desc
    }

    override fun setBackButtonVisibility(visibility: Int) {
        binding.navibarBack.visibility = visibility
    }

    override fun setTitle(titleText: String?) {
        binding.navibarTitle.text = titleText
    }

    override fun setTitleImage(titleImageUrl: String?) {
        // 사용하지 않음
    }

    override fun setCloseButtonVisibility(visibility: Int) {
        // 사용하지 않음
    }

    override fun setCartButtonVisibility(visibility: Int) {
        binding.navibarCart.visibility = visibility
        // A count of 0 or less, or any non-VISIBLE value, hides the badge.
        if (visibility == VISIBLE && cartCount > 0) {
            setCartCountVisibility(VISIBLE)
        } else {
            setCartCountVisibility(GONE)
        }
    }

    override fun setCartCountVisibility(visibility: Int) {
        if (Log.DEBUG) Log.d("setCartCountVisibility() : visibility : " + visibility)
        binding.navibarCartCount.visibility = visibility
        if (visibility == VISIBLE) {
            val cartCountStr = cartCount.toString()
            // Counts with more than two characters are capped, so 100 shows "99+" and 42 shows
            // "42".
            val strLength = if (TmonStringUtils.isNotEmpty(cartCountStr)) cartCountStr.length else 1
            binding.navibarCartCount.text = if (strLength > 2) "99+" else cartCountStr
            binding.navibarCartCount.gravity = Gravity.CENTER
        } else {
            // The text is still updated while hidden, so it is current once the badge is shown
            // again.
            binding.navibarCartCount.text = cartCount.toString()
        }
    }

    override fun setAlarmButtonVisibility(visibility: Int) {
        binding.navibarAlarm.visibility = visibility
        // The alarm badge depends on this button's visibility, so it is recomputed right away.
        refreshAlarmNewBadge()
    }

    private fun setAlarmNewBadgeVisibility(isShow: Boolean) {
        binding.navibarAlarmImage.visibility = if (alarmButtonVisibility == VISIBLE && isShow) VISIBLE else GONE
    }

    private val alarmButtonVisibility: Int
        get() = binding.navibarAlarm.visibility

    private val cartButtonVisibility: Int
        get() = binding.navibarCart.visibility

    override fun callCartCountApi() {
        if (cartButtonVisibility != View.VISIBLE) return
        // Passes this view as the CartManager.CartViewCallback.
        setCartCount(this)
    }

    override fun refreshAlarmNewBadge() {
        AccessibilityHelper.update(this)
        // Uses the stored badge state instead of an event, so callers can refresh at any time.
        // Logging out hides the badge.
        if (PushPreference.getLastMyTmonBadgeState() && UserPreference.isLogined()) {
            setAlarmNewBadgeVisibility(true)
        } else {
            setAlarmNewBadgeVisibility(false)
        }
    }

    override fun refreshCartCount() {
        if (cartButtonVisibility != View.VISIBLE) return
        // A cart count of -1 goes through callCartCountApi; any other value is redrawn from what
        // the view already holds.
        if (cartCount == -1) {
            callCartCountApi()
        } else {
            resetCountView()
            AccessibilityHelper.update(this)
        }
    }

    override fun resetCountView() {
        // Reapplies the cart button's current visibility so setCartButtonVisibility rebuilds the
        // badge. INVISIBLE falls through to GONE here.
        if (cartButtonVisibility == View.VISIBLE) {
            setCartButtonVisibility(View.VISIBLE)
        } else {
            setCartButtonVisibility(View.GONE)
        }
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        helper.setCartStateContentDesc(binding.navibarCart, cartCount)
    }

}
