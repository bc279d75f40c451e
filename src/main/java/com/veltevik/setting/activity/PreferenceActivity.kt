/*
 * Builds the settings screen: switches for auto-login, fingerprint, video autoplay, background
 * audio and developer mode are saved to UserPreference or VideoPreference, and rows that depend on
 * login are shown or hidden. onCreate wires the listeners, then calls setDynamicListener and
 * refresh. refresh redraws the login rows, the fingerprint row, the SNS link switches (through
 * checkSnsLink) and the cache size. Bus events for login and logout, the SNS callbacks and login
 * results all feed back into refresh or checkSnsLink. onResume fetches version news, and the cache
 * button deletes cache data and then shows a dialog whose confirm button measures the cache again.
 */
package com.veltevik.setting.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.api.PostGetSnsLinkApi
import com.veltevik.api.PostLinkSnsApi
import com.veltevik.api.PostNewsApi
import com.veltevik.store.Store
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.common.api.utils.VolleyErrorManager
import com.veltevik.databinding.PreferenceActivityBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.login.fingerprint.TmonFingerprint
import com.veltevik.login.sns.AbsSnsData
import com.veltevik.login.sns.AbsSnsData.Type
import com.veltevik.login.sns.SnsManager
import com.veltevik.login.sns.callback.SnsLoginCallback
import com.veltevik.login.sns.callback.SnsLogoutCallback
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.preferences.UserPreference
import com.veltevik.preferences.VideoPreference
import com.veltevik.setting.PreferenceLoginActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.Version
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.LinkSnsResponse
import com.veltevik.type.News
import com.veltevik.type.SnsListResponse
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.DataUnitUtils
import com.veltevik.util.UIUtils
import com.veltevik.view.SwitchiOSStyleView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own click, check, bus-event and SNS callback listener, so each handler branches on
 * view id or event code.
 */
class PreferenceActivity : TmonActivity(), SnsLogoutCallback, SnsLoginCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BusEventListener<ResponseEvent>, AccessibilityHelper.AccessibilitySupport {

	lateinit var binding: PreferenceActivityBinding
	private var toast: Toast? = null
	/**
	 * Last link list fetched from the server; it is passed to every SnsManager.Builder and is set
	 * to null on error, on an empty response and when logged out.
	 */
	private var snsUserLink: SnsListResponse.SnsLinkList? = null
	/**
	 * Assigned inside onCreate, before refresh reads it, and read again when LOGIN_FINGERPRINT
	 * events arrive.
	 */
	private lateinit var fingerprint: TmonFingerprint

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding= PreferenceActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		overridePendingTransition(R.anim.zoom_in, R.anim.none)
		// Paired with unSubscribe in onDestroy so events never reach a destroyed activity.
		BusEventProvider.getInstance().subscribe(this)
		val selectImageColor = ContextCompat.getColor(this, R.color.location_desc_text_color)
		val foregroundColorSpan = ForegroundColorSpan(selectImageColor)
		val navibarView = binding.slimNavigationBar
		setSupportActionBar(navibarView)
		navibarView.setTitle(navibarView.resources.getString(R.string.title_setting))
		navibarView.setCloseButtonVisibility(View.VISIBLE)
		navibarView.setCloseButtonOnClickListener(this)

