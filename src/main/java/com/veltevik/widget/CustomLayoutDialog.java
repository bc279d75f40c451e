/*
 * Dialog that inflates a layout passed in by the caller on a translucent, no-title theme and wires
 * optional buttons found by the fixed ids btn_close, btn_left and btn_right. Views are built in
 * onCreate, so they exist only once the dialog is first shown. Left and right run their supplied
 * listener, if any, and then dismiss; close only dismisses. Subclasses bind their own views by
 * overriding init(), which runs last.
 */
package com.veltevik.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevik.R;

public class CustomLayoutDialog extends Dialog {
	/**
	 * Kept protected so subclasses can use it, for example to cast it to an Activity.
	 */
	protected Context context;
	private int layoutId;
	private android.view.View.OnClickListener rightClickListener;
	private android.view.View.OnClickListener leftClickListener;
	
	public CustomLayoutDialog(Context context, int layoutId, android.view.View.OnClickListener leftClickListener, android.view.View.OnClickListener rightClickListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.layoutId = layoutId;
		this.leftClickListener = leftClickListener;
		this.rightClickListener = rightClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutInflater.from(context).inflate(layoutId, null));
		
		final View closeButton = findViewById(R.id.btn_close);
		final View leftButton = findViewById(R.id.btn_left);
		final View rightButton = findViewById(R.id.btn_right);
		
		// Each button id is optional; a layout lacking one simply skips that wiring.
		if(closeButton != null)
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		
		if(leftButton != null)
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(leftClickListener != null)
						leftClickListener.onClick(v);
					
					dismiss();
				}
			});
		
		if(rightButton != null)
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(rightClickListener != null)
						rightClickListener.onClick(v);
					
					dismiss();
				}
			});
		
		// Runs after setContentView and the button wiring, so subclass lookups with findViewById
		// see the inflated layout.
		init();
	}

	/**
	 * Empty by default; subclasses override it.
	 */
	protected void init() {
	}
}
