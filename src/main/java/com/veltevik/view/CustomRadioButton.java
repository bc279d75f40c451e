/*
 * Draws a radio button's image centered horizontally. The image is read from the layout attributes
 * and the platform button is made transparent. onDraw then paints the saved image, in the view's
 * current state, over the normal drawing.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.veltevik.R;

/**
 * Radio Button 이미지를 가로 가운데에 직접 그린다.
 */
public class CustomRadioButton extends RadioButton {
	public android.graphics.drawable.Drawable buttonDrawable;

	public CustomRadioButton(Context context) {
		// Reads no attributes, so buttonDrawable stays null and only the default drawing appears.
		super(context);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public final void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
		// Takes the drawable at index 1 of the CompoundButton styleable and hides the platform
		// button so the image is not drawn twice.
		buttonDrawable = a.getDrawable(1);
		setButtonDrawable(android.R.color.transparent);
		a.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (buttonDrawable != null) {
			// Copying the view's state lets a state-list image show checked or pressed.
			buttonDrawable.setState(getDrawableState());

			final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			final int height = buttonDrawable.getIntrinsicHeight();

			int y = 0;

			// TOP and any other gravity keep y at 0. Example: a 48 px view, a 24 px image and
			// center gravity give y = 12.
			switch (verticalGravity) {
				case Gravity.BOTTOM:
					y = getHeight() - height;
					break;
				case Gravity.CENTER_VERTICAL:
					y = (getHeight() - height) / 2;
					break;
			}

			int buttonWidth = buttonDrawable.getIntrinsicWidth();
			int x = (getWidth() - buttonWidth) / 2;
			buttonDrawable.setBounds(x, y, x + buttonWidth, y + height);
			buttonDrawable.draw(canvas);
		}
	}
}
