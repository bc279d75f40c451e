/*
 * Hosts a web content fragment under a slim toolbar, taking the page URL and title from intent
 * extras and marking the home tab as selected.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.veltevik.fragment.WebContentsFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonNavigationBarView;

public class WebContentsActivity extends TmonToolbarControlActivity {

	@Override
	protected Bundle getUiController() {
		final Bundle bundle = new Bundle();
		bundle.putString("selected_tabbaritem", TmonMenuType.HOME.getAlias());
		return bundle;
	}

	@Override
	protected Fragment createMainFragment() {
        WebContentsFragment fragment = new WebContentsFragment();
		Intent intent = getIntent();
        String url = intent.getStringExtra("com.veltevik.WEB_URL");
		// Without a URL extra, the fragment is returned with no URL set.
		if (url != null) {
            if (Log.DEBUG)
                Log.d(TAG, "getMainFragment() setUrl --> " + url);
            fragment.setUrl(url);
		}
		return fragment;
	}

	@Override
	protected TmonNavigationBarView getToolbar() {
		String title = getIntent().getStringExtra("com.veltevik.TITLE");
		SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
		toolbar.setTitle(title);
		toolbar.setCartButtonVisibility(View.VISIBLE);
		toolbar.setBackButtonVisibility(View.VISIBLE);
		toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				// The URL is read from the intent again after going back and is passed to the
				// analytics back-click event.
				String browserUrl = getIntent().getStringExtra("com.veltevik.WEB_URL");
				GAManager.getInstance().setEventTrackingTravalHomeBackClick(browserUrl);
			}
		});
		return toolbar;
	}
}
