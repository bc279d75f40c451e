/*
 * Runs the login screen inside LoginActivity. It reads the ID, password and optional captcha from
 * the form, passes them to the shared LoginViewModel, and reacts to each Resource that the view
 * model's mediator LiveData emits. A successful LoginResponse is stored through UserPreference and
 * followed by a cookie sync. The LOGIN bus event then runs handleLoginSuccess, which sets the
 * activity result and finishes, sometimes after offering fingerprint login. Failures go to
 * handleLoginError, which picks dialogs, messages, a captcha or social sign-up by error code,
 * while bus events, fingerprint login and a voice-captcha MediaPlayer are tied to the lifecycle
 * callbacks.
 */
package com.veltevik.login.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.veltevik.BuildConfig
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.chat.TmonChatManager
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.common.api.utils.VolleyErrorManager
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentLoginBinding
import com.veltevik.network.cookie.CookieSyncUtils
import com.veltevik.login.activity.LoginActivity
import com.veltevik.login.activity.SignupActivity
import com.veltevik.login.data.LoginResponse
import com.veltevik.login.fingerprint.FingerprintAuthenticationDialogFragment
import com.veltevik.login.fingerprint.TmonFingerprint
import com.veltevik.login.sns.AbsSnsData
import com.veltevik.login.sns.SnsLoginOrSignUpDialog
import com.veltevik.login.sns.SnsManager
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.login.viewmodel.LoginViewModel
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.setting.activity.PreferencePushActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.type.Captcha
import com.veltevik.type.LinkSnsResponse
import com.veltevik.util.FooterInfoManager
import com.veltevik.view.DormancyUserDialog
import com.veltevik.view.TmonEditText

import java.io.IOException
import java.util.HashMap

/**
 * The fragment listens two ways: through the event bus for the ResponseEvent codes listed in
 * onSubscribeCode, and as the Observer of the view model's login mediator LiveData, whose Resource
 * values drive onChanged.
 */
