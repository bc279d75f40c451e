/*
 * Hosts the bottom tab bar screens as fragments inside R.id.main_content, each tagged with its
 * menu alias, and routes launch intents, deep links and bus events to the right tab. Home and
 * search are added at startup, and the other tabs are created on first use by addFragmentIfAbsent.
 * Every switch hides all tab fragments in one transaction and then shows the chosen one through
 * selectFragment and showFragment, which record currentMenuAlias and highlight the tab bar. Intent
 * handling waits until DataCenter has category data. On a first install launch, the intent is held
 * until home's popup scheduler finishes. The current alias is saved and restored through
 * StateStore.
 */
package com.veltevik.main

import android.content.Intent
import android.os.Bundle
import android.os.Debug
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder
import com.veltevik.analytics.analyst.crashlytics.FirebaseExperienceHelper
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.GetBundleDeliveryTextApi
import com.veltevik.api.GiftInfoApi
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.other.AppFinishEvent
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.category.base.CategoryTabFragment
import com.veltevik.category.base.TpinCategoryListActivity
import com.veltevik.chat.TmonChatManager
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.behavior.TmonTabBarBehavior
import com.veltevik.common.fragment.RollingFragment
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.ActivityComponentSupportable
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.common.type.HomeTabAlias
import com.veltevik.databinding.MainActivityBinding
import com.veltevik.datacenter.DataCenter
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.home.recommend.recommendations.OnFragementPreParedListener
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.shorts.repository.ShortsPlayerRepository
import com.veltevik.location.TmonLocationManagerProxy
import com.veltevik.main.appoff.AppOffActivity
import com.veltevik.main.lasthookingpopup.DialogLastHookingPopup
import com.veltevik.main.lasthookingpopup.LastHookingPopupController
import com.veltevik.main.lasthookingpopup.data.LastHookingPopup
import com.veltevik.main.popup.PopupScheduler
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.MyTmonFragment
import com.veltevik.network.cookie.CookieSyncUtils
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.push.type.PushTypeHelper
import com.veltevik.search.SearchInfo
import com.veltevik.search.fragment.SearchWebViewFragment
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategorySet
import com.veltevik.type.GiftInfo
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.BottomBanner
import com.veltevik.util.InstallReferrer
import com.veltevik.util.cache.NetworkCacheTracking
import com.veltevik.util.pushstore.PushAlarmyModel
import com.veltevik.util.statestore.StateStore
import com.veltevik.util.thread.MyHandlerThread
import com.veltevik.view.MoveTopButton
import com.veltevik.view.TabBarLayout
import com.veltevik.wishlist.common.HeartManager
import com.veltevik.wishlist.fragment.WishListMainFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 하단 메뉴(탭바)로 이동할 수 있는 메인화면 Activity
 *
 */
