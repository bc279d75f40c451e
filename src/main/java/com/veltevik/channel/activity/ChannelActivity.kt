/*
 * Hosts one channel's tabbed screen: it reads the channel name and a request code from the
 * launching intent, shows a loading view and asks ChannelViewModel to load the channel's tabs,
 * then builds the pager, tab mediator and navigation bar once the LiveData result succeeds, or
 * shows the error view on failure. The view model carries the shared state between these steps:
 * selected tab, whether contents have scrolled, key color, channel names and the tab layout's
 * bottom coordinate. Tab selection drives the dark or light view mode and analytics. Navigation is
 * hidden or shown only while the pager is idle; a hide asked for mid-scroll waits for a page
 * callback.
 */
package com.veltevik.channel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.channel.adapter.ChannelTabAdapter
import com.veltevik.channel.data.ChannelTabData
import com.veltevik.channel.fragment.ChannelCommonFragment
import com.veltevik.channel.util.TabMediator
import com.veltevik.channel.viewmodel.ChannelViewModel
import com.veltevik.databinding.ChannelActivityBinding
import com.veltevik.mytmon.data.Status
import com.veltevik.network.CommonErrorViewManager

class ChannelActivity : ChannelCommonActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: ChannelViewModel by viewModels()
    lateinit var binding: ChannelActivityBinding
    private var tabMediator: TabMediator? = null
    private var errorViewManager: CommonErrorViewManager? = null // 에러 뷰
    /**
     * Null skips the tab event tracking in the tab-selected listener; true reports the move as
     * "click" and false as "swipe".
     */
    var isSelectByClick: Boolean? = null
    /**
     * Stays -1 when the launching intent carries no request code extra.
     */
    private var requestCode: Int = -1

    /**
     * postValue hands the tab layout's bottom edge to observers on the main thread after the
     * layout pass, so the value follows every re-layout of the tabs.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        // tabLayout의 바닥 좌표값
        viewModel.dummyHeight.postValue(bottom)
    }

    /**
     * Registered only when a hide is asked for while the pager is scrolling; it waits for the
     * scroll to settle before touching the navigation views.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {

                // Looks the current page's fragment up by the tag "f" plus the page index, e.g.
                // "f2" for the third page; a missing fragment or one that is not a
                // ChannelCommonFragment counts as no error.
                supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")?.let {
                    val isErrorOccurred = (it as? ChannelCommonFragment)?.hasErrorOccurred() ?: false
                    if (isErrorOccurred) {
                        setNavigationVisibility(false)
                        // Unregisters itself only after acting; with no error it stays registered
                        // and checks again at the next idle state.
                        binding.viewPager.unregisterOnPageChangeCallback(this)
                    }
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Plays the entry animation's mirror so the screen slides back out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "" default covers a missing key and orEmpty covers missing extras, so the name is
        // never null, though it may be empty.
        viewModel.channelEnName = intent.extras?.getString(EXTRA_CHANNEL_ENTRY, "").orEmpty()

        readRequestCode(intent)

        // 화면 시작 애니메이션
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        binding = ChannelActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // TmonActivity.onCreate hands no saved state on, so the tabs' fragments are not restored:
        // the pager keeps no state that names them, and a re-created channel builds its tabs anew.
        binding.viewPager.isSaveEnabled = false

        setupWindowInsets()

        // tabMediator is still null here, so only the navigation bar and status bar switch to dark
        // mode.
        setViewMode(true)

        // After setContentView the first child of the content frame is binding.root, so the error
        // view is attached inside this screen's layout.
        val coordinatorLayout: ViewGroup = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        errorViewManager = CommonErrorViewManager(layoutInflater, coordinatorLayout, this)

        requestApi()

        viewModel.channelTabLiveData.observe(this) { res ->
            binding.emptyLoading.close()
            val data = res.data
            if (res.status == Status.SUCCESS && data != null) {
                val tabMenus = data.tabMenus
                errorViewManager?.setVisibility(View.GONE)
                setTitleTabBarVisibility(true)

                setupHomeNavigationBar(data)

                // 뷰 상태
                binding.tabLayout.addOnLayoutChangeListener(layoutChangeListener)

                // Each successful result replaces the adapter and the mediator, so a refresh
                // rebuilds all tabs from the new tab menus.
                binding.viewPager.adapter = ChannelTabAdapter(resources, tabMenus, supportFragmentManager, lifecycle)

                tabMediator = TabMediator(binding.tabLayout, binding.viewPager, data.chnlThme.isBlackTheme) { tab, position ->
                    tab.setText(tabMenus[position].getTitle(resources))
                }
                // The channel theme applies only to the first tab before any content scroll; every
                // other case forces dark mode.
                tabMediator?.onTabSelectedListener = { position ->
                    viewModel.selectedTab = position

                    if(!viewModel.isContentsScrolled && position == 0){
                        setViewMode(data.chnlThme.isBlackTheme)
                    } else{
                        setViewMode(true)
                    }

                    // 탭 트래킹
                    isSelectByClick?.let {
                        trackTabEvent(it, tabMenus[position].getTitle(resources), position)
                    }
                    trackPageView(tabMenus[position].getTitle(resources), position)
                }

                // Applies the theme on load for the first tab, since the selection listener has
                // not fired yet.
                if(!viewModel.isContentsScrolled && viewModel.selectedTab == 0){
                    setViewMode(data.chnlThme.isBlackTheme)
                }

                // Normalises the key color to start with "#", e.g. "ff3366" becomes "#ff3366"
                // while "#000000" is kept as it is.
                viewModel.channelKeyColor = if (data.chnlKeyColor.startsWith("#")) data.chnlKeyColor else "#" + data.chnlKeyColor
                viewModel.channelEnName = data.chnlEn
                viewModel.channelHomeTitle = data.chnlTitle
            } else if (res.status == Status.ERROR) {
                errorViewManager?.setVisibility(View.VISIBLE)
                errorViewManager?.setErrorType(res.message)
                setTitleTabBarVisibility(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed here because it was added on every successful load and it captures the view
        // model.
        binding.tabLayout.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // 요청 코드가 4인 경우 장바구니/알람 UI를 업데이트하지 않음
        if( requestCode != 4){
            binding.homeNavigationBar.refreshCartCount() // 장바구니 업데이트
            binding.homeNavigationBar.refreshAlarmNewBadge() // 알람 업데이트
        }
    }

    /**
     * @desc 인셋 처리
     **/
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            (binding.dummy.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The dummy view takes the status bar's height, so the top inset is not applied as
                // a margin below.
                height = statusBarHeight
            }
            binding.dummy.visibility = if(statusBarHeight == 0) View.GONE else View.VISIBLE

            val _systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root sits in the platform's content FrameLayout, so its layout params are
            // FrameLayout ones.
            val layoutParams: FrameLayout.LayoutParams = v.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = _systemWindowInsets.left
            layoutParams.bottomMargin = _systemWindowInsets.bottom
            layoutParams.rightMargin = _systemWindowInsets.right
            v.layoutParams = layoutParams
            // Returning CONSUMED stops these insets from reaching child views, which would
            // otherwise pad them a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupHomeNavigationBar(data: ChannelTabData) {
        binding.homeNavigationBar.apply {
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener {
                onBackPressed()
            }
            setBackButtonVisibility(View.VISIBLE)
            setCartCountVisibility(View.VISIBLE)
            setShareButtonVisibility(View.VISIBLE)
            setShareButtonOnClickListener {
                // Shares the channel's goTmonUrl as plain text through the system chooser.
                shareText(data.goTmonUrl)
            }
            // The authorised icon shows only when certYn is true.
            setAuthorizedIconVisibility(if (!data.certYn) View.GONE else View.VISIBLE)

            setTitleImage(data.chnlThme.isBlackTheme, data.chnlTitleBlckImg, data.chnlTitleWhteImg)
        }
    }

    private fun readRequestCode(intent: Intent?) {
        requestCode = intent?.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1) ?: -1 // 값이 없다면 -1
    }

    private fun registerPageChangeCallback() {
        // Unregistering first keeps the callback from being registered twice when several hides
        // arrive during one scroll.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun setNavigationVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            binding.homeNavigationBar.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabUnderBar.visibility = View.VISIBLE
            binding.viewPager.isUserInputEnabled = true
        } else {
            binding.homeNavigationBar.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.tabUnderBar.visibility = View.GONE
            // Disabling user input also stops swiping to another tab while the navigation is
            // hidden.
            binding.viewPager.isUserInputEnabled = false
        }
    }

    /**
     * @desc 공유 기능을 수행합니다.
     * @params url 전달할 텍스트
     **/
    private fun shareText(url: String) {
        val shareIntent: Intent =
                ShareCompat.IntentBuilder(this)
                    .setText(url)
                    .setType("text/plain")
                    .createChooserIntent()
        startActivity(shareIntent)
    }

    /**
     * @desc 페이지 뷰 트래킹
     * @params title 탭 타이틀, position 현재 탭 포지션
     **/
    private fun trackPageView(title: String, position: Int) {
        TmonAnalystHelper.tracking(
                TmonAnalystPageObject()
                    .setPage("브랜드홈/$title")
                    .addDimension("title", viewModel.channelEnName)
                    .addDimension("tab_ord", "${position+1}")
        )
    }

    /**
     * @desc 탭 이벤트 트래킹
     * @params
     * isSelectByClick 탭 이동 방식
     * title 현재 탭 타이틀
     * position 현재 탭 포지션
     **/
    private fun trackTabEvent(isSelectByClick: Boolean, title: String, position: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent(if(isSelectByClick) "click" else "swipe")
                .setEventType("tab")
                .addEventDimension("tab_title", title)
                .addEventDimension("tab_ord", "${position+1}")
                .setArea("브랜드홈_탭이동")
        )
    }

    /**
     * Shows the loading view before loading; the observer set up in onCreate closes it when a
     * result arrives.
     */
    fun requestApi(){
        binding.emptyLoading.show()
        viewModel.loadChannelTab(viewModel.channelEnName)
    }

    fun setTitleTabBarVisibility(isVisibility: Boolean) {
        // 스크롤 중이 아닐 때만 수행
        if (binding.viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) setNavigationVisibility(isVisibility)
        // 스크롤 중이고 숨기는 경우에만 페이지 변경 콜백을 등록함
        else if (!isVisibility) registerPageChangeCallback()
    }

    fun setViewMode(isDarkMode: Boolean){
        binding.homeNavigationBar.setViewMode(isDarkMode)
        setStatusBarColor(isDarkMode)
        // Before the first successful load the mediator is null, so the tab colors are not
        // updated.
        tabMediator?.isDarkMode = isDarkMode
        tabMediator?.notifyViewModeChanged()
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads the tabs with the current channelEnName, which a success has
        // already overwritten with the server's chnlEn.
        requestApi()
    }

    companion object {
        const val EXTRA_CHANNEL_ENTRY = "extra_channel_entry"
    }
}
