/*
 * Posts a prepared message to Twitter through twitter4j, and walks the user through OAuth PIN
 * authorization when no credentials are stored. onCreate builds the text from the intent extras.
 * If a consumer key, secret and access token are saved in Preferences, it goes straight to the
 * send dialog; otherwise it first asks for the consumer key and secret. The key dialog starts
 * AuthTask, which gets a request token and opens the authorization page, and the PIN dialog then
 * leads to the send dialog. Confirming runs SubmitTask to set the access token and, on success,
 * UpdateTask to post. All three tasks share the one lazily built client and the token fields.
 */
package com.veltevik.share.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.preferences.Preferences
import com.veltevik.util.Log
import com.veltevik.view.TmonEditText

import twitter4j.Twitter
import twitter4j.TwitterException
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import twitter4j.auth.RequestToken

class ShareTwitterActivity : TmonActivity() {
    /**
     * Built once by initTwitter and then reused by every task, so a consumer key entered after it
     * exists is never applied to it.
     */
    private var twitter: Twitter? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set by requestAuthToken and read by submitAccessToken when it trades the PIN for an access
     * token.
     */
    private var requestToken: RequestToken? = null
    /**
     * When non-null, requestAuthToken returns early and submitAccessToken applies this token
     * instead of asking for a new one.
     */
    private var accessToken: AccessToken? = null

    /**
     * The three task handles are kept only so onDestroy can cancel whichever ones are still
     * running.
     */
    var mAuthTask: AsyncTask<*, *, *>? = null
    var mSubmitTask: AsyncTask<*, *, *>? = null
    var mUpdateTask: AsyncTask<*, *, *>? = null

    private var consumerKey = ""
    private var consumerSecret = ""
    /**
     * Stays empty on the saved-credentials path, so submitAccessToken then reads the client's own
     * token instead of exchanging a PIN.
     */
    private var pinCode = ""
    private val appsUrl = Uri.parse("https://apps.twitter.com/ko")
    /**
     * Text that UpdateTask posts; UpdateTask may swap it for mSendWithNoTitle and show the send
     * dialog again.
     */
    var mSendMsg = ""
    var mSendWithNoTitle = ""

    /**
     * Runs in each task's onPreExecute on the UI thread, so the client exists before
     * doInBackground uses it.
     */
    fun initTwitter() {
        if (Log.DEBUG) Log.d("getInstance()")

        if (twitter == null) {
            twitter = TwitterFactory().instance
            // The consumer is set only when both values are present, so with an empty key the
            // client has no consumer and the later OAuth calls fail inside the tasks.
            if (consumerKey.isNotEmpty() && consumerSecret.isNotEmpty()) {
                twitter?.setOAuthConsumer(consumerKey, consumerSecret)
            }

            if (Log.DEBUG) Log.d("getInstance(): strKey: $consumerKey")
        }
    }

