/*
 * Gallery that moves forward one item after a set number of idle seconds and steps one item per
 * fling. startSlide schedules a one-second repeating task on a PausablePeriodicHandler. Each tick
 * is skipped while a finger is down; otherwise it counts idle ticks until slideDuration and then
 * replays a D-pad right key press. Touches and flings reset the count, so auto-advance waits a
 * full period after user interaction. stopSlide ends the ticks.
 */
package com.veltevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.veltevik.util.PausablePeriodicHandler;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class SlideGallery extends Gallery {

    AtomicInteger idleTicks = new AtomicInteger(0);
    private boolean touching = false;
    /**
     * Number of idle one-second ticks before advancing; the constructor sets it to 3.
     */
    private int slideDuration;

    private final PausablePeriodicHandler slideTimer = new PausablePeriodicHandler();

    public SlideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimationDuration(500);
        setSlideDuration(3);
        setSoundEffectsEnabled(false);
    }

    public SlideGallery(Context context) {
        this(context, null);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int currentIndex = getSelectedItemPosition();
        
        if (e2.getX() > e1.getX()) {
            if (currentIndex > 0) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                idleTicks.set(0);
            }

        } else {
            if (currentIndex < getCount()) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                idleTicks.set(0);
            }
        }

        return true;
    }
        
    public void setSlideDuration(int slideDuration) {
        this.slideDuration = slideDuration;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // ACTION_DOWN pauses counting, while move, cancel and up events resume it from zero.
        case MotionEvent.ACTION_DOWN: {
            touching = true;
            break;
        }
        case MotionEvent.ACTION_MOVE: 
        case MotionEvent.ACTION_CANCEL: 
        case MotionEvent.ACTION_UP: {
            idleTicks.set(0);
            touching = false;
            break;
        }
        }

        return super.onTouchEvent(event);
    }

    public void startSlide() {
        // Finishes any earlier schedule before a new one starts.
        stopSlide();
        slideTimer.schedule(new Runnable() {
            @Override
            public void run() {
                if (touching)
                    return;
                
                int idle = idleTicks.incrementAndGet();
                // With the default of 3, ticks 1 and 2 do nothing and tick 3 advances and resets
                // the count, so an untouched gallery moves about every three seconds.
                if (idle >= slideDuration) {
                    idleTicks.set(0);
                    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
            }
        }
        , 1000, 1000);
    }

    public void stopSlide() {
        slideTimer.finish();
    }
    
}
