/*
 * Popup that shows a titled web page, built on CustomLayoutDialog with no left or right actions.
 * Its init(), run from onCreate on first show, sets the title, falling back to a fixed Korean
 * label when null. It loads the URL and exposes a JavaScript interface to the page. A bottom
 * gradient is hidden once an overscroll leaves the view within 10 px of the content's end. The
 * context must be an Activity because of the cast.
 */
package com.veltevik.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.interfaces.WebViewOverScrolled;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface;

public class PopupWebViewDialog extends CustomLayoutDialog {
	private String title;
	private String url;
	private View gradientBottom;
	private TmonWebViewLayout webView;

	public PopupWebViewDialog(Context context, String title, String url) {
		super(context, R.layout.popup_ean_package_webview, null, null);
		this.title = title;
		this.url = url;
	}

	@Override
	protected void init() {
		super.init();

		((TextView) findViewById(R.id.title))
				.setText(title != null ? title : "구매혜택");
		gradientBottom = findViewById(R.id.gradient_bottom);
		webView = (TmonWebViewLayout) findViewById(R.id.popup_webview);
		webView.setOnWebViewOverScrolledListener(new WebViewOverScrolled() {

			@Override
			public void onOverScrolledForWebView(int scrollX, int scrollY,
					boolean clampedX, boolean clampedY) {
				// Distance from the bottom is |contentHeight × scale − scrollY − viewHeight|. With
				// content 1000, scale 1.5, scrollY 1100 and height 395, it is 5, so the gradient
				// hides.
				int scrolledToBottom = Math.abs((int) Math.floor(webView
						.getWebView().getContentHeight()
						* webView.getWebView().getScale())
						- webView.getWebView().getScrollY()
						- webView.getWebView().getHeight());
				if (scrolledToBottom <= 10)
					gradientBottom.setVisibility(View.GONE);
				else
					gradientBottom.setVisibility(View.VISIBLE);
			}
		});
		// Page scripts reach this object under the name "tmon_ad_event".
		webView.addJavascriptInterface(new EventBrowserJavascriptInterface(
				(Activity) context), "tmon_ad_event");
		webView.loadUrl(url);
		ImageButton closeButton = (ImageButton) findViewById(R.id.btn_close);
		// Replaces the base class's close handler with another that only dismisses.
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
