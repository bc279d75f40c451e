/*
 * Shows banners in a bottom sheet driven by an AnchorSheetBehavior inside a CoordinatorLayout. A
 * vertical pager of titles with timers shows in states 4 and 6, and a horizontal banner pager with
 * images and up to three deals shows in state 3. setVisibility(VISIBLE) calls setupSheet, which
 * adds dim, divider and tooltip views to the parent and installs the sheet callback. setData
 * installs empty adapters, subscribes to BackDropBannerDataManager.rxObservable and refills both
 * pagers when a list arrives. A per-tick timer and a one-minute interval keep the content current.
 * Sheet state and saved indices live in the companion object and are shared by all instances.
 */
package com.veltevik.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.behavior.AnchorSheetBehavior
import com.veltevik.common.behavior.LockableAnchorSheetBehavior
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.PriceInfo
import com.veltevik.common.interfaces.ReviewMoreListener
import com.veltevik.datacenter.BackDropBannerDataManager
import com.veltevik.glide.GlideApp
import com.veltevik.glide.GlideRequests
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.preferences.Preferences
import com.veltevik.type.BackDropBanner
import com.veltevik.util.DIPManager
import com.veltevik.util.ListUtils
import com.veltevik.util.Log
import com.veltevik.util.TmonStringUtils
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.viewPagerIndicator.ViewPagerIndicator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

/**
 * Receives bus events as a BusEventListener, and onSubscribeCode limits them to the
 * bottom-tab-changed code.
 */
class TmonBackDropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BusEventListener<BusEvent> {

    /**
     * Set by setupSheet only when the parent is a CoordinatorLayout. Later state changes go
     * through setStateForce, and the tab click and data paths cast it to
     * LockableAnchorSheetBehavior.
     */
    private var anchorBehavior: AnchorSheetBehavior<*>? = null
    /**
     * Replaced by a new instance on each setVerticalDataToAdapter call. The timer subscription
     * reaches it through this field, so it refreshes whichever adapter is current.
     */
    private var verticalAdapter: VerticalPagerAdapter? = null
    /**
     * Created in setBannerDataToAdapter. Afterwards setData refills this same instance through
     * setItems instead of replacing it.
     */
    private var bannerAdapter: BannerPagerAdapter? = null

    /**
     * Created lazily by addOnStateChangeListener. The sheet callback and resetSheetState walk it
     * from the last element to the first.
     */
    private var stateChangeListeners : MutableList<AnchorSheetBehavior.AnchorSheetCallback>? = null
    /**
     * These overlay views are children of the parent CoordinatorLayout, not of this view.
     * setupSheet rebuilds them, and removeOverlayViews finds them again through the tags below.
     */
    private var dimmedView: View? = null
    private var tooltipView: View? = null
    private var dividerView: View? = null

    /**
     * Tags for the overlay views in the parent. Looking them up by tag is what lets
     * removeOverlayViews clear overlays left by an earlier setupSheet call.
     */
    private val dimmedTag = "Dimmed"
    private val tooltipTag = "Tooltip"
    private val dividerTag = "Divider"

    /**
     * dataDisposable holds the setData subscription. timerDisposable and intervalDisposable hold
     * the per-tick and one-minute subscriptions from setBannerDataToAdapter. Each is disposed
     * before it is reassigned.
     */
    private var dataDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var intervalDisposable: Disposable? = null

    /**
     * Set by setVisibility when the view is hidden before the tooltip or divider exists.
     * setupSheet then creates the divider hidden, and showTooltipIfNeeded never shows the tooltip.
     * Neither flag is cleared in this class.
     */
    private var tooltipSkipped = false
    private var dividerSkipped = false

    /**
     * One-shot flag. setStateForce sets it, and the next trackStateChange call clears it and skips
     * one analytics event, so programmatic state changes are not tracked as swipes.
     */
    private var ignoreStateChange = false

    /**
     * Kept so that setupSheet can remove the previous observer before adding a new one.
     */
    private var lifecycleObserver: BackDropLifecycleObserver? = null

    companion object {

        /**
         * Values in dp, converted with DIPManager.dp2px when they are given to the behavior and
         * when the tooltip is placed.
         */
        const val anchorOffset : Float = 129f
        const val peekHeight : Float = 87f
        const val backdropPadding : Int = 94

        /**
         * Saved pager index, keyed first by this class's simple name and then by the context's
         * class simple name, so different activity classes restore separately. Being in the
         * companion object, it outlives any single view until clear() runs.
         */
        val currentIndexMap  : ConcurrentHashMap<String, HashMap<String,Int>> = ConcurrentHashMap<String, HashMap<String,Int>>()

        // 3: 펼침, 4: 최소화, 6: 접힘
        @IntRange(from = 3, to = 6)
        private var currentState: Int = 6

        /**
         * Returns the state shared by every instance. setupSheet gives it to each new behavior, so
         * a recreated view opens in the last state.
         */
        @JvmStatic fun getBackDropState(): Int { return currentState}

        @JvmStatic fun clear() {
            currentIndexMap.clear()
        }
        /**
         * True only for state 3, which trackStateChange labels "unfolded".
         */
        @JvmStatic fun isRunning(): Boolean {
            return currentState == 3
        }
    }

    /**
     * Reads currentIndexMap for this class and then the context's class. A missing entry at either
     * level yields 0.
     */
    private val currentIndex :Int
        private get() {
            if (!currentIndexMap.containsKey(tagName)) return  0
            return  if( currentIndexMap[tagName]!!.containsKey(context.javaClass.simpleName )) currentIndexMap[tagName]!!.get(context.javaClass.simpleName )!! else 0;
        }

