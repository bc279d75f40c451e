/*
 * Moves a top toolbar and a bottom bar in and out of view as an observed scroll view scrolls,
 * serving as that view's ObservableScrollViewCallbacks. Scroll events are passed to the inner
 * BottomBar and TopBar. The bottom bar slides and fades by the dragged distance, while the top
 * bar's translation follows the drag one-to-one and is clamped to its height. When the finger
 * lifts, both bars settle fully shown or hidden with a short animation, and the bottom bar reports
 * becoming visible or hidden through ToolbarStateListener. Instances come from Builder; either bar
 * may be absent, and every call then skips it.
 */
package com.veltevik.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.observalbescrollview.ScrollState;

public class ToolbarExposerWithAnim implements ObservableScrollViewCallbacks {

/**
 * Inner class tracking the bottom bar's offset and state; it relies on the outer instance's
 * decideScrollDirection.
 */
class BottomBar {
	private final View bottomBarView;
	/**
	 * Measured view height in px; stays 0 until a scroll event or update() reads it from the
	 * laid-out view.
	 */
	private int containerHeight;
	private float containerTop;
	
	private int lastScrollY;
	private BarState state;
	private final ToolbarStateListener stateListener;
	/**
	 * Ranges from 0 (fully shown) to containerHeight (fully hidden); alpha is derived from it.
	 */
	float currentRelativeY; //offset of the bottom bar below its resting position

	public BottomBar(View v, ToolbarStateListener stateListener) {
		state = BarState.ON_SCREEN;
		bottomBarView = v;
		bottomBarView.setClickable(true);
		this.stateListener = stateListener;
	}

	public boolean isOnScreen() {
		return state == BarState.ON_SCREEN;
	}

	/**
	 * Compares scrollY with the previous event using threshold 0, so any change counts. A leap is
	 * dropped before lastScrollY is updated, so the next event is still measured against the value
	 * before the leap. Outside a drag, being within the first bar height of content brings the bar
	 * fully back; during a drag the bar moves by the scroll delta.
	 */
	public void onScrollChanged2(int scrollY, boolean moveLikeJump) {

		final int lastY = lastScrollY;
		ScrollDirection direction = decideScrollDirection(scrollY, lastY,  0);
		
		//Filter very weird scrollLeap
		if (direction == ScrollDirection.UnexpectedLeap) {
			log("--- ignore a weird scroll leap ---");
			return;
		}
		
		refreshDimensions();

		lastScrollY = scrollY;
		
		// Example: with a 120 px bar, a non-drag scroll ending at scrollY 80 animates the bar
		// fully into view.
		if (scrollY < containerHeight && !moveLikeJump) {
			showBar(0, true);
		}
		
		if (moveLikeJump) {
			// dragging
			int delta = Math.abs(scrollY - lastY);
			
			log("{onScrollChanged} dragging delta: " + delta);

			if (direction == ScrollDirection.Downwards) {
				hideBar(delta, false);
				
			} else if (direction == ScrollDirection.Upwards) {
				showBar(delta, false);
			}
		}

	}

	/**
	 * dy 0 means show completely; otherwise the offset shrinks by dy but never below 0. Steps of
	 * at least a quarter of the bar height, or an explicit request, are animated; smaller steps
	 * are applied at once so drags track the finger. Returns early when the bar is already fully
	 * shown.
	 */
	public void showBar(final float dy, boolean animation) {
		if (state == BarState.ON_SCREEN) {
			return;
		}
		
		final float lastRelativeY = currentRelativeY;
		currentRelativeY = dy == 0f ? 0 : Math.max(0, currentRelativeY - dy);

		boolean showBarAnimation = animation || lastRelativeY - currentRelativeY >= containerHeight / 4f;

		if (showBarAnimation) {

			ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(
					bottomBarView, "translationY", currentRelativeY);
			ObjectAnimator animAlpha = ObjectAnimator.ofFloat(
					bottomBarView, "alpha", 1 - (currentRelativeY / (float) containerHeight));

			animTranslationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// currentRelativeY already holds the target, so the state reflects the
					// destination from the first frame on.
					setState(currentRelativeY <= 0f ? BarState.ON_SCREEN : BarState.ON_GOING);
					
					log("{showBar} State: " + state.toString());


				}
			});
			
