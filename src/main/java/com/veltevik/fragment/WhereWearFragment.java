/*
 * Hosts a web page in a TmonWebViewLayout and links it to the hosting activity through
 * InteractionWithActivityListener. It also moves a bottom button bar as the page scrolls. onAttach
 * stores the activity as the listener. onCreateView inflates the layout, configures the web view
 * client and the JavaScript bridges, and measures the bar after layout. onActivityCreated then
 * hands the configured web view to the activity. Page callbacks and bridge calls from JavaScript
 * are forwarded to the listener or posted as ResponseEvents on the shared event bus. The public
 * methods let the activity navigate, load, refresh or run script in the same web view.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.LoginActivity;
import com.veltevik.main.MainActivity;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.ResponseEvent;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;
import com.veltevik.webview.javascriptinterface.WWCallPaymentJavaScriptInterface;
import com.veltevik.webview.javascriptinterface.WWJavascripInterface;
import com.veltevik.webview.javascriptinterface.WWWebViewJavaScriptInterface;

public class WhereWearFragment extends TmonFragment {

    /**
     * Contract the hosting activity must implement; onAttach throws a ClassCastException if it
     * does not.
     */
    public interface InteractionWithActivityListener{
        public void readyToLoadUrl(TmonWebViewLayout webView);
        public void updateBackBtn(int type);
        public void updateWearCartCount(int count);
        public void updateWearDeliveryCount(int count);
        public void updateTitleName(String type, String titleName);
        public void updateViewStyle(String viewStyle);
        public void onPageStarted(WebView view, String url);
    }



    private TmonWebViewLayout webView;
    private InteractionWithActivityListener listener;


    /**
     * Created in setupWebView and passed to the web view; onActivityResult forwards every result
     * to it once it exists.
     */
    private CallbackManager callbackManager;

    /**
     * Stores the category under the same key onCreate reads back, so it survives fragment
     * recreation through the arguments bundle.
     */
    public static WhereWearFragment getInstance(Category category){
        WhereWearFragment fragment = new WhereWearFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.veltevik.cate", category);
        fragment.setArguments(bundle);
        return fragment;
    }

	private LinearLayout bottomContainer;
	/**
	 * Current downward offset of the bottom bar; scrollBottomContainer keeps it between 0 and
	 * bottomContainerMaxTranslation.
	 */
	private int bottomContainerTranslation;
	/**
	 * Distance from the bar's top edge to the bottom of the screen, so translating by it moves the
	 * bar fully below the screen; stays 0 until the posted measurement runs.
	 */
	private int bottomContainerMaxTranslation;
	private Category category;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();

		if(arguments != null) {
			// Category stays null when no arguments were supplied.
			category = (Category)arguments.getSerializable("com.veltevik.cate");
		}
	}

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (InteractionWithActivityListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement InteractionWithActivityListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_value_fashion, container, false);

        webView = (TmonWebViewLayout) view.findViewById(R.id.tmon_webview);
        setupWebView();

		bottomContainer = (LinearLayout) view.findViewById(R.id.rl_bottom_container);
		// Posted so the measurement runs after layout, when getLocationOnScreen reports the real
		// position. For example, screen height 1920 and bar top at 1776 give a maximum of 144.
		bottomContainer.post(new Runnable() {
			@Override
			public void run() {
				int location[] = new int[2];
				bottomContainer.getLocationOnScreen(location);
				bottomContainerMaxTranslation = UIUtils.getScreenHeight(getActivity()) - location[1];
			}
		});

        ImageButton btnMoveTop = (ImageButton) view.findViewById(R.id.btn_move_top);
        btnMoveTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView != null){
                    // Scrolls the page to its top-left corner, then records a tracking event if
                    // the analytics manager is available.
                    webView.getWebView().scrollTo(0,0);
                }
				if (GAManager.getInstance() != null) {
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfaction"), "click", "top");
				}
            }
        });

        ImageButton btnMoveHome = (ImageButton) view.findViewById(R.id.btn_move_home);
        btnMoveHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.goHome(getActivity());
				if (GAManager.getInstance() != null) {
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfaction"), "click", "home");
				}
            }
        });
        return view;
    }

	/**
	 * Set while a slide animation runs; both bar movers return early while it is true, so
	 * scroll-driven moves cannot fight a running animation.
	 */
	boolean animating = false;
	ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListener() {
		@Override public void onAnimationStart(View view) {
			animating = true;
		}

		@Override public void onAnimationEnd(View view) {
			animating = false;
		}

		@Override public void onAnimationCancel(View view) {
			animating = false;
		}
	};

	/**
	 * true animates the bar down by the measured maximum, and false animates it back to its
	 * laid-out position, over 200 ms. The target is stored immediately so later scroll diffs start
	 * from the end position rather than the mid-animation one.
	 */
	private void slideBottomContainer(boolean show) {
		if(animating) { return; }
		if(show) {
			ViewCompat.animate(bottomContainer).translationY(bottomContainerMaxTranslation).setDuration(200).setListener(animatorListener).start();
			bottomContainerTranslation = bottomContainerMaxTranslation;
		}else{
			ViewCompat.animate(bottomContainer).translationY(0).setDuration(200).setListener(animatorListener).start();
			bottomContainerTranslation = 0;
		}
	}

	/**
	 * Adds the scroll delta and clamps it. For example, with offset 100 and maximum 144, a diff of
	 * 60 gives 160, clamped to 144; a diff of -200 gives -100, clamped to 0. The bar's translation
	 * is then applied directly, without animation.
	 */
	private void scrollBottomContainer(int diff) {
		if(animating) { return; }
		bottomContainerTranslation += diff;
		if(bottomContainerTranslation < 0) { bottomContainerTranslation = 0; }
		else if(bottomContainerTranslation > bottomContainerMaxTranslation) { bottomContainerTranslation = bottomContainerMaxTranslation; }
		if(bottomContainer != null) {
			ViewCompat.setTranslationY(bottomContainer, bottomContainerTranslation);
		}
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// webView is only set in onCreateView, so the activity receives the already configured
		// view and can start loading into it.
		if(listener!=null){
			if(webView!=null){
				listener.readyToLoadUrl(webView);
			}
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes and pauses the inner WebView in step with the fragment lifecycle.
            webView.resumeWebView(webView.getWebView());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView(webView.getWebView());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the web view before the superclass tears the fragment down.
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView() {
        if(webView != null){
            webView.finish();
        }
    }

    private void setupWebView(){

        if(webView != null){
            // A fresh callback manager per setup, shared with the web view so activity results can
            // be routed back to it.
            callbackManager = CallbackManager.Factory.create();
            webView.setCallbackManager(callbackManager);

            webView.addWebViewClient(new DefaultUrlLoadingWebViewClient(getActivity()){

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(!TextUtils.isEmpty(url) && Log.DEBUG){
                        Log.i("url : "+url);
                    }

                    // With no network, the error page is opened and true is returned, so the
                    // WebView does not attempt the load.
                    if(TmonApp.isNetworkAvailable2() == true){

                        Uri uri = Uri.parse(url);
                        boolean isOverride = true;

                        // Opaque URIs such as mailto: cannot be queried, and Uri.getQueryParameter
                        // throws on them, hence the check.
                        if(uri != null && !uri.isOpaque()){
                            String _sendAfterLogin = uri.getQueryParameter("_sendAfterLogin");
                            if(!TextUtils.isEmpty(_sendAfterLogin)){
                                // A _sendAfterLogin value of "plz" while logged out starts the
                                // login screen with this URL, and the load is consumed here
                                // instead of going to the parent client.
                                if("plz".equals(_sendAfterLogin) && Preferences.isLogined() == false){
                                    LoginActivity.startLoginActivityForWW(getActivity(), url, "go_anywhere");
                                    isOverride = false;
                                }
                            }
                        }
                        // Otherwise the parent client decides how the URL is handled.
                        return isOverride ? super.shouldOverrideUrlLoading(view, url) : true;

                    }else{
                        Tmon.openNetworkErrorPage(getActivity());
                    }
                    return true;
                }





                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Not null-checked; relies on onAttach having set the listener before any page
                    // loads.
                    listener.onPageStarted(view, url);
                    // Code 0 marks a started page, and the payload holds the URL.
                    postEvent(new ResponseEvent(0, new Object[]{url}));
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Posts the error code with the failing URL and description before showing the
                    // error page.
                    postEvent(new ResponseEvent(errorCode, new Object[]{failingUrl, description}));
                    Tmon.openNetworkErrorPage(getActivity());
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

            });
            // Each bridge object is exposed to page script under the given global name.
            webView.addJavascriptInterface(new EventBrowserJavascriptInterface(mActivity), "tmon_ad_event");
            webView.addJavascriptInterface(new WWCallPaymentJavaScriptInterface(mActivity), "tmon_ad_cart");
            //자바스크립트 인터페이스
            /*
             * updateWearDeliveryCount : 딜리버리 갯수 카운트
             * updateWearCartCount : WebView에서 증가시, 증가시킨 카트수량을 표시해줌요
             * setViewStyle : 웹뷰에서 동적으로 변경되는 페이지(리스트, 딜)에 맞게 변경
             * showEventView : 이벤트화면 띄우기
             */
            webView.addJavascriptInterface(new WWJavascripInterface(mActivity) {
                @Override
                @JavascriptInterface
                public void updateWearCartCount(final int cartCount, String cart_key_wear, String cart_key_ticket) {
					if (Log.DEBUG) Log.i("updateWearCartCount call -> cartCnt : " + cartCount + ", cart_key_wear : " + cart_key_wear + ", cart_key_ticket : " + cart_key_ticket);
                    super.updateWearCartCount(cartCount, cart_key_wear, cart_key_ticket);
                        runUi(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null){
                                    listener.updateWearCartCount(cartCount);
                                }
                            }
                        });

                }

                @Override
                @JavascriptInterface
                public void setTitle(final String type, final String titlename) {
					if (Log.DEBUG) Log.i("setTitle call -> type : " + type + ", titlename : " + titlename);
                    runUi(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.updateTitleName(type, titlename);
                            }
                        }
                    });
                }

                @Override
                @JavascriptInterface
                public void goCart() {
					if (Log.DEBUG) Log.i("goCart call");
                    super.goCart();
                }

                @Override
                @JavascriptInterface
                public void goDelivery() {
					if (Log.DEBUG) Log.i("goDelivery call");
                    super.goDelivery();
                }

                @Override
                @JavascriptInterface
                public void updateWearDeliveryCount(final int delivery_count) {
					if (Log.DEBUG) Log.i("updateWearDeliveryCount call -> delivery_count : " + delivery_count);
                    runUi(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.updateWearDeliveryCount(delivery_count);
                            }
                        }
                    });
                }

                @JavascriptInterface
                @Override
                public void setViewStyle(final String type) {
					if (Log.DEBUG) Log.i("setViewStyle call -> type : " + type);

                    if(!TextUtils.isEmpty(type)){
                        runUi(new Runnable() {
                            @Override
                            public void run() {

                                switch(type){
                                    case "list":
                                    case "default":
										if(bottomContainer != null) {
											bottomContainer.setVisibility(View.VISIBLE);
										}
                                        break;

                                    case "deal":
										if(bottomContainer != null){
											bottomContainer.setVisibility(View.GONE);
										}
                                        break;

                                }

                                if(listener != null){
                                    listener.updateViewStyle(type);
                                }
                            }
                        });
                    }
                }

                @Override
                @JavascriptInterface
                public void showEventView(String url) {
					if (Log.DEBUG) Log.i("showEventView call -> url : " + url);
                    super.showEventView(url);
                }


            }, "tmon_ad_wear");

            // Registered after the client is set, with both the activity and the web view layout
            // available to the bridge.
            webView.addJavascriptInterface(new WWWebViewJavaScriptInterface(getActivity(), webView), "tmon_ad_webview");


			// previousScrollY starts at 0 and tracks the last reported position. Scrolling from
			// 300 to 340 gives a diff of 40, moving the bar 40 pixels further down, up to the
			// maximum.
			webView.getWebView().setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
				private int previousScrollY;
				@Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
					int diff = scrollY - previousScrollY;
					previousScrollY = scrollY;
					scrollBottomContainer(diff);
				}

				@Override public void onDownMotionEvent() {

				}

				// Only UP and DOWN trigger a slide; any other end state leaves the bar wherever
				// scrolling put it.
				@Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
					if(scrollState == ScrollState.UP) {
						slideBottomContainer(true);
					}else if(scrollState == ScrollState.DOWN) {
						slideBottomContainer(false);
					}
				}
			});
        }

    }

    /**
     * Returns true only when the activity is non-null, the host contains "wear." and the path
     * contains "deal". For example, a host with "wear." and path "/deal/123" passes, while path
     * "/list" fails. The activity is only null-checked.
     */
    public boolean validateWhereWearDealUrl(Activity mainActivity, Uri uri){
        boolean result = false;
        if(mainActivity != null && uri != null && uri.getHost() != null && uri.getHost().contains("wear.")){
            if(uri.getPath() != null){
                if(uri.getPath().contains("deal")){
                    result = true;
                }

            }
        }
        return result;
    }

    public boolean canGoBack(){
        // False when the fragment is detached or has no web view, so the caller can fall back to
        // its own back handling.
        return isAdded() && webView != null && webView.canGoBack() ? true : false;
    }

    public void goBack(){
        // Ignored when detached, matching canGoBack.
        if(isAdded() && webView != null){
            webView.goBack();
        }
    }

    public void loadRawUrl(String rawUrl){
        if(webView != null && !TextUtils.isEmpty(rawUrl)){
            // Loads the URL as given, with no redirect wrapper.
            webView.loadRawUrl(rawUrl);
        }
    }

    public void loadUrl(String url){
        if(webView != null && !TextUtils.isEmpty(url)){
            // Wraps the target in an "mredirect" parameter with the URL as its "url" query value
            // instead of loading it directly; empty URLs are ignored.
            WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
                    .addQueryParams("url", url)
                    .build();
            webView.loadArgs("", param);
        }
    }


    public void refresh(){
        if(webView != null){
            // Plain reload of the current page, with no redirect wrapper.
            webView.reload();
        }
    }

    public void refreshWithmDirect(){
        if(webView != null){
            // Reloads the current page through the same "mredirect" wrapper that loadUrl uses.
            WebViewParameter param = new WebViewParameter.Builder("mredirect", true)
                    .addQueryParams("url", webView.getUrl())
                    .build();
            webView.loadArgs("", param);
        }
    }

    public void loadJavaScript(String javaScript){
        if(webView != null){
            // Passes the script to the web view layout; nothing runs until the view exists.
            webView.loadJavaScript(javaScript);
        }
    }

    private void postEvent(ResponseEvent event){
        // Posts to the bus from EventBusProvider, where other subscribers receive page-start and
        // error events.
        EventBusProvider.getInstance().getBus().post(event);
    }




}
