/*
 * Runs one profile request as an AsyncTask. doInBackground posts the current session's access
 * token, member id and key synchronously, and onPostExecute runs on the main thread, handing the
 * parsed body or an E122 error to the listener.
 */
package com.pridalio.android.paycologin.api.task;

import android.os.AsyncTask;

import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.OnMemberProfileListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.http.HttpExecutor;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fetches a member's profile from the API gateway given to execute(), with the session's access token. */
public class MemberProfileTask extends AsyncTask<String, Void, JSONObject> {
    private final String memberId;
    private final String memberKey;
    private final OnMemberProfileListener listener;

    public MemberProfileTask(String memberId, String memberKey, OnMemberProfileListener listener) {
        this.memberId = memberId;
        this.memberKey = memberKey;
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... baseUrl) {
        Map<String, String> params = new LinkedHashMap<>();
        // The token is read when the task runs, not when it is created, so a logout in between
        // sends the cleared token.
        params.put("access_token", PaycoLoginInstance.getInstance().getAccessToken());
        params.put("memberId", memberId);
        // A null key is sent as an empty value.
        params.put("memberKey", memberKey == null ? "" : memberKey);
        // Any exception, including a missing base URL argument to execute, becomes null here, and
        // onPostExecute turns that null into E122.
        try {
            return HttpExecutor.postSync(baseUrl[0] + "/member/profile", params);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject profile) {
        if (profile != null) {
            listener.onMemberProfile(profile);
        } else {
            // postSync also returns null for an empty body, so an empty reply fails the same way
            // as a network error.
            listener.onFail(new PaycoLoginError(Errors.E122));
        }
    }
}
