/*
 * Runs the replay player screen. It puts player, pager and extra fragments into their containers,
 * asks the view model to load the content for the media number in apiParams, and reacts to the
 * view model's streams and the pager fragment's events. Subscriptions live in screenDisposables
 * and are rebuilt whenever the fragments are replaced. The deal-click subscription is also kept
 * separately so that it can be swapped out. Startup dialogs chain in order: the data-fee autoplay
 * dialog, then the window permission alert, then the auto-start flag.
 */
package com.veltevik.live.replay

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.baseplayer.BasePlayerActivity
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.movement.Mover
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.VideoPreference
import com.veltevik.util.UIUtils
import com.veltevik.view.ErrorView
import com.veltevik.view.bindView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import java.util.concurrent.TimeUnit

class ReplayPlayerActivity :
    BasePlayerActivity<ReplayPlayerViewModel>() {

    /**
     * ViewModelProvider(this).get returns the instance already scoped to this activity, so a new
     * provider on each access still yields the same view model.
     */
    override val viewModel: ReplayPlayerViewModel get() {
        return ViewModelProvider(this).get(ReplayPlayerViewModel::class.java)
    }

    fun loadVodContent() {
        // When apiParams or its mediaNo is null, the method returns without requesting anything.
        playerViewModel
            .getVodContent(apiParams?.mediaNo ?: return)
    }

    companion object {
        /**
         * An Application context has no task of its own, so NEW_TASK is needed there.
         * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
         * extra_update_content is true only when the repository holds no current replay content.
         */
        fun startFromFloatingPlayer(context: Context, params: MediaApiParam) {
            val intent = Intent(context, ReplayPlayerActivity::class.java)
            if (context is Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("extra_api_param", params)
                .putExtra("extra_update_content", (ReplayPlayerRepository.getCurrentReplayVodContent() == null))
            context.startActivity(intent)
        }
    }

    private val videoPlayerConstraintLayout: ConstraintLayout by bindView(R.id.video_player_constraint_layout)
    private val pagerContainer by bindView<View>(R.id.live_pager_container)
    private val extraContainer by bindView<View>(R.id.live_extra_container)
    private val errorView: ErrorView by bindView(R.id.live_error_view)
    private val touchBlockView by bindView<View>(R.id.touch_block_layout)
    private lateinit var extraFragment: ReplayExtraFragment
    private var currentVodContent: ReplayVodContent? = null
    private val screenDisposables = CompositeDisposable()
    private var dealClickDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BasePlayerActivity>.onCreate(savedInstanceState)
        // Without params nothing can be loaded, so an alert is shown and the rest of setup is
        // skipped.
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }

        // When isUpdate is set, the repository's stored content is dropped before the new load.
        if (isUpdate) {
            ReplayPlayerRepository.clearCurrentVodContent()
        }
        // The order matters: bindFragments must create pagerFragment before the subscriptions read
        // it, and loading starts only after every subscription exists.
        setupErrorRetry()
        bindFragments()
        observeNetworkError()
        screenDisposables.addAll(
            subscribeVodContent(),
            subscribeVodContentUpdated(),
            subscribePlayerClickEvent(),
            resubscribeDealClick(),
            subscribeUiTouchEnable(),
        )
        loadVodContent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }

        // Rebinding replaces the fragments, so subscriptions made on the old pagerFragment are
        // cleared and made again on the new one.
        bindFragments()
        loadVodContent()
        playerViewModel.updateAutoStartFlag(false)
        // clear() disposes every held subscription but keeps the composite usable, unlike
        // dispose() in onDestroy.
        screenDisposables.clear()
        screenDisposables.addAll(
            subscribeVodContent(),
            subscribeVodContentUpdated(),
            subscribePlayerClickEvent(),
            resubscribeDealClick(),
            subscribeUiTouchEnable())
        // A floating player still attached is detached when the full screen takes over. The same
        // check runs in onStart.
        if (FloatingPlayerManager.getInstance(this).isAttached) {
            FloatingPlayerManager.getInstance(this).detachPlayer(!isUpdate)
        }
    }

    override fun onStart() {
        super.onStart()
        if (apiParams == null) {
            showErrorAlert(R.string.live_data_error, true)
            return
        }
        if (FloatingPlayerManager.getInstance(this).isAttached) {
            FloatingPlayerManager.getInstance(this).detachPlayer(!isUpdate)
        }
    }

    override fun onDestroy() {
        ReplayTappingManager.clear()
        screenDisposables.dispose()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is reported to ReplayTappingManager before normal dispatch, and the normal
        // dispatch result is always returned.
        ReplayTappingManager.sendTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun setupErrorRetry() {
        errorView.setOnRetryListener { loadVodContent() }
    }

    private fun observeNetworkError() {
        // A ReplayException with code 1 shows the term error, and any other ReplayException shows
        // the data error. Any other throwable shows the inline error view, whose retry calls
        // loadVodContent again.
        playerViewModel.networkError.observe(this) { e ->
            if (e is ReplayException) {
                val errorMsg =
                    if (e.code == 1) R.string.live_term_error else R.string.live_data_error
                showErrorAlert(errorMsg, true)
            } else {
                errorView.showErrorView("network")
            }
            e.printStackTrace()
        }
    }

    override fun bindFragments() {
        // replace drops whatever fragment each container held. commitAllowingStateLoss lets this
        // also run from onNewIntent after state may have been saved.
        val apiParams = apiParams ?: return
        playerFragment = ReplayPlayerFragment.newInstance(apiParams)
        pagerFragment = ReplayPagerFragment.newInstance(apiParams)
        extraFragment = ReplayExtraFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.live_video_container, playerFragment)
            .replace(R.id.live_pager_container, pagerFragment)
            .replace(R.id.live_extra_container, extraFragment)
            .commitAllowingStateLoss()
    }

    // The touch block layout is shown while UI touch is disabled
    private fun setUiTouchEnable(enable: Boolean) {
        touchBlockView.visibility = if (enable) View.GONE else View.VISIBLE
    }

    private fun subscribeUiTouchEnable(): Disposable {
        // The stream comes from the pagerFragment present at subscription time, so it must be
        // resubscribed after bindFragments.
        return pagerFragment
            .onChangeUiTouchEnable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setUiTouchEnable(it)
                },
                {
                    it.printStackTrace()
                })
    }

    private fun resubscribeDealClick(): Disposable {
        // The previous deal-click subscription is disposed first, so at most one of them delivers
        // clicks.
        dealClickDisposable?.dispose()
        return subscribeDealClick().also { dealClickDisposable = it }
    }

    private fun subscribeDealClick(): Disposable {
        return pagerFragment
            .onClickDeal()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val deal = it.first
                    // Playback is moved to the floating player before the deal opens, and this
                    // screen finishes only when that move succeeded.
                    val didMinimize = showFloatingPlayer(true, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER)
                    openDailyDeal(deal)
                    if (didMinimize) {
                        finish()
                    }
                },
                {
                    it.printStackTrace()
                })
    }

    private fun subscribeVodContent(): Disposable {
        return playerViewModel.vodContent
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screenDisposables.add(resubscribeDealClick()) }
            .doOnNext { showDataFeeAlertOrRequestPermissionDialog() }
            .subscribe(
                {
                    currentVodContent = it
                    // The current orientation is pushed into the view model each time content
                    // arrives.
                    val isLandscapeMode = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    playerViewModel.updateLandscapeMode(isLandscapeMode)
                },
                {
                    it.printStackTrace()
                })
    }

    private fun subscribeVodContentUpdated(): Disposable {
        return playerViewModel.vodContentUpdated
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Updated content only replaces the stored object. It does not trigger the
                    // dialog or orientation steps.
                    currentVodContent = it
                },
                {
                    it.printStackTrace()
                })
    }

    /**
     * Asks for the current content again by its vodNo. It does nothing if no content has arrived
     * yet. Called after a successful login.
     */
    fun reloadVodContent() {
        currentVodContent?.let {
            playerViewModel.updateVodContent(it.vodNo)
        }
    }

    override fun showFloatingPlayer(
        showToast: Boolean,
        closeable: Boolean,
        caller: FloatingPlayerManager.OpenInfo.Caller?
    ): Boolean {
        return playerFragment
            .showFloatingPlayer(showToast, closeable, null, caller)
            .also {
                // autoPageEnable is cleared on the shared content object whether or not the
                // floating player started.
                currentVodContent?.autoPageEnable = false
            }
    }

    override fun maybeShowWindowPermissionAlert() {
        super.maybeShowWindowPermissionAlert()

        // Every path through the dialog chain ends here or in onAutoPlayDeclined, so both reach
        // ensureVodAutoStart.
        ensureVodAutoStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the login screen
            3426 -> {
                playerFragment.maybeHideFloatingPlayer()
                // Listeners receive true only for RESULT_OK. Only then is the content reloaded.
                loginResultSubject.onNext(resultCode == RESULT_OK)

                if (resultCode == RESULT_OK) {
                    reloadVodContent()
                }
            }
        }
    }

    override fun showDataFeeAlertOrRequestPermissionDialog() {
        // The autoplay dialog appears at most once per repository flag. Otherwise the chain skips
        // straight to the window permission alert.
        if (NetStateManager.isNeededToShowAutoplayDialog(this) &&
                !ReplayPlayerRepository.isShownDataFreeDialog()) {
            showAutoPlayRequestDialog()
        } else {
            maybeShowWindowPermissionAlert()
        }
    }

    override fun onChangeImmersiveMode(isImmersive: Boolean) {
        // The flag changes only on a real change, but the layout below is applied on every call.
        if (isImmersiveMode != isImmersive) {
            isImmersiveMode = isImmersive
        }
            ConstraintSet().apply {
                clone(videoPlayerConstraintLayout)
                 // INVISIBLE hides the containers while keeping their space, so the video area
                 // does not resize.
                 setVisibility(R.id.live_pager_container, if (isImmersive) View.INVISIBLE else View.VISIBLE)
                 setVisibility(R.id.live_extra_container, if (isImmersive) View.INVISIBLE else View.VISIBLE)
                val transition = AutoTransition()
                // RecyclerView children are excluded so list items are not animated by the
                // transition.
                transition.excludeChildren(RecyclerView::class.java, true)
                TransitionManager.beginDelayedTransition(videoPlayerConstraintLayout, transition)
                applyTo(videoPlayerConstraintLayout)
            }
    }

    override fun onChangeLandscapeMode(isLandscapeMode: Boolean) {
        // Landscape uses GONE so the containers give up their space. Leaving landscape resets the
        // immersive flag, but it does not reapply the immersive constraint set.
        val visibility = if (isLandscapeMode) View.GONE else View.VISIBLE
        pagerContainer.visibility = visibility
        extraContainer.visibility = visibility
        if (!isLandscapeMode) {
            isImmersiveMode = false
        }
    }

    fun onClickExitButton() {
        finishByUser()

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject().apply {
                setEvent("click")
                setEventType("button")
                // With no content, mediaNo.toString() on the null-safe chain yields the text
                // "null".
                addEventDimension("mediaNo", currentVodContent?.mediaNo.toString())
                addEventDimension("vodTitle", currentVodContent?.vodTitle)
                addEventDimension("profileID", currentVodContent?.profileInfo?.profileId)
                setArea("vod플레이어_닫기")
            }
        )
    }

    fun onClickFloatingButton() {
        // No toast is shown here, unlike the deal-click path. If the floating player cannot start,
        // the permission dialog is shown instead and the screen stays.
        val isFloatingStarted = showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.MINIMIZE)
        if (isFloatingStarted) {
            finish()
        } else {
            showRequestPermissionDialog(this)
        }

        // The event is tracked only when content exists.
        currentVodContent?.let {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject().apply {
                    setEvent("click")
                    setEventType("button")
                    addEventDimension("mediaNo", it.mediaNo.toString())
                    addEventDimension("vodTitle", it.vodTitle)
                    addEventDimension("profileID", it.profileInfo?.profileId)
                    setArea("vod플레이어_최소화")
                }
            )
        }
    }

    private fun openDailyDeal(deal: DealSummary) {
        val builder = Mover.Builder(this)
            .setDailyDeal(deal)
        val mover = try {
            builder.build()
        } catch (e: Mover.MoverException) {
            // Exceptions.propagate rethrows the checked MoverException as an unchecked exception.
            throw Exceptions.propagate(e)
        }
        mover
            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            .let { return@let it.move() }
    }

    override fun showAutoPlayRequestDialog() {
        // If the window token is not usable, nothing is shown and the shown flag stays unset, so
        // the dialog can appear on a later call.
        if (UIUtils.isSafelyWindowToken(this) == false) {
            return
        }

        AlertDialog.Builder(this)
            .setView(LayoutInflater.from(this).inflate(R.layout.dialog_autoplay_request_tvon, null))
            .setPositiveButton(
                R.string.button_confirm
            ) { dialog, _ -> onAutoPlayConfirmed(dialog) }
            .setNegativeButton(
                R.string.button_cancel
            ) { dialog, _ -> onAutoPlayDeclined(dialog) }
            .setCancelable(false)
            .create()
            .show()

        // Marks the dialog as shown so showDataFeeAlertOrRequestPermissionDialog skips it next
        // time.
        ReplayPlayerRepository.setShownDataFreeDialog(true)
    }

    private fun onAutoPlayConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        maybeShowWindowPermissionAlert()
        VideoPreference.setVideoAutoplaySetting(1)
    }

    private fun onAutoPlayDeclined(dialog: DialogInterface) {
        ensureVodAutoStart()
        dialog.dismiss()
    }

    private fun ensureVodAutoStart() {
        // The flag is set to true when the current value is null, its content is null, or its
        // content is false. It is left unchanged only when already true.
        val autoStart = playerViewModel.vodAutoStart.value
        if (autoStart?.content != true) {
            playerViewModel.updateAutoStartFlag(true)
        }
    }
}