		binding?.let {
			it.autologinCheckbox.setOnCheckedChangeListener(this)
			// This must run before the refresh call at the end of onCreate, which calls
			// fingerprint.available(); reading the lateinit earlier throws
			// UninitializedPropertyAccessException.
			fingerprint = TmonFingerprint(this)
			it.fingerprintCheckbox.setOnCheckedChangeListener(this)
			//라인1
			it.username.setOnClickListener(this)
			//라인2
			it.enablePushText.setOnClickListener(this)
			val desc: String = getString(R.string.permission_config_desc_sub_2)
			val spannableStringBuilder: SpannableString = SpannableString(desc)
			// The span runs from 0 to desc.length, so the whole sentence takes the colour.
			spannableStringBuilder.setSpan(foregroundColorSpan, 0, desc.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
			it.permissionConfigDescSub2.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
			it.permissionConfigDescTitle.setOnClickListener(this)
			it.permissionConfigDescSub2.setOnClickListener(this)

			//라인3
			val videoAutoplaySetting: Int = VideoPreference.getVideoAutoplaySetting()
			// Only the stored value 1 means checked; 0 or any other value leaves the switch off.
			// The state is set before the listener is attached, so this initial value is not
			// written back.
			it.checkboxAutoplay.isChecked= if (videoAutoplaySetting == 1) {
				true
			} else {
				false
			}
			it.checkboxAutoplay.setOnCheckedChangeListener(this)
			AccessibilityHelper.update(this, it.checkboxAutoplay)
			// Same order as autoplay: state first, listener after.
			it.checkboxBackgroundAudio.isChecked= VideoPreference.getBackgroundAudioSetting()
			it.checkboxBackgroundAudio.setOnCheckedChangeListener(this)
			it.cacheManagermentDelete.setOnClickListener { clearAllCache() }
		}

		setDynamicListener()
		refresh()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request code 115 is shared by the login and login-settings launches from the username
		// row; resultCode is not checked, only the boolean extra.
		if (115 == requestCode && data != null) {
			val isRefresh = data.getBooleanExtra(EXTRA_REFRESH_SNS_CHECKBOX, false)
			if (isRefresh) {
				checkSnsLink()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		BusEventProvider.getInstance().unSubscribe(this)
	}

	override fun onResume() {
		super.onResume()
		getVersion()
	}

	override fun onBackPressed() {
		// Calls finish directly so the overridden finish plays the zoom_out exit animation.
		finish()
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		try {
			when (buttonView.id) {
				// Each switch writes straight to its own preference; autoplay is stored as 1 or 0
				// to match how onCreate reads it back.
				R.id.autologin_checkbox -> if (isChecked) {
					UserPreference.setAutoLogin(true)
				} else {
					UserPreference.setAutoLogin(false)
				}
				R.id.checkbox_autoplay -> VideoPreference.setVideoAutoplaySetting(if (isChecked) 1 else 0)
				R.id.checkbox_background_audio -> VideoPreference.setBackgroundAudioSetting(isChecked)
				R.id.fingerprint_checkbox -> UserPreference.setFingerprintEnabled(isChecked)
			}
			AccessibilityHelper.update(this, buttonView)
		} catch (e: NullPointerException) {
			Log.e(e.message)
			e.printStackTrace()
		}
	}

	override fun onClick(v: View) {
		try {
			when (v.id) {
				R.id.enable_push_text -> startActivity(Intent(applicationContext, PreferencePushActivity::class.java))
				// Opens the system app-details page for this package, where the user changes
				// runtime permissions.
				R.id.permission_config_desc_title, R.id.permission_config_desc_sub_2 -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:$packageName")))
				R.id.slimNavibarClose -> finish()
				// Either branch uses code 115, so onActivityResult handles both.
				R.id.username -> if (UserPreference.isLogined()) {
					startActivityForResult(Intent(this.applicationContext, PreferenceLoginActivity::class.java), 115)
				} else {
					startActivityForResult(Intent(this.applicationContext, LoginActivity::class.java), 115)
				}
			}
		} catch (e: NullPointerException) {
			Log.e(e.message)
			e.printStackTrace()
		}
	}

	/**
	 * Tapping the version label counts toward developer mode: count climbs from 0 to 9 over nine
	 * taps, and the tenth tap (count == 9) resets it and turns the mode on. Any pending toast is
	 * cancelled before a new one, so fast taps do not stack toasts.
	 */
	private fun setDynamicListener() {
		binding.versionInfoCurrent.setOnClickListener {
			if (UserPreference.isDeveloperMode()) {
				toast?.cancel()
				toast = Toast.makeText(
					TmonApp.getApp().applicationContext,
					getString(R.string.developer_mode_already_on_toast),
					Toast.LENGTH_LONG
				)
				toast?.show()
			} else if (count < 9) {
				count++
			} else {
				count = 0
				setDeveloperMode(true)
				toast?.cancel()
				toast = Toast.makeText(
					TmonApp.getApp().applicationContext,
					getString(R.string.developer_mode_on_toast), Toast.LENGTH_LONG
				)
				toast?.show()
			}

		}


		 binding.developerContainer.setOnClickListener { startActivity(Intent(this, DeveloperModeActivity::class.java)) }

		 binding.developerCheckbox.setOnCheckedChangeListener { _, isChecked ->
			setDeveloperMode(
				isChecked
			)
		}

		// Restores the developer row and WebView debugging on each create when the mode was
		// already on.
		if (UserPreference.isDeveloperMode()) {
			setDeveloperMode(true)
		}
	}

	/**
	 * Runs on create and on every LOGIN or LOGOUT bus event.
	 */
	fun refresh() {
		if (UserPreference.isLogined()) {
			//ID
			binding.username.setText(UserPreference.getUserId())
			//색상
			binding.username.setTextColor(Color.parseColor("#ff2a00"))
			//접근성
			val description: String = getString(R.string.acces_user_name)
			binding.username.contentDescription = String.format(
				description,
				UserPreference.getUserId()
			)
			//자동로그인
			binding.autologinCheckbox.setEnabled(true)
			binding.autologinLayout.visibility = View.VISIBLE
			binding.firstDivider.visibility = View.VISIBLE
		} else {
			//ID
			binding.username.setText(R.string.request_login_msg)
			//색상
			binding.username.setTextColor(Color.parseColor("#333333"))
			//접근성
			binding.username.contentDescription = getString(R.string.acces_push_request_login)
			//자동로그인
			binding.autologinCheckbox.setEnabled(false)
			binding.autologinLayout.visibility = View.GONE
			binding.firstDivider.visibility = View.GONE
		}
		// The stored auto-login value is shown even when logged out, where the switch is disabled
		// and hidden.
		binding.autologinCheckbox.setChecked(UserPreference.isAutoLogin())
		// Needs fingerprint already assigned; see onCreate.
		setFingerPrintVisibility(fingerprint.available())
		checkSnsLink()
		updateCacheSize()
	}

	override fun finish() {
		super.finish()
		overridePendingTransition(R.anim.none, R.anim.zoom_out)
	}

	/**
	 * Only the first argument is used, and only a SwitchiOSStyleView gets a row description; other
	 * types are ignored.
	 */
	override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
		if (objs.isNotEmpty()) {
			val checkBox = objs[0]
			if (checkBox is SwitchiOSStyleView) {
				helper.setCheckBoxRowContentDescription(checkBox)
			}
		}
	}

	override fun onHandleEvent(event: ResponseEvent?) {
		if (Log.DEBUG) {
			Log.d(TAG, "handleResponseEvent() : event : $event")
		}
		if (event == null) return
		val code = event.code
		if (code == ResponseEventCode.LOGIN.code || event.code == ResponseEventCode.LOGOUT.code) {
			// Old SNS listeners capture the previous linked state, so they are removed before
			// refresh starts a new fetch or hides the container.
			clearSnsCheckListeners() //sns 체크취소
			refresh()
		} else if (code == ResponseEventCode.RESET_PASSWORD.code) {
			// params[0] is cast to Boolean; when it is true, auto-login is turned off in both the
			// preference and the switch.
			val isUpdated = event.params[0] as Boolean
			if (isUpdated) {
				UserPreference.setAutoLogin(false)
				binding.autologinCheckbox.isChecked = false
			}
		} else if (code == ResponseEventCode.LOGIN_FINGERPRINT.code) {
			setFingerPrintVisibility(fingerprint.available())
		}
	}

	override fun onSubscribeCode(): IntArray {
		// Must list exactly the codes that onHandleEvent branches on.
		return intArrayOf(
			ResponseEventCode.LOGIN.code,
			ResponseEventCode.LOGOUT.code,
			ResponseEventCode.RESET_PASSWORD.code,
			ResponseEventCode.LOGIN_FINGERPRINT.code
		)
	}

	private fun setFingerPrintVisibility(available: Boolean) {
		binding.dividerFingerprint.visibility = if (available) View.VISIBLE  else View.GONE
		binding.settingFingerprint.visibility = if (available) View.VISIBLE else View.GONE
		// The checked state is updated even when the row is hidden.
		binding.fingerprintCheckbox.setChecked(UserPreference.isFingerprintEnabled())
	}

	private fun setDeveloperMode(enable: Boolean) {
		binding.developerCheckbox.isChecked = enable
		UserPreference.setDeveloperMode(enable)
		// The WebView debugging flag is static, so it applies to every WebView in the process, not
		// only this screen.
		WebView.setWebContentsDebuggingEnabled(enable)
		binding.developerContainer.visibility = if (enable) View.VISIBLE else View.GONE
	}

	override fun onSnsLoginSuccess(result: SnsResult<*>) {
		// Runs after a provider login and links that account on the server. Only data.status
		// "fail" counts as failure; a null response or null data goes to the success branch.
		PostLinkSnsApi(result).setOnResponseListener(object : OnResponseListener<LinkSnsResponse?> {
			override fun onResponse(response: LinkSnsResponse?) {
				if (response!=null&& response.data != null && response.data.status == "fail") {
					val msg: String? = response.data.message
					val code: Int = response.data.code
					showFailedMessage(code, msg)
				} else {
					val msg: String = getString(
						R.string.sns_connect_success_msg,
						Type.create(result.type).typeKr
					)
					TmonApp.toastText(msg, Toast.LENGTH_SHORT)
					checkSnsLink()
				}
			}

			override fun onErrorResponse(error: VolleyError) {
				// The code stays 0 unless the error is a TmonVolleyError. The parsed message is
				// used first, with error.message as the fallback.
				var code = 0
				if (error is TmonVolleyError) {
					code = error.errorCode
				}
				val msg = VolleyErrorManager.parseExceptionMessage(error)
				showFailedMessage(code, if (msg != null) msg else error.message)
			}
		}).send(this)
	}

	override fun onSnsLoginFailed(failedMsg: String) {
		Toast.makeText(this, failedMsg, Toast.LENGTH_LONG).show()
		checkSnsLink()
	}

	override fun onSnsLogoutSuccess(type: AbsSnsData.Type) {
		val msg = getString(R.string.sns_logout_success_msg, type.typeKr)
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
		checkSnsLink()
	}

	override fun onSnsLogoutFailed(failedMsg: String) {
		Toast.makeText(this, failedMsg, Toast.LENGTH_LONG).show()
		checkSnsLink()
	}

	private fun showFailedMessage(code: Int, msg: String?) {
		TmonApp.toastText(msg, Toast.LENGTH_SHORT)
		// Code 203 closes the screen; any other code fetches the links again so the switches match
		// the server.
		if (code == 203) {
			if (!isFinishing) {
				finish()
			}
		} else {
			checkSnsLink()
		}
	}

	/**
	 * When logged in, fetches the link list and binds four switches; each one is checked only if
	 * its provider field in snsUserLink is non-null.
	 */
	private fun checkSnsLink() {
		if (UserPreference.isLogined()) {
			binding.containerSocialLogin.visibility = View.VISIBLE
			val getSnsLink: Api<SnsListResponse?> = PostGetSnsLinkApi()
			getSnsLink.setOnResponseListener(object : OnResponseListener<SnsListResponse?> {
				override fun onResponse(response: SnsListResponse?) {
					// Listeners are removed before setChecked, so a programmatic check cannot
					// start an SnsManager flow; setupSnsCheckbox then attaches new ones.
					clearSnsCheckListeners()

					if (response != null && response.snsUserLink != null) {

						snsUserLink = response.snsUserLink

						setupSnsCheckbox(binding.checkboxFacebook, Type.FACEBOOK, response.snsUserLink.facebook != null)
						setupSnsCheckbox(binding.checkboxKakao, Type.KAKAO, response.snsUserLink.kakao != null)
						setupSnsCheckbox(binding.checkboxNaver, Type.NAVER, response.snsUserLink.naver != null)
						setupSnsCheckbox(binding.checkboxPayco, Type.PAYCO, response.snsUserLink.payco != null)

					} else {
						snsUserLink = null
						setupSnsCheckbox(binding.checkboxFacebook, Type.FACEBOOK, false)
						setupSnsCheckbox(binding.checkboxKakao, Type.KAKAO, false)
						setupSnsCheckbox(binding.checkboxNaver, Type.NAVER, false)
						setupSnsCheckbox(binding.checkboxPayco, Type.PAYCO, false)

					}
				}

				override fun onErrorResponse(error: VolleyError) {
					snsUserLink = null
					if (Log.DEBUG) {
						Log.e(error.message)
					}
					// Only error code 103 shows a toast and closes the screen; other errors leave
					// the switches in their current state.
					if (error is TmonVolleyError) {
						if (error.errorCode == 103) {
							Toast.makeText(this@PreferenceActivity, error.message, Toast.LENGTH_SHORT).show()
							if (!isFinishing) {
								finish()
							}
						}
					}
				}
			})
			getSnsLink.send(this)
		} else {
			snsUserLink = null
			binding.containerSocialLogin.visibility = View.GONE
		}
	}

	private fun clearSnsCheckListeners() {
		binding.checkboxFacebook.setOnCheckedChangeListener(null)
		binding.checkboxKakao.setOnCheckedChangeListener(null)
		binding.checkboxNaver.setOnCheckedChangeListener(null)
		binding.checkboxPayco.setOnCheckedChangeListener(null)
	}

	/**
	 * The listener captures isLogined at bind time. Toggling a linked switch (true) builds the
	 * manager with false, and toggling an unlinked one builds it with true. The switch keeps its
	 * new position until a callback runs checkSnsLink and binds it again.
	 */
	private fun setupSnsCheckbox(cbSns: SwitchiOSStyleView, type: AbsSnsData.Type, isLogined: Boolean) {
		cbSns.setChecked(isLogined)
		cbSns.setOnCheckedChangeListener { buttonView, _ ->
			SnsManager.Builder(this, type, !isLogined, snsUserLink).run {
				mSnsManager = this
				start(this@PreferenceActivity)
			}
			buttonView.setSelected(isLogined)
		}
		AccessibilityHelper.update(this, cbSns)
	}

	/**
	 * Taps on the version label; it lives only as long as this activity instance.
	 */
	private var count: Int = 0
	/**
	 * Most recent cache dialog, dismissed before another is built.
	 */
	private var cacheDeleteDialog: Dialog? = null

	private fun updateCacheSize() {
		val cacheDir = TmonApp.getApp().applicationContext.cacheDir
		val cacheSize = calculateDirSize(cacheDir)
		// MB 단위로 변환
		val unit = DataUnitUtils.DataUnits.MB
		// cacheSize is in bytes; DataUnitUtils converts it to MB before the suffix is added.
		val convertedSize = DataUnitUtils.convertUnit(DataUnitUtils.DataUnits.B, unit, cacheSize);
		binding.cacheManagermentSize.setText("${convertedSize}MB")
	}

	private fun calculateDirSize(dir: File): Long {
		// walkBottomUp visits the directory itself and every descendant, and the length() of each
		// entry is summed.
		return dir.walkBottomUp().fold(0L) { size, file -> size + file.length() }
	}

	/**
	 * The three deletions run on the calling thread before the background task starts; the
	 * dialog's confirm button then re-reads the size.
	 */
	private fun clearAllCache() {

		clearCacheFiles()
		deleteCodeCache()
		clearWebViewData()

		runCacheCleanupTask()
		showCacheDeleteDialog()
	}

	private fun clearCacheFiles() {
		// listFiles() returns null if the directory cannot be listed, and then nothing runs. Only
		// the contents are removed; cacheDir itself stays.
		TmonApp.getApp().applicationContext.cacheDir.listFiles()?.forEach{ file ->
			deleteFileTree(file)
		}
	}

	private fun deleteCodeCache() {
		val codeCacheDir = TmonApp.getApp().applicationContext.codeCacheDir
		// Unlike clearCacheFiles, this removes codeCacheDir itself along with its contents; the
		// Boolean result is ignored.
		codeCacheDir.deleteRecursively()
	}

	private fun clearWebViewData() {
		// A temporary WebView exists only to call clearCache(true), which also removes disk files;
		// it is destroyed at the end.
		val webView = WebView(TmonApp.getApp().applicationContext)
		webView.clearCache(true) // 캐시 삭제
		// deleteDatabase returns false when the named database does not exist, so a missing file
		// is not an error here.
		TmonApp.getApp().applicationContext.deleteDatabase("webview.db")
		TmonApp.getApp().applicationContext.deleteDatabase("webviewCache.db")
		webView.destroy()
	}

	private fun deleteFileTree(file: File) {
		// Entries are visited deepest first, so files go before the directories that hold them.
		file.walkBottomUp().forEach {
			it.deleteRecursively()
		}
	}

	private fun runCacheCleanupTask() {
		// The scope is not tied to the activity, so the task keeps running after the screen
		// finishes.
		CoroutineScope(Dispatchers.IO).launch {
			CacheCleanupTask()
		}
	}



	private fun showCacheDeleteDialog() {
		// Dismisses any dialog still showing so only one is visible at a time.
		if(cacheDeleteDialog!=null){
			if(cacheDeleteDialog!!.isShowing){
				cacheDeleteDialog!!.dismiss()
			}
		}
		val dialogView = LayoutInflater.from(this).inflate(R.layout.cache_management_delete_popup_layout, null, false)

		val btn: View = dialogView.findViewById<View>(R.id.btn_confirm)
		// The dialog cannot be cancelled, so this button is the only way to close it, and it
		// refreshes the shown size.
		btn.setOnClickListener {
			if(cacheDeleteDialog!=null){
				if(cacheDeleteDialog!!.isShowing){
					cacheDeleteDialog!!.dismiss()
				}
			}
			updateCacheSize()
		}


		val alertDialog = AlertDialog.Builder(this)
			.setView(dialogView)
			.setCancelable(false)
			.create()
		cacheDeleteDialog = alertDialog
		// A transparent window background means only the inflated layout is drawn.
		alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
		alertDialog.show()


	}

	companion object {
		/**
		 * Key read in onActivityResult; a true value triggers checkSnsLink.
		 */
		const val EXTRA_REFRESH_SNS_CHECKBOX = "refresh_sns_checkbox"
	}

	private fun getVersion() {
		// Both labels start with the installed version, so if the request fails, "new" shows the
		// same value.
		binding.currentVersionTextview.text = Tmon.version
		binding.newVersionTextview.text = Tmon.version
		val api: Api<News?> = PostNewsApi()
		api.setOnResponseListener(object : OnResponseListener<News?> {

			// Kept on the listener so goMarket can read what onResponse stored.
			var version: Version? = null
			override fun onErrorResponse(volleyError: VolleyError) {
				val response = volleyError.networkResponse
				val statusCode = response?.statusCode ?: -1
				if (Log.DEBUG) {
					Log.e(TAG, "[onError] Code: $statusCode, Message: ${volleyError.message}")
				}
				// Any failure, including a null News, opens the home data error page.
				UIUtils.openHomeDataErrorPage(this@PreferenceActivity)
			}

			override fun onResponse(news: News?) {
				if (news != null) {
					// This local shadows the field; this.version below refers to the listener's
					// field.
					val version = Tmon.version
					this.version = news.new_version

					this.version?.let {
						if(TextUtils.isEmpty(it.version).not()) {
							binding.newVersionTextview.text = it.version
						}
					}

					// Example: installed "1.0" and server "1.1" show the download button. Nothing
					// here hides it again, even on later onResume calls.
					this.version?.version?.let {
						if (it != version) {
							binding.btnDownloadNewVersion.visibility = View.VISIBLE
							binding.btnDownloadNewVersion.setOnClickListener { goMarket() }
						}
					}

				} else {
					onErrorResponse(VolleyError("Response is null"))
				}
			}

			// Reached only from the button, which is wired after version and its version string
			// were seen non-null.
			fun goMarket() {
				Store.getStore(version!!.market).goMarket(ApiManager.getInstance().context, version!!, version!!.market)
			}
		})
		api.send(this)
	}




}
