/*
 * Abstract contract for a recommended widget entry: keyword, two image URLs, a type code, a bitmap
 * and position state that callers read and set without knowing the concrete class.
 */
package com.veltevik.type;

import android.graphics.Bitmap;

public abstract class WidgetRecommenedCommon {
    public abstract String getKeyword();
    public abstract String getImgUrl();
    public abstract String getImgUrl2();
    public abstract String getType();
    public abstract int getCurrentPosition();

    public abstract void setCurrentPosition(int currentPosition);
    public abstract void setBitmap(Bitmap bitmap);
    public abstract Bitmap getBitmap();

    public abstract void setIsCurrent(boolean isCurrent);
    public abstract boolean getIsCurrent();
}
