/*
 * Shows one deal's detail screen inside DealActivity. onCreateView binds the views and listeners,
 * and onActivityCreated reads the deal id from the launching intent. onRefresh then asks for the
 * wish/alarm state and the deal detail; the detail response passes through handleDealDetail into
 * refreshView, either directly or after the adult-certification check. refreshView fills the
 * price, tag, time, benefit, sticker and share areas and rebuilds five content tabs backed by web
 * views or a branch list. The current Deal lives in the deal field, which later click listeners
 * read, while onActivityResult resumes flows that a login, certification or payment screen
 * interrupted.
 */
package com.veltevik.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.PaymentActivity;
import com.veltevik.activity.DealActivity;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.activity.PopupWebViewActivity;
import com.veltevik.activity.SohoDealListActivity;
import com.veltevik.activity.TodayDealUtil;
import com.veltevik.activity.YoutubePlayerActivity;
import com.veltevik.adapter.SlideGalleryPagerAdapter;
import com.veltevik.api.GetDealNewMemeberEventApi;
import com.veltevik.api.PostAdultCertDateApi;
import com.veltevik.api.PostAlarmSetApi;
import com.veltevik.api.PostAlarmUnsetApi;
import com.veltevik.api.PostDealCheckApi;
import com.veltevik.api.PostDealDetailApi;
import com.veltevik.api.PostDealEventCheckApi;
import com.veltevik.api.PostPushRecentDealApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.common.api.base.PostApi;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.CommonDealFragment;
import com.veltevik.app.StateStore;
import com.veltevik.data.DealNewMemberEventData;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.share.Share;
import com.veltevik.share.type.ShareDealFactory;
import com.veltevik.share.param.DealShareParameter;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.type.AdultCertDate;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.Deal;
import com.veltevik.type.DealCheck;
import com.veltevik.type.EventCheck;
import com.veltevik.type.LoginResponse;
import com.veltevik.type.PurchaseBenefit;
import com.veltevik.type.ReferrerInfo;
import com.veltevik.type.Result;
import com.veltevik.type.SohoInfo;
import com.veltevik.type.TagColorType;
import com.veltevik.type.ThumbNail;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EanValidator;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.PausablePeriodicHandler;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.WebDealDetailValidator;
import com.veltevik.util.WhereWearValidator;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.DealDetailGuideView;
import com.veltevik.view.DealOptionView;
import com.veltevik.view.GuideView;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.TmonScrollView;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.widget.CustomLayoutDialog;
import com.veltevik.widget.CustomRadioButton;
import com.veltevik.widget.PageControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements StateStore.FragmentStore so the deal id and extras can be saved and restored outside
 * the normal Bundle path, and TmonScrollView.Callbacks so onScrollChanged can pin the tab bar and
 * show the move-to-top control.
 */
@SuppressLint("NewApi")
public class DealFragment extends CommonDealFragment implements StateStore.FragmentStore, TmonScrollView.Callbacks
{

	/**
	 * Value of Deal.buy_button_type that switches the title, tab labels, refund tab and expired
	 * buy image to their donation variants; it is always compared as
	 * BUY_BUTTON_TYPE_DONATION.equals(...), so a null type simply counts as not-donation.
	 */
	public static final String BUY_BUTTON_TYPE_DONATION = "donation";

	/*
	 * Tab Layout
	 */
	private TextView unitPriceLeft;
	private TextView unitPriceBottom;
	private TextView freedomDesc;
	private RelativeLayout timeArea;
	private LinearLayout sellingPeriodArea;
	private LinearLayout timePeriodArea;
	private LinearLayout btnAlarmArea;
	private View sellingPeriodDivider;
	private View timeAreaDivider;
	private TextView leftTime;
	private LoopViewPager mainImagePager;
	private PageControl pageControl;
	private RelativeLayout optionInfoArea;
	private TextView optionInfoPrice;
	private TextView optionInfoTitle;
	private TextView optionUnitPrice;
	private RelativeLayout purchaseBenefitArea;
	private TextView purchaseBenefitInfo;
	private ImageButton purchaseBenefitDetailButton;
	private RelativeLayout cardArea;
	private View cardAreaLine;
	private TextView cardBenefitTitle;
	private TextView cardDiscountInfo;
	private TextView cardMonthlyFreeInfo;
	private RelativeLayout couponArea;
	private TextView couponBenefitTitle;
	/**
	 * Filled by ButterKnife.bind in onCreateView; the inflate-failure path there calls getString
	 * itself because binding has not happened at that point.
	 */
	@BindString(R.string.toast_msg_error_deal_fragment) String errorToastMessage; //error메세지 가져오기
	private ImageButton couponDownloadButton;
	private RelativeLayout deliveryTipArea;
	private TextView deliveryTipTitle;
	private ImageView deliveryTmonImage;
	private TextView deliveryCvsTitle;
	private ImageButton deliveryInfoNotiPopupClose;
	private ImageButton deliveryInfoNotiButton;
	private TextView deliveryInfoNotiPopupDetail;
	private RelativeLayout deliveryInfoNotiPopup;
	/**
	 * Shared by the delivery image, the delivery title and the info button so that any of the
	 * three opens the same popup; it only shows the popup, and closing is left to the popup's own
	 * close button.
	 */
	private View.OnClickListener deliveryInfoClickListener;
	private RelativeLayout reservationArea;
	private TextView reservationTitle;
	private ImageButton reservationButton;
	private RelativeLayout sohoShopShortcutArea;
	private ImageView sohoShopShortcutIcon;
	private TextView sohoShopShortcutText;
	private RelativeLayout  stickerArea;
	private AsyncImageView stickerImage;
	private ImageView stickerRoundImage;
	/**
	 * One listener for every share button; the share channel comes from each button's view tag, so
	 * a button whose tag is not a string does nothing when clicked.
	 */
	private View.OnClickListener shareClickListener;
	private ImageButton shareKakaoTalkButton;
	private ImageButton shareKakaoStoryButton;
	private ImageButton shareFacebookButton;
	private ImageButton shareNaverLineButton;
	private ImageButton shareClipboardButton;
	private ImageButton shareSmsButton;
	private ImageButton shareOtherButton;
	private LinearLayout moveTopLayout;
	private ImageButton moveTopButton2;
	private LinearLayout placeHolder;
	private RadioGroup tabRadioGroup;
	private View placeHolderLine;
	private LinearLayout scrollContent;
	/**
	 * Runs RefreshCountdownTask once a second after refreshView schedules it; paused in onPause,
	 * resumed in onResume, then finished and set to null in onDestroy, so nothing may schedule on
	 * it after destruction.
	 */
	private PausablePeriodicHandler periodicHandler = new PausablePeriodicHandler();
	/**
	 * Runs CouponUnitSalesTask, scheduled every 60 seconds by refreshView or immediately after a
	 * successful payment result (request code 2); it follows the same pause, resume and finish
	 * lifecycle as periodicHandler.
	 */
	private PausablePeriodicHandler unitSalesHandler = new PausablePeriodicHandler();
	/**
	 * Deal being shown; set from the deep link or the intent extras in readIntentExtras and sent
	 * with every deal request. It is 0 when neither source carries an id.
	 */
	private int dealId;
	/**
	 * Partner passed to PostAlarmSetApi; recomputed from deal.keyword_partner_srl on each alarm
	 * click, keeping a positive value and using 0 otherwise.
	 */
	private int partnerSrl;
	/**
	 * Optional option-deal id; only a positive value is forwarded to PostDealDetailApi.
	 */
	private int optionDealId;
	private TmonScrollView scrollView;
	private FrameLayout mainImageFrame;
	/**
	 * True while the scroll position is at or past the placeholder's top, i.e. the tab bar is
	 * pinned; the web view touch listeners only take over scrolling from the outer scroll view
	 * while this is true.
	 */
	private boolean isTabScrolled = false;
	/**
	 * Makes the initial tab-menu analytics event in setupTabs go out at most once per fragment,
	 * although setupTabs runs on every refreshView.
	 */
	private AtomicBoolean isTabMenuLogged = new AtomicBoolean(false);
	private DisplayMetrics displayMetrics;
	/**
	 * Maps each tab button id to its content layout; filled in setupTabs for the tabs that were
	 * not removed, read by the checked-change listener, and set to null in onDestroy.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, LinearLayout> tabLayoutMap = new HashMap<>();
	/**
	 * Overlay inflated without a parent in onCreateView, added to the activity's content view in
	 * onActivityCreated and removed again in onDestroy; alarm_animation shows it for the length of
	 * one animation.
	 */
	private View alarmLayer = null;
	private LinearLayout alarmLayerContent = null;
	private ImageView alarmLayerImage = null;
	private Animation alarmOnAnimation = null;
	private Animation alarmOffAnimation = null;
	/**
	 * Makes the first onResume call refresh(); cleared right after that call.
	 */
	private boolean isFirstResume = true;
	/**
	 * Set through setIsFromLoginActivityForAdultCert; while true, handleDealDetail skips
	 * checkAdultAndRefresh.
	 */
	private AtomicBoolean isFromAdultCertLogin = new AtomicBoolean(false);
	/**
	 * Latest deal detail; assigned in handleDealDetail before the screen is filled and again at
	 * the end of refreshView. Listeners read it at click time, so it can be null before the first
	 * response arrives.
	 */
	private Deal deal;
	private TmonWebViewLayout reviewWebView;
	private TmonWebViewLayout warningWebView;
	private TmonWebViewLayout refundWebView;
	private TmonWebViewLayout talkWebView;
	/**
	 * Web view of the tab loaded last; onActivityResult reloads it for request codes 114 and 215
	 * and result codes 7 and 8. The vendor tab sets it to null because its content is not a web
	 * view.
	 */
	private TmonWebViewLayout currentWebView;
	private View vendorContent;
	private TextView firstTag;
	private TextView secondTag;
	private String categoryId;
	/**
	 * Location handed over by the launching activity; copied onto every vendor branch in
	 * applyLocationToBranches.
	 */
	private Location userLocation;
	private GuideView dealDetailGuideView;
	private CustomRadioButton reviewRadioButton;
	private CustomRadioButton talkRadioButton;
	private RelativeLayout talkLayerReview;
	private CallbackManager callbackManager;
	/**
	 * GPS string saved with the deal id and sent with the detail request only when non-empty.
	 */
	private String gpsInfo;
	/**
	 * Attached to the alarm and detail requests and to share parameters; taken from
	 * DealActivity.getRefInfo in onActivityCreated when still null.
	 */
	private ReferrerInfo referrerInfo;

	private ImageButton alarmButton;
	private RelativeLayout layerAlarm;
	private ImageView layerAlarmCloseButton;

	private View dealInfoView;
	private RelativeLayout detailArea;
	private TextView detailArea1;
	private TextView detailArea2;
	private TextView detailArea3;
	private RelativeLayout tagArea;
	private View tagAreaLine;
	private RelativeLayout priceArea;
	private LinearLayout innerPriceArea;
	private TextView dealTitle;
	private TextView price;
	private TextView originalPrice;
	private TextView buyCount;
	private TextView buyCountLabel;
	private TextView dcPromotionPopup;
	private TextView dcRate;
	private TextView customDcRate;
	private TextView description;
	/**
	 * When true, the detail request is sent with setHistory("Y").
	 */
	private boolean isHistory = false;

	/**
	 * Copied from deal.related_category on each detail response; protected so other code in the
	 * package or subclasses can read it.
	 */
	protected int externCategoryId = 0;
	protected View footer = null;
	protected View dummyFooter = null;


