/*
 * Shows a dialog with a caller-given layout on a translucent, untitled theme and wires its
 * optional close, left and right buttons. The left and right buttons run the caller's listener
 * first, if one is set, and then dismiss; the close button only dismisses. init runs last in
 * onCreate, after the wiring, as a hook for subclasses.
 */
package com.veltevik.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevik.R;

public class CustomLayoutDialog extends Dialog {
	public View.OnClickListener leftListener;
	public View.OnClickListener rightListener;
	public int layoutId;
	protected Context context;

	public CustomLayoutDialog(Context context, int layoutId, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.layoutId = layoutId;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, so the layout's root layout params are not applied from a
		// container.
		setContentView(LayoutInflater.from(context).inflate(layoutId, null));

		// Each button id is optional; if the layout lacks one, that button simply gets no handler.
		View closeView = findViewById(R.id.btn_close);
		View leftView = findViewById(R.id.btn_left);
		View rightView = findViewById(R.id.btn_right);

		if (closeView != null) {
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		if (leftView != null) {
			leftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (leftListener != null) {
						leftListener.onClick(v);
					}
					dismiss();
				}
			});
		}

		if (rightView != null) {
			rightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rightListener != null) {
						rightListener.onClick(v);
					}
					dismiss();
				}
			});

		}

		init();
	}

	public void init() {

	}
}