    /**
     * Installs a fresh BannerPagerAdapter and restarts both timer subscriptions. resetAdapters
     * calls it with an empty list, after which setData fills the same adapter through setItems.
     */
    private fun setBannerDataToAdapter(backdropBannerList: List<BackDropBanner>) {

        bannerAdapter = BannerPagerAdapter(backdropBannerList)

        val viewPager = findViewById<LoopViewPager>(R.id.pager_banner).apply {
            this.setBoundaryCaching(false)
            // pageChangeListener builds a new listener object on each access. Earlier listeners
            // are cleared first, leaving only the one that updates this adapter's currentPosition.
            this.clearOnPageChangeListeners()
            this.addOnPageChangeListener(bannerAdapter!!.pageChangeListener)
            val displayMetrics = DisplayMetrics()
            val windowManager:WindowManager = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The side padding centres a 262dp page. If dp2px(262) gives 786px on a 1080px-wide
            // screen, each side gets (1080 - 786) / 2 = 147px.
            val padding:Int = (displayMetrics.widthPixels - DIPManager.dp2px(context, 262f)) / 2

            this.setPadding(padding, 0, padding , 0)
            this.setAdapter(bannerAdapter)
        }

        // Each emission of DealTimeChecker's timer rebinds the expanded timer for the banner
        // pager's current item, then the vertical pager's nearby timers. Nothing is refreshed
        // while the banner adapter returns no current item.
        timerDisposable?.dispose()
        timerDisposable = DealTimeChecker.getTimerEmitter()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { currentMillis ->
                                bannerAdapter?.let {
                                    val item = it.getCurrentItem()
                                    if( item != null ) {
                                        bindBannerStatus(findViewById<TextView>(R.id.tv_banner_timer), item, currentMillis, true)
                                        verticalAdapter?.setTimerDataToView(currentMillis)
                                    }
                                }
                            }, Throwable::printStackTrace)


