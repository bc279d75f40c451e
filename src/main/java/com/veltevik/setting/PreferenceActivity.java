/*
 * Settings screen that shows and edits the user's stored preferences: login state, auto-login,
 * fingerprint, location terms, video autoplay, background audio, linked SNS accounts and app
 * version. onCreate binds the views and calls refresh, which draws the login-dependent rows and
 * starts loadSnsLinks. That request fills snsLinkList and rebinds the four SNS switches through
 * bindSnsSwitch. Toggling an SNS switch builds an SnsManager whose login or logout callbacks come
 * back here and reload the links. Bus events for login, logout, password reset and fingerprint
 * login re-run parts of this flow, and onResume fetches the latest version each time.
 */
package com.veltevik.setting;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.PostGetSnsLinkApi;
import com.veltevik.api.PostLinkSnsApi;
import com.veltevik.api.PostNewsApi;
import com.veltevik.api.PutSetLBSTermsApi;
import com.veltevik.store.Store;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.location.TmonLocationManagerProxy;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.fingerprint.TmonFingerprint;
import com.veltevik.login.sns.AbsSnsData;
import com.veltevik.login.sns.SnsManager;
import com.veltevik.login.sns.callback.SnsLoginCallback;
import com.veltevik.login.sns.callback.SnsLogoutCallback;
import com.veltevik.login.sns.callback.SnsResult;
import com.veltevik.preferences.LocationPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.type.LinkSnsResponse;
import com.veltevik.type.News;
import com.veltevik.type.SnsListResponse;
import com.veltevik.type.Version;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.SwitchiOSStyleView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Acts as its own listener for clicks, switch changes, SNS callbacks and bus response events, so
 * every handler shares the fields below; the view fields are assigned in onCreate and are null
 * before it runs.
 */
public class PreferenceActivity extends TmonActivity implements SnsLogoutCallback, SnsLoginCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BusEventListener<ResponseEvent>, AccessibilityHelper.AccessibilitySupport {
    /**
     * Boolean extra that a result Intent can carry for request code 115; when it is true,
     * onActivityResult reloads the SNS links.
     */
    public static final String EXTRA_REFRESH_SNS_CHECKBOX = "refresh_sns_checkbox";
    public SwitchiOSStyleView autoLoginSwitch;
    public SwitchiOSStyleView fingerprintSwitch;
    public SwitchiOSStyleView locationSwitch;
    public TextView usernameView;
    public SwitchiOSStyleView facebookSwitch;
    public SwitchiOSStyleView kakaoSwitch;
    public SwitchiOSStyleView naverSwitch;
    public SwitchiOSStyleView paycoSwitch;
    /**
     * Replaced each time an SNS switch is toggled; it receives every activity result, is closed in
     * onDestroy, and stays null until the first toggle.
     */
    public SnsManager snsManager;
    /**
     * Latest link list from the server; it is null after an error, an empty response, or while
     * logged out. bindSnsSwitch listeners pass whatever value it holds at toggle time to
     * SnsManager.
     */
    public SnsListResponse.SnsLinkList snsLinkList;
    public TmonFingerprint fingerprint;

    public RelativeLayout autoLoginLayout;
    public View fingerprintSetting, fingerprintDivider, firstDivider;