			AnimatorSet as = new AnimatorSet();
			as.playTogether(animTranslationY, animAlpha);
			as.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					// Makes the view visible before it slides in; hideBar never changes
					// visibility.
					bottomBarView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Writes the target values directly once more, so the bar ends exactly at
					// currentRelativeY.
					applyPosition();						
				}

				@Override
				public void onAnimationCancel(Animator animator) {}

				@Override
				public void onAnimationRepeat(Animator animator) {}
			});
			as.start();

		} else {
			applyPosition();
			setState(currentRelativeY <= 0f ? BarState.ON_SCREEN : BarState.ON_GOING);
		}
	}

	private void applyPosition() {
		bottomBarView.setTranslationY(currentRelativeY);
		bottomBarView.setAlpha(1 - (currentRelativeY / (float) containerHeight));
	}



	/**
	 * Mirror of showBar: dy 0 hides completely, and otherwise the offset grows by dy but is capped
	 * at containerHeight. Returns early when the bar is already fully hidden.
	 */
	public void hideBar(final float dy, boolean animation) {
		if (state == BarState.OFF_SCREEN) {
			return;
		}
		float lastRelativeY = currentRelativeY;
		currentRelativeY = dy == 0f ? this.containerHeight
				: Math.min(currentRelativeY + dy, this.containerHeight);

		boolean hideBarAnimation = animation
				|| currentRelativeY - lastRelativeY >= containerHeight / 4f;

		log("{hideBar.3} mCurRelativeY: " + currentRelativeY  + ", dy: " + dy);

		if (hideBarAnimation) {
			ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(
					bottomBarView, "translationY", currentRelativeY);
			float f = currentRelativeY / containerHeight;
			ObjectAnimator animAlpha = ObjectAnimator.ofFloat(
					bottomBarView, "alpha", 1 - f);

			animTranslationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setState(currentRelativeY >= containerHeight ? BarState.OFF_SCREEN : BarState.ON_GOING);
					log("{showBar} State: " + state.toString());
				}
			});

			AnimatorSet as = new AnimatorSet();
			as.playTogether(animTranslationY, animAlpha);
			as.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {}

				@Override
				public void onAnimationEnd(Animator animation) {
					applyPosition();
				}

				@Override
				public void onAnimationCancel(Animator animation) {}

				@Override
				public void onAnimationRepeat(Animator animation) {}
			});
			as.start();

		} else {
			applyPosition();
			setState(currentRelativeY >= containerHeight ? BarState.OFF_SCREEN : BarState.ON_GOING);
			log("{showBar} State: " + state.toString());
		}
	}

	/**
	 * Compares against the old this.state before assigning it, because notifications fire only
	 * when OFF_SCREEN is crossed: BEGIN_SHOW when leaving it, END_HIDE when entering it. Moves
	 * between ON_SCREEN and ON_GOING notify nothing.
	 */
	private void setState(BarState state) {
		if (stateListener != null) {
			if (this.state == BarState.OFF_SCREEN && state != BarState.OFF_SCREEN) {
				stateListener.onBottomToolbarState(ToolbarStateListener.State.BEGIN_SHOW);
			} else if (state == BarState.OFF_SCREEN && this.state != BarState.OFF_SCREEN) {
				stateListener.onBottomToolbarState(ToolbarStateListener.State.END_HIDE);
			}
		}

		this.state = state;
	}

	/**
	 * Reads the view only while the height is still unknown (0 or less) unless forced; update()
	 * passes true to force a re-read.
	 */
	void updateDimensionInfo(boolean forceUpdate) {
		if (this.containerHeight <=0 || forceUpdate) {
			if (bottomBarView != null) {
				containerHeight = bottomBarView.getHeight();
				containerTop = bottomBarView.getTop();
			}
			log("{updateDimensionInfo} container height: [" + containerHeight + "]");
		}
	}
	
	private void refreshDimensions() {
		this.updateDimensionInfo(false);
	}

	/**
	 * Acts on finger lift, and only when the bar is part-way. With a 120 px bar, offset 70 and
	 * lastScrollY 300 hide it fully. Offset 70 with lastScrollY 100, or offset 50 anywhere, show
	 * it fully. containerHeight / 2 is integer division.
	 */
	private void snapToNearestEdge() {
		if (state == BarState.ON_GOING) {
			if ((currentRelativeY > containerHeight / 2) && lastScrollY > containerHeight) {
				hideBar(0, true);

			} else {
				showBar(0, true);
			}
		}
	}

	/**
	 * Animates a full show, which does nothing if the bar is already on screen, and still sends
	 * RESET to the listener.
	 */
	public void reset2() {
		log("{reset}");
		showBar(0, true);
		if (stateListener != null) {
			stateListener.onBottomToolbarState(ToolbarStateListener.State.RESET);
		}
	}
	
	/**
	 * Discards its message, so log calls in this class print nothing.
	 */
	void log(String msg) {
	}
}

