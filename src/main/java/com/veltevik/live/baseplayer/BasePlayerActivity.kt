/*
 * Hosts a live video player. On creation it keeps the screen on, dims the system bars, and
 * restores the API parameters and update flag from the saved state if there is one, otherwise from
 * the launching intent. It mirrors orientation and immersive mode into the view model, whose
 * LiveData calls the abstract hooks that subclasses implement. A MediaStore screenshot observer is
 * built and registered on every resume and released on every pause. Its file paths are filtered,
 * decoded off the main thread and turned into a share dialog. Shared helpers show the data-fee,
 * overlay-permission and error dialogs, and expose login results and user exits as read-only
 * streams.
 */
package com.veltevik.live.baseplayer

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.ScreenshotEvent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.WindowHelper
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.utils.ScreenshotContentObserver
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.VideoPreference
import com.veltevik.util.UIUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * Base activity for the main player.
 *
 * It will take care of following feature
 * 1. Player sizing
 * 2. Screenshot observing
 */
abstract class BasePlayerActivity<T : BasePlayerViewModel> : TmonActivity() {

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so it survives recreation; it stays
     * null if the extra was never supplied.
     */
    @JvmField
    protected var apiParams: MediaApiParam? = null

    /**
     * Defaults to true whenever the extra or saved key is missing.
     */
    @JvmField
    protected var isUpdate = false

    /**
     * Holds only the error alert, so showErrorAlert can replace it and onDestroy can dismiss it.
     */
    @JvmField
    var alertDialog: AlertDialog? = null

    /**
     * Recreated on each resume and nulled on each pause; registering and unregistering do nothing
     * while it is null.
     */
    @JvmField
    var screenshotObserver: ScreenshotContentObserver? = null
    /**
     * Removed from disposables on pause, which in RxJava 2 also disposes the screenshot chain.
     */
    @JvmField
    var screenshotDisposable: Disposable? = null

    /**
     * Local copy of the immersive state; reverseImmersiveMode flips it and pushes the result to
     * the view model.
     */
    var isImmersiveMode = false
    /**
     * Read by the click and screenshot filters, so both are ignored while in landscape.
     */
    var isLandscapeMode = false

    /**
     * Must be assigned before subscribePlayerClickEvent is called, or the lateinit access throws.
     */
    lateinit var pagerFragment: BasePlayerPagerFragment
    /**
     * Touched by the click and screenshot subscriptions and by the screenshot fallback;
     * isInitializedPlayerFragment lets callers check it first.
     */
    lateinit var playerFragment: BasePlayerFragment
    lateinit var playerViewModel: T

    /**
     * Limits the overlay-permission dialog to once per activity instance; it is not saved in the
     * instance state.
     */
    @JvmField
    protected var windowPermissionNotified = false
    /**
     * Subclasses emit into it; outside code sees it only through loginResult.
     */
    @JvmField
    protected val loginResultSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private val userExitSubject = PublishSubject.create<Any>()
    /**
     * Cleared in onDestroy, which ends every subscription still added here.
     */
    @JvmField
    protected val disposables = CompositeDisposable()

    // ------------------------------------------------------ //
    // Activity/Fragment Lifecycle
    // ------------------------------------------------------ //
    open val layoutId: Int
        get() = R.layout.activity_live_player

    /**
     * Read once in onCreate and cached in playerViewModel.
     */
    abstract val viewModel: T

    abstract fun bindFragments()

    abstract fun onChangeImmersiveMode(immersive: Boolean)

    abstract fun onChangeLandscapeMode(landscapeMode: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowFlags()
        setContentView(layoutId)
        // Must come before checkInitialLandscape, which writes to the view model.
        playerViewModel = viewModel

        // Handle landscape.
        checkInitialLandscape()

        // Extract parcelable from the intent or the saved instance state.
        if (savedInstanceState == null) {
            // A null saved state means a fresh launch, so the intent is the source; after
            // recreation the saved bundle takes precedence.
            @Suppress("DEPRECATION")
            apiParams = intent.getParcelableExtra(EXTRA_API_PARAM)
            isUpdate = intent.getBooleanExtra(EXTRA_UPDATE_CONTENT, true)
        } else {
            apiParams = savedInstanceState.getParcelable(EXTRA_API_PARAM)
            isUpdate = savedInstanceState.getBoolean(EXTRA_UPDATE_CONTENT, true)
        }

        // Both observers are bound to this activity's lifecycle, so the hooks stop firing once it
        // is destroyed.
        playerViewModel.immersiveMode.observe(this@BasePlayerActivity) {
            onChangeImmersiveMode(it)
        }
        playerViewModel.landscapeMode.observe(this@BasePlayerActivity) {
            onChangeLandscapeMode(it)
        }
    }

