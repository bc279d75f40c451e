/*
 * Shows a modal dialog with two buttons: confirm finishes the host activity and cancel closes only
 * the dialog. The dialog body holds one of four contents: a coupon summary, a cart link, a
 * promotion image or a video thumbnail. onCreate reads the popup from the arguments and picks one
 * PopupContentHandler by popup type; for promotions it also looks at the link type of list entry 0
 * or 1, whose index it keeps in promotionIndex. onStart sizes the window and lets that handler
 * fill rootView. Each content click records a tracking event labelled by getLastHookingType, opens
 * its screen and then posts a dismiss to uiHandler.
 */
package com.veltevik.main.lasthookingpopup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.webview.activity.MyTmonWebViewActivity;
import com.veltevik.video.youtube.activity.YoutubePlayerActivity;
import com.veltevik.api.MyTmonHomeApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.app.Usable;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.CategoryManager;
import com.veltevik.type.CategorySet;
import com.veltevik.type.MyTmonData;
import com.veltevik.type.MyTmonMenuType;
import com.veltevik.main.lasthookingpopup.data.LastHookingPopUpData;
import com.veltevik.main.lasthookingpopup.data.LastHookingPopup;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;

/**
 * Implements Usable so asynchronous callers can check whether the fragment is still added and can
 * post work onto the host activity's UI thread.
 */
public class DialogLastHookingPopup extends DialogFragment implements Usable
{
	public static final String TAG = DialogLastHookingPopup.class.getSimpleName();
	/**
	 * Bundle key under which newInstance stores the parcelable popup that onCreate reads back.
	 */
	public static final String PARAM_POPUP = "popup";

	/**
	 * Layout returned by onCreateView; the handlers search it for their own panels, so it must be
	 * set before onStart calls handleUi2.
	 */
	View rootView;
	@Bind(R.id.layout_content)
	View contentLayout;
	@Bind(R.id.textview_exit_app)
	TextView exitAppView;
	/**
	 * Text colours for the coupon and cart link, swapped by their touch listeners on press and
	 * release.
	 */
	@BindColor(R.color.last_hooking_text_link_normal)
	int linkNormalColor;
	@BindColor(R.color.last_hooking_text_link_pressed)
	int linkPressedColor;
	/**
	 * Placed around the user's name in the coupon and cart greetings.
	 */
	@BindString(R.string.last_hooking_aht)
	String ownerPrefix;
	@BindString(R.string.last_hooking_nim)
	String ownerSuffix;
	/**
	 * Placed around the value of getTodayEndCoupons in the coupon message.
	 */
	@BindString(R.string.last_hooking_coupon_content_prefix)
	String couponPrefix;
	@BindString(R.string.last_hooking_coupon_content_suffix)
	String couponSuffix;
	@BindString(R.string.last_hooking_customer)
	String defaultUserName;
	/**
	 * Base title of the coupon web page, extended with the coupon count when it is above zero.
	 */
	@BindString(R.string.last_hooking_coupon_title)
	String couponTitle;
	/**
	 * Passed as the deal pan when a DEAL promotion is opened.
	 */
	@BindString(R.string.alias_today)
	String todayLabel;