/**
 * Inner class moving the top bar by translationY between 0 (shown) and minus the toolbar height
 * (hidden); animated moves also carry an optional scrollable view.
 */
class TopBar {

	private final View topBarView;
	private final TopBarInfoProvider infoProvider;
	/**
	 * Scroll position and bar translation captured on the first event of a drag; later positions
	 * in the same drag are measured from them.
	 */
	private int baseY;
	private int lastScrollY = 0;

	private float startTranslationY = 0f;
	/**
	 * True when the last drag event moved more than 15 px.
	 */
	private boolean overBounceTolerance;

	private View scrollableView;
	
	/*
	 * True: Scrollable View의 scroll 시 TopBar도 같이 scroll up/down
	 * False : Scrollable View의 scroll 시 TopBar는 up/down 되지 않고 고정 
	 */
	private boolean topBarScrollEnabled = true; 
	
	/*
	 * -1 : use the default value from infoProvider
	 * >=0 : use this number when moving topbar or scrollable view
	 */
	private int heightOverride = -1;
	
	/**
	 * The view's layout params must be FrameLayout.LayoutParams, since animated moves cast and
	 * resize them.
	 */
	public void setScrollableView(View v) {
		this.scrollableView = v;
	}
	
	public TopBar(View topBarView, TopBarInfoProvider infoProvider) {
		this.topBarView = topBarView;
		this.topBarView.setClickable(true);
		this.infoProvider = infoProvider;
	}
	
	public void setTopBarScrollEnabled2(boolean enabled) {
		this.topBarScrollEnabled = enabled;
	}
	
	public void setTopBarHeight2(int height) {
		this.heightOverride = height;
	}

	/**
	 * Uses the override when it is 0 or more, else the provider's value, else 0. A bar with
	 * neither a provider nor an override therefore never moves.
	 */
	private int getToolbarHeight() {
		
		int height = 0;
		
		if (heightOverride >= 0){
			
			height = heightOverride;
			
		} else if (infoProvider != null){
		
			height = infoProvider.getToolbarHeightOfTopBarInfoProvider();
		}
		
		return height;
	}
	
	private boolean isBarShown() {
		// Exact float comparison: a bar stopped at an in-between offset counts as neither shown
		// nor hidden.
		boolean ret = topBarView.getTranslationY() == 0;
		log("{TopBar.isBarShown} result: " + ret);
		return ret;
	}

	private boolean isBarHidden() {
		boolean ret = topBarView.getTranslationY() == -getToolbarHeight();
		log("{TopBar.isBarHidden} result: " + ret);
		return ret;
	}

