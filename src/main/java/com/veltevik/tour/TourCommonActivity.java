/*
 * Shows a full-screen panel that slides up from the bottom and fills its body with one of three
 * views picked by the integer extra "extra_tour_activity_common_type". Type 1 builds a recycler
 * list of parcelled notices, type 2 shows a description rendered through Tour.fromHtml, and type 3
 * loads a URL into a web view layout. onCreate does all the setup in one pass. It closes the
 * screen when the activity is recreated from saved state, when there are no extras, or when the
 * type is unknown. The web view layout is the only state later callbacks use: onActivityResult
 * reloads it, and onPause and onResume pause and resume it.
 */
package com.veltevik.tour;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.data.dataset.TourDataSet;
import com.veltevik.tour.type.TourCustomDutyNoti;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.webview.TmonWebViewLayout;

import java.util.ArrayList;

public class TourCommonActivity extends TmonActivity implements ActivityComponentSupportable
{
    public TextView   titleView;
    public View       toolbarDivider;
    public LinearLayout typeLayout;
    /**
     * Assigned only for type 3 and null otherwise, which is why every later use checks it for
     * null.
     */
    public TmonWebViewLayout webViewLayout;

    /**
     * Title from the "title" extra, or the default deal-detail string when the extra is missing or
     * empty.
     */
    public String title;
    /**
     * Content type read from the extras; only 1, 2 and 3 produce a view.
     */
    public int    type;

    @Override
    public void finish()
    {
        super.finish();
        // A zero enter animation and a slide-out-down exit mirror the slide-in-up used in
        // onCreate, so the close button, back and any other finish all leave the same way.
        overridePendingTransition(0, R.anim.slide_out_down_fast);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The page reloads only when RESULT_REFRESH comes back for request code 215 or for the
        // shared refresh request code; any other result leaves the web content unchanged.
        if ((requestCode == 215 || requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH) && resultCode == Tmon.RESULT_REFRESH)
        {
            if (webViewLayout != null)
            {
                webViewLayout.reload();
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated, for example after a
        // configuration change or a process restore; the screen closes instead of being rebuilt
        // from saved state.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        overridePendingTransition(R.anim.slide_in_up_fast, 0);
        setContentView(R.layout.activity_tour_common);

        titleView = findViewById(R.id.title);
        toolbarDivider = findViewById(R.id.toolbar_divider);
        typeLayout = findViewById(R.id.layout_type);

        Bundle bundle = getIntent().getExtras();
        // All content comes from intent extras, so without them there is nothing to show and the
        // screen closes.
        if (bundle == null)
        {
            finish();
            return;
        }

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        title = bundle.getString("title");
        if(title == null || title.isEmpty()){
            title = getString(R.string.title_deal_detail);
        }

        titleView.setText(title);

        // getInt returns 0 when the key is absent, which matches no branch and ends in the finish
        // call below.
        type = bundle.getInt("extra_tour_activity_common_type");

        View v = null;
        if (type == 1)
        {
            // Inflated without a parent; the addView call at the end attaches it to typeLayout.
            v = LayoutInflater.from(this).inflate(R.layout.tour_common_activity_list, null, false);
            HeteroRecyclerView recyclerView = v.findViewById(R.id.recycler_view);
            recyclerView.setItemAnimator(null);

            TourDataSet tourDataSet = new TourDataSet();

            HeteroItemListAdapter adapter = new HeteroItemListAdapter(tourDataSet);
            recyclerView.setAdapter(adapter);

            // A missing list leaves the recycler empty, but the screen still opens with its title.
            ArrayList<TourCustomDutyNoti> list = bundle.getParcelableArrayList("extra_tour_parcel_list");
            if (list != null)
            {
                for(int i = 0; i < list.size(); i++)
                {
                    TourCustomDutyNoti data = list.get(i);
                    tourDataSet.addCViewNotice(data);

                    // An underline separates each item from the next. The last item gets no
                    // underline.
                    if (i < list.size() - 1)
                    {
                        // For three notices, the underline is added after items 0 and 1 only. Each
                        // line is a 1 dp height converted to pixels, in a light gray.
                        tourDataSet.addUnderLine(-1, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 1.0f), Color.parseColor("#dfe2e6"));
                    }
                }
            }
        }
        else if (type == 2)
        {
            v = LayoutInflater.from(this).inflate(R.layout.tour_common_activity_desc, null, false);
            TextView desc = v.findViewById(R.id.desc);

            String s = bundle.getString("extra_tour_desc");

            if (s != null)
            {
                // A missing description leaves the TextView with whatever text its layout gives
                // it.
                desc.setText(Tour.fromHtml(s));
            }
        }else if(type == 3){
            v = LayoutInflater.from(this).inflate(R.layout.tour_common_activity_web, null, false);
            webViewLayout = v.findViewById(R.id.popup_webview);
            final String url = bundle.getString("com.veltevik.WEB_URL");
            webViewLayout.loadUrl(url);
        }

        // Reached when the type is not 1, 2 or 3, including the 0 from a missing extra.
        if (v == null)
        {
            finish();
            return;
        }

        typeLayout.addView(v);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Only type 3 sets webViewLayout, so the other types skip the pause.
        if(webViewLayout != null && webViewLayout.getWebView() != null){
            webViewLayout.pauseWebView(webViewLayout.getWebView());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resumes the web view paused in onPause; the other types have none.
        if(webViewLayout != null && webViewLayout.getWebView() != null){
            webViewLayout.resumeWebView(webViewLayout.getWebView());
        }
    }

    @Override
    public TmonTabBarBehavior getTabBarBehavior()
    {
        // This screen has no tab bar, so both tab bar getters return null.
        return null;
    }

    @Override
    public View getTabBarLayout()
    {
        return null;
    }

    @Override
    public void setNaviBarTitle(String title)
    {
        // titleView is null until onCreate finds it, and stays null when onCreate closed early for
        // saved state, so the update is then dropped.
        if(titleView != null){
            titleView.setText(title);
        }
    }

    @Override
    public void setNaviBarTitleImageUrl(String url)
    {

    }

    @Override
    public void sendPageTracking()
    {
        // taPageObject is not declared here and comes from the base activity.
        TmonAnalystHelper.tracking(taPageObject);
    }
}
