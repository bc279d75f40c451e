/*
 * Runs a Kakao login screen whose only job is to post a link or a photo to Kakao Story.
 * startKakaoLogin packs the task type, text, parameter maps and share target into intent extras.
 * onCreate unpacks them, finishes at once when no task type arrived, and wires two buttons to the
 * KakaoTalk and Kakao account logins. Both logins share one callback that, once it has a token,
 * posts according to the task type and reports the outcome by toast. finish is overridden so that
 * a photo marked for removal is deleted on an IO thread when the screen closes.
 */
package com.veltevik.login.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.story.model.StoryPostResult
import com.kakao.sdk.user.UserApiClient
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.activity.TmonActivity
import com.veltevik.share.type.KakaoStoryShare
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.JvmStatic

class KaKaoLoginActivity : TmonActivity() {
    /**
     * When this is null or empty, onCreate finishes immediately. It must equal one of the two TASK
     * constants for anything to be posted.
     */
    var taskType: String? = ""
    private var shareUrl: String = ""
    var shareContents: String = ""
    lateinit var adExParam: HashMap<String, String>
    lateinit var iosExParam: HashMap<String, String>
    lateinit var marketParam: HashMap<String, String>
    /**
     * Assigned only when the intent carries a share_photo extra, and read only on the photo-task
     * paths.
     */
    lateinit var shareImage: File
    /**
     * When this is true and the task is the photo share, finish deletes shareImage.
     */
    private var removeFile: Boolean = false

