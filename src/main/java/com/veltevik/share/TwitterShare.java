/*
 * Shares a deal to Twitter by one of three routes. onShare toasts if the deal is missing. If all
 * four stored Twitter credentials are non-empty, it opens ShareTwitterActivity directly. Otherwise
 * it shows a dialog whose positive button sends the text to an installed Twitter app, or to the
 * Twitter web share page when none is found. The neutral button opens the same in-app activity,
 * and the negative button only closes the dialog.
 */
package com.veltevik.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.activity.ShareTwitterActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.type.Deal;

import java.util.List;

import unnamed.BaseShare;

public class TwitterShare extends BaseShare {

	private final String destination = "TWITTER";

	TwitterShare(Context context, ShareParameter shareParameter) {
		super(context, shareParameter);
	}

	@Override
	protected void onShare() {
		ShareParameter shareParam = getShareParameter();
		Deal deal = shareParam.getDeal();
		if (deal == null) {
			TmonApp.toastText(
					getString(R.string.share_toast_not_invalid_deal),
					Toast.LENGTH_LONG);
		} else {
			if (isTwitterConfigured()) {
				// Both this path and the neutral dialog button send the same three extras: title,
				// message and link.
				Intent intent = new Intent(context, ShareTwitterActivity.class);
				intent.putExtra("title", deal.title);
				intent.putExtra("message", deal.detail_area);
				intent.putExtra("link", shareParam.getLink());
				context.startActivity(intent);
			} else {
				showShareDialog(shareParam);
			}
		}
	}

	/**
	 * Any empty or missing value among the four preferences counts as not configured, which sends
	 * the user to the dialog.
	 */
	private boolean isTwitterConfigured() {

		String consumerKey = Preferences.getPreferenceTwitterConsumerKey();
		String consumerKeySecret = Preferences
				.getPreferenceTwitterConsumerKeySecret();
		String accessToken = Preferences.getPreferenceTwitterAccessToken();
		String accessTokenSecret = Preferences
				.getPreferenceTwitterAccessTokenSecret();

		return !TextUtils.isEmpty(consumerKey)
				&& !TextUtils.isEmpty(consumerKeySecret)
				&& !TextUtils.isEmpty(accessToken)
				&& !TextUtils.isEmpty(accessTokenSecret);
	}

	private void showShareDialog(final ShareParameter shareParam) {
		final Deal deal = shareParam.getDeal();
		final String link = shareParam.getLink();
		final String dealDetailTitle = deal.title;
		final String dealDetailArea = deal.detail_area;
		final String dealDesc = dealDetailTitle + "\n" + dealDetailArea + " ";
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.twitter_title_send));
		builder.setMessage(dealDesc + link);

		builder.setPositiveButton(getString(R.string.twitter_button_update),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						boolean isTwitterSelected = false;
						// Lists every app taking plain-text ACTION_SEND, then pins the intent to
						// the first activity whose package name contains the Twitter app id.
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						List<ResolveInfo> resInfo = context
								.getPackageManager()
								.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
						for (ResolveInfo info : resInfo) {
							if (info.activityInfo.packageName
									.contains("com.twitter.android")) {
								intent.setClassName(
										info.activityInfo.packageName,
										info.activityInfo.name);
								isTwitterSelected = true;
								break;
							}
						}

						// Inside onClick this StringBuilder shadows the outer AlertDialog.Builder
						// of the same name.
						StringBuilder builder = new StringBuilder();
						if (isTwitterSelected) {
							intent.putExtra(Intent.EXTRA_TEXT, builder.append(
									dealDesc).append(link).toString());
							context.startActivity(intent);
						} else {
							// No Twitter app installed: fall back to the web share page
							intent = new Intent(Intent.ACTION_VIEW);
							intent.setAction(Intent.ACTION_VIEW);
							builder.append("https://twitter.com/share?");
							builder.append("text=").append(
									Uri.encode(dealDesc)).append("&");
							builder.append("url=").append(Uri.encode(link));
							intent.setData(Uri.parse(builder.toString()));
							context.startActivity(intent);

						}

						dialog.dismiss();
					}
				});

		builder.setNegativeButton(getString(R.string.twitter_button_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setNeutralButton(getString(R.string.twitter_button_registration),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the in-app Twitter screen even though credentials are not stored
						// yet.
						Intent intent = new Intent(context,
								ShareTwitterActivity.class);
						intent.putExtra("title", deal.title);
						intent.putExtra("message", deal.detail_area);
						intent.putExtra("link", link);
						context.startActivity(intent);

						dialog.dismiss();
					}
				});
		builder.show();
	}

	@Override
	protected String getDestination() {
		return destination;
	}
}