    @Override
    public void finish() {
        super.finish();
        // Pairs with the zoom_in entry animation set in onCreate, so every path that closes the
        // screen through finish gets this exit.
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    /**
     * Shows the SNS section only when logged in and asks the server which accounts are linked. The
     * result arrives asynchronously, so the switches keep their previous state and listeners until
     * onResponse rebinds them.
     */
    public final void loadSnsLinks() {
        View container = findViewById(R.id.container_social_login);
        if (UserPreference.isLogined()) {
            container.setVisibility(View.VISIBLE);
            Api<SnsListResponse> api = new PostGetSnsLinkApi();
            api.setOnResponseListener(new OnResponseListener<SnsListResponse>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dropping the list makes later toggles pass null to SnsManager instead of
                    // links from an earlier response.
                    snsLinkList = null;
                    if (Log.DEBUG) {
                        Log.e(error.getMessage());
                    }

                    if (error instanceof TmonVolleyError) {
                        TmonVolleyError tmonVolleyError = (TmonVolleyError) error;
                        // Error code 103 shows the server message and closes the screen; any other
                        // error leaves the screen open with the switches unchanged.
                        if (tmonVolleyError.getErrorCode() == 103) {
                            Toast.makeText(PreferenceActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

                            // Skips finish when the activity is already closing.
                            if (!PreferenceActivity.this.isFinishing()) {
                                PreferenceActivity.this.finish();
                            }
                        }
                    }
                }

                @Override
                public void onResponse(SnsListResponse response) {
                    // A missing response or link list counts as nothing linked, so all four
                    // switches are bound unchecked.
                    if (response == null || response.getSnsUserLink() == null) {
                        snsLinkList = null;
                        bindSnsSwitch(facebookSwitch, AbsSnsData.Type.FACEBOOK, false);
                        bindSnsSwitch(kakaoSwitch, AbsSnsData.Type.KAKAO, false);
                        bindSnsSwitch(naverSwitch, AbsSnsData.Type.NAVER, false);
                        bindSnsSwitch(paycoSwitch, AbsSnsData.Type.PAYCO, false);
                    } else {
                        snsLinkList = response.getSnsUserLink();
                        // Each switch is checked exactly when its provider's entry in the link
                        // list is non-null.
                        bindSnsSwitch(facebookSwitch, AbsSnsData.Type.FACEBOOK, response.getSnsUserLink().getFacebook() != null);
                        bindSnsSwitch(kakaoSwitch, AbsSnsData.Type.KAKAO, response.getSnsUserLink().getKakao() != null);
                        bindSnsSwitch(naverSwitch, AbsSnsData.Type.NAVER, response.getSnsUserLink().getNaver() != null);
                        bindSnsSwitch(paycoSwitch, AbsSnsData.Type.PAYCO, response.getSnsUserLink().getPayco() != null);
                    }
                }
            });
            api.send(this);
        } else {
            snsLinkList = null;
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 115 is the request code onClick uses when it opens the login or logged-in screen from
        // the username row; the links are reloaded only if that screen returned the refresh extra
        // set to true.
        if (115 == requestCode) {
            if (null != data && data.getBooleanExtra(EXTRA_REFRESH_SNS_CHECKBOX, false)) {
                loadSnsLinks();
            }
        }

        // Every result, whatever its request code, also goes to the current SnsManager, so a
        // provider flow started from a switch can complete.
        if (snsManager != null) {
            snsManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so the back key plays the same exit animation.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
                case R.id.checkbox_autoplay:
                    // Autoplay is stored as an int, 1 for on and 0 for off, matching the == 1 read
                    // in onCreate.
                    VideoPreference.setVideoAutoplaySetting(isChecked ? 1 : 0);
                    break;
                case R.id.autologin_checkbox:
                    UserPreference.setAutoLogin(isChecked);
                    break;
                case R.id.fingerprint_checkbox:
                    UserPreference.setFingerprintEnabled(isChecked);
                    break;

                case R.id.checkbox_background_audio:
                    VideoPreference.setBackgroundAudioSetting(isChecked);
                    break;
                case R.id.checkbox_location:
                    new PutSetLBSTermsApi(this, isChecked).send(this);
                    break;
                default:
                    break;
            }

            // Refreshes the content description of the switch that changed, through
            // updateAccessibility.
            AccessibilityHelper.update(this, buttonView);
        }
        catch(NullPointerException e) {
            Log.e(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.username:
                    if (UserPreference.isLogined()) {
                        // Both targets use request code 115, which onActivityResult checks.
                        startActivityForResult(new Intent(getApplicationContext(), PreferenceLoginActivity.class), 115);
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 115);
                    }

                    break;
                case R.id.enable_push_text:
                    startActivity(new Intent(this.getApplicationContext(), PreferencePushActivity.class));
                    break;
                case R.id.location_enable_text:
                    // Tapping the label sends the switch's current state to the server without
                    // toggling it.
                    boolean onOff = locationSwitch.isChecked();
                    new PutSetLBSTermsApi(this, onOff).send(this);
                    break;
                case R.id.location_mode_setting_area:
                    TmonLocationManagerProxy.showLocationModeSetting(this);
                    break;
                case R.id.permission_config_desc_title:
                // Both views open the system app-details settings page for this package.
                case R.id.permission_config_desc_sub_2:
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + this.getPackageName()));
                    startActivity(intent);
                    break;
                case R.id.slim_navigation_bar_close_button:
                    finish();
                    break;
                default:
                    break;
            }
        }
        catch(NullPointerException e) {
            Log.e(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_activity);

        // Entry animation; finish plays the matching exit.
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        // Subscribed here and unsubscribed in onDestroy; onSubscribeCode limits delivery to the
        // four codes that onHandleEvent handles.
        BusEventProvider.getInstance().subscribe(this);

        // Colors the covered text and also underlines it, which ForegroundColorSpan alone does not
        // do. The same instance is applied to two strings below.
        ForegroundColorSpan underLineColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.location_desc_text_color)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        SlimNavigationBarView navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setTitle(getResources().getString(R.string.title_setting));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(this);

        autoLoginSwitch = (SwitchiOSStyleView) findViewById(R.id.autologin_checkbox);
        // The listener is attached before refresh sets the checked state, so a change made there
        // passes through onCheckedChanged and writes the value back to UserPreference.
        autoLoginSwitch.setOnCheckedChangeListener(this);

        // Queried in refresh and on fingerprint-login events to decide whether the fingerprint row
        // is shown.
        fingerprint = new TmonFingerprint(this);
        fingerprintSwitch = (SwitchiOSStyleView) findViewById(R.id.fingerprint_checkbox);
        fingerprintSwitch.setOnCheckedChangeListener(this);
        fingerprintSetting = findViewById(R.id.setting_fingerprint);
        fingerprintDivider = findViewById(R.id.divider_fingerprint);
        firstDivider = findViewById(R.id.firstDivider);

        usernameView = (TextView) findViewById(R.id.username);
        usernameView.setOnClickListener(this);
        autoLoginLayout = (RelativeLayout) findViewById(R.id.autologinLayout);

        TextView pushEnableText = (TextView) findViewById(R.id.enable_push_text);
        pushEnableText.setOnClickListener(this);

        TextView locationCheckBoxText = (TextView) findViewById(R.id.location_desc_text);
        SpannableString locFromActivity = new SpannableString(getString(R.string.location_desc));
        // Characters 11 through 25 of the localized string get the underline style, so the string
        // must be at least 25 characters long or setSpan throws.
        locFromActivity.setSpan(underLineColorSpan, 11, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        locationCheckBoxText.setText(locFromActivity, TextView.BufferType.SPANNABLE);
        locationCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());

        View locationSettingLayout = findViewById(R.id.location_mode_setting_area);
        locationSettingLayout.setOnClickListener(this);

        TextView locationCheckboxText = (TextView) findViewById(R.id.location_enable_text);
        locationSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_location);

        // The stored value is applied before the listener is attached, so opening the screen does
        // not resend the location terms setting.
        locationSwitch.setChecked(LocationPreference.getLocationEnable());
        locationSwitch.setOnCheckedChangeListener(this);
        AccessibilityHelper.update(this, locationSwitch);
        locationCheckboxText.setOnClickListener(this);

        // 권한 설정
        TextView permissionTitleTextView = (TextView) findViewById(R.id.permission_config_desc_title);
        TextView permissionSub2Text = (TextView) findViewById(R.id.permission_config_desc_sub_2);

        String permissionSubText2 = getString(R.string.permission_config_desc_sub_2);
        SpannableString permissionSub2Spanable = new SpannableString(permissionSubText2);

        // The whole sub text is underlined; taps reach onClick through the view's own click
        // listener, not through the span.
        permissionSub2Spanable.setSpan(underLineColorSpan, 0, permissionSubText2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionSub2Text.setText(permissionSub2Spanable, TextView.BufferType.SPANNABLE);

        permissionTitleTextView.setOnClickListener(this);
        permissionSub2Text.setOnClickListener(this);

        SwitchiOSStyleView switchAutoPlay = (SwitchiOSStyleView) findViewById(R.id.checkbox_autoplay);
        // Also set before the listener is attached, so the initial state is not written back to
        // VideoPreference.
        switchAutoPlay.setChecked(VideoPreference.getVideoAutoplaySetting() == 1);
        switchAutoPlay.setOnCheckedChangeListener(this);
        AccessibilityHelper.update(this, switchAutoPlay);

        SwitchiOSStyleView backgroundAudioSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_background_audio);
        backgroundAudioSwitch.setChecked(VideoPreference.getBackgroundAudioSetting());
        backgroundAudioSwitch.setOnCheckedChangeListener(this);

        // No listener is attached to these switches here; bindSnsSwitch attaches one when the link
        // list arrives.
        facebookSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_facebook);
        kakaoSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_kakao);
        naverSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_naver);
        paycoSwitch = (SwitchiOSStyleView) findViewById(R.id.checkbox_payco);

        // Draws the login-dependent rows and starts the first SNS link request.
        refresh();
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy; it is null if no SNS switch was toggled.
        if (snsManager != null) {
            snsManager.close();
        }
        super.onDestroy();

        BusEventProvider.getInstance().unSubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen fetches the latest version again.
        updateVersion();
    }

    @Override
    public void onSnsLoginFailed(String errorProviderName) {
        // Shows the provider's error text, then reloads the links so the switch is rebound to the
        // server's state.
        Toast.makeText(PreferenceActivity.this, errorProviderName, Toast.LENGTH_LONG).show();

        loadSnsLinks();
    }

    @Override
    public void onSnsLoginSuccess(final SnsResult result) {
        // Called after a provider login started from an SNS switch; the result is sent to the
        // server to link it to this account before any success message appears.
        Api<LinkSnsResponse> api = new PostLinkSnsApi(result);
        api.setOnResponseListener(new OnResponseListener<LinkSnsResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PreferenceActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

                // Code 103 closes the screen, as in loadSnsLinks; every other failure reloads the
                // links so the toggled switch is rebound to the server's state.
                if (error instanceof TmonVolleyError) {
                    TmonVolleyError tmonVolleyError = (TmonVolleyError) error;
                    if (tmonVolleyError.getErrorCode() == 103) {
                        if (!PreferenceActivity.this.isFinishing()) {
                            PreferenceActivity.this.finish();
                        }
                    } else {
                        loadSnsLinks();
                    }
                } else {
                    loadSnsLinks();
                }
            }

            @Override
            public void onResponse(LinkSnsResponse response) {
                // The provider name in the message comes from the result's type code, mapped
                // through AbsSnsData.Type.create.
                TmonApp.toastText(getString(R.string.sns_connect_success_msg,AbsSnsData.Type.create(result.getType()).getTypeKr()), Toast.LENGTH_SHORT);
                loadSnsLinks();
            }
        });
        api.send(this);
    }

    @Override
    public void onSnsLogoutFailed(String errorProviderName) {
        Toast.makeText(PreferenceActivity.this, errorProviderName, Toast.LENGTH_LONG).show();

        loadSnsLinks();
    }

    @Override
    public void onSnsLogoutSuccess(AbsSnsData.Type type) {
        // The toast names the provider from the callback's type before the links are reloaded.
        Toast.makeText(PreferenceActivity.this, getString(R.string.sns_logout_success_msg, type.getTypeKr()), Toast.LENGTH_LONG).show();
        loadSnsLinks();
    }

    @Override
    public void onHandleEvent(ResponseEvent event) {
        if (Log.DEBUG) {
            Log.d(TAG, "handleResponseEvent() : event : " + event);
        }

        int code = event.getCode();

        // LOGIN and LOGOUT detach the SNS listeners before refresh. When logged out, loadSnsLinks
        // hides the section without rebinding, so the switches stay without listeners until the
        // next login.
        if (code == ResponseEventCode.LOGIN.getCode() || event.getCode() == ResponseEventCode.LOGOUT.getCode()) {
            clearSnsListeners();
            refresh();
        }
        else if (code == ResponseEventCode.RESET_PASSWORD.getCode()) {
            // The first parameter must be a Boolean. When it is true, auto-login is turned off
            // both in storage and on the switch.
            if ((boolean) event.getParams()[0]) {
                UserPreference.setAutoLogin(false);
                autoLoginSwitch.setChecked(false);
            }
        }
        else if (code == ResponseEventCode.LOGIN_FINGERPRINT.getCode()) {
            // Only the fingerprint row is updated; the rest of the screen keeps its state.
            updateFingerprintVisibility(fingerprint.available());
        }
    }

    @Override
    public int[] onSubscribeCode() {
        // Each code here has a matching branch in onHandleEvent.
        return new int[]{ResponseEventCode.LOGIN.getCode(), ResponseEventCode.LOGOUT.getCode(), ResponseEventCode.RESET_PASSWORD.getCode(), ResponseEventCode.LOGIN_FINGERPRINT.getCode()};
    }

    /**
     * Called before refresh on login or logout, so a toggle made before the new link response
     * arrives starts no SNS flow.
     */
    public final void clearSnsListeners() {
        facebookSwitch.setOnCheckedChangeListener(null);
        kakaoSwitch.setOnCheckedChangeListener(null);
        naverSwitch.setOnCheckedChangeListener(null);
        paycoSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Fingerprint 사용 가능 여부에 따라 View를 숨기거나 표시한다
     */
    public final void updateFingerprintVisibility(boolean isAvailable) {
        fingerprintDivider.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        fingerprintSetting.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        // The switch is synced to the stored setting even while the row is hidden; because the
        // listener was attached in onCreate, a change here writes the same value back.
        fingerprintSwitch.setChecked(UserPreference.isFingerprintEnabled());
    }

    /**
     * Binds one SNS switch to the server's linked state without firing the old listener, then
     * attaches a listener that starts the provider flow when the user toggles the switch.
     */
    public final void bindSnsSwitch(final SwitchiOSStyleView switchView, final AbsSnsData.Type type, final boolean checked) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        // The previous listener is detached before setChecked above, and a new one is attached
        // here.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton v, boolean isChecked) {
                // checked is the server state captured when the switch was bound, and its inverse
                // goes to the builder. For a switch bound unchecked, a toggle passes true together
                // with the current snsLinkList.
                snsManager = SnsManager.Builder(PreferenceActivity.this, type, !checked, snsLinkList);
                snsManager.start(PreferenceActivity.this);
                // Sets the view's selected flag from the bound state; the checked state is reset
                // only when loadSnsLinks rebinds the switch after the flow ends.
                v.setSelected(checked);
            }
        });
        AccessibilityHelper.update(this, switchView);
    }

    /**
     * Used by onCreate and by the login and logout events. While logged out the auto-login row is
     * hidden and disabled, but its checked state is still set from storage.
     */
    public final void refresh() {
        if (UserPreference.isLogined()) {
            usernameView.setText(UserPreference.getUserId());
            usernameView.setTextColor(Color.parseColor("#ff2a00"));
            usernameView.setContentDescription(String.format(getString(R.string.acces_user_name), UserPreference.getUserId()));

            autoLoginSwitch.setEnabled(true);
            autoLoginLayout.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.VISIBLE);

        } else {
            usernameView.setText(R.string.request_login_msg);
            usernameView.setTextColor(Color.parseColor("#333333"));
            usernameView.setContentDescription(getString(R.string.acces_push_request_login));

            autoLoginSwitch.setEnabled(false);
            autoLoginLayout.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
        }
        autoLoginSwitch.setChecked(UserPreference.isAutoLogin());
        updateFingerprintVisibility(fingerprint.available());
        loadSnsLinks();
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {
        // Ignores calls with no parameters or whose first parameter is not a SwitchiOSStyleView.
        if (!ListUtils.isEmpty(params) && params[0] instanceof SwitchiOSStyleView) {
            helper.setCheckBoxRowContentDescription((SwitchiOSStyleView) params[0]);
        }
    }

    /**
     * Both fields first show the installed version, so the new-version field still shows it if the
     * request fails or returns no version.
     */
    public void updateVersion() {
        TextView currentVersionView = (TextView) findViewById(R.id.current_version_textview);
        currentVersionView.setText(TmonApp.version);

        final TextView newVersionView = (TextView) findViewById(R.id.new_version_textview);
        newVersionView.setText(TmonApp.version);

        Api<News> api = new PostNewsApi();
        api.setOnResponseListener(new OnResponseListener<News>() {
            // Set by onResponse and read by goMarket when the download button is clicked; the
            // button appears only after this holds a non-null version.
            public Version latestVersion = null;

            public void goMarket() {
                // The store handler is chosen from the market value sent by the server.
                Store store = Store.getStore(latestVersion.market);
                store.goMarket(ApiManager.getInstance().getContext(), latestVersion, latestVersion.market);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // -1 is logged when the error carries no network response; otherwise the HTTP
                // status code is logged.
                int errorCode = -1;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    errorCode = networkResponse.statusCode;
                }

                if (Log.DEBUG) {
                    Log.e(PreferenceActivity.this.TAG, "[onError] Code: " + errorCode + ", Message: " + error.getMessage());
                }

                // Every failure, including a null body, opens the home data error page.
                Tmon.openHomeDataErrorPage(PreferenceActivity.this);
            }

            @Override
            public void onResponse(News news) {
                if (news == null) {
                    // A null body is turned into an error so it follows the same failure path.
                    onErrorResponse(new VolleyError("Response is null"));
                    return;
                }

                String version = TmonApp.version;
                latestVersion = news.new_version;

                if (latestVersion != null && !TextUtils.isEmpty(latestVersion.version)) {
                    newVersionView.setText(latestVersion.version);
                }

                // Plain string equality decides: any difference shows the button. Installed 1.3.0
                // with server 1.2.0 shows it, just as installed 1.2.0 with server 1.3.0 does.
                if (latestVersion != null && latestVersion.version != null && !latestVersion.version.equals(version)) {
                    Button btn = (Button) findViewById(R.id.btn_download_new_version);
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goMarket();
                        }
                    });
                }
            }
        });
        api.send(this);
    }
}
