/*
 * Builds the area picker by filling three hooks of the toolbar-control base activity: a UI-control
 * bundle, a toolbar and the main fragment. The fragment gets the WEB_URL extra unchanged and a
 * local type of TYPE_SELECTION. That type argument is what sets this LocalFragment apart as the
 * selection variant.
 */
package com.veltevik.category.local.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.category.local.fragment.LocalFragment;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * The local deals page's area picker: the local page at the WEB_URL extra, in selection mode,
 * under a toolbar with a close button. The page sends its pick back as the activity's result.
 */
public class LocalSelectionActivity extends TmonToolbarControlActivity {

    @Override
    public Bundle getUiController() {
        Bundle uiController = new Bundle();
        // Keeps the category tab selected in the base activity's tab bar, and switches off the
        // footer and the category menu for this screen.
        uiController.putString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.CATEGORY.getAlias());
        uiController.putBoolean(UiControlType.ENABLED_FOOTERVISIBILITY, false);
        uiController.putBoolean(UiControlType.ENABLED_CATEGORYMENU, false);
        return uiController;
    }

    @Override
    public SlimNavigationBarView getToolbar() {
        SlimNavigationBarView navigationBar = new SlimNavigationBarView(this);
        navigationBar.setTitle(getString(R.string.title_select_area));
        // Only the close button is shown. It calls finish, and no result is set here, so closing
        // sends back only a result the page itself set.
        navigationBar.setBackButtonVisibility(View.GONE);
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(v -> finish());
        return navigationBar;
    }

    @Override
    public Fragment createMainFragment() {
        LocalFragment fragment = new LocalFragment();
        Bundle bundle = new Bundle();
        // Passes the URL through under the same key. If the intent has no such extra, the fragment
        // gets a null string argument.
        bundle.putString("com.veltevik.WEB_URL", getIntent().getStringExtra("com.veltevik.WEB_URL"));
        bundle.putSerializable(LocalFragment.EXTRA_LOCAL_TYPE, LocalFragment.LocalType.TYPE_SELECTION);
        fragment.setArguments(bundle);
        return fragment;
    }
}
