/*
 * Shows a deal's detail page in a zoomable web view, with previous and next buttons that cycle
 * through the deal's option preview serials. The host supplies the deal, detail URL, current
 * option serial and category through the setters before the fragment resumes. onResume finishes
 * the activity if the deal or its option list is missing; otherwise it records the option count
 * and loads the stored URL. Each option button finds the current serial in the list, wraps at
 * either end, loads an option detail page for the new serial, has DealActivity update its option
 * menu and sends an analytics event.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.activity.DealActivity;
import com.veltevik.api.webview.WebViewParameter;
import com.veltevik.app.TmonActivity;
import com.veltevik.app.TmonFragment;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.DealOptionView;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.webview.TmonWebViewLayout;

public class DealDetailFragment extends TmonFragment
{
	private ImageButton mPrevOptionButton;

	private ImageButton mNextOptionButton;

	private SlimNavigationBarView naviBar;

	private TmonWebViewLayout webView;

	/**
	 * Holds an option serial taken from option_preview_srls, not a list position; the buttons find
	 * its position with indexOf.
	 */
	private int optionIndex;

	private Deal mDeal;

	/**
	 * Size of option_preview_srls, reset on every resume; both option buttons use it as the
	 * wrap-around bound.
	 */
	private int optionMaxCount;

	private DealOptionView dealOptionMenu;

	private String detailUrl;

	private String category;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.deal_detail_fragment, container, false);

		naviBar = (SlimNavigationBarView) view.findViewById(R.id.detail_navi_bar);
		webView = (TmonWebViewLayout) view.findViewById(R.id.web_detail);
		mPrevOptionButton = (ImageButton) view.findViewById(R.id.prev_option);
		mNextOptionButton = (ImageButton) view.findViewById(R.id.next_option);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		((TmonActivity) getActivity()).setSupportActionBar(naviBar);
		naviBar.setTitle(getString(R.string.title_detail));
		naviBar.setCloseButtonVisibility(View.VISIBLE);

		// Closing goes through DealActivity, which removes this fragment, so the host must be a
		// DealActivity.
		naviBar.setCloseButtonOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				((DealActivity) mActivity).removeDealDetailFragment();
			}
		});

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);

		mPrevOptionButton.setOnClickListener(mPrevOptionListener);
		mNextOptionButton.setOnClickListener(mNextOptionListener);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Shows the activity's move-top layout again on leaving; onResume hides it while this page
		// is visible.
		setMoveTopLayoutVisible(true);

		if (webView != null && webView.getWebView() != null)
		{
			webView.pauseWebView(webView.getWebView());
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();

		setMoveTopLayoutVisible(false);

		/*
		 * 네트워크 에러로 재시도 후 딜 정보가 없으면 이전 액티비티로 종료
		 */
		if (Tmon.IS_NETWORK_ERROR_FINISH.get() == true)
		{
			mActivity.finish();
			return;
		}
		// The shared retry flag is cleared only when no network-error finish is pending.
		Tmon.IS_NETWORK_ERROR_RETRY.set(false);
		/*
		 * DealOption 정보가 없거나, Deal 정보 자체가 없는 경우에는 액티비티 종료
		 */
		if (mDeal == null || ListUtils.isEmpty(mDeal.option_preview_srls))
		{
			mActivity.finish();
			return;
		}

		if (webView != null && webView.getWebView() != null)
		{
			webView.resumeWebView(webView.getWebView());
		}
		webView.getWebView().setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (webView != null)
				{
				}
			}
		});

		// Recomputed on each resume so the wrap bounds match the current deal's option list.
		setOptionMaxCount(mDeal.option_preview_srls.size());
		// Loads the URL stored by setDetailUrl, not an option page chosen before the pause.
		loadDetailUrl(detailUrl);
	}

	@Override
	public void onDestroy()
	{
		if (webView != null)
		{
			webView.finish();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// Request code 112 resets the shared Tmon.BACK_CHECK value and, on RESULT_OK, repeats
			// the wish button click in DealActivity.
			case 112:
			{
				Tmon.BACK_CHECK = 0;
				if (resultCode == Activity.RESULT_OK)
				{
					((DealActivity) mActivity).btnWishPerformClick();
				}
				break;
			}
		}

	}

	public void setOptionMaxCount(int optionMaxCount)
	{
		this.optionMaxCount = optionMaxCount;
	}

	public void setDeal(Deal deal)
	{
		mDeal = deal;
	}

	public Deal getDeal()
	{
		return mDeal;
	}

	/**
	 * Despite the parameter name, this stores a serial, which the option buttons send as the
	 * "order" query parameter.
	 */
	public void setOptionIndex(int optionSrl)
	{
		optionIndex = optionSrl;
	}

	public void setDealOptionMenu(DealOptionView dealOptionMenu)
	{
		this.dealOptionMenu = dealOptionMenu;
	}

	public void setDetailUrl(String detailUrl)
	{
		this.detailUrl = detailUrl;
	}

	/**
	 * The guard tests the field set by setDetailUrl, not the argument, so if no detail URL was
	 * stored the activity finishes even when a URL is passed; a missing web view also finishes it.
	 */
	public void loadDetailUrl(String detailUrl)
	{
		if (this.detailUrl == null || this.webView == null)
		{
			mActivity.finish();
			return;
		}

		webView.loadUrl(detailUrl);
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void refresh()
	{
		if (mDeal == null)
		{
			return;
		}
	}

	private void setMoveTopLayoutVisible(boolean visible)
	{
		if (mActivity != null)
		{
			// Looks up move_top_layout in the activity's view hierarchy; nothing happens while the
			// fragment has no activity.
			mActivity.findViewById(R.id.move_top_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private View.OnClickListener mPrevOptionListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// If optionIndex is not in the list, indexOf returns -1, so clickIndex becomes -2 and
			// wraps to the last entry.
			int currentIndex = mDeal.option_preview_srls.indexOf(optionIndex);
			int clickIndex = currentIndex - 1;

			// Wrap example: with 3 options and the current serial at position 0, clickIndex is -1
			// and becomes 2.
			if (clickIndex < 0)
				clickIndex = optionMaxCount - 1;

			int optionSrl = mDeal.option_preview_srls.get(clickIndex);

			setOptionIndex(optionSrl);

			// optionIndex now holds the new serial, which is sent as "order" together with the
			// deal id.
			WebViewParameter optionDetailParam = new WebViewParameter.Builder("mweb/optionDetail", false).addQueryParams("id", mDeal.id).addQueryParams
					("order", optionIndex).build();

			loadDetailUrl(optionDetailParam.getUrlWithParams());
			/*
			 * 빠른메뉴 새로고침	
			 */
			((DealActivity) getActivity()).changeOptionSelectedMenu(optionSrl);

			if (GAManager.getInstance() != null)
				GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("optionDetailView"), "Click", "ClickOnOption", 0l,
						TmonStringUtils.defaultIfBlank(category, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(mDeal.id), "0"));

		}
	};

	private View.OnClickListener mNextOptionListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int currentIndex = mDeal.option_preview_srls.indexOf(optionIndex);

			int clickIndex = currentIndex + 1;

			// Wrap example: with 3 options and the current serial at position 2, clickIndex 3 is
			// above 2 and resets to 0; an unknown serial (position -1) moves to position 0.
			if (clickIndex > optionMaxCount - 1)
				clickIndex = 0;

			int optionSrl = mDeal.option_preview_srls.get(clickIndex);
			setOptionIndex(optionSrl);
			WebViewParameter optionDetailParam = new WebViewParameter.Builder("mweb/optionDetail", false).addQueryParams("id", mDeal.id).addQueryParams
					("order", optionIndex).build();

			loadDetailUrl(optionDetailParam.getUrlWithParams());
			/*
			 * 빠른메뉴 새로고침	
			 */
			((DealActivity) getActivity()).changeOptionSelectedMenu(optionSrl);
			// Unlike the previous button's event, this one also carries optionSrl plus one as a
			// string.
			if (GAManager.getInstance() != null)
				GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("optionDetailView"), "Click", "ClickOnOption", 0l,
						TmonStringUtils.defaultIfBlank(category, "0"), TmonStringUtils.defaultIfBlank(String.valueOf(mDeal.id), "0"), TmonStringUtils
								.defaultIfBlank(String.valueOf(optionSrl + 1), "0"));
		}
	};
}