	/**
	 * Stays null when the fragment is built with the no-argument newInstance; then no handler is
	 * chosen and onStart only blocks the back key and outside touches.
	 */
	LastHookingPopup popup;
	/**
	 * Chosen once in onCreate and left null for a popup type that none of its branches match;
	 * getLastHookingType derives the tracking type from its concrete class.
	 */
	PopupContentHandler contentHandler;
	/**
	 * 0 for PROMOTION1 and 1 for PROMOTION2; the promotion and video handlers use it to read the
	 * entry's image URL and link.
	 */
	int promotionIndex;
	/**
	 * Tied to the looper of the thread that constructs the fragment; posting dismiss through it
	 * defers the close until after the current click callback and navigation call have returned.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Records a cancel event, then closes only this dialog. If tracking throws, the exception is
	 * logged and dismiss is skipped, so the dialog stays open.
	 */
	@OnClick(R.id.button_cancel) public void handleCancelButton(View view) {
		if(Log.DEBUG) Log.d("view : " + view);

		try
		{
			GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "cancel");
			dismiss();
		} catch(Exception e)
		{
			Log.e(e);
		}
	}

	/**
	 * Records an ok event, then finishes the host activity, which also removes the dialog. If the
	 * fragment is detached, getActivity is null and the resulting exception is logged only in
	 * debug builds.
	 */
	@OnClick(R.id.button_confirm) public void handleExitApp(View view) {
		if(Log.DEBUG) Log.d("view : " + view);

		try
		{
			GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "ok");
			getActivity().finish();
		} catch(Exception e)
		{
			if(Log.DEBUG) Log.e(e.getMessage());
		}
	}

	/**
	 * The popup goes into the arguments bundle, which the fragment keeps across re-creation;
	 * onCreate reads it back under PARAM_POPUP.
	 */
	public static DialogLastHookingPopup newInstance(LastHookingPopup popup)
	{
		DialogLastHookingPopup fragment = new DialogLastHookingPopup();
		Bundle arguments = new Bundle();
		arguments.putParcelable(PARAM_POPUP, popup);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * No arguments are set, so onCreate finds no popup and no content handler is chosen.
	 */
	public static DialogLastHookingPopup newInstance()
	{
		return new DialogLastHookingPopup();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	/**
	 * COUPON and CART map directly to their handlers. PROMOTION1 and PROMOTION2 test the link type
	 * of promotion 0 or 1 and choose the video handler only when it equals the string of
	 * LinkType.VIDEO. For example, PROMOTION2 whose second entry has link type VIDEO gives
	 * VideoPopupHandler with promotionIndex 1.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(getArguments() != null)
		{
			Bundle data = getArguments();
			popup = data.getParcelable(PARAM_POPUP);
		}

		if(popup == null)
		{
			if(Log.DEBUG) Log.e("handleUi() : popup is null...");
		} else
		{
			if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.COUPON)
			{
				contentHandler = new CouponPopupHandler();
			}
			else if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.CART)
			{
				contentHandler = new CartPopupHandler();
			}
			else if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.PROMOTION1)
			{
				// 비디오 (Youtube URL 일 경우)
				if(popup.getLastHookingPopupData().getPromotionList().get(0).getLinkType().equals(LastHookingPopup.LinkType.VIDEO.toString()))
				{
					contentHandler = new VideoPopupHandler();
				}
				// 이미지 처리만 필요한 경우...
				else
				{
					contentHandler = new PromotionPopupHandler();
				}
				// Both promotion handlers read this index later, so it must point at the same list
				// entry whose link type was tested above.
				promotionIndex = 0;
			}
			else if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.PROMOTION2)
			{
				// Same choice as PROMOTION1 but made on the second entry, so the promotion list
				// must hold at least two entries for this type.
				if(popup.getLastHookingPopupData().getPromotionList().get(1).getLinkType().equals(LastHookingPopup.LinkType.VIDEO.toString()))
				{
					contentHandler = new VideoPopupHandler();
				} else
				{
					contentHandler = new PromotionPopupHandler();
				}
				promotionIndex = 1;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Window features must be requested before the dialog's content view is set, so the title
		// is removed before the layout is inflated and returned.
		setupDialogWindow();

		try
		{
			// Inflated without a parent; the dialog attaches the returned view as its content. If
			// inflation or binding throws, the error is logged and whatever rootView holds is
			// returned.
			rootView = inflater.inflate(R.layout.dialog_last_hooking_popup, null);
			ButterKnife.bind(this, rootView);
		} catch(Exception e)
		{
			if(Log.DEBUG) Log.e(e.getMessage());
		}
		return rootView;
	}

	/**
	 * Runs on every start, so handleUi2 sets visibility, listeners and the image URL again each
	 * time the dialog returns to the foreground.
	 */
	@Override
	public void onStart()
	{
		super.onStart();

		try
		{
			int width = 0;
			int height = 0;

			if(popup != null && contentHandler != null)
			{
				// Sizes in dp: coupon and cart use 264 by 384.5, and promotions are 267.8 wide,
				// 333 high for a video and 401 high for an image. DIPManager converts each value
				// to pixels.
				if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.COUPON || popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.CART)
				{
					width = DIPManager.dp2px(264f);
					height = DIPManager.dp2px(384.5f);
				}
				else if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.PROMOTION1)
				{
					if(popup.getLastHookingPopupData().getPromotionList().get(0).getLinkType().equals(LastHookingPopup.LinkType.VIDEO.toString()))
					{
						width = DIPManager.dp2px(267.8f);
						height = DIPManager.dp2px(333f);
					} else
					{
						width = DIPManager.dp2px(267.8f);
						height = DIPManager.dp2px(401f);
					}
				}
				else if(popup.getCurrentPopUpType() == LastHookingPopup.PopUpType.PROMOTION2)
				{
					if(popup.getLastHookingPopupData().getPromotionList().get(1).getLinkType().equals(LastHookingPopup.LinkType.VIDEO.toString()))
					{
						width = DIPManager.dp2px(267.8f);
						height = DIPManager.dp2px(333f);
					} else
					{
						width = DIPManager.dp2px(267.8f);
						height = DIPManager.dp2px(401f);
					}
				}

				// Reached only with a handler set, and onCreate assigns one only for the four
				// types handled above, so width and height are never left at 0 here.
				getDialog().getWindow().setLayout(width, height);

				// If a handler throws because one of its views is missing, the catch below also
				// skips the outside-touch and back-key setup.
				contentHandler.handleUi2(rootView, popup);
			}


			/** Back Key Event prevent. (back key 가 눌려져도 종료 처리가 되지 않도록 한다.)   */
			getDialog().setCanceledOnTouchOutside(false);
			// Returning true consumes both the down and up events of the back key, so it cannot
			// cancel the dialog; returning false passes every other key on.
			getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					if(Log.DEBUG) Log.d("onKey() : keyCode : " + keyCode + ", event : " + event);

					if(keyCode == KeyEvent.KEYCODE_BACK)
						return true;
					else
						return false;
				}
			});

		} catch(Exception e)
		{
			if(Log.DEBUG) Log.e(e.getMessage());
		}
	}


	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	/**
	 * Lets asynchronous callers skip UI work once the fragment is no longer attached to an
	 * activity.
	 */
	@Override public boolean isUsable()
	{
		if(Log.DEBUG) Log.d(null);
		return isAdded();
	}

	/**
	 * Does nothing once the fragment is detached, since getActivity is then null. Otherwise the
	 * action runs on the activity's UI thread, immediately if the caller is already on it.
	 */
	@Override public void runUi(Runnable action)
	{
		if(Log.DEBUG) Log.d("runUi() : action : " + action);
		if(getActivity() != null) getActivity().runOnUiThread(action);
	}

	/**
	 * Removes the title bar and makes the window background transparent so only the layout's own
	 * shape shows. A failure, for example when no dialog exists yet, is logged instead of thrown.
	 */
	void setupDialogWindow()
	{
		try
		{
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		} catch(Exception e)
		{
			if(Log.DEBUG) Log.e(e.getMessage());
		}
	}

	/**
	 * Shows the promotion image at promotionIndex and routes a tap on it by the entry's link type.
	 */
	class PromotionPopupHandler implements PopupContentHandler
	{

		@Override
		public void handleUi2(View root, final LastHookingPopup popup)
		{
			if(Log.DEBUG) Log.d(PromotionPopupHandler.class.getSimpleName() + ".handleUi() : root : " + root);

			AsyncImageView promotionImage = (AsyncImageView) root.findViewById(R.id.imageview_promotion);
			promotionImage.setVisibility(View.VISIBLE);
			promotionImage.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					goToPromotionPage(popup);
				}
			});
			promotionImage.setUrl(popup.getLastHookingPopupData().getPromotionList().get(promotionIndex).getImageUrl());

		}

		void goToPromotionPage(LastHookingPopup popUp)
		{
			if(Log.DEBUG) Log.d("goPromotionPage() : popUp : " + popUp);

			try
			{
				// A tracking failure is printed and ignored so that navigation still happens.
				GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "content");
			} catch(Exception e)
			{
				e.printStackTrace();
			}

			LastHookingPopUpData.Promotion data = popup.getLastHookingPopupData().getPromotionList().get(promotionIndex);
			String linkType = data.getLinkType();
			if(linkType.equals(LastHookingPopup.LinkType.DEAL.toString()))
			{
				// String.valueOf turns a null link URL into the text "null" instead of throwing.
				Mover.Builder builder = new Mover.Builder(getActivity()).setLaunchId(String.valueOf(data.getLinkUrl()))
						.setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
						.setLaunchType(LaunchType.DAILY_DEAL);

				// Tags the launch with a reference pair, the today label as pan and "banner" as
				// area.
				builder.setRefMessage(new Pair<String, String>("tmon_home", ""))
						.setDealPan(todayLabel)
						.setDealArea("banner");

				try
				{
					// A MoverException is printed, and the dismiss posted below still runs.
					builder.build().move();
				} catch(Mover.MoverException e)
				{
					e.printStackTrace();
				}
			}
			else if(linkType.equals(LastHookingPopup.LinkType.PLAN.toString()))
			{
				CategorySet categorySet = CategorySet.get();
				CategoryManager categoryManager = new CategoryManager(categorySet);
				categoryManager.moveCategory(getActivity(), null, data.getName(), data.getLinkUrl());
			}
			else if(linkType.equals(LastHookingPopup.LinkType.DIRECT.toString()))
			{
				if(data.getLinkUrl().startsWith("market://")) // 마켓 열기 (이벤트 링크 - 링크타입 D, URL 앞에 market:// )
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLinkUrl()));
					startActivity(intent);
				} else // 기타 이벤트 링크
				{
					// The application context only names the component; the fragment's own
					// startActivity launches it, passing the URL under the EVENT_URI extra.
					Intent intent = new Intent(getActivity().getApplicationContext(), EventBrowserActivity.class);
					intent.putExtra("com.veltevik.EVENT_URI", data.getLinkUrl());
					startActivity(intent);
				}
			}

			// Dismiss is posted rather than called directly, so it runs after the navigation call
			// has returned and outside the click callback.
			uiHandler.post(new Runnable()
			{
				@Override public void run()
				{
					try
					{
						DialogLastHookingPopup.this.dismiss();
					} catch(Exception e)
					{
						if(Log.DEBUG) Log.e(e.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Shows the thumbnail of the video entry at promotionIndex and opens the player when it is
	 * tapped.
	 */
	class VideoPopupHandler implements PopupContentHandler
	{
		@Override public void handleUi2(View root, final LastHookingPopup popup)
		{
			if(Log.DEBUG) Log.d(VideoPopupHandler.class.getSimpleName() + ".handleUi() : root : " + root);

			AsyncImageView videoThumbnail = (AsyncImageView)root.findViewById(R.id.imageview_video_thumbnail);
			videoThumbnail.setVisibility(View.VISIBLE);
			videoThumbnail.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) { goToVideoPage2(popup); }
			});
			videoThumbnail.setUrl(popup.getLastHookingPopupData().getPromotionList().get(promotionIndex).getImageUrl());
		}

		void goToVideoPage2(LastHookingPopup popUp)
		{
			if(Log.DEBUG) Log.d("goToVideoPage() : popUp : " + popUp);

			try
			{
				GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "content");
			} catch(Exception e)
			{
				e.printStackTrace();
			}

			LastHookingPopUpData.Promotion data = popup.getLastHookingPopupData().getPromotionList().get(promotionIndex);
			// The video id is the v query parameter, so a link ending in watch?v=abc gives abc. A
			// link without that parameter yields null, which is passed to the player unchanged.
			Uri uri = Uri.parse(data.getLinkUrl());
			String videoId = uri.getQueryParameter("v");

			Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
			intent.putExtra("videoId", videoId);
			intent.putExtra("videoTitle", data.getName());

			getActivity().startActivity(intent);

			uiHandler.post(new Runnable()
			{
				@Override public void run()
				{
					try
					{
						DialogLastHookingPopup.this.dismiss();
					} catch(Exception e)
					{
						if(Log.DEBUG) Log.e(e.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Reveals the coupon panel, greets the user by name, shows the value of getTodayEndCoupons
	 * between the coupon prefix and suffix, and gives the coupon link a pressed look.
	 */
	class CouponPopupHandler implements PopupContentHandler
	{
		@Override
		public void handleUi2(View root, LastHookingPopup popup)
		{
			if(Log.DEBUG) Log.d(CouponPopupHandler.class.getSimpleName() + ".handleUi() : root : " + root);

			View couponLayout = root.findViewById(R.id.layout_content_coupon);
			couponLayout.setVisibility(View.VISIBLE);
			TextView ownerName = (TextView) couponLayout.findViewById(R.id.textview_coupon_owner_name);
			// The default name is used only when USER_NAME is null, so an empty name is shown as
			// is. With prefix A, name N and suffix B the text is "A NB", with no space before the
			// suffix.
			ownerName.setText(ownerPrefix + " " + (Tmon.USER_NAME == null ? defaultUserName
					: Tmon.USER_NAME) + ownerSuffix);
			TextView couponMessage = (TextView) couponLayout.findViewById(R.id.textview_coupon_message);
			couponMessage.setText(couponPrefix + popup.getLastHookingPopupData().getTodayEndCoupons() + couponSuffix);

			final View linkLayout = couponLayout.findViewById(R.id.layout_coupon_link);
			linkLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					if(Log.DEBUG) Log.d("coupon.onClick() : ");
					goToCouponPage();
				}
			});

			final TextView link = (TextView) couponLayout.findViewById(R.id.textview_coupon_link);
			final ImageView arrow = (ImageView) couponLayout.findViewById(R.id.imageview_coupon_arrow);
			// Swaps the background, text colour and arrow to their pressed forms on down, and back
			// on up or cancel. Returning false leaves the touch unconsumed, so the click listener
			// still fires goToCouponPage.
			linkLayout.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					int action = event.getAction();
					if(action == android.view.MotionEvent.ACTION_DOWN)
					{
						linkLayout.setBackgroundResource(R.drawable.home_popup_btn_bg01_wend_press_v37);
						link.setTextColor(linkPressedColor);
						arrow.setImageResource(R.drawable.home_popup_arrow_wend_press_v37);
					} else if(action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL)
					{
						linkLayout.setBackgroundResource(R.drawable.home_popup_btn_bg01_wend_v37);
						link.setTextColor(linkNormalColor);
						arrow.setImageResource(R.drawable.home_popup_arrow_wend_v37);
					}
					return false;
				}
			});
		}

		/**
		 * Fetches the account summary first so the page title can carry the coupon count, then
		 * opens the coupon web page and posts a dismiss. A null response or an error response
		 * opens nothing and leaves the dialog open.
		 */
		void goToCouponPage()
		{
			Log.d(null);

			try
			{
				GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "content");
			} catch(Exception e)
			{
				e.printStackTrace();
			}

			final int menuType = MyTmonMenuType.MENU_COUPON.getType();
			MyTmonHomeApi api = new MyTmonHomeApi(false);
			api.setOnResponseListener(new OnResponseListener()
			{
				@Override
				public void onResponse(Object obj)
				{
					handleMyTmonResponse((MyTmonData)obj);
				}

				public void handleMyTmonResponse(MyTmonData myTmon)
				{
					if(Log.DEBUG) Log.d("goCouponPage() : onResult() : myTmon : " + myTmon);

					if(myTmon == null)
					{
						return;
					}
					try
					{
						Intent intent = new Intent(getActivity().getApplicationContext(), MyTmonWebViewActivity.class);
						intent.putExtra("com.veltevik.MYTMON_ID", menuType);

						// A count above zero is appended, so title T with 3 coupons becomes "T
						// (3)"; a count of 0 or less leaves the title bare. If the conversion
						// throws, the catch below prints the error and nothing is opened.
						int cnt = Integer.valueOf(myTmon.data().membership.couponCount);
						String title = couponTitle;
						if(cnt > 0)
						{
							title = String.format("%s (%d)", title, cnt);
						}
						intent.putExtra("com.veltevik.TITLE", title);
						intent.putExtra("com.veltevik.WEB_URL", "/coupon/mypage");
						trackEvent("\ud560\uc778\ucfe0\ud3f0");
						// Request code 210 identifies this launch to the fragment's
						// onActivityResult.
						startActivityForResult(intent, 210);

						uiHandler.post(new Runnable()
						{
							@Override public void run()
							{
								try
								{
									DialogLastHookingPopup.this.dismiss();
								} catch(Exception e)
								{
									if(Log.DEBUG) Log.e(e.getMessage());
								}
							}
						});
					} catch(Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onErrorResponse(VolleyError error)
				{

				}
			});
			// Sent with the host activity. If the fragment is detached before the response
			// arrives, getActivity is null in the callback and its catch swallows the failure.
			api.send(getActivity());
		}
	}

	/**
	 * Shows the same greeting and pressed-state link as the coupon panel, but its link opens the
	 * cart at once without a network request.
	 */
	class CartPopupHandler implements PopupContentHandler
	{
		@Override
		public void handleUi2(View root, LastHookingPopup popup)
		{
			if(Log.DEBUG) Log.d(CartPopupHandler.class.getSimpleName() + ".handleUi() : root : " + root);

			View cartLayout = root.findViewById(R.id.layout_content_cart);
			cartLayout.setVisibility(View.VISIBLE);
			TextView ownerName = (TextView) cartLayout.findViewById(R.id.textview_cart_owner_name);
			ownerName.setText(ownerPrefix + " " + (Tmon.USER_NAME == null ? defaultUserName
					: Tmon.USER_NAME) + ownerSuffix);

			final View linkLayout = cartLayout.findViewById(R.id.layout_cart_link);
			linkLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(Log.DEBUG) Log.d("cart.onClick() : ");
					goToCart();
				}
			});

			final TextView link = (TextView)cartLayout.findViewById(R.id.textview_cart_link);
			final ImageView arrow = (ImageView)cartLayout.findViewById(R.id.imageview_cart_arrow);
			linkLayout.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					int action = event.getAction();
					if(action == android.view.MotionEvent.ACTION_DOWN)
					{
						linkLayout.setBackgroundResource(R.drawable.home_popup_btn_bg01_wend_press_v37);
						link.setTextColor(linkPressedColor);
						arrow.setImageResource(R.drawable.home_popup_arrow_wend_press_v37);
					}
					else if(action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL)
					{
						linkLayout.setBackgroundResource(R.drawable.home_popup_btn_bg01_wend_v37);
						link.setTextColor(linkNormalColor);
						arrow.setImageResource(R.drawable.home_popup_arrow_wend_v37);
					}
					return false;
				}
			});
		}

		void goToCart()
		{
			Log.d(null);

			try
			{
				GAManager.getInstance().setEventTrackingLastHocking(getLastHookingType(), "content");
			} catch(Exception e)
			{
				e.printStackTrace();
			}

			// The cart screen opens through its mover; if a cart screen already exists in the task,
			// it is reused and everything above it is cleared.
			try
			{
				Mover cartMover = new Mover.Builder(getActivity()).setLaunchType(LaunchType.CART).build();
				cartMover.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				cartMover.move();
			} catch(Mover.MoverException e)
			{
				Log.e(e);
			}
			// Called right after move so the cart screen's transition uses the slide animations;
			// it runs even when the move has failed.
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);

			try
			{
				// Records a second, home-area cart click on top of the last-hooking content event
				// above.
				if(GAManager.getInstance() != null)
				{
					String category = GoogleTracking.hmEventCodeMap.get("homeArea");
					GAManager.getInstance().setEventTracking(category, "click", "cart");
				}
			} catch(Exception e)
			{
				e.printStackTrace();
			}

			uiHandler.post(new Runnable()
			{
				@Override public void run()
				{
					try
					{
						DialogLastHookingPopup.this.dismiss();
					} catch(Exception e)
					{
						if(Log.DEBUG) Log.e(e.getMessage());
					}
				}
			});
		}
	}

	private void trackEvent(String label)
	{
		trackEventDetail(label, null, null);
	}

	/**
	 * Builds the label from the parts that are present: label X with m1 3 and m2 null gives
	 * "MT.X_3". Nothing is sent for an empty label or when GAManager has no instance.
	 */
	private void trackEventDetail(String label, Integer m1, Integer m2)
	{
		if(GAManager.getInstance() != null && !TextUtils.isEmpty(label))
		{
			String category = GoogleTracking.hmEventCodeMap.get("mytmon");
			label = "MT." + label + (m1 != null ? "_" + m1 : "") + (m2 != null ? "_" + m2 : "");
			GAManager.getInstance().setEventTracking(category, "click", label);
		}
	}

	/**
	 * Maps the handler's exact class to a tracking type. Promotion images are split further by
	 * link type into DEAL, PLAN or DIRECT. A missing handler, or a link type that matches none of
	 * the three, stays UNKNOWN.
	 */
	private GoogleTracking.LastHookingPopupType getLastHookingType()
	{
		GoogleTracking.LastHookingPopupType type = GoogleTracking.LastHookingPopupType.UNKNOWN;
		if(contentHandler == null)
		{
			type = GoogleTracking.LastHookingPopupType.UNKNOWN;
		}
		else if(contentHandler.getClass() == CouponPopupHandler.class)
		{
			type = GoogleTracking.LastHookingPopupType.COUPON;
		}
		else if(contentHandler.getClass() == CartPopupHandler.class)
		{
			type = GoogleTracking.LastHookingPopupType.CART;
		}
		else if(contentHandler.getClass() == VideoPopupHandler.class)
		{
			type = GoogleTracking.LastHookingPopupType.VIDEO;
		}
		else if(contentHandler.getClass() == PromotionPopupHandler.class)
		{
			LastHookingPopUpData.Promotion data = popup.getLastHookingPopupData().getPromotionList().get(promotionIndex);
			String linkType = data.getLinkType();
			if(linkType.equals(LastHookingPopup.LinkType.DEAL.toString()))
			{
				type = GoogleTracking.LastHookingPopupType.DEAL;
			}
			else if(linkType.equals(LastHookingPopup.LinkType.PLAN.toString()))
			{
				type = GoogleTracking.LastHookingPopupType.PLAN;
			}
			else if(linkType.equals(LastHookingPopup.LinkType.DIRECT.toString()))
			{
				type = GoogleTracking.LastHookingPopupType.DIRECT;
			}
		}

		return type;
	}


	/**
	 * Fills the already inflated root for one popup type. The implementations are inner classes,
	 * so they can read the fragment's bound strings and colours, promotionIndex and uiHandler.
	 */
	interface PopupContentHandler
	{
		void handleUi2(View root, LastHookingPopup popup);
	}
}
