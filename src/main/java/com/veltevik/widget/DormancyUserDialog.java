/*
 * Offers a dormant user the chance to restore their account through GetAuthRecoveryApi. OK sends a
 * request for the stored user id. A recovered response shows a non-cancelable success alert. Its
 * confirm button posts a login-request event on the event bus, social or regular per socialLogin,
 * and dismisses this dialog. A null or unrecovered response, or a network error, shows a failure
 * alert whose retry resends and whose later button cancels this dialog. The alerts cast the
 * context to Activity, so it must be one.
 */
package com.veltevik.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.api.GetAuthRecoveryApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.type.AuthRecovery;
import com.veltevik.util.EventBusProvider;

public class DormancyUserDialog extends Dialog {

	/**
	 * Used both as the owner activity and to build the alerts; the alerts cast it to Activity.
	 */
	private Context context;
	private String userId;
	private boolean socialLogin;

	public DormancyUserDialog(Context context, String userId, boolean socialLogin) {
		super(context, R.style.dormancy_user_dialog);
		this.context = context;
		this.userId = userId;
		this.socialLogin = socialLogin;
		// Runs in the constructor, so the buttons are wired before the first show.
		init();
	}

	public void init() {
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		setContentView(R.layout.dialog_dormancy_user);

		ImageView btn_close = (ImageView) findViewById(R.id.btn_close);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
		Button btn_ok = (Button) findViewById(R.id.btn_ok);

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does not close this dialog, which stays up until the success confirm or a
				// cancel.
				requestAuthRecovery();
			}
		});
	}

	private void requestAuthRecovery() {
		GetAuthRecoveryApi api = new GetAuthRecoveryApi(userId);
		api.setOnResponseListener(new OnResponseListener<AuthRecovery>() {
			@Override
			public void onResponse(AuthRecovery response) {
				// A null response is treated the same as an unrecovered one.
				if(response != null && response.isRecovered()){
					showSuccessDialog();
				}else{
					showFailureDialog();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showFailureDialog();
			}
		});
		api.send(this);
	}

	private void showSuccessDialog(){
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(R.string.dormancy_user_dialog_success_message)
				.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// socialLogin picks which login flow the event bus listener restarts.
						if(socialLogin) {
							EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER.getCode()));
						}else{
							EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_REQUEST_LOGIN_FROM_DORMANCY_USER.getCode()));
						}
						// Closes this dormancy dialog; the alert closes itself when its button is
						// pressed.
						dismiss();
					}
				})
				.setCancelable(false).create();
		// Skips showing the alert when the activity is finishing, since adding a window to a
		// finishing activity can fail.
		if (!((Activity) context).isFinishing()) {
			alertDialog.show();
		}
	}
	
	private void showFailureDialog(){
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(R.string.dormancy_user_dialog_failure_message)
				.setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Sends a fresh request with the same user id, which may bring up another
						// failure alert.
						requestAuthRecovery();
					}
				})
				.setNegativeButton(R.string.dormancy_user_dialog_later_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancels the outer dialog, so its cancel listeners run.
						cancel();
					}
				})
				.setCancelable(false).create();
		if (!((Activity) context).isFinishing()) {
			alertDialog.show();
		}
	}
}
