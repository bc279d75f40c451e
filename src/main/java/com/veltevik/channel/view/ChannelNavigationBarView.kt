/*
 * Runs the top bar of a channel screen, with back, share and cart buttons, a text title or a brand
 * image, and a cart count badge. While attached to a window it listens on the bus, and login,
 * logout and cart responses re-render the badge through refreshCartCount. The cart count is
 * inherited, and -1 means unknown, so it is fetched and the callback re-renders the badge.
 * setViewMode swaps icon drawables by dark or light mode and reloads the brand image from URLs
 * saved by the three-argument setTitleImage, so that call must come first for the image to switch.
 */
package com.veltevik.channel.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.databinding.ChannelNavigationBarViewBinding
import com.veltevik.glide.GlideApp
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.CartManager
import com.veltevik.view.navigationBar.TmonNavigationBarView

/**
 * cartCount and setCartCount are not declared here; this class only supplies the layout binding,
 * the bus reactions and the badge rendering.
 */
class ChannelNavigationBarView : TmonNavigationBarView, AccessibilityHelper.AccessibilitySupport, BusEventListener<BusEvent> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Set in initialize(), so any setter or refresh that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChannelNavigationBarViewBinding

    /**
     * Stay null until the three-argument setTitleImage stores them; a null value makes
     * setViewMode's image load return early and keep the current image.
     */
    private var blackImageUrl: String? = null
    private var whiteImageUrl: String? = null

    override fun initialize() {
        super.initialize()

        // attachToRoot is true, so the inflated views become children of this bar.
        binding = ChannelNavigationBarViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.cart.setOnClickListener(cartClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unSubscribe in onDetachedFromWindow, so events arrive only while the bar is
        // attached.
        BusEventProvider.getInstance().subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusEventProvider.getInstance().unSubscribe(this)
    }

    override fun onHandleEvent(event: BusEvent) {
        val code = event.code
        // Login and logout refresh both the cart count and the alarm badge, while cart responses
        // refresh only the count. Any code handled here must also be returned by onSubscribeCode.
        if (code == UserEventCode.USER_LOGIN.code || code == UserEventCode.USER_LOGOUT.code) {
            refreshCartCount()
            refreshAlarmNewBadge()

        } else if (code == ResponseEventCode.ADD_TO_CART.code || code == ResponseEventCode.GET_CART_INFO.code) {
            refreshCartCount()
        }
    }

    /**
     * Must stay in step with the branches of onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            UserEventCode.USER_LOGIN.getCode(),
            UserEventCode.USER_LOGOUT.getCode(),
            ResponseEventCode.ADD_TO_CART.getCode(),
            ResponseEventCode.GET_CART_INFO.getCode()
        )
    }

    override fun refreshCartCount() {
        // With a count of -1 the API is called and its callback re-renders the badge; any other
        // count is rendered directly.
        if (cartCount == -1) {
            this.callCartCountApi()
        } else {
            refreshCartCountView()
        }
    }

    fun refreshCartCountView() {
        AccessibilityHelper.update(this)
        // The badge shows only when the cart button is visible and the count is positive; for
        // example, a hidden button with a count of 3 hides the badge.
        if (cartButtonVisibility == View.VISIBLE && cartCount > 0) {
            setCartCountVisibility(View.VISIBLE)
        } else {
            setCartCountVisibility(View.GONE)
        }
    }

    override fun refreshAlarmNewBadge() {
    }

    override fun setAlarmButtonVisibility(visibility: Int) {
    }

    override fun setCartButtonVisibility(visibility: Int) {
        binding.cart.visibility = visibility
        refreshCartCount()
    }

    override fun setCartCountVisibility(visibility: Int) {
        // A zero, negative or unknown (-1) count hides the badge, whatever visibility was
        // requested.
        if (cartCount <= 0) {
            binding.cartBadge.visibility = View.GONE
            return
        }

        binding.cartBadge.visibility = visibility
        val count: String = cartCount.toString()

        if (visibility == View.VISIBLE) {
            binding.cartBadge.text = count
            // Counts of three or more digits are capped; for example, 100 has length 3 and shows
            // "99+", while 42 shows "42".
            val length = if (TmonStringUtils.isNotEmpty(count)) count.length else 1
            binding.cartBadge.text = if (length > 2) "99+" else count
            binding.cartBadge.gravity = Gravity.CENTER
            AccessibilityHelper.update(this)
        } else {
            binding.cartBadge.text = count
        }
    }

    override fun setCloseButtonVisibility(visibility: Int) {
    }

    override fun setTitle(titleText: String?) {
        binding.title.text = titleText
    }

    private fun loadBrandImage(url: String?) {
        GlideApp.with(context).load(url).into(binding.brand)
    }

    override fun setTitleImage(titleImageUrl: String?) {
        // A null or blank URL leaves the image view's current image and visibility unchanged.
        if (titleImageUrl == null || titleImageUrl.isBlank()) return
        binding.brand.visibility = View.VISIBLE
        loadBrandImage(titleImageUrl)
    }

    fun setTitleImage(isDarkMode: Boolean, blackImageUrl: String?, whiteImageUrl: String?) {
        // Returns only when both URLs are null or blank; if just one is usable, both are still
        // stored, and the chosen variant may be blank. Dark mode loads the black URL.
        if ((blackImageUrl == null || blackImageUrl.isBlank()) && (whiteImageUrl == null || whiteImageUrl.isBlank())) return
        this.blackImageUrl = blackImageUrl
        this.whiteImageUrl = whiteImageUrl
        binding.brand.visibility = View.VISIBLE
        loadBrandImage(if (isDarkMode) blackImageUrl else whiteImageUrl)
    }

    fun setViewMode(isDarkMode: Boolean) {
        // Light mode uses white icons and the white image and hides the text title; dark mode uses
        // black icons and shows the text title.
        if (!isDarkMode) {
            binding.back.setImageResource(R.drawable.ic_back_channel_white)
            binding.cart.setImageResource(R.drawable.ic_cart_white)
            binding.share.setImageResource(R.drawable.ic_share_white)
            binding.title.visibility = View.GONE
            setTitleImage(whiteImageUrl)
        } else {
            binding.back.setImageResource(R.drawable.ic_back_channel_black)
            binding.cart.setImageResource(R.drawable.ic_cart)
            binding.share.setImageResource(R.drawable.ic_share_black)
            binding.title.visibility = View.VISIBLE
            setTitleImage(blackImageUrl)
        }
    }

    override fun trackCartClickEvent() {
        // The area string is a fixed tracking key sent as is.
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
            .setEventType("cart").setArea("브랜드홈_장바구니"))
    }

    override fun setBackButtonVisibility(visibility: Int) {
        binding.back.visibility = visibility
    }

    fun setBackButtonOnClickListener(backButtonOnClickListener: OnClickListener?) {
        // A handler is always installed, so the click is tracked even when the given listener is
        // null; the listener runs first.
        binding.back.setOnClickListener { v ->
            backButtonOnClickListener?.onClick(v)
            trackBackClick()
        }
    }

    private fun trackBackClick() {
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
            .setEventType("button").setArea("브랜드홈_이전"))
    }

    fun setAuthorizedIconVisibility(visibility: Int) {
        binding.authorized.visibility = visibility
    }

    fun setShareButtonVisibility(visibility: Int) {
        binding.share.visibility = visibility
    }

    fun setShareButtonOnClickListener(shareButtonOnClickListener: OnClickListener?) {
        binding.share.setOnClickListener { v ->
            shareButtonOnClickListener?.onClick(v)
            trackShareClick()
        }
    }

    private fun trackShareClick() {
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
            .setEventType("button").setArea("브랜드홈_공유"))
    }

    override fun callCartCountApi() {
        // When the callback's resetCountView is invoked, the badge is re-rendered from the then
        // current cartCount.
        setCartCount(object : CartManager.CartViewCallback {
            override fun resetCountView() {
                refreshCartCountView()
            }
        })
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // The accessibility hook describes the cart button from cartCount.
        helper.setCartStateContentDesc(binding.cart, cartCount)
    }

    /**
     * Reads the live view visibility, which is why setCartButtonVisibility sets the view before
     * calling refreshCartCount.
     */
    private val cartButtonVisibility: Int
        get() = binding.cart.visibility

    companion object
}
