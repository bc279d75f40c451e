package com.veltevik.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Scales the drawable to the view's height keeping its aspect ratio, centered across and cropped at
 * the sides, by recomputing the image matrix on every frame change.
 */
public class AsyncFitYCropXImageView extends AsyncImageView {

	public AsyncFitYCropXImageView(Context context) {
		super(context);
		initScaleType();
	}

	public AsyncFitYCropXImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	public AsyncFitYCropXImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScaleType();
	}

	private void initScaleType() {
		// MATRIX scale type is required for setImageMatrix to take effect.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		float fViewWidth = r - l;
		float fViewHeight = b - t;

		// Without a drawable the matrix is left unchanged. A drawable set later is not fitted
		// until the next setFrame.
		if(getDrawable() != null) {
			Matrix matrix = getImageMatrix();
			RectF drawableRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
			RectF viewRect = new RectF(0, 0, fViewWidth, fViewHeight);
			// A 200x100 drawable in a 300x300 view scales by 3 to 600x300 and is offset 150 left.
			float scale = viewRect.height() / drawableRect.height();
			matrix.setScale(scale, scale);
			matrix.postTranslate((viewRect.width() - drawableRect.width() * scale) / 2f, 0);

			setImageMatrix(matrix);
		}

		return super.setFrame(l, t, r, b);
	}
}
