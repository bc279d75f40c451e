/*
 * Fetches a GCM token on the IntentService worker thread and stores a non-empty token through
 * PushPreference on the shared handler thread. The work is bracketed by two local broadcasts whose
 * action strings match the constants in TmonGcmListenerService.
 */
package com.veltevik;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;
import com.veltevik.util.thread.MyHandlerThread;
import com.veltevik.preferences.PushPreference;
import com.veltevik.util.Log;

public class TmonRegistrationIntentService extends IntentService {

    private static final String[] topics = {"global"};

    public TmonRegistrationIntentService() {
        super("TmonRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {



        if (Log.DEBUG) Log.d("intent : " + intent);

        // Sent before the token request so listeners can show progress.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationGenerating"));

        String token = null;

        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
            if (Log.DEBUG) Log.d("token : " + token);

            // An empty token is neither stored nor treated as an error.
            if (!TextUtils.isEmpty(token)) {
                final String pushKey = token;
                MyHandlerThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        PushPreference.setPushKey(pushKey);
                    }
                });

            }
        } catch (Exception e) {
            Log.e("TmonRegistrationIntentService", "Failed to get push token", e);
        }

        // Sent even when the request fails; the token extra is then null, so listeners must check
        // it.
        Intent registrationComplete = new Intent("registrationComplete");

        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).
                sendBroadcast(registrationComplete);
    }
}
