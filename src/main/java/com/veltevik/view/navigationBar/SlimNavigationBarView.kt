/*
 * Builds a compact navigation bar with back, close, setting, cart and alarm buttons, a title that
 * can be text or an image, and an underline, all reached through the inflated view binding.
 * Colours, title size and close icon come from styled XML attributes in the constructor and are
 * applied to the views in initialize. While attached, the view listens on the bus for login,
 * logout, cart and push-badge events and refreshes the cart count and alarm badge. The cart count
 * shown depends on the inherited cartCount, which is fetched when still unknown.
 */
package com.veltevik.view.navigationBar

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.databinding.SlimNavigationbarBinding
import com.veltevik.mytmon.MyTmonViewModel
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.setting.activity.PreferenceActivity
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.CartManager

class SlimNavigationBarView : TmonNavigationBarView, AccessibilityHelper.AccessibilitySupport, BusEventListener<BusEvent> {
    /**
     * These styled values are applied in initialize only when nonzero or non-null, so a zero
     * colour or size keeps whatever the inflated layout defines.
     */
    @JvmField
    var navigationBgColor: Int = 0
    @JvmField
    var titleTextColor: Int = 0
    @JvmField
    var titleTextSize: Float = 0F
    @JvmField
    var closeBtnImage: Drawable? = null
    @JvmField
    var underLineColor: Int = 0
    /**
     * Assigned in initialize; any setter or getter that touches the binding before then throws
     * because the property is lateinit.
     */
    lateinit var binding: SlimNavigationbarBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        attrs?.let {
            // Attribute indices 0 to 4 are read positionally: background, close drawable, title
            // colour, title size and underline colour, each with a resource fallback except the
            // drawable.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SlimNavigationBarView)
            navigationBgColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.bg_white))
            titleTextColor = a.getColor(2, ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_black_01))
            titleTextSize = a.getDimension(3, resources.getDimension(R.dimen.slim_navibar_title_size_def))
            closeBtnImage = a.getDrawable(1)
            underLineColor = a.getColor(4, ContextCompat.getColor(getContext(), R.color.ux_std_tmon_main_orange_01))

            // The TypedArray must be recycled after reading so it can be reused.
            a.recycle()
        }
    }


    override fun initialize() {
        super.initialize()
        if (TabletUtils.isTablet(context)) {
            this.setPadding(0, 0, 0, 0)
            setBackgroundColor(navigationBgColor)
        }
        // Inflates with attachToParent true, so the bar's children become children of this view.
        binding = SlimNavigationbarBinding.inflate(LayoutInflater.from(getContext()), this, true)
        if(navigationBgColor!=0) {
            setNavigationBg(navigationBgColor)
        }
        if (titleTextSize != 0F) {
            setTitleSize(titleTextSize)
        }
        if (titleTextColor != 0) {
            setTitleColor(titleTextColor)
        }
        closeBtnImage?.let {
            setCloseBtnImage(it)
        }
        if (underLineColor != 0) {
            setUnderLineColor(underLineColor)
        }
        // Runs after inflation because the badge logic reads the alarm button's visibility from
        // the binding.
        refreshAlarmNewBadge()
        binding.slimNavibarBack.contentDescription = resources.getString(R.string.acces_back_button)
        binding.slimNavibarClose.contentDescription = resources.getString(R.string.acces_close_button)

        binding.slimNavibarSetting.setOnClickListener { view -> openSettingActivity(view) }

        binding.slimNavibarCart.setOnClickListener(cartClickListener)
        binding.slimNavibarAlarm.setOnClickListener(alarmClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes only while attached, which is when bus events may change the cart count or
        // badge.
        BusEventProvider.getInstance().subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscribe in onAttachedToWindow so the provider stops delivering events to
        // a detached view.
        BusEventProvider.getInstance().unSubscribe(this)
    }

    private fun openSettingActivity(view: View) {
        val cartIntent = Intent(context.applicationContext, PreferenceActivity::class.java)
        context.startActivity(cartIntent)
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("config")
                .addEventDimensions(myTmonTaFieldMap).setArea(MyTmonViewModel.LOifLoggedOut + "설정"))
    }

    /**
     * Reads live view state, so badge and count decisions follow whatever visibility callers last
     * set.
     */
    private val alarmButtonVisibility: Int
        get() = binding.slimNavibarAlarm.visibility

    private val cartButtonVisibility: Int
        get() = binding.slimNavibarCart.visibility

    /**
     * The new-alarm badge shows only when the alarm button itself is visible and isShow is true; a
     * hidden alarm button always hides the badge.
     */
    private fun setAlarmNewBadgeVisibility(isShow: Boolean) {
        binding.slimNavibarAlarmImage.visibility = if (alarmButtonVisibility == View.VISIBLE && isShow)
            View.VISIBLE
        else
            View.GONE
    }

    override fun onHandleEvent(event: BusEvent) {
        // Login and logout refresh both cart and badge, cart responses refresh only the count, and
        // a push-badge event shows the badge only if its first parameter is true and the user is
        // logged in.
        if (event.code == UserEventCode.USER_LOGIN.code || event.code == UserEventCode.USER_LOGOUT.code) {
            refreshCartCount()
            refreshAlarmNewBadge()
        } else if (event.code == ResponseEventCode.ADD_TO_CART.code || event.code == ResponseEventCode.GET_CART_INFO.code) {
            refreshCartCount()
        } else if (event.code == ResponseEventCode.PUSH_SHOW_BADGE.code) {
            // A non-Boolean first parameter makes the method return without changing the badge.
            if (event.params[0] !is Boolean) {
                return
            }
            setAlarmNewBadgeVisibility((event.params[0] as Boolean) && UserPreference.isLogined())
        }
        if (event.code == UserEventCode.USER_LOGIN.code || event.code == UserEventCode.USER_LOGOUT.code) {
            refreshCartCount()
            refreshAlarmNewBadge()
        } else if (event.code == ResponseEventCode.ADD_TO_CART.code || event.code == ResponseEventCode.GET_CART_INFO.code) {
            refreshCartCount()
        } else if (event.code == ResponseEventCode.PUSH_SHOW_BADGE.code) {
            if (event.params[0] !is Boolean) {
                return
            }
            setAlarmNewBadgeVisibility((event.params[0] as Boolean) && UserPreference.isLogined())
        }
    }

    /**
     * These codes are the events the bus delivers to onHandleEvent for this listener.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.USER_LOGIN.code, UserEventCode.USER_LOGOUT.code, ResponseEventCode.ADD_TO_CART.code, ResponseEventCode.GET_CART_INFO.code
                , ResponseEventCode.PUSH_SHOW_BADGE.code)
    }

    /**
     * Uses the stored last badge state, so the badge can be restored without a new push event;
     * logged-out users never see it.
     */
    override fun refreshAlarmNewBadge() {
        AccessibilityHelper.update(this)
        if (PushPreference.getLastMyTmonBadgeState() && UserPreference.isLogined()) {
            setAlarmNewBadgeVisibility(true)
        } else {
            setAlarmNewBadgeVisibility(false)
        }
    }

    /**
     * A cartCount of -1 is treated as unknown and triggers a fetch; any other value just redraws
     * the count view.
     */
    override fun refreshCartCount() {
        if (cartCount == -1) {
            callCartCountApi()
        } else {
            refreshCartCountView()
        }
    }

    /**
     * The count appears only when the cart button is visible and the count is positive, for
     * example 3 with a visible cart shows the count while 0 hides it.
     */
    fun refreshCartCountView() {
        AccessibilityHelper.update(this)
        if (cartButtonVisibility == View.VISIBLE && cartCount > 0) {
            setCartCountVisibility(View.VISIBLE)
        } else {
            setCartCountVisibility(View.GONE)
        }
    }

    /**
     * Changing the button's visibility rechecks the badge, since the badge depends on that
     * visibility.
     */
    override fun setAlarmButtonVisibility(visibility: Int) {
        binding.slimNavibarAlarm.visibility = visibility
        refreshAlarmNewBadge()
    }

    /**
     * Rechecks the count after the change, because the count view depends on the cart button being
     * visible.
     */
    override fun setCartButtonVisibility(visibility: Int) {
        binding.slimNavibarCart.visibility = visibility
        refreshCartCount()
    }

    override fun setCartCountVisibility(visibility: Int) {
        if (Log.DEBUG) {
            Log.d("setCartCountVisibility() : visibility : $visibility")
        }
        // A zero or negative count always hides the count view, whatever visibility was requested.
        if (cartCount <= 0) {
            binding.slimNavibarCartCount.visibility = View.GONE
        } else {
            binding.slimNavibarCartCount.visibility = visibility
            val cartCountNum: String = cartCount.toString()
            if (visibility == View.VISIBLE) {
                binding.slimNavibarCartCount.text = cartCountNum
                // Counts of three or more digits are capped on screen: 42 shows as 42, while 150
                // has length 3 and shows as 99+.
                val length = if (TmonStringUtils.isNotEmpty(cartCountNum)) cartCountNum.length else 1
                binding.slimNavibarCartCount.text = if (length > 2) "99+" else cartCountNum
                binding.slimNavibarCartCount.gravity = Gravity.CENTER
                AccessibilityHelper.update(this)
            } else {
                binding.slimNavibarCartCount.text = cartCountNum
            }
        }
    }

    fun setCloseBtnContentDescription(description: String) {
        binding.slimNavibarClose.contentDescription = description
    }

    fun setCloseBtnImage(closeBtnBg: Drawable?) {
        closeBtnImage = closeBtnBg
        binding.slimNavibarClose.setImageDrawable(closeBtnBg)
    }

    fun setNavigationBg(@ColorInt color: Int) {
        navigationBgColor = color
        binding.slimNavibar.setBackgroundColor(color)
    }

    /**
     * Null or empty text leaves the current title and title image untouched; otherwise only the
     * first line is kept, so "Deals\nToday" shows as Deals.
     */
    override fun setTitle(titleText: String?) {
        if (TmonStringUtils.isNotEmpty(titleText)) {
            var titleText = titleText
            if (titleText != null && titleText.contains("\n")) {
                titleText = titleText.substring(0, titleText.indexOf("\n"))
            }
            binding.slimNavibarTitle.text = titleText
            binding.slimNavibarTitle.contentDescription = resources.getString(R.string.access_menu_name, titleText)
            binding.slimNavibarTitle.visibility = View.VISIBLE
            binding.slimNavibarTitleImage.visibility = View.GONE
        }
    }

    fun setTitleColor(@ColorInt txtColor: Int) {
        titleTextColor = txtColor
        binding.slimNavibarTitle.setTextColor(txtColor)
    }

    /**
     * An empty URL returns early, so the current text title stays visible.
     */
    override fun setTitleImage(titleImageUrl: String?) {
        if (TextUtils.isEmpty(titleImageUrl)) {
            return
        }
        binding.slimNavibarTitle.visibility = View.GONE
        binding.slimNavibarTitleImage.visibility = View.VISIBLE
        binding.slimNavibarTitleImage.setUrl(titleImageUrl, false)
    }

    /**
     * Uses pixel units because the constructor's default comes from getDimension, which already
     * returns pixels.
     */
    fun setTitleSize(txtSize: Float) {
        titleTextSize = txtSize
        binding.slimNavibarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize)
    }

    /**
     * Called through AccessibilityHelper.update, so the cart button's description follows the
     * current cartCount.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        helper.setCartStateContentDesc(binding.slimNavibarCart, cartCount)
    }

    /**
     * The callback redraws the count view once CartManager reports the count, keeping the fetch
     * and the display in step.
     */
    override fun callCartCountApi() {
        setCartCount(object : CartManager.CartViewCallback {
            override fun resetCountView() {
                refreshCartCountView()
            }
        })
    }


    override fun getTitle(): CharSequence? {
        return binding.slimNavibarTitle.text
    }

    val titleView: TextView
        get() = binding.slimNavibarTitle

    fun setBackButtonOnClickListener(backBtnListener: OnClickListener?) {
        binding.slimNavibarBack.setOnClickListener(backBtnListener)
    }

    override fun setBackButtonVisibility(visibility: Int) {
        binding.slimNavibarBack.visibility = visibility
    }

    fun setCloseButtonOnClickListener(closeBtnListener: OnClickListener?) {
        binding.slimNavibarClose.setOnClickListener(closeBtnListener)
    }

    override fun setCloseButtonVisibility(visibility: Int) {
        binding.slimNavibarClose.visibility = visibility
    }

    fun setSettingBtnVisibility(visibility: Int) {
        binding.slimNavibarSetting.visibility = visibility
    }

    fun setTitleContentDescription(desc: CharSequence?) {
        binding.slimNavibarTitle.contentDescription = desc
    }

    /**
     * Unlike the other style setters, this does not store the colour back into underLineColor.
     */
    fun setUnderLineColor(@ColorInt color: Int) {
        binding.underline.setBackgroundColor(color)
    }

}
