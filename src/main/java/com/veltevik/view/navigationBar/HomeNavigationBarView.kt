/*
 * Renders the home screen's top bar: a logo, a rotating search keyword, a search button, an alarm
 * badge and a cart count. initialize must run first, because it inflates the binding that every
 * other method touches, wires the click listeners and starts observing logo info from
 * SplashMediaRepository. That observer stays registered until onDestroy, while bus-event
 * subscription lasts only while the view is attached to a window. Login, logout, cart and push
 * events from the bus redraw the cart count and alarm badge. setRecommendKeyword picks the keyword
 * that a later search-button click lands on.
 */
package com.veltevik.view.navigationBar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.databinding.HomeNavigationbarBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.main.spec.SearchKeywordList
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.splash.SplashMediaRepository
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.CartManager
import java.util.Date
import java.util.Random

class HomeNavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TmonNavigationBarView(context, attrs, defStyle), AccessibilityHelper.AccessibilitySupport,
    BusEventListener<BusEvent>, DefaultLifecycleObserver {

    /**
     * Assigned in initialize; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeNavigationbarBinding
    /**
     * Keyword chosen by setRecommendKeyword; while null, a search-button click opens the search
     * editor instead of a landing.
     */
    private var recommendTabData: RecommendTabBaseData? = null
    /**
     * Kept in a field so that onDestroy can remove the same instance that was registered.
     */
    private var logoInfoObserver: Observer<TmonLogoInfo>? = null

    /**
     * Has no effect in this bar, and neither do the other empty overrides below.
     */
    override fun setTitle(title: String?) {

    }

    override fun initialize() {
        super.initialize()
        binding = HomeNavigationbarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.homeNavibarAlarm.setOnClickListener(alarmClickListener)
        binding.homeNavibarCart.setOnClickListener(cartClickListener)
        // 검색 관련
        binding.btnSearch.setOnClickListener { v -> onSearchButtonClick(v) }

        setupLogo()
    }

    private fun onSearchButtonClick(v: View) {
        onRecommendKeywordClick()
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("search")
                .setArea("메인_검색바")
        )
    }

    fun showFragment() {
        binding.tmonLogoView.updateTmonLogo()
    }

    private fun setupLogo() {
        binding.tmonLogoView.updateTmonLogo()
        binding.tmonLogoView.setOnKeywordVisibilityListener(object : HomeLogoView.OnKeywordVisibilityListener {
            override fun setVisibility(visibility: Int) {
                binding.keyword.visibility = visibility
            }
        })

        // Builds the observer only once, so repeated calls reuse one instance that onDestroy can
        // remove.
        if (logoInfoObserver == null) {
            logoInfoObserver = Observer { tmonLogoInfo -> onTmonLogoInfoChanged(tmonLogoInfo) }
        }
        logoInfoObserver?.let {
            // observeForever is not tied to any lifecycle, so the repository holds this view until
            // onDestroy removes the observer.
            SplashMediaRepository.getInstance().tmonLogoLiveData.observeForever(it)
        }

    }

    private fun onTmonLogoInfoChanged(tmonLogoInfo: TmonLogoInfo?) {
        // Stores the latest info in the HomeLogoView-wide tmonLogoInfo, then redraws the logo.
        HomeLogoView.tmonLogoInfo = tmonLogoInfo
        binding.tmonLogoView.updateTmonLogo()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        logoInfoObserver?.let {  SplashMediaRepository.getInstance().tmonLogoLiveData.removeObserver(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusEventProvider.getInstance().subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This undoes the subscription made in onAttachedToWindow.
        BusEventProvider.getInstance().unSubscribe(this)
    }

    override fun onHandleEvent(event: BusEvent) {
        if (Log.DEBUG) {
            Log.d("handleResponseEvent() : event : $event")
        }

        val eventCode: Int = event.code
        // After login or logout, the cart count and alarm badge may both change, so both are
        // refreshed.
        if (eventCode == ResponseEventCode.LOGIN.code || eventCode == ResponseEventCode.LOGOUT.code) { // 로그인 혹은 로그아웃 이면
            refreshCartCount() // 카트 카운트를 refresh 한다.
            refreshAlarmNewBadge()

        } else if (eventCode == ResponseEventCode.ADD_TO_CART.code || eventCode == ResponseEventCode.GET_CART_INFO.code) { // 카트 추가 혹은 카트 정보 수신 이면
            refreshCartCount() // 카트 카운트를 refresh 한다.

        } else if (eventCode == ResponseEventCode.PUSH_SHOW_BADGE.code) { // 새로운 마이티몬 메시지가 왔을 때
            // Acts only when the first parameter is a Boolean; any other payload leaves the badge
            // untouched.
            if (event.params[0] != null && event.params[0] is Boolean) {
                val isNew = event.params[0] as Boolean
                // The badge needs both a new message and a logged-in user; for example, isNew true
                // while logged out hides it.
                setAlarmNewBadgeVisibility(isNew && UserPreference.isLogined) // 새로운 마이티몬 뱃지 보여줌.
            }
        }
    }

    /**
     * Only these five codes are handled in onHandleEvent, so a new branch there also needs its
     * code listed here.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(ResponseEventCode.LOGIN.code,
            ResponseEventCode.LOGOUT.code,
            ResponseEventCode.ADD_TO_CART.code,
            ResponseEventCode.GET_CART_INFO.code,
            ResponseEventCode.PUSH_SHOW_BADGE.code)
    }

    override fun refreshAlarmNewBadge() {
        AccessibilityHelper.update(this)
        // Reads the last stored badge state, so the badge survives login and logout events without
        // a new push.
        if (PushPreference.getLastMyTmonBadgeState() && UserPreference.isLogined) { // 새로운 마이티몬 메시지가 있다면...
            setAlarmNewBadgeVisibility(true)

        } else {
            setAlarmNewBadgeVisibility(false)
        }
    }

    override fun refreshCartCount() {
        // A count of -1 fetches the count through callCartCountApi; any other value is drawn
        // straight away.
        if (cartCount == -1) {
            callCartCountApi()

        } else {
            refreshCartCountView()
        }
    }

    fun refreshCartCountView() {
        AccessibilityHelper.update(this)
        setCartButtonVisibility(View.VISIBLE)
    }

    override fun setCartButtonVisibility(visibility: Int) {
        binding.homeNavibarCart.visibility = visibility

        // The count label shows only when the cart button is visible and the count is above zero;
        // a count of 0 hides it.
        if (visibility == View.VISIBLE && cartCount > 0) {
            setCartCountVisibility(View.VISIBLE)

        } else {
            setCartCountVisibility(View.GONE)
        }
    }

    override fun setCartCountVisibility(visibility: Int) {
        if (Log.DEBUG) {
            Log.d("setCartCountVisibility() : visibility : $visibility")
        }

        binding.homeNavibarCartCount.visibility = visibility

        if (visibility == View.VISIBLE) {
            var count = cartCount.toString() + ""
            binding.homeNavibarCartCount.text = count

            var length = 1
            // If the count string is empty, length stays at 1.
            if (TmonStringUtils.isNotEmpty(count)) length = count.length

            // Counts of up to two digits show as-is; for example, 5 shows "5", while 100 has
            // length 3 and shows "99+".
            binding.homeNavibarCartCount.text = if (length <= 2) count else "99+"
            binding.homeNavibarCartCount.gravity = Gravity.CENTER
        }

        AccessibilityHelper.update(this)
    }

    override fun setAlarmButtonVisibility(visibility: Int) {

    }

    override fun setBackButtonVisibility(visibility: Int) {

    }

    override fun setCloseButtonVisibility(visibility: Int) {

    }

    fun setOnLogoClickListener(listener: OnLogoClickListener) {
        binding.tmonLogoView.setOnLogoClickListener(listener)
    }

    interface OnLogoClickListener {
        fun onClick(view: View?)
    }

    override fun setTitleImage(titleImageUrl: String?) {

    }

    /**
     * Only a keyword tap goes through this listener, and it always opens the search editor, even
     * when a keyword is set.
     */
    fun setSearchKeywordListView() {
        binding.keyword.setOnClickListener { v -> onSearchKeywordClick(v) }
    }

    private fun onSearchKeywordClick(v: View) {
        postSearchEditEvent()

        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("search")
            .setArea("메인_검색바")
        )
    }

    /**
     * 키워드 리스트 받아서 랜덤으로 보여줌
     */
    fun setRecommendKeyword() {
        val keywordList = SearchKeywordList.getKeywordList()
        if (Log.DEBUG) {
            Log.d("keyword list : $keywordList")
        }
        // With an empty list, the previous recommendTabData and keyword text stay as they were.
        if (keywordList.isEmpty()) return

        val keywordCount = keywordList.size

        if (Log.DEBUG) {
            Log.d("keywordCount : $keywordCount")
        }

        // nextInt gives a uniform index from 0 to keywordCount - 1; for example, a list of 3
        // yields 0, 1 or 2.
        val rand = Random().nextInt(keywordCount)
        recommendTabData = keywordList[rand]
        binding.keyword.isSelected = true
        binding.keyword.text = recommendTabData?.keywordView
    }

    /**
     * The search button lands on the chosen keyword's target through HomeLandingUtil, and falls
     * back to the search editor when none is chosen.
     */
    private fun onRecommendKeywordClick() {
        if (recommendTabData == null) {
            postSearchEditEvent()

        } else {
            HomeLandingUtil.moveByLandingType(context, recommendTabData)
        }
    }

    private fun postSearchEditEvent() {
        // The string array is handed unchanged to subscribers of CLICK_HOME_SEARCH_EDIT.
        BusEventProvider.getInstance().post(
            UserEvent(UserEventCode.CLICK_HOME_SEARCH_EDIT.code, arrayOf("", "", "home", "on", "msr"))
        )
    }

    /**
     * Describes the cart button using the current cartCount and marks the keyword view as the
     * search field.
     */
    override fun updateAccessibility(accessibilityHelper: AccessibilityHelper, vararg params: Any) {
        accessibilityHelper.setCartStateContentDesc(binding.homeNavibarCart, cartCount)
        accessibilityHelper.setSearchField(binding.keyword)
    }

    private fun setAlarmNewBadgeVisibility(isShow: Boolean) {
        binding.homeNavibarAlarmImage.visibility = if (isShow) View.VISIBLE else View.GONE // 새로운 마이티몬 뱃지 보여줌.
    }

    /**
     * Cart count API 호출.
     */
    override fun callCartCountApi() {
        // The inherited setCartCount receives a callback whose resetCountView redraws the cart
        // button and count label.
        setCartCount(object : CartManager.CartViewCallback {
            override fun resetCountView() {
                refreshCartCountView()
            }

        })
    }

    /**
     * 홈 로고 이미지 정보
     */
    class TmonLogoInfo {
        /**
         * Logo fields are filled from JSON by Jackson.
         */
        var imageUrl: String? = null

        /**
         * Read from the JSON key imageAlt, given as a string, and parsed into a Float.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonProperty("imageAlt")
        var animSpeed: Float? = null
        /**
         * Both dates are parsed from strings in the "yyyy-MM-dd HH:mm:ss" pattern, in the
         * Asia/Seoul time zone.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING,pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Seoul")
        var startDate: Date? = null
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Seoul")
        var endDate: Date? = null
    }
}
