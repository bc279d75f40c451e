/*
 * Hosts TourPlanListFragment. It reads a JSON launch param from the intent, unwrapping a
 * "jsonBody" string when present, and maps it to a TourSubHomeBody. The activity finishes on any
 * parse failure or null body. The toolbar title comes from the body, but a non-empty TITLE extra
 * overrides it. The fragment is added only when none with the tag exists.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tour.type.TourSubHomeBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanListActivity extends TmonActivity {

    /**
     * Lets onCreate find a fragment already restored after recreation instead of adding a
     * duplicate.
     */
    public final String planListFragmentTag = "planListFragment";

    /**
     * The JSON string actually mapped; it is saved under the same key the intent uses.
     */
    public String launchParam;

    public TourSubHomeBody subHomeBody;

    /**
     * Every finish plays the reverse slide, including the early finishes in onCreate.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setContentView(R.layout.activity_tour_plan_list);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // For example, {"jsonBody":"{...}"} maps the inner string, and any other object is mapped
        // as given. JSON, mapping and null-pointer failures each finish the activity.
        String param = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_PARAM");
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.has("jsonBody")) {
                launchParam = jsonObject.getString("jsonBody");
            } else {
                launchParam = param;
            }
            subHomeBody = Tmon.getJsonMapper().readValue(launchParam, TourSubHomeBody.class);
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
            return;
        }

        if (subHomeBody == null) {
            finish();
            return;
        }

        String title = subHomeBody.title;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("com.veltevik.TITLE"))) {
            title = getIntent().getStringExtra("com.veltevik.TITLE");
        }

        ((TextView)findViewById(R.id.tour_toolbar_title)).setText(title);
        findViewById(R.id.btn_toolbar_back).setOnClickListener(backClickListener);

        if (getSupportFragmentManager().findFragmentByTag(planListFragmentTag) == null) {
            addPlanListFragment(planListFragmentTag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so the key is in the bundle when the base class saves state.
        outState.putString("com.veltevik.EXTRA_LAUNCH_PARAM", launchParam);
        super.onSaveInstanceState(outState);
    }

    public final void addPlanListFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout_fragment, TourPlanListFragment.newInstance(subHomeBody), tag);
        // Commits even after state has been saved, accepting that the add may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes the toolbar back button through onBackPressed rather than calling finish directly.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_toolbar_back:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        }
    };
}
