/*
 * Shows one deal's detail screen. It adds a DealFragment for the main content and sets up the
 * wish, buy, buy-now, pay-type, add-cart and option-open buttons below it; their listeners are
 * wired when refreshOptionMenu is called with a Deal. Public setters such as setDeal,
 * setOptionAreaVisibility and setBtnWishSelected let other code update this screen. Back presses,
 * activity results, login changes and state saving are forwarded to the DealFragment. Two shared
 * AtomicBoolean flags and the button containers are passed to TodayDealUtil, which opens the
 * option menu and runs cart and purchase steps. A nested JavaScript bridge lets a page open an
 * option detail fragment over the content, and state recovery waits until the data demander
 * reports its flag.
 */
package com.veltevik.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.adapter.DealSelectedOptionAdapter;
import com.veltevik.api.PostAdultCertDateApi;
import com.veltevik.api.PostWishListApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.StateStore;
import com.veltevik.app.TmonActivity;
import com.veltevik.data.DataControlCenter;
import com.veltevik.fragment.DealDetailFragment;
import com.veltevik.fragment.DealFragment;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.AdultCertDate;
import com.veltevik.type.Deal;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.Result;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.DealOptionView;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.WishLayerView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.widget.BuyAirTicketAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements three callbacks: StateStore.ActivityStore so state is saved and restored through
 * dealFragment, the mandatory data listener that starts recovery, and AccessibilitySupport for the
 * buy button's content description.
 */
public class DealActivity extends TmonActivity implements StateStore.ActivityStore, DataControlCenter.MandatoryDataDemanderListener, AccessibilityHelper.AccessibilitySupport
{
	private SlimNavigationBarView navBar;
	private LinearLayout optionArea;
	private ImageButton optionOpenButton;
	private FrameLayout btnArea;
	private RelativeLayout buyBtnArea;
	private ImageButton wishButton;
	private ImageButton buyButton;
	private LinearLayout cartBtnArea;
	private ImageButton buyNowButton;
	private ImageButton payTypeNowButton;
	private ImageButton addCartButton;
	private FrameLayout detailContentArea;

	private DealFragment dealFragment;
	private DealOptionView dealOptionView;
	private FragmentManager fragmentManager;
	private DealDetailFragment dealDetailFragment = null;
	private WishLayerView wishLayerView;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the deal fragment refreshes only
	 * while this activity exists.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener loginObserver = new LoginObserver();
	/**
	 * True while the option selection menu counts as open. onBackPressed, startActivityForResult
	 * and the option-open click listener branch on it, and TodayDealUtil calls receive this same
	 * instance.
	 */
	private AtomicBoolean optionSelectedFlag = new AtomicBoolean(false);
	/**
	 * Passed with optionSelectedFlag to every TodayDealUtil menu and cart call; this class only
	 * passes it on and never reads it itself.
	 */
	private AtomicBoolean optionMenuBusy = new AtomicBoolean(false);

	private Deal deal;
	private ReferrerInfo referrerInfo;

	/**
	 * Built in refreshOptionMenu. The add-cart and buy-now paths query getRemainCountZero on it,
	 * and onDestroy releases it.
	 */
	private DealSelectedOptionAdapter optionAdapter = null;

	/**
	 * Read from the launching intent. When absent it is filled from deal.cat_srl the first time a
	 * detail fragment or a wish click needs it, and later calls reuse that value.
	 */
	private String categoryId;

	/**
	 * Cart hint toast shown from refreshOptionMenu. It is cancelled and cleared on pause or when
	 * its image is tapped, so a second cancel is skipped.
	 */
	private Toast cartNotiToast;
	private Dialog freedomDialog;

	/**
	 * Created on the thread that builds the activity, so runnables posted here run on the main
	 * thread.
	 */
	Handler handler = new Handler();

