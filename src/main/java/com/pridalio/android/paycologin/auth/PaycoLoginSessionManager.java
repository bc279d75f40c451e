/*
 * Runs the client side of a sign-in flow that goes through an external authentication app when one
 * is installed, and through web view pages when it is not. `login` or `join` stores the caller's
 * listener and then starts either the app or the web page. Results return through
 * `onActivityResult`, which routes each request code to the one-time-code token exchange, the
 * agreement step or a zone-mismatch dialog. Every path ends in a callback on the single shared
 * listener: `onLogin`, `onCancel` or `onFail`. A progress dialog is shown before each token
 * request and hidden by every notify path that runs after it.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.OnMemberProfileListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.PaycoLoginExtraResult;
import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.api.task.MemberProfileTask;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.provider.ThirdPartyInfo;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.model.user.Token;
import com.pridalio.android.paycologin.model.user.TokenResponse;
import com.pridalio.android.paycologin.preference.ServiceProviderPreference;
import com.pridalio.android.paycologin.util.AidUtils;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.JsonUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.PaycoLoginUtils;
import com.pridalio.android.paycologin.util.ProgressDialogHelper;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UiThreadHelper;
import com.pridalio.android.paycologin.widget.PaycoLoginAlertDialogBuilder;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 여러가지 PAYCO ID 세션과 관련된 기능들을 제공한다.
 *
 */
public class PaycoLoginSessionManager {

    /**
     * Tag passed to every Logger call in this class; `getLogTag` also returns it.
     */
    public static final String LOG_TAG = "PaycoLoginSessionManager";

    /**
     * Holds the one login listener shared by all flows of this instance; each `login` or `join`
     * call overwrites it, and every `notify*` method reads it at the time it runs.
     */
    public PaycoLoginSessionStatusCallback paycoLoginSessionStatusCallback = new PaycoLoginSessionStatusCallback();

    /**
     * 로그인 또는 로그아웃의 성공, 실패에 대한 후 처리를 담당하는 클래스
     *
     */
    public class PaycoLoginSessionStatusCallback {

        /**
         * Set by `login` and `join`; it must be non-null when a result arrives, because
         * `notifyCancel`, `handleRefreshTokenResult` and the `OnUiThread` notifiers call it
         * without a null check.
         */
        public OnLoginListener loginListener = null;
        /**
         * Not read or written anywhere else in the shown code; logout takes its listener as a
         * direct argument instead.
         */
        public OnLogoutListener logoutListener = null;

        /**
         * After this reset, any result that arrives later is delivered to whatever listener is
         * stored at that time.
         */
        public void resetOnLoginListener() {
            this.loginListener = null;
        }

        public void resetOnLogoutListener() {
            this.logoutListener = null;
        }
    }

    /**
     * PAYCO 아이디 간편 로그인 : 로그인 상태인 경우 access token값을 반환하며, 로그인 상태가 아닌 경우 빈 문자열을 반환한다.
     *
     * @return {String} PAYCO ID로부터 생성된 accessToken.
     *
     */
    public String getAccessToken() {
        // The empty string is the not-logged-in answer, so callers test for blank rather than for
        // null.
        String accessToken = "";
        if (PaycoLoginInstance.getInstance().isLogin()) {
            accessToken = PaycoLoginInstance.getInstance().getAccessToken();
        }
        return accessToken;
    }

    /**
     * 회원 아이디와 회원키를 이용하여 회원프로필을 조회한다. API 호출이므로 비동기방식으로 동작하며, OnMemberProfileListener를 구현한 Listener
     * Object를 매개변수로 받아야 한다.
     *
     * @param memberId
     *         회원식별자
     * @param memberKey
     *         앱회원번호
     * @param onMemberProfileListener
     *         실제 반환 데이터를 받는 리스너
     */
    public void getMemberProfile(@NonNull String memberId, @Nullable String memberKey,
                                 @NonNull OnMemberProfileListener onMemberProfileListener) {
        // Runs as an asynchronous task against the API gateway base URL; the outcome reaches only
        // the given listener and never touches the shared login listener.
        new MemberProfileTask(memberId, memberKey, onMemberProfileListener).execute(UrlManager.getApiGatewayBaseUrl());
    }