    /**
     * Also loads consumerKey and consumerSecret into the fields, and initTwitter later relies on
     * them on the saved path.
     */
    fun hasSavedCredentials(): Boolean {
        consumerKey = Preferences.getPreferenceTwitterConsumerKey()
        consumerSecret = Preferences.getPreferenceTwitterConsumerKeySecret()

        // Example: a saved key and secret with an empty saved token gives null from
        // loadAccessToken2, so this returns false and the key dialog is shown.
        return if (!TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret)) {
            accessToken = loadAccessToken2()
            accessToken != null
        } else {
            false
        }
    }

    fun loadAccessToken2(): AccessToken? {
        if (Log.DEBUG) Log.d("loadAccessToken()")

        var at: AccessToken? = null
        val strToken = Preferences.getPreferenceTwitterAccessToken()
        val strTokenSecret = Preferences.getPreferenceTwitterAccessTokenSecret()

        // Token strings cleared to "" by sendTweet after a 401 fail this check, which forces a new
        // authorization on the next launch.
        if (strToken != null && strToken.isNotEmpty() && strTokenSecret != null && strTokenSecret.isNotEmpty()) {
            at = AccessToken(strToken, strTokenSecret)

            if (Log.DEBUG) Log.d("loadAccessToken(): accessToken: $at")
        } else {
            if (Log.DEBUG) Log.d("loadAccessToken(): There's no saved strToken, strTokenSecret data")
        }

        return at
    }

    fun showConsumerKeyDialog() {
        val strKey = Preferences.getPreferenceTwitterConsumerKey()
        val strSecret = Preferences.getPreferenceTwitterConsumerKeySecret()

        val customLayout = layoutInflater.inflate(R.layout.twitter_registeration_layout, null) as LinearLayout
        val mNotiRegistration = customLayout.findViewById<View>(R.id.notiRegistration) as TextView
        val mConsumerKey = customLayout.findViewById<View>(R.id.consumerKey) as TmonEditText
        val mConsumerSecretKey = customLayout.findViewById<View>(R.id.consumerSecretKey) as TmonEditText

        mNotiRegistration.visibility = View.VISIBLE
        mConsumerKey.visibility = View.VISIBLE
        mConsumerSecretKey.visibility = View.VISIBLE

        // The stored pair is filled in only when both parts exist, so a half-saved pair shows
        // empty fields.
        if (!TextUtils.isEmpty(strKey) && !TextUtils.isEmpty(strSecret)) {
            mConsumerKey.setText(strKey)
            mConsumerSecretKey.setText(strSecret)
        }

        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }

        // Every way out except a valid Request press ends the activity: Cancel, back-cancel and
        // empty fields all call finish().
        alertDialog = AlertDialog.Builder(this@ShareTwitterActivity).setTitle(getString(R.string.twitter_title_auth))
                .setView(customLayout)
                .setPositiveButton(getString(R.string.twitter_button_request)) { dialog, which ->
                    if (!TextUtils.isEmpty(mConsumerKey.text.toString()) && !TextUtils.isEmpty(mConsumerSecretKey.text.toString())) {
                        consumerKey = mConsumerKey.text.toString()
                        consumerSecret = mConsumerSecretKey.text.toString()
                        mAuthTask = AuthTask().execute()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(applicationContext,
                                getString(R.string.twitter_toast_consumer_key),
                                Toast.LENGTH_LONG).show()

                        // An empty field gives no retry; the toast is shown and the flow ends.
                        finish()
                    }
                }.setNegativeButton(getString(R.string.twitter_button_cancel)) { dialog, which -> finish() }.setNeutralButton(getString(R.string.twitter_button_go_link), null)
                .setOnCancelListener { dialog -> finish() }
                .create()

        // The neutral button's listener is replaced after show so that opening the page does not
        // dismiss the dialog, which the builder's own button handling would do.
        alertDialog?.setOnShowListener {
            (it as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, appsUrl)) }
        }

        alertDialog?.show()
    }

    fun showPinCodeDialog() {
        val customLayout = layoutInflater.inflate(R.layout.twitter_registeration_layout, null) as LinearLayout
        val consumerPinCode = customLayout.findViewById<View>(R.id.consumerPinCode) as EditText
        consumerPinCode.visibility = View.VISIBLE

        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }

        alertDialog = AlertDialog.Builder(this@ShareTwitterActivity).setTitle(getString(R.string.twitter_title_auth))
                .setView(customLayout)
                .setPositiveButton(getString(R.string.twitter_button_request)) { dialog, which ->
                    if (!TextUtils.isEmpty(consumerPinCode.text.toString())) {
                        pinCode = consumerPinCode.text.toString()
                        dialog.dismiss()
                        showSendDialog()
                    } else {
                        Toast.makeText(applicationContext,
                                getString(R.string.twitter_toast_pin_code),
                                Toast.LENGTH_LONG).show()

                        finish()
                    }
                }
                .setNegativeButton(getString(R.string.twitter_button_cancel)) { dialog, which -> finish() }
                .setOnCancelListener { dialog -> finish() }
                .create()

        alertDialog?.show()
    }

    /**
     * The previous dialog is not dismissed here, because every caller has already closed it before
     * this is shown.
     */
    fun showSendDialog() {
        alertDialog = AlertDialog.Builder(this@ShareTwitterActivity)
                .setTitle(getString(R.string.twitter_title_send)).setMessage(mSendMsg)
                .setPositiveButton(getString(R.string.twitter_button_update)) { dialog, which ->
                    mSubmitTask = SubmitTask().execute()
                    dialog.dismiss()
                }.setNegativeButton(getString(R.string.twitter_button_cancel)) { dialog, which -> finish() }
                .setOnCancelListener { dialog -> finish() }
                .create()

        alertDialog?.show()
    }

    /**
     * Runs on AuthTask's background thread and returns null on success or an error text; AuthTask
     * treats only a non-empty result as failure.
     */
    fun requestAuthToken(): String? {
        var strToastMessage: String? = null

        // A null result here makes AuthTask go on to the PIN dialog without opening the browser.
        if (accessToken != null) return strToastMessage

        try {
            requestToken = twitter?.oAuthRequestToken
            if (requestToken != null && Log.DEBUG) Log.d("twitterAuth(): mRequestToken: $requestToken")

        } catch (ex: TwitterException) {
            ex.printStackTrace()

            if (Log.DEBUG) Log.d("twitterAuth(): TwitterException: $ex")

            strToastMessage = getString(R.string.twitter_toast_error_auth)
            return strToastMessage
        }

        // The consumer key and secret are saved only after a request token was actually obtained,
        // so keys that Twitter rejects are not stored.
        Preferences.setPreferenceTwitterConsumerKey(consumerKey)
        Preferences.setPreferenceTwitterConsumerKeySecret(consumerSecret)

        // The browser opens the authorization page, where the user gets the PIN typed into
        // showPinCodeDialog.
        requestToken?.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.authorizationURL))) }
            return strToastMessage
    }

    /**
     * Returns "" on success and an error text on a failure, so UpdateTask runs only after a
     * success.
     */
    fun submitAccessToken(): String {
        // Runs on SubmitTask's background thread.
        if (Log.DEBUG) Log.d("twitterSubmit()")

        if (accessToken != null) {
            twitter?.oAuthAccessToken = accessToken
            return ""
        }

        var newAccessToken: AccessToken? = null
        try {
            newAccessToken = when {
                pinCode.isNotEmpty() -> twitter?.getOAuthAccessToken(requestToken, pinCode)
                else -> twitter?.oAuthAccessToken
            }
        } catch (ex: TwitterException) {
            // A 401 gives the auth error text without a stack trace; every other status prints it
            // and gives the generic error text.
            return when (ex.statusCode) {
                401 -> getString(R.string.twitter_toast_error_auth)
                else -> {
                    ex.printStackTrace()
                    getString(R.string.twitter_toast_error)
                }
            }

        }

        // The token is kept in memory and on the client, and saved so the next launch can skip
        // authorization; a null token stores null for both parts.
        accessToken = newAccessToken
        twitter?.oAuthAccessToken = newAccessToken
        Preferences.setPreferenceTwitterAccessToken(newAccessToken?.token)
        Preferences.setPreferenceTwitterAccessTokenSecret(if (newAccessToken != null) newAccessToken.tokenSecret else null)

    return ""
    }

    /**
     * The result is a toast text in every case, success included, and UpdateTask shows any
     * non-empty result.
     */
    fun sendTweet(): String {
        if (Log.DEBUG) Log.d("twitterUpdateStatus()")

        val sendMsg = mSendMsg
        try {
            twitter?.updateStatus(sendMsg)
            val strToastMessage = getString(R.string.twitter_toast_updated)
            if (Log.DEBUG) Log.d("twitterUpdateStatus(): sendMsg: $sendMsg")

            return strToastMessage
        } catch (ex: TwitterException) {
            var strToastMessage = ""

            // Example: a 403 whose message contains neither "duplicate" nor "140" yields "", so
            // UpdateTask shows nothing and just finishes.
            when (ex.statusCode) {
                401 -> {
                    strToastMessage = getString(R.string.twitter_toast_error_auth)
                    // Clearing the saved token makes hasSavedCredentials return false next time,
                    // so the user goes through the key and PIN dialogs again.
                    Preferences.setPreferenceTwitterAccessToken("")
                    Preferences.setPreferenceTwitterAccessTokenSecret("")
                }

                403 -> {
                    val strErrorMsg: String = ex.errorMessage
                    strToastMessage = when {
                        strErrorMsg.contains("duplicate") -> getString(R.string.twitter_toast_duplicated)
                        strErrorMsg.contains("140") -> getString(R.string.twitter_toast_over_limited_textsize)
                        else -> ""
                    }
                }

                else -> strToastMessage = getString(R.string.twitter_toast_error)
            }

            if (Log.DEBUG) Log.d("twitterUpdateStatus(): errorCode: " + ex.statusCode + " errorMsg: " + strToastMessage)

            return strToastMessage
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The layout is a transparent container, and all visible interaction happens in the dialogs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.twitter_transparent_layout)

        val strTitle = intent.getStringExtra(TWT_FIELD_TITLE)
        val strMsg = intent.getStringExtra(TWT_FIELD_MSG)
        val strUrl = intent.getStringExtra(TWT_FIELD_LINK)

        // Example: title "A", message "B", link "C" give "A\nB\nC" and "A\nC"; a missing extra is
        // inserted by the string template as the text "null".
        mSendMsg = "$strTitle\n$strMsg\n$strUrl"
        mSendWithNoTitle = "$strTitle\n$strUrl"

        if (hasSavedCredentials()) {
            showSendDialog()
        } else {
            showConsumerKeyDialog()
        }
    }

    /**
     * Cancelling with true interrupts running background work, and dismissing the dialog stops its
     * window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        mAuthTask?.cancel(true)
        mSubmitTask?.cancel(true)
        mUpdateTask?.cancel(true)


        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Request-token step: it shows the PIN dialog on success, or a toast and finish() on failure.
     */
    inner class AuthTask : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            initTwitter()
        }

        override fun doInBackground(vararg params: String): String? {
            if (Log.DEBUG) Log.d("onTwitterAuthTask()")
            return requestAuthToken()
        }

        override fun onPostExecute(errorMsg: String?) {
            super.onPostExecute(errorMsg)

            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(applicationContext,
                        errorMsg,
                        Toast.LENGTH_LONG).show()

                if (Log.DEBUG) Log.d("twitterSubmit() errorMsg: $errorMsg")

                finish()
            } else {
                showPinCodeDialog()
            }
        }
    }

    /**
     * Token step: on "" it starts UpdateTask, and on an error text it toasts and finishes.
     */
    inner class SubmitTask : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            initTwitter()
        }

        override fun doInBackground(vararg params: String): String? {
            if (Log.DEBUG) Log.d("onSubmitTask()")
            return submitAccessToken()
        }

        override fun onPostExecute(errorMsg: String?) {
            super.onPostExecute(errorMsg)

            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(applicationContext,
                        errorMsg,
                        Toast.LENGTH_LONG).show()

                if (Log.DEBUG) Log.d("twitterSubmit() errorMs g: $errorMsg")

                finish()
            } else {
                mUpdateTask = UpdateTask().execute()
            }
        }
    }

    /**
     * Post step: it shows the result toast, then finishes unless the retry below re-shows the send
     * dialog.
     */
    inner class UpdateTask : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            initTwitter()
        }

        override fun doInBackground(vararg params: String): String? {
            if (Log.DEBUG) Log.d("onUpdateTask()")
            return sendTweet()
        }

        override fun onPostExecute(errorMsg: String?) {
            super.onPostExecute(errorMsg)

            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(applicationContext,
                        errorMsg,
                        Toast.LENGTH_LONG).show()

                if (Log.DEBUG) Log.d("onUpdateTask() errorMsg: $errorMsg")

                // A message over the length limit is retried without the body text
                if (errorMsg != null && errorMsg.contains("140")) {
                    mSendMsg = mSendWithNoTitle
                    showSendDialog()
                    return
                }
            }

            finish()
        }
    }

    companion object {
        /**
         * Keys of the intent extras that onCreate reads to build the message.
         */
        const val TWT_FIELD_TITLE = "title"
        const val TWT_FIELD_MSG = "message"
        const val TWT_FIELD_LINK = "link"
    }
}
