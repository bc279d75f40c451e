/*
 * Shows a full-screen network error page with a retry button and a button that opens a web page.
 * Retry checks connectivity first. When online, it closes the page with RESULT_OK and then acts on
 * the ERROR_TYPE extra read in onCreate: it either posts AppFinishEvent and restarts from
 * SplashActivity, or only flips the shared Tmon retry flags. Leaving by the web button or by a
 * double back press also finishes the page and posts AppFinishEvent.
 */
package com.veltevik.common.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.other.AppFinishEvent
import com.veltevik.databinding.CommonErrorViewBinding
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.splash.SplashActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkErrorActivity : TmonActivity() {
    private lateinit var binding: CommonErrorViewBinding

    /**
     * Time of the last back press in epoch milliseconds; because it starts at 0, the first press
     * always falls outside the 5000 ms window.
     */
    private var lastBackPressTime: Long = 0

    var errorType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonErrorViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.errorImage.setImageResource(R.drawable.error_wifi_img)

        val params: LinearLayout.LayoutParams = binding.tvMainDescription.layoutParams as LinearLayout.LayoutParams
        // The existing params object is changed in place before the first layout, so no
        // setLayoutParams call is needed.
        params.topMargin = DIPManager.dp2px(this, 40f)

        binding.tvSubDescription.text = getString(R.string.common_error_sub_desc)
        binding.btnGoHome.text = getString(R.string.btn_go_web)

        errorType = intent.getStringExtra("ERROR_TYPE")

        binding.btnRetry.setOnClickListener(::onRetryClick)
        binding.btnGoHome.setOnClickListener(::onGoHomeClick)
    }

    private fun onRetryClick(view: View) {
        if (Log.DEBUG) {
            Log.d("error_type : $errorType")
        }

        if (NetStateManager.isNetworkAvailable()) {
            setResult(Activity.RESULT_OK)
            // finish() does not return from this method, so the branches below still run after the
            // page is asked to close.
            finish()

            // Home or category data failed: restart from the splash screen
            if ("HomeDataError" == errorType || "CategoryDataError" == errorType) {
                BusEventProvider.getInstance().post(AppFinishEvent(AppFinishEvent.STATE_SHOW_NONE))
                // The launch is dispatched to the main thread after this click handler returns, so
                // SplashActivity starts after the finish and the event post above.
                CoroutineScope(Dispatchers.Main).launch {
                    val intent = Intent(applicationContext, SplashActivity::class.java).apply {
                        // With CLEAR_TOP and SINGLE_TOP together, an existing SplashActivity in
                        // the task has every activity above it removed and receives this intent
                        // through onNewIntent instead of being recreated.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("com.veltevik.EXTRA_IS_API_INITIALIZED", true)
                    }
                    startActivity(intent)
                }
            } else {
                Tmon.IS_OPENED_NETWORK_ERROR_PAGE.set(false)
                Tmon.IS_NETWORK_ERROR_RETRY.set(true)
            }
        } else {
            Toast.makeText(
                this,
                getString(R.string.error_network_off),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun onGoHomeClick(view: View) {
        finish()
        postAppFinishEvent()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://m.shop.example/"))
        startActivity(intent)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 ms stores 10000 and shows the hint; a second press at 13000 ms
        // gives 3000, which is within 5000, so the page closes.
        if (currentTime - lastBackPressTime <= 5000L) {
            finish()
            postAppFinishEvent()
        } else {
            TmonApp.toastText(R.string.press_back_once_more_mag, 0)
            lastBackPressTime = currentTime
        }
    }

    private fun postAppFinishEvent() {
        BusEventProvider.getInstance().post(AppFinishEvent(AppFinishEvent.STATE_SHOW_NONE))
    }
}
