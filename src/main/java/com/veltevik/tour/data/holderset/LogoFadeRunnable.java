/*
 * Starts the logo cycle by loading the fade-out animation, giving it one second and keeping its
 * end state, and attaching a LogoAnimationListener that reuses this same animation object for
 * every later logo.
 */
package com.veltevik.tour.data.holderset;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltevik.R;

public class LogoFadeRunnable implements Runnable
{
	public final TourPageMetaLoadingHolder holder;
	public final int[] logoImages;

	public LogoFadeRunnable(TourPageMetaLoadingHolder holder, int[] logoImages)
	{
		this.holder = holder;
		this.logoImages = logoImages;
	}

	@Override
	public void run()
	{
		Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.alpha_out);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setAnimationListener(new LogoAnimationListener(this, animation));
		TourPageMetaLoadingHolder.getLogoView(holder).startAnimation(animation);
	}
}
