/*
 * Hosts the push alarm list fragment inside the toolbar-controlled base activity and keeps a
 * message-count header above it. A logged-out user is sent to login for a result. Cancelling
 * closes the screen, while success re-reads the app bar and re-initialises the fragment. Count
 * updates arrive on the event bus: a push-count event sets the total and a push event adds one.
 * Both feed showSecondTopLayout, which inflates the header into the app bar on first use. Bus
 * registration in onCreate is undone in onDestroy.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.fragment.PushAlarmyFragment;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.pushalarm.PushCount;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;

/**
 * 푸시알림탭
 */
public class PushAlarmyActivity extends TmonToolbarControlActivity {

    /**
     * Created lazily in createMainFragment and reused; the event handlers and onActivityResult
     * call into it.
     */
    PushAlarmyFragment alarmyFragment;
    AppBarLayout appBarLayout;
    RelativeLayout secondTopLayout;
    /**
     * Running total shown in the header; a count event sets it and each push event adds one.
     */
    int pushMessageCount;
    TextView messageSizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; otherwise the bus would keep a reference to the
        // destroyed activity.
        EventBusProvider.getInstance().getBus().register(this);
        if (checkToken()) {
        }
        performAutoLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    boolean checkToken() {
        boolean backCall = false;
        // Returns true when login was started, meaning the screen now waits for onActivityResult.
        if (!Preferences.isLogined()) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, Tmon.ACTIVITY_LOGIN_FOR_PUSH_ALARM);

            backCall = true;
        }
        return backCall;
    }

    void performAutoLogin() {
        // The app bar must be fetched before showSecondTopLayout can add the header to it.
        appBarLayout = getAppBarLayout();
    }


    void showSecondTopLayout(String messageSize) {
        // The header is inflated and added once. Later calls only update the count.
        if (secondTopLayout != null) {
            messageSizeView.setText(messageSize);
            return;
        }
        secondTopLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_alarmy_second_top, null);
        // Header height is fixed at 45dp, converted to pixels for the layout params.
        appBarLayout.addView(secondTopLayout, new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, DIPManager.dp2px(45.0f)));
        // The header's settings entry opens PreferencePushActivity.
        secondTopLayout.findViewById(R.id.layout_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), PreferencePushActivity.class);
                startActivity(intent);
            }
        });

        messageSizeView = (TextView) secondTopLayout.findViewById(R.id.textview_message_size);
        messageSizeView.setText(messageSize);
    }


    @Override
    protected SlimNavigationBarView getToolbar() {
        SlimNavigationBarView actionBar = new SlimNavigationBarView(this);
        actionBar.setTitle(getString(R.string.alarm));
        actionBar.setCartButtonVisibility(View.VISIBLE);
        actionBar.setBackButtonVisibility(View.VISIBLE);
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return actionBar;
    }


    @Subscribe
    public void showPushMessageSize(ResponseEvent event) {

        Log.d("event : " + event);

        // Both subscribers receive every ResponseEvent, so each one filters by event code.
        if (event.getCode() == ResponseEventId.EVENT_PUSH_COUNT.getCode()) {
            pushMessageCount = ((PushCount)event.getParams()[0]).getData();
            // A count of zero or less switches the fragment to its empty state, yet the header is
            // still shown with the number, e.g. 0.
            if(pushMessageCount <= 0 ){
                alarmyFragment.showEmpty(true);
            }
            showSecondTopLayout(String.valueOf(pushMessageCount));
        }
    }

    @Subscribe
    public void handlePushMessageArrival(ResponseEvent event) {

        Log.d("event : " + event);

        if (event.getCode() == ResponseEventId.EVENT_PUSH.getCode()) {

            // 상단 레이아웃이 아직 없으면 새로 생성
            if(messageSizeView != null){
                // Pre-increment so the shown number includes this push: a count of 3 displays 4.
                messageSizeView.setText(String.valueOf(++pushMessageCount));
            }else{
                showSecondTopLayout(String.valueOf(++pushMessageCount));
            }
        }
    }


    @Override
    protected Fragment createMainFragment() {

        // Reused so repeated calls return the same fragment that the event handlers and
        // onActivityResult reference.
        if (alarmyFragment == null) {
            alarmyFragment = new PushAlarmyFragment();
        }
        return alarmyFragment;
    }

    @Override
    protected Bundle getUiController() {
        // Keys read by the toolbar control base: the MYTMON tab is selected, header and footer are
        // visible, and both behavior flags are off.
        Bundle uiController = new Bundle();
        uiController.putString("selected_tabbaritem", TmonMenuType.MYTMON.getAlias());
        uiController.putBoolean("enabled_headervisibility", true);
        uiController.putBoolean("enabled_headerbehavior", false);
        uiController.putBoolean("enabled_footerbehavior", false);
        uiController.putBoolean("enabled_footervisibility", true);

        return uiController;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == Tmon.ACTIVITY_LOGIN_FOR_PUSH_ALARM) {
            // A cancelled login leaves nothing to show, so the screen closes; otherwise the app
            // bar is fetched again and the fragment reloads for the logged-in user.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                performAutoLogin();
                alarmyFragment.init();
            }
        }
    }
}
