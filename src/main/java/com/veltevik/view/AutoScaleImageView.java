package com.veltevik.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 가로 사이즈를 Fix 하고 drawable 의 고유 크기로 높이를 계산하는 ImageView 입니다.<p>
 *
 * 주의 : width = match_parent, height = wrap_content 로 지정해야 합니다.<p>
 *
 * XML 에서 사용할경우 <code>&lt;com.veltevik.view.AutoScaleImageView /&gt;</code><br>
 * Framelayout, Linearlayout 같은 뷰 그룹(layout)에 ImageView 대신 사용합니다.
 *
 */
public class AutoScaleImageView extends ImageView {

	public AutoScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScaleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// Without a drawable the view measures 0 x 0 and takes no space until an image is set.
			Drawable d = getDrawable();
			if (d == null) {
				setMeasuredDimension(0, 0);
			} else {
				// Only the size part of the width spec is used. Its mode is ignored.
				final int width = MeasureSpec.getSize(widthMeasureSpec);
				final int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
				setMeasuredDimension(width, height);
			}
		} catch (Exception e) {
			// An intrinsic width of 0 makes the division throw. Any exception falls back to
			// ImageView's own measuring.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
