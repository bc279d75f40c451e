package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide layer laid over the whole screen of its activity as soon as it is made. A touch or
 * hide() takes it away.
 */
public class GuideView extends FrameLayout {

    public GuideView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        if (context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether the layer is on the screen. */
    public boolean isFirstVisible() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