    private fun applyWindowFlags() {
        // Window flags
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Applied again in onWindowFocusChanged so the low-profile bars return after a dialog or
        // the system takes focus.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    /**
     * Only replaces the fields; nothing here reloads content with the new parameters.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        @Suppress("DEPRECATION")
        apiParams = intent!!.getParcelableExtra(EXTRA_API_PARAM)
        isUpdate = intent.getBooleanExtra(EXTRA_UPDATE_CONTENT, true)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering comes first because releaseScreenshotObserver nulls the reference it
        // needs.
        unregisterScreenshotObserver()
        releaseScreenshotObserver()
    }

    override fun onResume() {
        super.onResume()
        // The observer must exist before registration; registering first would find it null and do
        // nothing.
        startScreenshotObserving()
        registerScreenshotContentObserver()
    }

    /**
     * Sends back presses through finishByUser so the exit stream emits before the activity closes.
     */
    override fun onBackPressed() = finishByUser()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        alertDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(EXTRA_API_PARAM, apiParams)
            putBoolean(EXTRA_UPDATE_CONTENT, isUpdate)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeMode = true
            // The field and the view model are updated together, so filters and observers agree on
            // the orientation.
            playerViewModel.updateLandscapeMode(true)
        } else {
            isLandscapeMode = false
            playerViewModel.updateLandscapeMode(false)
        }
    }

    //  ------------------------------------------------------ //
    //  UI Helpers
    //  ------------------------------------------------------ //
    open fun finishByUser() {
        // Clears the focused alarm item before leaving.
        LiveAlertManager.getInstance().latestLiveAlarms?.focusItem = null
        // Emits before finish() so subscribers hear of the exit while the activity is still alive.
        userExitSubject.onNext(Any())
        finish()
    }

    open fun goScheduleActivity() {
        // Moves playback into a closeable floating player with a toast before leaving for the
        // schedule screen.
        showFloatingPlayer(
            showToast = true,
            closeable = true,
            caller = FloatingPlayerManager.OpenInfo.Caller.OTHER
        )
        try {
            Mover.Builder(this).run {
                setLaunchType(LaunchType.LIVE_SCHEDULE)
                build().apply {
                    move()
                }
            }
        } catch (e: Mover.MoverException) {
            // If the move fails the error is only printed, and the floating player stays open.
            e.printStackTrace()
        }
    }

    open fun maybeShowWindowPermissionAlert() {
        // Asks only when the overlay permission is missing and the dialog has not been shown yet.
        if (!WindowHelper.hasPermission(this) && !windowPermissionNotified) {
            showRequestPermissionDialog(this)
            windowPermissionNotified = true
        }
    }

    /**
     * show autoplay request dialog.
     */
    open fun showAutoPlayRequestDialog() {
        // Skip when the window token is no longer valid.
        if (!UIUtils.isSafelyWindowToken(this)) return

        // The dialog cannot be cancelled, so confirming is the only way out; confirming stores the
        // preference so later checks skip this dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.live_data_fee_alert)
            .setPositiveButton(R.string.button_confirm) { di: DialogInterface, _: Int ->
                di.dismiss()
                maybeShowWindowPermissionAlert()
                VideoPreference.setLiveVideoDataAlertConfirmed(true)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    open fun showDataFeeAlertOrRequestPermissionDialog() {
        // If the network needs the autoplay notice and it was never confirmed, the data-fee dialog
        // shows and its confirm button then runs the permission check; otherwise the check runs at
        // once. Either way, the permission check is reached.
        if (NetStateManager.isNeededToShowAutoplayDialog(this)
            && !VideoPreference.getLiveVideoDataAlertConfirmed()
        ) {
            showAutoPlayRequestDialog()
        } else {
            maybeShowWindowPermissionAlert()
        }
    }

    open fun requestTmonLogin() {
        // Opens a floating player with no toast that cannot be closed before the login screen
        // starts.
        showFloatingPlayer(false, false, FloatingPlayerManager.OpenInfo.Caller.OTHER)
        // 3426 is the request code of the login screen.
        startActivityForResult(Intent(this@BasePlayerActivity, LoginActivity::class.java), 3426)
    }


    /**
     * With finish true the button reads exit and closes the player through finishByUser; otherwise
     * it only dismisses.
     */
    fun showErrorAlert(@StringRes message: Int, finish: Boolean) {
        // Skip when the window token is no longer valid.
        if (!UIUtils.isSafelyWindowToken(this)) return

        // Dismiss to avoid duplication.
        if (true == alertDialog?.isShowing) {
            alertDialog?.dismiss()
        }

        // Create dialog
        alertDialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(if (finish) R.string.button_exit else R.string.button_confirm)
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                if (finish) {
                    finishByUser()
                }
            }
            .setCancelable(false)
            .create()
        alertDialog?.show()
    }

    /**
     * JvmOverloads produces a Java overload without onPositive; the TargetApi annotation matches
     * the overlay settings action used below.
     */
    @JvmOverloads
    @TargetApi(Build.VERSION_CODES.M)
    open fun showRequestPermissionDialog(context: Context, onPositive: (() -> Unit)? = null) {
        // Skip when the window token is no longer valid.
        if (!UIUtils.isSafelyWindowToken(this)) return

        // Builds the dialog with the given context, while the token check above tests this
        // activity.
        AlertDialog.Builder(context)
            .setMessage(R.string.permission_floating_player)
            .setPositiveButton(R.string.button_confirm) { dialog: DialogInterface, _: Int ->
                onPositive?.invoke()
                // onPositive runs before the overlay settings screen for this package opens.
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                )
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    // ------------------------------------------------------ //
    // Rx - Flowable
    // ------------------------------------------------------ //
    open fun subscribePlayerClickEvent(): Disposable {
        // Clicks from the player and the pager are merged, dropped in landscape, and throttled to
        // the first click per 500 ms. For example, taps at 0, 200 and 600 ms let the 0 and 600 ms
        // taps through, and each one toggles immersive mode. The caller owns the returned
        // disposable.
        return playerFragment.onClickPlayer()
            .mergeWith(pagerFragment.onClick())
            .filter {
                !isLandscapeMode
            }.throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reverseImmersiveMode() },
                { it.printStackTrace() }
            )
    }

    /**
     * Screenshots taken by the player fragment go straight to the view model's share dialog on the
     * main thread.
     */
    fun subscribeScreenshotEvent(): Disposable {
        return playerFragment
            .screenshot
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { playerViewModel.showShareDialog(it) },
                { it.printStackTrace() }
            )
    }

    fun startScreenshotObserving() {
        // The filters run on the main thread because they read activity state. Decoding moves to
        // the io scheduler. distinctUntilChanged drops repeated notifications for the same file
        // path in a row.
        screenshotObserver = ScreenshotContentObserver(Handler(), this)
            .also { observer ->
                screenshotDisposable = observer
                    .screenshotFilePath
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { !isLandscapeMode }
                    .filter { requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
                    .filter { screenshotStreamFilter }
                    .observeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .map(::decodeBitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // A file that cannot be decoded falls back to the fragment capturing
                            // its own screenshot.
                            if (it == null) {
                                playerFragment.takeScreenshot(true)
                            } else {
                                playerViewModel.showShareDialog(ScreenshotEvent(null, it, true))
                            }
                        },
                        { screenshotStreamError ->
                            screenshotStreamError.printStackTrace()
                        }
                    )
                // Adding it to disposables also lets onDestroy end the chain.
                disposables.add(screenshotDisposable!!)
            }
    }

    /**
     * Subclasses can override this to false to suppress all screenshot handling.
     */
    open val screenshotStreamFilter: Boolean
        get() = true

    /**
     * The true flag also reports changes under descendant URIs of the external images collection.
     */
    fun registerScreenshotContentObserver() {
        val observer = screenshotObserver ?: return
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    fun unregisterScreenshotObserver() {
        val observer = screenshotObserver ?: return
        contentResolver.unregisterContentObserver(observer)
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, so a 1080x1920 image takes about 4.1 MB rather
     * than 8.3 MB. decodeFile returns null when the file cannot be decoded.
     */
    private fun decodeBitmap(realPath: String): Bitmap? {
        var bitmap: Bitmap?
        val opts = BitmapFactory.Options()
            .apply {
                inPreferredConfig = Bitmap.Config.RGB_565
            }
        bitmap = BitmapFactory.decodeFile(realPath, opts)
        return bitmap
    }

    fun reverseImmersiveMode() {
        // Each call flips the state, so two throttled clicks return the player to where it
        // started.
        isImmersiveMode = !isImmersiveMode
        playerViewModel.updateImmersiveMode(isImmersiveMode)
    }

    fun isInitializedPlayerFragment(): Boolean {
        return this::playerFragment.isInitialized
    }

    /**
     * Called with a toast flag, a closeable flag and the caller that opened it.
     */
    abstract fun showFloatingPlayer(
        showToast: Boolean,
        closeable: Boolean,
        caller: FloatingPlayerManager.OpenInfo.Caller?
    ): Boolean

    /**
     * hide() prevents callers from casting the stream back to a subject and emitting into it.
     */
    val loginResult: Observable<Boolean>
        get() = loginResultSubject.hide()

    fun onUserExitPlayer(): Observable<Any> {
        return userExitSubject.hide()
    }

    private fun checkInitialLandscape() {
        // Only landscape is pushed at creation; portrait leaves the defaults as they are.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeMode = true
            playerViewModel.updateLandscapeMode(true)
        }
    }

    private fun releaseScreenshotObserver() {
        // The disposable field is not cleared, but removing it again on a later pause finds
        // nothing to remove.
        screenshotObserver = null
        screenshotDisposable?.let {
            disposables.remove(it)
        }
    }

    companion object {
        /**
         * Key shared by the intent extra and the saved-state bundle.
         */
        const val EXTRA_API_PARAM: String = "extra_api_param"
        const val EXTRA_UPDATE_CONTENT: String = "extra_update_content"
    }
}