    companion object {
        const val TASK_SHARE_LINK_KAKAO_STORY = "share_ks_link"
        const val TASK_SHARE_PHOTO_KAKAO_STORY = "share_ks_photo"

        /**
         * Java callers must pass removeFile explicitly, because no overloads are generated for the
         * Kotlin default.
         */
        @JvmStatic
        fun startKakaoLogin( context : Context,
                             shareTarget: Any?,
                             shareContents: String?,
                             androidParam: HashMap<*, *>?,
                             iosParam: HashMap<*, *>?,
                             marketParam: HashMap<*, *>?,
                             taskType: String?,
                             removeFile: Boolean = false ) {

            val intent = Intent(context, KaKaoLoginActivity::class.java)

            intent.run {
                putExtra("type_task", taskType)
                putExtra("share_contents", shareContents)
                putExtra("ad_ex_param", androidParam)
                putExtra("ios_ex_param", iosParam)
                putExtra("market_param", marketParam)

                // A String target becomes share_url and a File becomes share_photo; any other
                // type, including null, adds neither extra.
                when (shareTarget) {
                    is String -> putExtra("share_url", shareTarget)
                    is File -> putExtra("share_photo", shareTarget)
                }

                putExtra("remove_file", removeFile)
            }

            // A missing activity is swallowed here; its stack trace is printed only in debug
            // builds.
            try {
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                if (Tmon.DEBUG) {
                    anfe.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.kakao_login_activity)

        // The extra keys read here must match the ones written by startKakaoLogin.
        intent.let {
            adExParam = it.getSerializableExtra("ad_ex_param") as HashMap<String, String>
            iosExParam = it.getSerializableExtra("ios_ex_param") as HashMap<String, String>
            marketParam = it.getSerializableExtra("market_param") as HashMap<String, String>

            taskType = it.getStringExtra("type_task")
            // A missing share_contents extra falls back to an empty string.
            shareContents = it.getStringExtra("share_contents") ?: ""
            removeFile = it.getBooleanExtra("remove_file", false)

            if (it.hasExtra("share_url")) {
                shareUrl = it.getStringExtra("share_url") ?: ""
            }

            if (it.hasExtra("share_photo")) {
                shareImage = it.getSerializableExtra("share_photo") as File
            }
        }

        // Finishing here also runs the overridden finish, which deletes nothing because the task
        // type is not the photo one.
        if (TextUtils.isEmpty(taskType)) {
            finish()
            return
        }



        // Both login buttons pass this same callback. An error is checked before a token, and if
        // both are null nothing happens.
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            when {
                error != null -> {
                    Log.e(error)
                    TmonApp.toastText(getString(R.string.kakao_login_failed), Toast.LENGTH_LONG)
                    this@KaKaoLoginActivity.finish()
                }
                token != null -> {
                    // Handles the Kakao Story post result. API errors for an unregistered user or
                    // a non-Story user show a specific toast and log the user out. Any other error
                    // shows a generic failure toast, and every error case then finishes the
                    // activity.
                    val storyPostCallback: (StoryPostResult?, Throwable?) -> Unit = { result: StoryPostResult?, error: Throwable? ->
                        when {
                            error != null -> {
                                when {
                                    (error is ApiError) -> {
                                        when {
                                            (error.reason == ApiErrorCause.NotRegisteredUser) -> {
                                                TmonApp.toastText(getString(R.string.share_toast_kakaostory_not_signed_up), Toast.LENGTH_LONG)
                                                UserApiClient.instance.logout(NotRegisteredUserLogoutCallback)
                                            }
                                            (error.reason == ApiErrorCause.NotStoryUser) -> {
                                                TmonApp.toastText(getString(R.string.share_toast_kakaostory_not_user), Toast.LENGTH_LONG)
                                                UserApiClient.instance.logout(NotStoryUserLogoutCallback)
                                            }
                                            else -> {
                                                TmonApp.toastText(getString(R.string.share_toast_kakaostory_fail), Toast.LENGTH_LONG)
                                            }
                                        }
                                    }
                                    else -> {
                                        TmonApp.toastText(getString(R.string.share_toast_kakaostory_fail), Toast.LENGTH_LONG)
                                    }
                                }

                                this@KaKaoLoginActivity.finish()
                            }
                            // If neither an error nor a result is set, no branch runs and the
                            // activity stays open.
                            result != null -> {
                                TmonApp.toastText(getString(R.string.share_toast_kakaostory_share_success), Toast.LENGTH_LONG)
                                this@KaKaoLoginActivity.finish()
                            }
                        }
                    }

                    // For example, taskType share_ks_link posts shareUrl as a link and
                    // share_ks_photo posts shareImage. Any other value finishes without posting.
                    when (taskType) {
                        TASK_SHARE_LINK_KAKAO_STORY -> {
                            try {
                                KakaoStoryShare.requestPostLink(shareUrl, shareContents, adExParam, iosExParam, marketParam, storyPostCallback)
                            } catch (error: KakaoSdkError) {
                                error.printStackTrace()
                                this@KaKaoLoginActivity.finish()
                            }
                        }

                        TASK_SHARE_PHOTO_KAKAO_STORY -> {
                            try {
                                KakaoStoryShare.requestPostPhoto(shareImage, shareContents, adExParam, iosExParam, marketParam, storyPostCallback)
                            } catch (error: KakaoSdkError) {
                                error.printStackTrace()
                                this@KaKaoLoginActivity.finish()
                            }
                        }

                        else -> this@KaKaoLoginActivity.finish()
                    }
                }
            }
        }
        // An anonymous function taking a View converts to View.OnClickListener in
        // setOnClickListener; the view argument is unused.
        val onLoginWithKakaoTalk = fun(view: View) {
            UserApiClient.instance.loginWithKakaoTalk(this@KaKaoLoginActivity, callback = callback)
        }
        val onLoginWithKakaoAccount = fun(view: View) {
            UserApiClient.instance.loginWithKakaoAccount(this@KaKaoLoginActivity, callback = callback)
        }

        findViewById<View>(R.id.login_with_kakaotalk).setOnClickListener(onLoginWithKakaoTalk)
        findViewById<View>(R.id.login_with_kakao_account).setOnClickListener(onLoginWithKakaoAccount)
    }

    /**
     * The success and failure paths above all end by calling finish, so this cleanup runs as the
     * screen closes whether or not posting succeeded.
     */
    override fun finish() {
        super.finish()

        if (taskType == TASK_SHARE_PHOTO_KAKAO_STORY && removeFile == true) {
            // The deletion runs on the IO scheduler so it does not block the UI thread, and the
            // boolean that delete returns is ignored.
            Completable
                    .fromCallable {
                        shareImage.delete()
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }
    }
}