	public void showBar() {
		log("{TopBar.showBar}");
		moveToolbar(0, 200);
	}

	private void hideBar() {
		log("{TopBar.hideBar}");
		moveToolbar(-getToolbarHeight(), 200);
	}

	/**
	 * A zero duration sets the bar's translation at once and leaves the scrollable view alone;
	 * drags use this path. Any other duration animates from the current translation and moves the
	 * scrollable view in step.
	 */
	private void moveToolbar(float toTranslationY, int duration) {

		float translationY = topBarView.getTranslationY();

		log("{TopBar.moveToolbar} getTranslationY(): " + translationY + " toTranslationY: " + toTranslationY);

		if (duration != 0) {
			ValueAnimator animTranslation = ValueAnimator.ofFloat(translationY, toTranslationY).setDuration(duration);
			animTranslation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float ty = (Float) animation.getAnimatedValue();
					
					topBarView.setTranslationY(ty);

					if (scrollableView != null) {
						
						scrollableView.setTranslationY(ty);

						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollableView.getLayoutParams();
						// Grows the view by the distance the bar moved up, so its bottom edge
						// stays at 2 × halfScreenHeight from the parent's top. Example:
						// halfScreenHeight 960, ty −100 and top margin 150 give 100 + 1920 − 150 =
						// 1870.
						layoutParams.height = (int)-ty + halfScreenHeight * 2 - layoutParams.topMargin;

						scrollableView.requestLayout();
					}
				}
			});
			animTranslation.start();
		} else {
			topBarView.setTranslationY(toTranslationY);
		}
	}



	/**
	 * With scrolling disabled, drags never move the bar.
	 */
	public void onDraggedScroll(int scrollY, boolean first) {

		final int height = getToolbarHeight();

		//When scroll is not enabled the toolbar does not follow the drag.
		if (!topBarScrollEnabled){
			
			return;
		}
		
		if (first) {
			startTranslationY = topBarView.getTranslationY();
			baseY = scrollY;
		}

		// Clamps between −height and 0. Example with height 100, starting shown at baseY 200:
		// scrollY 240 gives −40, and scrollY 350 gives −150, clamped to −100. Starting hidden
		// (−100) at baseY 200, scrolling back to 180 gives −80, revealing 20 px.
		final int translation = Math.min(0, Math.max( -height, -(scrollY - baseY - (int) startTranslationY)  ));
		log("{TopBar.onDraggedScroll} set translate: " + translation + ", scrollY: " + scrollY + ", baseY: " + baseY +  ", lastY: " + lastScrollY +", first: " + first+ ", height: " + height + ", mStartTranslationY: " + startTranslationY);

		final int delta = scrollY - lastScrollY;
		overBounceTolerance  = Math.abs(delta) > 15;

		lastScrollY = scrollY;
		moveToolbar(translation, 0);
	}

	/**
	 * Settles the bar when the finger lifts. With scrolling disabled, UP hides and DOWN shows
	 * outright; other states fall through to the checks below, which also act only on UP and DOWN.
	 */
	public void onUpOrCancelMotionEvent2(ScrollState state) {
		final int height = getToolbarHeight();
		final int threshold = height / 2;
		final float absTranslationY = Math.abs(topBarView.getTranslationY());

		log("{TopBar.onUpOrCancelMotionEvent} threshold: " + threshold + " absTranslationY: " + absTranslationY + " mLastScrollY: " + lastScrollY + " mOverBounceToleranceForScroll:" + overBounceTolerance);


		if (!topBarScrollEnabled) {
			
			if (state == ScrollState.UP) {
				log("{TopBar.onUpOrCancelMotionEvent} scrollState UP");
				hideBar();
				return;
			}

			else if (state == ScrollState.DOWN) {
				log("{TopBar.onUpOrCancelMotionEvent} scrollState DOWN");
				showBar();
				return;
			}
		}
		
		if (state == ScrollState.UP) {

			log("{TopBar.onUpOrCancelMotionEvent} scrollState UP");

			// Example: height 100 gives threshold 50, so a bar hidden by 60 px snaps hidden and
			// one hidden by 30 px snaps shown.
			if (!isBarHidden()) {

				// Near the top of the content (last scroll within one bar height) the bar is not
				// snapped to an edge. After a fast final move it is re-animated to its current
				// offset, which lines the scrollable view up with it.
				if (height >= lastScrollY) {
					if (overBounceTolerance) {
						moveToolbar(-absTranslationY, 200);
					}

				} else if (threshold <= absTranslationY) {
					hideBar();								// Going up, but the toolbar translation is greater than the threshold.
				} else {
					showBar();								// Going up, but the toolbar translation is less than the threshold.
				}
			} else {
				// Already hidden: hiding again re-runs the animation and brings the scrollable
				// view along.
				hideBar();
			}

		} else if (state == ScrollState.DOWN) {
			log("{TopBar.onUpOrCancelMotionEvent} scrollState DOWN");

			showBar();
		}



	}

	public void reset3() {
		log("{reset}");
		showBar();
	}

	void log(String msg) {
	}
}

