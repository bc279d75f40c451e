/*
 * Runs a splash sequence of up to four parts and tells the listener once all of them have
 * finished: a background scale, a character frame animation, a text frame animation and a
 * scale-and-fade with overshoot. Each part reports to AnimStateTracker through markDone when its
 * animation ends. A missing part reports at once. The tracker, observed by this view, notifies a
 * single time when all four flags are true. update then forwards that to the listener's
 * onSplashAnimOneCycleFinished. endAnimation stops the frame animations and snaps the overshoot
 * image to its final state.
 */
package com.veltevik.view.splash;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltevik.view.AutoScaleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class SplashAnimFrameView extends RelativeLayout implements Observer {

    private ImageView bgImage;
    private ImageView popeyeImage;
    private AutoScaleImageView tmoniImage;
    private ImageView textImage;
    private boolean tmoniAnimated;

    private int frameDelay;
    private SplashAnimView.SplashAnimationEvent listener;
    /**
     * Created at declaration, so it exists before the constructors call initView to register this
     * view as its observer.
     */
    private AnimStateTracker animState = new AnimStateTracker();
    
    public SplashAnimFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public SplashAnimFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashAnimFrameView(Context context) {
        super(context);
        initView();
    }
    
    private void initView() {
        animState.addObserver(this);
    }

    
    public void startAnim(SplashAnimView.SplashAnimationEvent listener) {
        // The listener has to be stored before any markDone call, because parts with no image mark
        // themselves done inline; with every image null, update fires before startAnim returns.
        this.listener = listener;
        
        // background anim
        if (bgImage != null) {
            bgImage.animate().scaleX(1f).scaleY(1f).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    animState.markDone("anim_bg", true);
                }
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            }).start();
        } else {
            animState.markDone("anim_bg", true);
        }

        // tmoni anim
        if (tmoniImage == null || tmoniAnimated == false) {
            animState.markDone("anim_tmoni", true);
        }

        // text anim
        if (textImage != null) {
            // The text image's drawable must be an AnimationDrawable or this cast throws.
            AnimationDrawable anim = (AnimationDrawable) textImage.getDrawable();
            // Done time assumes 100 ms per frame: 12 frames give 1200 ms before the text part is
            // marked done.
            frameDelay = 100 * anim.getNumberOfFrames();
            anim.start();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animState.markDone("anim_txt", true);
                }
            }, frameDelay);
        } else {
            animState.markDone("anim_txt", true);
        }

        // popeye anim
        animatePopeye(500);
    }
    
    /**
     * Scales and fades the image to full size and opacity over 900 ms with overshoot tension 5,
     * after the given delay, and marks its flag when the animation ends.
     */
    private void animatePopeye(long animDelayMs) {
        if (popeyeImage != null) {
            popeyeImage.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(900).setInterpolator(new OvershootInterpolator(5)).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    animState.markDone("anim_popeye", true);
                }
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            }).setStartDelay(animDelayMs);
        } else {
            animState.markDone("anim_popeye", true);
        }
    }

    /**
     * Safe to call when images are absent; each step checks its view and drawable first.
     */
    public void endAnimation() {
        if (tmoniAnimated && tmoniImage != null && tmoniImage.getDrawable() != null) {
            ((AnimationDrawable) tmoniImage.getDrawable()).stop();
        }
        if (popeyeImage != null) {
            popeyeImage.animate().cancel();
            popeyeImage.setScaleX(1f);
            popeyeImage.setScaleY(1f);
            popeyeImage.setAlpha(1f);
        }
        if (textImage != null && textImage.getDrawable() != null) {
            ((AnimationDrawable) textImage.getDrawable()).stop();
        }
    }

    /**
     * Reached at most once per tracker, since markDone notifies only once; a null listener makes
     * it a no-op.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (listener != null)
            listener.onSplashAnimOneCycleFinished();
    }

    class AnimStateTracker extends Observable {
        private HashMap<String, Boolean> flags = new HashMap<>();
        /**
         * A one-shot guard. It is read and set inside the synchronized markDone, so two parts
         * finishing together cannot notify twice.
         */
        private AtomicBoolean notified = new AtomicBoolean(false);

        private AnimStateTracker() {
            flags.put("anim_bg", false);
            flags.put("anim_tmoni", false);
            flags.put("anim_popeye", false);
            flags.put("anim_txt", false);
        }

        /**
         * Returns false while any of the four flags set in the constructor is still false.
         */
        public boolean isAllDone() {
            for (Map.Entry<String, Boolean> flag : flags.entrySet()) {
                if (flag.getValue() == false)
                    return false;
            }
            return true;
        }

        /**
         * Because notified is never reset, a second startAnim on the same view will not notify
         * again; passing false clears a flag.
         */
        public synchronized void markDone(String flagName, boolean td) {
            flags.put(flagName, td);
            if (notified.get() == false && isAllDone()) {
                notified.set(true);
                // setChanged is required, since notifyObservers does nothing unless the changed
                // flag is set.
                setChanged();
                notifyObservers();
            }
        }
    }


}
