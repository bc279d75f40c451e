/*
 * Radio button that hides the standard indicator and draws its own check drawable instead. The
 * drawable comes from the app's CompoundButton styleable. In onDraw it is painted after the text,
 * centred across the width, with its vertical position taken from the view's gravity.
 */
package com.veltevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.veltevik.R;

public class CustomRadioButton extends RadioButton {
	private Drawable checkDrawable;

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	/**
	 * No attributes are read here, so checkDrawable stays null and the standard indicator is left
	 * in place.
	 */
	public CustomRadioButton(Context context) {
		super(context);
	}

	@SuppressLint("Recycle")
	private void loadAttributes(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
		// Reads the drawable at index 1 of the app's CompoundButton styleable; null if the
		// attribute is absent.
		checkDrawable = a.getDrawable(1);
		// A transparent button drawable keeps the standard indicator from showing beneath the
		// custom one.
		setButtonDrawable(android.R.color.transparent);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (checkDrawable == null)
			return;

		// Copies the view's state so the drawable shows its checked or pressed variant.
		checkDrawable.setState(getDrawableState());

		final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
		final int height = checkDrawable.getIntrinsicHeight();

		// Top or unset gravity keeps y at 0. For a view 100 tall and a drawable 40 tall, bottom
		// gives 60 and centre gives 30.
		int y = 0;

		switch (verticalGravity) {
		case Gravity.BOTTOM:
			y = getHeight() - height;
			break;
		case Gravity.CENTER_VERTICAL:
			y = (getHeight() - height) / 2;
			break;
		}

		final int width = checkDrawable.getIntrinsicWidth();
		// Centred horizontally: a view 120 wide and a drawable 40 wide give x = 40.
		final int x = (getWidth() - width) / 2;
		checkDrawable.setBounds(x, y, x + width, y + height);
		checkDrawable.draw(canvas);
	}
}
