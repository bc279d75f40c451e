/*
 * Shows an area-selection screen with a slim navigation bar in the layout's toolbar and one
 * LocalFragment in the local_selection container. Both starters set NEW_TASK and CLEAR_TOP. The
 * one that takes an intent sends the caller's intent, so its extras, including the web URL, reach
 * onCreate. onCreate looks up the toolbar before checkToken, because checkToken adds the
 * navigation bar into it, and then attaches the fragment.
 */
package com.veltevik.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.fragment.LocalFragment;
import com.veltevik.view.SlimNavigationBarView;

/**
 * Area selection screen. It hosts a TYPE_SELECTION LocalFragment that loads the URL from
 * "com.veltevik.WEB_URL".
 */
public class LocalSelectionActivity extends TmonActivity {

    public static final String TAG = "TMON: LocalSelectionActivity";

    /**
     * Tag under which the fragment is placed in the container.
     */
    public static final String FRAGMENT_TAG_LOCAL_SELECTION = "local_selection";

    public static final void startLocalSelectionActivity(Context context) {
        Intent intent = new Intent(context, LocalSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Keeps the caller's extras but replaces any flags it had.
     */
    public static final void startLocalSelectionActivity(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context, LocalSelectionActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private LocalFragment localFragment;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_local_selection);

        toolbar = (Toolbar) findViewById(R.id.toolBar);

        // Passed to the fragment as is; a missing extra gives a null URL.
        String requestUrl = getIntent().getStringExtra("com.veltevik.WEB_URL");

        // Must follow the toolbar lookup above; a null toolbar would fail in checkToken.
        checkToken();

        LocalFragment fragment = new LocalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.veltevik.WEB_URL", requestUrl);
        bundle.putSerializable("LocalType", LocalFragment.LocalType.TYPE_SELECTION);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    private void showFragment(LocalFragment fragment) {
        localFragment = fragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, so only one selection fragment is
        // shown at a time.
        ft.replace(R.id.local_selection, fragment, FRAGMENT_TAG_LOCAL_SELECTION);
        ft.commit();
    }

    private void checkToken() {
        SlimNavigationBarView navigationBar = new SlimNavigationBarView(this);
        // Registers the navigation bar as the action bar before its title and close button are
        // set.
        setSupportActionBar(navigationBar);
        navigationBar.setTitle(getString(R.string.title_select_area));
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalSelectionActivity.this.finish();
            }
        });

        // Zero insets let the added navigation bar span the full toolbar width.
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.addView(navigationBar);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
