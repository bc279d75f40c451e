/*
 * Shares a deal to KakaoStory as a public link post. onShare rejects a missing deal with a toast,
 * then shareDeal builds separate Android and iOS launch-parameter strings (both led by
 * buildLaunchPath) and checks that some activity handles the storylink URI before calling
 * postStoryLink. postStoryLink hands everything to KakaoStoryService.requestPostLink with a
 * KakaoStoryResponseCallback. That callback shows a progress dialog while the request runs and
 * turns each outcome into a toast. A closed session instead reopens the login activity with the
 * same parameters so the post can be retried.
 */
package com.veltevik.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.util.KakaoParameterException;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.activity.KaKaoLoginActivity;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.share.param.WebViewShareParameter;
import com.veltevik.type.Deal;
import com.veltevik.util.Log;

import java.util.List;

import unnamed.BaseShare;

public class KakaostoryShare extends BaseShare {
	private final String destination = "KAKAOSTORY";
	private String encoding = "UTF-8";
	private static String STORY_LINK_URI = "storylink://posting";

	KakaostoryShare(Context context, ShareParameter shareParameter) {
		super(context, shareParameter);
	}

	/**
	 * The context is cast to Activity when a deal exists, so this share must be created from an
	 * Activity. The "webview" deal type picks a different toast for a missing deal.
	 */
	@Override
	protected void onShare() {
		ShareParameter shareParam = getShareParameter();
		Deal deal = shareParam.getDeal();
		if (deal == null) {
			if ("webview".equals(shareParam.getDealType())) {
				TmonApp.toastText(getString(R.string.share_toast_exception),
						Toast.LENGTH_LONG);
			} else {
				TmonApp.toastText(
						getString(R.string.share_toast_not_invalid_deal),
						Toast.LENGTH_LONG);
			}
		} else {
			shareDeal((Activity) getContext(), shareParam.getDealType(), deal,
					shareParam.getLink());
		}
	}

	@Override
	protected String getDestination() {
		return destination;
	}

