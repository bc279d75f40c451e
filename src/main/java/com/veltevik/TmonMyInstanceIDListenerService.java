package com.veltevik;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class TmonMyInstanceIDListenerService extends InstanceIDListenerService {
    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Runs on every token refresh, including the first generation, so the new token is fetched
        // and stored as the push key.
        startService(new Intent(this, TmonRegistrationIntentService.class));
    }
}
