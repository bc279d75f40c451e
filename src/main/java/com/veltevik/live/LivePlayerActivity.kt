/*
 * Runs the live broadcast player screen. It places the player, chat and extra fragments into three
 * containers and loads the broadcast's LiveContent from LiveRepository. Fragment click streams for
 * deal banners, planning banners, the share button and player taps lead to navigation, analytics
 * and immersive-mode toggling. Chat follows the visible lifecycle: onStart connects, onStop
 * disconnects, and onNewIntent rebinds fragments, resubscribes and reconnects. A screenshot comes
 * back through the player view model's shareDialogEvent and opens the share dialog, and the chosen
 * share type is republished by onShareComplete. Load failures show an end-of-broadcast dialog or a
 * network error view whose retry reloads from the server.
 */
package com.veltevik.live

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.facebook.CallbackManager
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.PutMediaHitsApi
import com.veltevik.api.media.GetEncryptUserId
import com.veltevik.api.media.LiveQuizAnswerApi
import com.veltevik.live.baseplayer.BasePlayerActivity
import com.veltevik.live.chat.sendbird.SendBirdChatManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.ScreenshotEvent
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.EncryptedMemberInfo
import com.veltevik.live.data.model.api.FeedPriceDiscountName
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.FloatingPlayerManager.OpenInfo.Caller
import com.veltevik.live.log.LivePlayerTmonLog
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.quiz.QuizController
import com.veltevik.live.quiz.QuizControllerImpl
import com.veltevik.live.quiz.QuizProgressRepository
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.share.ShareType
import com.veltevik.share.action.ClipboardShareAction
import com.veltevik.share.action.FacebookShareAction
import com.veltevik.share.action.KakaoStoryShareAction
import com.veltevik.share.action.KakaoTalkShareAction
import com.veltevik.share.action.LineShareAction
import com.veltevik.share.action.ShareActionFactory
import com.veltevik.share.action.ShareActionParametersSet
import com.veltevik.share.action.SmsShareAction
import com.veltevik.share.dialog.OnShareListener
import com.veltevik.share.dialog.ShareDialog
import com.veltevik.share.dialog.ShareDialogItem
import com.veltevik.share.dialog.ShareDialogParam
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.util.UIUtils
import com.veltevik.databinding.ActivityLivePlayerBinding
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.veltevik.live.chat.sendbird.SendBirdChatManager.ChannelUrls
import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.R

class LivePlayerActivity : BasePlayerActivity<LivePlayerViewModel>() {
    /**
     * Inflated on first access; the binding getter always returns this one instance, so
     * setContentView and every later view lookup work on the same tree.
     */
    private val bindingLazy by lazy {
        ActivityLivePlayerBinding.inflate(layoutInflater)
    }

    lateinit var mQuizViewModel: LiveQuizViewModel
    lateinit var mChatViewModel: LiveChatViewModel

    lateinit var mQuizController: QuizController

    /**
     * Holds only the chat connection subscription, so disconnectChat can cancel a pending connect
     * without touching the screen's other subscriptions in disposables.
     */
    private val chatDisposables = CompositeDisposable()