	/**
	 * The deal must be non-null, which onShare guarantees. Example with deal type "deal", link
	 * "123", a banner named "A B" and no evt_rc: androidParam becomes
	 * "launch_id=123&launch_path=kakaostory_shared&launch_type=deal&launch_title=A%20B".
	 */
	private void shareDeal(Activity activity, String dealType, Deal deal,
			String link) {
		String androidParam = "launch_id=" + link + "&" + buildLaunchPath()
				+ "&launch_type=" + dealType
				+ ("webview".equals(dealType) ? "" : (deal.is_banner ? "&launch_title="
						+ Uri.encode(deal.name)
						: ""));

		// For the same example, iosParam becomes
		// "launch_path=kakaostory_shared&type=deal&deal=123&planTitle=A%20B". A webview share uses
		// "&url=" and never gets a title.
		String iosword = "webview".equals(dealType) ? "&url=" : "&deal=";
		String iosParam = buildLaunchPath() + "&type=" + dealType + iosword
				+ link
				+ ("webview".equals(dealType) ? "" : (deal.is_banner ? "&planTitle="
						+ Uri.encode(deal.name)
						: ""));
		// The link serves both as the page to scrap and as the post text.
		String scrapUrl = link;
		String content = link;
		String marketParam = "referrer=kakaostorylink";
		// Without a handler for the storylink URI, only a toast is shown and no request is sent.
		if (!isKakaoStoryInstalled()) {
			TmonApp.toastText(
					getString(R.string.share_toast_kakaostory_no_install),
					Toast.LENGTH_LONG);
		} else {
			try {
				postStoryLink(scrapUrl, content, androidParam, iosParam,
						marketParam);
			} catch (KakaoParameterException e) {
				e.printStackTrace();
				TmonApp.toastText(
						getString(R.string.share_toast_kakaostory_fail),
						Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * 스크랩 포스팅 링크
	 */
	private void postStoryLink(final String scrapUrl, final String content,
			final String androidExecParam, final String iosExecParam, final String marketParam)
			throws KakaoParameterException
			{
		if (Log.DEBUG) {
			Log.i("scrapUrl : " + scrapUrl + ", content : " + content
					+ ", androidParam : " + androidExecParam + ", iosParam : "
					+ iosExecParam + ", marketParam : " + marketParam);
		}
		// The anonymous subclass keeps every parameter final so onSessionClosed can pass them on
		// unchanged to the login activity.
		StoryResponseCallback<MyStoryInfo> response = new KakaoStoryResponseCallback<MyStoryInfo>(
				getContext()) {

			@Override
			public void onSuccess(MyStoryInfo result) {
				showShareSuccessToast(result);
			}

			public void showShareSuccessToast(MyStoryInfo result) {
				TmonApp.toastText(getString(R.string.share_toast_kakaostory_share_success),
						Toast.LENGTH_LONG);
			}

			@Override
			public void onSessionClosed(final ErrorResult errorResult) {
				// super only logs, so the retry through the login activity is the real handling of
				// an expired session.
				super.onSessionClosed(errorResult);
				KaKaoLoginActivity.startKaKaoLoginActivityForKaKaoStory(getContext(),
						scrapUrl, content, androidExecParam, iosExecParam,
						marketParam);

			}
		};

		KakaoStoryService.requestPostLink(response, scrapUrl, content,
				PostRequest.StoryPermission.PUBLIC, true, androidExecParam, iosExecParam,
				marketParam, marketParam);

	}

	/**
	 * 카카오스토리 설치여부 확인
	 */
	private boolean isKakaoStoryInstalled() {
		// Installation is inferred by asking the package manager for default activities that take
		// ACTION_SEND with this URI; a null or empty result means not installed.
		Uri uri = Uri.parse(STORY_LINK_URI);
		Intent testIntent = new Intent(Intent.ACTION_SEND, uri);
		PackageManager packageManager = this.context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list != null && list.size() > 0 ? true : false;
	}

	/**
	 * abstract Callback
	 *
	 */
	public static abstract class KakaoStoryResponseCallback<T> extends
			StoryResponseCallback<T> {
		private ProgressDialog progressDialog;
		private Context context;

		public KakaoStoryResponseCallback(Context context) {
			this.context = context;
		}

		@Override
		public void onDidStart() {
			super.onDidStart();

			// The dialog is only touched while the context is an Activity that is not finishing.
			// runOnUiThread keeps the work on the UI thread whichever thread invokes the callback.
			if (context != null
					&& context instanceof Activity
					&& !((Activity) context).isFinishing()) {

				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The dialog is created on the first start and shown again on later
						// starts, so one callback never stacks dialogs.
						if (progressDialog == null) {
							progressDialog = ProgressDialog
									.show(context, "", "카카오스토리 공유중입니다.");
						} else {
							progressDialog.show();
						}
					}
				});
			}

		}

		@Override
		public void onDidEnd() {
			super.onDidEnd();
			// Nothing is dismissed if onDidStart never created the dialog.
			if (context != null
					&& context instanceof Activity
					&& !((Activity) context).isFinishing()
					&& progressDialog != null) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
		}

		@Override
		public void onNotKakaoStoryUser() {
			if (Log.DEBUG) {
				Log.e("onNotKakaoStoryUser called");
			}
			TmonApp.toastText(
					context.getString(R.string.share_toast_kakaostory_not_user),
					Toast.LENGTH_LONG);
		}

		@Override
		public void onFailure(ErrorResult errorResult) {
			if (Log.DEBUG) {
				Log.e("errorResult : " + errorResult.toString());
			}
			TmonApp.toastText(context.getString(R.string.share_toast_kakaostory_fail),
					Toast.LENGTH_LONG);

		}

		@Override
		public void onSessionClosed(final ErrorResult errorResult) {
			// Only logs here; subclasses decide how to recover, as postStoryLink does by reopening
			// login.
			if (Log.DEBUG) {
				Log.e("errorResult : " + errorResult.toString());
			}
		}

		@Override
		public void onNotSignedUp() {
			if (Log.DEBUG) {
				Log.e("onNotSignedUp called");
			}
			TmonApp.toastText(
					context.getString(R.string.share_toast_kakaostory_not_signed_up),
					Toast.LENGTH_LONG);
		}
	}

	/**
	 * The deal must be non-null. Example: evt_rc "E1" gives "launch_path=kakaostory_shared-E1".
	 */
	private String buildLaunchPath() {
		Deal deal = getShareParameter().getDeal();
		String stringBuffer;
		if (!TextUtils.isEmpty(deal.evt_rc)) {
			stringBuffer = "launch_path=kakaostory_shared-" + deal.evt_rc;
		} else {
			// Reached only when evt_rc is empty. The deal type must be non-null here, and for
			// "webview" the parameter must be a WebViewShareParameter for the cast to succeed. A
			// non-empty launch path from it is used as given, without encoding.
			if (getShareParameter().getDealType().equals("webview")) {
				WebViewShareParameter webviewShareParameter = (WebViewShareParameter) getShareParameter();
				if (!TextUtils.isEmpty(webviewShareParameter.getLaunchPath())) {
					return "launch_path=" + webviewShareParameter.getLaunchPath();
				}
			}

			stringBuffer = "launch_path=kakaostory_shared";
		}
		return stringBuffer;
	}
}
