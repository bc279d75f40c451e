/*
 * Shows the replay screen's deal banner pager and creator profile button, driven by content from
 * the activity-scoped ReplayPlayerViewModel. onViewCreated looks up the views, styles the pager
 * and registers a tap listener, then subscribes to vodContent; each emission rebinds the deals and
 * the profile image. With deals, the pager appears at once, its width animates narrower after 1.5
 * s to make room for the profile, and the profile pops in 100 ms later; without deals the pager is
 * hidden and only the profile pops in after 1.5 s. Background taps, centered-deal clicks and the
 * end of the profile animation reach the host through three PublishSubjects exposed as read-only
 * Observables.
 */
package com.veltevik.live.replay

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.baseplayer.BasePlayerActivity
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.utils.DealBannerSizeUtils
import com.veltevik.live.widget.CenterAlignViewPager
import com.veltevik.live.widget.DealPagerAdapter
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 다시보기 화면에서 딜 배너와 프로필을 보여주는 프래그먼트.
 */
class ReplayDealsFragment : TmonFragment() {
    /**
     * Obtained with requireActivity() as owner, so it is the same instance for anything else in
     * the activity that asks for this ViewModel class.
     */
    private lateinit var playerViewModel: ReplayPlayerViewModel
    /**
     * Null until the first content emission, so the click handlers, tracking and bindProfileView
     * do nothing before then; vodContentUpdated replaces it without rebinding any views.
     */
    private var vodContent: ReplayVodContent? = null

    private lateinit var dealViewPager: CenterAlignViewPager
    private lateinit var profileRippleView: ProfileRippleView
    private var dealPagerAdapter: DealPagerAdapter? = null
    /**
     * Assigned only inside initButtons when view is non-null, and read in onDestroyView, so
     * initButtons must run while the view exists.
     */
    private lateinit var viewTappingListener: ReplayTappingListener

    /**
     * clear() in onDestroyView disposes the view-lifetime subscriptions but keeps the container
     * usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Carries deal, purchase flag and position, emitted only for clicks on the currently centered
     * page.
     */
    private val dealClickSubject = PublishSubject.create<Triple<DealSummary, Boolean, Int>>()
    /**
     * Emits true each time a profile animation finishes.
     */
    private val loadCompleteSubject = PublishSubject.create<Boolean>()
    private val backgroundClickSubject = PublishSubject.create<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_replay_deals, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener so it stops receiving taps after the view is gone.
        ReplayTappingManager.removeTappingListener(viewTappingListener)
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews must come first because setupDealViewPager and initButtons use the lateinit
        // views it assigns.
        findViews(view)
        setupDealViewPager()
        initButtons()

