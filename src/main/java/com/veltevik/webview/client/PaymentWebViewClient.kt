/*
 * Sends payment and authentication URLs out of the WebView to external apps, and opens the market
 * page for an app that cannot be launched. shouldOverrideUrlLoading screens each URL against a
 * fixed list of substrings and prefixes. URLs that match none are passed to the base client's
 * routing. A matching URL is parsed into an Intent and sent by prefix to the intent, paypin or
 * generic path. On failure the fallback is resolvePackage, which checks the intent's package first
 * and then the schemePackages table, followed by openMarket.
 */
package com.veltevik.webview.client

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.webkit.WebView

import java.net.URISyntaxException
import java.util.HashMap

/**
 * 결제 웹뷰에서 외부 결제/인증 앱 scheme 을 처리하는 WebViewClient
 */

open class PaymentWebViewClient(val activity:Activity) : DefaultUrlLoadingWebViewClient(activity) {
    val tag:String = com.veltevik.util.Log.makeTag(this)
    /**
     * Maps a URL scheme to the package offered in the market when an intent with that data scheme
     * cannot be launched.
     */
    val schemePackages:HashMap<String,String> = HashMap<String,String>()

    init{
        schemePackages.put("kakaotalk", "com.kakao.talk")
    }
    fun resolvePackage(intent:Intent?):String?{
        val packName:String? = intent?.getPackage()
        val data:Uri? = intent?.getData()

        if (!TextUtils.isEmpty(packName)) {
            return packName
        }
        if (data != null) {
            if (TextUtils.isEmpty(data.getScheme())) {
                return null
            }
            val scheme:String? = data.getScheme()
            if (schemePackages.containsKey(scheme)) {
                return schemePackages.get(data.getScheme())
            }
        }
        return null
    }

    fun openMarket(packn:String?){
        if(packn ==null){
            return
        }
        val marketData:Uri = Uri.parse("market://details?id=$packn")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketData)
        activity.startActivity(marketIntent)
    }

    /**
     * A null package falls back to one fixed package instead of doing nothing, as openMarket
     * would.
     */
    fun openMarketOrDefault(packn:String?){
        if(packn == null){
            openMarket("com.kbcard.kbkookmincard")
        }else{
            openMarket(packn)
        }
    }

    fun openUri(dataString:String?){
        if(dataString == null){
            return
        }
        // ActivityNotFoundException is not caught here; each caller chooses its own fallback.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dataString)))
    }

    /**
     * paypin 지원을 위해 Browsable Intnet 로 열 필요성이 있는 id
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun openPaypin(url:String?):Boolean{
        // Throws NameNotFoundException when the package is not installed; the caller catches it
        // and shows the registration page.
        activity.getPackageManager().getPackageInfo("com.skp.android.paypin", PackageManager.GET_ACTIVITIES)
        val browser:Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browser.addCategory(Intent.CATEGORY_BROWSABLE)
        browser.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName())
        try{
            activity.startActivityForResult(browser, 19)
            return true
        }catch (e:ActivityNotFoundException){
            e.printStackTrace()
        }
        return false
    }

    fun openIntentUrl(url:String?, intent:Intent){
        // Setting data and package on the intent does not change what openUri launches. It only
        // gives resolvePackage a package for the market fallback.
        if(url!=null && url!!.startsWith("ispmobile://")){
            intent.setData(Uri.parse(url))
            intent.setPackage("kvp.jjy.MispAndroid320")
        }
        try{
            openUri(url)
        }catch (e:ActivityNotFoundException){
            openMarket(resolvePackage(intent))
        }
    }

    /**
     * KBCard Acp 앱기능 핸들링
     */
    fun handleKbAcp(url:String?, intent:Intent):Boolean{
        if(url != null && url!!.contains("kb-acp")){
            // The package is read before it is cleared below, so the failure path can still offer
            // it in the market.
            val packName:String? = intent.getPackage()
            try{
                intent.setData(Uri.parse("kb-acp://pay?srCode=" + Uri.parse(url).getQueryParameter("srCode") + "&kb-acp://"))
                intent.setPackage(null)
                openUri(intent.getDataString())
                return true
            }catch (e:Exception){
                // Any failure leads to the market page, and the URL still counts as handled.
                openMarketOrDefault(packName)
                return true
            }
        }
        return false
    }


    override fun shouldOverrideUrlLoading(view:WebView?, url:String?):Boolean{
        if(com.veltevik.util.Log.DEBUG){
            com.veltevik.util.Log.w("SampleWebView[shouldOverrideUrlLoading] " + url)
        }

        if(TextUtils.isEmpty(url)){
            if(com.veltevik.util.Log.DEBUG){
                com.veltevik.util.Log.w("SampleWebView[shouldOverrideUrlLoading] Scheme 없음.")
            }
            // An empty URL is handed to the base client's routing.
            return super.shouldOverrideUrlLoading(view, url)
        }
        else if((url != null) && (url!!.contains("http://market.android.com")
                        || url!!.startsWith("intent")
                        || url!!.contains("vguard")
                        || url!!.contains("droidxantivirus")
                        || url!!.contains("smhyundaiansimclick://")
                        || url!!.contains("smshinhanansimclick://")
                        || url!!.contains("smshinhancardusim://")
                        || url!!.contains("smartwall://")
                        || url!!.contains("appfree://")
                        || url!!.contains("market://")
                        || url!!.contains("kakaotalk://")
                        || url!!.contains("ispmobile://")
                        || url!!.contains("v3mobile")
                        || url!!.endsWith(".apk")
                        || url!!.contains("ansimclick") // ansimclick 이 포함될 경우
                        || url!!.contains("http://m.ahnlab.com/kr/site/download")
                        || url!!.startsWith("ispmobile://")
                        || url!!.startsWith("paypin")
                        )){
            if(com.veltevik.util.Log.DEBUG){
                com.veltevik.util.Log.w("SampleWebView[shouldOverrideUrlLoading] Scheme 있음.")
            }

            try{
                var intent:Intent
                try{
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if(com.veltevik.util.Log.DEBUG){
                        com.veltevik.util.Log.print(tag, intent)
                    }
                }catch(e:URISyntaxException){
                    if(com.veltevik.util.Log.DEBUG){
                        com.veltevik.util.Log.e("Bad URI " + url + ":" + e.message)
                    }
                    // An unparseable URL is returned to the WebView to load as is.
                    return false
                }

                // Intent URLs are tested first, so one that also starts with paypin never reaches
                // the paypin branch.
                if(url!!.startsWith("intent")){
                    if(handleKbAcp(url, intent)){
                        return true
                    }

                    try{
                        openUri(intent.getDataString())
                        return true
                    }catch (e:ActivityNotFoundException){
                        // With no package to offer, the exception is rethrown. The outer catch
                        // logs it and the method returns false.
                        openMarket(intent.getPackage() ?: throw e)
                        return true
                    }

                }else if(url!!.startsWith("paypin")) {
                    try{
                        return openPaypin(url)
                    }catch (e:PackageManager.NameNotFoundException){
                        view?.loadUrl("http://www.paypin.co.kr/spayweb/jsp/paypinweb/registration.jsp")
                        return true
                    }
                }

                // Every other matched URL, including ispmobile, market and .apk links, is opened
                // as a plain VIEW of the URL string.
                openIntentUrl(url, intent)
                return true
            }catch (e:ActivityNotFoundException){
                if(com.veltevik.util.Log.DEBUG){
                    com.veltevik.util.Log.e(e.message)
                }
                e.printStackTrace()
            }
        }else{
            return super.shouldOverrideUrlLoading(view, url)
        }

        return false
    }
}