	/**
	 * Called when the Fragment's view is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// GA
		if (GAManager.getInstance() != null)
		{
			// Starts the user-timing measurement that onRefresh reports with
			// setUserTimingsTracking("deal") and that onPause resets.
			GAManager.getInstance().setUserTimingsStartTime(System.currentTimeMillis());
		}

		// Initialises the Facebook SDK before CallbackManager.Factory.create() below and before
		// any Facebook share is started.
		FacebookSdk.sdkInitialize(getActivity());

		View view;
		// If inflating or binding throws, the user sees an error toast and the fragment returns no
		// view; none of the view fields below are set in that case.
		try
		{
			view = inflater.inflate(R.layout.deal_fragment, container, false);
			ButterKnife.bind(this,view ); //bind를 통한 뷰 사용하기
		}
		catch (Exception e)
		{
			Toast.makeText(mActivity.getApplicationContext(), getString(R.string.toast_msg_error_deal_fragment), Toast.LENGTH_LONG).show();
			return null;
		}

		// Registers the @Subscribe handlers such as handleResponseEvent; onDestroy unregisters
		// them.
		EventBusProvider.getInstance().getBus().register(this);

		// Receives Facebook share results, which onActivityResult forwards to it.
		callbackManager = CallbackManager.Factory.create();

		/*
		 * Tab Layout
		 */
		moveTopLayout = (LinearLayout) mActivity.findViewById(R.id.move_top_layout);
		// The move-to-top control belongs to the activity layout, not this fragment's view, so it
		// is looked up on mActivity; it stays hidden until the review tab is checked and the tabs
		// are pinned.
		moveTopButton2 = (ImageButton) mActivity.findViewById(R.id.move_top_btn);
		// SCROLL TO TOP BUTTON //
		moveTopButton2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ScrollMoveTop();
			}
		});
		moveTopLayout.setVisibility(View.GONE);

		// dealInfoView is inflated with scrollContent as layout parent but not attached, so its
		// layout parameters fit; it is added at index 0 after its alarm button is wired.
		scrollContent = (LinearLayout) view.findViewById(R.id.scroll_content);
		dealInfoView = inflater.inflate(R.layout.deal_dealinfo, scrollContent, false);

		layerAlarm = (RelativeLayout) view.findViewById(R.id.layer_alarm);
		layerAlarmCloseButton = (ImageView) view.findViewById(R.id.layer_alarm_notify_close);
		// Closing the alarm hint also clears the preference that lets refreshView show the hint
		// again.
		layerAlarmCloseButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Preferences.unsetAvailShowAlarmBtnNoti();
				layerAlarm.setVisibility(View.GONE);
			}
		});

		alarmButton = (ImageButton)dealInfoView.findViewById(R.id.btn_alarm);
		alarmButton.setSelected(false);
		// Toggles the keyword alarm. alarmButton.isSelected() is the current alarm state: a
		// selected button means the alarm is set, so clicking it requests an unset.
		alarmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Before the first detail response there is no deal, so clicks are ignored.
				if ( null == deal )
					return;

				// A deal without keyword_info cannot take an alarm; the user only gets an
				// explanatory dialog, and an analytics event when it is confirmed.
				if ( null == deal.keyword_info ) {
					AlertDialog alert = new AlertDialog.Builder(mActivity).setTitle(R.string.alert_alarm)
							.setMessage(R.string.alert_alarm_not_received).setNeutralButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (GAManager.getInstance() != null)
									{
										GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("uiAction"), "alarm",
												"2", dealId, new String[] { TmonStringUtils.defaultIfBlank(categoryId, "0"),
														TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0") });
									}
								}
							}).create();
					alert.show();

					return;
				}

				// Logged-out users go to LoginActivity with request code 111; onActivityResult
				// performs this click again after a successful login.
				if ( Preferences.isLogined() )
				{

					// Only a positive keyword partner is passed on; zero or negative values become
					// 0.
					if ( deal.keyword_partner_srl > 0 )
						partnerSrl = deal.keyword_partner_srl;
					else
						partnerSrl = 0;

					// Analytics labels use the state before the toggle: a selected button logs
					// close and Cancel, an unselected one open and Request.
					if (GAManager.getInstance() != null)
					{
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("uiAction"), "alarm",
								((alarmButton.isSelected() == true) ? "close" : "open"), dealId,
								new String[] { TmonStringUtils.defaultIfBlank(categoryId, "0"),
										TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0") });
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Alarm",
								(alarmButton.isSelected() == true ? "Cancel" : "Request"), 0, new String[] { TmonStringUtils.defaultIfBlank(categoryId, "0"),
										TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0") });
					}

					// Unsetting asks for confirmation through alarm_first_unset_dialog unless
					// Preferences.isFirstCheck("alarmunset") returns true; in that branch the
					// unset request is sent only from the dialog's listener.
					if (	alarmButton.isSelected() && !Preferences.isFirstCheck("alarmunset") )
					{
						new CustomLayoutDialog(mActivity, R.layout.alarm_first_unset_dialog, new View.OnClickListener() {
							
							@Override
							public void onClick(View v)
							{
								PostAlarmUnsetApi api = new PostAlarmUnsetApi();
								api.setDealId(dealId);
								api.setOnResponseListener(new OnResponseListener() {
									@Override
									public void onResponse(Object response)
									{
										handleResult((Result) response);
									}

									private void handleResult(Result result)
									{
										// Here the button flips only after a successful result,
										// unlike the direct path below, which flips first.
										if ((result != null) && (result.result))
											alarmButton.setSelected(!alarmButton.isSelected());
									}

									@Override
									public void onErrorResponse(VolleyError error)
									{

									}
								});
								api.send(DealFragment.this);
								
							}
						}, null).show();
						
					}
					else
					{
						// Unset for a selected button, set for an unselected one; both are
						// PostApi, so the referrer and listener setup below serves either request.
						PostApi api;
						if ( alarmButton.isSelected() )
						{
							api = new PostAlarmUnsetApi();
							((PostAlarmUnsetApi) api).setDealId(dealId);
						}
							
						else
							api = new PostAlarmSetApi(dealId, partnerSrl);

						api.setReferrerInfo(referrerInfo);

						api.setOnResponseListener(new OnResponseListener()
						{
							@Override
							public void onResponse(Object response)
							{
								handleAlarmResult((Result) response);
							}

							private void handleAlarmResult(Result result)
							{
								// Flips first so isSelected() already shows the new state while
								// the feedback is chosen; a null or failed result flips it back at
								// the end, leaving the button as it was before the click.
								alarmButton.setSelected(!alarmButton.isSelected());
								if ( ( result != null ) && ( result.result ) )
								{
									if (alarmButton.isSelected()) 
									{
										// After a set, alarm_first_set_dialog appears unless
										// Preferences.isFirstCheck("alarmset") returns true, and
										// its button turns on the alarm push item; otherwise the
										// overlay plays the on animation with the save image.
										if (!Preferences.isFirstCheck("alarmset")) {
											new CustomLayoutDialog(mActivity, R.layout.alarm_first_set_dialog, new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Preferences.updatePushItem("alarm", true);
												}
											}, null).show();
										} else {
											alarmLayerContent.setBackgroundResource(R.drawable.bg_on);
											alarmLayerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.save_ara));
											alarm_animation(alarmOnAnimation);
										}
									}
									else 
									{
										// After an unset, the overlay plays the off animation with
										// the cancel image.
										alarmLayerContent.setBackgroundResource(R.drawable.bg_off);
										alarmLayerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cancel_ara));
										alarm_animation(alarmOffAnimation);
									}

								}
								else
								{
									alarmButton.setSelected(!alarmButton.isSelected());
								}
							}

							@Override
							public void onErrorResponse(VolleyError error)
							{

							}
						});
						api.send(DealFragment.this);
					}
				}
				else
				{
					Intent intent = new Intent(mActivity.getApplicationContext(), LoginActivity.class);
					startActivityForResult(intent, 111);
				}
			}
		});

		// Inserted at index 0 so the deal info sits above the tab content inside scrollContent.
		scrollContent.addView(dealInfoView, 0);

		reviewWebView = (TmonWebViewLayout) view.findViewById(R.id.tmonweb_review);
		warningWebView = (TmonWebViewLayout) view.findViewById(R.id.tmonweb_warning);
		refundWebView = (TmonWebViewLayout) view.findViewById(R.id.tmonweb_refund);
		talkWebView = (TmonWebViewLayout) view.findViewById(R.id.tmonweb_talk);
		vendorContent = view.findViewById(R.id.content_vendor);
		// The review tab is checked first, so its web view is the initial reload target.
		currentWebView = reviewWebView;

		/*
		 * Contents
		 */
		scrollView = (TmonScrollView) view.findViewById(R.id.scroll_view);
		scrollView.setCallbacks(this);
		scrollView.setSmoothScrollingEnabled(true);
		// Re-evaluates the pinned-tab state after every layout pass, so content that grows or
		// shrinks under an unchanged scroll position still updates isTabScrolled and the
		// move-to-top control.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				onScrollChanged(scrollView.getScrollY());
			}
		});

		/*
		 * Tabs
		 */
		tabRadioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		placeHolderLine = view.findViewById(R.id.place_holder_line);
		placeHolder = (LinearLayout) view.findViewById(R.id.place_holder);

		mainImageFrame = (FrameLayout)dealInfoView.findViewById(R.id.main_image_frame);
		pageControl = (PageControl) view.findViewById(R.id.pagecontrol);

		detailArea = (RelativeLayout) dealInfoView.findViewById(R.id.detail_area);
		detailArea1 = (TextView) dealInfoView.findViewById(R.id.detail_area_1);
		detailArea2 = (TextView) dealInfoView.findViewById(R.id.detail_area_2);
		detailArea3 = (TextView) dealInfoView.findViewById(R.id.detail_area_3);

		dealTitle = (TextView) dealInfoView.findViewById(R.id.title);

		tagArea = (RelativeLayout) dealInfoView.findViewById(R.id.tag_area);
		tagAreaLine = dealInfoView.findViewById(R.id.tag_area_line);
		priceArea = (RelativeLayout) dealInfoView.findViewById(R.id.price_area);

		innerPriceArea = (LinearLayout) dealInfoView.findViewById(R.id.inner_price_area);
		customDcRate = (TextView) dealInfoView.findViewById(R.id.custom_dc_rate);
		price = (TextView) dealInfoView.findViewById(R.id.price);
		originalPrice = (TextView) dealInfoView.findViewById(R.id.orgprice);
		buyCount = (TextView) dealInfoView.findViewById(R.id.buycount);
		buyCountLabel = (TextView) dealInfoView.findViewById(R.id.buycount_label);
		dcRate = (TextView) dealInfoView.findViewById(R.id.dc_rate);
		description = (TextView) dealInfoView.findViewById(R.id.desc);

		unitPriceBottom = (TextView) dealInfoView.findViewById(R.id.unit_price_bottom);
		unitPriceLeft = (TextView) dealInfoView.findViewById(R.id.unit_price_left);
		freedomDesc = (TextView) dealInfoView.findViewById(R.id.freedom_desc);

		optionInfoArea = (RelativeLayout) dealInfoView.findViewById(R.id.option_info_area);
		optionInfoPrice = (TextView) dealInfoView.findViewById(R.id.option_info_price);
		optionInfoTitle = (TextView) dealInfoView.findViewById(R.id.option_info_title);
		optionUnitPrice = (TextView) dealInfoView.findViewById(R.id.option_unit_price);

		timeArea = (RelativeLayout) dealInfoView.findViewById(R.id.time_area);
		sellingPeriodArea = (LinearLayout) dealInfoView.findViewById(R.id.selling_period_area);
		timePeriodArea = (LinearLayout) dealInfoView.findViewById(R.id.time_period_area);
		btnAlarmArea = (LinearLayout) dealInfoView.findViewById(R.id.btn_alarm_area);

		sellingPeriodDivider = dealInfoView.findViewById(R.id.selling_period_divider);
		timeAreaDivider = dealInfoView.findViewById(R.id.time_area_divider);

		leftTime = (TextView) dealInfoView.findViewById(R.id.lefttime);

		mainImagePager = (LoopViewPager) dealInfoView.findViewById(R.id.mainimg);
		dcPromotionPopup = (TextView) dealInfoView.findViewById(R.id.dc_promotion_popup);

		firstTag = (TextView) dealInfoView.findViewById(R.id.first_tag);
		secondTag = (TextView) dealInfoView.findViewById(R.id.second_tag);

        // Both tag views start hidden; refreshView shows only the tags that pass its checks.
        firstTag.setVisibility(View.GONE);
        secondTag.setVisibility(View.GONE);

        /*
		 * Purchase Benefit
		 */
		purchaseBenefitArea = (RelativeLayout) dealInfoView.findViewById(R.id.purchase_benefit_area);
		purchaseBenefitInfo = (TextView) dealInfoView.findViewById(R.id.purchase_benefit_info);
		purchaseBenefitDetailButton = (ImageButton) dealInfoView.findViewById(R.id.detail_button_for_purchase_benefit_info);

		/*
		 * Card Benefit
		 */
		cardArea = (RelativeLayout) dealInfoView.findViewById(R.id.card_area);
		cardAreaLine = dealInfoView.findViewById(R.id.card_area_line);
		cardBenefitTitle = (TextView) dealInfoView.findViewById(R.id.card_benefit_title);
		cardDiscountInfo = (TextView) dealInfoView.findViewById(R.id.card_discount_info);
		cardMonthlyFreeInfo = (TextView) dealInfoView.findViewById(R.id.card_monthlyfree_info);

		/*
		 * Coupon Benefit
		 */
		couponArea = (RelativeLayout) dealInfoView.findViewById(R.id.coupon_area);
		couponBenefitTitle = (TextView) dealInfoView.findViewById(R.id.coupon_benefit_title);
		couponDownloadButton = (ImageButton) dealInfoView.findViewById(R.id.btn_coupon_download);

		deliveryTipArea = (RelativeLayout) dealInfoView.findViewById(R.id.delivery_tip_area);
		deliveryTipTitle = (TextView)dealInfoView.findViewById(R.id.delivery_tip_title);
		deliveryTmonImage = (ImageView)dealInfoView.findViewById(R.id.delivery_tmon_img);
		deliveryCvsTitle = (TextView)dealInfoView.findViewById(R.id.delivery_cvs_title);
		deliveryInfoNotiButton = (ImageButton)dealInfoView.findViewById(R.id.delivery_info_noti);
		deliveryInfoNotiPopup = (RelativeLayout)dealInfoView.findViewById(R.id.delivery_info_noti_popup);
		deliveryInfoNotiPopupClose = (ImageButton)dealInfoView.findViewById(R.id.delivery_info_noti_popup_close);
		deliveryInfoNotiPopupDetail = (TextView)dealInfoView.findViewById(R.id.delivery_info_noti_popup_detail);

		deliveryInfoClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (deliveryInfoNotiPopup.getVisibility() == View.GONE)
				{
					deliveryInfoNotiPopup.setVisibility(View.VISIBLE);
				}
			}
		};

		deliveryTmonImage.setOnClickListener(deliveryInfoClickListener);
		deliveryCvsTitle.setOnClickListener(deliveryInfoClickListener);
		deliveryInfoNotiButton.setOnClickListener(deliveryInfoClickListener);

		//to prevent hide popup when user clicks on popup inner clear space.
		deliveryInfoNotiPopup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		// Only the close button hides the popup; the popup's own empty click listener above keeps
		// taps inside it from doing anything.
		deliveryInfoNotiPopupClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (deliveryInfoNotiPopup.getVisibility() == View.VISIBLE)
				{
					deliveryInfoNotiPopup.setVisibility(View.GONE);
				}
			}
		});


		reservationArea = (RelativeLayout) dealInfoView.findViewById(R.id.reservation_area);
		reservationTitle = (TextView) dealInfoView.findViewById(R.id.reservation_title);
		reservationButton = (ImageButton) dealInfoView.findViewById(R.id.btn_show_reservation);

		/*
		 * Soho shop shortcut and sticker
		 */
		sohoShopShortcutArea = (RelativeLayout) dealInfoView.findViewById(R.id.sohoshop_shortcut_area);
		sohoShopShortcutIcon = (ImageView) dealInfoView.findViewById(R.id.sohoshop_shortcut_icon);
		sohoShopShortcutText = (TextView) dealInfoView.findViewById(R.id.sohoshop_shortcut_text);

		stickerArea = (RelativeLayout) dealInfoView.findViewById(R.id.sticker_area);
		stickerImage = (AsyncImageView) dealInfoView.findViewById(R.id.sticker_image);
		stickerRoundImage = (ImageView) dealInfoView.findViewById(R.id.stick_image_round);

		shareKakaoTalkButton = (ImageButton) dealInfoView.findViewById(R.id.share_kakaotalk);
		shareKakaoStoryButton = (ImageButton) dealInfoView.findViewById(R.id.share_kakaostory);
		shareFacebookButton = (ImageButton) dealInfoView.findViewById(R.id.share_facebook);
		shareNaverLineButton = (ImageButton) dealInfoView.findViewById(R.id.share_naverline);
		shareClipboardButton = (ImageButton) dealInfoView.findViewById(R.id.share_clipboard);
		shareSmsButton = (ImageButton) dealInfoView.findViewById(R.id.share_sms);
		shareOtherButton = (ImageButton) dealInfoView.findViewById(R.id.share_other);

		shareClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The tag string picks the Share.TYPE; the share parameter carries the current
				// deal, the referrer and the Facebook callback manager.
				String shareType = (String)v.getTag();
				if (shareType != null)
				{
					Share.TYPE type = Share.TYPE.create(shareType);
					final ShareParameter shareParameter = new DealShareParameter(type, deal, referrerInfo);
					shareParameter.setCallbackManager(callbackManager);

					// Deals with a running event use the event share from ShareDealFactory, the
					// others the plain deal share.
					if (deal.evt_ing)
					{
						final Share eventShare = ShareDealFactory.createEventShare(getActivity(), shareParameter);
						eventShare.share();
					}
					else
					{
						final Share dealShare = ShareDealFactory.create(getActivity(), shareParameter);
						dealShare.share();
					}

					//ga tracking
					if (GAManager.getInstance() != null)
					{
						// The analytics action is "D." + getParentCategoryName() + "_" + share
						// tag; for a parent_name of "Food" and the tag "sms" it is "D.Food_sms".
						// It is skipped when parent_name is empty.
						if (deal != null && !TextUtils.isEmpty(deal.parent_name))
						{
							// {대분류명}_{추천 채널}
							// ex) 생활_Kakaotalk
							String action = "D." + getParentCategoryName() + "_" + shareType;

							GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("referralProcess"), "click", action, dealId,
									new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0")});
						}
					}
				}
			}
		};
		
		reviewRadioButton = (CustomRadioButton) view.findViewById(R.id.btn_review);
		talkRadioButton = (CustomRadioButton) view.findViewById(R.id.btn_talk);
		talkLayerReview = (RelativeLayout) view.findViewById(R.id.layer_review);


		// Inflated without a parent because onActivityCreated adds it to the activity's content
		// view, not to this fragment's layout.
		alarmLayer = inflater.inflate(R.layout.alarm_layer, null);
		alarmLayerContent = (LinearLayout) alarmLayer.findViewById(R.id.alarm_layer);
		alarmLayerImage = (ImageView)alarmLayerContent.findViewById(R.id.alarm_textimage);

		dummyFooter = inflater.inflate(R.layout.dummy_footer, null);

		// Reads the optional user location from the activity extras; a missing or empty bundle
		// leaves userLocation null, and the branch locations are then left untouched.
		Bundle bundle = getActivity().getIntent().getExtras();
		if (bundle != null && !bundle.isEmpty()) {
			userLocation = (Location) bundle.getParcelable("com.veltevik.LOCATION");
		}

		return view;
	}

	/**
	 * Reads the Activity's intent and populates its local members with the
	 * details of the Deal to display.
	 */
	private void readIntentExtras()
	{
		// Deep-link launches carry the deal in the intent data, normal launches carry extras. It
		// is called from onActivityCreated and on every onResume, so the activity intent is the
		// one source of these values.
		Uri dealIntentUri = mActivity.getIntent().getData();

		if (dealIntentUri == null)
		{
			// Without a URI, the deal id, GPS info, history flag and option-deal id all come from
			// extras, defaulting to 0, null, false and 0.
			dealId = mActivity.getIntent().getIntExtra("com.veltevik.DEAL_ID", 0);
			gpsInfo = mActivity.getIntent().getStringExtra("cpm.tmon.GPS_INFO");
			isHistory = mActivity.getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_HISTORY", false);
			optionDealId = mActivity.getIntent().getIntExtra("com.veltevik.EXTRA_OPT_DEAL_ID", 0);
		}
		else
		{
			try
			{
				// A missing or non-numeric deal_id makes parseInt throw, and the DEAL_ID extra is
				// used instead; for example "?deal_id=abc" falls back to that extra, or 0 if it is
				// absent.
				dealId = Integer.parseInt(dealIntentUri.getQueryParameter("deal_id"));
			}
			catch (Exception e)
			{
				dealId = mActivity.getIntent().getIntExtra("com.veltevik.DEAL_ID", 0);
			}

			// A launch_path in the link always overwrites the global ApiConfiguration value;
			// without one, "direct_deal" is set only if no launch path has been recorded yet.
			String launchPath = dealIntentUri.getQueryParameter("launch_path");
			if (!TextUtils.isEmpty(launchPath))
			{
				ApiConfiguration.getInstance().setLaunchPath(launchPath);
			}
			else
			{
				if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath()))
				{
					ApiConfiguration.getInstance().setLaunchPath("direct_deal");
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Keys match those that readIntentExtras and onRecoverFragmentState read, so a saved
		// bundle can be copied straight back into the intent.
		outState.putInt("com.veltevik.DEAL_ID", dealId);
		outState.putString("cpm.tmon.GPS_INFO", gpsInfo);
		outState.putBoolean("com.veltevik.EXTRA_IS_HISTORY", false);
		outState.putInt("com.veltevik.EXTRA_OPT_DEAL_ID", optionDealId);
	}

	@Override
	public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext stateContext)
	{
		// Restores the ids from the StateStore bundle and writes them back into the activity
		// intent, creating a DealActivity intent if there is none, because readIntentExtras
		// re-reads the intent on every resume and would otherwise overwrite the restored values.
		Bundle store = stateContext.getStore();
		dealId = store.getInt("com.veltevik.DEAL_ID", 0);
		gpsInfo = store.getString("cpm.tmon.GPS_INFO");
		isHistory = store.getBoolean("com.veltevik.EXTRA_IS_HISTORY", false);
		optionDealId = store.getInt("com.veltevik.EXTRA_OPT_DEAL_ID", 0);

		Intent currentIntent = getActivity().getIntent();
		if (currentIntent == null)
		{
			currentIntent = new Intent(getActivity(), DealActivity.class);
			getActivity().setIntent(currentIntent);
		}

		currentIntent.putExtra("com.veltevik.DEAL_ID", dealId);
		currentIntent.putExtra("cpm.tmon.GPS_INFO", gpsInfo);
		currentIntent.putExtra("com.veltevik.EXTRA_IS_HISTORY", isHistory);
		currentIntent.putExtra("com.veltevik.EXTRA_OPT_DEAL_ID", optionDealId);

		// Reloads the deal for the restored id; null is returned because no separate SaveStore
		// object is produced.
		refresh();

		return null;
	}

	@Override
	public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext stateContext)
	{
		// Reuses onSaveInstanceState so both saving paths write the same keys.
		Bundle store = stateContext.getStore();
		onSaveInstanceState(store);
		return null;
	}

	/**
	 * Reads the intent first because dealId must be set before the recent-deal request and before
	 * onRefresh runs.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onActivityCreated(Bundle savedState)
	{
		super.onActivityCreated(savedState);

		readIntentExtras();

		// The referrer is taken from DealActivity only once, so a value already set is kept.
		if ( referrerInfo == null ) {
			referrerInfo = ((DealActivity)mActivity).getRefInfo();
		}

		//알림 최근 본 딜에 추가하기 API호출

		PostPushRecentDealApi postPushRecentDealApi = new PostPushRecentDealApi(dealId);
		// Records this deal as recently viewed for notifications; the response is not handled.
		postPushRecentDealApi.send(this);

		displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Main image frame height is width × 695 / 720 in integer math; a 1080 px wide screen
		// gives 750600 / 720 = 1042 px.
		mainImageFrame.getLayoutParams().height = displayMetrics.widthPixels * 695 / 720;

		// Adds strike-through to the paint flags already set on the original price, keeping them.
		originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The alarm overlay is centred over the whole activity, not only over this fragment.
		mActivity.addContentView(alarmLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));

		// alarm_effect plays when an alarm is set and wish_effect when it is unset; both are
		// played by alarm_animation.
		alarmOnAnimation =  AnimationUtils.loadAnimation(mActivity.getBaseContext(), R.anim.alarm_effect);
		alarmOffAnimation =  AnimationUtils.loadAnimation(mActivity.getBaseContext(), R.anim.wish_effect);

		// Applies the height changed above, which was set directly on the existing layout params.
		mainImageFrame.requestLayout();
	}

	/**
	 * Shows alarmLayer for one run of anim and hides it when the animation ends. Cancelling first
	 * restarts an animation that is still running, for example when the alarm is toggled twice in
	 * quick succession.
	 */
	public void alarm_animation(Animation anim)
	{
		alarmLayer.setAnimation(anim);
		alarmLayer.setVisibility(View.VISIBLE);

		if (anim.hasStarted())
		{
			anim.cancel();
		}
		anim.start();

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				alarmLayer.setVisibility(View.GONE);
			}
		});
	}



	/**
	 * Called when the DealActivity notifies its Fragments that a refresh has
	 * been requested for the currently visible Fragment.
	 */
	@Override
	public void onRefresh()
	{
		// startTime only feeds the debug timing toast in handleDealDetail.
		final long startTime = System.currentTimeMillis();
		((DealActivity)mActivity).setOptionAreaVisibility(View.GONE);
		// The option area stays hidden until refreshView shows it again, so no option menu appears
		// for stale data during the reload.
		alarmButton.setTag(null);

		// 로그인 상태면 찜 여부를 체크한다.
		if ( Preferences.isLogined() )
		{
			// For logged-in users the wish and alarm states come from PostDealCheckApi; the alarm
			// button is only switched on here, never off, and request errors are ignored.
			PostDealCheckApi dcApi = new PostDealCheckApi(dealId);

			dcApi.setOnResponseListener(new OnResponseListener() {
				@Override
				public void onResponse(Object response)
				{
					handleDealCheck((DealCheck) response);
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{

				}

				private void handleDealCheck(DealCheck dcResponse)
				{
					if (dcResponse != null)
					{
						((DealActivity)mActivity).setBtnWishSelected(dcResponse.wishlist);
					}

					if ( ( dcResponse != null ) && ( dcResponse.alimilist ) )
					{
						alarmButton.setSelected(true);
						alarmButton.setVisibility(View.VISIBLE);
					}
				}
			});

			dcApi.send(this);
		}
		else
		{
			((DealActivity)mActivity).setBtnWishSelected(false);
			// Logged-out users always see both wish and alarm as unset.
			alarmButton.setSelected(false);
		}

		// Optional parameters are added only when present: GPS info when non-empty, history "Y"
		// when isHistory is set, the option deal when positive.
		PostDealDetailApi api = new PostDealDetailApi(dealId);

		api.setReferrerInfo(referrerInfo);

		if (!TextUtils.isEmpty(gpsInfo))
		{
			api.setGPSInfo(gpsInfo);
		}

		if (isHistory)
		{
			api.setHistory("Y");
		}

		if (optionDealId > 0)
		{
			api.setOptionDealSeriral(optionDealId);
		}

		api.setOnResponseListener(new OnResponseListener()
		{
			@Override
			public void onResponse(Object response)
			{
				handleDealDetail((Deal) response);
			}

			private void handleDealDetail(final Deal deal)
			{
				// Responses that arrive after the fragment is detached, or that have no body, are
				// dropped.
				if(!isAdded() || deal == null) return;

				showDonationTitle(deal);

				externCategoryId = deal.related_category;

				applyLocationToBranches(deal);

				// The field and DealActivity get the new deal before the alarm, keyword and adult
				// steps, because those steps and later clicks read it.
				DealFragment.this.deal = deal;
				((DealActivity)mActivity).setDeal(deal);
				updateWishButton();

				setupAlarmButton(deal);
				setupKeywordView(deal);

				logTalkReviewState(deal);

				// PC-only deals, and the return from an adult-certification login, skip
				// checkAdultAndRefresh, so in those cases this response does not reach
				// refreshView.
				if (!TodayDealUtil.checkPcOnly(deal, mActivity) && !isFromAdultCertLogin.get()) {
					checkAdultAndRefresh(deal);
				}

				// isCheckEvent is false here: the new-member state is only recorded on the deal,
				// and no dialog or purchase is started.
				checkNewMemberEvent(deal, false);

				if (Tmon.DEBUG)
				{
					long endTime = System.currentTimeMillis();
					TmonApp.toastDebug("실행 시간(" + dealId + ") : " + (double) (endTime - startTime) / 1000.0, Toast.LENGTH_SHORT);
				}

				if (Log.DEBUG)
				{
					Log.w("TMON: DealFragment", "[PostDealDetailApi] " + deal.getBuyExternalDeal());
				}

				// trackScreen also sets categoryId, which the later analytics calls read.
				trackScreen(deal);

			}

			@Override
			public void onErrorResponse(VolleyError error)
			{
				// A TmonVolleyError's message goes to the event bus, and error code 1 also opens
				// the network error page unless the fragment is stopped; any other error is shown
				// as a toast with its message.
				if(error instanceof TmonVolleyError)
				{
					TmonVolleyError tmonVolleyError = (TmonVolleyError) error;
					postBusEvent(tmonVolleyError.getMessage());
					if (tmonVolleyError.getErrorCode() == 1 && !isStopped)
					{
						Tmon.openNetworkErrorPage(getActivity(), false);
					}
				}
				else
				{
					Toast.makeText(mActivity.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});

		api.send(this);

		// GA
		if (GAManager.getInstance() != null)
		{
			GAManager.getInstance().setUserTimingsTracking("deal");
		}
	}

	/**
	 * Donation deals replace the navigation bar title; other deals keep the title they have.
	 */
	private void showDonationTitle(Deal deal)
	{
		if (BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
		{
			((DealActivity) mActivity).setNaviBarTitle(getString(R.string.title_donation_deal_detail));
		}
	}

	/**
	 * Gives every vendor branch the user's location; does nothing without a location or when there
	 * are no branches.
	 */
	private void applyLocationToBranches(Deal deal)
	{
		if (this.userLocation == null || deal.vendor == null || deal.vendor.branches == null || deal.vendor.branches.isEmpty())
		{
			return;
		}

		for(int idx = 0; idx < deal.vendor.branches.size(); idx++)
		{
			deal.vendor.branches.get(idx).setMyLocation(this.userLocation);
		}
	}

	/**
	 * Adult deals (is_adult, or an adult level above 10000, so 10001 qualifies and 10000 does not)
	 * first fetch the certification date, update the stored certificate flag from a non-null
	 * response, and leave the next step to TodayDealUtil.checkAdultForReview, also on error. All
	 * other deals go straight to refreshView.
	 */
	private void checkAdultAndRefresh(final Deal deal) {
        if (deal.is_adult || deal.getAdultLevel() > 10000) {
            Api<AdultCertDate> api = new PostAdultCertDateApi();
            api.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleAdultCert((AdultCertDate) response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    TodayDealUtil.checkAdultForReview(deal, mActivity);
                }

                private void handleAdultCert(AdultCertDate data) {
                    if (data != null) {
                        Preferences.setAdultCertificated(!data.isExpired());
                    }
                    TodayDealUtil.checkAdultForReview(deal, mActivity);
                }
            });
            // The certification request is only sent while the fragment is attached.
            if (isAdded()) {
                api.send(DealFragment.this);
            }

        } else {
            refreshView(deal);
        }
    }

	/**
	 * Writes crash breadcrumbs, then names the talk web view from getTalkReview(): "Y" gives the
	 * talk-review title, any other non-null value the plain talk title, and null leaves the title
	 * unchanged.
	 */
	private void logTalkReviewState(Deal deal) {
		logDealState(deal);

		if (deal.getTalkReview() != null) {
			if (deal.getTalkReview().equals("Y")) {
				talkWebView.setTitle(getString(R.string.deal_tab_talk_review));
			} else {
				talkWebView.setTitle(getString(R.string.deal_tab_talk));
			}
		}
	}
	
	/**
	 * Deals without keyword_info get the dimmed alarm image; the button becomes visible in either
	 * case, and its click handler explains why no alarm is possible.
	 */
	private void setupAlarmButton(Deal deal) {
		
		if ( null == deal.keyword_info ) {
			alarmButton.setImageResource(R.drawable.detail_info01_alert_dim_v33);
		}

		alarmButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets categoryId, preferring the CATEGORY_ID extra over deal.cat_srl; until this runs, the
	 * analytics calls elsewhere fall back to "0" through defaultIfBlank.
	 */
	private void trackScreen(Deal deal) {
		String catSrl = mActivity.getIntent().getStringExtra("com.veltevik.CATEGORY_ID");
		if (catSrl == null)
		{
			categoryId = String.valueOf(deal.cat_srl);
		}
		else
		{
			categoryId = catSrl;
		}

		//ga tracking
		if (GAManager.getInstance() != null)
		{
			GAManager.getInstance().setScreenTracking("deal", TmonStringUtils.defaultIfBlank(categoryId, "0"),
					TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.name), ""));
		}
	}

	/**
	 * Builds the deal tabs. Each AtomicBoolean makes one tab's content load only on its first
	 * selection after this call; refreshView calls setupTabs again, and each call creates a fresh
	 * set of flags and a fresh checked-change listener.
	 */
	private void setupTabs(final Deal deal) {
		final AtomicBoolean warningLoaded = new AtomicBoolean(false);
		final AtomicBoolean vendorLoaded = new AtomicBoolean(false);
		final AtomicBoolean talkLoaded = new AtomicBoolean(false);
		final AtomicBoolean refundLoaded = new AtomicBoolean(false);

		// A LinkedHashMap keeps the order review, warning, vendor, talk, refund, so the tab
		// contents are set up in that order.
		LinkedHashMap<Integer, Integer> buttonsToContents = new LinkedHashMap<>();
		buttonsToContents.put(R.id.btn_review, R.id.content_review);
		buttonsToContents.put(R.id.btn_warning, R.id.content_warning);
		buttonsToContents.put(R.id.btn_vendor, R.id.content_vendor);
		buttonsToContents.put(R.id.btn_talk, R.id.content_talk);
		buttonsToContents.put(R.id.btn_refund, R.id.content_refund);

		for (final Map.Entry<Integer, Integer> buttonToContent : buttonsToContents.entrySet())
		{
			Integer buttonResId = buttonToContent.getKey();
			Integer contentResId = buttonToContent.getValue();

			final CustomRadioButton button = (CustomRadioButton)tabRadioGroup.findViewById(buttonResId);

            //후기
            if(buttonResId == R.id.btn_review)
            {
                // Donation deals relabel the review tab.
                if (BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
                {
                    reviewRadioButton.setText(getString(R.string.deal_tab_donation_review));
                }
            }

            // The vendor tab is removed when the deal has no branches, the refund tab when
            // refund_url is empty or the deal is a donation; removed tabs get no tabLayoutMap
            // entry and no content setup.
            if (buttonResId == R.id.btn_vendor) {

                if (deal.vendor == null || deal.vendor.branches == null) {
                    tabRadioGroup.removeView(button);
                    continue;
                }
            }else if (buttonResId == R.id.btn_talk) {

				// The talk tab gets the talk-review label when getTalkReview() is "Y", but the
				// donation label wins for donation deals because it is set afterwards.
				if ("Y".equals(deal.getTalkReview()) && !BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
				{
					talkRadioButton.setText(getString(R.string.deal_tab_talk_review));
				}

                if (BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
                {
                    talkRadioButton.setText(getString(R.string.deal_tab_donation_talk_review));
                }
            }
            else if (buttonResId == R.id.btn_refund)
            {
            	if (TmonStringUtils.isEmpty(deal.refund_url) || BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
				{
					tabRadioGroup.removeView(button);
					continue;
				}
            }

			// Only the checked tab's content starts visible; setupTabContent then sizes the
			// content and configures the matching web view.
			final LinearLayout content = (LinearLayout)getView().findViewById(contentResId);
			tabLayoutMap.put(buttonResId, content);

			if (button.isChecked())
			{
				content.setVisibility(View.VISIBLE);
			}
			else
			{
				content.setVisibility(View.GONE);
			}

			setupTabContent(buttonResId, content);
		}

		/*
		 * Tab Layout
		 */
		tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Walks the group's children, showing and raising the checked tab's content and
				// hiding the others; the checked button's text becomes the analytics label. An
				// exception from a missing map entry is logged and the loop continues.
				int childCount = tabRadioGroup.getChildCount();
				String menuText = "";

				for (int i=0; i<childCount; i++)
				{
					try
					{
						int id = tabRadioGroup.getChildAt(i).getId();

						if (id == checkedId)
						{
							tabLayoutMap.get(id).setVisibility(View.VISIBLE);
							tabLayoutMap.get(id).bringToFront();
							menuText = ((RadioButton) tabRadioGroup.getChildAt(i)).getText().toString();
						}
						else
						{
							tabLayoutMap.get(id).setVisibility(View.GONE);
						}
					}
					catch (Exception e)
					{
						TmonCrashlytics.logException(e);
					}
				}

				// Per-tab loading. The review page is loaded in setupTabContent, so selecting it
				// only resets currentWebView and isTabScrolled. Warning, vendor, talk and refund
				// load on their first selection, and currentWebView changes only on that first
				// load.
				switch (checkedId) {
				case R.id.btn_review:
					currentWebView = reviewWebView;
					isTabScrolled = false;
					break;
				case R.id.btn_warning:
					// loading warning html
					if (warningLoaded.compareAndSet(false, true)) {
						warningWebView.loadUrl(deal.notice_url);
						currentWebView = warningWebView;
					}
					break;
				case R.id.btn_vendor:
					// loading branch information
					if (deal.vendor.branches != null && vendorLoaded.compareAndSet(false, true)) {
						setBranchInfo(false, vendorContent, deal, scrollView);
						currentWebView = null;
					}
					break;
				case R.id.btn_talk:
					// loading talk review
					if (talkLoaded.compareAndSet(false, true) && TmonStringUtils.isNotBlank(deal.getTalkReview())) {
						if (Preferences.getAccessToken() != null) {
							WebViewParameter params = new WebViewParameter.Builder("mredirect", true)
									.addQueryParams("url", deal.getTalkReviewUrl())
									.addPostParams("token", Preferences.getAccessToken()).build();
							byte[] postParams = null;
							try {
								postParams = params.getPostParams();
							} catch (AuthFailureError e) {
								e.printStackTrace();
							}
							talkWebView.postRawUrl(params.getUrlWithParams(), postParams);
						} else {
							talkWebView.loadUrl(deal.getTalkReviewUrl());
						}
						currentWebView = talkWebView;
						String TabName = "";
						if (deal.getTalkReview() != null) {
							if (deal.getTalkReview().equals("Y")) {
								TabName = getResources().getString(R.string.deal_tab_talk_review);
							} else {
								TabName = getResources().getString(R.string.deal_tab_talk);
							}
						}
						// Stores "tab name,category,deal id" in preferences for later talk
						// analytics.
						Preferences.setGaDealTalkInfo(TabName + "," + categoryId + "," + deal.id);
					}
					break;
				case R.id.btn_refund: {
					// loading refund html
					if (refundLoaded.compareAndSet(false, true) && TmonStringUtils.isNotEmpty(deal.refund_url)) {
						refundWebView.loadUrl(deal.refund_url);
						currentWebView = refundWebView;
					}
					break;
				}
				default:
					break;
				}

				if (moveTopLayout != null)
				{
					// The move-to-top button is shown only for the review tab.
					boolean showMoveTopButton = (checkedId == R.id.btn_review)
							&& moveTopLayout.getParent() == tabRadioGroup.getParent();
					moveTopLayout.setVisibility(showMoveTopButton ? View.VISIBLE : View.GONE);
				}

				//ga tracking
				if (GAManager.getInstance() != null && !TextUtils.isEmpty(menuText))
				{
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealtabmenu"), "click",
							menuText, 0, new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
				}

				// Any tab change dismisses the talk bubble.
				hideTalkLayer();

				// Makes the scroll view re-measure for the newly visible content before the
				// delayed scroll below runs.
				scrollView.invalidate();
				scrollView.requestLayout();

				// Reset the web views' scroll and scroll the tabs to the top.
				scrollView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (reviewWebView != null && reviewWebView.getWebView() != null)
						{
							reviewWebView.getWebView().scrollTo(0, 0);
						}

						if (warningWebView != null && warningWebView.getWebView() != null)
						{
							warningWebView.getWebView().scrollTo(0, 0);
						}

						if (refundWebView != null && refundWebView.getWebView() != null)
						{
							refundWebView.getWebView().scrollTo(0, 0);
						}
						if (talkWebView != null && talkWebView.getWebView() != null)
						{
							talkWebView.getWebView().scrollTo(0, 0);
						}

						// The target is the height of the layout holding mainImageFrame plus the
						// placeholder line, which brings the tab bar to the top; for example 1400
						// + 2 scrolls to 1402. The 100 ms delay lets the layout requested above
						// happen first.
						int height = ((LinearLayout)mainImageFrame.getParent()).getMeasuredHeight();
						int placeHolderLineHeight = placeHolderLine.getMeasuredHeight();
						scrollView.smoothScrollTo(0, height + placeHolderLineHeight);
					}
				}, 100);
			}
		});

		// Logs the first tab as clicked once per fragment and clears the stored talk analytics
		// info.
		if (GAManager.getInstance() != null && isTabMenuLogged.compareAndSet(false, true)) {
			Preferences.setGaDealTalkInfo("");
			GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealtabmenu"), "click",
					((RadioButton) tabRadioGroup.getChildAt(0)).getText().toString(), 0,
					new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
		}
	}

	/**
	 * Hides the bubble that showTalkBubble positions over the talk tab.
	 */
	private void hideTalkLayer() {
		talkLayerReview.setVisibility(View.GONE);
	}

	/**
	 * Configures the tab content for button id resId: sizes it to the screen height left over,
	 * attaches a touch listener that shares scrolling with the outer scroll view, and installs a
	 * WebViewClient that decides where links open. Only the review tab loads its page here.
	 */
	private void setupTabContent(final int resId, final LinearLayout content) {
		int screenHeight = 0;
		int displayHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		Rect contentRect = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(contentRect);
		int contenrTopY = contentRect.top;
		int naviBarHeight = ((DealActivity)mActivity).getNaviBarHeight();

		if (displayHeight > 0)
		{
			// Space left below the status area, navigation bar and tab bar, e.g. 1920 − 120 − 150
			// − 72 = 1578; if the display height is not positive, screenHeight stays 0.
			screenHeight = displayHeight - tabRadioGroup.getMeasuredHeight() - naviBarHeight - contenrTopY;
		}

		final ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
		final ViewGroup.LayoutParams webviewParams;

		// On devices older than Honeycomb the heights and touch listeners are left alone, and
		// onScrollCompat handles pinning the tabs instead.
		boolean isLegacySdk = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);

		switch (resId)
		{
		case R.id.btn_review:
			// If the review layout has no settings or web view, the whole review setup, including
			// its page load, is skipped.
			if(reviewWebView == null || reviewWebView.getSettings() == null || reviewWebView.getWebView() == null)
			{
				break;
			}

			reviewWebView.setFocusable(false);
			reviewWebView.getSettings().setSupportZoom(true);
			reviewWebView.getSettings().setBuiltInZoomControls(true);
			reviewWebView.getSettings().setUseWideViewPort(true);

			if (!isLegacySdk)
			{
				layoutParams.height = screenHeight;
				webviewParams = reviewWebView.getWebView().getLayoutParams();
				webviewParams.height = screenHeight;

				// While the tabs are pinned, the outer scroll view is told not to intercept
				// touches unless the web view reports it over-scrolled at its top, after which
				// that report is reset; returning false lets the web view handle the event as
				// usual.
				reviewWebView.getWebView().setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						try
						{
							if (isTabScrolled)
							{
								if (scrollView != null)
								{
									scrollView.requestDisallowInterceptTouchEvent(!reviewWebView.getOverScrolledTop());
									reviewWebView.setOverScrolledTop(false);
								}
							}
						}
						catch (Exception e)
						{
							TmonCrashlytics.logException(e);
						}

						return false;
					}
				});
			}

			// Ends with return true, so the review web view does not follow links itself: each URL
			// is routed to another screen or dropped.
			reviewWebView.addWebViewClient(new DefaultUrlLoadingWebViewClient(getActivity())
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					if (Log.DEBUG)
					{
						Log.w("TMON: DealFragment", "[shouldOverrideUrlLoading] URL: " + url);
					}

					if (TmonApp.isNetworkAvailable2())
					{
						Uri uri = Uri.parse(url);
						String scheme = uri.getScheme();
						String host = uri.getHost();
						String path = uri.getPath();

						// YouTube watch links open the in-app player when they carry a "v"
						// parameter, passing "_movie_title" as the title.
						if (host != null && path != null && host.endsWith("youtube.com") && path.startsWith("/watch"))
						{
							String videoId = uri.getQueryParameter("v");
							String videoTitle = uri.getQueryParameter("_movie_title");
							if (!TextUtils.isEmpty(videoId))
							{
								Intent i = new Intent(getActivity().getApplicationContext(), YoutubePlayerActivity.class);
								i.putExtra("videoId", videoId);
								i.putExtra("videoTitle", videoTitle);
								getActivity().startActivity(i);
							}
						}
						else if (host != null)
						{
							// http(s) links to the two hosts accepted by WebDealDetailValidator
							// are routed by path: /daily/detail to another deal with CLEAR_TOP,
							// EAN links, WhereWear deal links, and everything else to an in-app
							// web view. Other http, https or javascript links open in
							// EventBrowserActivity; other schemes are dropped.
							if(((scheme.equals("http") || scheme.equals("https"))
									&& (WebDealDetailValidator.isDomainOrSubdomain(host, "market.example") || WebDealDetailValidator.isDomainOrSubdomain(host, "market-legacy.example"))))
							{
								if (path.startsWith("/daily/detail"))
								{
									try
									{
										Mover mover = new Mover.Builder(getActivity()).setDailyDealUri(uri, "deal", String.valueOf(deal.id), "DMRP").build();

										mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										mover.move(1);
									}
									catch (Mover.MoverException e1)
									{
										e1.printStackTrace();
									}
								}
								else if (EanValidator.validate(url))
								{
									MyTmonActivity.eanAction(getActivity(), url);
								}
								else if (WhereWearValidator.validateWhereWearDealDetail(url))
								{
									try
									{
										new Mover.Builder(getActivity()).setLaunchType(LaunchType.WHERE_WEAR)
												.setLaunchId(url).build().move();
									}
									catch (Mover.MoverException e)
									{
										e.printStackTrace();
									}
								}
								else
								{
									// Generic pages: except on hosts starting with "benefit.", a
									// "title" query parameter switches the launch to
									// CONTROL_WEB_VIEW, and isModal, isNeedLogin and
									// isNeedNavigation (default true) become launch extras.
									LaunchType type = LaunchType.WEB_VIEW;

									Map<String, Object> params = new HashMap<>();
									params.put("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);

									String title = null;
									if (!host.startsWith("benefit."))
									{
										title = uri.getQueryParameter("title");
										type = (!TextUtils.isEmpty(title)) ? LaunchType.CONTROL_WEB_VIEW : type;
										boolean isModal = uri.getBooleanQueryParameter("isModal", false);
										boolean needLogin = uri.getBooleanQueryParameter("isNeedLogin", false);
										boolean isNeedNavigation = uri.getBooleanQueryParameter("isNeedNavigation", true);
										params.put("com.veltevik.EXTRA_IS_MODAL", isModal);
										params.put("com.veltevik.LOGIN_REQUIRED", needLogin);
										params.put("com.veltevik.EXTRA_IS_HISTORY", isNeedNavigation);
									}

									try
									{
										new Mover.Builder(getActivity()).setLaunchType(type)
												.setLaunchId(url).setLaunchTitle(title).setParams(params).build().move();
									}
									catch (Mover.MoverException e)
									{
										e.printStackTrace();
									}
								}
							}
							else if (scheme.equals("http") || scheme.equals("https") || scheme.equals("javascript"))
							{
								Intent intent = new Intent(getActivity().getApplicationContext(), EventBrowserActivity.class);
								intent.putExtra("com.veltevik.EVENT_URI", url);
								intent.putExtra("supportZoom", true);
								intent.putExtra("loadOverviewMode", true);
								intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
								startActivity(intent);
							}
						}
					}
					else
					{
						Tmon.openNetworkErrorPage(getActivity(), false);
					}

					return true;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
					// Any load error opens the network error page before the default handling
					// runs.
					Tmon.openNetworkErrorPage(getActivity(), false);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}

				@Override
				public void onPageFinished(WebView view, String url)
				{
					// Posts the deal on the event bus each time a review page finishes loading.
					trackDealEvent(deal);
				}
			});

			((DealActivity) mActivity).setJavaScriptInterface(reviewWebView);

			if(deal == null || deal.review_url == null)
			{
				break;
			}

			// Appends the summary page parameter with the right separator: a review_url without
			// "?" gets "?page=summary", one that already has a query gets "&page=summary".
			reviewWebView.loadUrl(deal.review_url + (deal.review_url.indexOf("?") == -1 ? "?" : "&") + "page=summary");

			break;
		// The warning tab follows the review routing, except that among the two market hosts only
		// /daily/detail and the FAQ page whose query contains "m=faq&code=16" are handled; other
		// paths on those hosts do nothing.
		case R.id.btn_warning:
			warningWebView.setFocusable(false);
			warningWebView.getWebView().setScrollContainer(false);

			if (!isLegacySdk)
			{
				layoutParams.height = screenHeight;

				webviewParams = warningWebView.getLayoutParams();
				webviewParams.height = screenHeight;
				warningWebView.getWebView().setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						if (isTabScrolled)
						{
							scrollView.requestDisallowInterceptTouchEvent(!warningWebView.getOverScrolledTop());
							warningWebView.setOverScrolledTop(false);
						}
						return false;
					}
				});
			}

			warningWebView.getWebView().setWebViewClient(new DefaultUrlLoadingWebViewClient(getActivity())
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					if (TmonApp.isNetworkAvailable2())
					{
						Uri uri = Uri.parse(url);
						String scheme = uri.getScheme();
						String host = uri.getHost();
						String path = uri.getPath();
						String query = uri.getQuery();

						if (host != null && path != null && host.endsWith("youtube.com") && path.startsWith("/watch"))
						{
							String videoId = uri.getQueryParameter("v");
							String videoTitle = uri.getQueryParameter("_movie_title");
							if (!TextUtils.isEmpty(videoId))
							{
								Intent i = new Intent(getActivity().getApplicationContext(), YoutubePlayerActivity.class);
								i.putExtra("videoId", videoId);
								i.putExtra("videoTitle", videoTitle);
								getActivity().startActivity(i);
							}
						}
						else if (host != null)
						{
							if(((scheme.equals("http") || scheme.equals("https"))
									&& (WebDealDetailValidator.isDomainOrSubdomain(host, "market.example") || WebDealDetailValidator.isDomainOrSubdomain(host, "market-legacy.example"))))
							{
								if (path.startsWith("/daily/detail"))
								{
									try
									{
										Mover mover = new Mover.Builder(getActivity()).setDailyDealUri(uri, "deal", String.valueOf(deal.id), "DMRP").build();

										mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										mover.move(1);
									}
									catch (Mover.MoverException e1)
									{
										e1.printStackTrace();
									}
								}
								else if (path.equals("/cs/") && query.contains("m=faq&code=16"))
								{
									try
									{
										new Mover.Builder(getActivity())
												.setLaunchTitle(getResources().getString(R.string.menu_faq))
												.setLaunchType(LaunchType.FAQ)
												.build().move();
									}
									catch (Mover.MoverException e)
									{
										e.printStackTrace();
									}
								}
							}
							else if (scheme.equals("http") || scheme.equals("https") || scheme.equals("javascript"))
							{
								Intent intent = new Intent(getActivity().getApplicationContext(), EventBrowserActivity.class);
								intent.putExtra("com.veltevik.EVENT_URI", url);
								intent.putExtra("supportZoom", true);
								intent.putExtra("loadOverviewMode", true);
								intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
								startActivity(intent);
							}
						}
					}
					else
					{
						Tmon.openNetworkErrorPage(getActivity(), false);
					}

					return true;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
				{
					Tmon.openNetworkErrorPage(getActivity(), false);
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});

			break;
		// The talk tab keeps the default link handling while online and shows the network error
		// page offline; a form resubmission is always resent without asking the user.
		case R.id.btn_talk:
			talkWebView.setFocusable(false);
			talkWebView.getWebView().setScrollContainer(false);

			if (!isLegacySdk)
			{
				layoutParams.height = screenHeight;

				webviewParams = talkWebView.getLayoutParams();
				webviewParams.height = screenHeight;
				talkWebView.getWebView().setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						if (isTabScrolled)
						{
							scrollView.requestDisallowInterceptTouchEvent(!talkWebView.getOverScrolledTop());
							talkWebView.setOverScrolledTop(false);
						}
						return false;
					}
				});
			}

			talkWebView.getWebView().setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					if (TmonApp.isNetworkAvailable2())
					{
						return super.shouldOverrideUrlLoading(view, url);
					}
					else
					{
						Tmon.openNetworkErrorPage(getActivity());
						return true;
					}
				}

				@Override
				public void onFormResubmission(WebView view, Message dontResend, Message resend)
				{
					resend.sendToTarget();
				}
			});

			break;
		// Every link click in the refund tab is consumed without loading, so only the page loaded
		// on first selection is ever shown there.
		case R.id.btn_refund:
			refundWebView.setFocusable(false);
			refundWebView.getWebView().setScrollContainer(false);

			if (!isLegacySdk)
			{
				layoutParams.height = screenHeight;

				webviewParams = refundWebView.getLayoutParams();
				webviewParams.height = screenHeight;
				refundWebView.getWebView().setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						if (isTabScrolled)
						{
							scrollView.requestDisallowInterceptTouchEvent(!refundWebView.getOverScrolledTop());
							refundWebView.setOverScrolledTop(false);
						}
						return false;
					}
				});
			}

			refundWebView.getWebView().setWebViewClient(new WebViewClient()
			{
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					return true;
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Called from refreshView for hidden deals. For logged-in users the server says whether the
	 * deal's event is usable; "assess" and "month" deals are then decided by their own gift flags
	 * either way, while other deals get the buy image if usable or a non-cancelable sold-out
	 * dialog that closes the activity. Errors are ignored.
	 */
	public void isEventUse()
	{
		if (Preferences.isLogined() == false)
			return;
		PostDealEventCheckApi api = new PostDealEventCheckApi(dealId);
		api.setOnResponseListener(new OnResponseListener()
		{
			@Override
			public void onResponse(Object response)
			{
				handleEventCheck((EventCheck) response);
			}

			private void handleEventCheck(EventCheck ec)
			{
				if (!((ec == null) || (ec.eventUsable == false)))
				{
					if ("assess".equals(deal.deal_kind))
					{
						showFirstGradeGiftDialog(deal.is_thefirst_grade_gift);
					}
					else if ("month".equals(deal.deal_kind))
					{
						showMonthGiftDialog(deal.is_gift_this_month);
					}
					else ((DealActivity) mActivity).setBtnBuyImage(deal);
				}
				else
				{
					if ("assess".equals(deal.deal_kind))
					{
						showFirstGradeGiftDialog(deal.is_thefirst_grade_gift);
					}
					else if ("month".equals(deal.deal_kind))
					{
						showMonthGiftDialog(deal.is_gift_this_month);
					}
					else
					{
						AlertDialog alert = new AlertDialog.Builder(mActivity).setTitle(R.string.alert_alarm).setMessage(R.string.alert_sell_end)
								.setNeutralButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										DealFragment.this.getActivity().finish();
									}
								}).setCancelable(false).create();
						alert.show();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error)
			{

			}
		});
		api.send(this);
	}

	/**
	 * A true flag enables the buy image; false shows a non-cancelable message whose button closes
	 * the activity.
	 */
	private void showFirstGradeGiftDialog(boolean is_thefirst_grade_gift)
	{
		if (is_thefirst_grade_gift)
		{
			((DealActivity) mActivity).setBtnBuyImage(deal);
		}
		else
		{
			new AlertDialog.Builder(mActivity).setMessage("THE FIRST 등급으로 첫 승급하신 고객님만 이용 가능하며, ID당 1개만 구매 가능합니다.")
					.setPositiveButton("확인", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							getActivity().finish();
						}
					}).setCancelable(false).show();
		}
	}

	/**
	 * Same pattern for monthly gift deals, keyed on is_gift_this_month.
	 */
	private void showMonthGiftDialog(boolean is_gift_this_month)
	{
		if (is_gift_this_month)
		{
			((DealActivity) mActivity).setBtnBuyImage(deal);
		}
		else
		{
			new AlertDialog.Builder(mActivity).setMessage("THE FIRST 등급의 고객님만 이용 가능하며, 매 달 ID당 1개만 구매 가능합니다.")
					.setPositiveButton("확인", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							getActivity().finish();
						}
					}).setCancelable(false).show();
		}
	}

	/**
	 * Updates the remaining buy-time countdown in the Deal buy area.
	 */
	private void updateCountdown()
	{
		// Run every second by RefreshCountdownTask. An expired deal gets the expired or
		// donation-end buy image, a disabled button and the expired text; otherwise buying is
		// enabled unless sold out, and the remaining seconds are formatted.
		long leftTimerTime = deal.getRemainBuyableSeconds();

		if (deal.isExpired())
		{
			if (BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
			{
				((DealActivity)mActivity).setBtnBuyBackgroundResource(R.drawable.btn_donation_end);
			}
			else
			{
				((DealActivity)mActivity).setBtnBuyBackgroundResource(R.drawable.btn_expired);
			}
			((DealActivity)mActivity).setBtnBuyEnabled(false);

			leftTime.setText(getResources().getString(R.string.expired));
			leftTime.setVisibility(View.VISIBLE);
		}
		else
		{
			((DealActivity)mActivity).setBtnBuyEnabled(!deal.isSoldOut());

			// Splits the seconds; e.g. 93784 gives 4 seconds, 1563 / 60 % 60 = 3 minutes and 93784
			// / 3600 = 26 hours.
			long leftSecond = leftTimerTime % 60;
			long leftMinutes = leftTimerTime / 60 % 60;
			long leftHour = leftTimerTime / 60 / 60;

			if (leftTime != null)
			{
				// From 24 hours on, days are prefixed: 26 hours becomes 1 day plus "02 : 03 : 04";
				// below 24 hours only "HH : MM : SS" is shown.
				if (leftHour >= 24)
				{
					int leftDay = (int) leftHour / 24;
					leftHour = leftHour % 24;

					leftTime.setText(String.format("%d%s" + "  " + "%02d : %02d : %02d %s", leftDay, getResources().getString(R.string.day),
							leftHour, leftMinutes, leftSecond, getResources().getString(R.string.deal_lefttime_suffix)));
				}
				else
				{
					leftTime.setText(String.format("%02d : %02d : %02d %s", leftHour, leftMinutes, leftSecond,
							getResources().getString(R.string.deal_lefttime_suffix)));
				}

				leftTime.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Update the view according to the deal object
	 * 
	 * @param deal
	 */
	public void refreshView(Deal deal)
	{
		//Log CarshLytics
		if (deal == null)
		{
			// A null deal or a missing view ends the screen: breadcrumbs are logged, a toast is
			// shown, a visible guide view is dismissed and the activity finishes.
			String message = "deal is null";

			TmonCrashlytics.log(message + " start");
			TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG);
			TmonCrashlytics.log(message + " end");

			onBackPressed();
			mActivity.finish();

			return;
		}
		else
		{
			TmonCrashlytics.log(String.format("deal.id : %s", String.valueOf(deal.id)));
		}

		if (getView() == null)
		{
			String message = "getView is null";

			TmonCrashlytics.log(message + " start");
			TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG);
			TmonCrashlytics.log(message + " end");

			onBackPressed();
			mActivity.finish();

			return;
		}

		// The tabs are rebuilt on every call, then DealActivity refreshes its option menu for this
		// deal.
		setupTabs(deal);
		((DealActivity)mActivity).refreshOptionMenu(deal);

		Integer tagResId = null;

		// The time area has three modes: "bundle_delivery" deals hide the countdown row behind the
		// bundle-delivery banner and hide the alarm hint; deals not showing time hide the area;
		// the rest show "always" or start the one-second countdown at once.
		if ("bundle_delivery".equals(deal.first_tag))
		{
			timeArea.setVisibility(View.VISIBLE);
			timeArea.findViewById(R.id.time_area_child).setVisibility(View.INVISIBLE);
			TextView deliveryText = (TextView) timeArea.findViewById(R.id.mart_deal_show_banner);
			if (!TextUtils.isEmpty(TmonApp.getApp().getBundleDeliveryText()))
			{
				deliveryText.setText(TmonApp.getApp().getBundleDeliveryText());
			}
			deliveryText.setVisibility(View.VISIBLE);
			layerAlarm.setVisibility( View.GONE);
		}
		else if(!deal.isViewTime())
		{
			timeArea.setVisibility(View.GONE);
		}
		else
		{
			if (deal.isAlwaysSale())
			{
				leftTime.setText(getResources().getString(R.string.always));
				leftTime.setVisibility(View.VISIBLE);
			}
			else
			{
				timeArea.findViewById(R.id.mart_deal_show_banner).setVisibility(View.GONE);
				periodicHandler.schedule(new RefreshCountdownTask(this), 0, 1000);
			}
		}

		// Hidden deals disable buying. Logged-out users must log in (request code 1193; a failed
		// login closes the activity), logged-in users go through isEventUse.
		if ("Y".equals(deal.is_hide_deal))
		{
			((DealActivity)mActivity).setBtnBuyEnabled(false);
			if (BUY_BUTTON_TYPE_DONATION.equals(deal.buy_button_type))
			{
				((DealActivity)mActivity).setBtnBuyBackgroundResource(R.drawable.btn_donation_end);
			}
			else
			{
				((DealActivity)mActivity).setBtnBuyBackgroundResource(R.drawable.btn_expired);
			}

			if (!Preferences.isLogined())
			{
				Intent intent = new Intent(mActivity, LoginActivity.class);

				startActivityForResult(intent, 1193);
			}
			else
			{
				isEventUse();
			}
		}

		// The unit-sales count and label are shown together, and the unit-sales task then runs
		// every 60 seconds after a first 60-second delay.
		if (buyCount != null && deal.isViewFlagUnitSales())
		{
			buyCount.setText(deal.getBuyCountString());
			buyCount.setVisibility(View.VISIBLE);
			buyCountLabel.setVisibility(View.VISIBLE);
			unitSalesHandler.schedule(new CouponUnitSalesTask(this), 60000, 60000);
		}
		else
		{
			buyCount.setVisibility(View.GONE);
			buyCountLabel.setVisibility(View.GONE);
		}

		// Tag texts are local copies, so hiding "todayout" leaves the deal unchanged; only the
		// wide "free_delivery_9800" tag is written back into deal.first_tag, which getFirstTagId
		// reads next.
		String firstTagText = deal.first_tag;
		String secondTagText = deal.second_tag;

		if ("N".equals(deal.tag_view_info.view_todayout))
		{
			if ("todayout".equals(firstTagText))
			{
				firstTagText = null;
			}

			if ("todayout".equals(secondTagText))
			{
				secondTagText = null;
			}
		}

		if ("free_delivery_9800".equals(deal.wide_tag))
		{
			firstTagText = deal.wide_tag;
			deal.first_tag = firstTagText;
			secondTagText = null;
		}

		int firstTagResId = deal.getFirstTagId();
		int secondTagResId = deal.getSecondTagId();

		// A tag counts only when its resource id is not -1. With an invalid first id and a valid
		// second one, the second text moves to the first slot; with first id -1 and a valid second
		// id, firstTag shows the second tag and secondTag stays hidden.
		if (firstTagResId == -1)
		{
			/*
			 * Promote the second tag (if any) to the first tag
			 */
			if (secondTagResId != -1)
			{
				firstTagText = secondTagText;
				secondTagText = null;
			}
			else
			{
				secondTagText = null;
				firstTagText = null;
			}
		}
		else if (secondTagResId == -1)
		{
			secondTagText = null;
		}

		if (firstTagText != null)
		{
			// When the second tag was promoted, its resource id is used for the first view.
			tagResId = (deal.getFirstTagId() != -1) ? deal.getFirstTagId() : deal.getSecondTagId();
			firstTag.setText(tagResId.intValue());
			firstTag.setTextColor(getResources().getColor(TagColorType.getTagColorType(firstTagText).getColor()));
			firstTag.setVisibility(View.VISIBLE);
		}

		if (secondTagText != null)
		{
			secondTag.setText(deal.getSecondTagId());
			secondTag.setTextColor(getResources().getColor(TagColorType.getTagColorType(deal.second_tag).getColor()));
			secondTag.setVisibility(View.VISIBLE);
		}
		// The tag row is hidden only when there is neither a tag nor a unit-sales count.
		if (!deal.isViewFlagUnitSales() && (firstTagText == null) && (secondTagText == null))
		{
			tagArea.setVisibility(View.GONE);
			tagAreaLine.setVisibility(View.GONE);
		}

		String detailAreaText = deal.getDetailAreaDisplay();

		// An empty display text hides the area. Otherwise text containing the resource delimiter
		// is split around its first occurrence into the first and third views with the middle view
		// shown, so "A<delimiter>B" gives "A" and "B"; without it the whole text goes into the
		// first view.
		if ("".equals(detailAreaText))
		{
			detailArea.setVisibility(View.GONE);
		}
		else
		{
			String areaDelimeter = getResources().getString(R.string.deal_detail_area_delimiter);
			int delimiterPosition = detailAreaText.indexOf(areaDelimeter);

			/**
			 * 부산/경남(읍면동)=>개별칸.
			 * 부산~경남(읍면동)=>개별칸
			 */
			if (delimiterPosition != -1)
			{
				detailArea1.setText(detailAreaText.substring(0, delimiterPosition).trim());
				detailArea3.setText(detailAreaText.substring(delimiterPosition + areaDelimeter.length()).trim());

				detailArea1.setVisibility(View.VISIBLE);
				detailArea2.setVisibility(View.VISIBLE);
				detailArea3.setVisibility(View.VISIBLE);

			}
			else
			{
				detailArea1.setText(detailAreaText);

				detailArea1.setVisibility(View.VISIBLE);
				detailArea2.setVisibility(View.GONE);
				detailArea3.setVisibility(View.GONE);
			}
		}

		dealTitle.setText(deal.name);

		dealTitle.setVisibility(View.VISIBLE);

		// Each image URL becomes a thumbnail page and the page control gets one dot per image.
		if (deal.main_images != null)
		{
			ArrayList<ThumbNail> thumbnails = new ArrayList<ThumbNail>();

			for (String image : deal.main_images)
			{
				thumbnails.add(new ThumbNail(image));
			}

			SlideGalleryPagerAdapter<ThumbNail> slideAdapter = new SlideGalleryPagerAdapter<ThumbNail>(thumbnails, R.layout.slide_gallery_item_337);
			mainImagePager.setAdapter(slideAdapter);
			pageControl.setMax(deal.main_images.size());
			mainImagePager.setPageControl(pageControl);
		}
		else
		{
			// Without main images the pager shows the deal itself as a single page.
			ArrayList<Deal> deals = new ArrayList<Deal>();
			deals.add(deal);
			SlideGalleryPagerAdapter<Deal> slideAdapter = new SlideGalleryPagerAdapter<Deal>(deals, R.layout.slide_gallery_item_337);
			pageControl.setMax(1);
			mainImagePager.setAdapter(slideAdapter);
		}

		//The play button and on-click Listener setting
		if ("Y".equals(deal.flag_main_video) && !TextUtils.isEmpty(deal.main_video_id))
		{
			ImageButton playButton = (ImageButton) dealInfoView.findViewById(R.id.playBtn);
			playButton.setVisibility(View.VISIBLE);

			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					/**mobile 연결일때 Alertdialog**/
					ConnectivityManager connectivityManager     = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo         mobileNetworkInfo       = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					// On a connected mobile network the player opens only after the user confirms;
					// otherwise it opens at once.
					if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
						new AlertDialog.Builder(mActivity)
								.setTitle(R.string.alert_alarm)
								.setMessage(R.string.alert_access_mobile)
								.setNegativeButton("취소", null)
								.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										showYoutubePlayer(deal.main_video_id, deal.title);
									}
								})
								.setCancelable(false).create().show();
					}
					else
					{
						showYoutubePlayer(deal.main_video_id, deal.title);
					}
					/**mobile 연결일때 Alertdialog**/
				}
			});
		}

		// Check freedom
		if (deal.isFreedom())
		{
			// First of three exclusive price layouts: freedom deals show only their description;
			// option deals and all others are handled by the branches below.
			freedomDesc.setVisibility(View.VISIBLE);
			freedomDesc.setText(deal.desc);
		}
		// Check option deal
		else if (deal.hasOptionInfo())
		{
			// Option deals show the option title and price; the unit price is added only for mart
			// deals that have one.
			optionInfoArea.setVisibility(View.VISIBLE);
			optionInfoPrice.setText(deal.getPriceDisplay(deal.option_info.option_price, "원"));
			optionInfoTitle.setText(deal.option_info.option_title);

			String unitPrice = deal.getUnitPriceText();
			if (deal.isMart() && !TextUtils.isEmpty(unitPrice))
			{

				optionUnitPrice.setText(unitPrice);
				optionUnitPrice.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			priceArea.setVisibility(View.VISIBLE);
			price.setText(deal.getPriceDisplay());

			// When dc_type equals the literal compared here, dc_desc is shown with its last
			// character at 60% size, so "35%" shrinks only "%"; otherwise getSpecialPrice fills
			// customDcRate. Either way the inner price block is placed to the right of the view
			// used.
			if("할인률".equals(deal.dc_type))
			{
				dcRate.setText(deal.dc_desc);
				((Spannable)dcRate.getText()).setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length()-1, deal.dc_desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				dcRate.setVisibility(View.VISIBLE);

				if(innerPriceArea != null)
				{
					RelativeLayout.LayoutParams innerPriceAreaParams = (RelativeLayout.LayoutParams)innerPriceArea.getLayoutParams();
					innerPriceAreaParams.addRule(RelativeLayout.RIGHT_OF, dcRate.getId());
				}
			}
			else
			{
				customDcRate.setText(deal.getSpecialPrice());
				customDcRate.setVisibility(View.VISIBLE);

				if(innerPriceArea != null)
				{
					RelativeLayout.LayoutParams innerPriceAreaParams = (RelativeLayout.LayoutParams)innerPriceArea.getLayoutParams();
					innerPriceAreaParams.addRule(RelativeLayout.RIGHT_OF, customDcRate.getId());
				}
			}

			// The original price is only shown when original_price_view is "Y".
			if ("Y".equals(deal.original_price_view))
			{
				originalPrice.setText(deal.getOriginalPrice());
			}
			else
			{
				originalPrice.setVisibility(View.GONE);
			}

			String unitPrice = deal.getUnitPriceText();
			// Mart unit prices go below the original price when it is visible, otherwise to the
			// left of the price.
			if (deal.isMart())
			{
				if(!TextUtils.isEmpty(unitPrice))
				{
					if (originalPrice.getVisibility() == View.VISIBLE)
					{
						unitPriceBottom.setText(unitPrice);
						unitPriceBottom.setVisibility(View.VISIBLE);
					}
					else
					{
						unitPriceLeft.setText(unitPrice);
						unitPriceLeft.setVisibility(View.VISIBLE);
					}
				}
			}

			if (!TextUtils.isEmpty(deal.desc))
			{
				description.setText(deal.desc);
				description.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(deal.dc_promotion_msg))
			{
				dcPromotionPopup.setText(deal.dc_promotion_msg);
				dcPromotionPopup.setVisibility(View.VISIBLE);
			}
		}

		((DealActivity)mActivity).setOptionAreaVisibility(View.VISIBLE);

		// Purchase Benefit
		final PurchaseBenefit purchaseBenefit = deal.getPurchaseBenefit();
		// The benefit detail opens a CONTROL_WEB_VIEW whose login, navigation and modal extras
		// come from the benefit object.
		if (purchaseBenefit != null && purchaseBenefit.getIsAvailable())
		{
			cardAreaLine.setVisibility(View.VISIBLE);
			purchaseBenefitArea.setVisibility(View.VISIBLE);
			purchaseBenefitInfo.setText(purchaseBenefit.getDescription());
			purchaseBenefitDetailButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("com.veltevik.LOGIN_REQUIRED", purchaseBenefit.getIsNeedLogin());
					params.put("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", purchaseBenefit.getIsNeedNavigation());
					params.put("com.veltevik.EXTRA_IS_MODAL", purchaseBenefit.getIsModal());

					try
					{
						new Mover.Builder(getActivity()).setLaunchType(LaunchType.CONTROL_WEB_VIEW)
								.setLaunchId(purchaseBenefit.getUrl())
								.setLaunchTitle(purchaseBenefit.getTitle())
								.setParams(params).build().move();
					}
					catch (Mover.MoverException e)
					{
						e.printStackTrace();
					}
				}
			});
		}

		// Card Benefit
		if (deal.hasCardBenefits())
		{
			cardAreaLine.setVisibility(View.VISIBLE);
			cardArea.setVisibility(View.VISIBLE);

			cardBenefitTitle.setVisibility(View.VISIBLE);

			// Each card benefit line ends with a tappable icon built by setCardBenefitText that
			// opens its own URL.
			if (deal.card_discount_info != null)
			{
				cardDiscountInfo.setVisibility(View.VISIBLE);

				final String mainText = deal.card_discount_info.getMainText();
				final String title = getResources().getString(R.string.deal_card_discount_title);
				final String url = deal.card_discount_info.card_discount_url;
				setCardBenefitText(cardDiscountInfo, mainText, title, url);
			}

			if (deal.card_monthlyfree_info != null)
			{
				cardMonthlyFreeInfo.setVisibility(View.VISIBLE);

				final String mainText = deal.card_monthlyfree_info.max_monthlyfree_text;
				final String title = getResources().getString(R.string.deal_card_monthlyfree_title);
				final String url = deal.card_monthlyfree_info.card_monthlyfree_url;
				setCardBenefitText(cardMonthlyFreeInfo, mainText, title, url);
			}
		}

		// Convenience-store pickup deals show the delivery tip and fill the popup text from HTML
		// string resources.
		if(deal.isCvsPickupUse())
		{

			deliveryTipTitle.setText(Html.fromHtml(getString(R.string.deal_delivery_tip_title)));
			deliveryInfoNotiPopupDetail.setText(Html.fromHtml(getString(R.string.deal_delivery_info_noti_popup_detail)));
			deliveryTipArea.setVisibility(View.VISIBLE);
		}

		// Coupon Benefit
		if (deal.hasCouponBenefits())
		{
			couponArea.setVisibility(View.VISIBLE);
			couponBenefitTitle.setVisibility(View.VISIBLE);

			// The download button appears only when there is a coupon URL, which opens in
			// EventBrowserActivity.
			if (deal.coupon_download_url != null)
			{
				couponDownloadButton.setVisibility(View.VISIBLE);
				couponDownloadButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(mActivity.getApplicationContext(), EventBrowserActivity.class);
						i.putExtra("com.veltevik.EVENT_URI", deal.coupon_download_url);
						startActivity(i);

						//ga tracking
						if (GAManager.getInstance() != null)
						{
							GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Click", "CouponGet", 0,
									new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
						}
					}
				});
			}
		}

		// Reservation
		if (deal.hasReservationUrl())
		{
			// The vendor reservation URL opens in EventBrowserActivity with zoom and overview
			// mode.
			reservationArea.setVisibility(View.VISIBLE);
			reservationTitle.setVisibility(View.VISIBLE);
			reservationButton.setVisibility(View.VISIBLE);
			reservationButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(mActivity.getApplicationContext(), EventBrowserActivity.class);
					i.putExtra("com.veltevik.EVENT_URI", deal.vendor_reservation_url);
					i.putExtra("supportZoom", true);
					i.putExtra("loadOverviewMode", true);
					i.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true);
					startActivity(i);
				}
			});
		}

		final SohoInfo sohoInfo = deal.getSohoInfo();

		// Only a valid SohoInfo shows the shop shortcut; background type "female" picks the
		// women's images and colour, any other value the men's.
		if (sohoInfo != null && sohoInfo.isValidInfo())
		{
			sohoShopShortcutArea.setVisibility(View.VISIBLE);

			// gender type 따라 다른 이미지를 사용한다.
			if("female".equals(sohoInfo.getBgType()))
			{
				sohoShopShortcutArea.setBackgroundResource(R.drawable.detail_soho_bg_shortcut_women_v40);
				sohoShopShortcutIcon.setImageResource(R.drawable.detail_soho_ic_shortcut_women_v40);
				sohoShopShortcutText.setTextColor(ContextCompat.getColor(mActivity, R.color.sohoshop_shortcut_text_female));
			}
			else
			{
				sohoShopShortcutArea.setBackgroundResource(R.drawable.detail_soho_bg_shortcut_men_v40);
				sohoShopShortcutIcon.setImageResource(R.drawable.detail_soho_ic_shortcut_men_v40);
				sohoShopShortcutText.setTextColor(ContextCompat.getColor(mActivity, R.color.sohoshop_shortcut_text_male));
			}

			sohoShopShortcutText.setText(String.format("%s %s", sohoInfo.getName(), getString(R.string.sohoshop_shortcut_text_suffix)));

			sohoShopShortcutArea.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(mActivity.getApplicationContext(), SohoDealListActivity.class);

					// Each category on the chain for the shop's category serial is passed by
					// depth: 0 as CATEGORY, 1 as SUB_CATEGORY, 2 as PARENT_CATEGORY; deeper levels
					// are not passed.
					for (Category category : CategorySet.get().getCategoryFullCategoryBySerial(sohoInfo.getCatSrl())) {
						if (category.getDepth() == 0) {
							i.putExtra("com.veltevik.CATEGORY", category.alias);
						} else if (category.getDepth() == 1) {
							i.putExtra("com.veltevik.SUB_CATEGORY", category.alias);
						} else if (category.getDepth() == 2) {
							i.putExtra("com.veltevik.PARENT_CATEGORY", category.alias);
						}
					}

					i.putExtra("com.veltevik.PARTNER_SRL", sohoInfo.getPartnerSrl());
					i.putExtra("com.veltevik.PARTNER_NAME", sohoInfo.getName());

					GAManager.setEventTrackingDealDetailClickSohoDirect(sohoInfo, sohoShopShortcutText);

					// If the PARTNER_SRL extra matches this shop, finishing is enough; otherwise
					// the activity finishes and a new shop list opens with a slide transition.
					if (sohoInfo.getPartnerSrl() == mActivity.getIntent().getIntExtra("com.veltevik.PARTNER_SRL", 0)) {
						mActivity.finish();
					} else {
						mActivity.finish();
						startActivity(i);
						mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				}
			});
		}



		// The sticker needs a non-empty detail image. Below the shop shortcut it gets a 10 dp top
		// margin; both image heights are width × 138 / 720, so 1080 px gives 207 px. It is
		// clickable only with a detail_url.
		if(deal.sticker_info != null && TmonStringUtils.isNotEmpty(deal.sticker_info.detail_img))
		{
			stickerArea.setVisibility(View.VISIBLE);

			if(sohoShopShortcutArea.getVisibility() == View.VISIBLE)
			{
				RelativeLayout.LayoutParams stickerAreaParams = (RelativeLayout.LayoutParams)stickerArea.getLayoutParams();
				stickerAreaParams.topMargin = DIPManager.dp2px(10);
				stickerArea.setLayoutParams(stickerAreaParams);
			}

			stickerImage.getLayoutParams().height = displayMetrics.widthPixels * 138 / 720;
			stickerImage.setUrl(deal.sticker_info.detail_img);

			if(TmonStringUtils.isNotEmpty(deal.sticker_info.detail_url))
			{

				stickerImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mActivity.getApplicationContext(), EventBrowserActivity.class);
						i.putExtra("com.veltevik.EVENT_URI", deal.sticker_info.detail_url);
						startActivity(i);

						if (GAManager.getInstance() != null) {

							GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Click", "DealDetailBanner", 0,
									new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
						}
					}
				});
			}

			stickerRoundImage.getLayoutParams().height = displayMetrics.widthPixels * 138 / 720;

		}

		// The alarm hint slides in only for deals with keyword_info, while the preference allows
		// it and the countdown row is visible, which rules out the bundle-delivery layout where
		// that row is INVISIBLE.
		if ((deal.keyword_info != null) && (Preferences.isAvailShowAlarmBtnNoti()))
		{
			// 알림 버튼 안내 레이어를 보여준다.
			if (deal.isViewTime() && timeArea.findViewById(R.id.time_area_child).getVisibility() == View.VISIBLE) 
			{
				animateLayerIn(layerAlarm);
			}
		}

		// The talk bubble needs a talk-review deal, a non-blank bubble message and
		// Preferences.isAvailTheFirst allowing it.
		if (TmonStringUtils.isNotBlank(deal.getTalkReview()) && deal.getTalkReview().equals("Y")) {
			if (TmonStringUtils.isNotBlank(deal.getTalkReviewBubbleMsg()) && Preferences.isAvailTheFirst("talkmessage_show_count")) {
				showTalkBubble();
			}
		}

		// Reported to the base class; onResume uses isRefreshed() when deciding whether to refresh
		// again.
		onRefreshed();

		/*
		 * 공유.
		 */
		shareKakaoTalkButton.setOnClickListener(shareClickListener);
		shareKakaoStoryButton.setOnClickListener(shareClickListener);
		shareFacebookButton.setOnClickListener(shareClickListener);
		shareNaverLineButton.setOnClickListener(shareClickListener);
		shareClipboardButton.setOnClickListener(shareClickListener);
		shareSmsButton.setOnClickListener(shareClickListener);
		shareOtherButton.setOnClickListener(shareClickListener);

		// Stored last; handleDealDetail has already set the field, and the activity-result paths
		// pass the field's own value back into refreshView.
		this.deal = deal;
	}

	/**
	 * set text with hyper link
	 * @param textView
	 * @param mainText
	 * @param title
	 * @param url
     */
	private void setCardBenefitText(TextView textView, String mainText, final String title, final String url)
	{
		// Builds mainText plus three spaces and turns the last space into a card-benefit icon at
		// 87% of its intrinsic size (46 px becomes 40 px). The same one-character range gets a
		// ClickableSpan that opens the popup web view and logs analytics; LinkMovementMethod is
		// what lets that span receive clicks.
		SpannableStringBuilder sb = new SpannableStringBuilder(mainText);
		sb.append("   ");
		Drawable d = ContextCompat.getDrawable(getActivity(), R.drawable.detail_btn_card_benefits);
		d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.87), (int) (d.getIntrinsicHeight() * 0.87));
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
		sb.setSpan(span, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int start = sb.getSpanStart(span);
		int end = sb.getSpanEnd(span);
		sb.setSpan(new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{
				openPopupWebView(title, url);

				//ga tracking
				if (GAManager.getInstance() != null)
				{
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("dealDetail"), "Click", "CardBenefitMore", 0,
							new String[]{TmonStringUtils.defaultIfBlank(categoryId, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(deal.id), "0")});
				}
			}
		}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(sb);
	}

	/**
	 * 레이어 슬라이드 인
	 */
	private void animateLayerIn(final RelativeLayout layer) {
		// Posted so timeArea has been laid out. The layer moves to 3 dp below the time area, e.g.
		// 900 + 120 + 9 = 1029 if dp2px(3) is 9, and becomes visible when the animation ends.
		timeArea.post(new Runnable()
		{
			@Override
			public void run()
			{
				int slideY = timeArea.getTop() + timeArea.getMeasuredHeight() + DIPManager.dp2px(3);
				layer.animate().translationY(slideY).setListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{

					}

					@Override
					public void onAnimationEnd(Animator animation)
					{
						layer.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationCancel(Animator animation)
					{

					}

					@Override
					public void onAnimationRepeat(Animator animation)
					{

					}
				}).start();
			}
		});
	}

	private void showTalkBubble() {
		// Positions the bubble on the next layout pass, once the talk button has a position: a
		// third of the button width left of it, shifted further left if it would pass the screen
		// edge. Width 1080, bubble 400, button left 800 and width 180 give 740, overflow 60, so
		// the left becomes 740 − 62 = 678.
		talkRadioButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)talkLayerReview.getLayoutParams();
				int screenWidth = displayMetrics.widthPixels;
				int popupWidth = params.width;
				int popupLeft = talkRadioButton.getLeft() - (talkRadioButton.getWidth()/3);


				int checkGap = popupLeft + popupWidth - screenWidth;
				if (Log.DEBUG) {
					Log.i("TMON: DealFragment", "[setTalkMessageLayer] checkGap: " + checkGap);
				}

				if (checkGap > 0) {
					int gap = 2;
					popupLeft = popupLeft - (checkGap + gap);
				}

				params.topMargin = (int) placeHolderLine.getY() - tabRadioGroup.getHeight() - DIPManager.dp2px(3);
				params.leftMargin = popupLeft;

				talkLayerReview.setLayoutParams(params);
				talkLayerReview.setVisibility(View.VISIBLE);

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					dealInfoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					dealInfoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		// Facebook login/share callbacks; failures are logged and ignored.
		try {
			callbackManager.onActivityResult(requestCode, resultCode, intent);
		} catch (Exception e) {
			TmonCrashlytics.logException(e);
		}

		// Looked up once here for the buy flows below, some of which finish in asynchronous
		// callbacks.
		DealOptionView dealOptionView = ((DealActivity)mActivity).getDealOptionMenu();

		TmonCrashlytics.log(String.format("request code : %s", String.valueOf(requestCode)));
		TmonCrashlytics.log(String.format("Deal Information : %s", deal));

		if(Log.DEBUG)
		{
			Log.line(2, "TMON: DealFragment");
			Log.v("TMON: DealFragment", "REQUEST CODE[ " + requestCode + " ], RESULT CODE[ " + resultCode + " ]");
			Log.line(2, "TMON: DealFragment");
		}

		// Request codes lead back to the flow that started them: 111 is the alarm login, 112 the
		// wish login, 113, 1191 and the adult-certificate codes the buy and review checks, 1193
		// the hidden-deal login, and 114 and 215 the web view reloads.
		switch (requestCode)
		{
		case 2:
			// A completed payment starts the unit-sales task immediately and then every 60
			// seconds.
			if (resultCode == PaymentActivity.RESULT_OK)
				unitSalesHandler.schedule(new CouponUnitSalesTask(this), 0, 60000);
			break;
		case 112:
			// Resetting BACK_CHECK to 0 stops the next onResume from refreshing through its "not
			// refreshed and BACK_CHECK != 0" rule, so the result handled here decides what
			// happens.
			Tmon.BACK_CHECK = 0;
			if ( resultCode == Activity.RESULT_OK )
			{
				((DealActivity)mActivity).btnWishPerformClick();
			}
			
			break;
		case 111:
			Tmon.BACK_CHECK = 0;
			if ( resultCode == Activity.RESULT_OK )
			{
				// Replays the alarm click now that the user is logged in.
				alarmButton.performClick();
			}

			break;
		case 113:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Activity.RESULT_OK)
			{
				// After the adult-certification login the certificate date is refreshed and buying
				// continues with buyNow, even when the request fails; a cancelled login only
				// redraws the deal.
				PostAdultCertDateApi api = new PostAdultCertDateApi();
				api.setOnResponseListener(new OnResponseListener() {
					@Override
					public void onResponse(Object response)
					{
						handleAdultCert((AdultCertDate) response);
					}

					private void handleAdultCert(AdultCertDate data)
					{
						if (data != null)
						{
							if (!data.isExpired())
								Preferences.setAdultCertificated(true);
						}

						TodayDealUtil.buyNow(deal, mActivity, dealOptionView, referrerInfo);
					}

					@Override
					public void onErrorResponse(VolleyError error)
					{
						TodayDealUtil.buyNow(deal, mActivity, dealOptionView, referrerInfo);
					}
				});
				api.send(this);
			}
			else
			{
				refreshView(deal);
			}
			break;
		// Certification from the buy path: success continues the purchase, anything else shows the
		// not-adult alert.
		case Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_BUY:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Tmon.ACTIVITY_RESULT_ADULT_CERTIFICATED)
			{
				TodayDealUtil.buyNow(deal, mActivity, dealOptionView, referrerInfo);
			}
			else
			{
				TodayDealUtil.alertByNotAdult(mActivity);
			}
			break;
		case Tmon.ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW:
			Tmon.BACK_CHECK = 0;
			// Certification login from the review path: only an OK result for a logged-in adult
			// re-checks the certificate; anything else closes the screen through
			// finishActivityByNotAdult.
			if(resultCode == Activity.RESULT_OK && Preferences.isLogined() && Preferences.isAdult() )
			{
				PostAdultCertDateApi api = new PostAdultCertDateApi();
				api.setOnResponseListener(new OnResponseListener() {
					@Override
					public void onResponse(Object response) {
						handleAdultCert((AdultCertDate) response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						TodayDealUtil.checkAdultForReview(deal, mActivity);
					}

					private void handleAdultCert(AdultCertDate data) {
						if (data != null) {
							if (!data.isExpired()) {
								Preferences.setAdultCertificated(true);
							}
						}

						TodayDealUtil.checkAdultForReview(deal, mActivity);
					}
				});
				api.send(this);
			}
			else
			{
				TodayDealUtil.finishActivityByNotAdult(mActivity, false);
			}
			break;
		// A login for an adult deal purchase continues buying only for a logged-in adult.
		case 1191:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Activity.RESULT_OK && Preferences.isLogined() && Preferences.isAdult() )
			{
				TodayDealUtil.buyNow(deal, mActivity, dealOptionView, referrerInfo);
			}
			else
			{
				TodayDealUtil.alertByNotAdult(mActivity);
			}
			break;
		// Successful review certification redraws the deal; otherwise the screen closes.
		case Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_REVIEW:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Tmon.ACTIVITY_RESULT_ADULT_CERTIFICATED)
			{
				refreshView(deal);
			}
			else
				TodayDealUtil.finishActivityByNotAdult(mActivity, true);
			break;

		// Returning from this screen only redraws the current deal.
		case 119:
			Tmon.BACK_CHECK = 0;
			refreshView(deal);
			break;
		// An OK result opens the freedom dialog for the deal; otherwise the deal is redrawn.
		case 123:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Activity.RESULT_OK)
			{
				((DealActivity)mActivity).showFreedomDialog(deal);
			}
			else
				refreshView(deal);
			break;
		case 120:
			if(Log.DEBUG) Log.e("TMON: DealFragment", "ACTIVITY_DEAL_DETAIL");
			refreshView(deal);
			break;
		// Reloads the current tab; with an access token the talk page is also posted again with
		// "token=<token>" as its body.
		case 114:
			if (currentWebView != null)
			{
				currentWebView.reload();

				if (Preferences.getAccessToken() != null)
				{
					String params = "token=" + Preferences.getAccessToken();
					talkWebView.postRawUrl(deal.getTalkReviewUrl(), params.getBytes());
				}
			}
			break;
		case 215:
			if ((resultCode == 7 || resultCode == 8) && currentWebView != null)
			{
				currentWebView.reload();
			}
			break;
		// Leaving the hidden-deal login without success closes the deal screen.
		case 1193:
			Tmon.BACK_CHECK = 0;
			if (resultCode != Activity.RESULT_OK)
				mActivity.finish();
			break;
		// isCheckEvent true: a failed eligibility check shows the server message and closes the
		// screen, a passing one starts buyNow.
		case Tmon.ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT:
			Tmon.BACK_CHECK = 0;
			if(resultCode == Activity.RESULT_OK)
			{
				// 신규가입자 이벤트 체크 과정을 한번 더 거치도록 refresh 처리
				checkNewMemberEvent(deal, true);
			}
			else
			{
				refreshView(deal);
			}
			break;

		default:
			break;
		}
		
		// Passes a tab or drawer change back to the caller and closes this screen; the tab change
		// uses a zoom-out transition.
		if(resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED || resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED)
		{
			mActivity.setResult(resultCode);
			mActivity.finish();
			
			if(resultCode == Tmon.ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED)
				mActivity.overridePendingTransition(R.anim.none, R.anim.zoom_out);
		}
		
		if(( resultCode == 7 || resultCode == 8 ) && currentWebView != null)
		{
			currentWebView.reload();
		}
	}

	/**
	 * Only "buy" and "reserve" deals show the wish button; other types hide it and use a different
	 * buy background.
	 */
	private void updateWishButton() {
		if ("buy".equals(deal.buy_button_type) || "reserve".equals(deal.buy_button_type)) {
			((DealActivity) mActivity).setBtnWishVisibility(View.VISIBLE);
		} else {
			((DealActivity) mActivity).setBtnWishVisibility(View.GONE);
			((DealActivity) mActivity).setBtnBuyBackgroundResource(R.drawable.cart_layer_bg_2_v3);
		}
	}

	/**
	 * Opens url in PopupWebViewActivity with title shown as its title.
	 */
	private void openPopupWebView(String title, String url)
	{
		final Intent intent = new Intent(mActivity.getApplicationContext(), PopupWebViewActivity.class);
		intent.putExtra("com.veltevik.EVENT_URI", url);
		intent.putExtra("com.veltevik.TITLE", title);
		startActivity(intent);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		if (Log.DEBUG)
		{
			Log.d("TMON: DealFragment", "onResume() : Tmon.BACK_CHECK : " + Tmon.BACK_CHECK + ", isFirst : " + isFirstResume + ", isRefreshed : " + isRefreshed());
		}

		// A pending network-error finish closes the screen before anything else runs.
		if (Tmon.IS_NETWORK_ERROR_FINISH.get())
		{
			if (Log.DEBUG)
			{
				Log.d("Network is disconnected...");
			}

			mActivity.finish();
			return;
		}

		// Re-reads the ids on every resume, so intent changes made in onRecoverFragmentState or by
		// the activity take effect.
		readIntentExtras();

		// Resumes the tasks paused in onPause.
		periodicHandler.resume();
		unitSalesHandler.resume();

		((DealActivity) mActivity).refreshNaviBarCartCount();

		// No refresh when BACK_CHECK is 2; otherwise a refresh happens on a network-error retry,
		// on the first resume, or when the base class reports no refresh yet and BACK_CHECK is not
		// 0. Most onActivityResult branches set BACK_CHECK to 0, so returning from those screens
		// does not trigger this path.
		if (Tmon.BACK_CHECK != 2)
		{
			/*
			 * Refresh the DealInfo when a network error occurs,
			 * on the first resume, or when not yet refreshed.
			 */
			if (Tmon.IS_NETWORK_ERROR_RETRY.get() || isFirstResume || (!isRefreshed() && Tmon.BACK_CHECK != 0))
			{
				refresh();
				isFirstResume = false;
			}
		}

		// The retry flag is cleared here so the next resume does not refresh again on the same
		// error.
		Tmon.IS_NETWORK_ERROR_RETRY.set(false);

		if (reviewWebView != null && reviewWebView.getWebView() != null) {
			reviewWebView.resumeWebView(reviewWebView.getWebView());
		}

		// Queues a StateStore save job for this fragment.
		StateStore.INSTANCE.get().postStateSaveJob(this);

	}

	@Override
	public void onPause()
	{
		// Stops the countdown and unit-sales ticks while the screen is not in front; onResume
		// resumes them.
		periodicHandler.pause();
		unitSalesHandler.pause();

		if (reviewWebView != null && reviewWebView.getWebView() != null)
		{
			reviewWebView.pauseWebView(reviewWebView.getWebView());
		}

		// GA
		if (GAManager.getInstance() != null)
		{
			GAManager.getInstance().setUserTimingsStartTimeInit();
		}

		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// Bus unregistration and cancellation of pending requests come first, so no response
		// handler touches views being released; then the handlers are finished and nulled, the web
		// views finished and the overlay removed from the activity content.
		EventBusProvider.getInstance().getBus().unregister(this);
		
		ApiManager.getInstance().cancelPendingRequests(this);
		
		if (periodicHandler != null)
		{
			periodicHandler.finish();
			periodicHandler = null;
		}
		
		if (unitSalesHandler != null)
		{
			unitSalesHandler.finish();
			unitSalesHandler = null;
		}
		
		if (reviewWebView != null)
		{
			reviewWebView.finish();
		}

		if (warningWebView != null)
		{
			warningWebView.finish();
		}

		if (refundWebView != null)
		{
			refundWebView.finish();
		}
		if (talkWebView != null)
		{
			talkWebView.finish();
		}

		if (alarmLayer != null)
		{
			((ViewManager)alarmLayer.getParent()).removeView(alarmLayer);
		}

		// Dropping the map releases the content layouts it holds.
		if (tabLayoutMap != null)
		{
			tabLayoutMap = null;
		}

		super.onDestroy();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Resets the review web view's own scroll and then smoothly scrolls the outer view to the top.
	 */
	public void ScrollMoveTop()
	{
		if (reviewWebView != null && reviewWebView.getWebView() != null)
		{
			reviewWebView.getWebView().scrollTo(0, 0);
		}

		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onScrollChanged(int newY)
	{
		// Called by TmonScrollView and by the layout listener from onCreateView; a null
		// tabRadioGroup means the views are not bound yet.
		if (tabRadioGroup == null)
		{
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			onScrollCompat(newY);
		}
		else
		{
			try
			{
				// The tabs count as pinned once the scroll reaches the placeholder's top, e.g. top
				// 1400 and scrollY 1400; isTabScrolled makes each crossing act only once in each
				// direction.
				int offset = placeHolder.getTop();

				if ((offset <= newY) && !isTabScrolled)
				{

					// On that crossing, option-preview deals also create the detail guide view
					// when Preferences.getIsAvailShowDealDetailLayer() returns false;
					// onBackPressed can later hide it.
					if (deal.is_option_preview_deal && !Preferences.getIsAvailShowDealDetailLayer())
					{
						dealDetailGuideView = new DealDetailGuideView(getActivity());
					}

					isTabScrolled = true;
					showMoveTopButton();
					hideTalkLayer();
				}
				else if (offset > newY && isTabScrolled)
				{
					isTabScrolled  = false;
					hideMoveTopButton();
				}
			}
			catch (IllegalArgumentException e)
			{
				Log.e(e);
			}
			catch (Exception e)
			{
				Log.e(e);
			}
		}
	}

	/**
	 * Pre-Honeycomb pinning: past the placeholder, the tab group is taken out of it while still
	 * inside; above it, the group is put back at index 0 of the placeholder.
	 */
	private void onScrollCompat(int newY)
	{
		int offset = placeHolder.getTop();
		LinearLayout parent = (LinearLayout)tabRadioGroup.getParent();

		if (offset <= newY && placeHolder.equals(parent))
		{
			isTabScrolled = true;
			tabRadioGroup.setVisibility(View.VISIBLE);
			Animation animation = new AlphaAnimation(1.0f, 1.0f);
			animation.setDuration(0);
			animation.setFillEnabled(true);
			tabRadioGroup.startAnimation(animation);

			parent.removeView(tabRadioGroup);
			showMoveTopButton();
		}
		else if (offset > newY)
		{
			isTabScrolled = false;
			parent.removeView(tabRadioGroup);
			placeHolder.addView(tabRadioGroup, 0);
			hideMoveTopButton();
		}
	}

	/**
	 * Only the review tab uses the move-to-top control, which fades in with alpha_in.
	 */
	private void showMoveTopButton() {
		switch (tabRadioGroup.getCheckedRadioButtonId()) {
		case R.id.btn_review:
			moveTopLayout.setVisibility(View.VISIBLE);
			moveTopButton2.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in));
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the control only when the review tab is checked, matching showMoveTopButton.
	 */
	private void hideMoveTopButton()
	{
		switch (tabRadioGroup.getCheckedRadioButtonId())
		{
		case R.id.btn_review:
			moveTopLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDownMotionEvent()
	{

	}

	@Override
	public void onUpOrCancelMotionEvent()
	{

	}

	@Override
	public void onOverScrolledForScrollView(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
	{

	}

	/**
	 * Returns parent_name, with "/" and cat_name appended when it equals the literal compared
	 * here.
	 */
	private String getParentCategoryName()
	{
		String name = deal.parent_name;

		if ("지역".equals(name))
		{
			name += "/" + deal.cat_name;
		}

		return name;
	}

	public Deal getDeal() {
		return deal;
	}

	/**
	 * Returns true when a visible guide view was hidden, telling the caller the back press was
	 * consumed; otherwise false.
	 */
	public boolean onBackPressed() {
        boolean doFinish = false;

		// 레이어 보고있을시 백키입력방어
		if (dealDetailGuideView != null && dealDetailGuideView.isFirstVisible())
        {
            dealDetailGuideView.hide();
            doFinish = true;
        }

		return doFinish;
	}

	/**
	 * Scheduled on unitSalesHandler by refreshView and after a successful payment; it reaches the
	 * fragment only through a WeakReference.
	 */
	static class CouponUnitSalesTask implements Runnable
	{
		final WeakReference<DealFragment> fragmentRef;

		CouponUnitSalesTask(DealFragment fragment)
		{
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void run()
		{
			DealFragment dealFragment = fragmentRef.get();
			if (dealFragment != null)
			{
			}
		}
	}

	/**
	 * Holds the fragment weakly so periodicHandler does not keep a destroyed fragment reachable;
	 * once the fragment is collected, each run does nothing.
	 */
	static class RefreshCountdownTask implements Runnable
	{
		final WeakReference<DealFragment> fragmentRef;

		RefreshCountdownTask(DealFragment fragment)
		{
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void run()
		{
			final DealFragment dealFragment = fragmentRef.get();
			if (dealFragment != null)
			{
				dealFragment.updateCountdown();
			}
		}
	}

	/**
	 * Opens the in-app player; an empty video id is ignored.
	 */
	public void showYoutubePlayer(String videoId, String title)
	{
		if (!TextUtils.isEmpty(videoId)) {
			Intent i = new Intent(getActivity().getApplicationContext(), YoutubePlayerActivity.class);
			i.putExtra("videoId", videoId);
			i.putExtra("videoTitle", title);
			getActivity().startActivity(i);
		}
	}

    /**
     * Login or logout re-runs the onResume refresh logic; add-to-cart updates the cart badge with
     * an animation. A login event is recognised by the hash code of the LoginResponse class.
     */
    @Subscribe
    public void handleResponseEvent(ResponseEvent event)
    {
		if (Log.DEBUG)
		{
			Log.d("TMON: DealFragment", "handleResponseEvent() : event : " + event);
		}

		if (event.getCode() == LoginResponse.class.hashCode() || event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode())
		{
			onResume();
		}
		else if (event.getCode() == ResponseEventId.EVENT_ADD_TO_CART.getCode())
		{
			((DealActivity) mActivity).refreshNaviBarCartCountWithAnimation();
		}
	}

	/**
	 * Runs only for new-member event deals and with a non-empty access token. The result is stored
	 * on the deal as VALID or INVALID, or as NOT_YET on error, and isCheckEvent is passed on to
	 * handleNewMemberEvent.
	 */
	private void checkNewMemberEvent(final Deal deal, final boolean isCheckEvent) {
		// 신규가입자 이벤트 여부를 체크한다.
		if (deal.isNewMemberEventDeal()) {
			String accessToken = Preferences.getAccessToken();
			if (!TextUtils.isEmpty(accessToken)) {
				GetDealNewMemeberEventApi api = new GetDealNewMemeberEventApi(deal.id);
				api.setAccessToken(accessToken);
				api.setOnResponseListener(new OnResponseListener() {
					@Override
					public void onResponse(Object response) {
						handleNewMemberEventData((DealNewMemberEventData) response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						deal.setNewMemberEventCheckType(DealNewMemberEventData.EventType.EVENT_CHECK_NOT_YET);
					}

					private void handleNewMemberEventData(DealNewMemberEventData response) {
						if (response != null) {
							boolean isPossibleBuyAction = response.isPosssibleBuyAction();
							String msg = response.getBuyActionMessage();

							deal.setNewMemberEventData(response);
							deal.setNewMemberEventCheckType(isPossibleBuyAction ? DealNewMemberEventData.EventType.EVENT_VALID : DealNewMemberEventData.EventType.EVENT_INVALID);

							handleNewMemberEvent(isCheckEvent, isPossibleBuyAction, msg);
						}
					}
				});
				api.send(DealFragment.this);
			}
		}
	}

	/**
	 * Acts only when isCheckEvent is true: ineligible users see the message in a non-cancelable
	 * dialog that closes the activity, eligible users go straight to buyNow.
	 */
	private void handleNewMemberEvent(boolean isCheckEvent, boolean isPossibleBuyAction, String msg) {
		if (isCheckEvent) {
			if (!isPossibleBuyAction) {
				new AlertDialog.Builder(getActivity()).setMessage(msg).setNeutralButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if (getActivity() != null) {
							getActivity().finish();
						}
					}
				}).setCancelable(false).create().show();
			} else {
				DealOptionView dealOptionView = ((DealActivity) mActivity).getDealOptionMenu();

				TodayDealUtil.buyNow(deal, mActivity, dealOptionView, referrerInfo);
			}
		}
	}

	/**
	 * 셀링타임/구매가능시간 메시지표현 및 버튼표현
	 * @param deal 딜 데이터
	 */
	private void setupKeywordView(Deal deal) {
		String keywordType = deal.keyword_info_view_type;

		// View type "T" shows the selling period without the alarm button for deals without
		// keyword_info (or hides the area for always-on-sale deals) and the default layout
		// otherwise; "N" hides the area; "A", any other value or an empty type shows the default
		// layout.
		if (!TextUtils.isEmpty(keywordType)) {
			switch (keywordType) {
				case "T":
					if (deal.keyword_info == null) {
                        if (deal.isAlwaysSale()) {
                            timeArea.setVisibility(View.GONE);
                        } else {
                            sellingPeriodArea.setVisibility(View.VISIBLE);
                            sellingPeriodDivider.setVisibility(View.VISIBLE);
                            timePeriodArea.setVisibility(View.VISIBLE);
                            btnAlarmArea.setVisibility(View.GONE);
                        }
					} else {
						showDefaultLayout();
					}
					break;
				case "N":
					timeArea.setVisibility(View.GONE);
					break;
				case "A":
				default:
					showDefaultLayout();
					break;
			}
		} else {
			showDefaultLayout();
		}
	}

	/**
	 * 기본타입 레이아웃(구매 가능시간+버튼)
	 */
	private void showDefaultLayout() {
		// Also hides the selling-period row that the "T" layout shows instead.
		timePeriodArea.setVisibility(View.VISIBLE);
		timeAreaDivider.setVisibility(View.VISIBLE);
		btnAlarmArea.setVisibility(View.VISIBLE);
		sellingPeriodArea.setVisibility(View.GONE);
	}

	/**
	 * Set before the deal loads; handleDealDetail reads it to skip checkAdultAndRefresh.
	 */
	public void setIsFromLoginActivityForAdultCert(boolean isFrom) {
		isFromAdultCertLogin.set(isFrom);
	}

	/**
	 * Posts a plain string, here the error message from the detail request, on the shared event
	 * bus.
	 */
	private void postBusEvent(String event) {
		EventBusProvider.getInstance().getBus().post(event);
	}

	/**
	 * Posts the deal object itself on the event bus; called each time a review page finishes
	 * loading.
	 */
	private void trackDealEvent(Deal deal) {
		if (Log.DEBUG) {
			Log.v("TMON: DealFragment", "[_eventTracking] " + deal);
		}

		EventBusProvider.getInstance().getBus().post(deal);
	}

	/**
	 * Writes crash breadcrumbs about the deal, the option deal id, login state and fragment
	 * attachment, so a later crash report shows the state the talk setup ran in.
	 */
	private void logDealState(Deal deal) {
		if (deal != null) {
			TmonCrashlytics.log(String.valueOf(deal));
		} else {
			TmonCrashlytics.log("-----> 딜 정보 없음. <-----");
		}

		TmonCrashlytics.log("[setTalkReview] Option Deal ID: " + optionDealId);
		TmonCrashlytics.log("[setTalkReview] Activity is null: " + (getActivity() == null)
				+ ", mActivity: " + (mActivity == null));
		TmonCrashlytics.log("[setTalkReview] Fragment is isLogined: " + Preferences.isLogined());
		TmonCrashlytics.log("[setTalkReview] Fragment is added: " + isAdded());
		TmonCrashlytics.log("[setTalkReview] Fragment is detached: " + isDetached());
	}
}
