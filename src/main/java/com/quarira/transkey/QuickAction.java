/*
 * Shows a popup of caller-supplied item views next to an anchor view, with an arrow pointing at
 * the anchor. The constructor inflates a root layout and finds the item container, two arrow views
 * and a resizable inner layout by resource name. show() measures that root and picks a side of the
 * anchor with more room, shrinking the inner layout when the popup would overflow. It then places
 * the arrow under the anchor's centre, chooses an enter animation from mAnimStyle, and displays
 * the window at absolute coordinates.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * QuickAction popup, shows action item views next to an anchor view.
 */
public class QuickAction extends PopupWindows {
	/**
	 * Both arrows come from the root layout, and after each show exactly one is visible while the
	 * other is invisible.
	 */
	private ImageView mArrowUp;
	private ImageView mArrowDown;
	private LayoutInflater inflater;
	private ViewGroup mTrack;
	private View root;
	private int mAnimStyle;
	/**
	 * Inner layout whose height show() reduces when the measured popup is taller than the space on
	 * the chosen side.
	 */
	private LinearLayout l;

	/**
	 * Same context passed to the superclass, used for every resource lookup by name.
	 */
	private Context contet;

	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	public static final int ANIM_REFLECT = 4;
	public static final int ANIM_AUTO = 5;

	public static final int ANCHOR_IN_SCREEN = 0;
	public static final int ANCHOR_IN_WINDOW = 1;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Context
	 */
	public QuickAction(Context context) {
		super(context);
		// contet and inflater must be assigned before setRootViewId below, which uses both.
		this.contet = context;
		inflater = (LayoutInflater) context.getSystemService(RecycleUtils.reverseXorText(""));

		setRootViewId(context.getResources().getIdentifier(KeyHasher.decodeText(""), RecycleUtils.reverseXorText(""),
				context.getPackageName()));
		mAnimStyle = ANIM_AUTO;
	}

	/**
	 * Set root view.
	 * 
	 * @param id Layout resource id
	 */
	
	public void setRootViewId(int id) {
		// Each call replaces the whole root and re-finds the track, arrows and inner layout, so
		// items added earlier stay on the discarded root.
		root = (ViewGroup) inflater.inflate(id, null);
		int track_id = contet.getResources().getIdentifier(RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), 
				contet.getPackageName());
		mTrack = (ViewGroup) root.findViewById(track_id);

