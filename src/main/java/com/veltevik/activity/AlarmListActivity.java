/*
 * Shows the alarm list screen, with an AlarmListFragment under a slim navigation bar that has back
 * and cart buttons. The UI-control bundle marks the MYTMON tab item as selected and turns on the
 * header, footer and move-to-top behaviour. If the launching intent requires login (the default)
 * and the user is not logged in, each fragment resume opens LoginActivity with request code 116. A
 * successful login refreshes the list fragment, and a cancelled one closes this screen and passes
 * the cancel back to the caller.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.fragment.AlarmListFragment;
import com.veltevik.fragment.TmonRecyclerViewFragment;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.SlimNavigationBarView;

public class AlarmListActivity extends TmonToolbarControlActivity {

    /**
     * Read once in onCreate. It is true unless the intent passes false explicitly, so callers must
     * opt out of the login gate.
     */
    private boolean loginRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginRequired = getIntent().getBooleanExtra("com.veltevik.LOGIN_REQUIRED", true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // This is checked on every fragment resume, not once in onCreate, so coming back to this
        // screen after a logout asks for login again. A cancelled login finishes the activity in
        // onActivityResult, so the prompt does not repeat.
        if (loginRequired && !Preferences.isLogined()) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivityForResult(intent, 116);
            // The login screen zooms in here, while finish() below uses a slide.
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }
    }

    @Override
    protected SlimNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setPageType("alarmList");
        toolbar.setTitle(getResources().getString(R.string.title_alarm_list));
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmListActivity.this.onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    protected Fragment createMainFragment() {
        return new AlarmListFragment();
    }

    @Override
    protected Bundle getUiController() {
        Bundle controlBundle = new Bundle();
        // The category menu stays off, and the move-to-top button, header behaviour and header and
        // footer visibility are all turned on.
        controlBundle.putString("selected_tabbaritem", TmonMenuType.MYTMON.getAlias());
        controlBundle.putBoolean("enabled_categorymenu", false);
        controlBundle.putBoolean("enabled_movetopbutton", true);
        controlBundle.putBoolean("enabled_headerbehavior", true);
        controlBundle.putBoolean("enabled_footervisibility", true);
        controlBundle.putBoolean("enabled_headervisibility", true);

        return controlBundle;
    }

    @Override
    public void finish() {
        super.finish();
        // The slide runs after super.finish(), so every exit uses it, including the cancel
        // branches in onActivityResult.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // A cancel from either request closes this screen and forwards RESULT_CANCELED to
            // whoever started it. Any other result code is ignored here.
            case 210:
            case 212:
                if(resultCode == RESULT_CANCELED) {
                    setResult(resultCode);
                    finish();
                }
                break;

            case 116:
                if (resultCode == RESULT_OK) {
                    // Only a list fragment that supports refresh is reloaded after login. Any
                    // other fragment type is left as it is.
                    if (getMainFragment() != null && getMainFragment() instanceof TmonRecyclerViewFragment) {
                        ((TmonRecyclerViewFragment) getMainFragment()).refresh();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    setResult(resultCode);
                    finish();
                }
                break;

            // Results for request 216 go to the main fragment to handle, and are dropped if there
            // is none.
            case 216:
                if (getMainFragment() != null) {
                    getMainFragment().onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
        // This runs for every request code after the switch, so the base class still sees each
        // result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToolBars() {
        // Only the footer is expanded here, and the header is not touched.
        mFooter.setExpanded(true);
    }
}
