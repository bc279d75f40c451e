/*
 * Shows a web page inside the chat: a Volley request fetches the page address, and the WebView
 * loads it with app query parameters appended. newInstance stores the page type in the arguments,
 * onAttach requires the host to implement OnApiListener, and onCreate reads the type and builds
 * the response and error listeners. onCreateView then wires the views and starts loadData. A
 * failure from the request, or from the main frame of the WebView, reveals the error layout, whose
 * button runs loadData again.
 */
package com.veltevik.chat.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.chat.R;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends Fragment {

    /**
     * The only page type loadData acts on; any other value shows the loader and sends no request.
     */
    public static final int FAQ = 1;
    /**
     * Read from the "type" argument in onCreate; stays 0 when the fragment has no arguments, so
     * nothing is fetched in that case.
     */
    public int pageType;

    public Api            api;

    public View errorButton;
    public View loaderView;
    public View errorLayout;
    public WebView webView;
    /**
     * Holds the last "mobile" address from a successful response, before the query parameters are
     * appended.
     */
    public String  url;

    /**
     * Set in onAttach from the host context; receives code 203 when the response carries an error
     * with that code.
     */
    public OnApiListener apiListener;

    public Response.Listener responseListener;
    public Response.ErrorListener errorListener;

    public interface OnApiListener {
        public void onApiError(int code);
    }

    public static WebFragment newInstance(int page) {
        WebFragment fragment = new WebFragment();
        Bundle b = new Bundle();
        b.putInt("type", page);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnApiListener, or attaching fails with a RuntimeException, so
        // the response listener always has somewhere to forward code 203.
        try {
            apiListener = (OnApiListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implements OnProductSelectionListener interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to FAQ when the bundle lacks the "type" key.
            pageType = arguments.getInt("type", FAQ);
        }
        // The listeners must exist before onCreateView calls loadData, which hands them to the
        // request.
        setUpListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chat_web_fragment_layout, container, false);

        loaderView = v.findViewById(R.id.pbLoader);
        webView = v.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document show the error layout; a broken image or
                // script on the page does not.
                if (request.isForMainFrame()) {
                    onLoadFailed();
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) {
                    onLoadFailed();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error shows the error layout, and the superclass default then cancels
                // the load.
                onLoadFailed();
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert dialog is titled with the page URL, except on the FAQ page, which uses
                // the FAQ title string.
                String title = url;
                if (pageType == FAQ) {
                    title = getResources().getString(R.string.chat_faq_title);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming releases the script that is blocked waiting on the
                                // alert.
                                result.confirm();
                            }
                        })
                        .setCancelable(false);
                builder.create().show();
                // Returning true tells the WebView that the app shows its own dialog instead of
                // the default one.
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        errorLayout = v.findViewById(R.id.llError);
        errorButton = v.findViewById(R.id.tvErrorBtn);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // A new Api is built each time the view is created.
        api = new Api(getActivity());

        // Has to run after the lookups above, because loadData changes the visibility of
        // loaderView and errorLayout.
        loadData();
        return v;
    }

    private void setUpListeners() {
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Hides the spinner before showing the error layout, so the retry button is not
                // covered by a running loader.
                loaderView.setVisibility(View.GONE);
                onLoadFailed();
            }
        };
        responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both overlays are hidden before parsing, so a body whose httpCode is not 200
                // leaves an empty WebView with neither spinner nor error.
                loaderView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                Utils.log("URL_INFO", response.toString());
                try {
                    // The status checked here is the "httpCode" field inside the JSON body, not
                    // the transport status.
                    if (response.getInt("httpCode") == 200) {
                        // The body is parsed again with Gson only to test whether "data" contains
                        // an "error" key.
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response.toString());
                        JsonObject dataObj = (JsonObject) element.getAsJsonObject().get("data");

                        if (dataObj.keySet().contains("error")) {
                            JsonObject errorResult = dataObj.getAsJsonObject("error");
                            JsonElement code = errorResult.get("code");

                            // Only error code 203 is passed to the host; any other error code is
                            // dropped without any visible change.
                            if (code.getAsInt() == 203) {
                                apiListener.onApiError(code.getAsInt());
                            }
                        } else {
                            // getString throws JSONException when "mobile" is missing; the catch
                            // below only logs it.
                            url = response.getJSONObject("data").getString("mobile");
                            if (url != null) {
                                // The query string is added with a leading "?", so for a mobile
                                // address P the loaded URL is
                                // P?show_cs_tab=false&view_mode=app&platform=ad&app_os=ad&version=<app
                                // version>&permanent=<pid>.
                                StringBuilder sb = new StringBuilder(url).append("?show_cs_tab=false&view_mode=app")
                                        .append("&platform=").append("ad")
                                        .append("&app_os=").append("ad")
                                        .append("&version=").append(Utils.tmonAppVersion)
                                        .append("&permanent=").append(Utils.tmonPid);
                                webView.loadUrl(sb.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public final void loadData() {
        // Each call, including a retry, shows the spinner and hides any earlier error before the
        // request goes out.
        loaderView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        if (pageType == FAQ) {
            api.faqInfo(responseListener, errorListener);
            // A page-show analytics event is sent on every FAQ load, so each retry sends another
            // one.
            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("show")
                .setEventType("page")
                .setArea("상담톡_FAQ"));
        }
    }

    /**
     * Called only by the error button; a retry repeats the full loadData, request and analytics
     * event included.
     */
    private void reload() {
        loadData();
    }

    /**
     * Shows the error layout without touching the loader or the WebView content.
     */
    private void onLoadFailed() {
        showErrorLayout();

    }

    public final void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
    }

}
