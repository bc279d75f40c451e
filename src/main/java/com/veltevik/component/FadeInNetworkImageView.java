/*
 * Network image view that starts on a gray background and fades in each bitmap it is given over
 * 250 ms, using a two-layer TransitionDrawable.
 */
package com.veltevik.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.veltevik.R;

public class FadeInNetworkImageView extends NetworkImageView {

    public FadeInNetworkImageView(Context context) {
        super(context);
        initBackground();
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBackground();
    }

    /**
     * Every constructor calls this, so the gray shows until the image has faded in.
     */
    private void initBackground() {
        setBackgroundColor(getContext().getResources().getColor(R.color.gray));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Layer 0 is transparent and layer 1 is the bitmap. startTransition blends from the first
        // to the second, and the gray background shows through until the blend ends.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)),
                new BitmapDrawable(getContext().getResources(), bitmap)});
        setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(250);
    }
}
