/*
 * Shows the logged-in user id with a logout button. Logging out clears the login through
 * Preferences, returns result code 5, records a tracking event, clears the tracking user id and
 * closes the screen. Opening and closing use zoom transitions, and pending API requests for this
 * activity are cancelled in onDestroy.
 */
package com.veltevik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.api.common.ApiManager;
import com.veltevik.app.TmonActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.GAManager;
import com.veltevik.view.SlimNavigationBarView;

public class PreferenceLoginActivity extends TmonActivity {

    private SlimNavigationBarView navigationBar;
    private Button logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_login_activity);
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setTitle(getResources().getString(R.string.title_login_info));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView username = (TextView)findViewById(R.id.username);
        username.setText(Preferences.getUserId());

        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.logout();
                // Code 5 is returned without a data intent, so the caller's check for
                // EXTRA_REFRESH_SNS_CHECKBOX does not pass on this result.
                setResult(5);
                if (GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("uiAction"), "logout");
                    // Cleared after the logout event is sent so later tracking is not tied to the
                    // user.
                    GAManager.getInstance().setGaUserID(null);
                }
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setScreenTracking("mytmon.config_login");    
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to default back handling, which ends the activity through the overridden
        // finish and its zoom_out transition.
        super.onBackPressed();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks ApiManager to cancel pending requests associated with this activity, so no response
        // arrives after it is gone.
        ApiManager.getInstance().cancelPendingRequests(this);
    }
}