class MainActivity : TmonActivity(), Refreshable, StateStore.ActivityStore,
    ActivityComponentSupportable, MoveTopButton.MoveTopButtonHandler, BusEventListener<BusEvent> {

    /**
     * Set in onCreate before setupHomeFragments runs; tab bar, footer and the content container
     * are all reached through it, so nothing that touches binding may run before onCreate.
     */
    lateinit var binding: MainActivityBinding

    // 하단 메뉴 프레그먼트
    private lateinit var fragmentManager: FragmentManager
    /**
     * Tab fragments stay null until created: home and search in setupHomeFragments, the rest in
     * addFragmentIfAbsent. hideAllFragments and currentFragment skip the null ones.
     */
    var homeFragment: TodayHomeListFragment? = null
    var categoryFragment: CategoryTabFragment? = null
    /**
     * Created at startup by setupHomeFragments, so moveToSearch normally takes the sendSearchArgs
     * path rather than building searchInfo.
     */
    private var searchFragment: SearchWebViewFragment? = null
    var wishListFragment: WishListMainFragment? = null
    var myTmonFragment: MyTmonFragment? = null

    /**
     * Read from the launch intent in onCreate before setupHomeFragments, which forwards it to
     * home's arguments only when it is an ArrayList of Parcelables.
     */
    private var newsEvents: List<*>? = null
    /**
     * Pending search parameters that showFragment hands to the search fragment every time search
     * is shown; written by moveToSearch, setCurrentFragment2, onNewIntent and
     * onRecoverActivityState.
     */
    var searchInfo: SearchInfo? = null

    /**
     * Fallback alias used wherever an alias is null or when returning to home.
     */
    val defaultMenuAlias = TmonMenuType.HOME.alias
    /**
     * Updated at the top of showFragment even when the fragment is null; compared in
     * setCurrentFragment2 and written to the StateStore in onSaveActivityState.
     */
    private var currentMenuAlias = TmonMenuType.HOME.alias

    /**
     * Copy of an intent that arrived before home's start-up popups finished on first launch;
     * replayed by processSchemeOrPushIntent.
     */
    private var pendingIntent : Intent? = null
    /**
     * Wish list sub-tab requested by an intent; showFragment passes it to WishListMainFragment
     * once and then clears it.
     */
    private var wishTab: String? = null
    /**
     * Shared by onBackPressed and the LAST_HOOKING branch of handleResponseEvent for the
     * press-twice-to-exit rule; starts at 0, so the first press only shows the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * True when onCreate got a saved bundle; onDestroy then keeps StateStore data instead of
     * clearing it.
     */
    private var savedStateRestored = false
    /**
     * Read from the launch intent in onCreate; passed to home's arguments and used for the live
     * alert flag.
     */
    private var fromPushMessage = false

    /**
     * Checks visibility in a fixed order (category, search, wish, MYTMON) and falls back to
     * homeFragment when none of them is visible, even if home is hidden too. While a hide/show
     * transaction is still pending, it reflects the fragments as they were before it.
     */
    val currentFragment: Fragment?
        @JvmName("currentFragmentProperty") get() = if (categoryFragment != null && categoryFragment!!.isVisible) categoryFragment else if (searchFragment != null && searchFragment!!.isVisible) searchFragment else if (wishListFragment != null && wishListFragment!!.isVisible) wishListFragment else if (myTmonFragment != null && myTmonFragment!!.isVisible) myTmonFragment else homeFragment

    /** The same fragment, for the callers that ask for it as a function. */
    fun getCurrentFragment(): Fragment? = currentFragment

    /**
     * Runs before super.onCreate; when a referrer is present and the secure run-state report is
     * non-empty, the report is logged to Crashlytics as an exception. Any failure is swallowed so
     * start-up continues.
     */
    fun reportForceStartInfo() {
        try {
            if (referrer != null) {
                val errorReport = Tmon.getSecureRunAppState(referrer, intent, FirebaseExperienceHelper.getExperienceTraceLog())
                if (errorReport != null && errorReport.isNotEmpty()) {
                    TmonCrashlytics.logException(IllegalStateException("In Main Force Start App Information :\n $errorReport"))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides every tab, shows the chosen one, then posts a StateStore save job so the new alias is
     * persisted. Unlike refreshAndSelect, the target fragment is not refreshed.
     */
    fun selectMenu(menuAlias: String) {
        if (Log.DEBUG) Log.d("menuAlias : $menuAlias")
        hideAllFragments()
        selectFragment(menuAlias)
        StateStore.get().postStateSaveJob(this)
    }

    /**
     * Returns true when the emergency extra is a non-empty string: pending API requests are
     * cancelled, AppOffActivity is opened with that string as its URL, and this activity finishes.
     * If starting it with the URL throws, it is started again without the extra. Callers must stop
     * processing the intent on true.
     */
    fun handleEmergencyState(bundle: Bundle): Boolean {
        val isEvaluation = bundle.getString("com.veltevik.EXTRA_IS_EMERGENCY_STATE")
        if (isEvaluation != null && isEvaluation.isNotEmpty()) {
            try {
                ApiManager.getInstance().cancelPendingRequests()
                val intent = Intent(this@MainActivity, AppOffActivity::class.java)
                intent.putExtra("com.veltevik.WEB_URL", isEvaluation)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                startActivity(Intent(this@MainActivity, AppOffActivity::class.java))
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Creates and adds only the MYTMON, WISH, SEARCH and CATEGORY fragments; any other alias,
     * including home, returns without adding anything. Matching ignores case, but the fragment is
     * tagged with menuAlias exactly as passed, so later lookups must use the same string.
     */
    fun addFragmentIfAbsent(menuAlias: String?) {
        if (Log.DEBUG) Log.d("menuAlias : $menuAlias")

        if (fragmentManager.findFragmentByTag(menuAlias) == null && menuAlias != null) {     // 프레그먼트가 추가되어 있지 않다면 추가한다

            // 프레그먼트가 없다면 생성한다
            val fragment: TmonFragment = if (menuAlias.equals(TmonMenuType.MYTMON.alias, ignoreCase = true)) {
                myTmonFragment = MyTmonFragment()
                myTmonFragment!!
            } else if (menuAlias.equals(TmonMenuType.WISH.alias, ignoreCase = true)) {
                wishListFragment = WishListMainFragment()
                wishListFragment!!
            } else if (menuAlias.equals(TmonMenuType.SEARCH.alias, ignoreCase = true)) {
                searchFragment = SearchWebViewFragment()
                searchFragment!!
            } else if (menuAlias.equals(TmonMenuType.CATEGORY.alias, ignoreCase = true)) {
                categoryFragment = CategoryTabFragment()
                categoryFragment!!
            } else {
                return
            }

            // 매니저에 추가한다
            val ft = fragmentManager.beginTransaction()
            // The commit is scheduled rather than run at once, so findFragmentByTag straight after
            // this call can still return null; selectFragment handles that case.
            ft.setTransition(FragmentTransaction.TRANSIT_NONE)
            ft.add(R.id.main_content, fragment, menuAlias)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 검색으로 이동
     *
     * @param keyWord 검색어
     */
    fun moveToSearch(keyWord: String?, params: String?, from: String?, focus: String?, thrCode: String?) {
        if (Log.DEBUG) Log.d("keyWord : $keyWord params : $params from : $from, focus : $focus, thrCode : $thrCode")

        // An existing search fragment gets the arguments directly. Otherwise the parameters are
        // parked in searchInfo and the SEARCH tab is selected, and showFragment delivers them.
        if (searchFragment != null) {
            sendSearchArgs(keyWord, params, from, focus, thrCode)
        } else {
            searchInfo = SearchInfo(keyWord, params, from, focus, thrCode)
            refreshAndSelect(TmonMenuType.SEARCH.alias)
        }
    }

    /**
     * 전달받은 인텐트(딥링크 등)를 처리한다.
     * 최초 실행인 경우에는 나중에 처리하도록 보관한다.
     */
    fun handleIntent(intent: Intent?) {
        // On first launch the intent is held until home's popup scheduler reaches FINISH.
        // Otherwise an intent with extras is first checked for the emergency state and then routed
        // by MainHandleIntentManager. An intent without extras is ignored.
        if (InstallReferrer.isFirst() && homeFragment?.popupScheduler?.state != PopupScheduler.State.FINISH) {
            // On first launch, until home's start-up popups end, the intent is copied and kept for
            // processSchemeOrPushIntent(); nothing is routed now.
            pendingIntent = Intent(intent)
        } else if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                if (handleEmergencyState(bundle)) {
                    return
                }
                val mainHandleIntentManager = MainHandleIntentManager.newInstance(intent)
                if (Log.DEBUG) Log.e(mainHandleIntentManager.toString())
                mainHandleIntentManager.move(this)
                val launchType = mainHandleIntentManager.launchType
                // The live alert flag is set only when a launch type exists; it is true only for
                // an attendance check opened from a push message.
                if (launchType != null) {
                    LiveAlertManager.getInstance().setLiveAlertShowFlag(this, fromPushMessage && (launchType == LaunchType.ATTENDANCE_CHECK.type))
                }
            }
        }
    }

    /**
     * Handles two response codes and swallows any exception. For LAST_HOOKING with popup type NONE
     * it applies the same 3-second double-press exit as onBackPressed. Example: last press at
     * 10000 ms and now at 12500 ms gives 2500 ≤ 3000, so the app finishes; at 14000 ms it gives
     * 4000, so a toast is shown and 14000 is recorded. Any other popup shows the dialog.
     */
    fun handleResponseEvent(event: ResponseEvent) {
        try {
            if (event.code == ResponseEventCode.LAST_HOOKING.code) {
                val param = event.params?.get(0)
                val lastHookingPopup: LastHookingPopup? = if (param is LastHookingPopup) {
                    param
                } else {
                    null
                }

                // 띄울 팝업이 없다면
                if (lastHookingPopup?.currentPopUpType === LastHookingPopup.PopUpType.NONE) {
                    val now = System.currentTimeMillis()
                    // 마지막 백키를 누른 시간과 3초 이내이면, 어플을 종료한다
                    if (now - lastBackPressTime <= 3000) {
                        // The running flag is cleared on both the finish and toast paths, so the
                        // next back press can look for popups again.
                        LastHookingPopupController.getInstance().setIsRunning(false)
                        finish()
                    } else {
                        TmonApp.toastText(getString(R.string.toastMsg_backpress_finish), Toast.LENGTH_SHORT)
                        lastBackPressTime = now
                        LastHookingPopupController.getInstance().setIsRunning(false)
                    }
                } else {
                    if (Log.DEBUG) Log.d("LastHookingDialog is about to be shown...")
                    // The dialog is shown on the main thread; the running flag is cleared 500 ms
                    // later on a background dispatcher, whether or not showing succeeded.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            DialogLastHookingPopup.newInstance(lastHookingPopup).show(supportFragmentManager, DialogLastHookingPopup.TAG)
                        } catch (ignore: Exception) { }
                        finally {
                            CoroutineScope(Dispatchers.Default).launch {
                                delay(500L)
                                LastHookingPopupController.getInstance().setIsRunning(false)
                            }
                        }
                    }
                }
            } else if (event.code == ResponseEventCode.PUSH.code) {
                // PUSH responses only re-check whether the badge can be displayed.
                PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this)
            }
        } catch (e: Exception) { }
    }
    
    /**
     * CLICK_HOME_SEARCH_EDIT maps params 0 to 4 onto keyword, params, from, focus and thrCode,
     * turning null entries into null strings. LOGIN reloads gift info, LOGOUT hides the MYTMON
     * gift marker, and DISMISS_HOME_TAB_MENU closes home's tab menu only when it is open.
     */
    fun handleUserEvent(event: UserEvent) {
        val code = UserEventCode.create(event.code)
        when(code) {
            UserEventCode.CLICK_HOME_SEARCH_EDIT -> {
                val param1 = if (event.params?.get(0) != null) event.params?.get(0).toString() else null
                val param2 = if (event.params?.get(1) != null) event.params?.get(1).toString() else null
                val param3 = if (event.params?.get(2) != null) event.params?.get(2).toString() else null
                val param4 = if (event.params?.get(3) != null) event.params?.get(3).toString() else null
                val param5 = if (event.params?.get(4) != null) event.params?.get(4).toString() else null
                moveToSearch(param1, param2, param3, param4, param5)
            }
            UserEventCode.DISMISS_HOME_TAB_MENU -> {
                if(homeFragment != null && homeFragment!!.isHomeTabMenuViewVisible) {
                    homeFragment?.setHomeTabMenuViewVisible(false)
                }
            }
            UserEventCode.USER_LOGOUT -> {
                Tmon.isShowMytmonGift = false
            }
            UserEventCode.USER_LOGIN -> {
                loadGiftInfo()
            }
            else -> {}
        }
    }

    /**
     * mainactivity의 intent가 검색어를 들고 왔는지 체크
     * searchText가 들어왔지만 데이터가 없다면 검색화면으로 넘어가지 않는다.
     */
    fun hasSearchText(intent: Intent): Boolean {
        // True only for a non-empty "searchText" extra; for example, searchText = "" gives false,
        // so onCreate falls back to handleIntent.
        val bundle = intent.extras
        return bundle != null && !bundle.isEmpty && !TextUtils.isEmpty(bundle.getString("searchText"))
    }

    /**
     * Hides every non-null tab fragment in one transaction and calls each one's hideFragment.
     * MyTmon also gets onFragmentHide with currentMenuAlias, which at this point is still the menu
     * being left, because showFragment updates it afterwards. Nothing is hidden when the
     * transaction reports that adding to the back stack isn't allowed.
     */
    fun hideAllFragments() {
        val ft = fragmentManager.beginTransaction()
        if (!ft.isAddToBackStackAllowed) return

        homeFragment?.let {
            ft.hide(it)
            it.hideFragment()
        }
        categoryFragment?.let {
            ft.hide(it)
            it.hideFragment()
        }
        searchFragment?.let {
            ft.hide(it)
            it.hideFragment()
        }
        wishListFragment?.let {
            ft.hide(it)
            it.hideFragment()
        }
        myTmonFragment?.let {
            ft.hide(it)
            it.hideFragment()
            it.onFragmentHide(currentMenuAlias)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Skips the request while the cached text is non-empty. The request is posted to the shared
     * handler thread; errors are ignored, so the text stays empty and the next call tries again.
     */
    fun loadBundleDeliveryText() {
        if (!TextUtils.isEmpty(TmonApp.getApp().bundleDeliveryText)) return

        MyHandlerThread.getInstance().post(object : Runnable {
            override fun run() {
                val api = GetBundleDeliveryTextApi()
                api.setOnResponseListener(object : OnResponseListener<String?> {
                    override fun onResponse(response: String?) {
                        TmonApp.getApp().bundleDeliveryText = response
                    }

                    override fun onErrorResponse(error: VolleyError) {}
                })
                api.send(this@MainActivity)
            }
        })
    }

    /**
     * 프레그먼트 세팅
     */
    fun setupHomeFragments() {
        // Search is added before home in the same transaction. The later hide and show
        // transactions are queued after it, so home ends up as the only visible tab and
        // currentMenuAlias becomes the default alias.
        val ft = fragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_NONE)

        val args = Bundle()
        args.putString("alias", defaultMenuAlias)
        args.putString("com.veltevik.CATEGORY", "home")
        args.putString("com.veltevik.SUB_CATEGORY", "home")
        args.putBoolean("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", fromPushMessage)
        // The safe cast passes the news events only when they are an ArrayList; any other list
        // type is left out of the arguments.
        val events = newsEvents as? ArrayList<out Parcelable?>
        if (events != null) {
            args.putParcelableArrayList("com.veltevik.EXTRA_NEWS_EVENTS", events)
        }

        homeFragment = TodayHomeListFragment()
        homeFragment!!.setArguments(args)

        searchFragment = SearchWebViewFragment()
        ft.add(R.id.main_content, searchFragment!!, TmonMenuType.SEARCH.alias)

        if (homeFragment != null) {
            ft.add(R.id.main_content, homeFragment!!, TmonMenuType.HOME.alias)
            ft.commitAllowingStateLoss()
        }

        hideAllFragments()
        showFragment(homeFragment, defaultMenuAlias)
    }

    /**
     * Navigates through Mover when an install-referrer URI is available and logs a MoverException
     * instead of throwing. onCreate's category callback skips intent handling in this case.
     */
    fun handleInstallReferrer() {
        val uri = InstallReferrer.getReferrerWithInstallCount(this)
        if (uri != null) {
            if (Log.DEBUG) {
                Log.w(TAG, "Install Referrer URI: $uri")
            }
            try {
                Mover.Builder(this).setUri(uri).build().move()
            } catch (e: Mover.MoverException) {
                try {
                    TmonCrashlytics.log("URI: $uri, $e")
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * 검색 프레그먼트에 키워드 데이터를 전달함
     * 검색 메뉴를 선택한다.
     */
    fun sendSearchArgs(keyword: String?, params: String?, from: String?, focus: String?, thrCode: String?) {
        // The bundle keys here are the ones setCurrentFragment2 reads back. If the search fragment
        // is already registered, the tab switch happens now; otherwise it is queued as a
        // post-transaction parameter that calls setCurrentFragment2.
        if (Log.DEBUG) Log.d("keyword : $keyword, params : $params")
        val alias = TmonMenuType.SEARCH.alias

        // 인자를 담은 번들을 만든다
        val args = Bundle()
        args.putString("alias", alias)
        args.putString("searchText", keyword)
        args.putString("param", params)
        args.putString("from", from)
        args.putString("focus", focus)
        args.putString("thrCode", thrCode)

        if (fragmentManager.findFragmentByTag(alias) != null) {
            setMainActivityCurrentFragment(args)
        } else {
            // 해당 메뉴 프레그먼트가 없다면 onResumeFragments() 이후에 처리해야 한다
            addPostTransactParameter(TmonActivity.PostTransactParameter(args) { o ->
                setCurrentFragment2(o as Bundle)
            })
        }
    }

    /**
     * 특정 메뉴를 선택하기 위해서 호출하는 함수(메뉴는 refresh해야 하는 대상)
     */
    fun refreshAndSelect(menuAlias: String?) {
        // Refreshes the target only when it already exists, implements Refreshable and is not the
        // search fragment, because showFragment refreshes search itself; then selects the tab.
        if (Log.DEBUG) Log.d("menuAlias : $menuAlias")
        hideAllFragments()

        val fragment = fragmentManager.findFragmentByTag(menuAlias)
        if (fragment != null && fragment !is SearchWebViewFragment) {
            var refreshable: Refreshable? = null
            if (fragment is Refreshable) refreshable = fragment
            refreshable?.refresh()
        }
        selectFragment(menuAlias)
    }

    /**
     * A null alias falls back to home. SEARCH rebuilds searchInfo and WISH records the sub-tab.
     * Example: alias "search" while currentMenuAlias is home goes through selectMenu (no refresh,
     * state saved); the same alias as the current one, or MYTMON, goes through refreshAndSelect.
     */
    fun setCurrentFragment2(args: Bundle) {
        if (Log.DEBUG) {
            Log.d(TAG, "setCurrentFragment() : args : $args")
        }

        var menuAlias = args.getString("alias")
        // 넘어온 menuAlias 값이 없다면 일단 첫번째 tab 으로 이동
        if (menuAlias == null) {
            menuAlias = defaultMenuAlias
        }
        if (menuAlias == TmonMenuType.SEARCH.alias) {
            searchInfo = SearchInfo(args.getString("searchText"), args.getString("param"), args.getString("from"), args.getString("focus"), args.getString("thrCode"))
        } else if (menuAlias == TmonMenuType.WISH.alias) {
            wishTab = args.getString("tab")
        }
        // 현재 메뉴나 MYTMON 메뉴를 선택하는 경우에는 현재메뉴가 Refreshable인 경우에만 새로고침을 한다
        if (menuAlias != currentMenuAlias && menuAlias != TmonMenuType.MYTMON.alias) {
            selectMenu(menuAlias)
        } else {
            refreshAndSelect(menuAlias)
        }
    }

    /**
     * Runs only when logged in. Example: stored serial 100 and response serial "105" store 105 and
     * mark a gift as arrived; a repeat of 105 leaves the arrival flag untouched. An empty serial
     * clears the arrival flag. The badge event is posted whenever the response has data.
     */
    fun loadGiftInfo() {
        if (!UserPreference.isLogined()) return

        val api = GiftInfoApi(UserPreference.getUserNo())
        api.setOnResponseListener(object : OnResponseListener<GiftInfo> {
            override fun onErrorResponse(error: VolleyError) {
                TmonCrashlytics.logException(error)
            }

            override fun onResponse(response: GiftInfo?) {
                if (response != null) {
                    val data = response.data
                    if (data != null) {
                        val recentSerial = data.recentSerial
                        if (recentSerial != null && recentSerial.isNotEmpty()) {
                            val recentGiftSerial = recentSerial.toLong()
                            if (Preferences.getRecentGift() != recentGiftSerial) {
                                // 새로운 선물이 도착함
                                Preferences.setRecentGift(recentGiftSerial)
                                Preferences.setGiftArrival(true)
                            }
                            Tmon.isShowMytmonGift = data.size > 0
                        } else {
                            Preferences.setGiftArrival(false)
                            Tmon.isShowMytmonGift = false
                        }
                        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.PUSH_SHOW_TAB_BAR_BADGE.code))
                    }
                }
            }
        })
        api.send(this)
    }

    /**
     * Sets popup type 1 on first install. On a version update it sets 2 when commercial push is
     * unavailable, otherwise 3 when manner push is unavailable. In every other case the stored
     * type is left as it is.
     */
    fun updatePushAgreePopup() {
        if (InstallReferrer.isFirst()) {
            PushPreference.setPushAgreePopupType(1)
        } else if (InstallReferrer.isUpdatedVersion()) {
            if (!PushTypeHelper.isAvailableCommercialPush) {
                PushPreference.setPushAgreePopupType(2)
            } else if (!PushTypeHelper.isAvailableMannerPush) {
                PushPreference.setPushAgreePopupType(3)
            }
        }
    }

    /**
     * 해당 매뉴 프레그먼트를 보여준다.
     */
    fun showFragment(fragment: Fragment?, menuAlias: String) {
        // Records the alias before the null check, so a null fragment changes currentMenuAlias
        // without showing anything. After showing, each tab type gets its own follow-up. The time
        // store alarm is tried only when the alias actually changed and the target isn't search;
        // for example, going from home back to home triggers no alarm.
        if (Log.DEBUG) Log.d("fragment : $fragment, menuAlias : $menuAlias")

        val oldMenuAlias = currentMenuAlias
        currentMenuAlias = menuAlias
        if (fragment == null) return

        val ft = fragmentManager.beginTransaction()
        binding.tabBar.selectedTabBar(menuAlias)

        // currentFragment is read before the show transaction runs, so home gets
        // onPrepared(RESUME) only when it was not the visible tab.
        if (homeFragment != null && homeFragment !== currentFragment && fragment is TodayHomeListFragment) {
            homeFragment!!.onPrepared(OnFragementPreParedListener.CallByTag.RESUME)
        }

        ft.show(fragment)
        (fragment as TmonFragment).showFragment()
        ft.commitAllowingStateLoss()

        // searchInfo may be null here; it is still enqueued and the fragment refreshed on every
        // entry to the search tab.
        if (fragment is SearchWebViewFragment) {
            fragment.setSearchMode(false)

            // 전달 받은(?) 데이터가 있다면 지정한다
            fragment.enqueueSearchInfoEntry(searchInfo)
            fragment.refresh()
        } else if (fragment is TodayHomeListFragment) {
            fragment.closeSearchLayer()
        } else if (fragment is MyTmonFragment) { // MYTMON 화면으로 진입할 때마다 refresh() 호출
            fragment.refresh()
            HeartManager.compareHeartManager()
        } else if (fragment is WishListMainFragment) {
            fragment.changeTab(wishTab)
            wishTab = null
            HeartManager.putHeartManager()
        }

        // fragment가 SearchWebViewFragment가 아니면서 메뉴 이동 이전 fragment와 이후 fragment가 다른 경우 타임스토어 알람을 시도한다.
        if (fragment !is SearchWebViewFragment && !oldMenuAlias.equals(currentMenuAlias, true)) {
            TimeStoreAlarmManager.getInstance().showIfAvailable(this, null)
        }
    }

    /**
     * 탭바 선택 : 특정 메뉴 프레그먼트를 선택한다.
     *
     * @param alias null이면 기본 메뉴
     */
    fun selectFragment(alias: String?) {
        // Leaving search for another tab first sends search back to its home page. Because the add
        // transaction is scheduled, the fragment can still be missing; the lookup is then repeated
        // in a coroutine on the main dispatcher. If it is still absent, showFragment gets null and
        // only updates currentMenuAlias.
        if (Log.DEBUG) Log.d("alias : $alias")

        // 기본값 Home으로
        val menuAlias = alias ?: defaultMenuAlias

        // 현재 보여주던 화면이 search page였다면 검색 홈으로 이동시킨다.
        if (currentFragment != null && currentFragment === searchFragment && TmonMenuType.SEARCH.alias != menuAlias) {
            if (searchFragment != null) searchFragment!!.goSearchHome()
        }
        addFragmentIfAbsent(menuAlias)  // 프레그먼트 추가되어 있지 않다면 추가하고
        val fragment = fragmentManager.findFragmentByTag(menuAlias)

        if (fragment != null) { // 보여준다
            showFragment(fragment, menuAlias)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val fragment2 = fragmentManager.findFragmentByTag(menuAlias)
                    showFragment(fragment2, menuAlias)
                } catch (e: Exception) {
                    if (Log.DEBUG) Log.e(e.message)
                }
            }
        }
    }

    /**
     * Does nothing for a null category, for missing category data, or for an unknown category.
     * Otherwise it opens TpinCategoryListActivity with the parent alias as category and the
     * category's own alias as sub-category.
     */
    fun moveToCategory(category: String?) {
        if (category == null) return
        val tCategoryDataSet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
        if (tCategoryDataSet != null) {
            val categoryInfo = tCategoryDataSet.getCategory(category)
            if (categoryInfo != null) {
                val intent = Intent(applicationContext, TpinCategoryListActivity::class.java)

                val args = Bundle()
                args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", categoryInfo.name)
                args.putString("com.veltevik.CATEGORY", categoryInfo.parent_alias)
                args.putString("com.veltevik.SUB_CATEGORY", categoryInfo.alias)
                intent.putExtra("args", args)

                intent.putExtra("alias", categoryInfo.parent_alias)
                intent.putExtra("serial", categoryInfo.srl)
                startActivity(intent)
            }
        }
    }

    /**
     * Reads the launch type from this activity's own intent; a missing extra or LaunchType.NULL
     * gives false.
     */
    fun hasLandingEvent(): Boolean {
        val bundle = intent.extras
        val launchType = if (bundle != null) LaunchType.create(bundle.getString("com.veltevik.EXTRA_LAUNCH_TYPE", null)) else null
        return launchType != null && launchType !== LaunchType.NULL
    }

    /**
     * Converts the alias only when HomeTabAlias accepts it; other aliases reach home unchanged.
     * Nothing happens while home is null.
     */
    fun moveTabByAlias(info: HomeTabMoveInfo) {
        if (homeFragment != null) {
            if (HomeTabAlias.isValidAlias(info.alias)) {
                info.alias = HomeTabAlias.convertAlias(info.alias!!)
            }
            homeFragment!!.moveTabByAlias(info)
        }
    }

    /**
     * The visible tab fragment receives the result before the base class does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Log.DEBUG) {
            Log.d(TAG, "[onActivityResult] req: $requestCode, res: $resultCode")
        }

        currentFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On home, these run in order until one handles the press: close the tab menu, dismiss the
     * bottom banner, ignore the press while the popup controller is running, then exit with the
     * 3-second double press when findPopups reports none. On any other tab, search may consume the
     * press first; otherwise the app returns to the home tab.
     */
    override fun onBackPressed() {
        if (homeFragment != null && homeFragment!!.isVisible) {
            if (homeFragment != null && homeFragment!!.isHomeTabMenuViewVisible) {
                homeFragment?.setHomeTabMenuViewVisible(false)
                return
            }
            if (BottomBanner.containBottomBanner(this)) { // 하단 배너가 켜져 있는 경우
                if (BottomBanner.maybeDismiss()) return
            }
            if (LastHookingPopupController.getInstance().isRunning) return  // 이미 실행 중 인 경우 return

            // 띄울 팝업이 없는 경우에만 종료 처리
            if (!LastHookingPopupController.getInstance().findPopups()) {
                val now = System.currentTimeMillis()
                // 마지막 백키를 누른 시간과 3초 이내이면, 어플을 종료한다
                if (now - lastBackPressTime <= 3000) {
                    finish()
                } else {
                    TmonApp.toastText(getString(R.string.toastMsg_backpress_finish), Toast.LENGTH_SHORT)
                    lastBackPressTime = now
                }
            }
        } else {
            if (searchFragment != null && searchFragment!!.isVisible) {
                if (searchFragment != null && searchFragment!!.onBackPressed()) return
            }
            hideAllFragments()
            showFragment(homeFragment, defaultMenuAlias)
        }
    }

    /**
     * Order matters: fragmentManager must be assigned before setupHomeFragments, and newsEvents
     * must be read before it so home's arguments include them. Intent routing waits for category
     * data through a one-shot subscription and is skipped when an install referrer exists, because
     * handleInstallReferrer has already navigated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        reportForceStartInfo()

        super.onCreate(savedInstanceState)
        if (Log.DEBUG) Log.v("beginning...")

        fromPushMessage = intent.getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false)

        var hasSchemeData = false
        val data = intent.data
        if (data != null) {
            val routeParams = data.toString()
            if (routeParams.isNotEmpty()) {
                hasSchemeData = true
            }
        }
        // The live alert is allowed only on a plain launch, with no URI data and not from a push
        // message.
        LiveAlertManager.getInstance().setLiveAlertShowFlag(this, !hasSchemeData && !fromPushMessage)

        savedStateRestored = savedInstanceState != null

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadGiftInfo()

        BusEventProvider.getInstance().subscribe(this)
        Log.print(TAG, intent)

        LastHookingPopupController.getInstance().init()
        AccessibilityHelper.checkAccessibilitySettings(this, true)
        updatePushAgreePopup()

        mSmalltalkButton = binding.root.findViewById<View>(R.id.smalltalk_btn)
        initSmalltalkButton()

        binding.tabBar.selectedTabBar(defaultMenuAlias)
        newsEvents = intent.getParcelableArrayListExtra<Parcelable>("com.veltevik.EXTRA_NEWS_EVENTS")

        fragmentManager = supportFragmentManager
        setupHomeFragments()

        // 카테고리 데이터를 받은 뒤 인텐트를 처리한다
        addDisposable(DataCenter.subscribeOnce({
            Log.i(TAG, "[MainActivity] getting categories is success")
            val referrer = InstallReferrer.getReferrerWithInstallCount(this)
            if (referrer == null) { // install referrer 가 없는 경우만 처리한다. referrer 는 handleInstallReferrer() 에서 처리됨
                if (Log.DEBUG) Log.d("get All Categories")
                if (hasSearchText(intent)) {
                    val extras = intent.extras
                    if (extras != null) {
                        moveToSearch(extras.getString("searchText"), extras.getString("param"), extras.getString("from"), extras.getString("focus"), extras.getString("thrCode"))
                    }
                } else {
                    handleIntent(intent)
                }
            }
        }, {
            Log.e(TAG, "[MainActivity] Can't get categories.")
        }, DataCenter.REQUISITE_DATA.CATEGORY))

        handleInstallReferrer()
        loadBundleDeliveryText()
        StateStore.get().addEntryPoint(this)

        if (Log.isDebugMode()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val tmonChatManager = TmonChatManager.getInstance()
        tmonChatManager.setActivity(this)
        tmonChatManager.init()

        if (Log.DEBUG) Log.v("ends...")

        PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this)
        initLocationAsync()
        HeartManager.compareHeartManager()
    }

    /**
     * Unsubscribes from the bus, cancels this activity's pending requests and resets static flags
     * and caches. StateStore data is cleared only when this instance was not restored from saved
     * state.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveAlertManager.getInstance().dispose()
        try {
            TmonLocationManagerProxy().finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CookieSyncUtils.clearSessionCookieExplicitly()
        BusEventProvider.getInstance().unSubscribe(this)
        ApiConfiguration.getInstance().setLaunchPath(null)
        Debug.stopMethodTracing()
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(false)
        Tmon.IS_HOMELIST_BY_TABMENU = false
        Tmon.SHOW_KEYWORD_ALARM_POPUP = false
        ShortsPlayerRepository.isShownDataFreeDialog = false
        LiveAlertManager.getInstance().setLatestLiveAlarms(null)

        // 이 액티비티의 요청을 취소한다.
        ApiManager.getInstance().cancelPendingRequests(this)
        if (!savedStateRestored) {
            // 상태가 저장된 경우엔 관련 상태가 있으므로 정리하지 않고 상태 복원 시 사용한다.
            StateStore.get().clear()
        }
        if (Log.DEBUG) Log.i("Stopped network monitoring.")
        FirebaseExperienceHelper.clear()
        if (Log.DEBUG && Tmon.SHOW_TRACKING_API_VIEW) {
            NetworkCacheTracking.getInstance().release()
        }
        RollingBannerViewHolder.clear()
        RollingFragment.clear()
    }

    /**
     * Re-syncs hearts on return to foreground only when home or MYTMON is the current tab.
     */
    override fun onForeground() {
        super.onForeground()
        if (currentFragment is TodayHomeListFragment || currentFragment is MyTmonFragment) {
            HeartManager.compareHeartManager()
        }
    }

    /**
     * Dispatches by event type; other event types are ignored.
     */
    override fun onHandleEvent(event: BusEvent?) {
        if (event is UserEvent) {
            handleUserEvent(event)
        } else if (event is AppFinishEvent) {
            finish()
        } else if (event is ResponseEvent) {
            handleResponseEvent(event)
        }
    }

    /**
     * URI data is copied onto the activity's own intent so later reads of getIntent see it. An
     * intent without a menu alias restarts the app. searchInfo is overwritten every time, with
     * nulls when the extras are absent. Routing waits for category data just as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Log.DEBUG) Log.d("intent : $intent")

        val data = intent.data
        if (data != null) getIntent().setData(data)

        val menuAlias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS")
        if (menuAlias == null) {
            Tmon.restartApp(baseContext)
            return
        }
        if (Log.DEBUG) Log.d("menuAlias : $menuAlias")

        if (TmonMenuType.WISH.alias == menuAlias) {
            wishTab = intent.getStringExtra("tab")
        }
        moveToCategory(intent.getStringExtra("com.veltevik.CATEGORY"))
        searchInfo = SearchInfo(intent.getStringExtra("searchText"), intent.getStringExtra("param"), intent.getStringExtra("from"), intent.getStringExtra("focus"), intent.getStringExtra("thrCode"))
        hideAllFragments()
        selectFragment(menuAlias)

        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null) { // 데이터가 있다면
            handleIntent(intent)
        } else { // 데이터가 없다면 호출 후에 콜백에서
            addDisposable(DataCenter.subscribeOnce(
                {
                    Log.i(TAG, "[onNewIntent] Getting CategorySet success")
                    handleIntent(intent)
                }, {
                    Log.i(TAG, "[onNewIntent] Getting CategorySet fail")
                }, DataCenter.REQUISITE_DATA.CATEGORY)
            );
        }
    }

    /**
     * Selects the saved alias and rebuilds searchInfo from the store only when no search is
     * already pending. Returns the current fragment when it implements SaveStore, else null.
     */
    override fun onRecoverActivityState(context: StateStore.StateContext): StateStore.SaveStore? {
        val store = context.store
        val menuAlias = store.getString("alias")

        if (menuAlias != null && menuAlias.isNotEmpty()) {
            if (searchInfo == null) {
                searchInfo = SearchInfo(store.getString("searchText"), store.getString("param"), store.getString("from"), store.getString("focus"), store.getString("thrCode"))
            }
            selectMenu(menuAlias)
        }

        val currentFragment = currentFragment
        return if (currentFragment is StateStore.SaveStore) {
            currentFragment
        } else null
    }

    override fun onResume() {
        super.onResume()
        //접근성 서비스 READ 권한 획득여부 체크
        AccessibilityHelper.checkAccessibilitySettings(this, false)
    }

    /**
     * Keeps the soft keyboard hidden with pan adjustment and marks the app as running for push;
     * onDestroy resets that flag.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Tmon.IS_APP_RUNNING_FOR_PUSH.set(true)
    }

    /**
     * The "alias" key written here is the one onRecoverActivityState reads back.
     */
    override fun onSaveActivityState(context: StateStore.StateContext): StateStore.SaveStore? {
        context.store.putString("alias", currentMenuAlias)
        val currentFragment = currentFragment
        return if (currentFragment is StateStore.SaveStore) {
            currentFragment
        } else null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (Log.DEBUG) Log.d("outState : $outState")
    }

    /**
     * Tries the time store alarm only when home's popup scheduler is in FINISH or PENDING, search
     * is not the current tab, and the app's current activity is not this one.
     */
    override fun onStart() {
        super.onStart()
            // 탭바 프레그먼트에서 onStart()를 호출하는 순서보다 나중에 호출이 되서 분기를 하기 위해 state 값을 확인
            if (homeFragment?.popupScheduler?.state == PopupScheduler.State.FINISH || homeFragment?.popupScheduler?.state == PopupScheduler.State.PENDING) {
                // 현재 프레그먼트가 서치 프레그먼트가 아니고,
                if (currentFragment !is SearchWebViewFragment && TmonApp.getCurrentActivity() !== this ) {
                    // 타임스토어 객체를 쿼리해서 알람을 생성한다.
                    TimeStoreAlarmManager.getInstance().showIfAvailable(this, null)
                }
            }
    }

    // 구독할 이벤트를 등록한다.
    override fun onSubscribeCode(): IntArray {
        // Each code listed has a matching branch in handleUserEvent, handleResponseEvent or
        // onHandleEvent.
        return intArrayOf(
                UserEventCode.CLICK_HOME_SEARCH_EDIT.code,  // 상단 검색창 클릭 이벤트 구독(검색)
                UserEventCode.DISMISS_HOME_TAB_MENU.code,   // 상단바 탭 메뉴 dismiss
                AppFinishEvent.Code.APP_FINISH.code,    // 액티비티 종료
                ResponseEventCode.LAST_HOOKING.code,
                ResponseEventCode.PUSH.code,
                UserEventCode.USER_LOGOUT.code,
                UserEventCode.USER_LOGIN.code
        )
    }

    /**
     * handleIntent applies the first-launch check again, so the held intent is routed only once
     * home's popup scheduler reports FINISH or the launch is no longer the first one.
     */
    fun processSchemeOrPushIntent() {
        pendingIntent?.let {
            handleIntent(it)
        }
    }

    /**
     * Only refreshes home's navigation bar, and only while home is visible.
     */
    override fun refresh() {
        if (homeFragment != null && homeFragment!!.isVisible) {
            homeFragment!!.refreshNaviBar()
        }
    }

    /**
     * MainActivity 에 인자를 전달하면서 선택하려는 메뉴를 지정할때 사용한다.
     */
    fun setMainActivityCurrentFragment(args: Bundle) {
        // Logs whether a fragment transaction is currently possible, then delegates to
        // setCurrentFragment2.
        if (Log.DEBUG) Log.d("args : $args isPossibleFragmentTransact(): $isPossibleFragmentTransact isRunning: $isRunning")

        setCurrentFragment2(args)
    }

    /**
     * Only highlights a tab; it neither switches fragments nor changes currentMenuAlias.
     */
    fun setSelectedTabBar(menuAlias: String) {
        if (Log.DEBUG) Log.d("menuAlias : $menuAlias, tabBar : ${binding.tabBar}")

        binding.tabBar.selectedTabBar(menuAlias)
    }

    /**
     * The footer view serves as the tab bar layout.
     */
    override fun getTabBarLayout(): TabBarLayout {
        return binding.footer
    }

    override fun setNaviBarTitle(title: String?) {}

    override fun setNaviBarTitleImageUrl(titleImageUrl: String?) {}

    /**
     * Location setup runs on the shared handler thread; failures are printed and do not reach the
     * caller.
     */
    fun initLocationAsync() {
        MyHandlerThread.getInstance().post {
            try {
                val locationProxy = TmonLocationManagerProxy()
                locationProxy.initManager()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the fragment currently shown inside home, not the visible tab, and null while home
     * is absent.
     */
    override fun getMainFragment(): Fragment? {
        return homeFragment?.currentFragment
    }

    /**
     * Null when the footer isn't in a CoordinatorLayout or its behavior isn't a
     * TmonTabBarBehavior.
     */
    override fun getTabBarBehavior(): TmonTabBarBehavior? {
        val params = binding.footer.layoutParams as? CoordinatorLayout.LayoutParams
        return params?.behavior as? TmonTabBarBehavior
    }

    /**
     * Forwards the click only when the visible tab fragment implements the handler.
     */
    override fun onMoveTopButtonClicked() {
        currentFragment?.let {
            if (it is MoveTopButton.MoveTopButtonHandler) {
                (it as MoveTopButton.MoveTopButtonHandler).onMoveTopButtonClicked()
            }
        }
    }

    companion object {
        /** Opens the home tab over the screens above this one (the older screens' way home). */
        @JvmStatic
        fun goHome(context: android.content.Context) {
            // With CLEAR_TOP and a running instance, the screens above it are closed and the HOME
            // alias arrives in onNewIntent.
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The alias extra is required: onNewIntent restarts the app when it is missing.
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.alias)
            context.startActivity(intent)
        }
    }
}
