/*
 * Builds a bottom bar from a custom layout holding an image and a close button, without the usual
 * snackbar background or any content animation. make inflates the layout against the parent and
 * wraps it with a callback whose animations do nothing. It also clears the bar background so only
 * the layout shows. The setters find views in that layout and return the bar so calls can be
 * chained; planId is only stored and read back for the caller.
 */
package com.veltevik.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.veltevik.R;

/**
 * 이미지와 닫기 버튼을 가진 커스텀 스낵바
 */
public class CustomSnackBar extends BaseTransientBottomBar<CustomSnackBar> {

	/**
	 * A duration to pass to make, given to setDuration as 5000 milliseconds.
	 */
	public static final int CUSTOM_LENGTH_NORMAL = 5000;
	public String planId;

	/**
	 * 주어진 부모 뷰 안에 스낵바를 만든다.
	 *
	 * @param view     스낵바를 붙일 부모 뷰
	 * @param duration 표시 시간
	 */
	public static CustomSnackBar make(ViewGroup view, int duration) {
		final LayoutInflater inflater = LayoutInflater.from(view.getContext());
		// Inflated against the parent for its layout params but not attached here.
		final View content = inflater.inflate(R.layout.custom_snack_bar, view, false);
		final ContentViewCallback contentViewCallback = new ContentViewCallback(content);

		final CustomSnackBar snackbar = new CustomSnackBar(view, content, contentViewCallback);
		snackbar.setDuration(duration);
		snackbar.getView().setBackgroundColor(Color.TRANSPARENT);

		return snackbar;
	}

	public CustomSnackBar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
		super(parent, content, contentViewCallback);
	}

	public CustomSnackBar setAction(View.OnClickListener listener) {
		// Tapping the image runs this listener; setImage loads its picture into the same view.
		ImageView imageView = getView().findViewById(R.id.image_custom_snack);
		imageView.setOnClickListener(listener);
		return this;
	}

	public CustomSnackBar setCloseAction(View.OnClickListener listener) {
		ImageView imageView = getView().findViewById(R.id.close_snack_button);
		imageView.setOnClickListener(listener);
		return this;
	}

	public CustomSnackBar setImage(Context context, String url) {
		ImageView imageView = getView().findViewById(R.id.image_custom_snack);
		RequestOptions requestOptions = new RequestOptions()
		        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
		// Glide loads the URL into the image with automatic disk caching and corners rounded to a
		// 30 px radius.
		Glide.with(context)
				.load(url)
		        .apply(requestOptions.transform(new RoundedCorners(30)))
				.into(imageView);
		return this;
	}

	public String getPlanID() {
		return planId;
	}

	public CustomSnackBar setActionParam(String planId) {
		this.planId = planId;
		return this;
	}

	public CustomSnackBar setPadding(int left, int top, int right, int Bottom) {
		View contentView = getView();
		contentView.setPadding(left, top, right, Bottom);
		return this;
	}

	/**
	 * Both animation callbacks are empty, so the content itself is not animated in or out.
	 */
	public static class ContentViewCallback implements BaseTransientBottomBar.ContentViewCallback {
		public ContentViewCallback(View content) {
		}

		@Override
		public void animateContentIn(int delay, int duration) {
		}

		@Override
		public void animateContentOut(int delay, int duration) {
		}
	}

}
