/*
 * Hosts the home screen's tab pager and chains the pop-ups shown after launch. onAttach registers
 * with the event bus and a data demander; when the demander delivers HomeTabs,
 * initHomeTabsAndPager builds the adapter and pager once, and setData moves to any pending tab and
 * then runs processSplashState, whose fetchNotiInfo starts showNextPopup. Pop-ups pass through
 * taskQueue one step at a time, later steps are started from activity results and animation ends,
 * and an event pop-up clears the queue. Bus subscribers handle news, error events and
 * location-agreement buttons, and the fragment observes the location loader for a usable fix.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.IndoorNow;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.EventActivity;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.activity.MainActivity;
import com.veltevik.api.PostEnterPushAllowPromotionApi;
import com.veltevik.api.PostNotiInfoApi;
import com.veltevik.api.PutSetLBSTermsApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.app.StateStore;
import com.veltevik.app.StateStore.SaveStore;
import com.veltevik.app.StateStore.StateContext;
import com.veltevik.app.TmonFragment;
import com.veltevik.data.DataControlCenter;
import com.veltevik.data.DataControlCenter.MandatoryDataDemander;
import com.veltevik.data.DataControlCenter.MandatoryDataDemanderListener;
import com.veltevik.event.ErrorEvent;
import com.veltevik.event.OnClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.fragment.dialog.DialogLocationInfoAgreement;
import com.veltevik.fragment.dialog.DialogPushAlarmButton;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.interfaces.InnerViewPageChangeNotifier;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.preferences.Preferences;
import com.veltevik.store.Store;
import com.veltevik.type.FooterInfo;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.HomeTabs.HomeTabUpdateEventListener;
import com.veltevik.type.News;
import com.veltevik.type.NewsEvent;
import com.veltevik.type.NewsNotice;
import com.veltevik.type.NotiInfo;
import com.veltevik.type.PushPromotion;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.Version;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.EventUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.PermissionManager;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.jobscheduler.JobInfo;
import com.veltevik.util.jobscheduler.JobScheduler;
import com.veltevik.view.HomeNavigationBarView;
import com.veltevik.view.ViewPagerTitle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;

import org.joda.time.Days;

public class TodayHomeListFragment extends TmonFragment implements StateStore.FragmentStore,
        MandatoryDataDemanderListener,
        Refreshable,
        HomeTabUpdateEventListener,
        Observer {

	/**
	 * The two ids showDialog accepts; checkDialogId throws IllegalArgumentException for any other
	 * value. Being final and set from constants, they also work as switch case labels.
	 */
	final int locationDialogId = 0;
	final int pushDialogId = 1;
    /**
     * Read from Preferences when the agree button is clicked; while it is false the fragment
     * registers itself as a location observer.
     */
    private boolean locationEnabled = false;
	/**
	 * Pending tab request: setData moves the pager to it and then clears both this and
	 * curTabSerial, so each request is applied once.
	 */
	private String curTabCategoryAlias;           // 카테고리 명칭
	private String curTabSerial;

	@Bind(R.id.pager) ViewPager viewPager;
	/**
	 * Not bound by ButterKnife; onActivityCreated looks it up, so it is null until then.
	 */
	ViewPagerTitle pagerTitle;
	@Bind(R.id.today_home_shadow) View shadowView;
	
	private HomeNavigationBarView navigationBar;
	@BindString(R.string.alias_mart) String martAlias;
	
	/**
	 * Null until initHomeTabsAndPager runs; moveTabByAlias and getCurrentFragment check for null
	 * before using it.
	 */
	private HomeListFragmentAdapter listAdapter;
	
	FooterInfo footerInfo;
	/**
	 * Set only when the host activity implements the notifier, and cleared in onDetach.
	 */
	private InnerViewPageChangeNotifier innerPageNotifier;
	/**
	 * Lets the first selection of page 0 pass without a data request; every later selection calls
	 * homeTabs.requestData.
	 */
	private boolean skipFirstRequest = true;

    /**
     * Set by onPause; refresh logs the current card once and clears it again.
     */
    private boolean inBackground = false;
	private HomeTabs homeTabs;
	private MandatoryDataDemander dataDemander;
	
	/**
	 * Carries the posted event pop-up launches and the retried keyword call; cancelHandler clears
	 * it in onDestroy.
	 */
	Handler uiHandler = new Handler();
	List<NewsEvent> newsEvents;
	private LocationInfoLoader locationLoader = null;
	/**
	 * FIFO of pending pop-up steps: showExpirePointNotice adds, showNextPopup removes and runs
	 * one, and an event pop-up clears the rest.
	 */
	private final Queue<QueuedTask> taskQueue = new LinkedList<QueuedTask>();
	/**
	 * Holds delayed screen-tracking runnables; the pager entering the settling state removes them
	 * all.
	 */
	private Handler delayHandler = new Handler();

	/**
	 * Compared with Integer.parseInt of the stored grade; they pick the toast background and
	 * colour, and grades outside these five fall back to the silver resources.
	 */
	public static final int VIP_GRADE_THE_FIRST = 100;
	public static final int VIP_GRADE_VVIP = 1;
	public static final int VIP_GRADE_VIP = 2;
	public static final int VIP_GRADE_GOLD = 3;
	public static final int VIP_GRADE_SILVER = 4;
	
	/**
	 * Set inside the synchronized initHomeTabsAndPager so the pager is built only once; refresh
	 * returns early until it is true.
	 */
	private volatile boolean initialized = false;

	/**
	 * Makes handleNews run at most once, whether news is found in Preferences in onActivityCreated
	 * or arrives by the EVENT_MNEWS bus event.
	 */
	boolean mNewsDelivered = false;
	/**
	 * Set when the location dialog is asked for before news arrived; the EVENT_MNEWS handler shows
	 * the dialog then and resets this.
	 */
	boolean showLbsPopupOnMNews = false;
	
	public TodayHomeListFragment() {
		;
	}
	
	/**
	 * Keeps only the first HomeTabs given and calls update() on it once; later calls leave the
	 * field unchanged.
	 */
	private void initHomeTabs(HomeTabs tabs) {
		if (homeTabs == null) {
			homeTabs = tabs;
			homeTabs.update();
		}
	}
	
	/**
	 * Runs only when there is no activity, the activity is not a MainActivity, or its hasTarget is
	 * false. Otherwise nothing happens. It runs one queued step, or when the queue is empty shows
	 * the membership toast and asks for the push dialog.
	 */
	private void showNextPopup() {
		if (mActivity == null || !(mActivity instanceof MainActivity) || !((MainActivity)mActivity).hasTarget) {
			if(!taskQueue.isEmpty()) {
				taskQueue.remove().execute();
			} else {
				showMembershipToast();
				showPushEventDialog();
			}
		}
	}
	
	/**
	 * A null or empty alias is ignored, so an earlier pending alias is kept.
	 */
	public void setCurTabCategoryAlias(final String alias) {
		if(!TextUtils.isEmpty(alias)) {
			curTabCategoryAlias = alias;
		}
	}

	/**
	 * Before the adapter exists only the alias is stored; the first setData call after the pager
	 * is built applies it.
	 */
	public void moveTabByAlias(final String alias) {
		setCurTabCategoryAlias(alias);
		if(listAdapter != null) {
			setData(false);
		}
	}
	
	public void moveTabByAlias(final String alias, final String serial) {
		setCurTabCategoryAlias(alias);
		setTabSerial(serial);
		if(listAdapter != null) {
			setData(false);
		}
	}

	public String getCurTabCategoryAlias() {
		return this.curTabCategoryAlias;
	}
	
	private void setTabSerial(final String serial) {
		if(!TextUtils.isEmpty(serial)) {
			curTabSerial = serial;
		}
	}
	
	/**
	 * Pairs with onDetach: the demander, bus registration and notifier set here are released
	 * there. Bus subscribers can fire from this point on.
	 */
	@Override
	public void onAttach(Activity activity) {
		if(Log.DEBUG) Log.d("activity : " + activity);
		
		super.onAttach(activity);
		
		dataDemander = DataControlCenter.Instance.get().createDataDemander(this);
		if(activity instanceof InnerViewPageChangeNotifier) {
			innerPageNotifier = (InnerViewPageChangeNotifier) activity;
		}
		EventBusProvider.getInstance().getBus().register(this);
		locationLoader = LocationInfoLoader.getLocationLoader();
		
		if (Log.DEBUG) Log.v("ends...");
	}

	/**
	 * checkLbsAgreement runs before any view exists; if news has not been delivered, its
	 * showDialog call only sets showLbsPopupOnMNews.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Log.DEBUG) Log.v("beginning...");

		checkLbsAgreement();
		if (Log.DEBUG) Log.v("ends...");
	}
	
	/**
	 * The navigation bar is looked up by hand, since it has no binding field.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        if(Log.DEBUG) Log.v("beginning...");
        
        footerInfo = Tmon.getFooterInfo();
        View view = inflater.inflate(R.layout.today_home_list_activity, container, false);
		ButterKnife.bind(this, view);
		navigationBar = (HomeNavigationBarView) view.findViewById(R.id.home_navigation_bar);
		GAManager.getInstance().setScreenTracking(TmonMenuType.HOME.getAlias());
		if (Log.DEBUG) Log.v("ends...");
		
		return view;
	}
	
	/**
	 * The cast needs an AppCompatActivity host; the navigation bar becomes its support action bar.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (Log.DEBUG) Log.v("beginning...");
		
		((AppCompatActivity) getActivity()).setSupportActionBar(navigationBar);
		navigationBar.setSearchKeywordListView();

		Toolbar.LayoutParams params = 
				new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		
		pagerTitle = (ViewPagerTitle) getView().findViewById(R.id.homeViewPagerTitle);
		pagerTitle.setVisibility(View.VISIBLE);

		// News already stored in Preferences is handled here; setting the flag first keeps the
		// later EVENT_MNEWS event from handling it again.
		if (Preferences.getMNews() != null && !mNewsDelivered) {
			mNewsDelivered = true;
			handleNews(Preferences.getMNews());
		}
		
		if (Log.DEBUG) Log.v("ends...");
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * The demander is engaged on every resume; onDemandedDataReceived builds the pager only while
	 * initialized is false.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshNaviBarCartCount();
		// Resets the search-bar flag to false only when it was true.
		Tmon.IS_SEARCHBAR_TOUCHED_EVER.compareAndSet(true, false);
		dataDemander.engageDataControlCenter(getActivity());
	}

	/**
	 * Stops observing the location loader; the fragment was added as an observer only from the
	 * agree button.
	 */
	@Override
	public void onStop() {
		super.onStop();

		if (locationLoader != null) {
			locationLoader.deleteObserver(this);
		}
	}

	/**
	 * Undoes onAttach: bus registration, the demander, and the HomeTabs listener added in
	 * initHomeTabsAndPager.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		EventBusProvider.getInstance().getBus().unregister(this);
		
		dataDemander.disengageDataControlCenter();
		if(homeTabs != null) {
			homeTabs.removeUpdateListener(this);
		}
		innerPageNotifier = null;
	}
	
	/**
	 * Every ResponseEvent posted on the bus reaches both this method and showEventBrowserActivity;
	 * this one reacts to the news event only.
	 */
	@Subscribe
	public void handleResponseEvent(ResponseEvent event) {
		int eventId = event.getCode();
		if (eventId == ResponseEventId.EVENT_CATEGORY.getCode()) {
			if (Log.DEBUG) Log.dWithStackTrace("handleResponseEvent EVENT_CATEGORY");
		} else if (eventId == ResponseEventId.EVENT_MNEWS.getCode()) {
			if (!mNewsDelivered) {
				mNewsDelivered = true;
				if (Log.DEBUG) Log.d("isMNewsDeliveredAlready : " + mNewsDelivered + ", showLbsPopUpOnMNews : " + showLbsPopupOnMNews);
				
				// mNewsDelivered is already true here, so showDialog passes its news check and
				// shows the deferred location dialog.
				if (showLbsPopupOnMNews) {
					showDialog(locationDialogId);
					showLbsPopupOnMNews = false;
				}
				
				handleNews(Preferences.getMNews());
			}
		} else {
			if(Log.DEBUG) Log.d("handleResponseEvent() : event : " + event);
		}
	}
	
	/**
	 * The initialized check inside this synchronized method builds the adapter and pager once.
	 * Listener, adapter, start page and title binding are set in that order; the first tab's start
	 * is tracked from tabs.get(0).
	 */
	private synchronized void initHomeTabsAndPager(HomeTabs tabs) {
		if (Log.DEBUG) Log.i(TAG, "initHomeTabsAndViewPager(): " + initialized);
		if (!initialized) {
			initialized = true;
			initHomeTabs(tabs);
			homeTabs.addUpdateListener(this);
			listAdapter = new HomeListFragmentAdapter(getChildFragmentManager(), homeTabs);
			viewPager.setAdapter(listAdapter);
			// ViewPager raises limits below 1 to 1, so one page stays kept on each side.
			viewPager.setOffscreenPageLimit(0);
			int pos = listAdapter.getInitPosition(null, "");
			viewPager.setCurrentItem(pos, false);
			pagerTitle.setViewPager(viewPager);
			GAManager.getInstance().setEventTrackingTodayTabStart(tabs.get(0));
			GAManager.getInstance().setScreenTrackingTodayTab(tabs.get(0));
			pagerTitle.showNewIcons();
			pagerTitle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int pos) {
					// Settling drops delayed screen tracking queued by an earlier selection and
					// resets the tab-menu flag, so the next selection is tracked as a flick.
					if (pos == ViewPager.SCROLL_STATE_SETTLING) {
						delayHandler.removeCallbacksAndMessages(null);
						Tmon.IS_HOMELIST_BY_TABMENU = false;
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int pos) {

					Fragment fragment = listAdapter.getItem(pos);
					View view = getView();
					if(view != null) {
						// The toolbar shadow is hidden only while a MartFragment page is selected.
						view.findViewById(R.id.today_home_shadow).setVisibility((fragment instanceof MartFragment) ? View.GONE : View.VISIBLE);
						if (innerPageNotifier != null) {
							innerPageNotifier.onInnerViewPageChanged(pos);
						}

						// The first selection of page 0 skips the data request; later selections,
						// including page 0 again, ask homeTabs for data.
						if (pos == 0 && skipFirstRequest) {
							skipFirstRequest = false;
						} else {
							homeTabs.requestData(mActivity, null);
						}
						trackTabSelected(pos);
					}
				}
				
			});
		}
	}

	private void trackTabSelected(int position) {
		HomeTabs homeTabs = listAdapter.getTabs();
		// Taking the position modulo the tab count maps pages beyond the list back onto it: with 5
		// tabs, position 7 reads tab 2.
		final String alias =  homeTabs.getAlias(position % homeTabs.size());
		final String serial = String.valueOf(homeTabs.getSerial(position % homeTabs.size()));
		final String title = homeTabs.getTitle(position % homeTabs.size());

		if (Log.DEBUG) Log.d(TAG, "Alias: " + alias + ", TabSrl: " + serial);

		EtcUtils.logCurrentCard(getActivity(), "mhome/home", alias, serial);

		// The current card is logged before this check; without an analytics manager the event and
		// screen tracking below are skipped.
		if (GAManager.getInstance() == null) {
			return;
		}

		trackTabEvent(alias, serial);
		// A tab picked from the tab menu is tracked at once; a swiped page is tracked after 1000
		// ms, and a settle before then cancels it.
		if(Tmon.IS_HOMELIST_BY_TABMENU) {
			trackHomeTabScreen(alias, serial, title);
		} else {
			final int DELAY = 1000;
			delayHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					trackHomeTabScreen(alias, serial, title);
				}
			}, DELAY);
		}
	}

	/**
	 * Agree and disagree both send the terms choice to the server; any other click id is ignored.
	 */
	@Subscribe
	public void handleLbsButtonClicks(OnClickEvent event) {
		if (Log.DEBUG) Log.d(TAG, "handleLbsButtonClicks() : event : " + event);
		
		switch (event.getId()) {
		case EVENT_LBS_AGREE_BUTTON:
			String dialogMsgKey = getString(R.string.dialogMsg_gps);
			
			// Agreement work needs the fragment attached because it uses getActivity() and
			// registers observers; a detached click does nothing.
			if (isAdded()) {
				if (GAManager.getInstance() != null) {
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("location"), "location_set", "home.1", 1, new String[0]);
				}
				
				locationEnabled = Preferences.getLocationEnable();
				
				try {
					
					// With location mode off, the settings screen opens with request code 1192,
					// which onActivityResult ignores.
					boolean isLocationModeEnable = locationLoader.getLocationMode() != Settings.Secure.LOCATION_MODE_OFF;
					if (isLocationModeEnable == false) {
						TmonCrashlytics.log(String.format("%s", dialogMsgKey, "isLocationModeEnable false"));
						LocationInfoLoader.showLocationModeSetting(getActivity(), 1192);
					}
	
	                // The fragment observes the loader only if location was off in Preferences;
	                // update then applies the next usable fix.
	                if (!locationEnabled) {
	                	locationLoader.addObserver(this);
	                }
				} catch (NullPointerException e) {
					if (Log.DEBUG) Log.e("Perhaps LocationInfoLoader is Null");
					e.printStackTrace();
				}
		        
				PutSetLBSTermsApi api = new PutSetLBSTermsApi(getActivity(), true);
				api.send(getActivity());

				if (Log.DEBUG) Log.d(TAG, "handleLbsButtonClicks() : url : " + api.getURL());
				PermissionManager.requestPermission(getActivity(), 1);
			}
			break;
			
		case EVENT_LBS_DISAGREE_BUTTON:
			if (GAManager.getInstance() != null) {
				GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("location"), "location_set", "home.0", 0, new String[0]);
			}
			
			// Disagreeing also stops the IndoorNow service before the terms call.
			IndoorNow indoorNow = IndoorNow.getInstance();
			indoorNow.stopService();

			PutSetLBSTermsApi api = new PutSetLBSTermsApi(getActivity(), false);
			api.send(getActivity());
			if (Log.DEBUG) Log.d(TAG, "handleLbsButtonClicks() : url : " + api.getURL());
			
			break;
		default:
			break;
		}
	}

	/**
	 * Returns without a dialog when the activity is gone, finishing, or the fragment is detached;
	 * EtcUtils.showVersionUp decides whether an update is due.
	 */
	void showVersionUpdate(final Version version) {
		if(getActivity() == null || getActivity().isFinishing() || !isAdded()) {
			return;
		}
		
		if(EtcUtils.showVersionUp(version)) {
			String message = getString(R.string.dialogMsg_splash_new_version_update);
			// A non-empty server message replaces the default update text.
			if(!TextUtils.isEmpty(version.message)) {
				message = version.message;
			}
			AlertDialog.Builder adBuilder = new AlertDialog.Builder(getActivity())
			.setTitle(R.string.dialogMsg_update)
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(R.string.dialogMsg_update_now, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Store.getStore may return null; the dialog is still dismissed and the
					// activity finished.
					Store store = Store.getStore(version.market);
					if (store != null) {
						store.goMarket(getActivity().getApplicationContext(), version,
								version.market);
					}
					dialog.dismiss();
					getActivity().finish();
				}
			});
			// A non-zero expired value gives an exit button that also finishes the activity; zero
			// gives a later button that only dismisses.
			if(version.expired != 0) {
				adBuilder.setNegativeButton(R.string.button_exit, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
			} else {
				adBuilder.setNegativeButton(R.string.dialogMsg_late, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}

			adBuilder.create().show();
		}
	}
	
	/**
	 * Walks the list from the end and opens one dialog per notice whose id is above the stored
	 * one. The last opened, list index 0, ends up on top. Confirming stores that id, so a notice
	 * with an equal id is not shown again.
	 */
	void showNotices(final List<NewsNotice> notices) {
		if (Log.DEBUG) Log.d("notices : " + notices);
		
		if (!ListUtils.isEmpty(notices)) {
			final int lastNotice = Preferences.getLatestNotice();
			for(int i=notices.size()-1; i>=0; i--) {
				final NewsNotice notice = notices.get(i);
				if (Log.DEBUG) Log.d("notice : " + notice);
				if(notice.id > lastNotice) {
					try {
						new AlertDialog.Builder(getActivity())
						.setTitle(R.string.dialogMsg_notice)
						.setMessage(notice.desc)
						.setCancelable(false)
						.setNeutralButton(R.string.button_confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Preferences.setLatestNotice(notice.id);
							}
						})
						.create().show();
					} catch(Exception e) {
						if (Log.DEBUG) Log.e(e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * On EVENT_NO_DATA tab data is requested again with no completion callback; before homeTabs is
	 * set the event is ignored.
	 */
	@Subscribe
	public void handleErrorEvent(ErrorEvent event) {
		if (Log.DEBUG) Log.d("event : " + event);
		
		switch (event.getId()) {
		case EVENT_NO_DATA:
			if(homeTabs != null) {
				homeTabs.requestData(getActivity(), null);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Does nothing at all unless version, notices and events are all non-null.
	 */
	void handleNews(News news) {
		if (Log.DEBUG) Log.d("news : " + news);
		
		if (news.new_version == null || news.notices == null || news.events == null) {
			return ;
		}

		showVersionUpdate(news.new_version);
		showNotices(news.notices);
		
		// A NullPointerException triggers one retry posted on uiHandler; a failure there is only
		// logged.
		try {
			navigationBar.setRecommendKeyword();
		} catch (NullPointerException e) {
			uiHandler.post(new Runnable() {
				
				@Override
				public void run() {
					try {
						navigationBar.setRecommendKeyword();
					} catch (Exception e) {
						if (Log.DEBUG) Log.e(e.getMessage());
					}
				}
			});
		} catch (Exception e) {
			if (Log.DEBUG) Log.e(e.getMessage());
		}
		// Events are kept only on the first news after a splash start, and the flag is cleared so
		// later news leave newsEvents alone.
		if (Preferences.isSplashStart()) {
			setNewsEvents(news.events);
			Preferences.setIsSplashStart(false);
		}
	}
	
	/**
	 * With isFro true the adapter and pager are refreshed first. The pending tab is applied and
	 * cleared, then processSplashState runs on every call.
	 */
	private void setData(boolean isFro) {
		if (Log.DEBUG) {
			Log.d(TAG, "[setData] isRefresh: " + isFro);
		}
		
		if(isFro) {
			listAdapter.notifyDataSetChanged();
			viewPager.invalidate();
		}
    		
		
		// The activity is finished when the network-error flag is set, but the rest of the method
		// still runs.
		if(Tmon.IS_NETWORK_ERROR_FINISH.get()) {
			mActivity.finish();
		}
		
		if(curTabCategoryAlias!=null) {
			int pos = listAdapter.getInitPosition(curTabCategoryAlias, curTabSerial);
			if (Log.DEBUG) Log.d("pos : " + pos);

            viewPager.setCurrentItem(pos, false);

            // A mart request also sets a best flag in the page's arguments, when the page has
            // arguments.
            if(curTabCategoryAlias.equals("mart")) {

                Fragment fragment = listAdapter.getItem(pos);
                if(fragment.getArguments() != null) {
                    fragment.getArguments().putBoolean("com.veltevik.EXTRA_MENU_MART_BEST", true);
                }

            }

            curTabCategoryAlias = null;
            curTabSerial = null;
		}
		
		processSplashState();
	}
	
	/**
	 * Needs fragment arguments while the splash flag is set; events come from the extra, and the
	 * flag is cleared only if that list exists.
	 */
	private void processSplashState() {
		if (Preferences.isSplashStart()) {
			List<NewsEvent> events = getArguments().getParcelableArrayList("com.veltevik.EXTRA_NEWS_EVENTS");
			if(events != null) {
				setNewsEvents(events);
				Preferences.setIsSplashStart(false);
			}
		}
		
		// Called on every setData, so each tab move or refresh fetches notification info again and
		// restarts the pop-up chain.
		fetchNotiInfo();
		Tmon.BACK_CHECK = 0;
	}
	
	/**
	 * Each call lowers the stored login and event pop-up count by one.
	 */
	private void setNewsEvents(List<NewsEvent> events) {
		newsEvents = events;
		EventUtils.decrementLoginAndEventPopupCount();
	}

	/**
	 * Acts only on EVENT_MNEWS_AND_AUTOLOGIN once newsEvents is set. Each remaining event posts
	 * its own launch on uiHandler, so several events can each start an activity.
	 */
	@Subscribe
	public void showEventBrowserActivity(ResponseEvent event) {
		if (Log.DEBUG) Log.d("event : " + event);
		
		if(event.getCode() == ResponseEventId.EVENT_MNEWS_AND_AUTOLOGIN.getCode() && newsEvents != null) {
			if (newsEvents != null) {
				for (final NewsEvent ne : newsEvents) {
					if (Log.DEBUG) Log.d("NewsEvent : " + ne.toString());
					
					// app_off 이벤트는 무시한다.
					if ("app_off".equals(ne.event_type) || TextUtils.isEmpty(ne.url) || isEventHiddenToday(ne.id)) {
						continue;
					}
					/**
					 * 반 팝업 배너 이벤트
					 */
					if ("H".equals(ne.popup_type)) {
						// Half-banner events show the stored banner uri and id, not the event's
						// own url, and only when the banner is enabled with a uri.
						if (Preferences.getDealListEventBannerEnable() && Preferences.getDealListEventBannerUri() != null) {
							final int eventId = Preferences.getDealListEventBannerId();
							Preferences.setLatestEvent(eventId);
							uiHandler.post(new Runnable() {

								@Override
								public void run() {
									taskQueue.clear(); // clear popup when event banner shows up

									TmonCrashlytics.log(String.format("%s", "setHalfEvent"));

									// to collect popup type events
									String eventPopLabel = "";
									if(GAManager.getInstance() != null) {
										eventPopLabel = GAManager.getInstance().getPromotionLabelByEventValue(GoogleTracking.hmPromotionCodeMap.get("eventPop"), "url", Preferences.getDealListEventBannerUri());
									}
									
					    			startActivityForResult(new Intent(mActivity.getApplicationContext(), 
					    					EventActivity.class)
												    		.putExtra("com.veltevik.EVENT_ID", eventId)
												    		.putExtra("com.veltevik.EVENT_URI", Preferences.getDealListEventBannerUri())
				    					    				.putExtra("layoutId", R.layout.deallist_event_activity)
				    					    				.putExtra("popupType", "H")
				    					    				.putExtra("gaTracking.PROMOTION_ACTION", "system")
				    										.putExtra("gaTracking.PROMOTION_CODE", eventPopLabel),
				    					    			121);
								}
							});
						}
					} else {
						uiHandler.post(new Runnable() {
							
							@Override
							public void run() {
								taskQueue.clear(); // clear popup when event popup shows up
								TmonApp app = (TmonApp) mActivity.getApplication();
								// Marks that an event pop-up is showing from the splash; an empty
								// event list sets it back to false below.
								TmonApp.setSplashEventPopup(true);

								// to collect popup type events
								String eventPopLabel = GAManager.getInstance().getPromotionLabelByEventValue(GoogleTracking.hmPromotionCodeMap.get("eventPop"), "url", ne.url);
								
								Intent eventIntent = new Intent(mActivity.getApplicationContext(), EventBrowserActivity.class)
								.putExtra("com.veltevik.EVENT_URI", ne.url);
								
								eventIntent.putExtra("com.veltevik.EVENT_ID", ne.id);
								eventIntent.putExtra("com.veltevik.EXTRA_NO_SEE_EVENT", true);
								eventIntent.putExtra("gaTracking.PROMOTION_ACTION", "system");
								eventIntent.putExtra("gaTracking.PROMOTION_CODE", eventPopLabel);
								// Request code 125 comes back to onActivityResult, which shows the
								// membership toast.
								startActivityForResult(eventIntent, 125);
							}
						});
					}
				}
			}
			if(newsEvents == null || newsEvents.isEmpty()) {
				TmonApp app = (TmonApp) mActivity.getApplication();
				TmonApp.setSplashEventPopup(false);
			}
		}
	}
	
	/**
	 * The stored map pairs event ids with a day string in yyyyMMdd form; an event is hidden only
	 * if its entry equals today's string, so one stored yesterday no longer hides it.
	 */
	private boolean isEventHiddenToday(int id) {
		boolean isEventIdExist = false;
		LinkedHashMap<Integer, String> latestEventStopWatchingToday = Preferences.getLatestEventStopWatchingToday();
		
		if (latestEventStopWatchingToday.size() > 0) {
			for(Integer latestEventId : latestEventStopWatchingToday.keySet()) {
				if (id == latestEventId) {
					SimpleDateFormat todayDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
					String today = todayDate.format(new Date());
					String eventExecuteDate = latestEventStopWatchingToday.get(latestEventId);
					if(today.equals(eventExecuteDate)) {
						isEventIdExist = true;
						break;
					}
				}
			}
		}
		
		return isEventIdExist;
	}

	/**
	 * Marks that the fragment went to the background, for refresh to log the current card.
	 */
	@Override
	public void onPause() {
        Log.d(null);
		inBackground = true;
		super.onPause();
    }
	
	/**
	 * Drops event launches still posted on uiHandler.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelHandler();
	}
	
	/**
	 * Asks the server only when PushEventDialogFragment.isAvailable agrees; the dialog appears
	 * only for a promotion while the activity still exists, and errors are ignored.
	 */
	private void showPushEventDialog() {
		if(PushEventDialogFragment.isAvailable(getActivity())) {
			PostEnterPushAllowPromotionApi api = new PostEnterPushAllowPromotionApi();
			api.setOnResponseListener(new OnResponseListener() {

				@Override
				public void onResponse(Object response) {
					onResult((PushPromotion)response);
				}
				
				public void onResult(PushPromotion promotion) {
					if (Log.DEBUG) Log.i(TAG, "[onResult] " + promotion.isPromotion());
					if(promotion.isPromotion() && getActivity() != null) {
						PushEventDialogFragment.newInstance().show(getActivity().getSupportFragmentManager());
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					
				}
			});
			api.send(getActivity());
		}
	}

    /**
     * true schedules the agreement job, false the disagreement job, as one-off jobs.
     */
    void scheduleLbsJob(boolean bool) {
        Log.d(null);
		final JobInfo jobInfo = bool ? JobInfo.JOB_CALLING_LBS_AGREEMENT_API : JobInfo.JOB_CALLING_LBS_DISAGREEMENT_API;
		JobScheduler.scheduleOneoffJob(getActivity(), jobInfo, 0, 10, true, false, false);
    }

    void checkDialogId(int dialogId) {
		if (dialogId != locationDialogId && dialogId != pushDialogId) {
			throw new IllegalArgumentException("dialogId is not defined...");
		}
	}
	
	/**
	 * The location dialog waits until news is delivered. Each dialog is found by tag and shown
	 * only if absent, or neither visible nor added, so a second call does not stack a copy.
	 */
	void showDialog(int dialogId) {
		checkDialogId(dialogId);
		
		switch (dialogId) {
		case locationDialogId:
			if (Log.DEBUG) Log.d("isMNewsDeliveredAlready : " + mNewsDelivered);
			
			if (mNewsDelivered == false) {
				showLbsPopupOnMNews = true;
				break;
			}
			
			try {
				DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(DialogLocationInfoAgreement.TAG);
				if(Log.DEBUG) Log.d("dialog : " + dialog);
				
				if (dialog == null) {
					DialogLocationInfoAgreement.newInstance().show(getChildFragmentManager(), DialogLocationInfoAgreement.TAG);
				} else if (!dialog.isVisible() && !dialog.isAdded()) {
					dialog.show(getChildFragmentManager(), DialogLocationInfoAgreement.TAG);
				}
			} catch (Exception e) {
				if (Log.DEBUG) Log.e(e.getMessage());
			}
            break;
            
        case pushDialogId:
            try {
                DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(DialogPushAlarmButton.TAG);
                if(Log.DEBUG) Log.d("dialog : " + dialog);
                
                if (dialog == null) {
                    DialogPushAlarmButton.newInstance().show(getChildFragmentManager(), DialogPushAlarmButton.TAG);
                } else if (!dialog.isVisible() && !dialog.isAdded()) {
                    dialog.show(getChildFragmentManager(), DialogPushAlarmButton.TAG);
                }
            } catch (Exception e) {
                if (Log.DEBUG) Log.e(e.getMessage());
            }
            break;

		default:
			break;
		}
	}

	/**
	 * When terms are agreed and location is on, it only requests the permission. Response states 2
	 * and 4 schedule the agreement or disagreement job; any other state may re-show the dialog
	 * after a cancel.
	 */
	private void checkLbsAgreement() {
		if (Log.DEBUG) Log.d("Preferences.isLbsTermsAgreeed() : " + Preferences.isLbsTermsAgreeed() + ", Preferences.getLocationEnable() : " + Preferences.getLocationEnable());
		if(Preferences.isLbsTermsAgreeed() && Preferences.getLocationEnable()) {
			if (Log.DEBUG) Log.d("oops. It's not a time to show LBS agreement popup");
			PermissionManager.requestPermission(getActivity(), 1);
			return ;
		}
		
		if (Preferences.getLbsTermsResponseState() == 2) {
        	scheduleLbsJob(true);
        } else if (Preferences.getLbsTermsResponseState() ==  4) {
        	scheduleLbsJob(false);
        } else {
            // Milliseconds since the last cancel of the agreement dialog.
            long elapsedLastAgree = System.currentTimeMillis() - Preferences.getLocationInfoAgreeCancelTime();
            if (Log.DEBUG) Log.d("elapsedLastAgree : " + elapsedLastAgree + ", day : " + Preferences.getGeoFencingPopUpReappearingDay());
            
            // Re-shows the dialog after a cancel once the configured days have passed. For 7 days
            // the threshold is 604,800 s × 1000 = 604,800,000 ms. The product is a long, so
            // longer periods stay in range as well.
            if (Preferences.getLocationInfoAgreeCancel() && elapsedLastAgree >= Days.days(Preferences.getGeoFencingPopUpReappearingDay()).toStandardSeconds().getSeconds() * 1000L) {
            	showDialog(locationDialogId);
            } else {
                if (Log.DEBUG) Log.d(TAG, "showLocationInfoAgreeDialogIfNeeded() : oops. It's not a time to show LBS agreement popup");
            }
        }
	}

	/**
	 * Only Location data is used; a location whose extras carry a true dummy flag is skipped.
	 */
	@Override
	public void update(Observable observable, Object data) {
		try {
			if(data instanceof Location) {
			    Location location = (Location) data;
				boolean dummy = location != null && location.getExtras() != null ? location.getExtras().getBoolean("dummy") : false;
				if(dummy == false)
					applyLocation(location);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TmonCrashlytics.logException(e);
		}
	}
	
	/**
	 * The compareAndSet lets only the first fix through while the flag stays true; push settings
	 * get coordinates only when both are positive.
	 */
	private void applyLocation(Location location) {
		try {
			if(Tmon.IS_LOCATION_GET.compareAndSet(false, true) && location != null) {
				final double lat = location.getLatitude();    // 위도
				final double lng = location.getLongitude();     // 경도
				
				if(lat > 0 && lng > 0) {
					Preferences.setPushItemEnable(Preferences.getPushConfig(), lat, lng);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			TmonCrashlytics.logException(e);
		}
	}
	
	/**
	 * Server reply and server error both go on to showNextPopup unless the fragment is detached; a
	 * logged-out user goes there directly.
	 */
	private void fetchNotiInfo() {
		if(Preferences.isLogined()) {
			PostNotiInfoApi api = new PostNotiInfoApi();
			api.setOnResponseListener(new OnResponseListener() {
	
				@Override
				public void onResponse(Object response) {
					onResult((NotiInfo)response);
				}
				
				public void onResult(NotiInfo notiInfo) {
					if (Log.DEBUG) Log.w(TAG, "[PostNotiInfoApi] " + notiInfo);
					if(!isAdded()) {
						return;
					}
					// The expire-point step is queued before showNextPopup, so that call runs it
					// first.
					if(!TextUtils.isEmpty(notiInfo.expire_point) && Preferences.isPushItemEnabled("benefit")) {
						showExpirePointNotice(notiInfo.expire_point);
					}
					
					showNextPopup();
				}
	
				@Override
				public void onErrorResponse(VolleyError error) {
					if(!isAdded()) {
						return;
					}
					
					showNextPopup();
				}
				
			});
			api.send(getActivity());
		} else {
			showNextPopup();
		}
	}
	
	/**
	 * Queues a step that adds a notice at the bottom of the activity's content, fades it with an
	 * animation, and on animation end hides it and shows the membership toast.
	 */
	private void showExpirePointNotice(final String expirePoint) {
		// 하루 1회만 출력
		SimpleDateFormat todayDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		String expireNoticeShownDate = todayDate.format(new Date());

		if(!Preferences.checkExpirePointDate(expireNoticeShownDate)) {
			taskQueue.add(new QueuedTask() {

				@Override
				public void execute() {
					
					final RelativeLayout layout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.expire_point_notification, null);

					TextView tv = (TextView) layout.findViewById(R.id.message);
					tv.setText(Html.fromHtml(getString(R.string.notiMsg_point, expirePoint)));
					
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
					mActivity.addContentView(layout, layoutParams);
					
					Animation animFadeOut = AnimationUtils.loadAnimation(mActivity.getBaseContext(), R.anim.expire_point_effect);
					layout.setAnimation(animFadeOut);
					animFadeOut.start();
					animFadeOut.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							layout.setVisibility(View.VISIBLE);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							layout.setVisibility(View.GONE);
							
							showMembershipToast();
						}
					});
				}
			});
		}
	}
	
	/**
	 * 121 continues the pop-up chain and 125 shows the membership toast; a mart login with
	 * RESULT_OK is passed to the current page, and other codes are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1:
			break;
		case 121:
			showNextPopup();
			break;
		case 125:
			showMembershipToast();
			break;
		case 1192:
			break;
		case 2:
			break;
		case Tmon.ACTIVITY_LOGIN_FOR_MART:
			if (resultCode == Activity.RESULT_OK && getCurrentFragment() != null) {
				getCurrentFragment().onActivityResult(requestCode, resultCode, data);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The screen name is built from the alias, e.g. alias best gives deallist.home_best; special
	 * tabs append the title with special characters removed.
	 */
	private void trackHomeTabScreen(String alias, String serial, String title) {
        String detailAlias = "deallist.home_" + alias;
        if ("special".equals(alias)) {
            detailAlias = detailAlias + "_" + StringFormatters.specialCharacterRemover(title);
        }
        GAManager.getInstance().setScreenTracking(detailAlias, TmonStringUtils.defaultIfBlank(String.valueOf(serial), "0"));
	}

	/**
	 * A tab-menu pick is tracked as click, a swipe as flick. The first mart visit also tracks the
	 * mart best screen and sets MART_TAB_CURRENT, which skips this block while it stays non-empty.
	 */
	private void trackTabEvent(String alias, String serial) {
		String action = Tmon.IS_HOMELIST_BY_TABMENU ? "click" : "flick";
		GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("homeMenu"), action, alias, 0, TmonStringUtils.defaultIfBlank(String.valueOf(serial), "0"));
		if ("mart".equals(alias) && TextUtils.isEmpty(Tmon.MART_TAB_CURRENT)) {
			GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", "HM.mart_best_tab");
			GAManager.getInstance().setScreenTracking("HM.mart_best");
			Tmon.MART_TAB_CURRENT = "mart_best";
		}
	}

	public void refreshNaviBarCartCount() {
		if (navigationBar != null)
			navigationBar.refreshCartCount();
	}

    /**
     * The interface refresh always forces a data request.
     */
    @Override
    public void refresh() {
    	refresh(true);
    }
    
    /**
     * Returns until the fragment is attached and the pager is initialized. After a background
     * return it logs the current card once; when forced, the data callback reapplies setData,
     * jumps to the start position and scrolls that page to the top.
     */
    public synchronized void refresh(boolean bForceUpdate) {
        if (getActivity() == null) {
			return;
		}

        if (!initialized) {
			return;
		}
        
        refreshNaviBarCartCount();
        closeSearchLayer();
        
        if (inBackground) {
			if (Log.DEBUG) Log.d(TAG, "background check :" + inBackground);
			EtcUtils.logCurrentCard(getActivity(), "mhome/home",
					homeTabs.getAlias(listAdapter.getRealPosition(viewPager.getCurrentItem())),
					String.valueOf(homeTabs.getSerial(listAdapter.getRealPosition(viewPager.getCurrentItem()))));
	
			inBackground = false;
		}

        if(bForceUpdate) {
	        homeTabs.requestData(mActivity, new Runnable() {
	
				@Override
				public void run() {
					if (!homeTabs.empty()) {
						setData(true);
					}
	                int pos = listAdapter.getInitPosition(null, null);
	                viewPager.setCurrentItem(pos, false);
	                listAdapter.moveTop(pos);
				}
	        	
	        });
        }
    }

	/**
	 * @return fragment 의 SwipeRefreshLayout return
	 */
	public SwipeRefreshLayout getRefreshLayout() {
		// Only pages that are HomeSubTabCommonFragment give a layout; any other page, or none,
		// gives null.
		Fragment fragment = getCurrentFragment();
		if(fragment != null && fragment instanceof HomeSubTabCommonFragment) {
			return ((HomeSubTabCommonFragment) fragment).getRefreshLayout();
		}
		
		return null;
	}
    
    /**
     * Hides the soft keyboard, clears the typed keyword and puts the recommended keyword back.
     */
    public void closeSearchLayer() {
        if (getActivity() == null || navigationBar == null) {
            return;
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        navigationBar.clearSearchKeyword();
        navigationBar.setRecommendKeyword();
    }
    
    /**
     * Null until the adapter exists; otherwise the page at the pager's current item.
     */
    public Fragment getCurrentFragment() {
        return listAdapter == null ? null : listAdapter.getItem(viewPager.getCurrentItem());
    }
    
    public HomeListFragmentAdapter getAdapter() {
    	return listAdapter;
    }
    
    public ViewPager getPager() {
        return viewPager;
    }
    
    /**
     * Skips out unless isMembershipToastNeeded allows it; it fills a custom long toast with grade,
     * name and message and then sets the shown flag.
     */
    private void showMembershipToast() {
    	if (!isMembershipToastNeeded())
    		return;

		LayoutInflater inflater = mActivity.getLayoutInflater();
		ViewGroup toastContainer = (ViewGroup) mActivity.findViewById(R.id.layout_root);
		View layout = inflater.inflate(R.layout.membership_toast, toastContainer);
		
		// background
		layout.setBackgroundResource(getMembershipBackground());
		
		// grade color
		TextView gradeNameTextView = (TextView) layout.findViewById(R.id.member_grade_name);
		TextView nameTextView = (TextView) layout.findViewById(R.id.member_name);
		TextView msgTextView = (TextView) layout.findViewById(R.id.member_msg);

		gradeNameTextView.setText(Tmon.VIP_GRADE_NAME);
		gradeNameTextView.setTextColor(getResources().getColor(getMembershipColor()));
		
		String msg = Tmon.MEMBER_MSG;
		String userName = Tmon.USER_NAME;
		int grade = Integer.parseInt(Tmon.VIP_GRADE);

		// Names longer than five characters are cut: a seven-character name shows its first five
		// plus an ellipsis.
		if (Tmon.USER_NAME.length() > 5) {
			userName = userName.substring(0, 5) + "...";
		}
		// For the top grade with a name longer than three characters, the first four message
		// characters are dropped and a suffix is added to the name.
		if (grade == VIP_GRADE_THE_FIRST && Tmon.USER_NAME.length() > 3) {
			msg = msg.substring(4, msg.length());
			userName += "님";
		}

		nameTextView.setText(userName + " ");
		msgTextView.setText(msg);

		if (Log.DEBUG) Log.d("toast shows up...");
		
		Toast toast = new Toast(mActivity);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		
		// Once set, isMembershipToastNeeded returns false, so the toast is not shown again while
		// the flag stays true.
		Tmon.IS_SHOWN_MEMBERSHIP_TOAST = true;
	}
    
    /**
     * Needs a MainActivity host whose current fragment is this home list, a logged-in user, no
     * toast shown yet and all four member fields set. The top grade and VVIP pass any day; VIP,
     * gold and silver pass only on days 10 to 13, so silver passes on the 12th but not the 14th.
     */
    private boolean isMembershipToastNeeded() {
    	boolean isToastNeeded = false;

    	//If the current fragment of MainActivity isn't TodayHomeListFragment don't show the toast
		if (!(((MainActivity)getActivity()).getCurrentFragment() instanceof TodayHomeListFragment)) {
    		return isToastNeeded;
    	}

    	// 회원 로그인을 한 경우에만 보여준다.
    	if (!Preferences.isLogined() || Tmon.IS_SHOWN_MEMBERSHIP_TOAST) {
    		return isToastNeeded;
    	}

    	// 회원 정보가 필수
    	if (TextUtils.isEmpty(Tmon.VIP_GRADE) 
    			|| TextUtils.isEmpty(Tmon.VIP_GRADE_NAME)
    			|| TextUtils.isEmpty(Tmon.USER_NAME)
    			|| TextUtils.isEmpty(Tmon.MEMBER_MSG)) {
    		return isToastNeeded;
    	}

    	Calendar calendar = Calendar.getInstance();
    	int date = calendar.get(Calendar.DAY_OF_MONTH);
    	int grade = Integer.parseInt(Tmon.VIP_GRADE);

    	if (grade == VIP_GRADE_THE_FIRST) {	// 더퍼스트
    		isToastNeeded = true;
    	} else if (grade == VIP_GRADE_VVIP) {	// vvip
    		isToastNeeded = true;
    	} else if ((grade == VIP_GRADE_VIP || grade == VIP_GRADE_GOLD || grade == VIP_GRADE_SILVER) && (date >= 10 && date <= 13)) {	// vip, gold, silver

    		isToastNeeded = true;
    	}

    	return isToastNeeded;
    }
    
    /**
     * Unknown grades keep the silver background.
     */
    private int getMembershipBackground() {
    	int backgroundId = R.drawable.membership_toast_bg_level_silver_v36;
    	
    	int grade = Integer.parseInt(Tmon.VIP_GRADE);
    	switch (grade) {
		case VIP_GRADE_THE_FIRST:
			backgroundId = R.drawable.membership_toast_bg_level_thefirst_v36;
			break;
			
		case VIP_GRADE_VVIP:
			backgroundId = R.drawable.membership_toast_bg_level_vvip_v36;
			break;
			
		case VIP_GRADE_VIP:
			backgroundId = R.drawable.membership_toast_bg_level_vip_v36;
			break;
			
		case VIP_GRADE_GOLD:
			backgroundId = R.drawable.membership_toast_bg_level_gold_v36;
			break;
			
		case VIP_GRADE_SILVER:
			backgroundId = R.drawable.membership_toast_bg_level_silver_v36;
			break;
			
		default:
			break;
		}
    	
    	return backgroundId;
    }
    
    /**
     * Unknown grades keep the silver colour.
     */
    private int getMembershipColor() {
    	int colorId = R.color.membership_toast_grade_silver;
    
    	int grade = Integer.parseInt(Tmon.VIP_GRADE);
		switch (grade) {
		case VIP_GRADE_THE_FIRST:
			colorId = R.color.membership_toast_grade_the_first;
			break;
			
		case VIP_GRADE_VVIP:
			colorId = R.color.membership_toast_grade_vvip;
			break;
			
		case VIP_GRADE_VIP:
			colorId = R.color.membership_toast_grade_vip;
			break;
			
		case VIP_GRADE_GOLD:
			colorId = R.color.membership_toast_grade_gold;
			break;
			
		case VIP_GRADE_SILVER:
			colorId = R.color.membership_toast_grade_silver;
			break;
			
		default:
			break;
		}
		
		return colorId;
    }

	/**
	 * A saved position of 0 is not applied; the current page is returned when it implements
	 * SaveStore, otherwise null.
	 */
	@Override
	public SaveStore onRecoverFragmentState(StateContext extra) {
		int pos = extra.getStore().getInt("tab-pos");
		if(pos > 0 && viewPager != null) {
			viewPager.setCurrentItem(pos, false);
		}
		
		Fragment fragment = getCurrentFragment();
		return fragment instanceof SaveStore ? (SaveStore) fragment : null;
	}
	
	/**
	 * The position and marker are written only when the pager exists; the current page is returned
	 * under the same rule as in onRecoverFragmentState.
	 */
	@Override
	public SaveStore onSaveFragmentState(StateContext extra) {
		if(viewPager != null) {
			extra.getStore().putInt("tab-pos", viewPager.getCurrentItem());
			extra.getStore().putBoolean("pragma:time-consumer", true);
		}
		Fragment fragment = getCurrentFragment();
		return fragment instanceof SaveStore ? (SaveStore) fragment : null;
	}
	
	/**
	 * Runnable 객체를 사용하는 핸들러를 모두 삭제한다.
	 */
	public void cancelHandler() {
		// delayHandler is not cleared here; its callbacks are removed only when the pager settles.
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * A deferred pop-up step, run one at a time by showNextPopup.
	 */
	interface QueuedTask {
		void execute();
	}
	
	/**
	 * Work runs on the UI thread because it touches views. A negative index from the adapter sync
	 * means no change, and index 0 is replaced by the start position; the title's page listener is
	 * off while the pager moves, so the jump is neither tracked nor requested.
	 */
	@Override
	public synchronized void onHomeTabsUpdated(final List<TabInfo> oldTabs, final List<TabInfo> newTabs) {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mActivity == null || mActivity.isFinishing() || !isAdded()){
					return ;
				}
				int currentItem = viewPager.getCurrentItem();
				
				int newCurrentItem = listAdapter.syncMappedFragmentsWithTabs(viewPager, oldTabs, newTabs);
				if (newCurrentItem < 0) {
					return ;
				}
				
				if (newCurrentItem == 0) {
					newCurrentItem = listAdapter.getInitPosition(null, "");
				}
				
				pagerTitle.enablePageChangeListener(false);
				listAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(newCurrentItem, false);
				pagerTitle.enablePageChangeListener(true);
				pagerTitle.update();
				Toast.makeText(mActivity, R.string.tabinfo_updated, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 3 is bits 1 and 2 together, the two flags onDemandedDataReceived checks.
	 */
	@Override
	public int getDataTypeFlagsOnDemand() {
		return 3;
	}
	
	/**
	 * Bit 2 carries HomeTabs: the first delivery builds the pager and applies any pending tab, and
	 * null data returns before bit 2 is marked handled. Once both bits are received, state
	 * recovery is checked and bit 1 is marked handled.
	 */
	@Override
	public void onDemandedDataReceived(MandatoryDataDemander demander, int readyDataTypesFlags) {
		if ((readyDataTypesFlags & 2) != 0x0) {
			if (!initialized) {
				HomeTabs data = demander.getReceivedData(HomeTabs.class, 2);
				if (data == null) {
					return ;
				}
				
				initHomeTabsAndPager(data);
				setData(false);
			}
			demander.addHandledFlags(2);
		}
		
		if (demander.gotData(1) && demander.gotData(2)) {
			StateStore.INSTANCE.get().checkForRecovery(getActivity());
			demander.addHandledFlags(1);
		}
	}
}
