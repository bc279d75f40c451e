/*
 * Shows the tour sub-home as a full-screen activity whose main fragment is built for shortcut use,
 * under a slim toolbar whose title comes from the launch extras, with slide animations on entry
 * and exit. The launching Intent survives recreation in two ways: the saved-instance bundle puts
 * it back in onCreate, and the StateStore callbacks copy its alias, args and serial extras into
 * and out of a store bundle. The activity registers itself as a StateStore entry point in onCreate
 * and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.tour.HomeSubTabTourFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

public class TourHomeActivity extends TmonToolbarControlActivity implements StateStore.ActivityStore
{
    public SlimNavigationBarView toolbar;
    public final String savedIntentKey = "key_saved_instance_intent";

    /**
     * Plays the reverse of the slide used in onCreate, so the screen leaves toward the right; the
     * transition is set after super.finish() so it applies to this exit.
     */
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public Fragment createMainFragment()
    {
        Intent intent = getIntent();
        return HomeSubTabTourFragment.newInstanceForShortCut();
    }

    /**
     * Builds a new bundle on each call that names the category tab as the selected tab bar item
     * and sets the category menu flag to false.
     */
    public Bundle getUiController()
    {
        Bundle uiController = new Bundle();
        uiController.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        uiController.putBoolean("enabled_categorymenu",false);
        return uiController;
    }

    /**
     * Builds a new toolbar on every call and replaces the field, so any earlier toolbar instance
     * is no longer referenced here.
     */
    @Override
    public TmonNavigationBarView getToolbar()
    {
        setupToolbar();
        return toolbar;
    }

    public final void setupToolbar()
    {
        Bundle intent = getIntent().getExtras();
        String defTitle = getString(R.string.tour_home_title);
        // Uses the string resource when there are no extras or the TITLE extra is null or empty;
        // for example, an empty TITLE still shows the default title.
        String title = intent != null && TextUtils.isEmpty(intent.getString("com.veltevik.TITLE")) == false
                ? intent.getString("com.veltevik.TITLE") : defTitle;

        toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(title);
        toolbar.setCartCountVisibility(View.VISIBLE);   // 장바구니
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setAlarmButtonVisibility(View.VISIBLE); // 반짝이 추가
        toolbar.refreshCartCount();

        toolbar.refreshAlarmNewBadge();

        // 상단 back 버튼 고정
        toolbar.setBackButtonVisibility(View.VISIBLE);
        // The back button always shows and uses the listener supplied by the base activity.
        toolbar.setBackButtonOnClickListener(getBackBtnListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // On recreation the saved Intent replaces the system one before anything reads it, so the
        // toolbar title and the StateStore extras come from that saved copy.
        if (savedInstanceState != null)
        {
            Intent savedIntent = savedInstanceState.getParcelable(savedIntentKey);
            if (savedIntent != null)
                setIntent(savedIntent);
        }
        StateStore.INSTANCE.get().addEntryPoint(this);
        setBottomTabBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Written before calling super so the Intent is in outState when the base class finishes
        // saving.
        outState.putParcelable(savedIntentKey, getIntent());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(Log.DEBUG) Log.d(TAG, "onDestroy()");
        // Balances the addEntryPoint call in onCreate.
        StateStore.INSTANCE.get().removeEntryPoint(this);
    }

    @Override
    public void sendPageTracking()
    {
        TmonAnalystPageObject pageObj = new TmonAnalystPageObject();

        // The page name is kept as Unicode escapes and sent as the page value unchanged.
        String page = "\uc5ec\ud589_\uc11c\ube0c\ud648";
        pageObj.setPage(page);

        TmonAnalystHelper.tracking(pageObj);
    }

    @Override
    public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context)
    {
        // A missing serial becomes 0.
        Bundle store = context.getStore();
        String alias = store.getString("alias");
        Bundle args = store.getBundle("args");
        long serial = store.getLong("serial", 0);
        
        // The rebuilt Intent carries only alias, args and serial, so any other launch extra, such
        // as the toolbar title, is absent after recovery.
        Intent intent = new Intent();
        intent.putExtra("alias", alias);
        intent.putExtra("args", args);
        intent.putExtra("serial", serial);
        
        setIntent(intent);
        // Hands back the main fragment so it can restore its own state, or null when it does not
        // implement SaveStore.
        return getMainFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getMainFragment() : null;
    }

    @Override
    public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context)
    {
        // Nothing is written and null is returned when the main fragment cannot take part, so the
        // activity's extras are saved only together with fragment state.
        if (getMainFragment() instanceof StateStore.SaveStore == false)
            return null;

        if (getIntent() != null)
        {
            String alias = getIntent().getStringExtra("alias");
            Bundle args = getIntent().getBundleExtra("args");
            // A missing serial extra is stored as 0, matching the default used on recovery.
            long serial = getIntent().getLongExtra("serial", 0);
            
            Bundle store = context.getStore();
            store.putString("alias", alias);
            store.putBundle("args", args);
            store.putLong("serial", serial);
        }
        
        return (StateStore.SaveStore) getMainFragment();
    }
}
