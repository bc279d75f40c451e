/*
 * Callback that receives a loaded drawable together with the URL it came from.
 */
package com.veltevik.common.interfaces;

import android.graphics.drawable.Drawable;

/**
 * 이미지 로딩 완료 콜백
 * 
 *
 */
public interface OnImageLoadCompleteListener {

	public void onCompleted(Drawable drawable, String url);
}
