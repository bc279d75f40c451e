package com.veltevik.live.shorts

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.ActivityLivePlayerBinding
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.WindowHelper
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.shorts.repository.ShortsVodException
import com.veltevik.live.shorts.viewmodel.ShortsPlayerViewModel
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.VideoPreference
import com.veltevik.util.UIUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ShortsPlayerActivity : TmonActivity() {

  companion object {
    private const val EXTRA_API_PARAM = "extra_api_param"
    private const val EXTRA_UPDATE_CONTENT = "extra_update_content"

    private const val THROTTLE_INTERVAL_MS = 500L

    fun startFromFloatingPlayer(context: Context, params: MediaApiParam) {
      Intent(context, ShortsPlayerActivity::class.java)
        .apply {
          // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, or
          // startActivity throws. This assignment replaces any flags, so REORDER_TO_FRONT is added
          // after it.
          if (context is Application) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
          }
        }
        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        .putExtra(EXTRA_API_PARAM, params)
        .putExtra(EXTRA_UPDATE_CONTENT, false)
        .let { context.startActivity(it) }
    }
  }

  private lateinit var binding: ActivityLivePlayerBinding

  // ---------------------------------------------------------------------------
  // ViewModel / Lazy Delegates
  // ---------------------------------------------------------------------------

  // ViewModelProvider를 한 번만 생성하여 재사용
  private val viewModel: ShortsPlayerViewModel by lazy {
    // Scoped to this activity, so the ViewModel survives configuration changes.
    ViewModelProvider(this)[ShortsPlayerViewModel::class.java]
  }

  // Fragments: apiParam 주입이 필요하므로 bindFragments에서 생성
  // Made anew by each bindFragments with the apiParam held then, so a later apiParam from
  // onNewIntent reaches the new instance; it must not be touched before bindFragments ran.
  private lateinit var fragment: ShortsFragment

  private val extraFragment: ShortsExtraFragment by lazy {
    ShortsExtraFragment.newInstance()
  }

  // ---------------------------------------------------------------------------
  // Nullable Fields
  // ---------------------------------------------------------------------------

  private var apiParam: MediaApiParam? = null
  private var vodContent: VodContent? = null
  private var alertDialog: AlertDialog? = null

  // ---------------------------------------------------------------------------
  // State Flags
  // ---------------------------------------------------------------------------

  private var updateContent = false
  private var immersive = false
  private var landscape = false
  private var pendingImmersiveUpdate = false
  private var permissionAlertShown = false  // 중복 다이얼로그 방지용 플래그

  // ---------------------------------------------------------------------------
  // RxJava Disposables
  // ---------------------------------------------------------------------------

  private val screenDisposables = CompositeDisposable()

  /**
   * MotionEvent 등을 전달받을 때마다 ShortsTappingManager로 dispatch
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // Sent before super so the manager sees every event, including ones consumed by child views.
    ShortsTappingManager.sendTouchEvent(ev)
    return super.dispatchTouchEvent(ev)
  }

  //region 네트워크 에러 처리 (Network Error Handling)

  /**
   * ViewModel의 몰입 모드, 가로 모드, 네트워크 에러 관찰
   * - ShortsVodException 타입에 따라 에러 메시지 분기, 그 외에는 에러 뷰 표시
   */
  private fun observeViewModel() {
    viewModel.immersiveMode.observe(this) { enabled ->
      onChangeImmersiveMode(enabled)
    }
    viewModel.landscapeMode.observe(this) { enabled ->
      onChangeLandscapeMode(enabled)
    }
    viewModel.networkError.observe(this) { error ->
      if (error is ShortsVodException) {
        // Code 1 gets its own message. Every other code shares the data-error message, and both
        // close the activity.
        val errorResId = if (error.code == 1) {
          R.string.live_term_error
        } else {
          R.string.live_data_error
        }
        showErrorAlert(errorResId, true)
      } else {
        // Any other error shows the in-layout retry view instead of a dialog.
        binding.liveErrorView.showErrorView("network")
      }
      error.printStackTrace()
    }
  }

  private fun subscribeAll() {
    // Each call adds new subscriptions to the same container, so onNewIntent clears it first. All
    // of them are released together in onDestroy.
    screenDisposables.addAll(
      subscribeVodContent(),
      subscribePlayerClickEvent(),
      subscribeDealClicks(),
      subscribeProfileClicks(),
    )
  }

  //endregion 네트워크 에러 처리 (Network Error Handling)

  //region 화면 회전 처리 (Orientation Handling)

  /**
   * - 인텐트(또는 저장된 상태)에서 API 파라미터와 업데이트 여부를 복원 / 파라미터 유효성 검사
   * - 윈도우 플래그(Flags) 설정 / 초기 화면 방향에 따른 초기 모드(가로/세로) 설정 / 파라미터 에러 시 다이얼로그 표시 후 종료
   * - 레이아웃 바인딩 및 프래그먼트 주입
   * - 에러 뷰 재시도 리스너 설정
   * - ViewModel 관찰 설정 (네트워크 에러 등)
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    //1. 인텐트 파싱 (Load Parameters)
    if (savedInstanceState == null) {
      // Both extras default to true when absent, so a plain launch clears the cache.
      apiParam = intent.getParcelableExtra<MediaApiParam>(EXTRA_API_PARAM)
      updateContent = intent.getBooleanExtra(EXTRA_UPDATE_CONTENT, true)
    } else {
      // After recreation, such as rotation, the values come from the saved state instead of the
      // intent.
      apiParam = savedInstanceState.getParcelable<MediaApiParam>(EXTRA_API_PARAM)
      updateContent = savedInstanceState.getBoolean(EXTRA_UPDATE_CONTENT, true)
    }

    //2. 유효성 검사: 데이터 없으면 에러 후 종료
    if (apiParam == null) {
      showErrorAlert(R.string.live_data_error, true)
      return
    }

    //3. 윈도우 플래그 설정
    configureWindowFlags()

    //4. UI 구성 및 초기 화면 방향 처리
    binding = ActivityLivePlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    checkInitialOrientation()

    //5. 화면 진입 시 ShortsRepository 캐시 클리어(업데이트 필요 시)
    if (updateContent) {
      // Skipped when returning from the floating player, so the cached content is kept. Runs
      // before any subscription is made.
      clearCache()
    }

    //6. 초기화
    setupRetryListener()
    bindFragments()
    observeViewModel()

    //7. RxJava 구독 및 초기 데이터 로드
    subscribeAll()
    reloadContent()
  }

  override fun onStart() {
    super.onStart()
    if (apiParam == null) {
      showErrorAlert(R.string.live_data_error, true)
      return
    }
    // 플로팅 모드에서 다시 포그라운드로 왔을 때
    if (FloatingPlayerManager.getInstance(this).isAttached) {
      // The argument is true only when updateContent is false.
      FloatingPlayerManager.getInstance(this).detachPlayer(!updateContent)
    }
  }

  override fun onResume() {
    super.onResume()
    // Set when a deal or profile was opened without switching to the floating player. On return,
    // immersive mode is turned off once.
    if (pendingImmersiveUpdate) {
      viewModel.updateImmersiveMode(false)
      pendingImmersiveUpdate = false
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    //1. 인텐트 재설정
    if (intent != null) {
      apiParam = intent.getParcelableExtra<MediaApiParam>(EXTRA_API_PARAM)
      updateContent = intent.getBooleanExtra(EXTRA_UPDATE_CONTENT, true)
    }
    if (apiParam == null) {
      showErrorAlert(R.string.live_data_error, true)
      return
    }

    //2. UI 초기화
    // The new fragment adds its apiParam's list to the ViewModel's, so the old list is dropped.
    viewModel.shortsVodList = mutableListOf()
    bindFragments()

    //3. 데이터 새로고침 로직
    reloadContent()
    // Set after the reload request so the new content does not auto-start.
    viewModel.updateAutoStartFlag(false)

    //4. 구독 재설정 및 플로팅 플레이어 처리
    screenDisposables.clear()
    subscribeAll()
    if (FloatingPlayerManager.getInstance(this).isAttached) {
      FloatingPlayerManager.getInstance(this).detachPlayer(!updateContent)
    }
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // 상태 저장
    outState.putParcelable(EXTRA_API_PARAM, apiParam)
    outState.putBoolean(EXTRA_UPDATE_CONTENT, updateContent)
  }

  override fun onDestroy() {
    // Cleared before super so pending touch handling is released first.
    ShortsTappingManager.clear()
    super.onDestroy()

    screenDisposables.clear()
    alertDialog?.let {
      if (it.isShowing) it.dismiss()
    }
  }

  //endregion 화면 회전 처리 (Orientation Handling)
  //region 파라미터 및 UI 설정 (Parameter & UI Setup)
  /**
   * 윈도우 플래그(화면 켜짐 유지 등) 설정
   */
  private fun configureWindowFlags() {
    with(window) {
      // Keeps the screen on for as long as this window is shown.
      addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }
  }

  /**
   * ViewModel의 자동 시작 플래그 설정
   * - 현재 설정 값이 true가 아닐 때만 업데이트
   */
  private fun ensureAutoStartFlag() {
    (viewModel.vodAutoStart.value).let {
      // A null value or null content counts as not true.
      if (it?.content != true) {
        viewModel.updateAutoStartFlag(true)
      }
    }
  }

  /**
   * 최초 진입 시 방향을 체크하여 가로 모드 여부 설정
   */
  private fun checkInitialOrientation() {
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      landscape = true
      viewModel.updateLandscapeMode(true)
    }
  }
  //endregion 파라미터 및 UI 설정 (Parameter & UI Setup)

  //region 화면 모드 제어 (Mode Controls)

  /**
   * 몰입 모드(Immersive Mode) 변경 시 UI 레이아웃 업데이트
   *
   * @param immersive 전달받은 몰입 모드 활성화 여부
   */
  fun onChangeImmersiveMode(immersive: Boolean) {
    if (this.immersive != immersive) {
      this.immersive = immersive
    }

    binding.videoPlayerConstraintLayout.let {
      ConstraintSet().apply {
        clone(it)

        // INVISIBLE keeps the container's space, so the video area does not shift when it hides.
        val visibility = if (immersive) View.INVISIBLE else View.VISIBLE
        setVisibility(binding.liveExtraContainer.id, visibility)
      }.also { constraintSet ->
        AutoTransition().apply {
          // List items are left out of the transition so they are not animated.
          excludeChildren(RecyclerView::class.java, true)
        }.also { transaction ->
          TransitionManager.beginDelayedTransition(binding.videoPlayerConstraintLayout, transaction)
        }
        constraintSet.applyTo(binding.videoPlayerConstraintLayout)
      }
    }
  }

  fun onChangeLandscapeMode(landscapeMode: Boolean) {
    val visibility = if (landscapeMode) View.GONE else View.VISIBLE

    binding.liveVideoContainer.visibility = visibility
    binding.liveExtraContainer.visibility = visibility

    // Only the local flag is reset. The ViewModel value is left unchanged.
    if (!landscapeMode) immersive = false
  }
  //endregion 화면 모드 제어 (Mode Controls)

  //region 프래그먼트 및 서비스 제어 (Fragment & Service Controls)

  /**
   * 메인 비디오 프래그먼트와 부가 정보 프래그먼트를 각 컨테이너에 주입
   */
  fun bindFragments() {
    // commitAllowingStateLoss lets this run from onNewIntent after state has been saved, where
    // commit would throw.
    val apiParam = apiParam ?: return
    fragment = ShortsFragment.newInstance(apiParam)
    supportFragmentManager.beginTransaction()
      .replace(binding.liveVideoContainer.id, fragment)
      .replace(binding.liveExtraContainer.id, extraFragment)
      .commitAllowingStateLoss()
  }

  /**
   * 플로팅 플레이어로의 전환을 시도하고 자동 페이지 넘김을 끔
   *
   * @param showToast 토스트 표시 여부
   * @return 플로팅 모드 전환 성공 여부
   */
  private fun tryShowFloatingPlayer(
    showToast: Boolean,
    caller: FloatingPlayerManager.OpenInfo.Caller,
  ): Boolean {
    val shown = fragment.showFloatingPlayer(showToast, caller)
    // Auto paging is turned off whether or not the floating player opened.
    vodContent?.autoPageEnable = false
    return shown
  }
  //endregion 프래그먼트 및 서비스 제어 (Fragment & Service Controls)

  //region 액션 및 인터랙션 (Actions & Interactions)

  /**
   * 크리에이터 프로필 화면으로 이동
   * - 플로팅 플레이어 전환 성공 시 Activity 종료
   */
  private fun openCreatorProfile(vod: VodContent) {
    // A null or empty profile id skips navigation, but the click is still tracked.
    vod.profileInfo?.profileId
      ?.takeIf { it.isNotEmpty() }
      ?.also {
        try {
          Mover.Builder(this@ShortsPlayerActivity)
            .setLaunchId(it)
            .setLaunchType(LaunchType.CREATOR_PROFILE)
            .build()
            .move()
        } catch (e: Mover.MoverException) {
          e.printStackTrace()
        }

        // The floating player is tried after the profile screen is launched. The activity closes
        // only if it opened.
        tryShowFloatingPlayer(false, FloatingPlayerManager.OpenInfo.Caller.PLAYER)
          .let { activeFloating ->
            if (activeFloating) finish()
          }
      }

    TmonAnalystHelper.tracking(
      TmonAnalystEventObject()
        .setEvent("click")
        .setEventType("profile")
        .addEventDimension("vodNo", vod.vodNo.toString())
        .addEventDimension("vodTitle", vod.vodTitle)
        .addEventDimension("profileID", vod.profileInfo?.profileId)
        .setArea("vod플레이어_영상_프로필계정"),
    )
  }

  /**
   * 사용자가 명시적으로 닫기를 누를 때 알림바 항목 포커스 소거 후 종료
   */
  fun finishByUser() {
    val liveAlarms = LiveAlertManager.getInstance().latestLiveAlarms
    liveAlarms?.focusItem = null
    finish()
  }

  /**
   * 딜 화면으로 네비게이션
   */
  private fun openDailyDeal(deal: DealSummary) {
    val builder = Mover.Builder(this)
      .setDailyDeal(deal)
    val mover = try {
      builder.build()
    } catch (e: Mover.MoverException) {
      // A failed build is logged and skipped, so the click subscription stays active.
      e.printStackTrace()
      return
    }
    mover.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
      .move()
  }

  /**
   * ShortsFragment의 딜 클릭 이벤트를 구독(Subscribe)
   * - 빠른 연속 클릭 방어를 위해 [THROTTLE_INTERVAL_MS] 쓰로틀링 정책 적용 (첫 클릭 이벤트는 즉시 방출 후 이후 클릭 무시)
   */
  private fun subscribeDealClicks(): Disposable =
    fragment.onClickDeal()
      .throttleFirst(THROTTLE_INTERVAL_MS, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { (deal) ->
          tryShowFloatingPlayer(true, FloatingPlayerManager.OpenInfo.Caller.PLAYER)
            .also { activeFloating ->
              openDailyDeal(deal)
              // The deal screen is already launched in both branches.
              if (activeFloating) {
                finish()
              } else {
                pendingImmersiveUpdate = true                // 나중에 복귀 시 처리용 플래그
              }
            }
        },
        { e: Throwable -> e.printStackTrace() },
      )

  /**
   * 닫기 버튼 클릭 시 종료 후 클릭 로그 전송
   */
  fun onClickExitButton() {
    // finish() does not stop this method, so tracking still runs.
    finishByUser()
    TmonAnalystHelper.tracking(
      TmonAnalystEventObject()
        .setEvent("click")
        .setEventType("button")
        .addEventDimension("mediaNo", vodContent?.mediaNo.toString())
        .addEventDimension("vodTitle", vodContent?.vodTitle)
        .addEventDimension("profileID", vodContent?.profileInfo?.profileId)
        .setArea("vod플레이어_닫기"),
    )
  }

  /**
   * 최소화 버튼 클릭 시 플로팅 플레이어로 전환, 실패 시 권한 요청 다이얼로그 표시
   */
  fun onClickFloatingButton() {
    // Any failure is treated as a missing overlay permission.
    val activeFloating = tryShowFloatingPlayer(false, FloatingPlayerManager.OpenInfo.Caller.MINIMIZE)
    if (activeFloating) {
      finish()
    } else {
      // show popup - check Alert permission
      showRequestPermissionDialog(this@ShortsPlayerActivity)
    }

    // Without content the click is not tracked, although the floating attempt above still ran.
    vodContent ?: return
    TmonAnalystHelper.tracking(
      TmonAnalystEventObject()
        .setEvent("click")
        .setEventType("button")
        .addEventDimension("mediaNo", vodContent?.mediaNo.toString())
        .addEventDimension("vodTitle", vodContent?.vodTitle)
        .addEventDimension("profileID", vodContent?.profileInfo?.profileId)
        .setArea("vod플레이어_최소화"),
    )
  }
  /**
   * ShortsFragment에서 발생하는 프로필 클릭 이벤트 구독
   * - 연속 클릭 방지를 위해 [THROTTLE_INTERVAL_MS] 쓰로틀링 적용
   */
  private fun subscribeProfileClicks(): Disposable =
    fragment.onClickProfile()
      .throttleFirst(THROTTLE_INTERVAL_MS, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { vod ->
          openCreatorProfile(vod)
          if (!isFinishing) pendingImmersiveUpdate = true
        },
        { e: Throwable -> e.printStackTrace() },
      )

  //endregion 액션 및 인터랙션 (Actions & Interactions)

  //region 알림 다이얼로그 (Alert Dialogs)

  /**
   * 몰입 모드 토글
   */
  fun reverseImmersiveMode() =
    run {
      immersive = !immersive
      viewModel.updateImmersiveMode(immersive)
    }

  /**
   * 자동 재생 요청(데이터 요금 안내) 다이얼로그 표시
   * - 확인 버튼 클릭 시 오버레이 권한 확인 후 자동 재생 설정 저장
   */
  fun showAutoPlayRequestDialog() {
    if (!UIUtils.isSafelyWindowToken(this@ShortsPlayerActivity)) return

    AlertDialog.Builder(this@ShortsPlayerActivity)
      .setView(LayoutInflater.from(this).inflate(R.layout.dialog_autoplay_request_tvon, null))
      .setPositiveButton(R.string.button_confirm) { dialog, _ ->
        dialog.dismiss()
        maybeShowWindowPermissionAlert()
        VideoPreference.setVideoAutoplaySetting(1)
      }
      .setNegativeButton(R.string.button_cancel) { dialog, _ ->
        ensureAutoStartFlag()
        dialog.dismiss()
      }
      .setCancelable(false)
      .create()
      .also { it.show() }

    // Only reached when the dialog was shown. This stops later emissions from asking again.
    viewModel.repository.isShownDataFreeDialog = true
  }

  /**
   * 데이터 요금 안내가 필요하면 자동 재생 요청 다이얼로그, 아니면 오버레이 권한 알림 처리
   */
  fun showDataFeeAlertOrRequestPermissionDialog() {
    if (NetStateManager.isNeededToShowAutoplayDialog(this@ShortsPlayerActivity)
      && !viewModel.repository.isShownDataFreeDialog
    ) {
      showAutoPlayRequestDialog()
    } else {
      maybeShowWindowPermissionAlert()
    }
  }

  /**
   * 알림창(에러) 다이얼로그 표시
   */
  fun showErrorAlert(message: Int, finish: Boolean) {
    if (!UIUtils.isSafelyWindowToken(this@ShortsPlayerActivity)) return
    // Only the dialog held in alertDialog is replaced. The autoplay dialog is not tracked here.
    if (alertDialog != null && alertDialog!!.isShowing) alertDialog!!.dismiss()
    alertDialog =
      AlertDialog.Builder(this@ShortsPlayerActivity)
        .setMessage(message)
        .setPositiveButton(if (finish) R.string.button_exit
        else R.string.button_confirm
        ) { dialog: DialogInterface, which: Int ->
          dialog.dismiss()
          // The exit button also clears the alarm focus item through finishByUser.
          if (finish) finishByUser()
        }.setCancelable(false)
        .create()
    alertDialog!!.show()
  }

  /**
   * 플로팅 플레이어 권한 요청(설정창 이동) 다이얼로그 표시
   */
  fun showRequestPermissionDialog(context: Context, onPositive: (() -> Unit)? = null) {
    if (!UIUtils.isSafelyWindowToken(this@ShortsPlayerActivity)) return
    if (alertDialog != null && alertDialog!!.isShowing) alertDialog!!.dismiss()
    alertDialog = AlertDialog.Builder(context)
      .setMessage(R.string.permission_floating_player)
      .setPositiveButton(R.string.button_confirm) { dialog, which ->
        onPositive?.invoke()
        // 오버레이 권한 설정 화면으로 이동
        context.startActivity(Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
        dialog.dismiss()
      }
      .setNegativeButton(R.string.button_cancel) { dialog: DialogInterface, which: Int ->
        dialog.dismiss()
      }
      .setOnDismissListener {
        // 다이얼로그가 닫히면 필요 시 튜토리얼 표시
        fragment.showShortsTutorialIfNeed()
      }
      .create()
    alertDialog!!.show()
  }
  //endregion 알림 다이얼로그 (Alert Dialogs)

  //region 플레이어 람다(Lambdas) 처리 (Player Callback Subscriptions)

  fun subscribePlayerClickEvent() =
    viewModel.playerClickSubject
      .filter { !landscape }
      .throttleFirst(THROTTLE_INTERVAL_MS, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { reverseImmersiveMode() },
        { e: Throwable -> e.printStackTrace() },
      )

  private fun subscribeVodContent(): Disposable {
    // ---------------------
    // vodContent 구독
    // ---------------------
    return viewModel.vodContent
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { showDataFeeAlertOrRequestPermissionDialog() }
      .subscribe(
        { vod ->
          this.vodContent = vod
          val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
          viewModel.updateLandscapeMode(isLandscape)

          // If a dialog is showing, the tutorial is left to its dismiss listener.
          if (alertDialog == null || !alertDialog!!.isShowing) fragment.showShortsTutorialIfNeed()
        },
        { e: Throwable -> e.printStackTrace() },
      )
  }

  //endregion 플레이어 람다(Lambdas) 처리 (Player Callback Subscriptions)

  private fun reloadContent() {
  }

  /**
   * 에러 뷰의 재시도 버튼 리스너 설정
   */
  private fun setupRetryListener() {
    binding.liveErrorView.setOnRetryListener { reloadContent() }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_VOLUME_UP -> {
        extraFragment.setOffMuteBtn()
      }

      KeyEvent.KEYCODE_VOLUME_DOWN -> {
        val curVolume = ExoPlayerAudioManager.getInstance(TmonApp.getApp()).getCurrentVolume()
        // The volume is read before super.onKeyDown runs. At 1 or less, the press is treated as
        // reaching mute.
        if (curVolume <= 1) {
          extraFragment.setOnMuteBtn()
        } else {
          extraFragment.setOffMuteBtn()
        }
      }
    }
    // Keys are always passed on, so the default volume handling still applies.
    return super.onKeyDown(keyCode, event)
  }

  override fun onBackPressed() {
    finishByUser()
  }

  /**
   * 오버레이 권한이 없으면 권한 요청 다이얼로그를 1회 표시하고 자동 시작 플래그를 설정
   */
  fun maybeShowWindowPermissionAlert() {
    // The flag lives only in this instance and is not saved, so a recreated activity may ask
    // again.
    if (WindowHelper.hasPermission(this@ShortsPlayerActivity) || permissionAlertShown) {
      // 이미 권한이 있거나, 사용자에게 이미 권한 요청 알림을 표시한 경우 후속 처리만 실행
    } else {
      // 권한 요청 알림 표시
      showRequestPermissionDialog(this@ShortsPlayerActivity)
      permissionAlertShown = true // 플래그 설정
    }
    // 공통 로직
    ensureAutoStartFlag()
  }

  /**
   * 저장소에 캐시된 현재 영상 데이터를 삭제
   */
  private fun clearCache() = viewModel.repository.clearCurrentVodContent()

}
