/*
 * Starts an ACTION_VIEW intent for a login, join or agreement page. Each URL carries the
 * configured service provider code, client id and language code, and each request code comes from
 * AuthCallbackRequestCodeOffset so the result can be told apart in onActivityResult.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pridalio.android.paycologin.env.ServerUrl;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;

/** Opens the PAYCO web pages (login, join, terms agreement) when the PAYCO app can't take the request. */
public class PaycoLoginNavigator {

    /**
     * Uses the ONETIME request code, not LOGIN, so the web login's result arrives under ONETIME's
     * code.
     */
    public static void goWebViewLogin(Activity activity) {
        open(activity, ServerUrl.getAuthLoginUrl(), AuthCallbackRequestCodeOffset.ONETIME, null);
    }

    public static void goWebViewJoin(Activity activity) {
        open(activity, ServerUrl.getAuthJoinUrl(), AuthCallbackRequestCodeOffset.JOIN, null);
    }

    public static void goWebViewAgreement(Activity activity, ProvisionTokenInfo provisionTokenInfo) {
        open(activity, ServerUrl.getAuthServiceAgreementUrl(), AuthCallbackRequestCodeOffset.AGREEMENT, provisionTokenInfo);
    }

    private static void open(Activity activity, String url, AuthCallbackRequestCodeOffset offset, ProvisionTokenInfo provisionTokenInfo) {
        // Appends to any query the base URL already has. For example, with the default config, a
        // .../join base gets serviceProviderCode=FRIENDS, the client id and langCode=ko appended.
        Uri.Builder uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("serviceProviderCode", PaycoLoginConfig.getServiceProviderCode())
                .appendQueryParameter("clientId", PaycoLoginConfig.getClientId())
                .appendQueryParameter("langCode", PaycoLoginConfig.getLangType().getCode());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        // Only the agreement page receives the token info, passed as a Serializable extra.
        if (provisionTokenInfo != null) {
            intent.putExtra("provisionTokenInfo", provisionTokenInfo);
        }
        activity.startActivityForResult(intent, offset.toRequestCode());
    }
}