    /**
     * Receives the share type picked in the share dialog when it is dismissed; outside code sees
     * it read-only through onShareComplete.
     */
    private val mShareCompleteSubject = PublishSubject.create<ShareType>()
    lateinit var mExtraFragment: LiveExtraFragment
    lateinit var liveChatFragment: LiveChatFragment
    /**
     * Null until the first successful load. setLiveContent and the repository update stream
     * replace it, and several share builders dereference it with !!.
     */
    var mLiveContent: LiveContent? = null
    lateinit var mLiveRepository: LiveRepository
    /**
     * Set true at the start of connectChat and false on failure or in disconnectChat. If a
     * disconnect finishes after a new connectChat has already set it back to true,
     * onSendBirdChatDisconnected connects once more.
     */
    var chatConnected = false
    lateinit var mChatManager: SendBirdChatManager
    var shareActionFactory: ShareActionFactory? = null
    /**
     * Holds the last dialog built by showErrorDialog. connectChat checks whether it is showing
     * before it raises the chat-entry error alert.
     */
    var shareDialog: AlertDialog? = null
    /**
     * Does nothing when the window token is not usable. The negative button is labelled "go to
     * deal" when a deal is given and "cancel" otherwise, and the matching click event is tracked.
     * Both buttons finish the screen; then the negative one opens the deal (if any) and the
     * positive one opens the live schedule. The dialog is not cancelable, so the user must pick a
     * button.
     */
    fun showErrorDialog(messageResId: Int, dealSummary: DealSummary?) {
        if (!UIUtils.isSafelyWindowToken(this@LivePlayerActivity)) {
            return
        }
        var negativeButtonTextRes: String? = null
        negativeButtonTextRes = if (dealSummary == null) {
            getString(R.string.button_cancel)
        } else {
            getString(R.string.live_alert_go_to_deal)
        }
        shareDialog =
            AlertDialog.Builder(this).setMessage(messageResId).setNegativeButton(negativeButtonTextRes) { dialog: DialogInterface?, which: Int ->
                if (dealSummary != null) {
                    trackClickEvent(
                        "deal",
                        "라이브플레이어_방송종료_딜상세",
                        dealSummary.mainDealNo.toLong()
                    )
                } else trackClickEvent("button", "라이브플레이어_방송종료_취소")
                dialog?.dismiss()
                // Finishing first stops the player and clears the repository before the deal
                // screen is launched.
                finishByUser()
                if (dealSummary != null) moveToDeal(dealSummary)
            }.setPositiveButton(getString(R.string.live_schedule_move)) { dialog: DialogInterface?, which: Int ->
                trackClickEvent("liveschedule", "라이브플레이어_방송종료_편성표가기")
                dialog?.dismiss()
                finishByUser()
                try {
                    Mover.Builder(this)
                        .setLaunchType(LaunchType.LIVE_SCHEDULE)
                        .build()
                        .move()
                } catch (e: Mover.MoverException) {
                    // A schedule navigation failure is only printed; the screen is already
                    // finishing.
                    e.printStackTrace()
                }
            }.setCancelable(false).create()
        shareDialog?.show()
    }

    /**
     * Locks portrait while the dialog is open and crops the screenshot for sharing. It builds one
     * parameter set per share channel from mLiveContent.liveInfo.shareUrl, which must be non-null.
     * On dismiss it restores unspecified orientation, tells the view model, and emits the selected
     * type if there is one.
     */
    private fun showShareDialog(screenshotEvent: ScreenshotEvent) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Uses the chat fragment's current deal index; the result is null when no content or no
        // deals are loaded.
        val dealSummary = getDealSummary(liveChatFragment.currentDealItem)
        // Cuts off the status bar. For example, display height 2000 px, status bar 60 px and 72 dp
        // = 216 px give a region starting at y = 60 that is 1724 px tall and the full display
        // width. A screenshot smaller than that makes createBitmap throw.
        val shareImage = Bitmap.createBitmap(
            screenshotEvent.screenShot,
            0,
            DisplayUtil.getStatusBarHeight(this),
            DisplayUtil.getDisPlayWidthPixel(this),
            this.shareImageHeight
        )
        val builder = ShareActionParametersSet.Builder(this)
            .kTalkParameters(buildKakaoTalkParameters(shareImage, dealSummary))
            .kStoryParameters(
                KakaoStoryShareAction.Parameters(
                    shareImage,
                    """
                                ${getString(R.string.live_share_description)}
                                ${mLiveContent!!.liveInfo!!.shareUrl}
                                """.trimIndent(),
                    buildStoryLaunchParams("kakaostory_shared"),
                    buildStoryParamsWithType("kakaostory_shared"),
                    buildStoryReferrerParams()
                )
            )
            .fbParameters(
                FacebookShareAction.Parameters(
                    this,
                    mLiveContent!!.liveInfo!!.shareUrl!!,
                    mCallbackManager
                )
            )
            .lineParameters(
                LineShareAction.Parameters(
                    """
                                ${getString(R.string.live_share_description)}
                                ${mLiveContent!!.liveInfo!!.shareUrl}
                                """.trimIndent()
                )
            )
            .smsParameters(
                SmsShareAction.Parameters(
                    this, """
     ${getString(R.string.live_share_description)}
     ${mLiveContent!!.liveInfo!!.shareUrl}
     """.trimIndent()
                )
            )
            .clipboardParameters(ClipboardShareAction.Parameters(mLiveContent!!.liveInfo!!.shareUrl!!))
            .build()
        // Kept in a field so onShare can create actions and onActivityResult can forward results
        // to them.
        shareActionFactory = ShareActionFactory(builder)
        val dialog = ShareDialog(
            this, ShareDialogParam(
                ShareDialogItem.createDialogItems() as MutableList<ShareDialogItem>,
                screenshotEvent.bySystem,
                screenshotEvent.bySystem,
                shareImage,
                mLiveContent!!.liveInfo!!.shareUrl!!
            )
        )
        // selectedType is null when the dialog closes without a choice, and then nothing is
        // emitted on mShareCompleteSubject.
        dialog.setOnDismissListener { dialog1: DialogInterface? ->
            val type = (dialog1 as ShareDialog).selectedType
            if (type != null) {
                mShareCompleteSubject.onNext(type)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            playerViewModel.dismissShareDialog()
        }
        // onShare builds the action for the chosen type and dismisses the dialog when its Single
        // succeeds; errors are only printed. The share-list click is logged whether or not the
        // share succeeds.
        dialog.setOnShareListener(object : OnShareListener {
            override fun onShare(dialogInterface: DialogInterface?, shareType: ShareType?) {
                if (shareType != null && dialogInterface != null && shareActionFactory != null) {
                    val shareAction = shareActionFactory!!.newInstance(shareType)
                    shareAction?.share()?.let { shareSingle ->
                        shareSingle.subscribe(
                            { dialogInterface.dismiss() },
                            { it.printStackTrace() }
                        )
                    }
                    mLiveContent?.let { LivePlayerTmonLog.clickShareList(it, shareType) }
                }
            }

            override fun onClickShare() {
                LivePlayerTmonLog.clickShareView(mLiveContent!!)
            }
        })
        dialog.show()
    }

