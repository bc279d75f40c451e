/*
 * Draws the two layers of an AnimSet, advancing them on a fixed 50 ms tick. init adds the layers
 * and marks the view ready. startAnim posts frameTicker. Each tick advances the timeline by 50 ms,
 * asks every layer to advance, redraws if any layer asks for it, then reposts itself until the
 * view is detached. onDraw keeps polling every 5 ms until init has run.
 */
package com.veltevik.view.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnimLayer;
import unnamed.AnimLayerFirst;
import unnamed.AnimLayerSecond;

public class SplashAnimView extends View {
    
    static void log(String t) {
    }
    
    public static interface SplashAnimationEvent {
        public abstract void onSplashAnimOneCycleFinished();
    }

    public static class AnimSet {
        AnimLayer layer1 = new AnimLayerFirst();
        AnimLayer layer2 = new AnimLayerSecond();
        
        /**
         * Stacks layer1 above layer2, centred vertically with a gap of ten spacings: height 1000,
         * layer heights 200 and 300, spacing 5 give gap 50, content 550, offsets 225 and 475.
         */
        public void init(Context context, int widthPx, int heightPx) {
            layer1.setup(context, widthPx, heightPx);
            layer2.setup(context, widthPx, heightPx);
            
            // Requires layer1 to be an AnimLayerFirst, as the field default is.
            float gap = ((AnimLayerFirst) layer1).getSpacing() * 10;
            float contentHeight = layer1.getHeight() + gap + layer2.getHeight();
            float yPosition = (heightPx - contentHeight) / 2f;
            
            layer1.setOffset(yPosition);
            yPosition += layer1.getHeight();
            yPosition += gap;
            
            layer2.setOffset(yPosition);
        }
    }

    private SplashAnimationEvent listener;
    private Handler handler = new Handler();
    private long currentTimeline = 0L;
    private List<AnimLayer> animLayers = new ArrayList<>();
    private boolean initialized = false;
    private boolean detached = false;
    
    public long getCurrentTimeline() {
        return currentTimeline;
    }

    private Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            
            // The timeline is never reset, so from the 21st tick (timeline 1000) on, the listener
            // is called on every tick rather than once.
            if (currentTimeline >= 1000L) {
                // one cycle animation finished.
                if (listener != null)
                    listener.onSplashAnimOneCycleFinished();
            }
            
            currentTimeline += 50L;
            
            int invalidateRequired = 0;
            AnimLayer layer;
            for (Iterator<AnimLayer> i = animLayers.iterator() ; i.hasNext() ; ) {
                layer = i.next();
                // OR-combining the results means a nonzero value from any layer triggers one
                // invalidate per tick.
                invalidateRequired |= layer.advance(currentTimeline);
            }
            if (invalidateRequired > 0) {
                invalidate();
            }
            

            long elapsed = (System.currentTimeMillis() - start);
            // Subtracts the tick's own work time to hold a 50 ms period: 12 ms of work gives a 38
            // ms delay, and an overrun reposts immediately.
            long wait = 50L - elapsed;
            if (detached == false) {
                if (wait > 0L) {
                    handler.postDelayed(frameTicker, wait);
                } else {
                    handler.post(frameTicker);
                }
            }
        }
    };

    public SplashAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Always returns true; calling it twice appends the same layers again.
     */
    public boolean init(AnimSet animSet) {
        animLayers.add(animSet.layer1);
        animLayers.add(animSet.layer2);
        
        initialized = true;
        
        return true;
    }

    public void startAnim(SplashAnimationEvent listener) {
        this.listener = listener;
        
        invalidate();
        // If startAnim runs before init, ticks still run but advance an empty layer list.
        handler.postDelayed(frameTicker, 50L);
    }
    
    private Runnable invalidator = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (initialized == false) {
            // Until init has run, nothing is drawn and a redraw is requested again after 5 ms.
            handler.postDelayed(invalidator, 5L);
            return;
            
        } else if (detached) {
            return;
        }
        
        for (AnimLayer layer : animLayers) {
            layer.draw(canvas);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log("-- detached --");
        detached = true;
        // The detached flag stops a tick already running from reposting; removeCallbacks drops one
        // still pending.
        handler.removeCallbacks(frameTicker);
    }

}
