/*
 * Wraps an inflated layout holding a progress bar and an icon, and configures both from styled
 * attributes. It can animate the bar from a starting fraction up to its maximum. At most one
 * animation runs at a time, because each new animate call and each detach from the window cancel
 * the previous one. The end action runs only when an animation finishes without being cancelled.
 */
package com.veltevik.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.R;

public class CircularProgress extends FrameLayout {

    public static final String TAG = "CircularProgress";

    public ProgressBar progressBar;
    public ImageView icon;
    public ObjectAnimator animator;

    @SuppressWarnings("ConstantConditions")
    public CircularProgress(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 1. Inflate layout
        LayoutInflater.from(context).inflate(R.layout.circular_progress_layout, CircularProgress.this);

        // 2. View bind
        bindViews();

        // 3. Custom attribute init

        // Get stylable attribute
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgress, defStyleAttr, 0);

        // 3.1. Progress drawable init
        Drawable progressDrawable = typedArray.getDrawable(3);
        // Without a drawable attribute, the bar keeps the drawable from the inflated layout.
        if (progressDrawable != null) {
            progressBar.setProgressDrawable(progressDrawable);
        }

        // 3.2. Progress percent init
        int maxProgress = typedArray.getInt(2, 100);
        // Max is set before progress so that the progress value is clamped against the configured
        // maximum rather than the bar's default. The attribute defaults are 100 and 50.
        progressBar.setMax(maxProgress);
        int progress = typedArray.getInt(4, 50);
        progressBar.setProgress(progress);

        // 3.3. Progress padding init
        int padding = typedArray.getDimensionPixelSize(5, 0);
        progressBar.setPadding(padding, padding, padding, padding);

        // 3.4. Icon init
        Drawable imageDrawable = typedArray.getDrawable(6);
        icon.setImageDrawable(imageDrawable);
        int iconPadding = typedArray.getDimensionPixelSize(1, 0);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        // 3.5. Foreground drawable init
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        // The view becomes clickable only when a foreground drawable is given.
        if (backgroundDrawable != null) {
            setForeground(backgroundDrawable);
            setClickable(true);
        }

        typedArray.recycle();
    }

    @SuppressWarnings("ConstantConditions")
    public CircularProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(@NonNull Context context) {
        this(context, null);
    }

    /**
     * This must run after inflation, since both views come from the inflated layout.
     */
    public final void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.circular_progress);
        icon = (ImageView) findViewById(R.id.progress_icon);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void animate(long duration, Runnable endAction) {
        animate(0f, duration, endAction);
    }

    public void animate(float fromProgress, long duration) {
        animate(fromProgress, duration, null);
    }

    public void animate(float fromProgress, long duration, @Nullable Runnable endAction) {
        // Clamping keeps the start within the bar, so -0.5 starts at 0 and 2 starts at the
        // maximum.
        fromProgress = Math.min(1f, Math.max(0f, fromProgress)); // bound it to [0,1]

        // Only one animation can run at a time
        cancelAnimation();

        // Set initial progress
        progressBar.setProgress((int) (progressBar.getMax() * fromProgress));

        // Animate remaining progress to max
        animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getMax());

        // Make the animation take the same total length of time by adjusting
        // the duration based on how much progress is already made.
        int adjustedDuration = (int) (duration * (1 - fromProgress));
        // The duration shrinks with the progress already shown. For 1000 ms from 0.25 with a max
        // of 100, the bar starts at 25 and runs for 750 ms.
        animator.setDuration(adjustedDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
            // cancelled run from firing endAction.
            boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the reference makes the next cancel a no-op.
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animator when the view leaves the window, which also suppresses its end
        // action.
        cancelAnimation();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state down to the icon as well as to this view.
        icon.setEnabled(enabled);
    }
}
