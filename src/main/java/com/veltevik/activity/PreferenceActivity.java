/*
 * Runs the settings screen, which covers auto-login, account, push status, location consent,
 * linked social accounts and app version. onCreate wires the views and then calls
 * performAutoLogin, which shows the login state and has checkToken fetch the linked SNS accounts
 * into snsLinkList. Tapping an SNS button builds an SnsManager started with this activity, which
 * implements the SNS login and logout callbacks; those callbacks end by calling checkToken again,
 * either directly or after the server answers. Login and logout events from the Otto bus, and a
 * flag in results for request 115, also trigger this refresh. The activity registers on the bus in
 * onCreate and unregisters in onDestroy.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetNewsApi;
import com.veltevik.api.PostGetSnsLinkApi;
import com.veltevik.api.PostLinkSnsApi;
import com.veltevik.api.PutSetLBSTermsApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.module.sns.AbsSnsData;
import com.veltevik.module.sns.SnsManager;
import com.veltevik.module.sns.callback.SnsLoginCallback;
import com.veltevik.module.sns.callback.SnsLogoutCallback;
import com.veltevik.module.sns.callback.SnsResult;
import com.veltevik.preferences.Preferences;
import com.veltevik.store.Store;
import com.veltevik.type.LinkSnsResponse;
import com.veltevik.type.News;
import com.veltevik.type.SnsListResponse;
import com.veltevik.type.Version;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;

public class PreferenceActivity extends TmonActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SnsLoginCallback, SnsLogoutCallback {

    /**
     * Boolean extra read from results of request 115; when true, onActivityResult re-fetches the
     * SNS link state.
     */
    public static final String EXTRA_REFRESH_SNS_CHECKBOX = "refresh_sns_checkbox";

    private SlimNavigationBarView navigationBar = null;
    private CheckBox autoLoginCheckBox = null;
    private TextView usernameView = null;
    private TextView pushTextView = null;
    private CheckBox locationEnableCheckBox = null;
    private View locationModeArea = null;

    /**
     * Set by ButterKnife.bind in onCreate and nulled on unbind in onDestroy, so updatePushStatus
     * only works between those two calls.
     */
    @Bind(R.id.enable_push_on) TextView enablePushOn;

    /**
     * Holds the manager built by the most recent SNS button tap; null until the first tap.
     * Activity results are forwarded to it, and it is closed in onDestroy.
     */
    private SnsManager snsManager;
    /**
     * Last link list returned by the server. It is null when logged out or after a failed or empty
     * fetch, and it is passed as-is to SnsManager.Builder.
     */
    private SnsListResponse.SnsLinkList snsLinkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_activity);
        overridePendingTransition(R.anim.zoom_in, R.anim.none);
        // Registration lets handleResponseEvent receive login and logout events; it is paired with
        // the unregister in onDestroy.
        EventBusProvider.getInstance().getBus().register(this);

        // Must run before updatePushStatus below, which reads the bound enablePushOn field.
        ButterKnife.bind(this);
        // Subclasses the color span so the same span also underlines the text it covers.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.location_desc_text_color)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setTitle(getResources().getString(R.string.title_setting));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(this);      

        autoLoginCheckBox = (CheckBox) findViewById(R.id.autologin_checkbox);
        autoLoginCheckBox.setOnCheckedChangeListener(this);

        usernameView = (TextView) findViewById(R.id.username);
        usernameView.setOnClickListener(this);

        updatePushStatus();

        pushTextView = (TextView) findViewById(R.id.enable_push_text);
        pushTextView.setOnClickListener(this);

        TextView locationDesc = (TextView) findViewById(R.id.location_desc_text);
        SpannableString spannableString = new SpannableString(getString(R.string.location_desc));
        // Colors and underlines characters 11 through 24 (the end index 25 is exclusive). setSpan
        // throws if the location_desc string is shorter than 25 characters.
        spannableString.setSpan(colorSpan, 11, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        locationDesc.setText(spannableString, TextView.BufferType.SPANNABLE);
        locationDesc.setMovementMethod(LinkMovementMethod.getInstance());

        locationModeArea = findViewById(R.id.location_mode_setting_area);
        locationModeArea.setOnClickListener(this);
        locationEnableCheckBox = (CheckBox) findViewById(R.id.location_enable_checkbox);
        // The stored state is applied before the listener is attached, so restoring it neither
        // sends PutSetLBSTermsApi nor logs a tracking event.
        locationEnableCheckBox.setChecked(Preferences.getLocationEnable());
        locationEnableCheckBox.setOnCheckedChangeListener(this);

        performAutoLogin();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view identity. A NullPointerException is logged instead of crashing the
        // screen.
        try {
            if (view.equals(navigationBar.getCloseBtn())) {
                finish();
            } else if (view.equals(usernameView)) {
                if (Preferences.isLogined()) {
                    // Both targets use request code 115, which onActivityResult checks for the
                    // refresh flag.
                    startActivityForResult(new Intent(getApplicationContext(), PreferenceLoginActivity.class), 115);
                } else {
                    startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 115);
                }
            } else if (view.equals(pushTextView)) {
                startActivity(new Intent(getApplicationContext(), PreferencePushActivity.class));
            } else if (view.equals(locationModeArea)) { 
                LocationInfoLoader.showLocationModeSetting(this);      
            }
        } catch (NullPointerException npe) {
            Log.e(npe.getMessage());
            npe.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        try {
            if (buttonView.equals(autoLoginCheckBox)) {
                Preferences.setAutoLogin(isChecked);
            }  else if (buttonView.equals(locationEnableCheckBox)) {
                // For example, checking the box gives label "1" and the action "config.1", and
                // unchecking gives "0" and "config.0".
                String eventLabel = isChecked ? "1" : "0";
                if (GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("location"), "location_set", "config." + eventLabel, eventLabel);
                }
                // Every toggle sends the new consent to the server, in either direction.
                new PutSetLBSTermsApi(this, isChecked).send(this);
            }
        } catch (NullPointerException npe) {
            Log.e(npe.getMessage());
            npe.printStackTrace();
        }
    }

    /**
     * Looks up the four SNS buttons on every call. When logged in, it shows their container and
     * asks the server for links; otherwise it hides the container and drops the cached list.
     */
    private void checkToken() {
        View layoutSocialLogin = findViewById(R.id.container_social_login);
        final ImageButton checkboxFacebook = (ImageButton) findViewById(R.id.checkbox_facebook);
        final ImageButton checkboxKakao = (ImageButton) findViewById(R.id.checkbox_kakao);
        final ImageButton checkboxNaver = (ImageButton) findViewById(R.id.checkbox_naver);
        final ImageButton checkboxPayco = (ImageButton) findViewById(R.id.checkbox_payco);

        if (Preferences.isLogined()) {
            layoutSocialLogin.setVisibility(View.VISIBLE);

            PostGetSnsLinkApi postGetSnsLinkApi = new PostGetSnsLinkApi();
            postGetSnsLinkApi.setOnResponseListener(new OnResponseListener<SnsListResponse>() {
                @Override
                public void onResponse(SnsListResponse snsListResponse) {
                    applySnsLinks(snsListResponse);
                }

                // A null response or a missing link list unselects all four buttons. Otherwise
                // each button is selected exactly when its provider entry is non-null.
                public void applySnsLinks(SnsListResponse response) {
                    if (response == null || response.getSnsUserLink() == null) {
                            snsLinkList = null;
                            setSnsButton(checkboxFacebook, AbsSnsData.Type.FACEBOOK, false);
                            setSnsButton(checkboxKakao, AbsSnsData.Type.KAKAO, false);
                            setSnsButton(checkboxNaver, AbsSnsData.Type.NAVER, false);
                            setSnsButton(checkboxPayco, AbsSnsData.Type.PAYCO, false);
                    } else {
                        snsLinkList = response.getSnsUserLink();
                        setSnsButton(checkboxFacebook, AbsSnsData.Type.FACEBOOK, response.getSnsUserLink().getFacebook() != null);
                        setSnsButton(checkboxKakao, AbsSnsData.Type.KAKAO, response.getSnsUserLink().getKakao() != null);
                        setSnsButton(checkboxNaver, AbsSnsData.Type.NAVER, response.getSnsUserLink().getNaver() != null);
                        setSnsButton(checkboxPayco, AbsSnsData.Type.PAYCO, response.getSnsUserLink().getPayco() != null);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Clears the list so later button taps do not pass stale links to SnsManager.
                    snsLinkList = null;
                    if(Log.DEBUG) { Log.e(volleyError.getMessage()); }
                    // Only error code 103 shows the message and closes the screen. Other errors
                    // are logged in debug builds and leave the buttons unchanged.
                    if (volleyError instanceof TmonVolleyError  && ((TmonVolleyError)volleyError).getErrorCode() == 103) {
                        Toast.makeText(PreferenceActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                        if (!isFinishing()) { finish(); }
                    }
                }
            });
            postGetSnsLinkApi.send(this);

        } else {
            snsLinkList = null;
            layoutSocialLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the button's click listener. The listener captures selected but reads
     * snsLinkList when tapped, so a linked button (selected true) builds a manager with false, and
     * an unlinked one builds it with true.
     */
    private void setSnsButton(ImageButton button, final AbsSnsData.Type snsType, final boolean selected) {
        button.setSelected(selected);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snsManager = SnsManager.Builder(PreferenceActivity.this, snsType, !selected, snsLinkList);
                snsManager.start(PreferenceActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(null);

        // Re-read on every resume so the label matches Preferences after returning from another
        // screen.
        updatePushStatus();

        // Sends a new version request on every resume, not only on creation.
        updateVersion();
        
        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setScreenTracking("mytmon.config_home", Preferences.getPermanentId(), Tmon.getSessionId(), Preferences.isLogined() ? "Y" : "N");    
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the last SNS manager before the views are unbound.
        if(snsManager != null) {
            snsManager.close();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    @Subscribe
    public void handleResponseEvent(ResponseEvent event) {
        if (Log.DEBUG) { Log.d(TAG, "handleResponseEvent() : event : " + event); }

        // Only login and logout codes refresh the screen; all other events are ignored.
        if (event.getCode() == ResponseEventId.EVENT_LOGIN.getCode() || event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode()) {
            performAutoLogin();
        }
    }

    /**
     * Renders the current login state rather than logging in. The name is red with the user id
     * when logged in, and grey with a prompt otherwise. The auto-login box is disabled while
     * logged out.
     */
    private void performAutoLogin() {
        if (Preferences.isLogined()) {
            usernameView.setText(Preferences.getUserId());
            usernameView.setTextColor(Color.parseColor("#ff2a00"));
            autoLoginCheckBox.setEnabled(true);
        } else {
            usernameView.setText(R.string.request_login_msg);
            usernameView.setTextColor(Color.parseColor("#333333"));
            autoLoginCheckBox.setEnabled(false);
        }
        // setChecked notifies the listener only when the state changes, which then writes the same
        // value back through Preferences.setAutoLogin.
        autoLoginCheckBox.setChecked(Preferences.isAutoLogin());
        // Refreshes SNS buttons for the new login state.
        checkToken();
    }

    private void updatePushStatus() {
        if(Preferences.isPushEnabled()) {
            enablePushOn.setText(R.string.on_uppercase);
            enablePushOn.setTextColor(Color.parseColor("#ff2200"));
        } else {
            enablePushOn.setText(R.string.off_uppercase);
            enablePushOn.setTextColor(Color.parseColor("#646464"));
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly so the overridden exit animation is applied.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes only for request 115 with the flag set. A result returned with no intent, such
        // as code 5 from PreferenceLoginActivity, skips this refresh.
        if (115 == requestCode && data != null && data.getBooleanExtra(EXTRA_REFRESH_SNS_CHECKBOX, false)) {
            checkToken();
        }
        // Every result is forwarded regardless of request code, so the SNS manager can finish its
        // own login flows.
        if (snsManager != null) {
            snsManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition with zoom_out, mirroring the zoom_in applied in onCreate.
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    @Override
    public void onSnsLogoutSuccess(AbsSnsData.Type type) {
        // Re-fetches links after the message so the button for that type shows the unlinked state.
        Toast.makeText(PreferenceActivity.this, getString(R.string.sns_logout_success_msg, type.getTypeKr()), Toast.LENGTH_LONG).show();
        checkToken();
    }

    @Override
    public void onSnsLogoutFailed(String message) {
        Toast.makeText(PreferenceActivity.this, message, Toast.LENGTH_LONG).show();
        checkToken();
    }

    @Override
    public void onSnsLoginSuccess(final SnsResult result) {
        // Registers the social login returned by the SDK with the account on the server. On
        // success it shows a message and re-fetches links. On failure it always shows the error;
        // code 103 closes the screen, and any other code re-fetches.
        final PostLinkSnsApi postLinkSnsApi = new PostLinkSnsApi(result.getType(), result.getId(), result.getName(), result.getEmail());
        postLinkSnsApi.setOnResponseListener(new OnResponseListener<LinkSnsResponse>() {
            @Override
            public void onResponse(LinkSnsResponse response) {
                applyLinkResult(response);
            }

            public void applyLinkResult(LinkSnsResponse response) {
                TmonApp.toastText(
                        getString(R.string.sns_connect_success_msg, AbsSnsData.Type.create(result.getType()).getTypeKr()), Toast.LENGTH_SHORT);
                PreferenceActivity.this.checkToken();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PreferenceActivity.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                if (volleyError instanceof TmonVolleyError  && ((TmonVolleyError)volleyError).getErrorCode() == 103) {
                    if (!isFinishing()) { finish(); }
                } else {
                    PreferenceActivity.this.checkToken();
                }
            }
        });
        postLinkSnsApi.send(this);
    }

    @Override
    public void onSnsLoginFailed(String message) {
        Toast.makeText(PreferenceActivity.this, message, Toast.LENGTH_LONG).show();
        checkToken();
    }

    /**
     * Shows the installed version, then asks the server for the latest one. A non-empty server
     * version fills the second label. A download button appears whenever the server version
     * differs from the installed string; because only inequality is tested, an older server
     * version also shows the button.
     */
    public void updateVersion() {
        TextView currentVersionTextView = (TextView) findViewById(R.id.current_version_textview);
        currentVersionTextView.setText(TmonApp.version);

        GetNewsApi tempApi = new GetNewsApi();
        tempApi.setOnResponseListener(new OnResponseListener<News>() {

            // Kept in the listener so goToMarket, called later from a button click, reads the
            // version from the most recent response.
            Version latestVersion = null;

            @Override
            public void onResponse(News response) {
                applyNews(response);
            }

            public void applyNews(News response) {
                if (response == null) {
                    // A null body goes through the error path, so it also opens the error page.
                    onErrorResponse(new VolleyError("Response is null"));
                } else {
                    String version = TmonApp.version;
                    latestVersion = response.new_version;
                    TextView textView = null;
                    // An empty version string skips this label but still passes the inequality
                    // test below.
                    if (latestVersion != null && !TextUtils.isEmpty(latestVersion.version)) {
                        textView = (TextView) findViewById(R.id.new_version_textview);
                        textView.setText(latestVersion.version);
                    }
                    if (latestVersion != null && latestVersion.version != null && !latestVersion.version.equals(version)) {
                        Button btnNewVersion = (Button) findViewById(R.id.btn_download_new_version);
                        btnNewVersion.setVisibility(View.VISIBLE);
                        btnNewVersion.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                goToMarket();
                            }
                        });
                    }
                }
            }

            public void goToMarket() {
                // The store handler is chosen by the market field of the latest version.
                Store store = Store.getStore(latestVersion.market);
                store.goMarket(ApiManager.getInstance().getContext(), latestVersion, latestVersion.market);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Stays -1 when the error carries no HTTP response.
                int code = -1;
                if (error.networkResponse != null) {
                    code = error.networkResponse.statusCode;
                }
                if (Log.DEBUG) {
                    Log.e(TAG, "[onError] Code: " + code + ", Message: " + error.getMessage());
                }
                // Every failure of this request, including a null body, opens the home data error
                // page with this option string.
                Tmon.openHomeDataErrorPage(PreferenceActivity.this, "RETRY|WEB|EXIT");
            }
        });
        tempApi.send(this);
    }
}
