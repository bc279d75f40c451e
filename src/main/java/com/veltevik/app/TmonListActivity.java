/*
 * Activity that adds a TmonListFragment under its TAG on create and looks it up by that tag to
 * reach its ListView.
 */
package com.veltevik.app;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import android.widget.ListView;

public class TmonListActivity extends TmonActivity implements Usable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TmonListFragment listFragment = new TmonListFragment();
		// Because TmonActivity passes null to super.onCreate, no old fragment is restored, so each
		// creation adds one list fragment. add with only a tag attaches it without a container
		// view.
		getSupportFragmentManager().beginTransaction().add(listFragment, TAG).commit();
	}

	protected ListView getListView() {
		ListView listView = null;
		// commit runs asynchronously, so right after onCreate the lookup may return null and
		// getListView returns null.
		Fragment listFragment = getSupportFragmentManager().findFragmentByTag(TAG);
		if (listFragment != null && listFragment instanceof ListFragment) {
			listView = ((ListFragment) listFragment).getListView();
		}
		return listView;
	}

}