    /**
     * The pan dimension joins the banner prefix and the media number, e.g. "dealbanner_1234". With
     * no apiParams the formatter prints "null" in place of the number. CLEAR_TOP is added so an
     * instance of the deal screen already in the task is reused.
     */
    fun moveToDeal(dealSummary: DealSummary) {
        val pan = String.format(
            Locale.getDefault(),
            "%s_%d",
            C_DEALBANNER,
            apiParams?.mediaNo
        )
        val moverBuilder = Mover.Builder(this)
            .setDailyDeal(dealSummary)
            .setRefMessage(C_LIVECAST)
            .setDealArea(C_LIVECAST)
            .setDealPan(pan)
        val mover = try {
            moverBuilder.build()
        } catch (e: Mover.MoverException) {
            // Rethrown as an unchecked exception, so a build failure reaches the caller instead of
            // being printed.
            throw Exceptions.propagate(e)
        }
        mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mover.move()
    }

    /**
     * Only move() is inside the try; an exception from build() propagates to the caller.
     */
    fun moveToPlanning(planId: String) {
        val moverBuilder = Mover.Builder(this)
            .setLaunchType(LaunchType.PLAN_INTEGRATION)
            .setLaunchId(planId)
            .setLaunchFromType(LaunchFromType.HOME)
            .setAlias(TmonMenuType.HOME.getAlias())
        val mover = moverBuilder.build()
        try {
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Emits (deal, second) pairs from the chat fragment and lets through only the first click in
     * each 500 ms window. The floating player is shown before navigating, and the activity
     * finishes only when it actually appeared. Otherwise this screen stays under the deal screen.
     */
    private fun subscribeDealBannerClicks(): Disposable {
        return liveChatFragment.onClickDeal()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (first, second) ->
                val isFloatShowed = showFloatingPlayer(true, true, Caller.PLAYER)
                if (first != null) moveToDeal(first)
                if (mLiveContent != null && first != null) LivePlayerTmonLog.clickDealBanner(
                    mLiveContent!!,
                    first,
                    second
                )
                if (isFloatShowed) finish()
            }) { obj: Throwable -> obj.printStackTrace() }
    }

