/*
 * Screen for a logged-in user that shows the stored user id and offers logout. Logout clears the
 * user session and chat badge state, empties the API cache, posts a USER_LOGOUT bus event, returns
 * result code 5 and closes the screen, with the same zoom animations as the settings screen.
 */
package com.veltevik.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.user.UserEvent;
import com.veltevik.busevent.event.user.UserEventCode;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.preferences.ChatPreference;
import com.veltevik.preferences.UserPreference;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public class PreferenceLoginActivity extends TmonActivity {
    public SlimNavigationBarView navigationBar;
    public Button logoutButton;

    @Override
    public void finish() {
        super.finish();
        // Exit animation that matches the zoom_in set in onCreate.
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_login_activity);
        overridePendingTransition(R.anim.zoom_in, R.anim.none);

        navigationBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(navigationBar);
        navigationBar.setTitle(getResources().getString(R.string.title_login_info));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(view -> onBackClicked(view));

        TextView usernameView = (TextView) findViewById(R.id.username);
        usernameView.setText(UserPreference.getUserId());

        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(v -> onLogoutClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onLogoutClicked(View view) {
        UserPreference.logout();
        ChatPreference.setTmonChatBadgeNotification(false);
        ChatPreference.setTmonChatUnreadMsgCount(0);
        // The cache is cleared only when an ApiManager instance exists.
        if (ApiManager.getInstance() != null) {
            ApiManager.getInstance().clearCache();
        }

        // Posted after all local state is cleared, so handlers of this event read logged-out
        // preferences.
        BusEventProvider.getInstance().post(new UserEvent(UserEventCode.USER_LOGOUT.getCode()));
        // The caller checks only request code 115 and the refresh extra, which is not set here, so
        // this result alone does not reload the caller's SNS links.
        setResult(5);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending for this activity once it is destroyed.
        ApiManager.getInstance().cancelPendingRequests(this);
    }
}
