/*
 * Shows a collapsible strip of removable tags for applied filter values, plus a button that clears
 * them all. addItem and removeItemByValue keep itemCount in step with the tags in itemContainer.
 * The strip animates open when the first tag arrives and closes when the count drops to zero. Tags
 * slide in and their remove icon springs open. Clearing shrinks each tag, and once the strip's
 * closing animation ends it empties the container and calls resetItems on the listener, while a
 * single tag tapped by the user is reported through removeItem.
 */
package com.veltevik.view.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.InterpolatorFactory;
import com.veltevik.util.AccessibilityHelper;

public class CategoryResetLayout extends RelativeLayout implements AccessibilityHelper.AccessibilitySupport {

    public HorizontalScrollView scrollView;
    public LinearLayout itemContainer;
    public View resetButton;
    /**
     * Last open/close animation started; animateVisibility reads it so a request already running
     * in the same direction is not restarted.
     */
    public LayoutAnimation layoutAnimation;
    /**
     * Full open height in pixels, read from a dimension resource in initViews; LayoutAnimation
     * interpolates the height between 0 and this value.
     */
    public int resetHeight;

    /**
     * Number of tags counted as shown; it opens the strip on the first add and closes it when
     * removals bring it to zero or below.
     */
    public int itemCount = 0;
    /**
     * Most recently started tag shrink from animateRemoveItem; addItem and removeItemByValue
     * cancel it before changing the tag list.
     */
    public Animation removeAnimation;

    public IResetOnUpdateListener updateListener;

    /**
     * Payload stored as each tag view's tag; removal matches tags by mValue only, so mSpecId is
     * carried along but never compared.
     */
    public class ResetItem {

        public final String mSpecId;
        public final String mValue;

        public ResetItem(String spec, String value) {
            mSpecId = spec;
            mValue = value;
        }
    }

    /**
     * Animates this layout's height between 0 and resetHeight and switches visibility at the ends;
     * with clearItems set it also empties the tags when it finishes. Example: resetHeight 120 at
     * interpolated time 0.25 gives a height of 30 when opening and 90 when closing.
     */
    public class LayoutAnimation extends Animation implements Animation.AnimationListener {

        public boolean visible;
        public boolean clearItems;

        public LayoutAnimation(boolean visible, boolean clearItems) {
            this.visible = visible;
            this.clearItems = clearItems;

            setDuration(200);
            setFillEnabled(true);

            setAnimationListener(this);
        }

        @Override
        public boolean willChangeBounds(){
            return true;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t){

            int h = (int) (resetHeight * interpolatedTime);
            // Writes this view's own layout params and requests a layout on every frame, so the
            // parent re-measures the strip at the new height.
            ViewGroup.LayoutParams p = getLayoutParams();

            if (visible){
                p.height = h;
            } else {
                p.height = resetHeight - h;
            }

            requestLayout();
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Becoming visible at the start is required, or a strip that was GONE would grow while
            // still hidden.
            if (visible) {
                setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (visible) {
                setVisibility(VISIBLE);
                // Sets the full height explicitly on finish rather than relying on the last frame
                // having run at time 1.
                CategoryResetLayout.this.getLayoutParams().height = resetHeight;
                requestLayout();
            } else {
                setVisibility(GONE);
            }

            // Views are detached only here, after the strip has collapsed, so the tags stay on
            // screen while it closes; the listener learns of the reset at the same moment.
            if (clearItems) {
                itemContainer.removeAllViews();
                if (updateListener != null) {
                    updateListener.resetItems();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        public boolean isShow() {
            return visible;
        }
    }

    /**
     * Damped-cosine easing, 1 - e^(-t/damping)·cos(frequency·t), which starts at 0 and swings
     * around 1 before settling. With damping 0.2 and frequency 10, t=1 gives 1 - e^-5·cos(10) ≈
     * 1.006.
     */
    public class SpringInterpolator implements Interpolator {

        public SpringInterpolator(double ratio, double frequency) {
            this.damping = ratio;
            this.frequency = frequency;
        }

        public double damping;
        public double frequency;

        public float getInterpolation(float t) {
            double raw = (Math.pow(Math.E, -t / damping) * -1 * Math.cos(frequency * t) + 1);
            return (float) raw;
        }
    }

    public CategoryResetLayout(Context context) {
        this(context, null);
    }

    public CategoryResetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skips inflation in the layout editor, which leaves every view field null there.
        if (this.isInEditMode()) return;

        initViews();
    }

    public final void initViews() {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.category_reset_layout, this);
        scrollView = root.findViewById(R.id.scroll);

        itemContainer = (LinearLayout) root.findViewById(R.id.reset_item_container);

        resetButton = root.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllItems();
            }
        });

