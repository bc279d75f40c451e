/*
 * Shows a web page for signup or for finding an ID or password inside a web view, chosen by a
 * LoginActivity.PageType extra. The static startActivityForResult is the entry point: it packs the
 * page type and an optional social-login result and uses the type's request code. onCreate styles
 * the navigation bar, then loads one of two things: a redirect URL with the page path as a query
 * parameter, or the signup path with social-login fields as POST parameters. Status strings sent
 * from the page decide whether closing asks for confirmation or reports RESULT_OK.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.component.MessageProgress;
import com.veltevik.module.sns.callback.SnsResult;
import com.veltevik.util.DIPManager;
import com.veltevik.util.MatUtil;
import com.veltevik.util.UIUtils;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.TmonSignUpJavascriptInterface;

public class SignupActivity extends TmonActivity {
    /**
     * Intent extra key holding the serializable LoginActivity.PageType. The extra is required,
     * since its title and path are read right away in onCreate.
     */
    public static final String PAGE_TYPE = "pageType";

    private String pageTitle;
    private TmonWebViewLayout webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmon_webview_activity);
        // Pairs with the zoom_out transition in finish, so opening and closing animate as a
        // matching pair.
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        MatUtil.initMat(getApplicationContext(), this);

        SlimNavigationBarView slimNavigationBarView = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        slimNavigationBarView.setCloseBtnImage(ContextCompat.getDrawable(this, R.drawable.ux_std_btn_cancel_02_v40));
        slimNavigationBarView.setTitleColor(ContextCompat.getColor(this, R.color.login_navi_bar_title_color));
        slimNavigationBarView.setTitleSize(DIPManager.dp2px(18f));
        slimNavigationBarView.setNavigationBg(ContextCompat.getColor(this, R.color.bg_white));
        setSupportActionBar(slimNavigationBarView);

        // Both branches apply the same status bar color; on M and later the light status bar flag
        // is added as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            UIUtils.mimicLollipopStatusBarRealColor(this, getResources().getColor(R.color.login_navi_bar_bg));
            slimNavigationBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            UIUtils.mimicLollipopStatusBarRealColor(this, getResources().getColor(R.color.login_navi_bar_bg));
        }

        MessageProgress messageProgress = (MessageProgress) findViewById(R.id.empty_loading);
        webView = (TmonWebViewLayout) findViewById(R.id.tmonwebview);
        webView.setMessageProgress(messageProgress);
        webView.setShowLoadingBar(false);

        // data
        LoginActivity.PageType pageType = (LoginActivity.PageType) getIntent().getSerializableExtra(PAGE_TYPE);
        pageTitle = getResources().getString(pageType.getTitleResId());
        String path = pageType.getPath();

        // connect views
        slimNavigationBarView.setTitle(pageTitle);
        slimNavigationBarView.setCloseButtonVisibility(View.VISIBLE);
        slimNavigationBarView.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setEventListener(new TmonWebViewLayout.EventListener() {
            @Override
            public void onStatusReceive(String status) {
                // These three statuses mean the flow is still in progress, so closing first asks
                // for confirmation.
                if (status.equals("loading") || status.equals("ing") || status.equals("loaded")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                    builder.setTitle(pageTitle);
                    builder.setMessage(pageTitle + "을 취소하시겠습니까?");
                    builder.setPositiveButton("취소", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // RESULT_CANCELED reaches the caller's onActivityResult under the page
                            // type's request code.
                            setResult(RESULT_CANCELED);

                            // Close the activity directly, even when the web view has history.
                            finish();
                        }
                    });
                    // With a null listener this button only dismisses the dialog, and the page
                    // stays open.
                    builder.setNegativeButton("취소하지 않음", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    // Any status outside the three in-progress values counts as success.
                    setResult(RESULT_OK);

                    finish();
                }
            }
        });

        // settings
        webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(this));
        webView.addJavascriptInterface(new TmonSignUpJavascriptInterface(this), "tmon_ad_signup");

        // load web-view
        switch (pageType) {
            case FIND_ID:
            case FIND_PASSWORD:
                // The find-ID and find-password pages go through a redirect page that receives the
                // real path as its "url" query parameter.
                WebViewParameter parameter = new WebViewParameter.Builder("mredirect", true)
                        .addQueryParams("url", path)
                        .build();

                webView.loadArgs(pageTitle, parameter);

                break;

            case SIGN_UP:
                WebViewParameter.Builder builder = new WebViewParameter.Builder(path, true);

                // Present only when startActivityForResult was given a non-null social-login
                // result.
                SnsResult snsResult = getIntent().getParcelableExtra("socialLoginResult");

                if (snsResult != null) {
                    // Type and id are always sent with a social result; name, email and gender are
                    // added only when non-empty.
                    builder.addPostParams("sns_type", snsResult.getType())
                            .addPostParams("sns_id", snsResult.getId());

                    if (!TextUtils.isEmpty(snsResult.getName())) {
                        builder.addPostParams("sns_member_name", snsResult.getName());
                    }

                    if (!TextUtils.isEmpty(snsResult.getEmail())) {
                        builder.addPostParams("sns_member_email", snsResult.getEmail());
                    }

                    if (!TextUtils.isEmpty(snsResult.getGender())) {
                        builder.addPostParams("sns_gender", snsResult.getGender());
                    }
                }

                parameter = builder.build();
                webView.loadArgs(pageTitle, parameter);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view history first and closes only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MatUtil.measureSession(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down.
        if (webView != null) {
            webView.finish();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish so the closing animation applies to every exit, including the
        // close button and the confirmation dialog.
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    /**
     * Launch helper: the result returns to activity.onActivityResult with
     * pageType.getRequestCode().
     */
    public static void startActivityForResult(Activity activity, LoginActivity.PageType pageType, @Nullable SnsResult socialLoginResult) {
        Intent intent = new Intent(activity, SignupActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);

        if (socialLoginResult != null) {
            intent.putExtra("socialLoginResult", socialLoginResult);
        }

        activity.startActivityForResult(intent, pageType.getRequestCode());
    }
}
