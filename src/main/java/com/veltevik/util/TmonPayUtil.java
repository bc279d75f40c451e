/*
 * Builds and launches the payment-membership flow from a given Context. checkMember posts a
 * membership check, and its result either opens a dialog that sends the user to an app store to
 * update, or is turned by startTmonPayFlow into a JSON parameter object that launches
 * TPMainActivity. The makeXParam methods each add web URLs to that shared JSONObject;
 * WebViewParameter builds each URL from a fixed path. The set* methods add further Intent extras.
 * Failures while building parameters are caught and printed, and some are also reported to
 * TmonCrashlytics, so none reach the caller.
 */
package com.veltevik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.api.GetNewsApi;
import com.veltevik.api.PostCheckMemberApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.Usable;
import com.veltevik.paynow.TPMainActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.store.Store;
import com.veltevik.type.BuildType;
import com.veltevik.type.News;
import com.veltevik.type.ResultTmonPay;
import com.veltevik.type.Version;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TmonPayUtil {

    /**
     * Fills postParam with the signup URL and with the current permanent id, session id and
     * URL-encoded access token from the API configuration. Keys are put in that order, so a
     * failure on one put leaves the later keys missing. Encoding failures are also sent to
     * TmonCrashlytics, while JSON failures are only printed.
     */
    public static void makeSignupParam(JSONObject postParam) {
        try {
            WebViewParameter webViewParameter = new WebViewParameter.Builder("mtmonpay/signup", true).getWebViewParameter();

            postParam.put("signup_url", webViewParameter.getUrlWithParams());
            postParam.put("permanent", ApiConfiguration.getInstance().getMapiConfig().getPermanentId());
            postParam.put("session", ApiConfiguration.getInstance().getMapiConfig().getSessionId());
            // UTF-8 URL encoding turns characters such as "+" or "/" into "%2B" and "%2F", so the
            // token survives being placed in a URL.
            postParam.put("access_token", URLEncoder.encode(ApiConfiguration.getInstance().getMapiConfig().getAccessToken(),"UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            TmonCrashlytics.logException(e);
        }

    }

    /**
     * Adds only the leave_url key; a JSONException is printed and postParam keeps its earlier
     * content.
     */
    public static void makeLeaveParam(JSONObject postParam) {
        WebViewParameter webViewParameter = new WebViewParameter.Builder("mtmonpay/leave", true).build();
        String leaveUrl = webViewParameter.getUrlWithParams();
        try {
            postParam.put("leave_url", leaveUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds query_url, built from the queryMember path the same way as the other URLs.
     */
    public static void makeQueryParam(JSONObject postParam) {
        WebViewParameter webViewParameter = new WebViewParameter.Builder("mtmonpay/queryMember", true).getWebViewParameter();
        String queryUrl = webViewParameter.getUrlWithParams();
        try {
            postParam.put("query_url", queryUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds update_url for the updateMember path; failures are only printed.
     */
    public static void makeUpdateParam(JSONObject postParam) {
        WebViewParameter webViewParameter = new WebViewParameter.Builder("mtmonpay/updateMember", true).getWebViewParameter();
        String queryUrl = webViewParameter.getUrlWithParams();
        try {
            postParam.put("update_url", queryUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the check only when context implements Usable; any other context makes this call do
     * nothing.
     */
    public static void startTmonPayManage(Context context) {
        if (context instanceof Usable) {
            checkMember(context);
        }
    }

    /**
     * Sends the membership check asynchronously. The listener keeps context, which must be an
     * Activity by the time startTmonPayFlow launches the screen.
     */
    public static void checkMember(final Context context) {
        PostCheckMemberApi api = new PostCheckMemberApi();
        api.setOnResponseListener(new OnResponseListener<ResultTmonPay>() {
            @Override
            public void onResponse(ResultTmonPay result) {
                if(Log.DEBUG) Log.d("mtmonpay checkMember result", String.valueOf(result.getResult()));
                // The update flag takes precedence: when it is set, the flow is not started and
                // only the update dialog is shown.
                if(result.isUpdate()) {
                    showAppUpdateDialog(context);
                } else {
                    startTmonPayFlow(result, context);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // Network failures only surface as a short toast carrying the Volley error
                // message.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        api.send();
    }

    /**
     * Shows a confirm/cancel dialog. Confirming fetches news data, whose new_version entry names
     * the store and the version to open; cancelling just dismisses the dialog.
     */
    public static void showAppUpdateDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(context.getString(R.string.tmonpay_update));
        dialogBuilder.setPositiveButton(context.getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fetchNewsAndGoMarket();
                dialog.dismiss();
            }

            public void fetchNewsAndGoMarket() {
                GetNewsApi api = new GetNewsApi();
                api.setOnResponseListener(new OnResponseListener<News>() {
                    @Override
                    public void onResponse(News response) {
                        handleNews(response);
                    }

                    /* package */ void handleNews(News response) {
                        // A null body is handled like a network error, so the user lands on the
                        // same error page.
                        if (response == null) {
                            onErrorResponse(new VolleyError("Response is null"));
                            return;
                        }

                        Version version = response.new_version;

                        // Opens the store through ApiManager's context, not the context the dialog
                        // was built with.
                        Store store = Store.getStore(version.market);
                        store.goMarket(ApiManager.getInstance().getContext(), version, version.market);
                    }

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // -1 marks a failure with no HTTP response at all, such as a timeout.
                        int code = -1;
                        if (e.networkResponse != null) {
                            code = e.networkResponse.statusCode;
                        }

                        if (Log.DEBUG) {
                            Log.e("TMON", "[onError] Code: " + code + ", Message: " + e.getMessage());
                        }

                        // Every failure, including the null case above, ends on the home data
                        // error page rather than in the store.
                        Tmon.openHomeDataErrorPage(ApiManager.getInstance().getContext(), "RETRY|WEB|EXIT");
                    }
                });
                api.send(this);
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Assembles the parameter JSON in this order: flowState, customerId from Preferences, memberNo
     * from the check result, then the four URL groups. It serializes the JSON into the
     * tmonPayParam extra and starts TPMainActivity for a result with request code 1003. The
     * context must be an Activity; otherwise the cast throws, and like any other exception here it
     * is only logged, so no screen opens.
     */
    private static void startTmonPayFlow(ResultTmonPay result, Context context) {
        try {
            JSONObject tmonPayParam = new JSONObject();
            tmonPayParam.put("flowState", 3);
            tmonPayParam.put("customerId", Preferences.getUserId());
            tmonPayParam.put("memberNo", result.getResult());
            makeSignupParam(tmonPayParam);
            makeLeaveParam(tmonPayParam);
            makeQueryParam(tmonPayParam);
            makeUpdateParam(tmonPayParam);

            if(Log.DEBUG){
                Log.d("tmonPayParam : ", tmonPayParam.toString());
            }
            Intent intent = new Intent(context,  TPMainActivity.class);
            intent.putExtra("tmonPayParam", tmonPayParam.toString());
            setWhichServer(intent);
            setRaonAppData(context, intent);
            ((Activity) context).startActivityForResult(intent, 1003);
        } catch (JSONException e) {
            e.printStackTrace();
            TmonCrashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            TmonCrashlytics.logException(e);
        }
    }

    public static void setWhichServer(Intent intent) {
        // The server label follows the API debug switch, not the build type that setRaonAppData
        // checks.
        intent.putExtra("whichServer", (Tmon.API_DEBUG ? "staging" : "real"));
    }

    public static void setRaonAppData(Context context, Intent intent) {
        final String RAON_PAY_APPID_FORMAT = "tmonpay_%s";
        // Example: a store name "abc" gives raon_appid "tmonpay_abc".
        intent.putExtra("raon_appid", String.format(RAON_PAY_APPID_FORMAT, StoreUtils.getStoreName(context)));
        intent.putExtra("storeUrl", Preferences.getStoreUrl());
        // isRaon is true only when the RELEASE build type's string equals "release"; it is sent as
        // a boolean extra.
        intent.putExtra("isRaon", "release".equals(BuildType.RELEASE.getBuildType()));
    }
}
