/*
 * When share() is called it checks the context, the parameters and whether KakaoTalk can take
 * links, and fails at once if any is missing. Once subscribed, the returned Completable writes the
 * bitmap as a JPEG to a fixed cache file on the IO scheduler, uploads that file, builds the feed
 * from the uploaded image URL and starts the link's intent. Both the upload and the link callbacks
 * call fail() before passing the error on. imageFile() is the one path shared by the writer and
 * the uploader.
 */
package com.veltevik.share.action

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.veltevik.R
import com.veltevik.TmonApp
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat

/**
 * Shares a screenshot to KakaoTalk: the picture is uploaded, then a feed message with the title,
 * the link and one button opening the app (launchParams, videoParams) is sent; a deal's message
 * also tells its price and discount.
 */
class KakaoTalkShareAction(val context: Context?, val params: Parameters?) : ShareAction {

    /**
     * Fields both message kinds carry; buildTemplate reads nothing else unless the object is
     * CommerceParameters.
     */
    sealed class Parameters(
        val image: Bitmap?,
        val buttonName: String,
        val title: String,
        val link: String?,
        val launchParams: Map<String, String>,
        val videoParams: Map<String, String>
    )

    class FeedParameters(
        image: Bitmap?, buttonName: String, title: String, link: String?,
        launchParams: Map<String, String>, videoParams: Map<String, String>
    ) : Parameters(image, buttonName, title, link, launchParams, videoParams)

    /**
     * Prices are whole numbers that buildTemplate formats with the locale's digit grouping; a
     * discount above zero picks the discount text.
     */
    class CommerceParameters(
        image: Bitmap?, buttonName: String, title: String, link: String?,
        val originalPrice: Long, val price: Long, val discount: Int,
        launchParams: Map<String, String>, videoParams: Map<String, String>
    ) : Parameters(image, buttonName, title, link, launchParams, videoParams)

    override fun share(): Completable? {
        /**
         * These errors are returned before any subscribe, so nothing is written or uploaded.
         */
        val context = context ?: return Completable.error(Exception("no context"))
        val params = params ?: return Completable.error(Exception("no parameters"))
        /**
         * The toast shows right away at the call, not when the Completable is subscribed.
         */
        if (!LinkClient.instance.isKakaoLinkAvailable(context)) {
            TmonApp.toastText(context.getString(R.string.share_toast_kakaotalk_no_install), Toast.LENGTH_LONG)
            return Completable.error(Exception("KakaoTalk not installed"))
        }
        /**
         * The write runs on the IO scheduler, and the upload starts only after it completes, so it
         * reads the picture just written.
         */
        return Completable.fromCallable { saveImage(context, params.image) }
            .subscribeOn(Schedulers.io())
            .andThen(Completable.create { emitter ->
                LinkClient.instance.uploadImage(context, imageFile(context)) { imageUrl, uploadError ->
                    if (uploadError != null) {
                        // tryOnError rather than onError, so an error after the subscriber has
                        // gone is dropped instead of being raised as undeliverable.
                        fail(context)
                        emitter.tryOnError(uploadError)
                        return@uploadImage
                    }
                    LinkClient.instance.defaultTemplate(context, buildTemplate(context, params, imageUrl), null) { linkResult, error ->
                        if (error != null || linkResult == null) {
                            fail(context)
                            emitter.tryOnError(error ?: Exception("no link"))
                        } else {
                            // The Completable completes as soon as the activity is started.
                            context.startActivity(linkResult.intent)
                            emitter.onComplete()
                        }
                    }
                }
            })
    }

    /**
     * One fixed name, so each share overwrites the previous picture.
     */
    private fun imageFile(context: Context) = File(context.cacheDir, "kakaotalk_share.jpg")

    private fun saveImage(context: Context, image: Bitmap?) {
        // With a null image the file is still created or truncated but left empty, since compress
        // is never called; 80 is the JPEG quality out of 100.
        FileOutputStream(imageFile(context)).use { image?.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }

    private fun fail(context: Context) {
        // The KakaoTalk name and the failure text are joined with no separator.
        TmonApp.toastText(context.getString(R.string.share_kakaotalk) + context.getString(R.string.share_message_fail), Toast.LENGTH_LONG)
    }

    fun buildTemplate(context: Context, params: Parameters, imageUrl: String?): FeedTemplate {
        // The content links to the share link for both its web and mobile web URLs; only the
        // button's app link also carries launchParams and videoParams.
        val webLink = Link(params.link, params.link)
        val appLink = Link(params.link, null, params.launchParams, params.videoParams)
        // Only commerce parameters get a description: discount 20, price 8000 and original price
        // 10000 fill the discount text with 20, 8,000 and 10,000 in a grouping locale, while
        // discount 0 shows just the price.
        val description = (params as? CommerceParameters)?.let {
            val format = NumberFormat.getInstance()
            if (it.discount > 0) context.getString(R.string.kakao_share_commerce_discount, it.discount, format.format(it.price), format.format(it.originalPrice))
            else context.getString(R.string.kakao_share_commerce_price, format.format(it.price))
        }
        return FeedTemplate(Content(params.title, imageUrl, webLink, description), null, listOf(Button(params.buttonName, appLink)), null)
    }
}
