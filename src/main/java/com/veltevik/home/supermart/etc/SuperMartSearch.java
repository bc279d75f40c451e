/*
 * Starts a mart search when a view is clicked by packing the held SearchInfo into a Bundle.
 * Depending on a shared static flag, the search opens as a new SearchActivity or is routed through
 * MainActivity. That route switches the current fragment when the context is a MainActivity and
 * otherwise launches MainActivity with the menu alias and extras. goToSearchHome uses the same
 * route for the search home unless the context is already a SearchActivity.
 */
package com.veltevik.home.supermart.etc;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.veltevik.home.supermart.interfaces.OnSuperMartSearchMoveListener;
import com.veltevik.main.MainActivity;
import com.veltevik.search.SearchInfo;
import com.veltevik.search.activity.SearchActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;

public class SuperMartSearch extends ContextWrapper implements OnSuperMartSearchMoveListener {

	/**
	 * Static and shared by all instances: true sends searches to a new SearchActivity, false
	 * routes them to the search fragment through switchFragment2.
	 */
	public static boolean isNewTaskSuperMartSearch = true;
	private Context context;
	private SearchInfo searchInfo;
	public SuperMartSearch (Context context) {
		super(context);
		this.context = context;
		this.searchInfo = new SearchInfo(null, null, "home", "on", null);
	}


	public SuperMartSearch (Context context, @NonNull SearchInfo searchInfo) {
		super(context);
		this.context = context;
		this.searchInfo = searchInfo;
	}
	@Override
	public void onClick(View v) {
		startSearch();

	}

	public void goToSearchHome() {
		if (context instanceof SearchActivity) {
			((SearchActivity)context).goToSearchHome();
		}else {
			switchFragment2(TmonMenuType.SEARCH.getAlias(), null);
		}

	}

	private void startSearch() {
		Bundle xtra = new Bundle();

		// Text and param are added only when non-empty, while from, focus and the fixed search
		// type "mart" are always added.
		if (!TextUtils.isEmpty(searchInfo.getSearchText())) {
			xtra.putString("searchText", searchInfo.getSearchText());
		}

		if (!TextUtils.isEmpty(searchInfo.getParam())) {
			xtra.putString("param", searchInfo.getParam());
		}

		xtra.putString("from", searchInfo.getFrom());
		xtra.putString("focus", searchInfo.getFocus());
		xtra.putString("searchType", "mart");

		if (isNewTaskSuperMartSearch) {
			xtra.putString("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.getAlias());
			Intent intent = new Intent(context, SearchActivity.class);
			intent.putExtras(xtra);
			context.startActivity(intent);
		} else {
			switchFragment2(TmonMenuType.SEARCH.getAlias(), xtra);
		}
	}

	private void switchFragment2(String alias, Bundle extra) {
		if (context instanceof MainActivity) {
			if (Log.DEBUG)
				Log.d("switchFragment() : in MainActivity");
			Bundle argument;
			argument = new Bundle();
			argument.putString("alias", alias);

			if (extra != null) {
				// Extras are merged after the alias, so an extra keyed "alias" would replace it.
				argument.putAll(extra);
			}
			((MainActivity) context).setMainActivityCurrentFragment(argument);
		} else {
			if (Log.DEBUG)
				Log.d("switchFragment() : not in MainActivity. Opening MainActivity");
			Intent i = new Intent(context, MainActivity.class);
			i.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias);
			if (extra != null) {
				i.putExtras(extra);
			}
			context.startActivity(i);
		}
	}
}
