/*
 * Hosts a deal screen whose content lives entirely in a TourCViewRouteFragment, which initialize
 * creates fresh and places into route_fragment under its simple class name. The deal id comes from
 * the deal_id query parameter of the intent's data URI, with the DEAL_ID long extra as the
 * fallback. parseIntent runs again on onNewIntent so a reused activity shows the new deal.
 * onResume builds the fragment on the first resume and again when the shared network-retry flag is
 * set. Back presses, activity results, adult-certificate purchases and access-token changes are
 * passed on to the route fragment.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veltevik.R;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.interfaces.IAdultCertificate;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.listener.TourBottomsheetOptionListener;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.Objects;

public class TourCustomDealActivity extends TmonActivity implements StateStore.ActivityStore
		, AccessibilityHelper.AccessibilitySupport
		, IAdultCertificate
{
	public TourCViewRouteFragment routeFragment;
	/**
	 * Starts true so the first onResume builds the route fragment, and is cleared after that.
	 */
	public boolean needsInitialize = true;
	public TmonLoadingProgress loadingProgress;
	/**
	 * Set by parseIntent; 0 when neither the URI nor the extras give an id.
	 */
	public Long dealId;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so token changes reach the route
	 * fragment only while the activity exists.
	 */
	public OnSharedPreferenceChangeListener prefListener = new AccessTokenListener();

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (routeFragment != null)
		{
			// Every result goes to the route fragment first, before the tab and drawer check
			// below.
			routeFragment.onActivityResult(requestCode, resultCode, data);
		}

		// A tab or drawer change result is passed up to the caller and the screen closes. For a
		// tab change, the later overridePendingTransition replaces the slide animation that
		// finish() sets with a zoom-out.
		if ((resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED) || (resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED))
		{
			setResult(resultCode);
			finish();
			if (resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED)
			{
				overridePendingTransition(R.anim.none, R.anim.zoom_out);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back first pops the deepest non-empty nested back stack under the route fragment.
		// Failing that, the dealFragment child may consume the press if it implements the listener
		// and returns true. Only otherwise does the activity handle it.
		Fragment f = getSupportFragmentManager().findFragmentByTag(TourCViewRouteFragment.class.getSimpleName());
		if (f != null)
		{
			FragmentManager manager = findBackStackManager(f.getChildFragmentManager());

			if (manager.getBackStackEntryCount() > 0)
			{
				manager.popBackStack();
				return;
			}
			else
			{
				f = f.getChildFragmentManager().findFragmentByTag("dealFragment");
				if (f instanceof TourBottomsheetOptionListener)
				{
					if (((TourBottomsheetOptionListener) f).backPressed())
					{
						return;
					}
				}
			}

		}

		super.onBackPressed();
	}

	// Walks nested fragments to find the manager that owns the pending back stack entries.
	public final FragmentManager findBackStackManager(FragmentManager fm)
	{
		FragmentManager target = fm;
		// Searches depth-first. For each fragment with a non-empty child back stack, the target
		// becomes whatever the recursion finds below it, which is that child manager itself when
		// nothing deeper has entries. When several siblings qualify, the last one in getFragments
		// order wins. When none qualify, fm is returned.
		for (Fragment f : fm.getFragments())
		{
			if (f.getChildFragmentManager().getBackStackEntryCount() > 0)
			{
				target = f.getFragmentManager();

				FragmentManager child = findBackStackManager(f.getChildFragmentManager());
				if (child != target)
				{
					target = child;
				}
			}
		}

		return target;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_custom_deal);

		Log.print(TAG, getIntent());

		loadingProgress = findViewById(R.id.refresh);

		// Request code 99 in the extras opens with no visible transition; every other launch
		// slides in from the right.
		if (getIntent().getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1) == 99)
		{
			overridePendingTransition(R.anim.none_fast, R.anim.none_fast);
		}
		else
		{
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}

		Preferences.registerLightWeightOnSharedPreferenceChangeListener(prefListener);

		// Paired with removeEntryPoint in onDestroy.
		StateStore.INSTANCE.get().addEntryPoint(this);

		// Only reads the id here; the fragment is built in onResume because needsInitialize starts
		// true.
		parseIntent();
	}

	@Override
	public void onDestroy()
	{
		StateStore.INSTANCE.get().removeEntryPoint(this);

		Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(prefListener);

		// Pending API requests registered under this activity are cancelled before the base
		// teardown.
		ApiManager.getInstance().cancelPendingRequests(this);
		super.onDestroy();

	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// A reused screen opens the new deal.
		setIntent(intent);
		parseIntent();
		// Rebuilds right away instead of waiting for onResume, because the first resume has
		// already cleared needsInitialize.
		initialize();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// compareAndSet clears the shared retry flag as it reads it, so only one resumed screen
		// rebuilds for each retry.
		if (needsInitialize || Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false))
		{
			initialize();
			needsInitialize = false;
		}
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... args)
	{

	}

	@Override
	public void onBuy(int dealType)
	{
		if (routeFragment != null)
		{
			routeFragment.buyDealFromAdultCert();
		}
	}

	public static TourCViewRouteFragment getRouteFragment(TourCustomDealActivity activity)
	{
		return activity.routeFragment;
	}

	@Override
	public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context)
	{
		// Stores a marker boolean under the "-" key and returns the route fragment as the store to
		// save into; recovery returns the same fragment.
		context.getStore().putBoolean("-", true);
		return routeFragment;
	}

	@Override
	public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context)
	{
		return routeFragment;
	}

	@Override
	public void onRefreshView()
	{

	}

	public long getDealId()
	{
		return dealId;
	}

	public final void parseIntent()
	{
		final Intent intent = getIntent();
		final Uri uri = intent.getData();
		// A data URI takes priority. For "?deal_id=123" the id is 123, while "?deal_id=abc" or no
		// deal_id falls back to the extra, and then to 0.
		if (uri != null)
		{
			try
			{
				// requireNonNull turns a missing parameter into an exception, so it takes the same
				// fallback as a malformed number.
				dealId = Long.parseLong(Objects.requireNonNull(uri.getQueryParameter("deal_id")));
			}
			catch (Exception e)
			{
				dealId = getIntent().getLongExtra("com.veltevik.DEAL_ID", 0);
			}

			String launchPath = uri.getQueryParameter("launch_path");
			// A launch_path in the URI always overwrites the global one. Without it, "direct_deal"
			// is set only when no launch path is set yet.
			if (!TextUtils.isEmpty(launchPath))
			{
				ApiConfiguration.getInstance().setLaunchPath(launchPath);
			}
			else if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath()))
			{
				ApiConfiguration.getInstance().setLaunchPath("direct_deal");
			}
		}
		else
		{
			// Launched without a data URI: the id comes only from the extra, defaulting to 0, and
			// the launch path is left alone.
			dealId = getIntent().getLongExtra("com.veltevik.DEAL_ID", 0);
		}
	}

	public final class AccessTokenListener implements OnSharedPreferenceChangeListener
	{
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
		{
			// Other keys are ignored, and the route fragment may still be null before the first
			// initialize.
			if ("access_token".equals(key) && getRouteFragment(TourCustomDealActivity.this) != null)
			{
				getRouteFragment(TourCustomDealActivity.this).refreshView();
			}
		}
	}

	public void initialize()
	{
		// Each call makes a new fragment, and replace removes the previous one along with its
		// state. commitAllowingStateLoss avoids the exception a plain commit throws once the
		// activity's state has been saved.
		routeFragment = TourCViewRouteFragment.newInstance();

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.route_fragment, routeFragment, TourCViewRouteFragment.class.getSimpleName())
				.commitAllowingStateLoss();
	}

	public void showLoading()
	{
		// Does nothing when the layout has no view with the refresh id.
		if (loadingProgress != null)
		{
			loadingProgress.show();
		}
	}

	public void hideLoading()
	{
		if (loadingProgress != null)
		{
			loadingProgress.close();
		}
	}
}
