/*
 * Fades a floating top button in while content scrolls and out again once it settles. A nested
 * scroll start and changes to a tab bar the button depends on call show, and a scroll stop calls
 * hide. Both post FadeHandler messages that hold the button by weak reference. A fade-in runs at
 * once over 400ms and, when done, queues a fade-out 800ms later, which runs over 1000ms and leaves
 * the button invisible. A second weak reference lets a screen set its own top button's visibility
 * directly, and a StateListener hears when the button shows or finishes hiding.
 */
package com.veltevik.common.behavior;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.view.TabBarLayout;

import java.lang.ref.WeakReference;

public class TmonTopButtonBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * One handler per behavior; its queued messages and running fade are the state that show and
     * hide coordinate through.
     */
    private FadeHandler fadeHandler = new FadeHandler();

    public TmonTopButtonBehavior() {
        super();
    }

    /** For a screen that sets the behavior in code; the screen's context is not kept. */
    public TmonTopButtonBehavior(Context context) {
        super();
    }

    public TmonTopButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returns true for every axis so that the button also receives onStopNestedScroll.
        show(child);
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        hide(child);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any TabBarLayout in the same coordinator makes onDependentViewChanged run when that bar
        // moves or resizes.
        return dependency instanceof TabBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean result;

        // Shows the button only when the tab bar is not awaiting a redraw; otherwise the base
        // class gives the result.
        if (dependency instanceof TabBarLayout
                && !dependency.isDirty()) {
            result = true;
            show(child);
        } else {
            result =  super.onDependentViewChanged(parent, child, dependency);
        }

        return result;
    }

    /** Told when the button has faded out (onHide) and when it starts to show (onShow). */
    public interface StateListener {
        void onHide();

        void onShow();
    }

    public void setStateListener(StateListener stateListener) {
        // Stored on the handler, because the fade callbacks that report to it run there.
        fadeHandler.stateListener = stateListener;
    }

    /** The top button of the screen; setTopBtnVisibility acts on it. */
    private WeakReference<View> topBtn = new WeakReference<>(null);

    public void setTopBtn(View topBtn) {
        this.topBtn = new WeakReference<>(topBtn);
    }

    /** On a tab change: the button shows while the tab's list is scrolled down and hides at its top. */
    public void setTopBtnVisibilityByCheckingState(Fragment fragment) {
        boolean scrolled = false;
        // Only these fragments expose a list; any other fragment, or a null list, hides the
        // button. canScrollVertically(-1) is true while the list can still scroll back up.
        if (fragment instanceof TmonRecyclerViewFragment) {
            View list = ((TmonRecyclerViewFragment<?, ?>) fragment).getRecyclerView();
            scrolled = list != null && list.canScrollVertically(-1);
        }
        setTopBtnVisibility(scrolled ? View.VISIBLE : View.GONE);
    }

    public void setTopBtnVisibility(int visibility) {
        // Does nothing when no button was set or the button has been garbage collected.
        View button = topBtn.get();
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public void hide(View view) {
        if (view != null) {
            Message message = fadeHandler.obtainMessage(FadeHandler.FADE_OUT
                , new WeakReference<View>(view));

            // Replacing any queued fade-out restarts the 800ms delay from this stop.
            fadeHandler.removeMessages(FadeHandler.FADE_OUT);
            fadeHandler.sendMessageDelayed(message, 800);
        }
    }

    public void show(View view) {
        if (view != null) {
            Message message = fadeHandler.obtainMessage(FadeHandler.FADE_IN
                    , new WeakReference<View>(view));
            // Drops a queued fade-out, cancels one in progress, then replaces any queued fade-in,
            // so one fade-in runs and the button does not fade out straight after.
            fadeHandler.removeMessages(FadeHandler.FADE_OUT);
            fadeHandler.cancelFade(view);
            fadeHandler.removeMessages(FadeHandler.FADE_IN);
            fadeHandler.sendMessage(message);
        }
    }

    /**
     * Runs on the looper of the thread that created it, through the no-argument Handler
     * constructor. Every message obj is a WeakReference to the target view, and a cleared
     * reference turns the message into a no-op.
     */
    static class FadeHandler extends Handler {
        public static final int FADE_OUT = 10;
        public static final int FADE_IN = 11;

        /**
         * True from the start of a fade-out until it ends normally or a fade-in takes over; a
         * cancelled fade-out leaves it true.
         */
        boolean fading = false;
        ObjectAnimator fadeAnimator;
        StateListener stateListener;

        public synchronized void cancelFade(View view) {
            // Cancelling makes the animator call onAnimationCancel and then onAnimationEnd; the
            // cancelled flag makes that end return early, so the button stays visible and onHide
            // is not sent.
            if (fading && fadeAnimator != null) {
                view.animate().cancel();
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
        }

        @Override
        public synchronized void handleMessage(Message msg) {
            if (msg.what == FADE_OUT || msg.what == FADE_IN) {
                @SuppressWarnings("unchecked")
                WeakReference<View> viewRef = (WeakReference<View>) msg.obj;

                if (viewRef.get() != null) {
                    final View target = viewRef.get();

                    if (msg.what == FADE_OUT) {
                        // Animates from the current alpha to 0, so a half-shown button fades from
                        // where it is.
                        fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f);
                        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        fadeAnimator.setDuration(1000);
                        fadeAnimator.addListener(new Animator.AnimatorListener() {
                            private boolean cancelled;

                            @Override
                            public void onAnimationStart(Animator animation) {
                                fading = true;
                                target.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (cancelled) {
                                    return;
                                }
                                fading = false;
                                // INVISIBLE rather than GONE keeps the button's space in the
                                // layout.
                                target.setVisibility(View.INVISIBLE);
                                fadeAnimator = null;
                                if (stateListener != null) {
                                    stateListener.onHide();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                cancelled = true;
                                fadeAnimator = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        fadeAnimator.start();
                    } else if (msg.what == FADE_IN) {
                        final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                target.setVisibility(View.VISIBLE);
                                if (stateListener != null) {
                                    stateListener.onShow();
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Each finished fade-in schedules the next fade-out, so the button
                                // hides 800ms after its last show unless show runs again.
                                Message message = FadeHandler.this.obtainMessage(FADE_OUT
                                        , new WeakReference<View>(target));
                                FadeHandler.this.removeMessages(FADE_OUT);
                                FadeHandler.this.sendMessageDelayed(message, 800);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        };

                        ObjectAnimator animator;

                        // A hidden button with no fade running starts from alpha 0. A visible or
                        // half-faded one rises from its current alpha, and fading is cleared here
                        // because the cancelled fade-out never reached its end.
                        if (target.getVisibility() != View.VISIBLE && !fading) {
                            animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
                        } else {
                            fading = false;
                            animator = ObjectAnimator.ofFloat(target, "alpha", 1f);
                        }

                        animator.setInterpolator(new AccelerateInterpolator());
                        animator.setDuration(400);
                        animator.addListener(listener);
                        animator.start();
                    }
                }
            }
        }
    }
}
