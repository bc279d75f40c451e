/*
 * Advances the holder's logo index when a fade ends, wrapping to zero after the last image, then
 * shows that image and restarts the same animation on it, so once LogoFadeRunnable starts the
 * first fade the logos keep cycling.
 */
package com.veltevik.tour.data.holderset;

import android.view.animation.Animation;

public class LogoAnimationListener implements Animation.AnimationListener
{
	public final LogoFadeRunnable fadeRunnable;
	public final Animation animation;

	public LogoAnimationListener(LogoFadeRunnable fadeRunnable, Animation animation)
	{
		this.fadeRunnable = fadeRunnable;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		TourPageMetaLoadingHolder.setLogoIndex(fadeRunnable.holder, TourPageMetaLoadingHolder.getLogoIndex(fadeRunnable.holder) + 1);
		// Example with three images: index 2 becomes 3, which equals the length, so it resets to 0
		// and the first logo is shown again.
		if(TourPageMetaLoadingHolder.getLogoIndex(fadeRunnable.holder) == fadeRunnable.logoImages.length)
		{
			TourPageMetaLoadingHolder.setLogoIndex(fadeRunnable.holder, 0);
		}
		TourPageMetaLoadingHolder.getLogoView(fadeRunnable.holder).setImageResource(fadeRunnable.logoImages[TourPageMetaLoadingHolder.getLogoIndex(fadeRunnable.holder)]);
		TourPageMetaLoadingHolder.getLogoView(fadeRunnable.holder).startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
