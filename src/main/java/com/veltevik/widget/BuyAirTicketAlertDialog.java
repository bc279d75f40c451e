/*
 * Confirmation dialog with an image button for no and a button for yes. Each button reports its
 * choice to an optional DialogInterface.OnClickListener as BUTTON_NEGATIVE or BUTTON_POSITIVE
 * before closing. The negative path closes with cancel(), which also fires any cancel listener,
 * while the positive path uses dismiss().
 */
package com.veltevik.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltevik.R;

public class BuyAirTicketAlertDialog extends Dialog {
	private DialogInterface.OnClickListener resultListener;
	public BuyAirTicketAlertDialog(Context context) {
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		initView();
	}

	private void initView() {
		setContentView(R.layout.buy_air_ticket_alert_dialog);
		ImageButton cancelButton = (ImageButton)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The result listener is called before the dialog closes, and a null listener just
				// skips the report.
				if(resultListener != null)
					resultListener.onClick(BuyAirTicketAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
				cancel();
			}
		});
		
		Button confirmButton = (Button)findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				if(resultListener != null)
					resultListener.onClick(BuyAirTicketAlertDialog.this, DialogInterface.BUTTON_POSITIVE);
				dismiss();
			}
		});

		TextView msgTextView = (TextView)findViewById(R.id.txt_msg_01);
		// Html.fromHtml renders the markup in the string resource instead of showing raw tags.
		msgTextView.setText(Html.fromHtml(getContext().getString(R.string.msg_buy_ticket_msg_01)));
	}
	
	/**
	 * Can be set at any time before a click, since the button handlers read the field when
	 * clicked.
	 */
	public void setOnClickListener(DialogInterface.OnClickListener listener) {
		this.resultListener = listener;
	}
}
