package com.veltevik.share.action

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.story.StoryApiClient
import com.kakao.sdk.story.model.Story
import com.kakao.sdk.story.model.StoryPostResult
import com.kakao.sdk.user.UserApiClient
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.login.activity.KaKaoLoginActivity
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.BitmapUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

class KakaoStoryShareAction(
    val context: Context?,
    val params: Parameters?
) : ShareAction {

    /**
     * Resizing runs on the computation scheduler, writing the file on the io scheduler, and the
     * Kakao upload starts on the main thread. When KakaoStory is missing, the user sees a toast
     * and the caller gets an already-failed Completable, so nothing is resized or written.
     */
    override fun share(): Completable? {
        return if (isKakaoStoryInstalled()) {
            resizeImage(params?.image)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap { bitmap ->
                    saveImageToFile(bitmap)
                }.observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { imageFile ->
                    shareToKakaoStory(imageFile)
                }
        } else {
            TmonApp.toastText(context?.getString(R.string.share_toast_kakaostory_no_install), 1)
            Completable.error(Exception("KakaoStory not installed"))
        }
    }

    /**
     * Looks for any activity that accepts ACTION_SEND with a storylink posting URI. A match counts
     * as KakaoStory being installed.
     */
    fun isKakaoStoryInstalled(): Boolean {
        val uri = Uri.parse("storylink://posting")
        val intent = Intent(Intent.ACTION_SEND, uri)
        return !ListUtils.isEmpty(context?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))
    }

    /**
     * The resize is deferred until subscription. share() subscribes it on the computation
     * scheduler, so the bitmap work stays off the main thread.
     */
    fun resizeImage(bitmap: Bitmap?) = Single.fromCallable {
        BitmapUtils.resize(bitmap, 720.0f)
    }

    /**
     * Every call writes to the same file name in the public Pictures directory, so a new share
     * overwrites the previous temporary image. If the bitmap is null, compress is skipped but the
     * stream has already created the file, so an empty file is returned.
     */
    fun saveImageToFile(bitmap: Bitmap?): Single<File> {
        return Single.fromCallable {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .path + File.separator + "tmp_upload.jpg"
            val tmpImageFile = File(path)
            // Using `use` closes the stream even if compress throws. The file is then fully
            // written before it is handed on for upload.
            FileOutputStream(tmpImageFile).use { out ->
                bitmap?.compress(
                    Bitmap.CompressFormat.JPEG,
                    80,
                    out
                )
            }
            return@fromCallable tmpImageFile
        }
    }

    /**
     * There are three outcomes. The Maybe emits the file after a successful post, completes empty
     * when the token is invalid, and errors in every other failure case. Deletion of the file on
     * success or error is started as a separate io-scheduler Completable and not awaited. The
     * result is then mapped to a Completable, so both success and the empty case reach the caller
     * as completion.
     */
    fun shareToKakaoStory(imageFile: File?): Completable {
        return Maybe.create<File> { emitter ->
            if (imageFile == null) {
                TmonApp.toastText(context?.getString(R.string.share_toast_kakaostory_fail), 1)
                emitter.tryOnError(Exception("imageFile is null"))
            } else {
                // Posting has two steps: the file is uploaded first, and the image paths returned
                // by the upload are what postPhoto publishes.
                StoryApiClient.instance.upload(listOf(imageFile)) { images, error ->
                    if (error != null) {
                        if (error is ApiError && context != null) {
                            when (error.reason) {
                                // Invalid token: hand the share data over to the Kakao login screen
                                ApiErrorCause.InvalidToken -> {
                                    // The file and share data go to the login screen along with a
                                    // true flag. This branch completes empty, so neither the
                                    // success hook nor the error hook runs and the file is not
                                    // deleted, which leaves it there for the login flow.
                                    KaKaoLoginActivity.startKakaoLogin(
                                        context,
                                        imageFile,
                                        params?.text,
                                        params?.androidAppLink,
                                        params?.iosAppLink,
                                        params?.marketParams,
                                        "share_ks_photo",
                                        true
                                    )
                                    // Completing instead of erroring means the caller treats the
                                    // hand-off to login as a finished share, with no failure
                                    // reported.
                                    emitter.onComplete()
                                }

                                ApiErrorCause.NotRegisteredUser -> {
                                    TmonApp.toastText(context.getString(R.string.share_toast_kakaostory_not_signed_up), 1)
                                    // The logout runs in the background and its error is only
                                    // logged in debug builds. The share fails right away without
                                    // waiting for the logout.
                                    UserApiClient.instance.logout { error ->
                                        if (error != null) {
                                            if (Log.DEBUG) Log.e("error : $error")
                                        }
                                    }
                                    emitter.tryOnError(Exception("KakaoStory: not signed up"))
                                }

                                ApiErrorCause.NotStoryUser -> {
                                    TmonApp.toastText(context.getString(R.string.share_toast_kakaostory_not_user), 1)
                                    UserApiClient.instance.logout { error ->
                                        if (error != null) {
                                            if (Log.DEBUG) Log.e("error : $error")
                                        }
                                    }
                                    emitter.tryOnError(Exception("KakaoStory: not user"))
                                }

                                else -> {
                                    TmonApp.toastText(context.getString(R.string.share_toast_kakaostory_fail), 1)
                                    emitter.tryOnError(error)
                                }
                            }

                        } else {
                            // Reached for errors that are not ApiError, or when context is null,
                            // which the when branches above need for getString.
                            TmonApp.toastText(context?.getString(R.string.share_toast_kakaostory_fail), 1)
                            emitter.tryOnError(error)
                        }
                    } else if (images != null) {
                        // A missing text becomes an empty string, and the post is always public.
                        StoryApiClient.instance.postPhoto(
                            images,
                            params?.text ?: "",
                            Story.Permission.PUBLIC,
                            true,
                            params?.androidAppLink,
                            params?.iosAppLink,
                            params?.marketParams,
                            params?.marketParams
                        ) { _: StoryPostResult?, error: Throwable? ->
                            if (error != null) {
                                TmonApp.toastText(context?.getString(R.string.share_toast_kakaostory_fail), 1)
                                emitter.tryOnError(error)
                            } else {
                                TmonApp.toastText(context?.getString(R.string.share_toast_kakaostory_share_success), 1)
                                // Emitting the file is what triggers its deletion through
                                // doOnSuccess.
                                emitter.onSuccess(imageFile)
                            }
                        }
                    }
                }
            }
        }.doOnError { Completable.fromCallable { imageFile?.delete() }.subscribeOn(Schedulers.io()).subscribe() }
        .doOnSuccess { file -> Completable.fromCallable { file.delete() }.subscribeOn(Schedulers.io()).subscribe() }.flatMapCompletable { Completable.complete() }
    }

    /**
     * Every field is non-null here. However, the action holds Parameters as nullable, so each
     * access above goes through safe calls.
     */
    data class Parameters(
        val image: Bitmap,
        val text: String,
        val androidAppLink: HashMap<String, String>,
        val iosAppLink: HashMap<String, String>,
        val marketParams: HashMap<String, String>
    )
}