/**
 * Supplies the toolbar height used when setTopBarHeight has set no override.
 */
public interface TopBarInfoProvider {
	int getToolbarHeightOfTopBarInfoProvider();
	int getCurScrollYOfTopBarInfoProvider();
	void propagateToolbarStateOfTopBarInfoProvider(boolean bottomBarOnScreen);
}

/**
 * Half the display height in px, used to spot scroll leaps and to size the scrollable view.
 */
private final int halfScreenHeight;
private final BottomBar bottomBar;
private final TopBar topBar;

public void setScrollable(View v) {
	if (topBar != null) {
		topBar.setScrollableView(v);
	}
}

/**
 * When this is set to FALSE, the topBar view does not follow dragged scrolls.
 */
public void setTopBarScrollEnabled(boolean enabled) {
	if (topBar != null) {
		topBar.setTopBarScrollEnabled2(enabled);
	}
}

/**
 * Overrides the topBar height used when moving the bar.
 * A negative value uses the height from the TopBarInfoProvider.
 */
public void setTopBarHeight(int height) {
	if (topBar != null) {
		topBar.setTopBarHeight2(height);
	}
}

/**
 * Each bar exists only when its view was given; stateListener reaches only the bottom bar.
 */
private ToolbarExposerWithAnim(Context context, View topBarView, TopBarInfoProvider topBarInfoProvider, View bottomBarView, ToolbarStateListener stateListener) {

	bottomBar = bottomBarView != null ? new BottomBar(bottomBarView, stateListener) : null;
	topBar = topBarView != null ? new TopBar(topBarView, topBarInfoProvider) : null;
	
	halfScreenHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
}

/**
 * Acts only on activities implementing ToolbarExposable; null and other activities are ignored.
 */
static public void exposeActivityToolbars(Activity activity) {
	if (activity == null) {
		return;
	}
	if (activity instanceof ToolbarExposable) {
		((ToolbarExposable)activity).showToolBars();
	}
}

public void reset() {

	log("{reset}");

	if (bottomBar != null) {
		bottomBar.reset2();
	}

	if (topBar != null) {
		topBar.reset3();
	}
}


/**
 * Forces the bottom bar to re-read its height from the view.
 */
public void update() {
	if (bottomBar != null) {
		bottomBar.updateDimensionInfo(true);
	}
}

@Override
public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	
	log("{onScrollChanged} scrollY: " + scrollY + ", dragging: " + dragging + ",first : " + firstScroll);

	if (bottomBar != null) {
		bottomBar.onScrollChanged2(scrollY, dragging);
	}

	if (topBar != null) {
		if (dragging) {
			topBar. onDraggedScroll(scrollY, firstScroll);
		}
	}
}

