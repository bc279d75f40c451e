/*
 * Decides, for each URL a WebView is about to load, whether to let the WebView load it, open
 * another screen or app, or reload it changed. shouldOverrideUrlLoading runs the checks in a fixed
 * order and returns at the first match. First come non-web schemes via handleCustomScheme, then
 * two special URL patterns, then the own-domain deal and map links, the isModal flag and the
 * external-browser marker. Last, own-domain URLs are reloaded with app parameters. The only shared
 * state is the context, which sets intent flags and which activity-specific branches run.
 */
package com.veltevik.webview.client

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

import com.veltevik.TmonApp
import com.veltevik.category.jejudodotcom.JejudodotcomActivity
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.activity.map.BranchMapActivity
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.Preferences
import com.veltevik.purchase.payment.PaymentWebViewActivity
import com.veltevik.util.TmonStringUtils
import com.veltevik.video.youtube.activity.YoutubePlayerActivity
import com.veltevik.webview.activity.CommonWebViewActivity
import com.veltevik.webview.activity.EventBrowserActivity
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * 특정 Scheme 에 대하여 WebView 로 로딩을 그냥 놔두지 않고 다른 방식으로 처리하기 위한 compomnent
 */
open class DefaultUrlLoadingWebViewClient(context: Context) : WebViewClient() {

    /**
     * Used for every startActivity call, so its runtime type (Activity or not, and which subclass)
     * changes how several branches behave.
     */
    val mContext: Context = context

