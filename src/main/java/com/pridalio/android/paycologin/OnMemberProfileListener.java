package com.pridalio.android.paycologin;

import org.json.JSONObject;

/** Receives the member profile that getMemberProfile fetches. */
public interface OnMemberProfileListener {
    void onMemberProfile(JSONObject profile);
    void onFail(PaycoLoginError error);
}