		int down_id = contet.getResources().getIdentifier(RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), 
				contet.getPackageName());
		mArrowDown = (ImageView) root.findViewById(down_id);

		int up_id = contet.getResources().getIdentifier(RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), 
				contet.getPackageName());
		mArrowUp = (ImageView) root.findViewById(up_id);

		int scroll_id = contet.getResources().getIdentifier(RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), 
				contet.getPackageName());
		l = (LinearLayout) root.findViewById(scroll_id);

		setContentView(root);
	}

	/**
	 * Add action item
	 * 
	 * @param v  action item view
	 */
	public void addActionItem(View v) {
		// Items go into the track of the current root and keep the order in which they were added.
		mTrack.addView(v);
	}

	/**
	 * Show popup window. Popup is automatically positioned, on top or bottom of anchor view.
	 */
	public void show(View anchor, int whereShow, int dropdownWidth) {
		// Runs first so the window gets its size, touch and background settings before it is
		// positioned.
		showPopup(dropdownWidth);

		int[] location = new int[2];

		// Any value other than ANCHOR_IN_WINDOW uses screen coordinates.
		if (whereShow == ANCHOR_IN_WINDOW) {
			anchor.getLocationInWindow(location);
		} else {
			anchor.getLocationOnScreen(location);
		}

		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
				+ anchor.getHeight());
		this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = this.root.getMeasuredHeight();
		int rootWidth = this.root.getMeasuredWidth();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		int xPos;

		// automatically get X coord of popup (top left)
		if ((anchorRect.left + rootWidth) > screenWidth) {
			xPos = anchorRect.left - (rootWidth - anchor.getWidth());

		} else {
			// A popup narrower than the anchor is centred on it; for example anchor left 100,
			// width 400 (centre 300) and popup width 200 give xPos 200. Otherwise it is
			// left-aligned with the anchor.
			if (anchor.getWidth() > rootWidth) {
				xPos = anchorRect.centerX() - (rootWidth / 2);
			} else {
				xPos = anchorRect.left;
			}
		}

		int topMargin = anchorRect.top;
		int belowMargin = screenHeight - anchorRect.bottom;
		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;
		// The popup goes above only when there is strictly more room above than below, so a tie
		// places it below.
		boolean onTop = topMargin > belowMargin ? true : false;
		int yPos = 0;

		if (onTop) {
			// When too tall for the space above, the inner layout loses the overflow plus 15 and
			// the popup sits at y 15. For example, dyTop 300, rootHeight 400 and inner height 380
			// give a new height of 380 - 100 - 15 = 265.
			if (rootHeight > dyTop) {
				l.getLayoutParams().height = l.getMeasuredHeight() - (rootHeight - dyTop) - 15;
				yPos = 15;
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			// Below the anchor the popup starts at its bottom edge, and the inner layout loses
			// only the exact overflow, with no 15 margin.
			yPos = anchorRect.bottom;

			if (rootHeight > dyBottom) {
				l.getLayoutParams().height = l.getMeasuredHeight() - (rootHeight - dyBottom);
			}
		}

		// Arrow offset is relative to the popup's left edge; in the right-edge example, centre 650
		// minus xPos 500 gives 150.
		int arrowPos = anchorRect.centerX() - xPos;
		int arrowUpId = contet.getResources().getIdentifier(RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), contet.getPackageName());
		int arrowDownId = contet.getResources().getIdentifier(
				RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), contet.getPackageName());
		// The id picked here is compared in showArrow with a looked-up id to decide which of the
		// two arrow views is shown.
		int arrowId = onTop ? arrowUpId : arrowDownId;

		showArrow(arrowId, arrowPos);

		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
		// With NO_GRAVITY, xPos and yPos are the popup's top-left corner.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

	}

	/**
	 * Set animation style
	 * 
	 * @param screenWidth screen width
	 * @param requestedX distance from left edge
	 * @param onTop flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
	 *        and vice versa
	 */
	private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
		// Anchor centre on screen minus half the arrow width, which ANIM_AUTO compares against
		// quarters of the screen width.
		int arrowPos = requestedX - mArrowUp.getMeasuredWidth() / 2;

		// An mAnimStyle outside the five cases leaves the window's animation style unchanged; each
		// case uses its first id when the popup is on top.
		switch (mAnimStyle) {
			case ANIM_GROW_FROM_LEFT:
				int topId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""),
						contet.getPackageName());
				int leftId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""),
						contet.getPackageName());

				popupWindow.setAnimationStyle((onTop) ? topId : leftId);
				break;

			case ANIM_GROW_FROM_RIGHT:
				int topRightId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""), contet.getPackageName());
				int rightId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), 
								contet.getPackageName());

				popupWindow.setAnimationStyle((onTop) ? topRightId : rightId);

				break;

			case ANIM_GROW_FROM_CENTER:
				int topCenterId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""), contet.getPackageName());
				int centerId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""), contet.getPackageName());

				popupWindow.setAnimationStyle((onTop) ? topCenterId : centerId);
				break;

			case ANIM_REFLECT:
				int topReflectId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""), contet.getPackageName());
				int reflectId = contet.getResources().getIdentifier(
						RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""), contet.getPackageName());

				popupWindow.setAnimationStyle((onTop) ? topReflectId : reflectId);
				break;

			case ANIM_AUTO:
				// With screenWidth 720, an arrowPos up to 180 picks the left pair, 181 to 539 the
				// centre pair, and 540 or more the right pair.
				if (arrowPos <= screenWidth / 4) {
					int animLTId = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());
					int animLID = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());

					popupWindow.setAnimationStyle((onTop) ? animLTId : animLID);
				}

				else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
					int animCTID = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());
					int animCID = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());

					popupWindow.setAnimationStyle((onTop) ? animCTID : animCID);
				}

				else {
					int animRTID = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());
					int animRID = contet.getResources().getIdentifier(
							RecycleUtils.reverseXorText(""),
									KeyHasher.decodeText(""), contet.getPackageName());

					popupWindow.setAnimationStyle((onTop) ? animRTID : animRID);
				}
				break;
		}
	}

	/**
	 * Show arrow
	 * 
	 * @param whichArrow arrow type resource id
	 * @param requestedX distance from left screen
	 */
	private void showArrow(int whichArrow, int requestedX) {
		int showArrowId = contet.getResources().getIdentifier(
				RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""), contet.getPackageName());

		// If whichArrow matches the looked-up id, mArrowUp is shown; any other id shows
		// mArrowDown.
		final View showArrow = (whichArrow == showArrowId) ? mArrowUp : mArrowDown;
		final View hideArrow = (whichArrow == showArrowId) ? mArrowDown : mArrowUp;

		final int arrowWidth = mArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

		// Centres the arrow on requestedX; for example requestedX 150 and arrow width 20 give a
		// left margin of 140. Both arrows use mArrowUp's measured width.
		param.leftMargin = requestedX - arrowWidth / 2;

		hideArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Set animation style
	 * 
	 * @param mAnimStyle animation style, default is set to ANIM_AUTO
	 */
	public void setAnimStyle(int mAnimStyle) {
		// No range check is made here; see the switch in setAnimationStyle for unmatched values.
		this.mAnimStyle = mAnimStyle;
	}

	public boolean isShowing(){
		return popupWindow.isShowing();
	}
	
	public void removeAllActionItem(){
		// Clears only the track of the current root and leaves the arrows and inner layout in
		// place.
		mTrack.removeAllViews();
	}
	
	public View getRootView(){
		return root;
	}
}
