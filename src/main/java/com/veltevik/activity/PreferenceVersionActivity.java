/*
 * Displays the installed app version next to the latest version the server reports, and offers an
 * update button when the two differ. Each onResume writes the current version from TmonApp.version
 * and sends a GetNewsApi request. The anonymous listener keeps the server's Version in a field, so
 * a later click on the update button can open the matching store. A null response or a request
 * error leads to the home data error page.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.api.GetNewsApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.app.TmonActivity;
import com.veltevik.store.Store;
import com.veltevik.type.News;
import com.veltevik.type.Version;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;

public class PreferenceVersionActivity extends TmonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.zoom_in, R.anim.none);
        setContentView(R.layout.preference_version_activity);

        final SlimNavigationBarView actionBar   = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(actionBar);
        actionBar.setTitle(getResources().getString(R.string.title_version_info));
        actionBar.setCloseButtonVisibility(View.VISIBLE);
        actionBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceVersionActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setScreenTracking("mytmon.config_versionInfo");
        }

        // Runs on every resume, so returning to the screen fetches the latest version again.
        checkToken();
    }


    private void checkToken() {
        String versionName = TmonApp.version;

        TextView currentVersion = (TextView)findViewById(R.id.current_version);
        currentVersion.setText(versionName);

        goToMarket();
    }

    /**
     * WEB 에서 스토어 가져와서 업데이트 버튼 생성
     */
    public void goToMarket() {

        GetNewsApi api = new GetNewsApi();

        api.setOnResponseListener(new OnResponseListener() {

            // Kept on the listener so openMarket, which runs later from a click, uses the version
            // from the most recent response.
            Version newVersion = null;

            @Override
            public void onResponse(Object response) {

                handleNews((News)response);
            }

            public void handleNews(News news) {

                if (news == null) {
                    onErrorResponse(new VolleyError("Response is null"));
                } else {
                    String myVersionName = TmonApp.version;
                    newVersion = news.new_version;

                    // This is plain string inequality, not an ordering: installed 5.2.0 against
                    // server 5.1.9 still shows the update button.
                    if (newVersion != null && !newVersion.version.equals(myVersionName)) {
                        String newVersionName = newVersion.version;

                        ((LinearLayout) findViewById(R.id.btn_update_txt)).setVisibility(View.VISIBLE);

                        RelativeLayout btn = (RelativeLayout) findViewById(R.id.btn_update);
                        btn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                openMarket();
                            }
                        });
                    }

                    // 서버로부터 받은 최신 버전 표시
                    if (newVersion != null && !newVersion.version.isEmpty()) {
                        TextView version = (TextView) findViewById(R.id.latest_version);
                        version.setText(newVersion.version);
                    }
                }
            }

            public void openMarket(){
                // Store.getStore picks a store handler from the market value, which is also passed
                // to goMarket along with the whole version.
                Store.getStore(newVersion.market).goMarket(ApiManager.getInstance().getContext(), newVersion, newVersion.market);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                // Stays -1 when the error carries no network response, as with the "Response is
                // null" error built above.
                int statusCode = -1;

                if (error.networkResponse != null) {
                    NetworkResponse networkRes = error.networkResponse;
                    statusCode = networkRes.statusCode;
                }

                if (Log.DEBUG) Log.e(TAG, "[onError] Code: " + statusCode + ", Message: " + error.getMessage());

                // Every failure, including an empty response, opens the error page with the
                // RETRY|WEB|EXIT option string.
                Tmon.openHomeDataErrorPage(ApiManager.getInstance().getContext(), "RETRY|WEB|EXIT");
            }
        });
        api.send(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 115 and 4 close this screen; any other code is ignored here.
        if (115 == requestCode || 4 == requestCode) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zoom-out exit that matches the zoom-in applied in onCreate.
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }

}