@Override
public void onDownMotionEvent() {
	log("{onDownMotionEvent}");

}

@Override
public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	log("{onUpOrCancelMotionEvent}");

	if (bottomBar != null) {
		bottomBar.snapToNearestEdge();
	}

	if (topBar != null) {
		topBar.onUpOrCancelMotionEvent2(scrollState);
	}
}

public boolean isTopBarShown() {
	log("{isTopBarShown}");
	return topBar != null ? topBar.isBarShown() : false;
}

public boolean isBottomBarShown() {
	log("{isBottomBarShown}");
	return bottomBar != null ? bottomBar.isOnScreen() : false;
}


/**
 * Returns the cached measured height: 0 before the first measurement or when there is no bottom
 * bar.
 */
public int getBottomHeight() {
	return bottomBar != null ? bottomBar.containerHeight : 0;
}



/**
 * A jump straight to 0 of more than half a screen counts as a leap. Example with half screen 960:
 * 1500 → 0 is a leap, but 800 → 0 is Upwards. Any other change is judged against lastY ±
 * threshold.
 */
private ScrollDirection decideScrollDirection(int scrollY, int lastY, int threshold) {

	log("{decideScrollDirection} cur: " + scrollY + ", last: " + lastY);

	if (Math.abs(lastY - scrollY) > halfScreenHeight && scrollY == 0 ) {
		log("--- Ignore the weird scroll leap ---");
		return ScrollDirection.UnexpectedLeap;
	}

	if (scrollY > lastY + threshold) {
		log("{decideScrollDirection} downwards");
		return ScrollDirection.Downwards;
	} else if (scrollY < lastY - threshold) {
		log("{decideScrollDirection} upwards");
		return ScrollDirection.Upwards;
	}

	log("{decideScrollDirection} not moving");
	return ScrollDirection.None;
}

enum ScrollDirection {
	Upwards, Downwards, None, UnexpectedLeap;
}



/**
 * ON_GOING means part-way between shown and hidden.
 */
enum BarState {
	OFF_SCREEN, ON_SCREEN, ON_GOING;
}

/**
 * Receives bottom bar events only: BEGIN_SHOW when it starts leaving the hidden state, END_HIDE
 * when it becomes fully hidden, and RESET.
 */
public interface ToolbarStateListener {
	void onBottomToolbarState(State state);

	enum State {
		BEGIN_SHOW, END_HIDE, RESET;
	}
}

public interface ToolbarExposable {
	void showToolBars();
}

/**
 * No-op logger for the outer class.
 */
void log(String s) {
}


public static class Builder {
	private View topBar;
	private TopBarInfoProvider topBarInfoProvider;
	private View bottomBar;
	private ToolbarStateListener stateListener;

	/**
	 * Ignored unless both arguments are non-null, which leaves any earlier top bar in place.
	 */
	public Builder setTopBar(View topBar, TopBarInfoProvider infoProvider) {
		if (topBar != null && infoProvider != null) {
			this.topBar = topBar;
			this.topBarInfoProvider = infoProvider;
		}
		return this;
	}

	/**
	 * Clears the info provider, so the bar height must then come from setTopBarHeight.
	 */
	public Builder setTopBar(View topBar) {
		if (topBar != null) {
			this.topBar = topBar;
			this.topBarInfoProvider = null;
		}
		return this;
	}

	public Builder setBottomBar(View bottomBar) {
		this.bottomBar = bottomBar;
		return this;
	}

	public Builder setStateListener(ToolbarStateListener stateListener) {
		this.stateListener = stateListener;
		return this;
	}

	/**
	 * The context is used only to read the display height.
	 */
	public ToolbarExposerWithAnim build(Context context) {
		return new ToolbarExposerWithAnim(context,
				topBar,
				topBarInfoProvider,
				bottomBar,
				stateListener
		);
	}
}
}
