/*
 * Runs the overlay drawn over the live player: the toolbar (mute, floating, exit, timer, view
 * count), the creator profile with its subscribe button, the reward badge, and the notice and
 * timed admin message bars. The presenter is built in onCreate from the argument params and pushes
 * content back through the LiveExtraView callbacks. Activity-scoped view models share quiz popup
 * state, popup availability, follow state and reward results with other screens. Subscribe and
 * reward clicks both go through one dialog manager that first ensures login, learning the login
 * result from the companion subject fed by onActivityResult. While a dimmed quiz popup is visible
 * and popups are allowed, the message bars are hidden and the floating button is disabled; they
 * return when the popup goes away.
 */
package com.veltevik.live

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentLiveExtraBinding
import com.veltevik.live.chat.sendbird.SendBirdChatManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.LiveReactionCount
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.dialog.DialogActionListener
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.dialog.UnSubscribeDialogDelegate
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.RewardParticipateState
import com.veltevik.live.entities.RewardState
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.log.LivePlayerTmonLog
import com.veltevik.live.quiz.QuizController
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.toShortScaleNumberString
import com.veltevik.live.widget.OnLinkClickListener
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.push.activity.PushMainActivity
import com.veltevik.tmoncommon.util.ActivityNameUtil
import com.veltevik.util.TmonFloatingViewUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.NumberFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LiveExtraFragment : TmonFragment(), LiveExtraView {

    companion object {
        val TAG: String = LiveExtraFragment::class.java.simpleName
        /**
         * Bundle key for the MediaApiParam read back in onCreate.
         */
        private const val EXTRA_API_PARAM = "extra_api_params"

        /**
         * apiParams travel in the argument bundle, but quizController is set as a plain field, so
         * this factory must set it before onCreate hands it to the quiz view model factory.
         */
        fun newInstance(apiParams: MediaApiParam?, quizController: QuizController): LiveExtraFragment {
            return LiveExtraFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_API_PARAM, apiParams)
                }
                this.quizController = quizController
            }
        }

        /**
         * onActivityResult compares against this code, and only results carrying it are forwarded
         * to mLoginResultSubject.
         */
        private const val LOGIN_REQUEST_CODE = 3426

        /**
         * Kept in the companion, so every instance shares one subject. Dialog sequences receive it
         * through hide() and learn from it whether login succeeded. As a PublishSubject it replays
         * nothing, so only subscribers present when onNext runs see a result.
         */
        var mLoginResultSubject: Subject<Boolean> = PublishSubject.create<Boolean>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why hideAdminMessage reads _binding directly.
     */
    private var _binding: FragmentLiveExtraBinding? = null

    private val binding get() = _binding!!

    private lateinit var presenter: LiveExtraPresenter

    private var apiParams: MediaApiParam? = null

    /**
     * Set by setProfileArea. Click handlers and openCreatorProfile return early while it is still
     * null.
     */
    private var liveContent: LiveContent? = null
    private lateinit var quizController: QuizController

    /**
     * Kept so maybeShowLatestNoticeMessages can re-arm the hide timer with this message's expiry
     * after a popup closes.
     */
    private var latestAdminMessage: NoticeMessage? = null
    private var latestNotice: NoticeMessage? = null

    /**
     * These flags record whether each bar should be shown, not whether it is on screen. Popups
     * hide the bars without clearing the flags, so the bars can be restored later.
     */
    private var adminMessageVisible = false
    private var noticeVisible = false

    private var linkClickListener: OnLinkClickListener? = null

    private val dialogManager: LiveSubscribeDialogManager by lazy {
        LiveSubscribeDialogManager()
    }

    /**
     * A single Runnable instance lets removeCallbacks cancel a pending hide before a new one is
     * posted. A fresh lambda on each post could not be removed.
     */
    private val hideAdminMessageTask: Runnable = Runnable { hideAdminMessage() }

    private lateinit var quizViewModel: LiveQuizViewModel
    private lateinit var playerViewModel: LivePlayerViewModel
    private lateinit var chatViewModel: LiveChatViewModel
    /**
     * Emits true at the end of each profile animation. Callers reach it only through
     * onLoadComplete.
     */
    private val loadCompleteSubject = PublishSubject.create<Boolean>()
    /**
     * Written by onSubscribeClick just before requestSubscribe2, which reads it once login
     * succeeds.
     */
    private var profileId: String? = null

    /**
     * Held in a field because it is registered with observeForever, which has no lifecycle, so
     * onDestroyView must remove it explicitly.
     */
    private lateinit var popupObserver: Observer<LiveQuizViewModel.LivePopupState>

    /**
     * hide() returns a plain Observable, so callers can listen but cannot push values.
     */
    fun onLoadComplete() = loadCompleteSubject.hide()

    /**
     * Scales and fades together between 0 and 1 over 100 ms: showing goes from 0 to 1, hiding from
     * 1 to 0. The view is made VISIBLE first so a hide can be seen, and only the end action
     * applies the final visibility (GONE when hiding). The tag records the requested state. The
     * profile field, name and title change at once, without waiting for the animation.
     */
    private fun animateProfileView(profileView: ProfileRippleView, isShow: Boolean) {
        loadProfileImage(profileView)
        val finalVisible = if (isShow) View.VISIBLE else View.GONE
        val initialScale = if (isShow) 0f else 1f
        val finalScale = if (isShow) 1f else 0f
        profileView.tag = isShow
        profileView.alpha = initialScale
        profileView.scaleX = initialScale
        profileView.scaleY = initialScale
        profileView.visibility = View.VISIBLE
        profileView.animate()
            .scaleX(finalScale)
            .scaleY(finalScale)
            .alpha(finalScale)
            .setDuration(100)
            .withEndAction {
                profileView.visibility = finalVisible
                loadCompleteSubject.onNext(true)
            }.start()
        binding.profileFieldView.visibility = finalVisible
        binding.liveProfileName.text = liveContent?.ownerNickname
        binding.liveTitle.text = liveContent?.subTitle
    }


    /**
     * Yields every Int from prev to after over 2 s. For example, 120 to 450 passes through
     * intermediate counts that setReactionCount formats as they change.
     */
    private fun createCountAnimator(prev: Int, after: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(prev, after)
        animator.setEvaluator(IntEvaluator())
        animator.setDuration(2000)
        return animator
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            // True only for RESULT_OK. Cancelling the login screen publishes false.
            mLoginResultSubject.onNext(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null. onViewCreated still dereferences it with !! to build the quiz fragment.
        apiParams = arguments?.getParcelable(EXTRA_API_PARAM)
        presenter = LiveExtraPresenter(
            this, LiveRepository,
            SendBirdChatManager.getInstance(requireContext()), apiParams
        )
        // Scoped to the activity, so the quiz fragment gets the same instance. The factory is used
        // only when no instance exists yet, so a later fragment reuses the first quizController.
        quizViewModel = ViewModelProvider(
            requireActivity(),
            LiveQuizViewModel.ViewModelFactory(
                SendBirdChatManager.getInstance(requireContext()),
                quizController
            )
        ).get(LiveQuizViewModel::class.java)
        // Same activity scope, so availability, follow state and reward results are shared with
        // the host and sibling screens.
        playerViewModel = ViewModelProvider(requireActivity()).get(LivePlayerViewModel::class.java)
        chatViewModel = ViewModelProvider(requireActivity()).get(LiveChatViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveExtraBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, matching its creation in onCreate.
        presenter.release()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()

        // Without this removal the forever observer would keep calling applyPopupState, which
        // touches binding, after the view is gone.
        quizViewModel.livePopup.removeObserver(popupObserver)
    }

    override fun onResume() {
        super.onResume()

        // A null mediaNo skips both calls. Otherwise every resume refreshes the current live
        // content and the reward badge.
        apiParams?.mediaNo?.toInt()?.let {
            LiveRepository.updateCurrentLiveContent(it)
            presenter.updateLiveRewardView(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with disposeMessages in onStop, so notices and admin messages arrive only while
        // the fragment is started.
        presenter.subscribeMessages()
    }

    override fun onStop() {
        super.onStop()
        presenter.disposeMessages()
        // The toolbar countdown also stops while the fragment is stopped. startTimer restarts it
        // when the presenter calls it.
        stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before any presenter content arrives. Handlers that need content
        // check liveContent themselves.
        bindChatListeners()
        bindToolbar()
        bindProfileListeners()

        // The quiz fragment is replaced into its container each time the view is created.
        val quizFragment = LiveQuizFragment.newInstance(apiParams!!, quizController)
        childFragmentManager.beginTransaction().replace(R.id.quiz_fragment_container, quizFragment).commit()

        // A popup change is applied only while availablePopupState is true. The observer below
        // covers the reverse order, where availability turns true after a popup state was already
        // posted.
        popupObserver = Observer<LiveQuizViewModel.LivePopupState> { popupState ->
            if (popupState != null && playerViewModel.availablePopupState.value == true) {
                applyPopupState(popupState)
            }
        }
        quizViewModel.livePopup.observeForever(popupObserver)
        // Tied to viewLifecycleOwner, so unlike popupObserver it needs no manual removal.
        playerViewModel.availablePopupState.observe(viewLifecycleOwner) { isAvailable ->
            quizViewModel.livePopup.value?.let { popupState ->
                if (isAvailable == true) {
                    applyPopupState(popupState)
                }
            }
        }

        // The dialog text depends on both the current cash event state and the participation
        // result.
        chatViewModel.rewardParticipateSuccess.observe(viewLifecycleOwner) { state ->
            showRewardDialog(RewardState.getState(liveContent?.liveInfo?.cashEventShowYn), state)
        }
        // The button follows the view model's state, which a failed follow request sets back.
        chatViewModel.followState.observe(viewLifecycleOwner) { state ->
            binding.livePlayerSubscribeButton.subScribeBtn(state)
        }

        // Deal loading starts once per view creation, while the reward view refreshes on every
        // resume.
        apiParams?.mediaNo?.toInt()?.let {
            presenter.updateLiveDeal(it)
        }
    }

    /**
     * A null cashEvent changes nothing. Otherwise the converted value is written back into
     * liveInfo, so later reward clicks and dialogs read the new state.
     */
    override fun setCashEvent(cashEvent: String?) {
        if (cashEvent != null) {
            liveContent?.liveInfo?.cashEventShowYn = RewardState.getState(cashEvent).value
            binding.liveRewardStateView.setRewardState(RewardState.getState(cashEvent))
        }
    }

    /**
     * With neither deals nor planning info, the isDealView spacer is removed. Otherwise it stays
     * INVISIBLE to hold space, and its height shrinks for each missing part. No deals subtracts
     * the deal banner height. No planning info subtracts the plan banner height plus its bottom
     * margin.
     */
    override fun setNoticeMessagePosition(content: LiveContent) {
        val deals = content.deals
        val planningInfo = content.planningInfo
        val isDealEmpty = deals.isNullOrEmpty()
        val isPlanEmpty = planningInfo == null
        val layoutParams = binding.isDealView.layoutParams as ConstraintLayout.LayoutParams
        if (isDealEmpty && isPlanEmpty) {
            binding.isDealView.visibility = View.GONE
        } else {
            binding.isDealView.visibility = View.INVISIBLE
            if (isDealEmpty) {
                layoutParams.height = layoutParams.height - resources.getDimensionPixelSize(R.dimen.deal_pager_only_banner_height)
            }
            if (isPlanEmpty) {
                layoutParams.height = layoutParams.height -
                        resources.getDimensionPixelSize(R.dimen.plan_pager_only_banner_height) -
                        resources.getDimensionPixelSize(R.dimen.plan_pager_only_banner_margin_bottom)
            }
        }
        binding.isDealView.layoutParams = layoutParams
    }

    override fun setProfileArea(content : LiveContent) {
        // Stored first, because animateProfileView, loadProfileImage and every click handler read
        // liveContent.
        this.liveContent = content

        val deals = content.deals
        val isDealEmpty = deals.isNullOrEmpty()

        // Both profile variants start hidden. Only the one matching whether deals exist is
        // animated in below.
        binding.profileRippleView.visibility = View.GONE
        binding.profileRippleViewNoDeal.visibility = View.GONE

        // The reward badge appears only when cashEventUseYn is exactly "Y". Any other value, or
        // null, hides it.
        if (liveContent?.liveInfo?.cashEventUseYn != null) {
            if (liveContent?.liveInfo?.cashEventUseYn == "Y") {
                binding.liveRewardStateView.visibility = View.VISIBLE
                binding.liveRewardStateView.setRewardState(RewardState.getState(liveContent?.liveInfo?.cashEventShowYn))
            } else {
                binding.liveRewardStateView.visibility = View.GONE
            }
        } else {
            binding.liveRewardStateView.visibility = View.GONE
        }

        // Without deals, the no-deal profile view appears after 1500 ms.
        if (isDealEmpty) {
            binding.root.postDelayed(
                {
                    if (isFragmentAvailable) {
                        animateProfileView(binding.profileRippleViewNoDeal, true)
                    }
                },
                1500
            )
        } else {
            // With deals, interval emits 0 at 1500 ms and 1 at 1600 ms, and take(2) ends the
            // stream there. Tick 0 is skipped, so the animation starts once, at about 1600 ms.
            Observable.interval(1500, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(2)
                .subscribe(
                    {
                        if (isFragmentAvailable && it != 0L) {
                            animateProfileView(binding.profileRippleView, true)
                        }
                    },
                    { e ->
                        e.printStackTrace()
                    }
                )
        }
        // The button's initial state comes from ownerInfo.followYn.
        binding.livePlayerSubscribeButton.setInitState(FollowState.getState(liveContent?.ownerInfo?.followYn))
    }

    //sub scribe_Click --> requestSubscribe2 -> subScribeBtn
    fun requestSubscribe2(followState: FollowState, askLoginDialogMsg: String) {
        // Returns quietly when detached. The dialog listener is empty, and the outcome arrives
        // only through the result listener set below.
        val activity = activity ?: return
        val listener = object : DialogActionListener {
            override fun beforeShow() {}
            override fun onCancel() {}
            override fun onConfirm() {}
        }
        dialogManager.generateSequence(activity, mLoginResultSubject.hide(), listener, null, false, askLoginDialogMsg)
        dialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                // A false result, meaning login was not completed, changes nothing.
                if (result) {
                    // The follow request goes out only when profileId is known. The button
                    // switches at once, and the view model's followState observer corrects it if
                    // the request fails.
                    profileId?.let {
                        chatViewModel.creatorSubscribe(it, followState)
                    }

                    binding.livePlayerSubscribeButton.subScribeBtn(followState)

                    val pageLogTa = TmonAnalystEventObject().setEvent("click").setEventType("button")
                    // Any target state other than N counts as a follow for both the analytics area
                    // and the toast.
                    if (followState != FollowState.N) {
                        pageLogTa.setArea("tvon_계정구독_follow")
                        Toast.makeText(context, liveContent?.ownerNickname + "의 방송을 알려드릴게요", Toast.LENGTH_SHORT).show()
                    } else {
                        pageLogTa.setArea("tvon_계정구독_unfollow")
                        Toast.makeText(context, liveContent?.ownerNickname + " 구독을 해지했습니다", Toast.LENGTH_SHORT).show()
                    }
                    // If liveContent is null, toString on the null mediaNo yields the text "null"
                    // as the dimension.
                    pageLogTa.addEventDimension("mediaNo", liveContent?.mediaNo.toString())
                    pageLogTa.addEventDimension("profileID", profileId)
                    TmonAnalystHelper.tracking(pageLogTa)
                }
            }
        })
        dialogManager.requestSubscribe()
    }

    /**
     * state is the target state from the button. For N (unfollow), an unsubscribe confirmation
     * delegate is added to the dialog manager before the sequence runs.
     */
    private fun onSubscribeClick(state: FollowState){
        if (liveContent == null) return
        val profileId = liveContent?.ownerInfo?.ownerId

        if(state == FollowState.N){
            val activity = requireActivity()
            dialogManager.addDelegate(UnSubscribeDialogDelegate(activity))
        }

        // Without an ownerId nothing is requested, although an unfollow delegate may already have
        // been added.
        if(profileId != null){
            this.profileId = profileId
            val askLoginDialogMsg = requireActivity().getString(R.string.live_subscribe_required_login)
            requestSubscribe2(state, askLoginDialogMsg)
        }
    }

    /**
     * The title and both profile variants all open the same creator profile.
     */
    private fun bindProfileListeners() {
        binding.liveTitle.setOnClickListener {
            openCreatorProfile()
        }
        binding.profileRippleView.setOnClickListener {
            openCreatorProfile()
        }
        binding.profileRippleViewNoDeal.setOnClickListener {
            openCreatorProfile()
        }

        binding.livePlayerSubscribeButton.onSubscribeClick = { state->
           onSubscribeClick(state)
        }

        binding.liveRewardStateView.onRewardClick = {
            onRewardClicked(liveContent)
        }
    }

    /**
     * Sends an analytics click, then starts the login-gated reward flow only when cashEventUseYn
     * is set.
     */
    private fun onRewardClicked(content: LiveContent?){
        if(content== null) return
        val ta = TmonAnalystEventObject().setEvent("click").setEventType("button")
            .addEventDimension("mediaNo", liveContent!!.mediaNo.toString()).apply {
                var codeString = ""
                // Joins the mainDealNo of every deal with commas. Deals 101 and 202 give
                // "101,202", and no deals give an empty string.
                content?.deals?.let{
                    for(i in it.indices){
                        if(i != 0 ){
                            codeString += ","
                        }
                            codeString += it[i].mainDealNo

                    }
                }
                this.addEventDimension("main_deal_srl", codeString)
            }
        // Any show value other than OFF's is logged under the cash-on area.
        if(content.liveInfo?.cashEventShowYn != RewardState.OFF.value){
            ta.setArea("적립금뱃지_cashon")
        }else{
            ta.setArea("적립금뱃지_cashoff")
        }

        TmonAnalystHelper.tracking(ta)
        if(content.liveInfo?.cashEventUseYn!= null){
            val askLoginDialogMsg = requireActivity().getString(R.string.live_chat_required_login)
            requestReward(askLoginDialogMsg)
        }
    }



    /**
     * After login succeeds: when the reward state is OFF, only the pre-mission dialog is shown.
     * Otherwise the request carries the user number, mediaNo, every deal's mainDealNo and the user
     * id. The result returns through rewardParticipateSuccess, observed in onViewCreated.
     */
    fun requestReward(askLoginDialogMsg: String) {
        val activity = activity ?: return
        val listener = object : DialogActionListener {
            override fun beforeShow() {}
            override fun onCancel() {}
            override fun onConfirm() {}
        }
        dialogManager.generateSequence(activity, mLoginResultSubject.hide(), listener, null, false, askLoginDialogMsg)
        dialogManager.setResultListener(object : LiveSubscribeDialogManager.ResultListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    if (RewardState.OFF == RewardState.getState(liveContent?.liveInfo?.cashEventShowYn)) {
                        showRewardDialog(RewardState.getState(liveContent?.liveInfo?.cashEventShowYn), null)
                    } else {
                        val dealNoList = ArrayList<Long>()
                        liveContent?.deals?.let { deals ->
                            if (deals.isNotEmpty()) {
                                for (i in deals.indices) {
                                    dealNoList.add(deals[i].mainDealNo)
                                }
                            }
                        }

                        val userId = UserPreference.getUserId()
                        val userNo = UserPreference.getUserNo()

                        liveContent?.let { content ->
                            chatViewModel.requestReward(
                                userNo,
                                content.mediaNo.toLong(),
                                dealNoList,
                                userId
                            )
                        }

                    }
                }
            }
        })
        dialogManager.requestSubscribe()
    }

    private fun bindToolbar() {
        // The icon reflects the mute state at bind time. Clicks keep it in step through
        // setOnMuteBtn and setOffMuteBtn.
        if(ExoPlayerAudioManager.getInstance(TmonApp.getApp()).isMute) {
            binding.toolbarMuteBtn.setImageResource(R.drawable.btn_mute)
        } else {
            binding.toolbarMuteBtn.setImageResource(R.drawable.btn_unmute)
        }

        binding.toolbarMuteBtn.setOnClickListener {
            if(ExoPlayerAudioManager.getInstance(TmonApp.getApp()).isMute) {
                setOffMuteBtn()
                // Unmuting at volume 0 would stay silent, so the volume is raised to at least 1.
                if(ExoPlayerAudioManager.getInstance(TmonApp.getApp()).getCurrentVolume() < 1)
                    ExoPlayerAudioManager.getInstance(TmonApp.getApp()).setCurrentVolume(1)
            } else {
                setOnMuteBtn()
            }
        }

        // These clicks cast the host to LivePlayerActivity, so this fragment must be hosted there.
        binding.toolbarToFloatBtn.setOnClickListener {
            (activity as LivePlayerActivity).onClickFloatingButton()
        }

        binding.toolbarExit.setOnClickListener {
            (activity as LivePlayerActivity).onClickExitButton()
        }

        // Returning true consumes every touch on the mask, so nothing beneath it receives them.
        binding.toolbarMask.setOnTouchListener { _, _ ->
            true
        }
    }
    /**
     * Mutes, swaps the icon, and logs only when a current LiveContent exists. setOffMuteBtn is the
     * mirror.
     */
    fun setOnMuteBtn() {
        ExoPlayerAudioManager.getInstance(TmonApp.getApp()).mute()
        binding.toolbarMuteBtn.setImageResource(R.drawable.btn_mute)
        LiveContent.getCurrent()?.let {
            LivePlayerTmonLog.clickMuteBtn(it, true)
        }
    }

    fun setOffMuteBtn() {
        ExoPlayerAudioManager.getInstance(TmonApp.getApp()).unmute()
        binding.toolbarMuteBtn.setImageResource(R.drawable.btn_unmute)
        LiveContent.getCurrent()?.let {
            LivePlayerTmonLog.clickMuteBtn(it, false)
        }
    }

    private fun bindChatListeners() {

        // Tapping the admin bar hides it before its timer expires.
        binding.liveChatAdminMessageContainer.setOnClickListener {
            hideAdminMessage()
        }

        // 0: web link, 1: e-mail address
        linkClickListener = OnLinkClickListener { offset, text ->
            when (offset) {
                0 -> openUrl(text)
                1 -> sendEmail(text)
            }
        }
    }

    /**
     * Same condition as the hide branch of applyPopupState: popups allowed, and a popup that is
     * both dimmed and visible.
     */
    private fun isPopupShowing(): Boolean {
        val isPopupConfig = playerViewModel.availablePopupState.value
        val popupState = quizViewModel.livePopup.value

        return isPopupConfig == true && popupState != null && popupState.livePopup.isDimmed && popupState.isVisible
    }

    /**
     * Checks the activity just below the top of the recorded stack. With fewer than two entries
     * the index is negative and the button is shown. If that entry is the push main activity and
     * another lies below it, the check moves one further down. For example, [A, PushMain, Player]
     * checks A.
     */
    private fun isFloatingButtonHidden(): Boolean {
        val activityNameManager = TmonApp.getApp().activityNameManager

        val backStackIndex = activityNameManager.lastIndex() - 1
        var topActivityClassName = if (backStackIndex < 0) return false else activityNameManager.get(backStackIndex)
        if (ActivityNameUtil.getName(PushMainActivity::class.java) == topActivityClassName
            && activityNameManager.size() >= 2 && backStackIndex > 0) {
            topActivityClassName = activityNameManager.get(backStackIndex - 1)
        }

        return TmonFloatingViewUtil.isHideFloatingPlayerButton(topActivityClassName)
    }

    /**
     * Bars are shown only when attached, not immersive, and not in landscape.
     */
    private fun canShowNotice(): Boolean {
        val activity = activity as LivePlayerActivity?
        return activity != null && !activity.isImmersive && !activity.isLandscapeMode
    }

    /**
     * INVISIBLE keeps the layout space. The pending admin hide is cancelled, and the flags stay
     * set so maybeShowLatestNoticeMessages can restore both bars.
     */
    private fun hideMessageContainers() {
        if (noticeVisible) {
            binding.liveChatNoticeMessageContainer.visibility = View.INVISIBLE
        }
        if (adminMessageVisible) {
            binding.liveChatAdminMessageContainer.removeCallbacks(hideAdminMessageTask)
            binding.liveChatAdminMessageContainer.visibility = View.INVISIBLE
        }
    }

    private fun loadProfileImage(profileView: ProfileRippleView) {
        // Skips when content is missing or fails isValidItem, leaving the view's previous image
        // and no ripple.
        if (liveContent == null || !liveContent!!.isValidItem()) {
            return
        }
        val profileImgUrl = liveContent?.ownerInfo?.profileImgUrl
        profileView.setProfileImage(profileImgUrl)
        profileView.playRippleEffect(ProfileRippleView.RippleType.Live)
    }

    /**
     * OFF always gives the pre-mission text, whatever participateState is. Otherwise success
     * formats the cash with locale grouping, for example 1000 as "1,000" in many locales.
     * Duplicated and not-buy-user have their own texts. Null or any other state returns without a
     * dialog.
     */
    private fun showRewardDialog(state: RewardState, participateState: RewardParticipateState ?){
        val inflater = LayoutInflater.from(context)
        val liView = inflater.inflate(R.layout.dialog_reward_participate_tvon, null)
        val textView = liView.findViewById<TextView>(R.id.dialog_reward_pariticipate_result_message)
        val message = when{
            RewardState.OFF == state ->{
                requireActivity().getString(R.string.live_reward_alert_before_mission)
            }
            else ->{
                when(participateState){
                    RewardParticipateState.SUCCESS ->{
                        String.format(getString(R.string.live_reward_alert_success), NumberFormat.getInstance().format(liveContent?.liveInfo?.cash?.toLong()))
                    }
                    RewardParticipateState.DUPLICATED ->{
                        requireActivity().getString(R.string.live_reward_alert_duplicated)
                    }
                    RewardParticipateState.NOTBUYUSER ->{
                        requireActivity().getString(R.string.live_reward_alert_notbuyuser)
                    }
                    else ->{
                        return
                    }
                }
            }
        }
        textView.text = message

        AlertDialog.Builder(requireActivity())
            .setPositiveButton(R.string.button_confirm) { dialog, _ -> dialog.dismiss() }
            .setView(liView)
            .create().show()
    }


    /**
     * Does nothing without content or with an empty ownerId. A navigation exception is printed and
     * ends the method before the floating player is tried.
     */
    private fun openCreatorProfile() {
        if (liveContent == null) return

        val activity = activity as LivePlayerActivity?
        val ownerId: String? = liveContent?.ownerInfo?.ownerId
        if (!TextUtils.isEmpty(ownerId)) {
            try {
                Mover.Builder(context)
                    .setLaunchId(ownerId)
                    .setLaunchType(LaunchType.CREATOR_PROFILE)
                    .build().move()
                liveContent?.let { LivePlayerTmonLog.clickProfile(it) }
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
                return
            }

            // Reached only when navigation went through. The player activity closes only when
            // the floating player was actually shown.
            val isShowFloatingPlayer = activity?.showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER) ?: false
            if (isShowFloatingPlayer) {
                getActivity()?.finish()
            }
        }

    }

    /**
     * Builds a mailto intent and starts it only if some app can handle it. Otherwise the tap does
     * nothing.
     */
    private fun sendEmail(link: String){
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$link")
            putExtra(Intent.EXTRA_EMAIL, link)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null)
            startActivity(intent)
    }

    private fun openUrl(link: String){
        try {
            // The owner nickname is used as the page title when current content is known.
            val title = LiveContent.getCurrent()?.ownerInfo?.ownerNickname ?: ""
            Mover.Builder(context)
                .setLaunchType(LaunchType.URL_NAVI)
                .setLaunchId(link)
                .setLaunchTitle(title)
                .build().move()

        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }

        // Unlike openCreatorProfile, the floating player is tried even when navigation threw, and
        // the activity finishes only if it was shown.
        val isShowFloatingPlayer: Boolean = (activity as LivePlayerActivity?)?.showFloatingPlayer(true, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER) ?: false
        if (isShowFloatingPlayer) {
            requireActivity().finish()
        }
    }


    /**
     * Does nothing while a dimmed popup shows. Otherwise each bar whose flag is set is shown
     * again, and the admin hide timer restarts with the latest message's full expireTimeMs.
     */
    fun maybeShowLatestNoticeMessages() {
        if (isPopupShowing()) {
            return
        }

        if (noticeVisible) {
            binding.liveChatNoticeMessageContainer.visibility = View.VISIBLE
        }

        if (adminMessageVisible) {
            binding.liveChatAdminMessageContainer.removeCallbacks(hideAdminMessageTask)
            binding.liveChatAdminMessageContainer.visibility = View.VISIBLE

            latestAdminMessage?.let {
                val expireTime = it.expireTimeMs
                binding.liveChatAdminMessageContainer.postDelayed(hideAdminMessageTask, expireTime)
            }

        }
    }

    private fun hideAdminMessage() {
        // A hide still pending when the view is destroyed runs later and then does nothing.
        val binding = _binding ?: return
        // Also brings the notice bar back and clears the admin flag, so a later restore leaves the
        // admin bar hidden.
        binding.liveChatAdminMessageContainer.removeCallbacks(hideAdminMessageTask)
        TransitionManager.beginDelayedTransition(binding.liveChatAdminMessageContainer)
        binding.liveChatAdminMessageContainer.visibility = View.GONE
        binding.liveChatNoticeMessageContainer.visibility = View.VISIBLE
        adminMessageVisible = false
    }

    override fun addAdminMessage(adminMessage : NoticeMessage) {
        // The flag and text are set even while a popup shows, so the message can appear later
        // through maybeShowLatestNoticeMessages.
        adminMessageVisible = true

        binding.liveChatAdminMessage.text = adminMessage.message
        latestAdminMessage = adminMessage

        if (isPopupShowing()) {
            return
        }

        // In immersive or landscape mode the message is kept but not shown. When shown, the notice
        // bar gives way for expireTimeMs, and a pending hide is cancelled first so the new message
        // gets its full time.
        if (canShowNotice()) {
            binding.liveChatAdminMessageContainer.removeCallbacks(hideAdminMessageTask)
            TransitionManager.beginDelayedTransition(binding.liveChatAdminMessageContainer)
            binding.liveChatNoticeMessageContainer.visibility = View.GONE
            binding.liveChatAdminMessageContainer.visibility = View.VISIBLE
            binding.liveChatAdminMessageContainer.postDelayed(hideAdminMessageTask, adminMessage.expireTimeMs)
        }
    }

    override fun addNoticeMessage(notice: NoticeMessage) {
        // The host intent may carry a notice under "extra_latest_notice". The first matching
        // incoming notice adopts that copy as latestNotice, so its isClose state is honoured.
        val sharedNotice = activity?.intent?.getParcelableExtra<NoticeMessage>("extra_latest_notice");

        if (latestNotice == null && notice == sharedNotice) {
            latestNotice = sharedNotice
        }
        // A notice equal to the current one and marked closed is ignored, so it does not reappear.
        if (notice == latestNotice && latestNotice!!.isClose) {
            return
        }

        // A notice without a message hides the bar and leaves latestNotice unchanged.
        noticeVisible = notice.hasMessage()
        if (!noticeVisible) {
            TransitionManager.beginDelayedTransition(binding.liveChatNoticeMessageContainer)
            binding.liveChatNoticeMessageContainer.visibility = View.GONE
            return
        }


        binding.liveChatNoticeMessage.text = notice.message
        // The content description combines nickname and message for accessibility.
        binding.liveChatNoticeMessageContainer.contentDescription = "${notice.nickname} ${notice.message}"
        latestNotice = notice

        // Text and state are stored before this check, so a restore after the popup shows the
        // newest notice.
        if (isPopupShowing()) {
            return
        }

        TransitionManager.beginDelayedTransition(binding.liveChatNoticeMessageContainer)
        binding.liveChatNoticeMessageContainer.visibility = if (noticeVisible && canShowNotice()) View.VISIBLE else View.GONE
    }

    /**
     * Both branches animate both containers. The floating button is disabled while a dimmed popup
     * covers the screen.
     */
    private fun applyPopupState(popupState: LiveQuizViewModel.LivePopupState) {
        if (popupState.livePopup.isDimmed && popupState.isVisible) {
            TransitionManager.beginDelayedTransition(binding.liveChatNoticeMessageContainer)
            TransitionManager.beginDelayedTransition(binding.liveChatAdminMessageContainer)
            hideMessageContainers()
            binding.toolbarToFloatBtn.isEnabled = false
        } else {
            TransitionManager.beginDelayedTransition(binding.liveChatNoticeMessageContainer)
            TransitionManager.beginDelayedTransition(binding.liveChatAdminMessageContainer)
            maybeShowLatestNoticeMessages()
            binding.toolbarToFloatBtn.isEnabled = true
        }
    }

    override fun startTimer(endTime: Long) {
        binding.toolbarTimer.startTimer(endTime)
    }

    override fun stopTimer() {
        binding.toolbarTimer.stopTimer()
    }

    /**
     * Read-only access to the last accepted notice and its visibility flag.
     */
    fun getLatestNoticeMessage(): NoticeMessage? {
        return latestNotice
    }

    fun isVisibleNotice(): Boolean {
        return noticeVisible
    }

    override fun setReactionCount(reactionCount: LiveReactionCount) {
        // Only "view" counts are handled, and counts up to 100 stop here.
        if ("view" == reactionCount.type) {
            if (reactionCount.count <= 100) {
                // 100 이하일 경우 표시 안함
                return
            }
            binding.toolbarTimer.startLabelAnimation()
            // The last shown count lives in the view's tag and is 0 the first time. For example, a
            // tag of 0 and a count of 250 animate from 0 to 250 over 2 s after a 100 ms delay.
            val prevCount = binding.toolbarTimer.viewCountView.tag as? Int ?: 0
            createCountAnimator(prevCount, reactionCount.count)?.apply {
                addUpdateListener { animation ->
                    if (isVisible) {
                        // Frames that arrive while the fragment is not visible are skipped.
                        binding.toolbarTimer.viewCountView.text = formatViewCount(animation.animatedValue as Int)
                    }
                }
                this.startDelay = 100L
            }?.start()
            // The tag is updated immediately, so the next update starts from this count even if
            // the current animation is still running.
            binding.toolbarTimer.viewCountView.tag = reactionCount.count
            // The count view expands only the first time. Later updates just animate the number.
            if (!binding.toolbarTimer.isExpandedViewCountView()) {
                binding.toolbarTimer.viewCountExpand()
            }
        }
    }

    private fun formatViewCount(count: Int): String{
        return count.toShortScaleNumberString()
    }

    override fun showFloatingButton() {
        // Only makes the button visible. Nothing in this method hides it again.
        if (!isFloatingButtonHidden()) {
            binding.toolbarToFloatBtn.visibility = View.VISIBLE
        }
    }
}