    /**
     * Returns false only for http, https and javascript, so the WebView loads those. Every other
     * scheme, null included, is consumed. Unknown schemes go to Intent.parseUri; a parse or launch
     * failure there is printed and the URL is still reported as handled.
     */
    fun handleCustomScheme(scheme:String?, url:String?, uri:Uri):Boolean{
        when(scheme){
            "mailto" -> {
                val i: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))

                // Starting an activity from a non-Activity context without NEW_TASK makes
                // startActivity throw.
                if (mContext !is Activity) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                mContext.startActivity(i)
                return true
            }
            "market" -> {
                val i = Intent(Intent.ACTION_VIEW, uri)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(i)
                return true
            }
            "tel" -> {
                val i = Intent(Intent.ACTION_DIAL, uri)
                mContext.startActivity(i)
                return true
            }
            "about" ->{
                // about: URLs are swallowed, so nothing is loaded or opened.
                return true
            }
        }
        if (scheme == "http" || scheme == "https" || scheme == "javascript") {
            return false
        }

        try {
            val call: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            call.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and selector parsed from the URL means the intent resolves
            // only by implicit matching under the browsable category.
            call.setComponent(null)
            call.setSelector(null)
            mContext.startActivity(call)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri:Uri= Uri.parse(url)
        val scheme: String? = uri.scheme
        val host: String? = uri.host
        val path: String? = uri.path
        val query: String? = uri.query
        // Only the mailto, market and tel branches can throw this to the caller. The URL is then
        // consumed so the WebView does not try to load the scheme itself.
        try {
            if(handleCustomScheme(scheme, url, uri)){
                return true
            }
        }catch (e:ActivityNotFoundException){
            return true
        }

        // 제주도닷컴 실시간 정보 화면으로 이동
        if(TmonStringUtils.containsIgnoreCase(url, "jejudo.com") && TmonStringUtils.containsIgnoreCase(url, "RealTime")){
            // The current screen is replaced: the new activity gets the full URL, and an Activity
            // context is then finished.
            val intent: Intent = Intent(mContext, JejudodotcomActivity::class.java)
            intent.putExtra("url", url)
            mContext.startActivity(intent)
            if(mContext is Activity){
                mContext.finish()
            }
            return true
        }

        // youtube player 로 풀어주기
        if(host != null && path != null && host.endsWith("youtube.com") && path.startsWith("/watch")){
            val videoId:String? = uri.getQueryParameter("v")
            val videoTitle:String? = uri.getQueryParameter("_movie_title")
            // A watch URL with no v parameter opens nothing but is still consumed by the return
            // below.
            if(!TextUtils.isEmpty(videoId)){
                val intent:Intent = Intent(mContext.applicationContext, YoutubePlayerActivity::class.java)
                intent.putExtra("videoId", videoId)
                intent.putExtra("videoTitle", videoTitle)
                mContext.startActivity(intent)
                // Pauses an attached floating player that is set to play, so it does not play
                // alongside the new player.
                if(FloatingPlayerManager.getInstance(mContext).isAttached && FloatingPlayerManager.getInstance(mContext).playWhenReady){
                    FloatingPlayerManager.getInstance(mContext).playWhenReady = false
                }
            }
            return true
        }


        // 자사 도메인 URL 은 딜 이동, 지도 화면, 또는 앱 파라미터를 붙여 다시 로딩
        val ownDomain = host != null && (scheme == "http" || scheme == "https")
                && (host.endsWith(".shopping.example") || host.endsWith(".shoppingmall.example"))
        if(ownDomain){
            // Empty when the view or its current URL is null; then referPath stays empty and the
            // cart check cannot match.
            val referUrl:String = view?.url?:""
            var referPath:String? = ""
            if (!TextUtils.isEmpty(referUrl)) {
                referPath = Uri.parse(referUrl).path
            }

            val dealUrlChecker:DealUrlChecker = DealUrlChecker.newInstance(url)
            if(dealUrlChecker.isValid){
                // An event browser that is still running is closed before the deal screen opens.
                if(mContext is EventBrowserActivity && (mContext as TmonActivity).isRunning){
                    (mContext as TmonActivity).finish()
                }

                val builder:Mover.Builder = dealUrlChecker.getMoverBuilder(mContext, "web_view", referUrl, null)
                builder.setVideoParam(dealUrlChecker.videoParameter)
                // Move type 1 by default; if the referring page's path contains the cart launch
                // type string, it becomes 4.
                var type:Int = 1
                // 장바구니 화면에서 열린 경우
                if(referPath != null && referPath.contains(LaunchType.CART.type)){
                    type = 4
                }

                if(mContext is PaymentWebViewActivity){
                    builder.setShouldMoveMainAfterFinish(true)
                }

                try {
                    builder.build().move(type)
                }catch (e: Mover.MoverException){
                    // A failed move is only printed; the URL still counts as handled, so the
                    // WebView stays on its page.
                    e.printStackTrace()
                }
                return true
            }

            if(path != null && path.startsWith("/m/ticket/map")
                    && uri.getQueryParameter("lat")?.toDoubleOrNull() != null
                    && uri.getQueryParameter("lng")?.toDoubleOrNull() != null){
                // Degrees are scaled to integer millionths and truncated, e.g. lat=37.5665 gives
                // 37566500. The !! is safe because both values were parsed above.
                val lat:Int = (uri.getQueryParameter("lat")!!.toDouble() * Math.pow(10.0, 6.0)).toInt()
                val lng:Int = (uri.getQueryParameter("lng")!!.toDouble() * Math.pow(10.0, 6.0)).toInt()
                val geoIntent: Intent = Intent(mContext.applicationContext, BranchMapActivity::class.java)
                        .putExtra("com.veltevik.VENDOR_NAME", uri.getQueryParameter("name"))
                        .putExtra("com.veltevik.DEAL_TITLE", uri.getQueryParameter("addr"))
                        .putExtra("com.veltevik.LATITUDE", lat)
                        .putExtra("com.veltevik.LONGITUDE", lng)
                mContext.startActivity(geoIntent)
                return true
            }
        }

        // isModal 파라미터 처리
        try{
            // Boolean.valueOf treats a missing value as false and accepts "true" in any case.
            // getQueryParameter throws UnsupportedOperationException on opaque URIs, which the
            // catch below absorbs.
            val isModal:Boolean= java.lang.Boolean.valueOf(uri.getQueryParameter("isModal"))
            if(isModal){

                if(mContext is MyTmonWebViewActivity){
                    // 현재 화면은 갱신하지 않고, 새 웹뷰 화면으로 띄운다
                    mContext.setCanGoBack(false)
                    mContext.setForceRefresh(false)
                    mContext.setIsLoaded(true)

                    val title:String = uri.getQueryParameter("title")?: ""
                    val intent:Intent = Intent(mContext, CommonWebViewActivity::class.java)
                            .putExtra("com.veltevik.TITLE", title)
                            .putExtra("com.veltevik.WEB_URL", url)
                    mContext.startActivity(intent)
                    return true
                }

            }
        }catch (e:UnsupportedOperationException){
            // ignore
        }


        val handled:Boolean = Preferences.getAbleBrowserOpen()
        // Works only when the preference allows it. The marker is stripped before the URL is
        // handed to an external app: "x?_ableBrowserOpen=plz&a=1" becomes "x?a=1", and
        // "x?a=1&_ableBrowserOpen=plz" becomes "x?a=1".
        if (handled && !TextUtils.isEmpty(query) && query != null && query!!.contains("_ableBrowserOpen=plz")) {
            val intent:Intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url?.replace("([?&])_ableBrowserOpen=plz&".toRegex(), "\$1")
                    ?.replace("[\\?|\\&]_ableBrowserOpen=plz".toRegex(), "")))
            mContext.startActivity(intent)
            return true
        }

        // Own-domain URLs that reach this point are reloaded in the same view with the missing app
        // parameters added. Parameters already present are kept, so a reloaded URL does not gain
        // them twice.
        if(ownDomain && view != null){
            val newBuilder = uri.buildUpon()
            if(TextUtils.isEmpty(uri.getQueryParameter("view_mode"))){
                newBuilder.appendQueryParameter("view_mode", "app")
            }
            if(TextUtils.isEmpty(uri.getQueryParameter("app_os"))){
                newBuilder.appendQueryParameter("app_os", "ad")
            }
            if(TextUtils.isEmpty(uri.getQueryParameter("version"))){
                newBuilder.appendQueryParameter("version", TmonApp.version)
            }
            view.loadUrl(newBuilder.build().toString())
            return true
        }
        // Let the WebView load the URL itself.
        return false
    }

    companion object
}