    /**
     * Same flow as deal banner clicks: throttle, show the floating player, open the planning page,
     * track, and finish only if the floating player appeared.
     */
    private fun subscribePlanningClicks(): Disposable {
        return liveChatFragment.onClickPlanning()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ planId: String ->
                val isFloatShowed = showFloatingPlayer(true, true, Caller.PLAYER)
                moveToPlanning(planId)
                trackPlanningClick(planId, "plan", "기획전배너")
                if (isFloatShowed) finish()
            }) { obj: Throwable -> obj.printStackTrace() }
    }

    private fun trackPlanningClick(planningId: String, eventType: String, area: String) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimension("mediaNo", apiParams?.mediaNo?.toString())
                .addEventDimension("plan_id", planningId)
                .setArea(area)
        )
    }

    /**
     * Zips the user id with channel URLs taken from the live content (not forced from the server).
     * The URLs are stored in the chat manager as a side effect, and only the id is passed to
     * connect. Either source failing skips the connect and runs the error branch. The branch shows
     * the alert unless a dialog is already showing, then resets the flag and the state. Requires
     * apiParams.mediaNo to be non-null.
     */
    private fun connectChat() {
        chatConnected = true
        mChatViewModel.changeChatState(ChatState.CONNECTING)
        val chatSubscribe = getUniqueId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .zipWith(
                mLiveRepository.getLiveContent(apiParams!!.mediaNo!!, false)
                    .map { liveContent ->
                        ChannelUrls(
                            liveContent.liveInfo!!.sendbirdChannelUrl,
                            liveContent.liveInfo!!.sendbirdReactChannelUrl,
                            liveContent.liveInfo!!.sendbirdPopupChannelUrl
                        )
                    }
                    .doOnSuccess { channelUrls -> mChatManager.setChannelUrls(channelUrls) }
            ) { uniqueId: String?, channelUrls: ChannelUrls? -> uniqueId!! }
            .flatMapCompletable { userId -> mChatManager.connect(userId) }
            .subscribe(
                {
                    mChatViewModel.changeChatState(ChatState.CONNECTED)
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                if (shareDialog != null) {
                    if (!(shareDialog as AlertDialog).isShowing) showErrorAlert(
                        R.string.live_chat_enter_error,
                        false
                    )
                } else {
                    showErrorAlert(R.string.live_chat_enter_error, false)
                }
                chatConnected = false
                mChatViewModel.changeChatState(ChatState.DISCONNECTED)
            }
        // Tracked separately so disconnectChat can cancel an attempt that is still running.
        chatDisposables.add(chatSubscribe)
    }

    /**
     * Does not open the dialog itself. It asks the player fragment for a screenshot, and the
     * dialog opens when that arrives through shareDialogEvent, observed in onCreate. Clicks are
     * throttled to one per second.
     */
    private fun subscribeShareClicks(): Disposable {
        return liveChatFragment.onClickShare()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                playerFragment.takeScreenshot(false)
                mLiveContent?.let { LivePlayerTmonLog.clickShareBtn(it) }
            }) { obj: Throwable -> obj.printStackTrace() }
    }

    /**
     * No-op until content has been loaded.
     */
    private fun refreshCurrentMediaNo() {
        val mediaNo = mLiveContent?.mediaNo ?: return
        mLiveRepository.updateCurrentLiveContent(mediaNo)
    }

    /**
     * The flag is cleared before disconnecting. The disconnect subscription is not stored, so
     * clearing either disposable container does not cancel it.
     */
    private fun disconnectChat() {
        chatConnected = false
        chatDisposables.clear()
        mChatManager.disconnect().subscribe(
            { onSendBirdChatDisconnected() },
            { it.printStackTrace() }
        )
    }

    private fun onSendBirdChatDisconnected() {
        if (chatConnected) connectChat()
    }

    /**
     * Yields launch_path, launch_type "none" and video_parameter, e.g. { "live_id" : 1234 } for
     * media 1234, or "null" in place of the number when no content is loaded.
     */
    fun buildTalkLaunchParams(launchPath: String): Map<String, String> {
        val params = HashMap<String, String>()
        params["launch_path"] = launchPath
        params["launch_type"] = "none"
        val param = String.format("{ \"live_id\" : %d }", mLiveContent?.mediaNo)
        params["video_parameter"] = param
        return params
    }

    /**
     * index is not range-checked; it must fall within deals, or get throws
     * IndexOutOfBoundsException.
     */
    fun getDealSummary(index: Int): DealSummary? {
        return if (mLiveContent == null || ListUtils.isEmpty(mLiveContent!!.deals)) {
            null
        } else {
            mLiveContent?.deals?.get(index)
        }
    }

    /**
     * replace swaps in new fragment instances on every call (onNewIntent calls it again), and also
     * reassigns the lateinit fields immediately. commitAllowingStateLoss avoids an exception when
     * this runs after state has been saved.
     */
    override fun bindFragments() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.live_video_container,
                LivePlayerFragment.newInstance(isUpdate, apiParams, mQuizController)
                    .also { playerFragment = it }
            )
            .replace(
                R.id.live_pager_container,
                LiveChatFragment.newInstance(apiParams)
                    .also { liveChatFragment = it }
            )
            .replace(
                R.id.live_extra_container,
                LiveExtraFragment.newInstance(apiParams, mQuizController).also { mExtraFragment = it }
            )
            .commitAllowingStateLoss()
    }

    /**
     * Returns the same map as buildTalkLaunchParams; the kakao talk builder passes both.
     */
    private fun buildTalkVideoParams(launchPath: String): Map<String, String> {
        val params = HashMap<String, String>()
        params["launch_path"] = launchPath
        params["launch_type"] = "none"
        val param = String.format("{ \"live_id\" : %d }", mLiveContent?.mediaNo)
        params["video_parameter"] = param
        return params
    }

    fun buildStoryLaunchParams(launchPath: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["launch_path"] = launchPath
        params["launch_type"] = "none"
        val param = String.format("{ \"live_id\" : %d }", mLiveContent?.mediaNo)
        params["video_parameter"] = param
        return params
    }

    /**
     * Differs from buildStoryLaunchParams only in using the key "type" instead of "launch_type".
     */
    fun buildStoryParamsWithType(launchPath: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["launch_path"] = launchPath
        params["type"] = "none"
        val param = String.format("{ \"live_id\" : %d }", mLiveContent?.mediaNo)
        params["video_parameter"] = param
        return params
    }

    fun buildStoryReferrerParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["referrer"] = "kakaostorylink"
        return params
    }

    /**
     * Guarded because onCreate can return before bindFragments runs, which leaves the player
     * fragment unset.
     */
    override fun finishByUser() {
        if (isInitializedPlayerFragment()) playerFragment.stopPlayer()
        mLiveRepository.clear()
        super.finishByUser()
    }

    /**
     * With no deal it builds feed parameters. With a deal it builds commerce parameters, where the
     * original price falls back to the sale price when it is 0 or less. The discount is parsed
     * only when its unit is "%", and a parse failure leaves 0. Example: originalPrice 0, price
     * 9900, discount name "30" with unit "%" gives 9900, 9900 and 30.
     */
    fun buildKakaoTalkParameters(
        shareImage: Bitmap,
        dealSummary: DealSummary?
    ): KakaoTalkShareAction.Parameters {
        val sharedButtonName = getString(R.string.live_kakao_share_btn_text)
        val shareTitle = getString(R.string.live_share_description)
        val shareLink = buildShareUrl(dealSummary)
        val launchParams = buildTalkLaunchParams("kakaotalk_shared")
        val videoParams = buildTalkVideoParams("kakaotalk_shared")
        return if (dealSummary == null) {
            KakaoTalkShareAction.FeedParameters(
                shareImage,
                sharedButtonName,
                shareTitle,
                shareLink,
                launchParams,
                videoParams
            )
        } else {
            val fsi = dealSummary.priceInfo
            val originalPrice = if (fsi.originalPrice > 0) fsi.originalPrice else fsi.price
            var discount = 0
            val percent: FeedPriceDiscountName? = fsi.discountName
            if (percent != null && "%" == percent.unit) {
                try {
                    discount = fsi.discountName.name.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            KakaoTalkShareAction.CommerceParameters(
                shareImage,
                sharedButtonName,
                shareTitle,
                shareLink,
                originalPrice,
                fsi.price,
                discount,
                launchParams,
                videoParams
            )
        }
    }

    /**
     * True when there is no popup state, when the popup is explicitly not dimmed, or when it is
     * explicitly not visible. Any other case, such as a visible dimmed popup, gives false.
     */
    override val screenshotStreamFilter: Boolean get() {
        val livePopupStateResource = mQuizViewModel.livePopup.value
        return livePopupStateResource == null || mQuizViewModel.livePopup.value?.livePopup?.isDimmed == false
                || mQuizViewModel.livePopup.value?.isVisible == false
    }

    /**
     * doOnSuccess steps run before the subscriber's onSuccess. The player click subscription and
     * the data-fee/permission dialog are therefore set up before setLiveContent stores the
     * content. Every successful load adds another player click subscription. Failures go to
     * handleError.
     */
    private fun loadLiveContent(loadFromServer: Boolean): Disposable {
        return mLiveRepository.getLiveContent(apiParams!!.mediaNo!!, loadFromServer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { disposables.add(subscribePlayerClickEvent()) }
            .doOnSuccess { showDataFeeAlertOrRequestPermissionDialog() }
            .subscribe({ liveContent: LiveContent -> this.setLiveContent(liveContent) }) { error: Throwable ->
                this.handleError(
                    error
                )
            }
    }

    /**
     * Only replaces the field; unlike setLiveContent it updates no alarms, orientation or hit
     * count.
     */
    private fun subscribeLiveContentUpdates(): Disposable {
        return mLiveRepository.liveContentWhenUpdated
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveContent: LiveContent -> this.mLiveContent = liveContent }
            ) { obj: Throwable -> obj.printStackTrace() }
    }

    /**
     * For request code 3426 it hides the floating player and publishes whether the result was OK.
     * On OK it also refreshes the repository's current media and forwards the result to the chat
     * fragment. super is not called for this code. Other codes go to the share actions first, then
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3426) {
            playerFragment.maybeHideFloatingPlayer()
            loginResultSubject.onNext(resultCode == RESULT_OK)
            if (resultCode == RESULT_OK) {
                refreshCurrentMediaNo()
                liveChatFragment.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            shareActionFactory?.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clones the current constraints, changes the two containers' visibility and applies them
     * through a delayed AutoTransition. INVISIBLE keeps their layout space, and RecyclerView
     * children are excluded from the animation. Leaving immersive mode brings notices back.
     */
    override fun onChangeImmersiveMode(isImmersive: Boolean) {
        val cs = ConstraintSet()
        cs.clone(binding.getRoot())
        cs.setVisibility(R.id.live_pager_container, if (isImmersive) View.INVISIBLE else View.VISIBLE)
        cs.setVisibility(R.id.live_extra_container, if (isImmersive) View.INVISIBLE else View.VISIBLE)
        val transition: Transition = AutoTransition()
        transition.excludeChildren(RecyclerView::class.java, true)
        TransitionManager.beginDelayedTransition(binding.getRoot(), transition)
        cs.applyTo(binding.getRoot())
        if (!isImmersive) mExtraFragment.maybeShowLatestNoticeMessages()
    }

    /**
     * GONE removes the containers from layout so the player can use the space. Returning to
     * portrait also turns immersive mode off and brings notices back.
     */
    override fun onChangeLandscapeMode(isLandscape: Boolean) {
        binding.livePagerContainer.visibility = if (isLandscape) View.GONE else View.VISIBLE
        binding.liveExtraContainer.visibility = if (isLandscape) View.GONE else View.VISIBLE
        if (!isLandscape) {
            mExtraFragment.maybeShowLatestNoticeMessages()
            isImmersiveMode = false
        }
    }

    fun onClickExitButton() {
        // Read before finishByUser clears state. It stays 0 when no content is loaded, and then
        // nothing is tracked.
        val mediaNo = if (mLiveContent != null) mLiveContent!!.mediaNo else 0
        finishByUser()
        if (mediaNo > 0) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimension("mediaNo", mediaNo.toString())
                    .setArea("라이브플레이어_닫기")
            )
        }
    }

    /**
     * Finishes when the floating player appears and otherwise asks for the permission. The click
     * is tracked in both cases, provided content is loaded.
     */
    fun onClickFloatingButton() {
        if (showFloatingPlayer(false, true, Caller.MINIMIZE)) {
            finish()
        } else {
            showRequestPermissionDialog(this)
        }
        if (mLiveContent == null) return
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .addEventDimension("mediaNo", mLiveContent!!.mediaNo.toString())
                .setArea("라이브플레이어_최소화")
        )
    }

    /**
     * The chat manager and quiz controller are created before the view models and fragments that
     * receive them. With no apiParams it shows the alert and returns before any fragment is bound.
     * bindFragments must run before the subscriptions because they read the fragment fields.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        LiveAlertManager.getInstance().setLiveAlertShowFlag(this, false)
        mChatManager = SendBirdChatManager.getInstance(this)
        mCallbackManager = CallbackManager.Factory.create()
        mLiveRepository = LiveRepository
        mQuizController = QuizControllerImpl(
            LiveQuizAnswerApi(),
            QuizProgressRepository()
        )
        mQuizViewModel = ViewModelProvider(
            this,
            LiveQuizViewModel.ViewModelFactory(mChatManager, mQuizController)
        )[LiveQuizViewModel::class.java]
        mChatViewModel = ViewModelProvider(this)[LiveChatViewModel::class.java]
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }
        // An update clears cached content so the load below fetches it again.
        if (isUpdate) mLiveRepository.clear()
        startReloadLoad()
        bindFragments()
        disposables.addAll(
            loadLiveContent(isUpdate),
            subscribeLiveContentUpdates(),
            subscribeScreenshotEvent(),
            subscribeShareClicks(),
            subscribeDealBannerClicks(),
            subscribePlanningClicks()
        )
        // Null events are ignored; a screenshot event opens the share dialog.
        playerViewModel.shareDialogEvent.observe(this) { screenshotEvent: ScreenshotEvent? ->
            if (screenshotEvent != null) showShareDialog(
                screenshotEvent
            )
        }
        // Observable.just evaluates onLoadComplete() right away and emits once, so orientation is
        // unlocked during onCreate.
        disposables.add(
            Observable.just(mExtraFragment.onLoadComplete())
                .subscribe(
                    { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }) { it.printStackTrace() }
        )
    }

    /**
     * Volume is read when the key arrives: 1 or lower turns the mute button on, higher turns it
     * off, and volume up always turns it off. super still handles the key, so the system volume
     * changes as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val audioVolume = ExoPlayerAudioManager.getInstance(TmonApp.getApp()).getCurrentVolume()

                if (audioVolume <= 1) {
                    mExtraFragment.setOnMuteBtn()
                } else {
                    mExtraFragment.setOffMuteBtn()
                }
            }

            KeyEvent.KEYCODE_VOLUME_UP -> mExtraFragment.setOffMuteBtn()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Rebinds fragments, then clears every subscription in disposables and subscribes again for
     * the new intent. Because of that, the player click subscription comes back only after the new
     * load succeeds. Chat is reconnected so it picks up the channel URLs for the new media.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }
        if (isUpdate) mLiveRepository.clear()
        bindFragments()
        disposables.clear()
        disposables.addAll(
            loadLiveContent(isUpdate),
            subscribeScreenshotEvent(),
            subscribeLiveContentUpdates(),
            subscribeShareClicks(),
            subscribeDealBannerClicks(),
            subscribePlanningClicks()
        )
        disconnectChat()
        connectChat()
        if (FloatingPlayerManager.getInstance(this).isAttached) FloatingPlayerManager.getInstance(
            this
        ).detachPlayer(!isUpdate)
    }

    /**
     * Paired with onStop, so chat is connected only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }
        connectChat()
        if (FloatingPlayerManager.getInstance(this).isAttached) FloatingPlayerManager.getInstance(
            this
        ).detachPlayer(!isUpdate)
    }

    override fun onStop() {
        super.onStop()
        disconnectChat()
    }

    /**
     * Logged-in users get an encrypted member id from the server; a missing response or id fails
     * with a VolleyError. tryOnError avoids an undeliverable error if the subscriber has already
     * gone. Guests get the permanent id at once.
     */
    fun getUniqueId(): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            if (UserPreference.isLogined()) { // 로그인 한 사람
                val api = GetEncryptUserId(UserPreference.getUserNo())
                api.setOnResponseListener(object : OnResponseListener<EncryptedMemberInfo?> {
                    override fun onResponse(response: EncryptedMemberInfo?) {
                        if (response != null && response.encryptedMemberId != null) emitter.onSuccess(
                            response.encryptedMemberId
                        ) else emitter.tryOnError(VolleyError("Invalid encrypted member id"))
                    }

                    override fun onErrorResponse(error: VolleyError?) {
                        if (error != null) emitter.tryOnError(error) else emitter.tryOnError(
                            VolleyError("Invalid encrypted member id")
                        )
                    }
                })
                api.send("PostLiveReward")
            } else { // 비회원
                emitter.onSuccess(Preferences.getPermanentId())
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * With a deal the URL ends in /deal/ plus mainDealNo, e.g. /deal/555.
     */
    private fun buildShareUrl(dealSummary: DealSummary?): String {
        return if (dealSummary == null) "http://shop.example" else String.format(
            "http://shop.example/deal/%d",
            dealSummary.mainDealNo
        )
    }

    /**
     * Repository code 1 shows the broadcast-ended message and any other repository code the data
     * error. Other errors show the network error view, whose retry reloads from the server.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is LiveRepository.Exception) {
            val titleResId: Int = if (throwable.code == 1)
                R.string.live_end_error
            else
                R.string.live_data_error

            // The first deal, when there is one, feeds the dialog's deal button.
            val summary =
                throwable.contents?.deals?.firstOrNull()

            showErrorDialog(titleResId, summary)
        } else {
            binding.liveErrorView.showErrorView("network")
        }
        throwable.printStackTrace()
    }

    /**
     * Passes the latest notice only when the notice is not already visible. Auto paging is turned
     * off whether or not the floating player appeared.
     */
    override fun showFloatingPlayer(showToast: Boolean, closeable: Boolean, caller: Caller?): Boolean {
        val message = if (mExtraFragment.isVisibleNotice()) null else mExtraFragment.getLatestNoticeMessage()
        val result = playerFragment.showFloatingPlayer(showToast, closeable, message, caller)
        if (mLiveContent != null) mLiveContent!!.autoPageEnable = false
        return result
    }

    /**
     * Merges taps on the player and the chat, ignores them in landscape, and throttles them to one
     * per 500 ms before toggling immersive mode.
     */
    override fun subscribePlayerClickEvent(): Disposable {
        return playerFragment.onClickPlayer()
            .mergeWith(liveChatFragment.onClick())
            .filter { !isLandscapeMode }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reverseImmersiveMode() }) { obj: Throwable -> obj.printStackTrace() }
    }

    /**
     * mediaNo and dealSrl are passed as null when unavailable.
     */
    fun trackClickEvent(eventType: String, area: String, dealSrl: Long? = null) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimension("mediaNo", apiParams?.mediaNo?.toString())
                .addEventDimension("main_deal_srl", dealSrl?.toString())
                .setArea(area)
        )
    }

    /**
     * Null content is ignored. Landscape mode is taken from the current configuration rather than
     * the content. The hit is sent once per content object, since isFirstExposure is cleared on
     * that object.
     */
    fun setLiveContent(content: LiveContent?) {
        if (content == null) {
            return
        }
        LiveAlertManager.getInstance().updateLatestLiveAlarms(content)
        mLiveContent = content
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        playerViewModel.updateLandscapeMode(isLandscape)

        mLiveContent?.let { liveContent ->
            if (liveContent.isFirstExposure) {
                liveContent.isFirstExposure = false
                PutMediaHitsApi(liveContent.mediaNo).send()
            }
        }
    }

    /**
     * ViewModelProvider returns the same instance from the activity's store on every access.
     */
    override val viewModel: LivePlayerViewModel
        get() = ViewModelProvider(this).get(LivePlayerViewModel::class.java)
    private val shareImageHeight: Int
        get() = DisplayUtil.getDisplayHeightPixel(this) - DIPManager.dp2px(72f) - DisplayUtil.getStatusBarHeight(
            this
        )

    val binding: ActivityLivePlayerBinding
        get() = bindingLazy

    /**
     * hide() stops callers from pushing values into the subject.
     */
    fun onShareComplete(): Observable<ShareType> = mShareCompleteSubject.hide()

    fun releasePlayer() {
        playerFragment.releasePlayer()
    }

    /**
     * Each retry adds a new server load to disposables.
     */
    private fun startReloadLoad() {
        binding.liveErrorView.setOnRetryListener { disposables.add(loadLiveContent(true)) }
    }

    companion object {
        val TAG: String = LivePlayerActivity::class.java.simpleName
        const val EXTRA_LATEST_NOTICE: String = "extra_latest_notice"
        const val C_DEALBANNER = "dealbanner"
        const val C_LIVECAST = "livecast"

        /**
         * An Application context has no task of its own, so NEW_TASK is needed there.
         * REORDER_TO_FRONT brings an existing player instance forward, where onNewIntent handles
         * the extras. The update flag is true when the repository holds no current media or when
         * an update is forced.
         */
        fun startFromFloatingPlayer(
            context: Context, params: MediaApiParam,
            noticeMessage: NoticeMessage?, isForceUpdate: Boolean
        ) {
            val intent = Intent(context, LivePlayerActivity::class.java)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val currentMediaData = LiveRepository.getCurrentMediaData()
            val updateContent = currentMediaData == null || isForceUpdate
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("extra_api_param", params)
                .putExtra("extra_update_content", updateContent)
                .putExtra(EXTRA_LATEST_NOTICE, noticeMessage)
            context.startActivity(intent)
        }
    }
}
