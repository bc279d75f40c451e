/*
 * Shows an event page from an intent-supplied URI in a web view, full-screen by default or as a
 * dimmed popup when the caller passes a layout, and reports the user's choice back through the
 * activity result. The web view client sends market and app-scheme links to outside activities and
 * later http links to a separate browser activity. It also times each load with a 30-second Timer
 * whose task posts to a handler that offers close or retry. pageLoading flips false in
 * onPageStarted and true in onPageFinished, so one timer covers one start/finish pair. Page script
 * calls the inner bridge class to put a launch type and id on the result intent and finish.
 */
package com.veltevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.activity.EventBrowserActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventActivity extends TmonActivity
{
    /**
     * Loaded into the web view at creation and reused in onResume to derive the analytics screen
     * dimension.
     */
    String eventUri;
    String promotionCode;
    String promotionAction;

    /**
     * Defaults to 0 when the extra is absent; stored as the latest event only when the check box
     * is checked at back press.
     */
    int eventId = 0;

    private TmonWebViewLayout webView;
    /**
     * While true, http navigations get no handling in shouldOverrideUrlLoading. Only an
     * onPageFinished that arrives while pageLoading is already true clears it.
     */
    private AtomicBoolean initialLoad = new AtomicBoolean(true);

    /**
     * True means no load is being timed. The timeout handler shows its dialog only while this is
     * false.
     */
    private boolean pageLoading = true;
    /**
     * Set by the retry button and cleared by the next timed onPageStarted.
     */
    private boolean retryRequested = false;
    /**
     * URL of the most recent timed page start; the retry button reloads it.
     */
    private String lastUrl = null;
    private Timer loadTimer = null;
    /**
     * 30 * 1000 = 30000 ms between a timed page start and the failure dialog.
     */
    private final static int EVENT_LOAD_TIMEOUT = 30 * 1000;
    /**
     * Kept so onPageFinished and onDestroy can close a dialog that is still showing.
     */
    private AlertDialog loadFailDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d((String) null);

        Intent intent = getIntent();
        eventId = intent.getIntExtra("com.veltevik.EVENT_ID", 0);
        eventUri = intent.getStringExtra("com.veltevik.EVENT_URI");

        int layoutId = intent.getIntExtra("layoutId", -1);
        String type = intent.getStringExtra("popupType");

        promotionAction = intent.getStringExtra("gaTracking.PROMOTION_ACTION");
        promotionCode = intent.getStringExtra("gaTracking.PROMOTION_CODE");

        // Any negative id, including the -1 default for a missing extra, selects the full-screen
        // layout. A supplied layout is shown as a popup with the window behind dimmed to 0.6.
        if (layoutId <= -1)
        {
            layoutId = R.layout.event_activity;
        }
        else
        {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            this.getWindow().setAttributes(params);
        }

        setContentView(layoutId);
        // RESULT_OK is set up front, so closing by any button reports OK; the bridge methods
        // replace it with an intent carrying launch extras.
        setResult(RESULT_OK);

        webView = (TmonWebViewLayout) findViewById(R.id.tmonweb_event);
        // Type "H" sizes the web view to 558/640 of the screen width, e.g. 720 px wide gives 720 *
        // 558 / 640 = 627 px after integer division.
        if ("H".equals(type))
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            webView.getLayoutParams().height = metrics.widthPixels * 558 / 640;
        }
        webView.addWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every branch returns true, claiming the URL for the host. A URL matching no
                // branch, such as an http link while initialLoad is true, gets no handling here.
                if (url.startsWith("market://"))
                {
                    // A store link opens externally and closes this screen; app-scheme links open
                    // without closing it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    finish();
                }
                else if (url.startsWith("tmon://"))
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                else if (!initialLoad.get() && url.startsWith("http"))
                {
                    // Opens the link in EventBrowserActivity under request code 3, passing it as
                    // EVENT_URI, then closes this activity.
                    startActivityForResult(new Intent(getApplicationContext(), EventBrowserActivity.class)
                                                    .putExtra("com.veltevik.EVENT_URI", url),
                                            3);
                    finish();
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Only the first start after a finish is timed, so repeated starts before a finish
                // do not restart the timer.
                if (pageLoading)
                {
                    if (Log.DEBUG)
                    {
                        Log.d(TAG, "onPageStarted url = " + url);
                    }

                    pageLoading = false;

                    // Cancels any earlier timer so at most one timeout is pending.
                    if (loadTimer != null)
                    {
                        loadTimer.cancel();
                        loadTimer.purge();
                    }

                    loadTimer = new Timer();
                    loadTimer.schedule(new loaderTask(), EVENT_LOAD_TIMEOUT);

                    if (Log.DEBUG)
                    {
                        if (loadTimer != null)
                        {
                            Log.d(TAG, "myTimer " + loadTimer + " started");
                        }
                    }

                    lastUrl = url;
                    if (retryRequested)
                    {
                        retryRequested = false;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // A finish that pairs with a timed start stops the timer and closes a failure
                // dialog still on screen, e.g. after a retry loads.
                if (!pageLoading)
                {
                    if (Log.DEBUG)
                    {
                        Log.d(TAG, "onPageFinished url = " + url);
                    }

                    pageLoading = true;

                    if (loadFailDialog != null)
                    {
                        if (loadFailDialog.isShowing())
                        {
                            loadFailDialog.cancel();
                        }
                    }

                    if (loadTimer != null)
                    {
                        loadTimer.cancel();
                        loadTimer.purge();
                        if (Log.DEBUG)
                        {
                            Log.d(TAG, "myTimer " + loadTimer + " canceled");
                        }
                    }
                }
                else
                {
                    // A finish with no timed start clears initialLoad; from then on, http links go
                    // to EventBrowserActivity.
                    initialLoad.set(false);
                }
            }
        });
        // Exposes the bridge methods to page script under the name tmon_ad_event.
        webView.addJavascriptInterface(new EventBrowserJavascriptInterface(), "tmon_ad_event");
        webView.loadUrl(eventUri);

        ImageButton button = (ImageButton) findViewById(R.id.btn_close);
        // Both buttons and the check box are optional in the layout, hence the null checks.
        ImageButton ok = (ImageButton) findViewById(R.id.btn_ok);
        if (ok != null)
        {
            ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // OK goes through onBackPressed, so the check box is honoured; the close
                    // button finishes without saving anything.
                    onBackPressed();
                }
            });
        }

        if (button != null)
        {
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }

        CheckBox check = (CheckBox) findViewById(R.id.check);
        if (check != null)
        {
            check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                    {
                        buttonView.setButtonDrawable(R.drawable.eventpopup_navigationbar_checkbox_on_v30);
                    }
                    else
                    {
                        buttonView.setButtonDrawable(R.drawable.eventpopup_navigationbar_checkbox_off_v30);
                    }
                }
            });
        }
    }

    /**
     * Only finishes; each bridge method calls it after setting its result.
     */
    private void checkToken()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Looked up again here rather than kept in a field, so a layout without the check box just
        // finishes.
        CheckBox check = (CheckBox) findViewById(R.id.check);
        if (check != null)
        {
            if (check.isChecked())
            {
                Preferences.setLatestEvent(eventId);
            }
        }

        finish();
    }

    /**
     * Each method writes a launch type and id onto this activity's own launching intent and sets
     * it as the OK result before finishing.
     */
    public class EventBrowserJavascriptInterface
    {
        @JavascriptInterface
        public void goDeal(int did)
        {
            Intent intent = EventActivity.this.getIntent();
            intent.putExtra("com.veltevik.EVENT_LAUNCH_TYPE", "dailyDeal");
            intent.putExtra("com.veltevik.EVENT_LAUNCH_ID", String.valueOf(did));
            EventActivity.this.setResult(RESULT_OK, intent);

            checkToken();
        }


        @JavascriptInterface
        public void goDailyCategory(int cid)
        {
            Intent intent = EventActivity.this.getIntent();
            intent.putExtra("com.veltevik.EVENT_LAUNCH_TYPE", "dailyCategory");
            intent.putExtra("com.veltevik.EVENT_LAUNCH_ID", String.valueOf(cid));
            EventActivity.this.setResult(RESULT_OK, intent);
            checkToken();
        }

        @JavascriptInterface
        public void goDetailCategory(int cid, int subCid)
        {
            Intent intent = EventActivity.this.getIntent();
            intent.putExtra("com.veltevik.EVENT_LAUNCH_TYPE", "directCategory");
            // The id joins both ids with '!', e.g. cid 12 and subCid 5 give "12!5".
            intent.putExtra("com.veltevik.EVENT_LAUNCH_ID", String.format("%d!%d", cid, subCid));
            EventActivity.this.setResult(RESULT_OK, intent);
            checkToken();
        }

        @JavascriptInterface
        public void goDetailCategory(int cid)
        {
            Intent intent = EventActivity.this.getIntent();
            intent.putExtra("com.veltevik.EVENT_LAUNCH_TYPE", "directCategory");
            // The one-argument form sends only the category id, e.g. "12".
            intent.putExtra("com.veltevik.EVENT_LAUNCH_ID", String.format("%d", cid));
            EventActivity.this.setResult(RESULT_OK, intent);
            checkToken();
        }

        @JavascriptInterface
        public void searchKeyword(String keyword, String jsonParam)
        {
            if (Log.DEBUG)
            {
                Log.d(TAG, "[searchKeyword] Keyword: " + keyword + ", JsonParam: " + jsonParam);
            }
            // Finishes before navigating through Mover. On a MoverException or a decoding failure,
            // the inputs and error go only to the crash log.
            finish();
            try
            {
                if (TextUtils.isEmpty(jsonParam))
                {
                    // Missing or empty params become "{}" before decoding. URLDecoder turns "%20"
                    // and "+" into spaces, e.g. "a%20b+c" becomes "a b c".
                    jsonParam = "{}";
                }
                new Mover.Builder(EventActivity.this)
                                 .setLaunchType(LaunchType.SEARCH_KEYWORD)
                                 .setLaunchId(URLDecoder.decode(keyword, "UTF-8"))
                                 .setParams(URLDecoder.decode(jsonParam, "UTF-8"))
                                 .build()
                                 .move();
            }
            catch (Mover.MoverException e)
            {
                TmonCrashlytics.log("Keyword: " + keyword + ", JsonParam: " + jsonParam + ", " + e);
                if (Log.DEBUG)
                {
                    Log.e(TAG, e.toString(), e);
                }
            }
            catch (UnsupportedEncodingException e)
            {
                TmonCrashlytics.log("Keyword: " + keyword + ", JsonParam: " + jsonParam + ", " + e);
                if (Log.DEBUG)
                {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }

        @JavascriptInterface
        public void outLink(String url)
        {
            // Opens the link with ACTION_VIEW and leaves this activity open.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Pauses and resumes the inner web view in step with the activity lifecycle.
        if (webView != null && webView.getWebView() != null)
        {
            webView.resumeWebView(webView.getWebView());
        }

        // Every resume logs a promotion event with the intent's action, code and eventId, plus a
        // screen dimension derived from eventUri.
        if (GAManager.getInstance() != null)
        {
            String gaPromotionScreen = GAManager.getInstance().getPromotionDimensionByUri(eventUri);
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("promotion"), promotionAction,
                                                     promotionCode, eventId, new String[]{gaPromotionScreen});
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (webView != null && webView.getWebView() != null)
        {
            webView.pauseWebView(webView.getWebView());
        }
    }

    @Override
    protected void onDestroy()
    {
        if (webView != null)
        {
            webView.finish();
        }
        if (loadFailDialog != null)
        {
            if (loadFailDialog.isShowing())
            {
                loadFailDialog.cancel();
            }
        }
        // Cancelling the timer stops any timeout task not yet run from posting to the handler.
        if (loadTimer != null)
        {
            loadTimer.cancel();
            loadTimer.purge();
        }
        super.onDestroy();
    }

    /**
     * Runs on the Timer's own thread, so it only posts a message; the dialog is built in
     * timeoutHandler.
     */
    class loaderTask extends TimerTask
    {
        public void run()
        {
            timeoutHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with the no-argument constructor during construction, so it is bound to that
     * thread's Looper, and messages are handled there.
     */
    private Handler timeoutHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Skips the dialog if the activity is finishing or the timed load has already
            // finished.
            if (!EventActivity.this.isFinishing() && !pageLoading)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity.this);
                builder.setTitle(getString(R.string.title_loading_fail_title));
                builder.setMessage(getString(R.string.title_loading_fail_message));
                builder.setPositiveButton(getString(R.string.title_loading_fail_close), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        EventActivity.this.finish();
                    }
                });
                builder.setNegativeButton(getString(R.string.title_loading_fail_retry), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Marks a retry and reloads lastUrl through loadRawUrl.
                        retryRequested = true;
                        webView.loadRawUrl(lastUrl);
                    }
                });

                loadFailDialog = builder.create();
                // Not cancelable, so the user must choose close or retry.
                loadFailDialog.setCancelable(false);
                loadFailDialog.show();

                if (Log.DEBUG)
                {
                    Log.d(TAG, "WebView Loading TimeOut " + EVENT_LOAD_TIMEOUT + "sec !!");
                }
            }
        }
    };
}