        resetHeight = getContext().getResources().getDimensionPixelSize(R.dimen.tpin_filter_reset_view_height);
    }

    /**
     * Routes a filter change to add or remove; an empty value is ignored, and on removal only the
     * value is used to find the tag.
     */
    public void addOrRemoveItem(final String spec, final String value, final String name, boolean isAdd) {
        if(TextUtils.isEmpty(value)) return;

        if(isAdd) {
            addItem(spec, value, name);
        } else {
            removeItemByValue( value);
        }
    }

    public final void addItem(final String specId, final String value, final String name) {

        // Stops a shrink still running from an earlier clear before the new tag goes in.
        if (removeAnimation != null && !removeAnimation.hasEnded()) {
            removeAnimation.cancel();
        }

        // The first tag opens the strip; later tags find itemCount above zero and leave visibility
        // alone.
        if (itemCount == 0) {
            updateVisibility(true);
        }

        final View item = LayoutInflater.from(getContext()).inflate(R.layout.category_reset_item, null);
        item.setTag(new ResetItem(specId, value));

        final TextView tv = (TextView)item.findViewById(R.id.name);
        tv.setText(name);
        // Turning off click and focus first keeps a second tap from removing again; the tag is
        // then detached and the listener receives its spec, value and name.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                v.setFocusable(false);
                removeItemByValue(value);

                if (updateListener != null) {
                    updateListener.removeItem(specId, value, name);
                }
            }
        });

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btnParams.setMargins(DIPManager.INSTANCE.dp2px(TmonApp.getApp(),10), 0, 0, 0);

        ++itemCount;
        itemContainer.addView(item, btnParams);

        playAddAnimation(item);

        // Posted so the scroll runs after the new tag is laid out and the content width includes
        // it, bringing the newest tag into view at the right end.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Slides the tag in from 20% of its own width to the right while fading it in over 500 ms; the
     * remove icon is revealed and bounced only when the slide ends.
     */
    public final void playAddAnimation(final View item) {
        AnimationSet itemAnimationSet = new AnimationSet(false);

        itemAnimationSet.setInterpolator(InterpolatorFactory.INSTANCE.createPathInterpolator(0.19f, 1.0f, 0.22f, 1.0f));

        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(500);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                View remove = item.findViewById(R.id.btn_remove);
                remove.setVisibility(VISIBLE);
                playBounceAnimation(remove);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        itemAnimationSet.addAnimation(translate);

        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(500);
        alpha.setFillEnabled(true);
        itemAnimationSet.addAnimation(alpha);

        item.startAnimation(itemAnimationSet);
    }

    public final void playBounceAnimation(View remove) {

        // Halving the measured size puts the scale pivot at the icon's centre, so it grows outward
        // from the middle.
        final int centerX = remove.getMeasuredWidth();
        final int centerY= remove.getMeasuredHeight();

        final Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, centerX/2, centerY/2);
        animation.setDuration(300);
        animation.setFillEnabled(true);
        animation.setInterpolator(new SpringInterpolator(0.2, 10));

        remove.startAnimation(animation);
    }

    /**
     * Starts an open or close only when needed: a running animation toward the same state is left
     * alone, and a strip already VISIBLE or GONE as requested is not animated again.
     */
    public final void animateVisibility(boolean visible, boolean clearItems) {

        if (layoutAnimation != null && !layoutAnimation.hasEnded() && layoutAnimation.isShow() == visible) {
            return;
        }

        if((visible && getVisibility() == VISIBLE) || (!visible && getVisibility() == GONE)){
            return;
        }

        layoutAnimation = new LayoutAnimation(visible, clearItems);
        startAnimation(layoutAnimation);
    }

    public final void updateVisibility(boolean visible) {
        animateVisibility(visible, false);
    }

    /**
     * Removes at most one tag: scanning from the right end, the first tag whose value matches is
     * detached at once without animation and the count drops by one. If nothing matches, no tag
     * changes, but the strip still closes when the count is already zero or below.
     */
    public final void removeItemByValue(String value) {

        if (removeAnimation != null && !removeAnimation.hasEnded()) {
            removeAnimation.cancel();
        }

        final int count = itemContainer.getChildCount();
        for (int i = count -1; i >= 0; --i) {

            View item = itemContainer.getChildAt(i);
            Object tag = item.getTag();
            if (tag instanceof ResetItem && value.equals(((ResetItem)tag).mValue)) {
                --itemCount;
                removeItemView(item);
                break;
            }
        }

        if (itemCount <= 0) {
            updateVisibility(false);
        }
    }

    /**
     * Hides the remove icon and the tag before detaching; an exception from the lookup, such as a
     * tag layout without that icon, is swallowed so the view is still removed.
     */
    public final void removeItemView(View item) {
        try{
            View removeBtn = item.findViewById(R.id.btn_remove);
            removeBtn.setVisibility(GONE);
            item.setVisibility(GONE);
        }catch (Exception ignore){

        }

        itemContainer.removeView(item);
    }

    /**
     * Shrinks the tag to 5% anchored at its left edge and vertical centre over 800 ms, then
     * detaches it when the shrink ends; without animation it is detached at once. Only the latest
     * shrink is kept in removeAnimation.
     */
    public final void animateRemoveItem(final View item, boolean withAnimation) {

        if (withAnimation) {
            final int centerY = item.getMeasuredHeight();
            removeAnimation = new ScaleAnimation(1f, 0.05f, 1f, 0.05f, 0f, centerY/2);
            removeAnimation.setDuration(800);
            removeAnimation.setFillEnabled(true);
            removeAnimation.setInterpolator(InterpolatorFactory.INSTANCE.createPathInterpolator(0.19f, 1.0f, 0.22f, 1.0f));
            removeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    item.clearAnimation();
                    removeItemView(item);
                }

                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            item.startAnimation(removeAnimation);
        }
        else {
            removeItemView(item);
        }
    }

    public void removeAllItems() {
        removeAllItems(true);
    }

    /**
     * Clears every tag and zeroes itemCount. When animated, each tag shrinks while the strip
     * closes, and the closing animation's end clears the container and calls resetItems. When not
     * animated, the views go at once, the listener is not called, and with the count just zeroed
     * the strip is set to GONE.
     */
    public void removeAllItems(boolean animation) {

        final int count = itemContainer.getChildCount();
        for (int i = count - 1; i >= 0; --i) {
            View item = itemContainer.getChildAt(i);
            if (item != null) {
                animateRemoveItem(item, animation);
            }
        }

        // initialize item count
        itemCount = 0;

        if (animation) {
            animateVisibility(false, true);

        } else {
            if(itemCount > 0) setVisibility(View.VISIBLE);
            else setVisibility(View.GONE);

        }
    }

    public void setOnUpdateListener(IResetOnUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... params) {

    }
}