    /**
     * PAYCO 회원가입.
     * <p>
     * 페이코 App이 설치되어 있으면 페이코 App의 회원가입 화면을 실행하고, 그렇지 않으면 web view 회원가입 페이지로 이동한다.
     * <p>
     * 처리 결과는 제공된 {@link OnLoginListener} 리스너의 {@link OnLoginListener#onLogin(PaycoLoginExtraResult)} 또는
     * {@link OnLoginListener#onFail(PaycoLoginError)} 를 통해서 받게 된다.
     *
     * @param activity
     *         회원가입을 호출한 Activity
     * @param onLoginListener
     *         로그인 처리 성공, 실패에 대한 callback 데이터를 수신 받을 {@link OnLoginListener}
     */
    public void join(Activity activity, final OnLoginListener onLoginListener) {
        // Only logs when an argument is null; the method continues either way.
        validateLoginArgs(activity, onLoginListener);
        // Stored before any branch so the result of either the app screen or the web view join can
        // find it.
        paycoLoginSessionStatusCallback.loginListener = onLoginListener;
        try {
            // Checks that some installed activity answers the join action before building the
            // explicit intent.
            if (AppInfoUtils.isExistIntentFilter(activity, "com.milevo.payapp.action.AUTH_JOIN")) {
                Intent intent = new Intent();
                // The receiving app sends these identity values back on success, and
                // `loginWithOnetimeCode` compares them with the local config.
                intent.putExtra("serviceProviderCode", PaycoLoginConfig.getServiceProviderCode());
                intent.putExtra("clientId", PaycoLoginConfig.getClientId());
                intent.putExtra("clientPackageName", AppInfoUtils.getCurrentAppPackageName());
                intent.putExtra("appName", PaycoLoginConfig.getAppName());
                intent.putExtra("paycoLoginSdkVersion", "1.5.11");
                intent.putExtra("langCode", PaycoLoginConfig.getLangType().getCode());
                intent.putExtra("paycoLoginEnvType", PaycoLoginConfig.getEnvType().name());
                // Restricting the intent to one package stops any other app that declares the same
                // action from receiving it.
                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_JOIN");
                // Brings an existing instance of the target activity forward instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Uses the JOIN request code, so the result is routed to the JOIN branch of
                // `onActivityResult`.
                activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.JOIN.toRequestCode());
                return;
            }
        } catch (Exception e) {
            // Any failure while checking for or starting the app, including a start failure, is
            // only logged, and control falls through to the web view join.
            Logger.e(LOG_TAG, e.getMessage(), e);
        }
        // PAYCO App 회원가입이 불가능한 경우 web view 회원가입 페이지로 이동한다.
        PaycoLoginNavigator.goWebViewJoin(activity);
    }

    /**
     * PAYCO 간편 로그인.
     * <p>
     * 페이코 App이 설치되어 있으면 페이코 App의 로그인 화면을 실행하고, 그렇지 않으면 web view 로그인 페이지로 이동한다.
     * <p>
     * 처리 결과는 제공된 {@link OnLoginListener} 리스너의 {@link OnLoginListener#onLogin(PaycoLoginExtraResult)} 또는
     * {@link OnLoginListener#onFail(PaycoLoginError)} 를 통해서 받게 된다.
     *
     * @param activity
     *         로그인을 호출한 Activity
     * @param onLoginListener
     *         로그인 처리 성공, 실패에 대한 callback 데이터를 수신 받을 {@link OnLoginListener}
     */
    public void login(Activity activity, OnLoginListener onLoginListener) {
        // Only logs when an argument is null; the method continues either way.
        validateLoginArgs(activity, onLoginListener);
        // Must be stored before launching, since every later callback for this flow reads this
        // field.
        paycoLoginSessionStatusCallback.loginListener = onLoginListener;
        try {
            // PAYCO 간편 로그인 App 실행여부 확인
            if (AppInfoUtils.isExistIntentFilter(activity, "com.milevo.payapp.action.AUTH_LOGIN")) {
                // Carries the same extras as the join intent; only the action and the request code
                // differ.
                Intent intent = new Intent();
                intent.putExtra("serviceProviderCode", PaycoLoginConfig.getServiceProviderCode());
                intent.putExtra("clientId", PaycoLoginConfig.getClientId());
                intent.putExtra("clientPackageName", AppInfoUtils.getCurrentAppPackageName());
                intent.putExtra("appName", PaycoLoginConfig.getAppName());
                intent.putExtra("paycoLoginSdkVersion", "1.5.11");
                intent.putExtra("langCode", PaycoLoginConfig.getLangType().getCode());
                intent.putExtra("paycoLoginEnvType", PaycoLoginConfig.getEnvType().name());
                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_LOGIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Login is launched with the ONETIME request code rather than LOGIN, so a
                // successful result comes back as a one-time code and goes through the token
                // exchange.
                activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.ONETIME.toRequestCode());
                return;
            }
        } catch (Exception e) {
            // Logged only; the web view login below is the fallback for any exception here.
            Logger.e(LOG_TAG, e.getMessage(), e);
        }
        // PAYCO App 로그인이 불가능한 경우 web view 로그인 페이지로 이동한다.
        PaycoLoginNavigator.goWebViewLogin(activity);
    }

    /**
     * PAYCO 간편 로그아웃
     * <p>
     * {@link #logout(OnLogoutListener)} 메서드를 호출하기 위해서는, {@link OnLogoutListener} 객체가 반드시 Parameter로 매칭되어야
     * 한다.
     *
     * @param onLogoutListener
     *         로그아웃 처리 성공, 실패에 대한 callback 데이터를 수신 받을 {@link OnLogoutListener}
     */
    public void logout(OnLogoutListener onLogoutListener) {
        // Without a listener there is no way to report the result, so nothing is attempted and no
        // callback fires.
        if (null == onLogoutListener) {
            Logger.e(LOG_TAG, "OnLogoutListener can't be null");
            return;
        }
        // The logout outcome goes to this listener, not to the shared callback holder.
        PaycoLoginInstance.getInstance().logout(onLogoutListener);
    }

    /**
     * Logs for a null listener first and returns early, so a call where both arguments are null
     * logs only the listener message; it never throws.
     */
    public final void validateLoginArgs(Activity activity, OnLoginListener onLoginListener) {
        if (null == onLoginListener) {
            Logger.e(LOG_TAG, "OnLoginListener can't be null.");
            return;
        }

        if (null == activity) {
            Logger.e(LOG_TAG, "You must initialize the PaycoIdManager instance with you current Activity");
        }
    }

    /**
     * PAYCO를 통한 서버 로그인 처리. onetime 코드로 토큰을 요청하며, 약관 동의가 필요한 경우 동의 페이지로 이동한다.
     *
     * @param activity
     *         간편로그인 처리를 호출한 액티비티 객체
     * @param onetimeCode
     *         PAYCO App 서버 인증 onetime 코드
     * @param id
     *         PAYCO App id
     * @param serviceProviderCode
     *         client에 등록한 ServiceProviderCode
     * @param clientId
     *         client에 등록한 clientID
     * @param clientPackageName
     *         App의 application package name
     * @param appName
     *         App 명
     * @param thirdParty
     *         제 3자 개인정보 제공 동의를 위한 Flag
     */
    public final void loginWithOnetimeCode(final Activity activity, String onetimeCode, final String id, String serviceProviderCode, String clientId, String clientPackageName, String appName, final boolean thirdParty) {
        // spinner renew
        ProgressDialogHelper.showProcessingDialog(activity);
        // 서버에 필수 값 (id)가 비어있는지
        if (StringUtils.isBlank(id)) {
            // Each validation failure below goes through `notifyErrorFailureOnUiThread`, which
            // also hides the dialog shown above and clears any stored login.
            Logger.e(LOG_TAG, "getTokenByOnetimeCode() call:params {id} is blank");
            notifyErrorFailureOnUiThread(activity, Errors.E105);
            return;
        }
        // client Id 검증
        if (!PaycoLoginConfig.getClientId().equals(clientId)) {
            // Guards against a result meant for a different client: the client id echoed back by
            // the app must equal the locally configured one exactly.
            Logger.e(LOG_TAG, "getTokenByOnetimeCode() call:params {clientId} is invalid");
            notifyErrorFailureOnUiThread(activity, Errors.E106);
            return;
        }
        // client Package name 검증
        if (!AppInfoUtils.getCurrentAppPackageName().equals(clientPackageName)) {
            // The echoed package name must match this app's own package, compared with
            // case-sensitive `equals`.
            Logger.e(LOG_TAG, "getTokenByOnetimeCode() call:params {clientPackageName} is invalid");
            notifyErrorFailureOnUiThread(activity, Errors.E107);
            return;
        }
        // client App name 검증
        if (!PaycoLoginConfig.getAppName().equals(appName)) {
            // A null `appName` fails this check and reports E108, because `equals(null)` is false.
            Logger.e(LOG_TAG, "getTokenByOnetimeCode() call:params {appName} is invalid");
            notifyErrorFailureOnUiThread(activity, Errors.E108);
            return;
        }

        // The server request uses the configured provider code and client id, not the values from
        // the result intent; only the one-time code and the consent flag come from the caller.
        MemberApi.getTokenByOnetimeCode(PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), onetimeCode, thirdParty, new HttpExecutor.OnResponseListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The dialog is hidden first, because the network message path below does not go
                // through a notifier that would hide it.
                ProgressDialogHelper.hideProcessingDialog();
                // Only an IOException while the device has no data connection gets the network
                // message; an IOException with a connection, or any other exception, reports E112.
                if (e instanceof IOException && !PaycoLoginUtils.isDataConnected(activity)) {
                    PaycoLoginUtils.showMsgNetworkAvailableOnUiThread(activity);

                } else {
                    Logger.e(LOG_TAG, "MemberApi.getTokenByOnetimeCode() API call onFailure():" + e.getLocalizedMessage());
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E112);
                }
            }

            @Override
            public void onSuccess(@NonNull ApiResult<JSONObject> result) {

                try {
                    // A null body is reported as E109 before parsing, keeping it apart from the
                    // parse failures that land in the catch as E111.
                    JSONObject data = result.getData();

                    if (null == data) {
                        Logger.e(LOG_TAG, "MemberApi.getTokenByOnetimeCode API data is null.");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E109);
                        return;
                    }

                    // Parsing errors thrown here or by the getters below are caught and reported
                    // as E111.
                    TokenResponse tokenResponse = new TokenResponse(data);
                    Token token = tokenResponse.getToken();

                    // A login counts as successful only if the response reports success, a token
                    // object is present and its access token is non-blank; a success flag with a
                    // blank token falls to the 430 test and then to E110.
                    if (tokenResponse.isSuccess() && token != null && StringUtils.isNotBlank(token.getAccessToken())) {
                        // Saves the access token, its expiry and the display id so that
                        // `notifyLoginSuccessOnUiThread` can read them back into the result.
                        PaycoLoginInstance.getInstance().saveLoginInfo(token.getAccessToken(), token.getExpiresIn(), token.getDisplayId());
                        // A direct login has no agreement extra data, so the stored extra info is
                        // reset to empty; this prevents a previous agreement's data from leaking
                        // into this result.
                        PaycoLoginInstance.getInstance().setExtraInfo("");
                        AidUtils.sendLogAid(activity);

                        // The refresh token is not stored here; it is passed straight into the
                        // success result built on the UI thread.
                        forwardRefreshTokenLogin(PaycoLoginSessionManager.this, token.getRefreshToken());

                    } else if (tokenResponse.getReturnCode().equals("430")) {
                        // do another action for authorization
                        ProgressDialogHelper.hideProcessingDialog();
                        // Return code 430 means consent is still needed; the id and one-time code
                        // are kept so that the token request can be repeated once the user has
                        // agreed.
                        ProvisionTokenInfo provisionTokenInfo = new ProvisionTokenInfo();
                        provisionTokenInfo.setId(id);
                        provisionTokenInfo.setOnetimeCode(onetimeCode);

                        // The consent flag selects which token the agreement page receives: the
                        // provision token when third-party consent applies, and the terms token
                        // otherwise.
                        if (thirdParty) {
                            provisionTokenInfo.setProvisionToken(tokenResponse.getToken().getProvisionToken());
                        } else {
                            provisionTokenInfo.setProvisionToken(tokenResponse.getToken().getTermsToken());
                        }
                        // This flow now continues in `onActivityResult` under the AGREEMENT
                        // request code; no listener callback fires yet.
                        PaycoLoginNavigator.goWebViewAgreement(activity, provisionTokenInfo);
                    } else {
                        // Covers every response that is neither a usable token nor the 430 code.
                        PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E110);
                    }
                } catch (Exception e) {
                    // This also catches a missing token in the 430 branch or a null return code,
                    // both of which are reported as E111.
                    Logger.e(LOG_TAG, e.getMessage(), e);
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E111);
                }
            }
        });

    }

    /**
     * Continues a login after the agreement page has returned; it reuses the cached consent flag
     * when one is stored and asks the server only when the cache is empty.
     */
    public final void checkThirdPartyForProvision(final Activity activity, final ProvisionTokenInfo provisionTokenInfo) {
        final ServiceProviderPreference preference = ServiceProviderPreference.get();
        // A boxed Boolean, where null means no answer has been cached yet, as opposed to a cached
        // false.
        final Boolean isThirdParty = preference.isThirdParty();
        if (isThirdParty == null) {
            // The flag is fetched once; the Y or N answer is then cached so that later agreement
            // returns skip this request.
            fetchThirdPartyYn(new HttpExecutor.OnResponseListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.e(LOG_TAG, "MemberApi.getThirdPartyYn() API call not success:" + e.getMessage());
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E115);
                }

                @Override
                public void onSuccess(@NonNull ApiResult<JSONObject> result) {
                    try {
                        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(result.getData());
                        // Only the exact strings "Y" and "N" are accepted; any other value,
                        // including null, reports E113.
                        if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                            forwardProvisionTokenLogin(PaycoLoginSessionManager.this, activity, provisionTokenInfo, true);
                            // Here the flag is cached after the token request is started, whereas
                            // `verifyThirdPartyAndLogin` caches it before the login.
                            preference.setThirdParty(true);
                        } else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                            forwardProvisionTokenLogin(PaycoLoginSessionManager.this, activity, provisionTokenInfo, false);
                            preference.setThirdParty(false);
                        } else {
                            // An answer that is neither Y nor N is logged with the raw data and
                            // reported as E113.
                            PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                            reportError(PaycoLoginSessionManager.this, activity, Errors.E113);
                        }
                    } catch (Exception ex) {
                        // Parse failures, including a null body that `ThirdPartyInfo` cannot read,
                        // are reported as E114.
                        PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E114);
                    }
                }
            });
        } else {
            // The cached value is unboxed here, which is safe because this branch is reached only
            // when the value is non-null.
            requestTokenAfterAgreement(activity, provisionTokenInfo, isThirdParty);
        }
    }

    /**
     * Repeats the token exchange with the one-time code saved before the agreement page. This time
     * a 430 is not handled on its own and ends as E116.
     */
    public final void requestTokenAfterAgreement(final Activity activity, final ProvisionTokenInfo provisionTokenInfo, boolean thirdParty) {
        // spinner renew
        ProgressDialogHelper.showProcessingDialog(activity);
        // The one-time code comes from the `ProvisionTokenInfo` that was carried through the
        // agreement page and returned in the result intent.
        MemberApi.getTokenByOnetimeCode(PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), provisionTokenInfo.getOnetimeCode(), thirdParty, new HttpExecutor.OnResponseListener() {
            @Override
            public void onSuccess(@NonNull ApiResult<JSONObject> result) {
                try {
                    // Unlike `loginWithOnetimeCode`, there is no separate null-body check, so a
                    // null body surfaces through the catch as E117.
                    TokenResponse tokenResponse = new TokenResponse(result.getData());
                    Token token = tokenResponse.getToken();

                    // Uses the same success test as the direct login: a success flag, a present
                    // token and a non-blank access token.
                    if (tokenResponse.isSuccess() && token != null && StringUtils.isNotBlank(token.getAccessToken())) {
                        PaycoLoginInstance.getInstance().saveLoginInfo(token.getAccessToken(), token.getExpiresIn(), token.getDisplayId());
                        // The agreement page's extra info is saved, so
                        // `notifyLoginSuccessOnUiThread` can parse it into the result's extra map.
                        PaycoLoginInstance.getInstance().setExtraInfo(provisionTokenInfo.getExtraInfo());
                        AidUtils.sendLogAid(activity);

                        forwardRefreshTokenLogin(PaycoLoginSessionManager.this, token.getRefreshToken());
                    } else {
                        // Any non-success response, including another 430, is reported as E116.
                        PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E116);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or saving is logged and reported as E117.
                    Logger.e(LOG_TAG, e.getMessage(), e);
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E117);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                // Hidden here because the offline branch only shows a message and does not call a
                // notifier that would hide the dialog.
                ProgressDialogHelper.hideProcessingDialog();
                // Offline IOExceptions get the network message and no `onFail` callback; all other
                // failures report E118.
                if (e instanceof IOException && !PaycoLoginUtils.isDataConnected(activity)) {
                    PaycoLoginUtils.showMsgNetworkAvailableOnUiThread(activity);

                } else {
                    Logger.e(LOG_TAG, "MemberApi.getTokenByOnetimeCode() API call onFailure():" + e.getLocalizedMessage());
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E118);
                }
            }
        });
    }

    /**
     * Activity의 {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}에서 호출되어야 하는 메서드로서, PAYCO
     * 클라이언트로 부터 전달된 로그인 성공, 에러, 취소 결과의 처리를 담당한다.
     *
     * @param activity
     *         결과를 전달받은 Activity
     * @param requestCode
     *         요청 코드
     * @param resultCode
     *         결과 코드
     * @param data
     *         결과 데이터
     * @return 항상 true
     */
    public boolean onActivityResult(@NonNull final Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

        // Every branch, including the catch, returns true, so the return value does not tell the
        // caller whether the request code was handled.
        try {
            // Logs both codes on entry, which helps when tracing a result that none of the
            // branches handles.
            Logger.i(LOG_TAG, "PaycoLoginSessionManager onActivityResult():requestCode=" + requestCode + "|resultCode=" + resultCode);

            // Each request type matches both its current code and its older code, so results coded
            // either way are routed the same.
            if (requestCode == AuthCallbackRequestCodeOffset.LOGIN.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.LOGIN.getOldRequestCode()) {
                // Cancellation reaches the listener directly, without a UI-thread hop or hiding
                // the dialog.
                if (resultCode == Activity.RESULT_CANCELED) {
                    notifyCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK in the LOGIN flow already carries a refresh token, so no server
                    // call is made.
                    handleRefreshTokenResult(data);
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    Logger.e(LOG_TAG, "AuthCallbackResultCodeOffset.LOGIN_FAIL returned.");
                    if (data != null) {
                        // The error code defaults to -1 when the extra is absent, and -1 is then
                        // treated as missing.
                        int errorCode = data.getIntExtra("pa_in_er_c", -1);
                        String errorMessage = data.getStringExtra("pa_in_er_msg");
                        // Both the code and the message must be present to pass the app's own
                        // error through; otherwise a generic error (E134) is reported.
                        if ((errorCode != -1) && (null != errorMessage)) {
                            notifyLoginFailureOnUiThread(activity, errorCode, errorMessage);
                        } else {
                            notifyErrorFailureOnUiThread(activity, Errors.E134);
                        }

                    } else {
                        // A failure result with no intent at all is reported as E119, separate
                        // from a failure whose extras are incomplete.
                        notifyErrorFailureOnUiThread(activity, Errors.E119);
                    }
                }
            } else if (requestCode == AuthCallbackRequestCodeOffset.ONETIME.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.ONETIME.getOldRequestCode()) {
                // In the ONETIME flow a plain RESULT_OK is not handled; success arrives only as
                // ONETIME_SUCCESS.
                if (resultCode == Activity.RESULT_CANCELED) {
                    notifyCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    Logger.e(LOG_TAG, "Onetime AuthCallbackResultCodeOffset.LOGIN_FAIL returned.");
                    if (data != null) {
                        int errorCode = data.getIntExtra("pa_in_er_c", -1);
                        String errorMessage = data.getStringExtra("pa_in_er_msg");

                        // The same rule as the LOGIN branch: a code other than -1 and a non-null
                        // message are both needed, or E135 is reported.
                        if ((errorCode != -1) && (null != errorMessage)) {
                            notifyLoginFailureOnUiThread(activity, errorCode, errorMessage);
                        } else {
                            // 알수없는 에러
                            notifyErrorFailureOnUiThread(activity, Errors.E135);
                        }

                    } else {
                        // 알수없는 에러
                        notifyErrorFailureOnUiThread(activity, Errors.E120);
                    }
                } else if (resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.getOldResultCode()) {

                    // A success code without data silently ends the flow, and the listener
                    // receives no callback.
                    if (data == null) {
                        Logger.e(LOG_TAG, "Auth callback result data is null");
                        // Returning here skips the listener as well, so the caller gets neither
                        // success nor failure.
                        return true;  // nothing we can do
                    }

                    // A blank or missing provider code becomes "FRIENDS"; for example an empty
                    // string turns into "FRIENDS", while "ABC" stays "ABC".
                    String serviceProviderCode = (StringUtils.isBlank(data.getStringExtra("serviceProviderCode")) ? "FRIENDS" : data.getStringExtra("serviceProviderCode"));

                    // onetime code 요청
                    verifyThirdPartyAndLogin(activity, data.getStringExtra("onetimeCode"),
                            data.getStringExtra("id"),
                            serviceProviderCode,
                            data.getStringExtra("clientId"),
                            data.getStringExtra("clientPackageName"),
                            data.getStringExtra("appName"));
                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // The dialog's confirm button falls back to the web view login. When data is
                    // null no dialog appears and nothing else happens.
                    showZoneErrorDialog(activity, AuthCallbackRequestCodeOffset.ONETIME, data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PaycoLoginNavigator.goWebViewLogin(activity);
                        }
                    });
                }
            } else if (requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.getOldRequestCode()) {
                // The agreement page is reached only after a 430 in `loginWithOnetimeCode`, which
                // had already hidden the dialog.
                if (resultCode == Activity.RESULT_CANCELED) {
                    notifyCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.getOldResultCode()) {

                    // A missing intent ends the flow without any listener callback.
                    if (data == null) {
                        Logger.e(LOG_TAG, "Auth callback result data is null");
                        return true;  // nothing we can do
                    }

                    // The `ProvisionTokenInfo` put in the agreement page's result comes back here
                    // with the saved one-time code and id.
                    ProvisionTokenInfo provisionTokenInfo = (ProvisionTokenInfo) data.getSerializableExtra("provisionTokenInfo");

                    // A missing or unreadable extra also ends the flow without a listener
                    // callback.
                    if (provisionTokenInfo == null) {
                        Logger.e(LOG_TAG, "provisionTokenInfo is null");
                        return true;  // nothing we can do
                    }

                    // onetime code 요청
                    checkThirdPartyForProvision(activity, provisionTokenInfo);
                }
            } else if (requestCode == AuthCallbackRequestCodeOffset.JOIN.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.JOIN.getOldRequestCode()) {
                // The JOIN flow accepts both a direct RESULT_OK carrying a refresh token and an
                // app-join success carrying a one-time code.
                if (resultCode == Activity.RESULT_CANCELED) {
                    notifyCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // Handled the same way as the LOGIN branch: the result is built from the
                    // stored login info and the returned refresh token.
                    handleRefreshTokenResult(data);
                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.getOldResultCode()) {

                    // A join success without data ends the flow silently, with no listener
                    // callback.
                    if (data == null) {
                        Logger.e(LOG_TAG, "Auth callback result data is null");
                        return true;  // nothing we can do
                    }

                    // The same provider-code default as the ONETIME branch: a blank value becomes
                    // "FRIENDS".
                    String serviceProviderCode = (StringUtils.isBlank(data.getStringExtra("serviceProviderCode")) ? "FRIENDS" : data.getStringExtra("serviceProviderCode"));

                    // onetime code 요청
                    verifyThirdPartyAndLogin(activity, data.getStringExtra("onetimeCode"),
                            data.getStringExtra("id"),
                            serviceProviderCode,
                            data.getStringExtra("clientId"),
                            data.getStringExtra("clientPackageName"),
                            data.getStringExtra("appName"));
                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.getOldResultCode()) {
                    // Join failures follow the same code-and-message rule, with E133 for
                    // incomplete extras and E121 when there is no intent.
                    Logger.e(LOG_TAG, "AuthCallbackResultCodeOffset.JOIN_FAIL returned.");
                    if (data != null) {
                        // A missing extra yields -1, which is then treated as "no code".
                        int errorCode = data.getIntExtra("pa_in_er_c", -1);
                        String errorMessage = data.getStringExtra("pa_in_er_msg");
                        if ((errorCode != -1) && (null != errorMessage)) {
                            notifyLoginFailureOnUiThread(activity, errorCode, errorMessage);
                        } else {
                            //  Unknown Error
                            notifyErrorFailureOnUiThread(activity, Errors.E133);
                        }

                    } else {
                        // 알수없는 에러
                        notifyErrorFailureOnUiThread(activity, Errors.E121);
                    }
                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // The only difference from the ONETIME case is that the confirm button falls
                    // back to the web view join page.
                    showZoneErrorDialog(activity, AuthCallbackRequestCodeOffset.JOIN, data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PaycoLoginNavigator.goWebViewJoin(activity);
                        }
                    });
                }
            }

            // Result codes that no branch matches fall through to here without any callback.
            return true;

        } catch (Exception e) {
            // An exception from any branch, such as a callback on a listener that was never set,
            // is only logged; it is not sent to the listener.
            Logger.e(LOG_TAG, "PaycoLoginSessionManager onActivityResult() error:" + e.getMessage(), e);
        }

        return true;
    }

    /**
     * 로그인 성공시 전달되는 refresh token과 저장된 로그인 정보로 결과를 만들어 로그인 리스너에 전달한다.
     *
     * @param data
     *         refresh token 값을 가진 Intent 객체
     */
    public final void handleRefreshTokenResult(Intent data) {
        // Without the intent there is no refresh token, so no callback fires at all.
        if (data == null) {
            Logger.e(LOG_TAG, "Success but refreshTokenData is null");
            return;
        }

        // The refresh token comes from the intent, while the access token, expiry and extra info
        // come from the login info saved earlier.
        String refreshToken = data.getStringExtra("refresh_token");
        // Stored extra info is parsed from a JSON string into a Hashtable; after a direct login it
        // was set to an empty string.
        PaycoLoginExtraResult paycoLoginExtraResult = new PaycoLoginExtraResult.Builder().setExtraInfo(JsonUtils.makeHashtableByJsonStr(PaycoLoginInstance.getInstance().getExtraInfo())).setAccessToken(PaycoLoginInstance.getInstance().getAccessToken()).setExpiresIn(PaycoLoginInstance.getInstance().getExpiresIn()).setRefreshToken(refreshToken).build();
        // Called on the caller's thread, unlike `notifyLoginSuccessOnUiThread`, and the progress
        // dialog is not hidden.
        paycoLoginSessionStatusCallback.loginListener.onLogin(paycoLoginExtraResult);
    }


    /**
     * Unlike `checkThirdPartyForProvision`, this always asks the server for the consent flag, even
     * when one is cached, and then refreshes the cache.
     */
    public final void verifyThirdPartyAndLogin(final Activity activity, final String onetimeCode, final String id, final String serviceProviderCode, final String clientId, final String clientPackageName,
            final String appName) {
        // The preference is read before the request, so the callback can write the fetched flag
        // into it.
        final ServiceProviderPreference preference = ServiceProviderPreference.get();
        // 제3자 동의여부 api 조회 후 onetime code로 로그인
        fetchThirdPartyYn(new HttpExecutor.OnResponseListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger.e(LOG_TAG, "MemberApi.getThirdPartyYn() API call not success:" + e.getMessage());
                reportError(PaycoLoginSessionManager.this, activity, Errors.E104);

            }

            @Override
            public void onSuccess(@NonNull ApiResult<JSONObject> result) {
                try {
                    // A null body is reported as E101 before `ThirdPartyInfo` parses it.
                    if (result.getData() == null) {
                        Logger.e(LOG_TAG, "MemberApi.getThirdPartyYn() API data is null");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E101);
                        return;
                    }

                    // Only an exact "Y" or "N" chooses a path; anything else reports E102.
                    ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(result.getData());
                    if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                        // The flag is cached before the login starts, so a later agreement step
                        // can reuse it without another request.
                        preference.setThirdParty(true);
                        forwardOnetimeLogin(PaycoLoginSessionManager.this, activity, onetimeCode, id, serviceProviderCode, clientId, clientPackageName, appName, true);
                    } else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                        preference.setThirdParty(false);
                        forwardOnetimeLogin(PaycoLoginSessionManager.this, activity, onetimeCode, id, serviceProviderCode, clientId, clientPackageName, appName, false);
                    } else {
                        // Logs the raw body so an unexpected flag value can be inspected.
                        PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                        reportError(PaycoLoginSessionManager.this, activity, Errors.E102);
                    }
                } catch (Exception ex) {
                    // An exception while reading the flag or starting the login is reported as
                    // E103.
                    PaycoLoginLoggerUtils.printError(LOG_TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                    reportError(PaycoLoginSessionManager.this, activity, Errors.E103);
                }
            }
        });
    }

    /**
     * Builds a localized message about a server-environment mismatch, and runs the given listener
     * when the user confirms.
     */
    public final void showZoneErrorDialog(Activity activity, AuthCallbackRequestCodeOffset offset, Intent data, DialogInterface.OnClickListener listener) {
        // With no intent there is no remote environment to name, so no dialog is shown and the
        // fallback listener never runs.
        if (data == null) {
            return;
        }
        // The environment the other app reports, as it appears in the result intent.
        String zoneNm = data.getStringExtra("paycoIdEnvType");
        String thisEnv = PaycoLoginConfig.getEnvType().name();
        String appName = PaycoLoginConfig.getAppName();
        // The -1 value is never used for lookup, since each non-matching offset returns before the
        // format call.
        int errorMsgId = -1;
        // Only ONETIME and JOIN have a zone-error message; any other offset returns without
        // showing anything.
        if (AuthCallbackRequestCodeOffset.ONETIME == offset) {
            errorMsgId = R.string.com_pridalio_android_paycologin_server_login_zone_error_msg;
        } else if (AuthCallbackRequestCodeOffset.JOIN == offset) {
            errorMsgId = R.string.com_pridalio_android_paycologin_server_join_zone_error_msg;
        } else {
            return;
        }
        // Format arguments in order: the configured app name, the remote environment name and this
        // app's environment enum name.
        String zoneErrorString = String.format(AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(), errorMsgId), appName, zoneNm, thisEnv);
        // The confirm label is also resolved in the configured language, not the device locale.
        String confirmText = AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_confirm);
        // Only a positive button is set, so confirming is the only button choice.
        new PaycoLoginAlertDialogBuilder(activity).setMessage(zoneErrorString).setPositiveButton(confirmText, listener).create().show();
    }

    /**
     * A static route into the instance notifier, used from the anonymous response listeners.
     */
    public static void reportError(PaycoLoginSessionManager paycoLoginSessionManager, Activity activity, Errors error) {
        paycoLoginSessionManager.notifyErrorFailureOnUiThread(activity, error);
    }

    /**
     * Passes the arguments through unchanged; the consent flag chosen by the caller decides which
     * token the server returns.
     */
    public static void forwardOnetimeLogin(final PaycoLoginSessionManager paycoLoginSessionManager, final Activity activity, final String onetimeCode, final String id,
            final String serviceProviderCode, final String clientId, final String clientPackageName, final String appName, final boolean thirdParty) {
        paycoLoginSessionManager.loginWithOnetimeCode(activity, onetimeCode, id, serviceProviderCode, clientId, clientPackageName, appName, thirdParty);
    }

    /**
     * Starts only the UI-thread success callback; the login info must already have been saved.
     */
    public static void forwardRefreshTokenLogin(PaycoLoginSessionManager paycoLoginSessionManager, String refreshToken) {
        paycoLoginSessionManager.notifyLoginSuccessOnUiThread(refreshToken);
    }

    /**
     * Starts the repeated token request with the consent flag that was just fetched.
     */
    public static void forwardProvisionTokenLogin(PaycoLoginSessionManager paycoLoginSessionManager, final Activity activity, final ProvisionTokenInfo provisionTokenInfo, final boolean thirdParty) {
        paycoLoginSessionManager.requestTokenAfterAgreement(activity, provisionTokenInfo, thirdParty);
    }

    /**
     * The same configured provider code and client id used by the token requests identify this
     * client to the consent query.
     */
    public final void fetchThirdPartyYn(HttpExecutor.OnResponseListener onResponseListener) {
        MemberApi.getThirdPartyYn(PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), onResponseListener);
    }

    /**
     * Returns the same constant used for all logging in this class.
     */
    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Runs on the calling thread and does not hide the progress dialog.
     */
    public final void notifyCancel() {
        paycoLoginSessionStatusCallback.loginListener.onCancel();
    }

    /**
     * Posts to the UI thread so the listener runs there even when it is called from an HTTP
     * callback.
     */
    public final void notifyLoginSuccessOnUiThread(final String refreshToken) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the dialog that was shown before the token request.
                ProgressDialogHelper.hideProcessingDialog();
                // Builds the result from values saved just before this call, together with the
                // refresh token passed in.
                PaycoLoginExtraResult paycoLoginExtraResult = new PaycoLoginExtraResult.Builder()
                        .setExtraInfo(JsonUtils.makeHashtableByJsonStr(PaycoLoginInstance.getInstance().getExtraInfo()))
                        .setAccessToken(PaycoLoginInstance.getInstance().getAccessToken())
                        .setExpiresIn(PaycoLoginInstance.getInstance().getExpiresIn())
                        .setRefreshToken(refreshToken).build();
                // Fires on the shared listener; the login info saved earlier is kept.
                paycoLoginSessionStatusCallback.loginListener.onLogin(paycoLoginExtraResult);
            }
        });
    }

    /**
     * Passes an error code and message from the other app to the listener, with the localized fail
     * text in front.
     */
    public final void notifyLoginFailureOnUiThread(final Activity activity, final int errorCode, final String errorMessage) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.hideProcessingDialog();
                // Clears any stored login so a failed attempt leaves no partial session.
                PaycoLoginInstance.getInstance().clearLoginInfo();

                // For example, code 7 with message "denied" gives a message of the form
                // "<localized fail text> [3E] denied", with the code kept separate in the error
                // object.
                String foldedErrorMessage = AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_auth_login_fail_msg) + " [3E] " +
                        errorMessage;
                // Built empty and filled by setters, unlike the Errors-based path, because the
                // code comes from outside.
                PaycoLoginError paycoLoginError = new PaycoLoginError();
                paycoLoginError.setErrorCode(errorCode);
                paycoLoginError.setErrorMessage(foldedErrorMessage);
                paycoLoginError.setDisplayMessage(foldedErrorMessage);
                paycoLoginSessionStatusCallback.loginListener.onFail(paycoLoginError);
            }
        });
    }

    /**
     * The common failure path for local checks and server errors; it hides the dialog, clears
     * login info and reports one Errors constant.
     */
    public final void notifyErrorFailureOnUiThread(final Activity activity, final Errors error) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.hideProcessingDialog();
                // Clearing here means a validation failure after an earlier successful login also
                // removes that stored login.
                PaycoLoginInstance.getInstance().clearLoginInfo();
                // The code is appended with no space, so if `getErrorCode()` returned 105 the
                // suffix would read "[3E105]".
                String foldedErrorMessage = AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_auth_login_fail_msg) + " [3E" +
                        error.getErrorCode() + "]";
                // The constructor takes the Errors value, and the message and display text are
                // then replaced with the localized folded string.
                PaycoLoginError paycoLoginError = new PaycoLoginError(error);
                paycoLoginError.setErrorMessage(foldedErrorMessage);
                paycoLoginError.setDisplayMessage(foldedErrorMessage);
                // Fires on the shared listener, which must have been set by `login` or `join`.
                paycoLoginSessionStatusCallback.loginListener.onFail(paycoLoginError);
            }
        });
    }
}