        // Once a minute, checkDealState runs for the current banner, so its deals are rebound when
        // it turns from OPENSOON to ONGOING. Errors from both subscriptions are only printed.
        intervalDisposable?.dispose()
        intervalDisposable = Observable.interval(1, 1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                bannerAdapter?.let {
                                    val item = it.getCurrentItem()
                                    if( item != null ) {
                                        it.checkDealState(item)
                                    }
                                }
                            },
                            Throwable::printStackTrace)

        // Rebuilds the indicator from the new adapter's count, which is 0 after resetAdapters.
        updateIndicator()

    }

    /**
     * Writes the index under this class's name and the context's class simple name, creating the
     * inner map when it is absent.
     */
    private fun setCurrentIndex( currentIndex : Int ) {
        val map  : HashMap<String, Int> = if (currentIndexMap.containsKey(tagName)) currentIndexMap[tagName]!! else HashMap<String,Int>()
        map.put( context.javaClass.simpleName , currentIndex )
        currentIndexMap.put( tagName , map )
    }


    /**
     * Marks the coming change as programmatic before handing it to the behavior, so
     * trackStateChange skips it. When no behavior exists, only the flag is set.
     */
    private fun setStateForce(newState : Int ) {
        ignoreStateChange = true
        anchorBehavior?.state = newState
    }

    init {
        // Every findViewById in this class looks up children inflated here: pagers, indicator, tab
        // and status views.
        View.inflate(context, R.layout.view_tmon_bottomsheet, this)

        // Requests one redraw on the next animation frame after construction.
        ViewCompat.postOnAnimation(this, Runnable {
            ViewCompat.postInvalidateOnAnimation(this)
        })

    }

    /**
     * Replaces the vertical adapter and its page listener, using the same steps as the banner side
     * but without padding or timers.
     */
    private fun setVerticalDataToAdapter(backdropBannerList: List<BackDropBanner>) {

        verticalAdapter = VerticalPagerAdapter(backdropBannerList)

        findViewById<VerticalLoopViewPager>(R.id.pager_vertical).also{
            it.setBoundaryCaching(false)
            it.findViewById<VerticalLoopViewPager>(R.id.pager_vertical).clearOnPageChangeListeners()
            it.findViewById<VerticalLoopViewPager>(R.id.pager_vertical)
                    .addOnPageChangeListener( verticalAdapter!!.pageChangeListener)
            it.findViewById<VerticalLoopViewPager>(R.id.pager_vertical).adapter = verticalAdapter

        }

    }

    /**
     * Colours everything after the last occurrence of findText up to the end, not findText itself.
     * For "Sale X" with findText "Sale", start is 0 and end is 4, so the span covers " X". The
     * span is added in place and the same object is returned.
     */
    fun highlightText(spanned: SpannableString, findText: String, @ColorInt textColor: Int): SpannableString {
        if (context == null) return spanned

        val start : Int  =  spanned.lastIndexOf(findText);
        val end = start + findText.length
        spanned.setSpan(ForegroundColorSpan( textColor), end, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanned
    }

    /**
     * Listeners are appended without a duplicate check, and callbacks reach them newest first.
     */
    fun addOnStateChangeListener(listener : AnchorSheetBehavior.AnchorSheetCallback) {
        if( stateChangeListeners == null ) stateChangeListeners = mutableListOf()
        stateChangeListeners?.add(listener)
    }

    /**
     * Records the tooltip as shown only when it was actually visible. That record is what stops
     * showTooltipIfNeeded from showing it again.
     */
    fun hideTooltip() {
        tooltipView?.let {
            if( it.visibility == View.VISIBLE ) {
                it.visibility = View.GONE
                Preferences.setBackDropToolTipShown(true)
            }

        }
    }

    /**
     * Cancels the data subscription and installs empty adapters in both pagers. This also restarts
     * the timer subscriptions and empties the indicator.
     */
    fun resetAdapters() {

        dataDisposable?.dispose()
        val currentList : MutableList<BackDropBanner>? = mutableListOf<BackDropBanner>()
        setVerticalDataToAdapter(currentList!!)
        setBannerDataToAdapter(currentList!!)
    }

    /**
     * Called from setVisibility(VISIBLE). It replaces the lifecycle observer and rebuilds the
     * overlays, and only with a CoordinatorLayout parent does it create the behavior and its
     * callback. The tab click handler and bus subscription are set whatever the parent is.
     */
    fun setupSheet() {

        (context as? AppCompatActivity)?.also {
            // Removing the old observer first keeps one observer per view across repeated calls.
            lifecycleObserver?.let { old -> it.lifecycle.removeObserver(old) }
            lifecycleObserver = BackDropLifecycleObserver( this ).also { observer -> it.lifecycle?.addObserver(observer) }
        }

        // Drops overlays from an earlier call, so repeated setupSheet calls do not stack
        // duplicates in the parent.
        removeOverlayViews()

        if (parent is CoordinatorLayout) {
            val parent = parent as CoordinatorLayout
            // Each insert shifts this view one slot later. With this view at i, the dim goes to i,
            // the divider to i+1 and the tooltip to i+2, leaving this view at i+3, after all three
            // in the child list.
            val indexOfChild = parent.indexOfChild(this@TmonBackDropView)

            dimmedView = FrameLayout(context).apply {
                this.setBackgroundResource(R.color.black_alpha_60)
                this.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)
                this.tag = dimmedTag
                this.visibility = View.GONE
                // Tapping the dim forces state 6 and hides the dim at once, without waiting for
                // the callback.
                this.setOnClickListener {
                    currentState = 6
                    setStateForce(currentState)
                    dimmedView!!.visibility = View.GONE
                }
                parent.addView(this, indexOfChild)
            }

            dividerView = RelativeLayout(context).apply {
                this.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT , DIPManager.dp2px(this.context, 0.5f)).apply {
                    this.bottomMargin = DIPManager.dp2px(context, 55f)
                    this.gravity = Gravity.BOTTOM
                }
                this.setBackgroundColor(Color.parseColor("#19000000"))
                this.tag = dividerTag
                // Stays hidden if setVisibility hid this view before the divider existed.
                this.visibility = if( dividerSkipped ) View.GONE  else View.VISIBLE
                parent.addView(this, indexOfChild + 1 )
            }

            val textView : TextView = TextView(context).apply {
                this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    this.topMargin = DIPManager.dp2px(context, 10f)
                }
                this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_timer_white, 0, 0, 0)
                this.compoundDrawablePadding = DIPManager.dp2px(context, 5f)
                this.setTextColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_white_01))
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                this.setTypeface(Typeface.DEFAULT_BOLD)
                this.textResource = R.string.backdrop_tooltip_title
            }

            tooltipView = RelativeLayout(context).apply {
                this.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Places the tooltip 24dp above the sheet: 87 + 24 = 111dp normally, and 87 +
                    // 200 + 24 = 311dp when the sheet is in state 3.
                    this.bottomMargin = if (currentState != 3) {
                        DIPManager.dp2px(context, peekHeight + 24f)
                    } else {
                        DIPManager.dp2px(context, peekHeight + 200f + 24f)
                    }

                    this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                }
                this.setBackgroundResource(R.drawable.tootip_bg)
                this.tag = tooltipTag
                // Starts hidden; showTooltipIfNeeded makes it visible after data loads.
                this.visibility = View.GONE
                this.setOnClickListener {
                    hideTooltip()
                }

                this.addView(textView)
                parent.addView(this, indexOfChild + 2)
            }

            // While this view is visible, the footer tab bar's divider is set to GONE. This class
            // never sets it back.
            if( this.visibility == View.VISIBLE ) {
                parent.findViewById<View>(R.id.footer)?.apply {
                    val tabBar = this.findViewById<TmonTabBarView>(R.id.tab_bar)
                    tabBar?.apply {
                        setDividerVisible(View.GONE)
                    }
                }
            }

            // ignoreStateChange is set before the saved state is assigned, so the behavior's
            // initial state is not tracked. peekHeight and anchorOffset here are the behavior's
            // properties, set from the companion dp values.
            val newBehavior = AnchorSheetBehavior.from(this@TmonBackDropView).apply {
                this.isHideable = false
                ignoreStateChange = true
                this.state = currentState
                this.peekHeight = DIPManager.dp2px(this@TmonBackDropView.resources, TmonBackDropView.peekHeight)
                this.anchorOffset = DIPManager.dp2px(this@TmonBackDropView.resources, TmonBackDropView.anchorOffset)
            }

            // Runs before currentState is updated, so it compares the old and new states. It hides
            // the "more" thumbnail through ReviewMoreListener only on a real change, and only when
            // the context implements that interface.
            fun updateReviewMoreVisibility(newState : Int ) {
                if(currentState != newState) {
                    if(context is ReviewMoreListener) {
                        (context as ReviewMoreListener).setThumbnailMoreVisible(View.GONE, null, null )
                    }
                }
            }

            newBehavior.setAnchorSheetCallback(object : AnchorSheetBehavior.AnchorSheetCallback {

                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(v: View, newState: Int) {

                    // Only states 3, 4 and 6 update currentState, the dim, the floating tab icon
                    // and tracking; other states still reach the listeners below. State 3 also
                    // posts DISMISS_HOME_TAB_MENU. States 3 and 4 hide the tooltip, while state 6
                    // leaves it as it is.
                    when(newState) {
                        3 -> {
                            updateReviewMoreVisibility(newState)
                            currentState = newState
                            hideTooltip()
                            dimmedView?.visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.view_floating_tab).setImageResource(R.drawable.btn_open_deep_back_drop)
                            BusEventProvider.getInstance().post(UserEvent(UserEventCode.DISMISS_HOME_TAB_MENU.getCode()))
                            trackStateChange( newState )
                        }
                        4 -> {
                            updateReviewMoreVisibility(newState)
                            currentState = newState
                            hideTooltip()
                            dimmedView?.visibility = View.GONE
                            findViewById<ImageView>(R.id.view_floating_tab).setImageResource(R.drawable.btn_open_back_drop)
                            trackStateChange( newState )
                        }
                        6 -> {
                            updateReviewMoreVisibility(newState)
                            currentState = newState
                            dimmedView?.visibility = View.GONE
                            findViewById<ImageView>(R.id.view_floating_tab).setImageResource(R.drawable.btn_open_back_drop)
                            trackStateChange( newState )
                        }
                    }

                    // Listeners are called from the last added to the first.
                    stateChangeListeners?.apply {
                        var i = this.size
                        while(--i >= 0) {
                            this[i].onStateChanged(v, newState)
                        }
                    }

                }

                // Negative offsets are clamped to 0 for the crossfade only; listeners still
                // receive the raw value.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    var correctSlide = slideOffset
                    if (correctSlide < 0) correctSlide = 0f

                    findViewById<ViewGroup>(R.id.pager_vertical).apply {
                        // roundToInt makes this a hard switch rather than a fade. At offset 0.4
                        // the vertical pager gets round(0.6) = 1 and the banner layout gets
                        // round(0.4) = 0; at 0.6 they swap.
                        this.alpha = (1 - correctSlide).roundToInt().toFloat()
                    }
                    findViewById<ViewGroup>(R.id.layout_banner).apply {
                        this.alpha = (correctSlide).roundToInt().toFloat()
                    }

                    stateChangeListeners?.apply {
                        var i = this.size
                        while(--i >= 0) {
                            this[i].onSlide(bottomSheet, slideOffset)
                        }
                    }


                }

                // Passes the height straight through to the listeners.
                override fun onSlideHeight(bottomSheet: View, height: Int) {
                    stateChangeListeners?.apply {
                        var i = this.size
                        while(--i >= 0) {
                            this[i].onSlideHeight(bottomSheet, height)
                        }
                    }

                }

            })


            anchorBehavior = newBehavior


        }

        // The tab cycles the states 6 → 3 → 4 → 6. It does nothing when the behavior is locked, in
        // which case a toast appears, or when the banner adapter holds no items.
        findViewById<RelativeLayout>(R.id.container_tab).setOnClickListener {
            var isEnable = true;

            anchorBehavior?.apply {
                // Requires the behavior to be a LockableAnchorSheetBehavior. setData locks it when
                // a load is empty or fails.
                if( (this as LockableAnchorSheetBehavior<*>).isLocked()) {
                    Toast.makeText(this@TmonBackDropView.context, "기획전을 가져오는데 실패하였습니다", Toast.LENGTH_LONG).show()
                    isEnable = false
                }
            }

            // An empty item list also disables the tab, so the empty adapter from resetAdapters
            // blocks it until data arrives.
            if( this.bannerAdapter?.getItems()?.isEmpty() == true ) isEnable = false

            if( isEnable ) {
               when (anchorBehavior?.state) {
                    3 -> {
                        setStateForce(4)
                    }
                    6 -> {
                        setStateForce(3)
                    }
                    4 -> {
                        setStateForce(6)
                    }
                }
            }

        }

        findViewById<ViewPagerIndicator>(R.id.pager_indicator).run {
            this.initAttrInfoForBackDrop()
        }

        // Subscribes for BOTTOM_TAB_CHANGED; destroyView unsubscribes.
        BusEventProvider.getInstance().subscribe(this)
    }

    /**
     * Unsubscribes, detaches page listeners, disposes all three subscriptions and empties both
     * view caches. Exceptions from unSubscribe are ignored.
     */
    fun destroyView() {
        try {
            BusEventProvider.getInstance().unSubscribe(this)
        }
        catch(e:Exception) {}

        findViewById<VerticalLoopViewPager>(R.id.pager_vertical)?.apply {
            clearOnPageChangeListeners()
        }
        findViewById<LoopViewPager>(R.id.pager_banner)?.apply {
            clearOnPageChangeListeners()
        }
        timerDisposable?.dispose()
        intervalDisposable?.dispose()
        dataDisposable?.dispose()

        verticalAdapter?.clearArrayData()
        bannerAdapter?.clearArrayData()
    }

    /**
     * Rebuilds the dots from scratch using the banner adapter's count, or 0 when there is no
     * adapter.
     */
    fun updateIndicator() {
        findViewById<ViewPagerIndicator>(R.id.pager_indicator).run {
            this!!.removeAllViews()
            this.createIndicatorPanel(bannerAdapter?.count ?: 0)
        }
    }

    /**
     * Forces state 6 and also notifies listeners directly with state 6, newest first, in addition
     * to any callback the behavior fires. Every navigation from a banner, deal or more button
     * calls this first.
     */
    fun resetSheetState() {
        currentState = 6
        setStateForce(currentState)
        stateChangeListeners?.apply {
            var i = this.size
            while(--i >= 0) {
                this[i].onStateChanged(this@TmonBackDropView, currentState)
            }
        }
    }

    /**
     * Finds overlays by tag rather than through the stored fields, so it also removes overlays
     * left in the parent by an earlier setup.
     */
    fun removeOverlayViews() {
        if (this.parent is CoordinatorLayout) {
            val parent = this.parent as CoordinatorLayout
            parent.findViewWithTag<View>(dimmedTag)?.apply {
                parent.removeView(this)
            }
            parent.findViewWithTag<View>(tooltipTag)?.apply {
                parent.removeView(this)
            }
            parent.findViewWithTag<View>(dividerTag)?.apply {
                parent.removeView(this)
            }

        }
    }

    /**
     * Outer key of currentIndexMap.
     */
    private val tagName: String = TmonBackDropView::class.java.simpleName

    /**
     * Moves both pagers to the same saved index and restarts auto-sliding where it had stopped.
     * The index comes from whichever pager was in use when saveCurrentIndex ran.
     */
    fun restoreCurrentIndex() {
        findViewById<VerticalLoopViewPager>(R.id.pager_vertical).apply {
            this.setCurrentItem( currentIndex)
            if(! this.isSliding)  this.startSlide()
        }
        findViewById<LoopViewPager>(R.id.pager_banner).apply {
            this.setCurrentItem( currentIndex)
            if(! this.isSliding)  this.startSlide()
        }

    }

    /**
     * Saves the index of the pager used in the current state: the banner pager in state 3, the
     * vertical pager otherwise. It then stops sliding on both pagers.
     */
    fun saveCurrentIndex() {
        val viewPager =
                if( currentState == 3 ) {
                    this.findViewById<LoopViewPager>(R.id.pager_banner)
                } else {
                    this.findViewById<VerticalLoopViewPager>(R.id.pager_vertical)
                }

        setCurrentIndex(viewPager.getCurrentItem())
        findViewById<VerticalLoopViewPager>(R.id.pager_vertical).stopSlide()
        findViewById<LoopViewPager>(R.id.pager_banner).stopSlide()

    }


    /**
     * Consumes the one-shot flag from setStateForce, so only changes not preceded by setStateForce
     * are tracked.
     */
    fun trackStateChange(state: Int) {
        if(ignoreStateChange) {
            ignoreStateChange = false
            return
        }

        var stateString = ""
        when(state) {
            6 -> { stateString = "folded"}
            4 -> { stateString = "minimalized"}
            3 -> { stateString = "unfolded"}
        }
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent(TmonAnalystEventName.SWIPE)
                .addEventDimension("state", stateString).setArea("backdrobe"))

    }

    /**
     * Gets the banner's status and elapsed time from BackDropBannerDataManager at currentMillis
     * and writes styled timer text, plus title text when a titleView is given. With
     * isExpandedBanner true, it repositions the timer and updates the status chip and icon views
     * found on this view. With false, it appends the status to the title and colours that part.
     */
    fun bindBannerStatus(timerView: TextView?, backDropBanner: BackDropBanner, currentMillis: Long, isExpandedBanner: Boolean = false, titleView: TextView? = null ) {

        val (status, elapseTime) = BackDropBannerDataManager.checkBannerStatus(backDropBanner, currentMillis)
        // The timer text is built first so each status branch can recolour it before it is
        // assigned at the end.
        val timeText = styleTimerText(TimeStoreTimeUtils.millisToTimerStr(elapseTime))

        var title = backDropBanner.title
        var dstTitle: SpannableString

        timerView?.apply {

            // Centres the timer vertically at the parent's end, with a 50dp right margin.
            if (isExpandedBanner) {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.addRule(RelativeLayout.CENTER_VERTICAL)
                    this.addRule(RelativeLayout.ALIGN_PARENT_END)
                    this.setMargins(0, 0, DIPManager.dp2px(this@TmonBackDropView.context, 50f), 0)
                }
                this.layoutParams = params
            }

        }

        // In the expanded case, each status picks the chip background, status text colour and
        // icon. In the collapsed case, it picks the colour of the appended status.
        when (status) {
            BackDropBanner.BannerStatus.OPENSOON -> {
                if (isExpandedBanner) {
                    findViewById<LinearLayout>(R.id.ll_status).apply {
                        this.setBackgroundResource(R.drawable.bg_backdrop_tag_gray)
                        this.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.tv_banner_status).apply {
                        text = status.value
                        textColorResource = R.color.ux_std_tmon_sub_gray_03

                    }
                    dstTitle = SpannableString(title)

                    findViewById<LottieAnimationView>(R.id.lottie_icon).apply {
                        this.cancelAnimation()
                        this.visibility = GONE

                    }

                    findViewById<ImageView>(R.id.iv_icon).apply {
                        this.setImageResource(R.drawable.ico_timer_grey_comeup)
                        this.visibility = VISIBLE


                    }
                    findViewById<FrameLayout>(R.id.ll_icon).visibility = View.VISIBLE


                } else {
                    // Appends the status after a space. highlightText then colours the text after
                    // the title, so only the appended status changes colour.
                    dstTitle = SpannableString("${title} ${status.value}")
                    if( !(title.isNullOrEmpty())) {
                        highlightText(dstTitle, title,  ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_03) )
                    }

                }
            }
            BackDropBanner.BannerStatus.ONGOING -> {
                if (isExpandedBanner) {
                    findViewById<LinearLayout>(R.id.ll_status).apply {
                        this.setBackgroundResource(R.drawable.bg_backdrop_tag_orange)
                        this.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.tv_banner_status).apply {
                        text = status.value
                        textColorResource = android.R.color.white

                    }
                    dstTitle = SpannableString(title)

                    findViewById<LottieAnimationView>(R.id.lottie_icon).apply {
                        this.cancelAnimation()
                        this.visibility = GONE
                    }

                    findViewById<ImageView>(R.id.iv_icon).apply {
                        this.setImageResource(R.drawable.ico_timer_wht_ing)
                        this.visibility = VISIBLE
                    }

                    findViewById<FrameLayout>(R.id.ll_icon).visibility = View.VISIBLE

                } else {
                    dstTitle = SpannableString("${title} ${status.value}")
                    if( !(title.isNullOrEmpty())) {
                        highlightText(dstTitle, title, ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01) )
                    }

                }
            }
            BackDropBanner.BannerStatus.CLOSESOON -> {
                if (isExpandedBanner) {
                    findViewById<LinearLayout>(R.id.ll_status).apply {
                        this.setBackgroundResource(R.drawable.bg_backdrop_tag_red)
                        this.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.tv_banner_status).apply {
                        text = status.value
                        this.textColorResource = android.R.color.white
                    }
                    dstTitle = SpannableString(title)

                    findViewById<ImageView>(R.id.iv_icon).apply {
                        this.visibility = GONE

                    }
                    findViewById<LottieAnimationView>(R.id.lottie_icon).apply {
                        this.visibility = VISIBLE
                        // Checking isAnimating keeps the per-tick rebinds from restarting the
                        // looping animation on every emission.
                        if (!this.isAnimating) {
                            this.setAnimation("lottie/lottie_motion_timeup.json")
                            this.repeatCount = ValueAnimator.INFINITE
                            this.playAnimation()
                        }

                    }


                    findViewById<FrameLayout>(R.id.ll_icon).visibility = View.VISIBLE

                } else {
                    dstTitle = SpannableString("${title} ${status.value}")
                    if( !(title.isNullOrEmpty())) {
                        highlightText(dstTitle, title, Color.parseColor("#fe4819") )
                    }


                }

                // In both the expanded and collapsed cases, colours the timer text after the last
                // occurrence of that character.
                highlightText(timeText, "\uee01", Color.parseColor("#fe4819"))


            }
            BackDropBanner.BannerStatus.CLOSED -> {
                if (isExpandedBanner) {
                    findViewById<LinearLayout>(R.id.ll_status).apply {
                        this.setBackgroundResource(R.drawable.bg_backdrop_tag_gray)
                        this.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.tv_banner_status).apply {
                        text = status.value
                        this.textColorResource = R.color.ux_std_tmon_sub_gray_03
                    }
                    findViewById<LottieAnimationView>(R.id.lottie_icon).apply {
                        this.cancelAnimation()
                        this.visibility = GONE
                    }

                    findViewById<ImageView>(R.id.iv_icon).apply {
                        this.visibility = GONE

                    }
                    findViewById<FrameLayout>(R.id.ll_icon).visibility = View.GONE

                }
                // CLOSED builds the suffixed title in both cases and colours the whole title gray,
                // not just the status. The timer text is turned gray as well.
                dstTitle = SpannableString("${title} ${status.value}됨")

                if( !(title.isNullOrEmpty())) {
                    val color = ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_03)
                    dstTitle.setSpan(ForegroundColorSpan(color), 0, dstTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }

                timeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_03)), 0, timeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            }
        }
        // Timer text is applied whenever a timerView is given. The title is applied only when a
        // titleView is passed, which the expanded calls never do.
        timerView?.apply {
            this.text = timeText
        }
        titleView?.apply {
            this.text = dstTitle
        }
    }

    /**
     * Pages used in states 4 and 6: one title with its timer per banner.
     */
    inner class VerticalPagerAdapter(items: List<BackDropBanner>) : AbsSlidePagerAdapter<BackDropBanner>(items) {

        /**
         * Views are cached per position so the timer tick can reach the pages around the current
         * one without rebinding the whole pager.
         */
        private val viewCache = SparseArrayCompat<View>()
        // 현재 페이지와 좌우 preloadCount 개수의 페이지를 함께 갱신
        private val preloadCount = 1


        /**
         * A cached view is reused only if it has no parent. One still attached is replaced by a
         * fresh inflation, and the cache then points to the new view.
         */
        override fun instantiateView(inflater: LayoutInflater?, viewGroup: ViewGroup?, position: Int): View? {

            var itemView = viewCache.get(position)
            if(itemView == null || itemView.parent != null) {
                itemView = inflater!!.inflate(R.layout.backdrop_vertical_item, viewGroup, false )
                itemView?.apply {
                    viewCache.put(position, this)
                }
            }
            val titleView  = itemView?.findViewById<TextView>(R.id.tv_title)
            val timerView  = itemView?.findViewById<TextView>(R.id.tv_timer)

            val item = getItem(position) as BackDropBanner
            bindBannerStatus(timerView, item, DealTimeChecker.getCurrentMillis(), false, titleView)
            return itemView
        }

        /**
         * Rebinds timer and title only for positions from getPreloadPositions that have a cached
         * view. Other positions are bound when they are instantiated.
         */
        fun setTimerDataToView(currentMillis: Long) {
            getPreloadPositions().forEach { position ->
                val wrapView = this@TmonBackDropView
                val timerView = viewCache.get(position)?.findViewById<TextView>(R.id.tv_timer)
                if(timerView != null) {
                    val banner:BackDropBanner? = getItem(position)
                    if(banner != null) {
                        wrapView.bindBannerStatus(timerView, banner, currentMillis, false, viewCache.get(position)?.findViewById<TextView>(R.id.tv_title)) }
                }
            }
        }

        /**
         * With 5 pages and currentPosition 0, the range -1..1 wraps to [4, 0, 1]; at position 4 it
         * gives [3, 4, 0]. With 3 or fewer pages, every index is returned.
         */
        fun getPreloadPositions():List<Int> {
            // 페이지 개수가 preloadCount * 2 + 1 이하이면 전체 페이지 인덱스를 그대로 리턴
            if(count <= preloadCount * 2 + 1) {
                return  (0 until count).toList()
            }

            //현재 페이지 기준으로 좌우 순환이 가능하도록, preloadCount 를 기반으로
            var from:Int = currentPosition - preloadCount
            var to:Int = currentPosition + preloadCount
            val preloadSet = (from..to).toList()
            val returnList = ArrayList<Int>(preloadSet.size)

            // 범위를 벗어난 포지션을 페이지 범위 안으로 보정
            preloadSet.forEach { position->
                var orderedPosition:Int
                if(position < 0) {
                    orderedPosition = position + count //count 는 현재 adapter 가 가진 페이지의 개수
                } else if(position >= count) {
                    orderedPosition = position - count
                } else {
                    orderedPosition = position
                }
                returnList.add(orderedPosition)
            }
            return returnList
        }

        /**
         * setData calls this before refilling, and destroyView calls it on teardown.
         */
        fun clearArrayData() {
            viewCache.clear()
        }

        /**
         * Updated only by pageChangeListener.
         */
        var currentPosition:Int = 0

        /**
         * Returns a new listener object on each access. setVerticalDataToAdapter reads it once and
         * registers that instance.
         */
        val pageChangeListener  get() = object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        }
    }


    /**
     * Pages for state 3: a banner image with up to three deals and a more button.
     */
    inner class BannerPagerAdapter(items: List<BackDropBanner>) : AbsSlidePagerAdapter<BackDropBanner>(items) {
        private val viewCache = SparseArrayCompat<View>()
        /**
         * One Glide request manager per adapter, tied to this view's context.
         */
        private val glideRequests: GlideRequests = GlideApp.with(getContext())
        /**
         * Follows the same reuse rule as the vertical adapter: a cached view is used only while it
         * is detached.
         */
        override fun instantiateView(inflater: LayoutInflater?, viewGroup: ViewGroup?, position: Int): View? {

            var result = viewCache.get(position)
            if(result == null || result.parent != null) {
                result = inflater!!.inflate(R.layout.backdrop_banner_item, viewGroup, false)
                result?.apply {
                    viewCache.put(position, this)
                }
            }

            val imageView = result?.findViewById<ImageView>(R.id.iv_banner)
            imageView?.let {
                // A tap resets the sheet to state 6, navigates by the banner and records a click
                // with a 1-based order. Any exception is logged and swallowed.
                it.setOnClickListener {
                    try {
                        resetSheetState()
                        val bannerItem = getItem(position) as BackDropBanner
                        MoverUtil.moveByBanner(context, bannerItem)
                        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                                .setEvent(TmonAnalystEventName.CLICK)
                                .setEventType(TmonAnalystEventType.PLAN)
                                .addEventDimension("plan_id", bannerItem.moverBannerTarget)
                                .setArea("하단서랍 기획전(배너)")
                                .setOrd(position + 1))
                    }
                    catch (e:Exception) {
                        Log.e( "Mover Exception ${e.message}")
                    }
                }

                val item = getItem(position)
                glideRequests
                        .load(item.imageUrl)
                        .into(it)
                // Deals are rebound on every instantiation, not only when the view is first
                // inflated.
                bindDealItems(item,result)
            }
            return result

        }

        /**
         * Shows at most the first three deals. With 2 deals, items 1 and 2 show, item 3 is hidden
         * and the more button shows; with 3 or more, the more button is hidden. A null or empty
         * list hides every deal view and shows the empty text.
         */
        fun bindDealItems(bannerItem: BackDropBanner, view: View?) {
            view?.findViewById<LinearLayout>(R.id.deal_container)?.apply {
                if(ListUtils.isEmpty(bannerItem.dealList) == false) {
                    val dealItemList = bannerItem.dealList!!.let {
                        if(it.size > 3) ArrayList(it.subList(0, 3)) else ArrayList(it)
                    }
                    findViewById<View>(R.id.deal_item_1).visibility = if (dealItemList.size > 0) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.deal_item_2).visibility = if (dealItemList.size > 1) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.deal_item_3).visibility = if (dealItemList.size > 2) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.deal_more_container).visibility = if (dealItemList.size < 3) View.VISIBLE else View.GONE

                    if (dealItemList.size > 0) {
                        bindDealItem( bannerItem, findViewById(R.id.deal_item_1), dealItemList[0], 0)
                    }

                    if (dealItemList.size > 1) {
                        bindDealItem( bannerItem, findViewById(R.id.deal_item_2), dealItemList[1], 1)
                    }

                    if (dealItemList.size > 2) {
                        bindDealItem(bannerItem, findViewById(R.id.deal_item_3), dealItemList[2], 2)
                    }

                    if (dealItemList.size < 3) {
                        bindMoreButton(bannerItem, findViewById(R.id.deal_more_container))
                    }

                    findViewById<TextView>(R.id.empty_textview).visibility = GONE
                } else {

                    findViewById<View>(R.id.deal_item_1).visibility = GONE
                    findViewById<View>(R.id.deal_item_2).visibility = GONE
                    findViewById<View>(R.id.deal_item_3).visibility = GONE
                    findViewById<LinearLayout>(R.id.deal_more_container).visibility = GONE
                    findViewById<TextView>(R.id.empty_textview).visibility = VISIBLE

                }

            }

        }

        /**
         * Runs on the one-minute interval and on page selection. When the status is ONGOING and
         * the recorded status was OPENSOON, the cached view at currentPosition gets its deals
         * rebound. The current status is then stored, so the rebind happens once per transition.
         */
        fun checkDealState(bannerItem: BackDropBanner) {
            val (status, ignore ) = BackDropBannerDataManager.checkBannerStatus(bannerItem, DealTimeChecker.getCurrentMillis())
            if ( status == BackDropBanner.BannerStatus.ONGOING ) {

                if( bannerItem!!.isPreBannerStausInitialized() ) {
                    if( bannerItem.preBannerStatus == BackDropBanner.BannerStatus.OPENSOON) {
                        try {
                            var view = viewCache.get(currentPosition)
                            if(view != null) {
                                bindDealItems(bannerItem, view)
                            }
                        }
                        catch(e:IndexOutOfBoundsException) {
                            // 인덱스 오류는 무시
                        }

                    }
                }
            }
            bannerItem.preBannerStatus = status
        }

        fun clearArrayData() {
            viewCache.clear()
        }

        /**
         * Binds one deal slot: image filter overlay, price, 1-based rank and click handler. The
         * rank badge is hidden while the filter helper reports that a filter is showing.
         */
        fun bindDealItem(banner: BackDropBanner, dealContainer: View, dealItem: DealItem, position: Int) {
            val imageFilterHelper = ImageFilterHelper()
            imageFilterHelper.initImageFilter(dealContainer)
            imageFilterHelper.setSmallLayout(true)

            imageFilterHelper.decorateBackdropOverlayImage(
                    dealItem,
                    dealContainer.findViewById(R.id.deal_image),
                    dealItem.mobile3ColImgUrl)
            // bind price
            val priceInfo:PriceInfo? = dealItem.priceInfo
            // A null priceInfo or priceDisplay becomes an empty string.
            val priceDisplay:String = if(priceInfo !=null) priceInfo!!.priceDisplay ?: "" else ""
            var spannableStringBuilder = SpannableStringBuilder(priceDisplay)
            // Appends a "~" unless priceInfo marks the price as the highest price.
            if ((dealItem.priceInfo == null) || !dealItem.priceInfo!!.isHighestPrice) {
                spannableStringBuilder.append("~")
            }
            // Bold runs up to the last "원". For "12,900원~", substringBeforeLast gives "12,900", so
            // characters 0 to 6 are bold and the unit and "~" are not. Without "원", the whole
            // priceDisplay is bold.
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, priceDisplay.substringBeforeLast("원").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            var priceTextView = dealContainer.findViewById<TextView>(R.id.price_textview)
            priceTextView.text = spannableStringBuilder

            // bind rank
            (dealContainer.findViewById<TextView>(R.id.rank_textview)).apply {
                this.text = (position + 1).toString()
            }
            val isFilterShowing = imageFilterHelper?.isShowingFilter()

            (dealContainer.findViewById<FrameLayout>(R.id.rank_container)).apply {
                if(isFilterShowing == true ) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                }
            }

            // bind item click
            dealContainer.setOnClickListener {
                // Resets the sheet to state 6 before navigating, then records the deal click with
                // a 1-based order.
                this@TmonBackDropView.resetSheetState()
                Mover.Builder(this@TmonBackDropView.context)
                        .setRefMessage("backdrobe")
                        .setDealArea("backdrobe")
                        .setDealPan("plan")
                        .setDailyDeal(dealItem)
                        .build()
                        .move(1)

                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.DEAL)
                        .addEventDimension("deal_srl", TmonStringUtils.defaultIfBlank(dealItem.mainDealNo.toString(), "0"))
                        .addEventDimension("plan_id", banner.moverBannerTarget)
                        .setArea("하단서랍 딜")
                        .setOrd(position + 1))
            }
        }

        /**
         * Opens the plan for the banner's target. A MoverException is printed only when Log.DEBUG
         * is set, and the click is tracked either way.
         */
        fun bindMoreButton(banner: BackDropBanner, morebtn: LinearLayout) {

            morebtn.setOnClickListener {
                this@TmonBackDropView.resetSheetState()
                val moverBuilder = Mover.Builder(context).setLaunchType(LaunchType.PLAN_INTEGRATION)
                        .setLaunchId(banner.moverBannerTarget)
                try {
                    moverBuilder.build().move()
                } catch (e: Mover.MoverException) {
                    if (Log.DEBUG) {
                        e.printStackTrace()
                    }
                }
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.PLAN)
                        .addEventDimension("plan_id", banner.moverBannerTarget)
                        .setArea("하단서랍 기획전(더보기)"))

            }
        }

        /**
         * Returns the item at the last selected page, as tracked by pageChangeListener.
         */
        fun getCurrentItem() : BackDropBanner? {
            return getItem(currentPosition)
        }


        var currentPosition:Int = 0
        /**
         * Besides tracking the position, selecting a page moves the indicator, rebinds the
         * expanded timer and checks the deal state for the new item.
         */
        val pageChangeListener  get() = object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                findViewById<ViewPagerIndicator>(R.id.pager_indicator).updateIndicatorPosition(position)
                val timerView   = this@TmonBackDropView.findViewById<TextView>(R.id.tv_banner_timer)
                val item = getItem(position)
                if( item != null ) {
                    bindBannerStatus(timerView, item, DealTimeChecker.getCurrentMillis(), true)

                    val bannerItem = getItem(position)
                    if( bannerItem != null ) {
                        checkDealState(bannerItem)
                    }
                }

            }
        }

    }

    /**
     * Does nothing until setupSheet has created the tooltip. Shows it only when Preferences has no
     * record of it being shown and setVisibility did not hide the view before it existed.
     */
    fun showTooltipIfNeeded() {
        tooltipView?.let {
            if( !Preferences.isBackDropToolTipShown()) {
                if( ! tooltipSkipped )
                    it.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Shrinks the first and last occurrence of the searched character to 84% size. If the
     * character appears once, both spans fall on that same character.
     */
    fun styleTimerText(timeText: String): SpannableString {
        val begin: Int = timeText.indexOf("\uee01")
        val last: Int = timeText.lastIndexOf("\uee01")

        var spannableString = SpannableString(timeText)
        spannableString.setSpan(RelativeSizeSpan(0.84f), begin, begin + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(0.84f), last, last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Becoming visible rebuilds the sheet through setupSheet. Hiding hides the tooltip and divider
     * if they exist, or sets the skipped flags so they stay hidden once created.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            setupSheet()
        } else {
            tooltipView?.let {
                tooltipView?.visibility = View.GONE
            } ?: run {
                tooltipSkipped = true
            }
            dividerView?.let {
                dividerView?.visibility = View.GONE
            } ?: run {
                dividerSkipped = true
            }
        }
    }

    /**
     * A bottom tab change while in state 3 drops the sheet to state 4.
     */
    override fun onHandleEvent(busEvent: BusEvent?) {
        busEvent?.let {
            if ( busEvent.getCode() == UserEventCode.BOTTOM_TAB_CHANGED.getCode() ) {
                if ( currentState == 3 ) {
                    setBackDropStateCollapse()
                }
            }
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
                UserEventCode.BOTTOM_TAB_CHANGED.getCode()
        )
    }

    /**
     * Stops the data manager's check timer and disposes every subscription. setData restarts them
     * through resetAdapters and a new subscription.
     */
    fun pauseManager() {
        BackDropBannerDataManager.stopDataCheckTimer()
        timerDisposable?.dispose()
        intervalDisposable?.dispose()
        dataDisposable?.dispose()
    }
    /**
     * saveCurrentIndex is called for its side effect of stopping both pagers' sliding. The index
     * it saves is then overwritten with 0, and both pagers move to page 0.
     */
    fun resetRolling() {

        saveCurrentIndex()
        setCurrentIndex(0)
        findViewById<VerticalLoopViewPager>(R.id.pager_vertical).apply {
            this.setCurrentItem(0)
        }
        findViewById<LoopViewPager>(R.id.pager_banner).apply {
            this.setCurrentItem(0)
        }
    }


    /**
     * Forces state 4 without tracking it.
     */
    fun setBackDropStateCollapse() {
        setStateForce(4)
    }

    /**
     * Does nothing unless the view is visible. Before any data arrives, alpha is set so the right
     * pager for the current state is shown, matching the switch in onSlide.
     */
    fun setData() {

        if( this.visibility != View.VISIBLE) return
        resetAdapters()
        if (currentState == 4 || currentState == 6 ) {
            findViewById<VerticalLoopViewPager>(R.id.pager_vertical).alpha = 1f
            findViewById<ConstraintLayout>(R.id.layout_banner).alpha = 0f

        } else {
            findViewById<VerticalLoopViewPager>(R.id.pager_vertical).alpha = 0f
            findViewById<ConstraintLayout>(R.id.layout_banner).alpha = 1f
        }

        // Asks the manager to refresh before subscribing; results are delivered on the main
        // thread.
        BackDropBannerDataManager.updateBackDropData()
        dataDisposable = BackDropBannerDataManager.rxObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {

                            // A null or empty list forces state 4 and locks the sheet, which also
                            // disables the tab click.
                            if (it.isNullOrEmpty() ) {
                                if (anchorBehavior != null) {
                                    setStateForce(4)
                                    (anchorBehavior as LockableAnchorSheetBehavior<*>).setLocked(true)
                                }
                            } else {

                                // Caches are cleared before new views are bound. The vertical side
                                // gets a new adapter, while the banner adapter keeps its instance
                                // and only receives new items, so its looping wrapper is
                                // invalidated, notified and revalidated around the change.
                                verticalAdapter?.clearArrayData()
                                bannerAdapter?.clearArrayData()

                                setVerticalDataToAdapter(it!!)
                                bannerAdapter?.setItems(it!!)
                                findViewById<LoopViewPager>(R.id.pager_banner).apply {
                                    this.wrapperAdapter?.apply {
                                        invalidatePosition()
                                        notifyDataSetChanged()
                                        validatePosition()
                                    }

                                }
                                updateIndicator()
                                // Indices are restored after the indicator is rebuilt, returning
                                // both pagers to the saved page.
                                restoreCurrentIndex()

                                if (anchorBehavior != null) {
                                    // Reapplies the saved state without tracking it and unlocks
                                    // the sheet.
                                    setStateForce(currentState)
                                    (anchorBehavior as LockableAnchorSheetBehavior<*>).setLocked(false)
                                }
                                showTooltipIfNeeded()

                            }
                        },
                        {
                            // A failed load is handled like an empty one: state 4 and a locked
                            // sheet.
                            it.printStackTrace()

                            if (anchorBehavior != null) {
                                setStateForce(4)
                                (anchorBehavior as LockableAnchorSheetBehavior<*>).setLocked(true)
                            }
                        })
    }
}