	/**
	 * Buy button type that swaps the generic expired or sold-out image for the donation-end image.
	 */
	public static final String BUY_BUTTON_TYPE_DONATION = "donation";

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_activity);

		Log.print(TAG, getIntent());

		// 체결 조취
		dataDemander = DataControlCenter.Instance.get().createDataDemander(this);

		// Defaults to -1 when the caller passed no code. Only 99 picks the no-motion transition,
		// and only 4 keeps the cart button hidden.
		int requestCode = getIntent().getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1);

		if(requestCode == 99)
		{
			overridePendingTransition(R.anim.none_fast, R.anim.none_fast);
		}
		else
		{
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		// Built from the launching intent's extras. It is later attached to wish, buy and outlink
		// requests.
		if(referrerInfo == null) referrerInfo = new ReferrerInfo(getIntent().getExtras());
		navBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
		setSupportActionBar(navBar);
		navBar.setTitle(getString(R.string.title_deal_detail));
		navBar.setBackButtonVisibility(View.VISIBLE);
		navBar.setBackButtonOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		if(requestCode != 4)
		{
			navBar.setCartButtonVisibility(View.VISIBLE);
		}

		detailContentArea = (FrameLayout) findViewById(R.id.detail_content);
		optionArea = (LinearLayout) findViewById(R.id.option_area);
		optionOpenButton = (ImageButton) findViewById(R.id.btn_option_open);
		dealOptionView = (DealOptionView) findViewById(R.id.option_menu);
		btnArea = (FrameLayout) findViewById(R.id.btn_area);
		buyBtnArea = (RelativeLayout) findViewById(R.id.buy_btn_area);
		wishButton = (ImageButton) findViewById(R.id.btn_wish);
		buyButton = (ImageButton) findViewById(R.id.btn_buy);
		cartBtnArea = (LinearLayout) findViewById(R.id.cart_btn_area);
		buyNowButton = (ImageButton) findViewById(R.id.btn_buy_now);
		payTypeNowButton = (ImageButton) findViewById(R.id.btn_paytype_now);
		addCartButton = (ImageButton) findViewById(R.id.btn_add_cart);

		// The wish layer is placed above the whole content view, hidden and centred, so
		// showWishLayer can show it after a successful wish toggle.
		wishLayerView = new WishLayerView(getBaseContext());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		wishLayerView.setVisibility(View.GONE);
		addContentView(wishLayerView, params);

		// The deal fragment is added once per onCreate under the tag "deal"; every forwarding call
		// in this class targets this instance.
		dealFragment = new DealFragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.content, dealFragment, "deal");
		fragmentTransaction.commit();

		Preferences.registerLightWeightOnSharedPreferenceChangeListener(loginObserver);

		categoryId = getIntent().getStringExtra("com.veltevik.CATEGORY_ID");

		// Registers this activity as a StateStore entry point; onDestroy removes it again.
		StateStore.INSTANCE.get().addEntryPoint(this);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras. categoryId and
		// referrerInfo, read in onCreate, are not read again here.
		setIntent(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onPause()
	{
		// Cancelling here keeps the long-duration cart hint from lingering after the activity
		// leaves the foreground.
		if(cartNotiToast != null)
		{
			cartNotiToast.cancel();
			cartNotiToast = null;
		}

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// If no deal has been set by the time the activity stops, pending requests tagged with
		// this activity are cancelled and the activity finishes.
		if (deal == null) {
			ApiManager.getInstance().cancelPendingRequests(this);

			finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Engaged on every resume; onDemandedDataReceived reacts once the demanded flag is
		// available.
		dataDemander.engageDataControlCenter(this);
	}

	@Override
	protected void onDestroy()
	{
		StateStore.INSTANCE.get().removeEntryPoint(this);
		dataDemander.disengageDataControlCenter();
		// Detaches the wish layer that addContentView attached in onCreate.
		if(wishLayerView != null) ((ViewManager)wishLayerView.getParent()).removeView(wishLayerView);
		Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(loginObserver);
		super.onDestroy();

		// Cancels API requests that were sent with this activity as their tag, such as the adult
		// certification call.
		ApiManager.getInstance().cancelPendingRequests(this);

		if (optionAdapter != null) {
			optionAdapter.destroyAdapter();
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Every finish, including the ones from onStop and the JavaScript bridge, plays the
		// reverse slide animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Back handling goes in this order. If the option menu is open, any expanded group is
			// collapsed and TodayDealUtil toggles the menu. Otherwise a detail fragment in
			// detail_content is removed, then the deal fragment may consume the press. Only after
			// that are the static flags set and the default handling run. An exception in any
			// branch is logged in debug builds and falls through to super.onBackPressed.
			if(optionSelectedFlag.get())
			{
				if(dealOptionView != null && dealOptionView.getOpenedGroupPosition() > -1)
				{
					dealOptionView.collapseAllGroups();
				}
				TodayDealUtil.openOptionSelectMenu(this, dealOptionView, optionMenuBusy, optionSelectedFlag, btnArea, cartBtnArea, buyBtnArea, optionOpenButton);
				return;
			}
			else
			{
				if(fragmentManager.findFragmentById(R.id.detail_content) instanceof DealDetailFragment)
				{
					removeDealDetailFragment();
					return;
				}
				if(dealFragment.onBackPressed()) return;

				// These static flags are set only on the path that actually leaves the screen.
				Tmon.BACK_CHECK = 1;
				Tmon.IS_FROM_EAN_DEAL_DETAIL = true;
			}
		} catch(Exception e)
		{
			if (Log.DEBUG)
			{
				Log.e(TAG, e.toString());
			}
		}
		super.onBackPressed();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// Collapses expanded option groups before a child activity starts for a result, including
		// the login launches with codes 112 and 123 in this class.
		if(optionSelectedFlag.get() && dealOptionView != null && dealOptionView.getOpenedGroupPosition() > -1)
		{
			dealOptionView.collapseAllGroups();
		}

		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data)
	{
		// The deal fragment receives every result first, including the login request codes started
		// here.
		dealFragment.onActivityResult(requestCode, responseCode, data);

		super.onActivityResult(requestCode, responseCode, data);
	}

	public void setDeal(Deal _deal)
	{
		deal = _deal;
	}

	public Deal getDeal()
	{
		return deal;
	}

	public ReferrerInfo getRefInfo()
	{
		return referrerInfo;
	}

	public DealOptionView getDealOptionMenu()
	{
		return dealOptionView != null ? dealOptionView : null;
	}

	/**
	 * Page scripts reach these methods on a WebView background thread, which is why the UI work in
	 * openOptionDetail is posted to detailContentArea.
	 */
	public class DealOptionDetailJavascriptInterface
	{
		@JavascriptInterface
		public void openOptionDetail(final int optionIndex, final String detailUrl)
		{
			// A null URL or a negative index is dropped here, so only an index of 0 or more
			// reaches the posted runnable.
			if(detailUrl == null) return;
			if(optionIndex < 0) return;

			detailContentArea.post(new Runnable()
			{
				@Override
				public void run()
				{

					// showDealDetailFragment posts again to handler, so changeOptionSelectedMenu
					// runs first in this pass and the fragment is added on a later loop turn.
					showDealDetailFragment(optionIndex, detailUrl);

					try
					{
						if(optionIndex > -1)
						{
							changeOptionSelectedMenu(optionIndex);
						}
						else
						{
							finish();
						}
					} catch(NumberFormatException nfe)
					{
						finish();
					}
				}
			});
		}

		@JavascriptInterface
		public void openCurrentReservation(String eventUri)
		{
			if(TextUtils.isEmpty(eventUri)) {
				return;
			}

			// Opens the reservation page in a separate browser activity with a fixed title and the
			// history layout flag.
			Intent intent = new Intent(DealActivity.this, EventBrowserActivity.class);
			intent.putExtra("com.veltevik.EVENT_URI", eventUri);
			intent.putExtra("com.veltevik.TITLE", getString(R.string.title_show_current_reservation));
			intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
			startActivity(intent);
		}
	}

	public void setJavaScriptInterface(TmonWebViewLayout siteContentWebView)
	{
		// The bridge object is registered under a fixed name; scripts can see it only in pages
		// loaded after this call.
		siteContentWebView.addJavascriptInterface(new DealOptionDetailJavascriptInterface(), "tmon_ad_deal_option_detail");
	}

	final class LoginObserver implements SharedPreferences.OnSharedPreferenceChangeListener
	{
		private LoginObserver()
		{
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
		{
			// Only the access token key triggers a refresh, so the deal reloads whenever the token
			// changes.
			if("access_token".equals(key))
			{
				if (dealFragment != null) {
					dealFragment.refresh();
				}
			}
		}
	}

	public void setOptionAreaVisibility(int visibility)
	{
		optionArea.setVisibility(visibility);
	}

	public void setBtnWishSelected(boolean selected)
	{
		if(wishButton != null) wishButton.setSelected(selected);
	}

	public void setBtnWishVisibility(int visibility)
	{
		if(wishButton != null) wishButton.setVisibility(visibility);
	}

	public void btnWishPerformClick()
	{
		if(wishButton != null) wishButton.performClick();
	}

	public boolean hasBuyBtnArea()
	{
		return buyBtnArea != null;
	}

	public int getBuyBtnAreaMeasuredHeight()
	{
		// Returns 0 when the area is missing or has not been measured yet.
		return buyBtnArea == null ? 0 : buyBtnArea.getMeasuredHeight();
	}

	public void setBtnBuyEnabled(boolean enabled)
	{
		if(buyButton != null) buyButton.setEnabled(enabled);
	}

	/**
	 * Re-enables the button, updates accessibility, then picks a background. Free-marked deals use
	 * the "freedom" resource and others the resource mapped from buy_button_type. It uses the deal
	 * passed in, which shadows the field.
	 */
	public void setBtnBuyImage(final Deal deal)
	{
		if(buyButton != null)
		{
			buyButton.setEnabled(true);
			AccessibilityHelper.update(this);
			if(deal.isFreeMark())
			{
				buyButton.setBackgroundResource(TodayDealUtil.getBuyButtonResource("freedom"));
			}
			else
			{
				buyButton.setBackgroundResource(TodayDealUtil.getBuyButtonResource(deal.buy_button_type));
			}

		}
	}

	public void setBtnBuyBackgroundResource(int resourceId)
	{
		// Has no null check, so it needs buyButton to have been bound in onCreate.
		buyButton.setBackgroundResource(resourceId);
	}

	public void setNaviBarTitle(String title)
	{
		navBar.setTitle(title);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper accessibilityHelper, Object... params)
	{
		// Reads the deal field set by setDeal, not a parameter; nothing changes while that field
		// is null.
		if(buyButton != null && deal != null)
		{
			buyButton.setContentDescription(deal.buy_button_text);
		}
	}

	public Object getBtnBuyTag()
	{
		return buyButton == null ? null : buyButton.getTag();
	}

	public void refreshNaviBarCartCount()
	{
		if(navBar != null) navBar.refreshCartCount();
	}

	public void refreshNaviBarCartCountWithAnimation()
	{
		if(navBar != null)
		{
			navBar.refreshCartCount();
			navBar.cartCountAnimation();
		}
	}

	public int getNaviBarHeight()
	{
		return navBar != null ? navBar.getMeasuredHeight() : 0;
	}

	public CartManager.CartViewCallback getCartViewCallback()
	{
		// Each call returns a new callback that refreshes and animates the cart count, the same as
		// refreshNaviBarCartCountWithAnimation.
		return new CartManager.CartViewCallback()
		{
			@Override
			public void setCartCountView()
			{
				if(navBar != null)
				{
					navBar.refreshCartCount();
					navBar.cartCountAnimation();
				}
			}
		};
	}

	public void openOptionSelectedMenu()
	{
		TodayDealUtil.openOptionSelectMenu(this, dealOptionView, optionMenuBusy, optionSelectedFlag, btnArea, cartBtnArea, buyBtnArea, optionOpenButton);
	}

	/**
	 * Does nothing for sold-out or expired deals. Otherwise it requests the option detail at
	 * position, flips optionSelectedFlag and asks TodayDealUtil to update the menu. getDeal is
	 * used without a null check, so setDeal must have run.
	 */
	public void changeOptionSelectedMenu(int position)
	{
		Deal deal = getDeal();

		if(deal.isSoldOut()) return;
		if(deal.isExpired()) return;

		dealOptionView.getDetailOption(deal.id, 1, position);

		// Negates the flag: false becomes true and true becomes false.
		optionSelectedFlag.set(optionSelectedFlag.get() ? false : true);
		openOptionSelectedMenu();
	}

	public void showDealDetailFragment(final int position, final String detailUrl)
	{
		// Builds a fresh DealDetailFragment on every call and configures it fully before
		// committing it into detail_content and showing that container. It then logs two tracking
		// events. Any exception inside is only logged.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Deal deal = getDeal();
					if(categoryId == null)
					{
						// Falls back to the deal's cat_srl once; later calls keep that value.
						categoryId = String.valueOf(deal.cat_srl);
					}
					dealDetailFragment = new DealDetailFragment();
					dealDetailFragment.setDeal(deal);
					dealDetailFragment.setDealOptionMenu(getDealOptionMenu());
					dealDetailFragment.setOptionIndex(position);
					dealDetailFragment.setDetailUrl(detailUrl);
					dealDetailFragment.setCategory(categoryId);
					dealDetailFragment.refresh();

					detailContentArea.setVisibility(View.VISIBLE);
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.detail_content, dealDetailFragment, "dealDetail");
					fragmentTransaction.commit();

					// A blank category or deal id is sent to tracking as "0".
					if (GAManager.getInstance() != null) {
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Click", "OptionDetail",
								0L, new String[]{
										TmonStringUtils.defaultIfBlank(categoryId, "0"),
										TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("optionDetailView"), "Click", "ClickOnDeal", 0L,
								new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"),
										TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
					}
				}
				catch(Exception e)
				{
					Log.e(e);
				}
			}
		});
	}

	public void removeDealDetailFragment()
	{
		// Removes whichever fragment sits in detail_content, not only a DealDetailFragment; when
		// the container is empty it does nothing.
		Fragment dealDetailFragemnt = fragmentManager.findFragmentById(R.id.detail_content);
		if(dealDetailFragemnt != null)
		{
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(dealDetailFragemnt);
			fragmentTransaction.commit();
		}
	}

	public void refreshView(Deal deal)
	{
		if(dealFragment != null) dealFragment.refreshView(deal);
	}

	public void refresh()
	{
		dealFragment.refresh();
	}

	public void refreshOptionMenu(final Deal deal)
	{
		// Sets up the bottom buttons for a deal. It stores buy_button_type as the buy button's
		// tag, chooses the image and enabled state, attaches every click listener, builds a new
		// option adapter and may show the cart hint toast.
		buyButton.setTag(deal.buy_button_type);

		Log.d(TAG, TAG + "// Deal title : " + deal.title
				+ "// martDeal : " + deal.isMart()
				+ "// alwaysSale : " + deal.isAlwaysSale()
				+ "// soldout : " + deal.isSoldOut()
				+ "// buy button type : " + deal.buy_button_type);

		// Expired takes priority over sold-out. An expired donation deal shows the donation-end
		// image, any other expired deal the expired image, and the button is disabled either way.
		if(deal.isExpired())
		{
			if(BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
			{
				buyButton.setBackgroundResource(R.drawable.btn_donation_end);
			}else{
				buyButton.setBackgroundResource(R.drawable.btn_expired);
			}
			buyButton.setEnabled(false);
		}
		else if(deal.isSoldOut())
		{
			if(BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
			{
				buyButton.setBackgroundResource(R.drawable.btn_donation_end);
			}
			else {
				// A sold-out deal that is both a mart deal and always on sale shows the restock
				// image instead of sold-out.
				if (deal.isMart() && deal.isAlwaysSale()) {
					buyButton.setBackgroundResource(R.drawable.btn_restock);
				} else {
					buyButton.setBackgroundResource(R.drawable.btn_soldout);
				}
			}
			buyButton.setEnabled(false);
		}
		else
		{
			setBtnBuyImage(deal);

			// Only the purchasable branch shows or hides the option-open button; for expired or
			// sold-out deals it keeps its earlier visibility.
			if (deal.options == null || deal.options.isEmpty())
			{
				optionOpenButton.setVisibility(View.GONE);
			}
			else
			{
				optionOpenButton.setVisibility(View.VISIBLE);
				optionOpenButton.setOnClickListener(buyButtonClickListener);
			}
		}

		wishButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A logged-in user toggles the wish: a selected button sends UNSET, otherwise SET.
				// The button flips and the layer shows only when the result reports success, and
				// errors are ignored. A guest is sent to login with request code 112.
				if(Preferences.isLogined())
				{
					if (deal != null) {
						PostWishListApi apiPostWishList = new PostWishListApi(wishButton.isSelected() ? PostWishListApi.Type.UNSET : PostWishListApi.Type.SET);
						apiPostWishList.setDealSerial(deal.id);
						apiPostWishList.setReferrerInfo(referrerInfo);
						apiPostWishList.setOnResponseListener(new OnResponseListener() {
							@Override
							public void onResponse(Object response) {
								onWishResult((Result)response);
							}

							public void onWishResult(Result result) {
								if(result.result)
								{
									wishButton.setSelected(!wishButton.isSelected());
									wishLayerView.showWishLayer(wishButton);
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
						apiPostWishList.send(this);

						if(GAManager.getInstance() != null)
						{
							if(categoryId == null)
							{
								categoryId = String.valueOf(deal.cat_srl);
							}
							// This runs right after send and before any response, so the label
							// shows the state before the toggle: a selected button logs "Cancel".
							GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Wish", wishButton.isSelected() ? "Cancel" : "Wish", 0L, new String[]{
									TmonStringUtils.defaultIfBlank(categoryId, "0"),
									TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
						}
					}
				}
				else
				{
					startActivityForResult(new Intent(DealActivity.this, LoginActivity.class), 112);
				}
			}
		});

		buyButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A "month" deal that can't be bought this month only shows an alert. A deal that
				// needs passenger input first shows the air ticket dialog and goes on to
				// checkToken on the positive button or on cancel. Any other deal goes straight to
				// checkToken.
				if("month" .equals(deal.deal_kind) && !deal.isGiftThisMonthBuyable())
				{
					performAutoLogin();
				}
				else if(deal.getMetaData() != null && deal.getMetaData().isNeedPassengerInputPopup())
				{
					BuyAirTicketAlertDialog buyAirTicketAlertDialog = new BuyAirTicketAlertDialog(DealActivity.this);
					buyAirTicketAlertDialog.setOnClickListener(new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if(which == DialogInterface.BUTTON_POSITIVE)
							{
								checkToken();
							}
						}
					});
					buyAirTicketAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							checkToken();
						}
					});
					buyAirTicketAlertDialog.show();
				}
				else
				{
					checkToken();
				}
			}
		});

		buyNowButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Buy-now resets the pay type to 0. Deals with an adult level of 10000 or more
				// refresh the adult certification first, and both paths end in buyWithOptionCheck.
				Preferences.setPayTypeNow(0);
				if(deal.getAdultLevel() >= 10000)
				{
					checkAdultCertificateAndBuy(v);
				}
				else
				{
					buyWithOptionCheck(v);
				}
			}
		});

		payTypeNowButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Pay type is set from the first available method: 2000 when the first check
				// passes, 1000 when only the second does, otherwise 0.
				if(deal.isPaycoAvailable())
				{
					Preferences.setPayTypeNow(2000);
				}
				else if(deal.isTmonPayAvailable())
				{
					Preferences.setPayTypeNow(1000);
				}
				else
				{
					Preferences.setPayTypeNow(0);
				}

				if(deal.getAdultLevel() >= 10000)
				{
					checkAdultCertificateAndBuy(v);
				}
				else
				{
					buyWithOptionCheck(v);
				}
			}
		});

		addCartButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Preferences.setPayTypeNow(0);
				// optionAdapter is created further down in this same method, before any click can
				// reach this listener.
				if(optionAdapter.getRemainCountZero())
				{
					TmonApp.toastText(getString(R.string.toast_msg_sold_out), 1);
				}
				else
				{
					TodayDealUtil.addCart(DealActivity.this, deal, dealOptionView, v, 0, optionMenuBusy, optionSelectedFlag, btnArea, cartBtnArea, buyBtnArea, optionOpenButton, referrerInfo, getCartViewCallback());
				}
			}
		});

		// Built from the deal parameter; each call creates a new adapter and assigns it to the
		// field.
		optionAdapter = new DealSelectedOptionAdapter(this, null, dealOptionView, deal);

		// 장바구니 Toast 
		if(Preferences.isAvailShowCartBtnNoti(this))
		{
			ImageView cartNotiImage = new ImageView(getApplicationContext());
			cartNotiToast = new Toast(this.getApplicationContext());
			Drawable notiImage = getResources().getDrawable(R.drawable.cart_noti);

			// Places the toast above the bottom edge. With the button's top at 65 and a 40-pixel
			// image, vertical = 65 + 40 + 20 = 125. Before layout getTop returns 0, which gives
			// 60.
			int buyBtnPositionY = buyButton != null ? buyButton.getTop() : 65;
			int vertical = buyBtnPositionY + (notiImage.getIntrinsicHeight() + 20);
			cartNotiToast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 10, vertical);
			cartNotiToast.setDuration(Toast.LENGTH_LONG);
			cartNotiImage.setImageDrawable(notiImage);
			cartNotiToast.setView(cartNotiImage);
			cartNotiToast.show();

			cartNotiImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(cartNotiToast != null)
					{
						cartNotiToast.cancel();
						cartNotiToast = null;
					}
				}
			});
		}

		// Option titles are set only when the open button is visible and the deal has at least one
		// option.
		if (optionOpenButton.getVisibility() == View.VISIBLE && dealOptionView != null && deal.options != null && !deal.options.isEmpty())
		{
			dealOptionView.setOptionTitle(deal, this, optionAdapter);
		}
	}

	/**
	 * Attached to the option-open button and read at click time, so it always uses the current
	 * deal. When the menu is closed it may show the passenger-input dialog first; when the menu is
	 * open it just calls openOptionSelectedMenu again.
	 */
	private View.OnClickListener buyButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if("month" .equals(deal.deal_kind) && !deal.isGiftThisMonthBuyable())
			{
				performAutoLogin();
			}
			else if(!optionSelectedFlag.get())
			{
				if(deal.getMetaData() != null && deal.getMetaData().isNeedPassengerInputPopup())
				{
					BuyAirTicketAlertDialog buyAirTicketAlertDialog = new BuyAirTicketAlertDialog(DealActivity.this);
					buyAirTicketAlertDialog.setOnClickListener(new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// HACK: dialog.cancel()을 실행시킬경우 setOnCancelListener() 도 실행된다. dialog가 2번이상 호출되는것과 마찮가지.
							if(which == DialogInterface.BUTTON_POSITIVE)
							{
								openOptionSelectedMenu();
							}
						}
					});
					buyAirTicketAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							openOptionSelectedMenu();
						}
					});
					buyAirTicketAlertDialog.show();
				}
				else
				{
					openOptionSelectedMenu();
				}
			}
			else
			{
				openOptionSelectedMenu();
			}
		}
	};

	private void checkToken()
	{
		// Resets the pay type, then acts only if TodayDealUtil says the deal is purchasable. With
		// no option button shown it buys directly. An outlink deal with an external target opens
		// that link. Otherwise the option menu opens.
		Preferences.setPayTypeNow(0);
		if(TodayDealUtil.isPurchasable(deal, DealActivity.this))
		{
			if(optionOpenButton.getVisibility() == View.GONE)
			{
				TodayDealUtil.buy(deal, DealActivity.this, dealOptionView, referrerInfo);
			}
			else if(deal.buy_outlink && deal.getBuyExternalDeal() != null)
			{
				TodayDealUtil.goOutLink(deal, DealActivity.this, referrerInfo);
			}
			else
			{
				TodayDealUtil.openOptionSelectMenu(DealActivity.this, dealOptionView, optionMenuBusy, optionSelectedFlag, btnArea, cartBtnArea, buyBtnArea, optionOpenButton);
			}
		}
	}

	private void performAutoLogin()
	{
		// Shows only the month-gift alert; the confirm button has no action, and no dialog is
		// shown while the activity is finishing.
		AlertDialog alertDialog = new AlertDialog.Builder(DealActivity.this)
				.setMessage(R.string.this_month_gift_alert_message)
				.setPositiveButton(R.string.button_confirm, null).create();
		if (!isFinishing()){
			alertDialog.show();
		}
	}

	private void buyWithOptionCheck(View v)
	{
		// When the clicked view's tag is "f", a prompt toast is shown instead of a purchase. For
		// constant-stay deals the message depends on lastOptionIndex minus setChildOptionIndex: 3
		// - 2 = 1 is below 2 and gives the check-in prompt, while 5 - 2 = 3 gives the room count
		// prompt.
		if(TodayDealUtil.isPurchasable(deal, DealActivity.this))
		{
			if(v != null && "f".equals(v.getTag()))
			{
				if (deal.is_constant_stay)
				{
					if (dealOptionView.lastOptionIndex - dealOptionView.setChildOptionIndex.get() < 2) {
						TmonApp.toastText(getString(R.string.toast_msg_check_in_choice), 1);
					} else {
						TmonApp.toastText(getString(R.string.toast_msg_option_or_room_count_choice), 1);
					}
				}
				else
				{
					TmonApp.toastText(getString(R.string.toast_msg_option_or_count_choice), 1);
				}
			}
			else
			{
				if(optionAdapter.getRemainCountZero())
				{
					TmonApp.toastText(getString(R.string.toast_msg_sold_out), 1);
				}
				else
				{
					// Free-marked deals need a logged-in user, who gets the freedom dialog. A
					// guest is sent to login with request code 123.
					if(deal.isFreeMark())
					{
						if(Preferences.isLogined())
						{
							showFreedomDialog(deal);
						}
						else
						{
							startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 123);
						}
					}
					else
					{
						TodayDealUtil.buy(deal, this, dealOptionView, referrerInfo);
					}
				}
			}
		}
	}


	private void checkAdultCertificateAndBuy(final View v)
	{
		// The purchase continues whether the certification call succeeds or fails. A non-null
		// response only stores the certified flag as the inverse of isExpired.
		Api<AdultCertDate> api = new PostAdultCertDateApi();
		api.setOnResponseListener(new OnResponseListener()
		{
			@Override
			public void onResponse(Object response)
			{
				onCertResponse((AdultCertDate) response);
			}

			public void onCertResponse(AdultCertDate data)
			{
				if(data != null)
				{
					Preferences.setAdultCertificated(!data.isExpired());
				}

				buyWithOptionCheck(v);
			}

			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				buyWithOptionCheck(v);
			}
		});
		api.send(this);
	}

	public void showFreedomDialog(final Deal deal)
	{
		// Builds a full-screen, cancelable dialog. Its web view loads the notice path for this
		// deal id through the redirect parameter, the close button dismisses it and the agree
		// button starts the purchase.
		String webUrl = "/freedom/freedomNotice?deal_srl=" + Integer.toString(deal.id);
		freedomDialog = new Dialog(this, R.style.FreedomDialog);

		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.freedom_dialog, null);
		TmonWebViewLayout freedomWebView = (TmonWebViewLayout) contentView.findViewById(R.id.freedom_webview);
		View freedomCloseBtn = contentView.findViewById(R.id.freedom_popup_close);
		View freedomAgreeBtn = contentView.findViewById(R.id.freedom_terms_agree);

		freedomCloseBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				freedomDialog.dismiss();
			}
		});

		freedomAgreeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				TodayDealUtil.buy(deal, DealActivity.this, getDealOptionMenu(), referrerInfo);
			}
		});

		freedomWebView.loadArgs("title", new WebViewParameter.Builder("mredirect", true).addQueryParams("url", webUrl).build());

		freedomDialog.setCancelable(true);
		freedomDialog.setContentView(contentView);

		// Copies the current window attributes first, so only the width and height change to match
		// the parent.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(freedomDialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;

		freedomDialog.getWindow().setAttributes(params);
		freedomDialog.show();
	}

	public void closeFreedomDialog(){
		if (freedomDialog != null) {
			freedomDialog.dismiss();
		}
	}

	/***********************************************************************************************
	 * State Store
	 **********************************************************************************************/

	@Override
	public StateStore.SaveStore onRecoverActivityState(StateStore.StateContext context)
	{
		// Both recovery and saving hand the deal fragment to StateStore as the SaveStore.
		return dealFragment;
	}

	@Override
	public StateStore.SaveStore onSaveActivityState(StateStore.StateContext context)
	{
		context.getStore().putBoolean("-", true);	// 액티비티를 살리기 위한 더미 데이터
		return dealFragment;
	}

	/***********************************************************************************************
	 * Data Control Center
	 **********************************************************************************************/

	private DataControlCenter.MandatoryDataDemander dataDemander;

	@Override
	public int getDataTypeFlagsOnDemand()
	{
		// Asks only for flag 1, which onDemandedDataReceived checks for and marks as handled.
		return 1;
	}

	@Override
	public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander demander, int availDataFlags)
	{
		// Once flag 1 is available it is marked handled, and StateStore then checks whether this
		// activity has saved state to recover.
		if((availDataFlags & 1) != 0)
		{
			demander.addHandledFlags(1);
			StateStore.INSTANCE.get().checkForRecovery(this);
		}
	}

	public DealFragment getDealFragment()
	{
		return dealFragment;
	}
}