        playerViewModel = ViewModelProvider(requireActivity()).get(ReplayPlayerViewModel::class.java)
        disposables.addAll(
            playerViewModel.vodContent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindVodContent, Throwable::printStackTrace),
            playerViewModel.vodContentUpdated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.vodContent = it }, Throwable::printStackTrace)
        )
    }
    
    /**
     * Target pager width: root width minus the Size32 ripple dimension plus 8dp. For example, a
     * 1080px root, a 96px ripple and 8dp = 24px at 3x density give 1008px. Reads measuredWidth, so
     * the result is only meaningful after layout.
     */
    private fun getProfileRippleOffset() : Int {
        val rippleSize = resources.getDimensionPixelSize(ProfileRippleView.ProfileType.Size32.rippleSize)
        return requireView().measuredWidth - rippleSize + DIPManager.dp2px(requireContext(), 8f)
    }
    
    private fun initButtons() {
        profileRippleView.setOnClickListener { onProfileClick(it) }
        view?.let {
            viewTappingListener = object : ReplayTappingListener(it) {
                // Caches the root view's global rect; it is recomputed while null or empty, such
                // as before the first layout pass.
                private var targetViewRect: Rect? = null
                override val viewArea: Rect get() {
                    targetViewRect?.let { rect -> 
                        if (!rect.isEmpty) return rect
                    }
                    targetViewRect = it.getGlobalViewRect()
                    return targetViewRect!!
                }

                // Runs the base handling first, then notifies subscribers of onClick().
                override fun onSingleTap() {
                    super.onSingleTap()
                    backgroundClickSubject.onNext(Any())
                }
            }
            ReplayTappingManager.addTappingListener(viewTappingListener)
        }
    }

    private fun setupDealViewPager() {
        dealViewPager.pageMargin = DealBannerSizeUtils.PAGE_MARGIN
        dealViewPager.isHorizontalFadingEdgeEnabled = true
        dealViewPager.setFadingEdgeLength(DIPManager.dp2px(dealViewPager.context, 8f))
        dealViewPager.enableLeftFadingEdgeStrength()
        dealViewPager.enableRightFadingEdgeStrength()
    }

    /**
     * The profile image is set here immediately and set again by bindProfileView when the pop-in
     * animation starts.
     */
    private fun bindVodContent(vodContent: ReplayVodContent) {
        this.vodContent = vodContent
        bindDeals(vodContent.dealList)
        profileRippleView.setProfileImage(vodContent.profileInfo?.profileImageUrl)
    }

    private fun bindDeals(deals: List<DealSummary>?) {
        // INVISIBLE rather than GONE keeps the pager's space in the layout.
        if (deals.isNullOrEmpty()) {
            dealViewPager.visibility = View.INVISIBLE
            // ViewPager에 아이템이 없는 경우 프로필 페이드 인 애니메이션을 1.5초 지연시킨다.
            dealViewPager.postDelayed({ showProfileRipple() }, 1500)
        } else {
            dealViewPager.visibility = View.VISIBLE
            val adapter = DealPagerAdapter().apply {
                // Width used for pages when more than one deal is shown, computed with a 0.67
                // ratio.
                pageWidthWhenMultipleItem = DealBannerSizeUtils.getPageWidthWhenMultipleItem(context, DealBannerSizeUtils.DEFAULT_WIDTH, 0.67F)
                setDeals(deals)
                usePurchaseAction()
                setOnItemClickListener { summary, position, purchase ->
                    handleDealClick(summary, position, purchase)
                }
            }
            dealViewPager.adapter = adapter
            dealPagerAdapter = adapter
            // The interval emits 0 at 1500 ms and 1 at 1600 ms, and take(2) ends it after those
            // two ticks. Tick 0 shrinks the pager and tick 1 pops in the profile. Because filter
            // comes after take, a tick dropped while the fragment is unavailable still counts
            // toward the two.
            disposables.add(
                Observable.interval(1500L, 100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(2)
                    .filter { isFragmentAvailable }
                    .subscribe(
                        { 
                            when (it) {
                                0L -> animateDealViewPagerWidth()
                                else -> animateProfileRipple(profileRippleView, true) 
                            } 
                        }, 
                        Throwable::printStackTrace
                    )
            )
        }
    }

    /**
     * Guards the postDelayed callback, which is not tracked by disposables and can fire after the
     * view is destroyed.
     */
    private fun showProfileRipple() {
        if (isFragmentAvailable) {
            animateProfileRipple(profileRippleView, true)
        }
    }

    private fun handleDealClick(
        deal: DealSummary,
        position: Int,
        purchase: Boolean
    ) {
        // Only a click on the centered page is forwarded to subscribers, but analytics below are
        // logged for a click on any page.
        if (dealViewPager.currentItem == position) {
            dealClickSubject.onNext(Triple(deal, purchase, position))
        }

        // Area becomes "vod플레이어_영상_딜배너_구매" for purchase clicks; ord is one-based, so position 0 is
        // sent as 1.
        vodContent?.let {
            val builder = StringBuilder("vod플레이어_영상_딜배너")
            if (purchase) {
                builder.append("_구매")
            }
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("vodNo", it.vodNo.toString())       // VOD 번호
                    .addEventDimension("vodTitle", it.vodTitle)            // VOD 제목
                    .addEventDimension("main_deal_srl", deal.mainDealNo.toString())
                    .setArea(builder.toString())
                    .setOrd(position + 1)
            )
        }
    }
    
    private fun openCreatorProfile() {
        // Returns early when there is no content, the host is not a BasePlayerActivity, or the
        // profile id is null or empty.
        val replayVodContent = vodContent ?: return
        val context = activity as? BasePlayerActivity<*> ?: return
        val profileId = replayVodContent.profileInfo?.profileId
        if (profileId.isNullOrEmpty()) return
        
        // Navigation happens first; showing the floating player only runs once move() returns
        // without throwing.
        try {
            Mover.Builder(getContext())
                .setLaunchId(profileId)
                .setLaunchType(LaunchType.CREATOR_PROFILE)
                .build()
                .move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
            return
        }
        
        // The activity is finished only when the floating player actually opened. If Mover throws,
        // this is not reached.
        if (context.showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER)) {
            context.finish()
        }
    }
    
    /**
     * Live ripple plays only when onAir is exactly true; null or false hides the ripple.
     */
    private fun bindProfileView(profileView: ProfileRippleView) {
        val replayVodContent = vodContent ?: return
        profileView.setProfileImage(replayVodContent.profileInfo?.profileImageUrl)
        if (replayVodContent.profileInfo?.onAir == true) {
            profileView.playRippleEffect(ProfileRippleView.RippleType.Live)
        } else {
            profileView.hideRippleEffect()
        }
    }
    
    /**
     * Tracking runs after openCreatorProfile returns, whether or not navigation happened.
     */
    private fun onProfileClick(v: View) {
        openCreatorProfile()
        vodContent?.let {
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("profile")
                .addEventDimension("vodNo", it.vodNo.toString())       // VOD 번호
                .addEventDimension("vodTitle", it.vodTitle)            // VOD 제목
                .addEventDimension("profileID", it.profileInfo?.profileId)
                .setArea("vod플레이어_영상_프로필계정")
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change to portrait recomputes the page width; other orientations keep the
        // previous width.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) return

        dealPagerAdapter?.apply {
            pageWidthWhenMultipleItem = DealBannerSizeUtils.getPageWidthWhenMultipleItem(context, DealBannerSizeUtils.DEFAULT_WIDTH, 0.67F)
            dealViewPager.requestLayout()
        }

    }

    /**
     * Animates the pager's layout width from its current measured width to
     * getProfileRippleOffset() over 100 ms.
     */
    private fun animateDealViewPagerWidth() {
        val startWidth = dealViewPager.measuredWidth
        val endWidth = getProfileRippleOffset()

        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener { updateDealWidth(it) }
        animator.duration = 100
        animator.start()

    }

    /**
     * Reassigning layoutParams requests a new layout on every animation frame.
     */
    private fun updateDealWidth(animation: ValueAnimator) {
        val layoutParams = dealViewPager.layoutParams
        layoutParams.width = animation.animatedValue as Int
        dealViewPager.layoutParams = layoutParams

    }

    /**
     * Rebinds the profile before animating. The view is forced VISIBLE at the start so the
     * animation can be seen either way, and the final visibility is applied only in the end
     * action. tag records the requested state.
     */
    private fun animateProfileRipple(profileView: ProfileRippleView, isShow: Boolean) {
        bindProfileView(profileView)

        val targetVisibility = if (isShow) View.VISIBLE else View.INVISIBLE
        val targetAlpha = if (isShow) 1.0f else 0.0f
        val targetScale = if (isShow) 1.0f else 0.0f
        val startScale = if (isShow) 0f else 1f

        profileView.tag = isShow
        profileView.alpha = startScale
        profileView.scaleX = startScale
        profileView.scaleY = startScale
        profileView.visibility = View.VISIBLE

        profileView.animate()
            .scaleX(targetAlpha)
            .scaleY(targetScale)
            .alpha(targetAlpha)
            .setDuration(100)
            .withEndAction { onProfileFadeOut(profileView, targetVisibility) }
            .start()

    }
    /**
     * End action of the profile animation: applies the final visibility, then signals
     * onLoadComplete subscribers.
     */
    private fun onProfileFadeOut(profileView: ProfileRippleView, visibility: Int) {
        profileView.visibility = visibility
        loadCompleteSubject.onNext(true) //페이드 아웃 애니메이션이 완료된 후 호출되게~
    }

    private fun findViews(view: View) {
        dealViewPager = view.findViewById(R.id.deal_view_pager)
        profileRippleView = view.findViewById(R.id.profile_ripple_view)
    }

    /**
     * Index of the pager's current page; requires findViews to have run.
     */
    fun getCurrentDealItem(): Int = dealViewPager.currentItem

    //배경 영역 탭
    fun onClick(): Observable<Any> = backgroundClickSubject.hide()
    /**
     * hide() hands out the stream without letting callers push values into the subject.
     */
    fun onClickDeal(): Observable<Triple<DealSummary, Boolean, Int>> = dealClickSubject.hide()
    fun onLoadComplete(): Observable<Boolean> = loadCompleteSubject.hide()

    companion object {
        // Takes no arguments; all content arrives through the shared ViewModel.
        fun newInstance() = ReplayDealsFragment()
    }
}