class LoginFragment :
    TmonFragment(),
    BusEventListener<ResponseEvent>,
    Observer<Resource<*>> {
    
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that uses binding!! must only run
     * while the view exists.
     */
    private var binding: FragmentLoginBinding? = null
    /**
     * Taken from the hosting LoginActivity in onCreateView. onViewCreated reads it without a
     * check, so the fragment must be hosted by a LoginActivity.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Read from the launch intent. Any non-null value makes handleLoginSuccess open
     * PreferencePushActivity after login.
     */
    private var pushLogin: String? = null
    /**
     * Points to the binding's auto-login checkbox from onViewCreated onward. onLoginClick treats
     * null as unchecked.
     */
    var autoLoginCheckbox: CheckBox? = null
    
    private var voiceAlertDialog: AlertDialog? = null
    private var mediaPlayer: MediaPlayer? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * The last successful LoginResponse from onChanged. handleLoginSuccess reads isSocialLogin
     * from it and then clears it.
     */
    private var loginResponse: LoginResponse? = null
    /**
     * The last captcha received for each area. requestLogin sends the key of the visible one, and
     * the toggle listener fetches a new one only when its slot is still null.
     */
    private var imageCaptcha: Captcha? = null
    private var voiceCaptcha: Captcha? = null
    /**
     * Set once the fingerprint dialog's success callback runs. The lifecycle callback uses it to
     * tell a cancelled dialog from one that started a login.
     */
    private var fingerprintLoginStarted = false
    
    /**
     * Set only in showSnsLoginOrSignUpDialog. When set, handleLoginSuccess hands off to
     * loginViewModel.loginCompleted and skips the normal result and finish.
     */
    private var snsLoginPending = false
    private var resultRefBundle: Bundle? = null
    private var autoLogin = false
    /**
     * Launch-intent values that are passed back unchanged in the result intent. The defaults -1
     * and 0 are used when the extras are missing.
     */
    private var tourWishDealId = -1
    private var buyType = 0
    
    /**
     * The four SNS types that get a click listener in bindSnsButton, which has one button per
     * type.
     */
    private val snsTypes = listOf(
        AbsSnsData.Type.FACEBOOK,
        AbsSnsData.Type.KAKAO,
        AbsSnsData.Type.NAVER,
        AbsSnsData.Type.PAYCO
    )
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is kept so that all later view access goes through it.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        (activity as? LoginActivity)?.let {
            loginViewModel = it.loginViewModel
        }
        // The bus subscription lives from view creation until onDestroy, so events can still
        // arrive after onDestroyView has nulled the binding.
        BusEventProvider.getInstance().subscribe(this)
        return binding!!.root
    }
    
    override fun onDestroy() {
        // Undoes the subscription made in onCreateView and frees the voice-captcha player and
        // alert dialog.
        BusEventProvider.getInstance().unSubscribe(this)
        releaseMediaPlayer()
        voiceAlertDialog?.dismiss()
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    
    override fun onPause() {
        super.onPause()
        // Stops voice-captcha playback when the screen leaves the foreground. The player stays
        // allocated so that a toggle can prepare it again.
        stopMediaPlayer()
    }
    
    override fun onStop() {
        super.onStop()
        // The progress dialog is dismissed, and ApiManager is asked to cancel the pending requests
        // it holds for this fragment.
        dismissProgressDialog()
        ApiManager.getInstance().cancelPendingRequests(this)
    }
    
    /**
     * Only these three codes reach onHandleEvent. Two ask for a login retry after a
     * dormant-account dialog, and LOGIN completes a successful login.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            ResponseEventCode.REQUEST_LOGIN_FROM_DORMANCY_USER.code,
            ResponseEventCode.REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER.code,
            ResponseEventCode.LOGIN.code
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Bound to viewLifecycleOwner, so onChanged only runs while the view exists and the
        // fragment is at least started.
        loginViewModel.loginMediatorLiveData
            .observe(viewLifecycleOwner, this)
        
        autoLoginCheckbox = binding!!.btnAutologin
        
        // Both refresh buttons share this listener. Each one requests a new captcha of its own
        // kind, and the answer comes back through onChanged into showCaptcha.
        val captchaRefreshListener = View.OnClickListener { btn ->
            if (btn.id == R.id.captcha_image_refresh) {
                loginViewModel.getCaptcha("IMAGE")
            } else if (btn.id == R.id.captcha_voice_refresh) {
                loginViewModel.getCaptcha("VOICE")
            }
        }
        // Switches between the image and voice areas. The area that is VISIBLE decides
        // captchaType, which showCaptcha and requestLogin use later, so visibility is changed
        // before any captcha is requested.
        val captchaToggleListener = View.OnClickListener { btn ->
            if (btn.id == R.id.captcha_image_to_voice) {
                binding!!.captchaImageArea.visibility = View.GONE
                binding!!.captchaVoiceArea.visibility = View.VISIBLE
                if (voiceCaptcha == null) {
                    loginViewModel.getCaptcha("VOICE")
                } else {
                    // 이미 받아 둔 음성 캡차를 처음부터 다시 재생
                    try {
                        stopMediaPlayer()
                        // After stop() the MediaPlayer needs preparing again. prepareAsync leads
                        // to the OnPreparedListener from showCaptcha, which starts playback
                        // because the voice area is visible now.
                        mediaPlayer?.prepareAsync()
                    } catch (e: Exception) {
                        showVoiceAlertDialog()
                    }
                }
            } else if (btn.id == R.id.captcha_voice_to_image) {
                // Playback is stopped first so the voice captcha does not keep playing behind the
                // image area.
                stopMediaPlayer()
                binding!!.captchaVoiceArea.visibility = View.GONE
                binding!!.captchaImageArea.visibility = View.VISIBLE
                if (imageCaptcha == null) {
                    loginViewModel.getCaptcha("IMAGE")
                }
            }
        }
        
        binding!!.captchaImageRefresh.setOnClickListener(captchaRefreshListener)
        binding!!.captchaVoiceRefresh.setOnClickListener(captchaRefreshListener)
        binding!!.captchaImageToVoice.setOnClickListener(captchaToggleListener)
        binding!!.captchaVoiceToImage.setOnClickListener(captchaToggleListener)
        
        // The checkbox is only ever set to checked here. Otherwise it keeps the state from the
        // layout.
        if (UserPreference.isAutoLogin()) {
            binding!!.btnAutologin.isChecked = UserPreference.isAutoLogin()
        }
        
        // The extras are copied into fields so that handleLoginSuccess and the LinkSnsResponse
        // branch can pass them back in the activity result.
        activity?.intent?.let { intent ->
            pushLogin = intent.getStringExtra("pushLogin")
            tourWishDealId = intent.getIntExtra("tour_wish_deal_id_key", -1)
            buyType = intent.getIntExtra("com.veltevik.BUY_TYPE", 0)
            resultRefBundle = intent.getBundleExtra("com.veltevik.EXTRA_RESULT_REF_BUNDLE")
        }
        
        val userId = UserPreference.getUserId()
        // When an ID is saved, it is filled in and focus moves to the password field. Otherwise
        // focus starts on the username field.
        if (userId.isNotEmpty()) {
            binding!!.username.setText(userId)
            binding!!.password.requestFocus()
        } else {
            binding!!.username.requestFocus()
        }
        
        binding!!.btnLogin.setOnClickListener { onLoginClick() }
        
        // Shared by the find-ID, find-password, join and partner-inquiry buttons. The partner
        // button opens a URL page, and the other three start SignupActivity with the page type
        // from resolvePageType. Every click is tracked with an area name, and any ID not matched
        // falls to the find-ID name.
        val socialLoginAreaClickListener = View.OnClickListener { btn ->
            val id = btn.id
            if (id == R.id.btn_with_us_info) {
                openWithUsDaily()
            } else {
                activity?.let { currentActivity ->
                    resolvePageType(btn.id)?.let { pageType ->
                        SignupActivity.startActivityForResult(
                            currentActivity,
                            pageType,
                            loginViewModel.snsResult
                        )
                    }
                }
            }
            val area = when (id) {
                R.id.btn_find_password -> "비밀번호찾기"
                R.id.btn_join -> "회원가입"
                R.id.btn_with_us_info -> "입점•제휴문의"
                else -> "아이디찾기"
            }
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("user")
                    .setArea(area)
            )
        }
        binding!!.btnFindId.setOnClickListener(socialLoginAreaClickListener)
        binding!!.btnFindPassword.setOnClickListener(socialLoginAreaClickListener)
        binding!!.btnJoin.setOnClickListener(socialLoginAreaClickListener)
        binding!!.btnWithUsInfo.setOnClickListener(socialLoginAreaClickListener)
        
        // Keeps the login button enabled only while both username and password hold at least one
        // character.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                binding!!.btnLogin.isEnabled = isUsernameNotEmpty() && isPasswordNotEmpty()
            }
            override fun afterTextChanged(editable: Editable) {}
        }
        binding!!.username.addTextChangedListener(textWatcher)
        binding!!.password.addTextChangedListener(textWatcher)
        
        // The Done key logs in only when both fields are filled. Returning false leaves the event
        // unconsumed, so the default IME handling still runs.
        binding!!.password.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && isUsernameNotEmpty() && isPasswordNotEmpty()) {
                onLoginClick()
            }
            return@setOnEditorActionListener false
        }
        
        // The failure message's visibility follows its text. Setting a message shows it, and
        // setting an empty string hides it.
        binding!!.msgLoginFailed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                binding!!.msgLoginFailed.visibility =
                    if (binding!!.msgLoginFailed.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        
        snsTypes.forEach { sns -> bindSnsButton(sns) }
        
        // Runs after the saved-ID prefill, so build-configured credentials overwrite any saved
        // user ID.
        prefillDebugCredentials()
        
        // The launch intent is passed to the host activity's onNewIntent, so the activity's
        // new-intent handling also runs for the first intent once the view is ready.
        activity?.intent?.let { intent ->
            (activity as? LoginActivity)?.onNewIntent(intent)
        }
        
        // The soft keyboard is forced visible only when no fingerprint dialog was started. When
        // one was, the lifecycle callback in tryFingerprintAuth decides about the keyboard.
        if (!tryFingerprintAuth()) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
    
    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("login"))
    }
    
    /**
     * BuildConfig 에 지정된 계정이 있으면 username/password 칸에 미리 채운다.
     */
    private fun prefillDebugCredentials() {
        // An empty build value leaves that field as it is.
        val debugUserId = BuildConfig.USER_ID
        if (!TextUtils.isEmpty(debugUserId)) {
            binding!!.username.setText(debugUserId)
        }
        val debugPassword = BuildConfig.USER_PWD
        if (!TextUtils.isEmpty(debugPassword)) {
            binding!!.password.setText(debugPassword)
        }
    }
    
    private fun dismissProgressDialog() {
        // Safe to call repeatedly and when no dialog was ever created, because a null or hidden
        // dialog is skipped.
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }
    
    private fun onLoginClick() {
        val userId = binding!!.username.text?.toString() ?: ""
        // A null checkbox counts as not checked.
        val isChecked = autoLoginCheckbox != null && autoLoginCheckbox!!.isChecked
        requestLogin(userId, isChecked)
        
        val param = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("로그인")
        TmonAnalystHelper.tracking(param)
    }
    
    /**
     * 현재 보이는 캡차 영역의 종류 (IMAGE / VOICE)
     */
    private val captchaType: String
        get() {
            // Only the image area's visibility is checked. Any state where it is not VISIBLE
            // counts as VOICE, even if the voice area is hidden too.
            return if (binding!!.captchaImageArea.visibility == View.VISIBLE) "IMAGE" else "VOICE"
        }
    
    /**
     * Maps the three account-help buttons to LoginActivity page types. Any other ID gives null,
     * and the click listener then starts nothing.
     */
    private fun resolvePageType(viewId: Int): LoginActivity.PageType? {
        if (viewId == R.id.btn_find_id) {
            return LoginActivity.PageType.FIND_ID
        }
        if (viewId == R.id.btn_find_password) {
            return LoginActivity.PageType.FIND_PASSWORD
        }
        if (viewId == R.id.btn_join) {
            return LoginActivity.PageType.SIGN_UP
        }
        return null
    }
    
    private fun showCaptcha(captcha: Captcha) {
        // The captcha is stored under the kind of area that is visible now, not the kind that was
        // requested. Switching areas before the answer arrives would file it under the other kind.
        val type = captchaType
        if (type == "IMAGE") {
            imageCaptcha = captcha
            Glide.with(requireContext()).load(captcha.url).into(binding!!.captchaImage)
        } else if (type == "VOICE") {
            voiceCaptcha = captcha
            // Each voice captcha gets a new MediaPlayer, and the old one is released first so only
            // one player exists at a time.
            releaseMediaPlayer()
            mediaPlayer = MediaPlayer().apply {
                setOnErrorListener { player, what, extra ->
                    showVoiceAlertDialog()
                    false
                }
            }
            // Playback starts only if the voice area is still showing when preparation ends. The
            // user may have switched back to the image area in the meantime.
            mediaPlayer?.setOnPreparedListener { player ->
                if (binding!!.captchaVoiceArea.visibility == View.VISIBLE) {
                    // 오디오 데이터 재생 시작
                    player.start()
                }
            }
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                // An empty URL shows the voice alert instead of preparing. An IOException from
                // setDataSource also shows it.
                if (!TextUtils.isEmpty(captcha.url)) {
                    mediaPlayer?.setDataSource(captcha.url)
                    // 오디오를 읽어들이기 위한 비동기 방식 비동기로 OnPreparedListener 호출
                    mediaPlayer?.prepareAsync()
                } else {
                    showVoiceAlertDialog()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                showVoiceAlertDialog()
            }
        }
    }
    
    private fun hideSoftInput() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }
    
    private fun bindSnsButton(sns: AbsSnsData.Type) {
        when (sns) {
            AbsSnsData.Type.KAKAO -> {
                binding!!.btnLoginKakao.setOnClickListener { onSnsButtonClick(sns) }
            }
            AbsSnsData.Type.NAVER -> {
                binding!!.btnLoginNaver.setOnClickListener { onSnsButtonClick(sns) }
            }
            AbsSnsData.Type.FACEBOOK -> {
                binding!!.btnLoginFb.setOnClickListener { onSnsButtonClick(sns) }
            }
            AbsSnsData.Type.PAYCO -> {
                binding!!.btnLoginPayco.setOnClickListener { onSnsButtonClick(sns) }
            }
            else -> {}
        }
    }
    
    private fun finishWithError(errorMessage: String?) {
        TmonApp.toastText(errorMessage, Toast.LENGTH_SHORT)
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }
    
    private fun requestLogin(userId: String?, autoLogin: Boolean) {
        // The userId is stored on the view model so that onChanged can save it with the response,
        // and so a dormant-account retry can reuse it.
        loginViewModel.userId = userId
        this.autoLogin = autoLogin
        
        loginViewModel.isSnsLogin = false
        
        // The password is copied into a CharArray of the field's exact length instead of a String,
        // and that array is passed to the view model.
        val passwordLength = binding!!.password.length()
        val chars = CharArray(passwordLength)
        binding!!.password.getText()?.getChars(0, passwordLength, chars, 0)
        
        // With the captcha area visible, the login call also carries the captcha type, key and
        // trimmed input.
        if (binding!!.captchaArea.visibility == View.VISIBLE) {
            // 캡차 입력값 앞뒤의 공백/제어 문자 제거
            val captchaValue = binding!!.captchaValue.text.toString()
            // Hand-rolled trim of characters with code 32 or less from both ends. For " ab " it
            // moves start from 0 to 1, then end from 3 to 2, and gives "ab". Empty or all-blank
            // input ends with start past end, which gives an empty string.
            var start = 0
            var end = captchaValue.length - 1
            var startInWord = false
            
            while (start <= end) {
                val startChar = captchaValue[if (startInWord) end else start]
                val isStartSpace = startChar.code <= 32
                
                if (!startInWord) {
                    if (!isStartSpace) {
                        startInWord = true
                    } else {
                        start++
                    }
                } else if (!isStartSpace) {
                    break
                } else {
                    end--
                }
            }
            
            val trimmedValue = captchaValue.subSequence(start, end + 1).toString()
            // With no captcha text left, a toast is shown and the method returns early, before the
            // login request, progress dialog and LOGGING_IN event.
            if (TextUtils.isEmpty(trimmedValue)) {
                TmonApp.toastText(getString(R.string.captcha_request_input_value), Toast.LENGTH_SHORT)
                return
            } else {
                var type = "VOICE"
                var key = ""
                if (binding!!.captchaImageArea.visibility == View.VISIBLE) {
                    type = "IMAGE"
                    // A missing captcha object sends an empty key instead of failing.
                    key = imageCaptcha?.key ?: ""
                } else {
                    key = voiceCaptcha?.key ?: ""
                }
                loginViewModel.login(autoLogin, type, key, trimmedValue, chars)
            }
        } else {
            loginViewModel.login(autoLogin, password = chars)
        }
        
        // Each call replaces the stored progressDialog reference. dismissProgressDialog only
        // reaches the latest one.
        progressDialog = showLoggingInProgress()
        // Tells other bus listeners that a login is in progress.
        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGGING_IN.code))
    }
    
    private fun handleLoginSuccess() {
        dismissProgressDialog()
        
        // USER_LOGIN is posted before any navigation or result, so other listeners learn of the
        // login even on the SNS hand-off path that returns early.
        BusEventProvider.getInstance().post(UserEvent(UserEventCode.USER_LOGIN.code))
        
        // PreferencePushActivity is started in addition to the normal flow. It does not replace
        // setting the result or finishing.
        if (pushLogin != null) {
            val intent = Intent(TmonApp.getApp().applicationContext, PreferencePushActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.none, R.anim.zoom_out)
        }
        
        val resultIntent = Intent()
        
        // In the pending SNS case with a stored snsResult, the view model completes the login and
        // this method returns. No result is set and no finish happens here.
        if (snsLoginPending) {
            loginViewModel.snsResult?.let {
                loginViewModel.loginCompleted(it)
                loginResponse = null
                return
            }
        }
        
        // The success toast is shown only while this fragment's activity is the current one. The
        // SNS wording is used when the response is a social login and an snsResult exists.
        if (TmonApp.getCurrentActivity() == activity) {
            if (loginResponse?.isSocialLogin == true) {
                if (loginViewModel.snsResult != null) {
                    val syncedSns = AbsSnsData.Type.create(loginViewModel.snsResult?.type).getTypeKr()
                    TmonApp.toastText(getString(R.string.login_success_with_sns, syncedSns), Toast.LENGTH_SHORT)
                } else {
                    TmonApp.toastText(getString(R.string.login_success_common), Toast.LENGTH_SHORT)
                }
            } else {
                TmonApp.toastText(getString(R.string.login_success_common), Toast.LENGTH_SHORT)
            }
        }
        
        // For logins launched from a call-app web view, the caller's parameter is copied back into
        // the result.
        val isFromCallAppWebView = activity?.intent?.getBooleanExtra(
            "com.veltevik.EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN",
            false
        ) ?: false
        
        if (isFromCallAppWebView) {
            val callAppParam = activity?.intent?.getStringExtra("com.veltevik.EXTRA_CALLAPP_PARAM")
            resultIntent.putExtra("com.veltevik.EXTRA_CALLAPP_PARAM", callAppParam)
        }
        
        resultIntent.putExtra("tour_wish_deal_id_key", tourWishDealId)
        resultIntent.putExtra("com.veltevik.EXTRA_RESULT_REF_BUNDLE", resultRefBundle)
        resultIntent.putExtra("com.veltevik.BUY_TYPE", buyType)
        
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        
        // The activity finishes after the fingerprint-offer dialog is dismissed, or right away
        // when no offer is shown. The result is set before that.
        showFingerprintEnableDialog { activity?.finish() }
        loginResponse = null
    }
    
    private fun handleLoginError(error: VolleyError) {
        dismissProgressDialog()
        
        // Only TmonVolleyError carries a server error code. Other Volley errors fall to the
        // generic message with the HTTP status.
        if (error is TmonVolleyError) {
            when (error.getErrorCode()) {
                202, 203 -> {
                    showLoginAuthErrorDialog(error.message)
                    // isAdded is checked before touching the binding, because the error may arrive
                    // while the fragment is detached.
                    if (isAdded) {
                        binding!!.msgLoginFailed.text = error.message
                    }
                }
                204 -> {
                    if (isAdded) {
                        val dormancyToken = error.dormancyToken
                        // The dormant-account dialog needs a non-empty token and a running host
                        // activity, and the cast assumes a TmonActivity. Otherwise the server
                        // message is shown inline.
                        if (dormancyToken.isNotEmpty() && (activity as TmonActivity).isRunning()) {
                            DormancyUserDialog(activity, error.dormancyToken, false).show()
                        } else {
                            binding!!.msgLoginFailed.text = error.message
                        }
                    }
                }
                // Nothing happens without a stored snsResult. With one, payco goes through the
                // login-or-sign-up dialog and other SNS types go straight to social sign-up.
                211 -> {
                    val snsResult = loginViewModel.snsResult
                    if (snsResult != null) {
                        if (snsResult.type == "payco") {
                            showSnsLoginOrSignUpDialog((activity as? LoginActivity)?.snsManager)
                        } else {
                            activity?.let {
                                SignupActivity.startActivityForResult(
                                    it,
                                    LoginActivity.PageType.SIGN_UP_WITH_SOCIAL,
                                    snsResult
                                )
                            }
                        }
                    }
                }
                // The captcha area is revealed, a captcha of the visible kind is requested, and
                // the old input is cleared, so the next requestLogin takes the captcha branch.
                601, 603, 604 -> {
                    showToast(error.message)
                    if (isAdded) {
                        binding!!.msgLoginFailed.text = error.message
                        if (binding!!.captchaArea.visibility != View.VISIBLE) {
                            binding!!.captchaArea.visibility = View.VISIBLE
                        }
                        loginViewModel.getCaptcha(captchaType)
                        binding!!.captchaValue.setText("")
                    }
                }
                212, 213, 214 -> {
                    showToast(error.message)
                }
                else -> {
                    showToast(error.message)
                    binding!!.msgLoginFailed.text = error.message
                }
            }
        } else {
            // For a status of 500 the message becomes the login error string followed by "(500)".
            // Without a network response only the string is shown.
            val statusCode = if (error.networkResponse != null) {
                error.networkResponse.statusCode.toString()
            } else {
                null
            }
            val builder = StringBuilder(getString(R.string.login_error_message))
            if (!TextUtils.isEmpty(statusCode)) {
                builder.append("(")
                builder.append(statusCode)
                builder.append(")")
            }
            binding!!.msgLoginFailed.text = builder.toString()
        }
    }
    
    private fun releaseMediaPlayer() {
        // mediaPlayer is set to null so that later stop and prepareAsync calls through the
        // safe-call operator do nothing.
        mediaPlayer?.release()
        mediaPlayer = null
    }
    
    private fun showLoginAuthErrorDialog(message: String?) {
        // The auth-error dialog can be cancelled. Confirming opens MainActivity on the home menu,
        // reusing an existing instance through CLEAR_TOP and SINGLE_TOP.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_auth_error)
            .setMessage(message)
            .setNegativeButton(R.string.button_cancel, null)
            .setPositiveButton(R.string.button_confirm) { dialog, which ->
                // 홈 화면으로 이동
                val intent = Intent(TmonApp.getApp().applicationContext, MainActivity::class.java)
                intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.alias)
                intent.putExtra("com.veltevik.CATEGORY", "home")
                intent.putExtra("com.veltevik.SUB_CATEGORY", "home")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.none, R.anim.zoom_out)
            }
            .create()
            .show()
    }
    
    private fun showVoiceAlertDialog() {
        // Created once and reused. Later calls only show it again, and it is skipped while it is
        // already showing or the activity is finishing.
        if (voiceAlertDialog == null) {
            voiceAlertDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.captcha_voice_alert_message)
                .setPositiveButton("확인", null)
                .setCancelable(false)
                .create()
        }
        if (voiceAlertDialog?.isShowing != true && activity?.isFinishing != true) {
            voiceAlertDialog?.show()
        }
    }
    
    /**
     * The dialog can be cancelled by the user. The caller stores it in progressDialog so that
     * success and error paths can dismiss it.
     */
    private fun showLoggingInProgress(): ProgressDialog {
        val dialog = ProgressDialog(requireContext())
        dialog.setTitle("로그인")
        dialog.setMessage("로그인중입니다.")
        dialog.setIndeterminate(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
    
    private fun showSnsLoginOrSignUpDialog(snsManager: SnsManager<*>?) {
        if (snsManager == null) {
            return
        }
        // The flag is set even when the activity is not running and no dialog appears. The next
        // successful login then takes the SNS hand-off path in handleLoginSuccess.
        snsLoginPending = true
        if ((activity as? TmonActivity)?.isRunning() == true) {
            val dialog = SnsLoginOrSignUpDialog(requireActivity())
            dialog.setOnBtnLoginClickListener { onSocialRegisterClick() }
            dialog.setOnCancelListener { onSocialRegisterCancel() }
            dialog.show()
        }
    }
    
    private fun showSoftInput(target: TmonEditText) {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager == null) {
            return
        }
        // The keyboard is not shown when both fields are already filled, because no typing is
        // needed.
        if (!TextUtils.isEmpty(binding!!.username.text?.toString() ?: "") &&
            !TextUtils.isEmpty(binding!!.password.text?.toString() ?: "")
        ) {
            return
        }
        inputMethodManager.showSoftInput(target, 0)
    }
    
    /**
     * 푸터 정보의 입점•제휴문의 페이지로 이동
     */
    private fun openWithUsDaily() {
        // Does nothing when footer info or its partner-inquiry entry is missing. A MoverException
        // from building or moving is ignored.
        FooterInfoManager.getFooterInfo()?.let { footerInfo ->
            footerInfo.withUsDaily?.let { withUsDaily ->
                try {
                    val params = HashMap<String, Any?>()
                    params["title"] = withUsDaily.title
                    params["isNeedLogin"] = false
                    params["isNeedNavigation"] = true
                    params["isRedirect"] = true
                    
                    Mover.Builder(activity)
                        .setLaunchType(LaunchType.URL_NAVI)
                        .setLaunchId(withUsDaily.url)
                        .setLaunchTitle(withUsDaily.title)
                        .setParams(params)
                        .build()
                        .move()
                } catch (e: Mover.MoverException) {
                }
            }
        }
    }
    
    private fun stopMediaPlayer() {
        // MediaPlayer.stop throws in states such as idle or released. The exception is ignored so
        // this can be called from any state.
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        }
    }
    
    private fun tryFingerprintAuth(): Boolean {
        val fingerprint = TmonFingerprint(activity as AppCompatActivity?)
        // Fingerprint login is offered only if the device supports it, the user enabled it, nobody
        // is logged in, and both a saved ID and password exist.
        if (fingerprint.available() && UserPreference.isFingerprintEnabled() &&
            !UserPreference.isLogined() && UserPreference.getUserId().isNotEmpty() &&
            UserPreference.getPassword().isNotEmpty()
        ) {
            // Shows the keyboard when the fingerprint dialog goes away without starting a login.
            // The callback unregisters itself on the first fragment detach of any kind.
            activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    if (!fingerprintLoginStarted && f is FingerprintAuthenticationDialogFragment) {
                        showSoftInput(
                            if (UserPreference.getUserId().length == 0)
                                binding!!.username
                            else
                                binding!!.password
                        )
                    }
                    activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }, false)
            
            // The success callback marks the login as started before its dialog detaches, so the
            // lifecycle callback does not open the keyboard.
            fingerprint.showAuthDialog {
                fingerprintLoginStarted = true
                if (activity?.isFinishing != true) {
                    progressDialog = showLoggingInProgress()
                }
                BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGGING_IN.code))
                try {
                    AutoLoginManager.getInstance().tryFingerprintLogin(object : OnResponseListener<LoginResponse> {
                        override fun onErrorResponse(volleyError: VolleyError) {
                            dismissProgressDialog()
                            // On failure the keyboard opens after a 200 ms delay, on the password
                            // field when an ID is saved and on the username field otherwise.
                            binding!!.username.postDelayed({
                                showSoftInput(
                                    if (UserPreference.getUserId().length == 0)
                                        binding!!.username
                                    else
                                        binding!!.password
                                )
                            }, 200L)
                        }
                        
                        override fun onResponse(result: LoginResponse?) {}
                    })
                } catch (e: AutoLoginManager.BusyLoginException) {
                }
            }
            // True means a fingerprint dialog was started, and onViewCreated then does not force
            // the keyboard open.
            return true
        }
        return false
    }
    
    /**
     * Clears userId so that onChanged takes the ID from the response's member data for the SNS
     * login.
     */
    fun socialLogin(type: SnsResult<*>, isAutoLogin: Boolean) {
        loginViewModel.userId = null
        this.autoLogin = isAutoLogin
        loginViewModel.socialLogin(type, isAutoLogin)
    }
    
    private fun showFingerprintEnableDialog(callbackOnDismiss: Runnable?) {
        // Offered only when fingerprint is available but not enabled, the user is now logged in,
        // and ID and password are saved. This mirrors the conditions tryFingerprintAuth needs
        // later.
        if (TmonFingerprint(activity as AppCompatActivity?).available() &&
            !UserPreference.isFingerprintEnabled() && UserPreference.isLogined() &&
            UserPreference.getUserId().isNotEmpty() && UserPreference.getPassword().isNotEmpty()
        ) {
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(
                requireContext(),
                R.style.NoActionBar_Translucent_Dialog_Dim
            )
            val dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.fingerprint_dialog, null, false)
            
            val positiveButton = dialogView.findViewById<View>(R.id.btn_positive)
            positiveButton.visibility = View.VISIBLE
            // The shared fingerprint layout is changed for a yes/no question: the positive button
            // shows, the icon hides, and the status text is changed.
            dialogView.findViewById<View>(R.id.ic_fingerprint).visibility = View.GONE
            dialogView.findViewById<View>(R.id.extra_space_message_top).visibility = View.VISIBLE
            
            (dialogView.findViewById<View>(R.id.btn_neutral) as TextView)
                .setText(R.string.permission_deny_popup_btn_cancel)
            val statusTextView = dialogView.findViewById<View>(R.id.fingerprint_status) as TextView
            statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            statusTextView.setText(R.string.ask_use_fingerprint_auth)
            
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            val dismissListener = View.OnClickListener { dismissDialogOnClick(dialog) }
            
            dialogView.findViewById<View>(R.id.btn_close).setOnClickListener(dismissListener)
            dialogView.findViewById<View>(R.id.btn_neutral).setOnClickListener(dismissListener)
            positiveButton.setOnClickListener { clicked -> onFingerprintEnableClick(dismissListener, clicked) }
            
            // Every way of closing, through close, neutral, positive or dismiss, ends in this
            // listener, so the callback runs exactly once per shown dialog.
            dialog.setOnDismissListener { runCallback(callbackOnDismiss) }
            dialog.show()
        } else {
            // Without a dialog the callback runs at once, which in handleLoginSuccess finishes the
            // activity.
            callbackOnDismiss?.run()
        }
    }
    
    override fun onChanged(resource: Resource<*>?) {
        // Null and LOADING resources are ignored. SUCCESS and ERROR are then routed by the
        // resource's type.
        if (resource == null || resource.status == Status.LOADING) {
            return
        }
        val status = resource.status
        
        if (status == Status.SUCCESS) {
            dismissProgressDialog()
            
            when (resource.type) {
                LoginResponse::class -> {
                    // userId is filled from the response only when none was stored, as happens for
                    // social logins.
                    loginResponse = resource.data as LoginResponse
                    if (TextUtils.isEmpty(loginViewModel.userId)) {
                        loginViewModel.userId = loginResponse!!.member?.userId
                    }
                    UserPreference.login(
                        loginViewModel.userId,
                        loginResponse!!,
                        autoLogin
                    )
                    TmonChatManager.updateChatAvatarUi()
                    hideSoftInput()
                    // Bakes the web pages' login cookie; its answer posts LOGIN, which completes
                    // the login in onHandleEvent.
                    CookieSyncUtils.setLoginCookie()
                }
                LinkSnsResponse::class -> {
                    val linkSnsResult = resource.data as LinkSnsResponse
                    val linkSnsResultStatus = linkSnsResult.data?.status
                    
                    // A status of "fail" shows the message and finishes the activity as cancelled.
                    if (linkSnsResultStatus != null && linkSnsResultStatus == "fail") {
                        finishWithError(linkSnsResult.data?.message)
                        return
                    }
                    
                    val syncedSns = AbsSnsData.Type.create(loginViewModel.snsResult?.type).getTypeKr()
                    TmonApp.toastText(getString(R.string.login_success_with_sns, syncedSns), Toast.LENGTH_SHORT)
                    
                    // The activity returns OK with a flag to refresh SNS checkboxes and the
                    // passed-through extras, then finishes.
                    activity?.let { currentActivity ->
                        val intent = Intent().apply {
                            putExtra("refresh_sns_checkbox", true)
                            putExtra("tour_wish_deal_id_key", tourWishDealId)
                            putExtra("com.veltevik.EXTRA_RESULT_REF_BUNDLE", resultRefBundle)
                        }
                        currentActivity.setResult(Activity.RESULT_OK, intent)
                    }
                    
                    activity?.finish()
                }
                Captcha::class -> {
                    val captchaData = resource.data as Captcha
                    showCaptcha(captchaData)
                }
            }
        } else if (status == Status.ERROR) {
            dismissProgressDialog()
            
            when (resource.type) {
                LinkSnsResponse::class -> {
                    var errorMessage: String? = null
                    // The message from VolleyErrorManager is used when it gives one. Otherwise the
                    // error's own message is used, and null when data is not a VolleyError.
                    val error = resource.data as? VolleyError
                    if (error != null) {
                        errorMessage = VolleyErrorManager.parseExceptionMessage(error)
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = error.message
                        }
                    }
                    finishWithError(errorMessage)
                }
                // Login failures arrive typed as VolleyError. ERROR resources of other types are
                // ignored.
                VolleyError::class -> {
                    handleLoginError(resource.data as VolleyError)
                }
            }
        }
    }
    
    override fun onHandleEvent(event: ResponseEvent?) {
        when (event?.code) {
            ResponseEventCode.REQUEST_LOGIN_FROM_DORMANCY_USER.code -> {
                // Retries the login with the stored userId and auto-login flag. The password and
                // captcha are read again from the form.
                requestLogin(loginViewModel.userId, autoLogin)
            }
            ResponseEventCode.REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER.code -> {
                // Restarts the last SNS login if the view model kept its type.
                loginViewModel.recentSnsType?.let { snsType ->
                    (activity as? LoginActivity)?.startSnsLogin(snsType)
                }
            }
            ResponseEventCode.LOGIN.code -> {
                handleLoginSuccess()
            }
        }
    }
    
    private fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
    
    private fun isPasswordNotEmpty(): Boolean {
        // Both checks treat a null Editable as empty.
        return binding!!.password.getText() != null && (binding!!.password.getText()?.length ?: 0) > 0
    }
    
    private fun isUsernameNotEmpty(): Boolean {
        return binding!!.username.getText() != null && (binding!!.username.getText()?.length ?: 0) > 0
    }
    
    private fun onSnsButtonClick(sns: AbsSnsData.Type) {
        (activity as? LoginActivity)?.startSnsLogin(sns)
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("제휴로그인")
        )
    }
    
    private fun onSocialRegisterClick() {
        // Relaunches LoginActivity with the SNS result. Cancelling relaunches it with null
        // instead.
        startRegisterLoginActivityForSocial(requireActivity(), loginViewModel.snsResult)
    }
    
    private fun onSocialRegisterCancel() {
        startRegisterLoginActivityForSocial(requireActivity(), null)
    }
    
    companion object {
        /**
         * Request codes for the account-help and sign-up screens.
         */
        const val REQUEST_FIND_ID = 100
        const val REQUEST_FIND_PASSWORD = 101
        const val REQUEST_SIGN_UP = 102
        const val REQUEST_SIGN_UP_WITH_SOCIAL = 103
        
        /**
         * Opens LoginActivity, bringing an existing instance forward through CLEAR_TOP and
         * SINGLE_TOP instead of stacking a new one.
         */
        fun action(context: Context) {
            context.startActivity(
                Intent(context, LoginActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION
                )
            )
        }
        
        /**
         * With CLEAR_TOP and SINGLE_TOP, a LoginActivity already on the stack gets this intent,
         * with its sns_result extra, through onNewIntent.
         */
        fun startRegisterLoginActivityForSocial(activity: Activity, snsResult: SnsResult<*>?) {
            val intent = Intent(activity, LoginActivity::class.java)
                .apply {
                    putExtra("sns_result", snsResult)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            activity.startActivity(intent)
        }
        
        private fun dismissDialogOnClick(dialog: Dialog) {
            dialog.dismiss()
        }
        
        private fun onFingerprintEnableClick(dismissListener: View.OnClickListener, view: View) {
            // Enables fingerprint login, posts LOGIN_FINGERPRINT, then closes the dialog through
            // the shared dismiss listener, so the dismiss callback still runs.
            UserPreference.setFingerprintEnabled(true)
            BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGIN_FINGERPRINT.code))
            dismissListener.onClick(view)
        }
        
        private fun runCallback(callback: Runnable?) {
            callback?.run()
        }
    }
}
