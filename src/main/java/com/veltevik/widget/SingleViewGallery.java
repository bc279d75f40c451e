/*
 * Gallery variant that moves at most one item per fling by replaying a D-pad left or right key
 * press. It also records the x position of the last touch release, so callers can ask whether it
 * fell in the left half of the screen.
 */
package com.veltevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.veltevik.preferences.Preferences;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class SingleViewGallery extends Gallery {

    private float lastTouchX = 0;    
    /**
     * Computed once, when the view is built; later changes to the stored screen width are not
     * picked up.
     */
    private final int halfScreenWidth = Preferences.getScreenWidth() / 2;

    AtomicInteger flingCounter = new AtomicInteger(0);

    public SingleViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves by a single item per fling
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Direction comes only from the start and end x of the fling, and velocities are ignored;
        // the Gallery's own fling is never called.
        int currentIndex = getSelectedItemPosition();
        
        if (e2.getX() > e1.getX()) {
            // 이전 페이지로(왼쪽) 스크롤
            if (currentIndex > 0) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                flingCounter.set(0);
            }

        } else {
            // 다음 페이지로(오른쪽) 스크롤
            if (currentIndex < getCount()) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                flingCounter.set(0);
            }
        }
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        
        if (action == MotionEvent.ACTION_UP) {
            lastTouchX = event.getX();
        }

        return super.onTouchEvent(event);
    }

    public boolean isFirstItemLastClicked() {
        // Compares the view-relative x of the last ACTION_UP with half the stored screen width;
        // before any release lastTouchX is 0, so the result is true.
        if (lastTouchX < halfScreenWidth) {
            return true;
        }
        return false;
    }

}
