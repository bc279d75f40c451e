/*
 * Notice banner that fades in over one second, stays for a configurable time and then fades out
 * over one second, or fades out early when tapped. The layout and the display time come from the
 * NoticeView styleable attributes, with share_notice and 20000 ms as defaults. The atomic showing
 * flag lets only one of the timer and the tap start the fade-out after each show.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.veltevik.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class NoticeView extends RelativeLayout {
	
	private final int layoutResId;
	
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	
	private AtomicBoolean showing = new AtomicBoolean(false);
	
	private final int displayDuration;

	public NoticeView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);
		// Attributes are read by position: index 0 is the layout, index 1 the display time in
		// milliseconds.
		layoutResId = typedArray.getResourceId(0, R.layout.share_notice);
		displayDuration = typedArray.getInt(1, 20000);
		
		inflater.inflate(layoutResId, this);
		
		fadeOutAnimation = new AlphaAnimation(1f, 0f);
		fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is set to GONE only after the fade finishes, so the fade stays visible
				// while it plays.
				setVisibility(View.GONE);
			}
		});
		
		fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setDuration(1000);
		fadeInAnimation.setInterpolator(new AccelerateInterpolator());
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// With the default duration, fade-in ends 1 s after show, the timer fires 20 s
				// later and the view is gone about 22 s after show; if a tap already cleared
				// showing, the timer does nothing.
				setVisibility(View.VISIBLE);
				
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						if(showing.compareAndSet(true, false)) {
							startAnimation(fadeOutAnimation);
						}
					}
				}, displayDuration);
			}
		});
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(showing.compareAndSet(true, false)) {
					startAnimation(fadeOutAnimation);
				}
			}
		});
		
		// Starts hidden until show is called.
		setVisibility(View.GONE);
		// Recycled only after both attributes are read; the TypedArray must not be used
		// afterwards.
		typedArray.recycle();
	}
	
	public void show() {
		
		showing.set(true);
		startAnimation(fadeInAnimation);
	}
	
	public void hide() {
		// Hides at once with no animation and leaves the showing flag unchanged.
		setVisibility(View.GONE);
	}

}
