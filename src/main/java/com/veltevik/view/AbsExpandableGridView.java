/*
 * Abstract vertical LinearLayout base for a grid of group items that can expand to show child
 * items. The constructor stores the context and inflater, then initLayout creates the view maps,
 * reads item sizes and child layout params from the subclass, resets the border colors and
 * indexes, and finally calls initChildViews.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;

import java.util.ArrayList;
import java.util.HashMap;

abstract class AbsExpandableGridView<G, C> extends LinearLayout implements OnClickListener {

	/**
	 * Both maps start with each side mapped to its own ordinal, LEFT 0 through BOTTOM 3.
	 */
	private HashMap<BorderType, Integer> borderIndexes;
	private HashMap<BorderType, Integer> borderIndexesCopy;
	
	private int borderColorLeft;
	private int borderColorTop;
	private int borderColorRight;
	private int borderColorBottom;

	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;
	
	private LinearLayout.LayoutParams childLayoutParams;

	private final int columnCount = 3;
	private final int rowCount = 3;
	
	private int itemPaddingLeft = 3;
	private int itemPaddingRight = 3;

	private LayoutInflater layoutInflater = null;
	private ArrayList<G> groupItems = null;
	private ArrayList<ArrayList<C>> childItems = null;
	private HashMap<Integer, ViewGroup> groupViews = null;
	private HashMap<Integer, ViewGroup> childViews = null;
	
	/**
	 * -1 lies outside every valid item index.
	 */
	private int expandedIndex = -1;

	private Context context;
	
	/**
	 * Callback for clicks on group and child items and for the end of a group expansion; item data
	 * is passed as Object.
	 */
	public interface OnExGridItemClickListener {
		public void onGroupItemClick(Object data, int position);
		public void onChildItemClick(Object data, int position);
		public void onGroupViewExpandEnd(View groupView, int position);
	}

	public enum BorderType {
		LEFT, TOP, RIGHT, BOTTOM;
		/**
		 * Filled once when the enum loads, so getBorderType(i) returns the constant with that
		 * ordinal, or null for any value outside 0 to 3.
		 */
		static HashMap<Integer, BorderType> borderTypeByOrdinal = new HashMap<Integer, BorderType>();
		static {
			BorderType[] types = BorderType.values();
			for(BorderType type : types) {
				borderTypeByOrdinal.put(type.ordinal(), type);
			}
		}
		public static BorderType getBorderType(int ordinal) {
			return borderTypeByOrdinal.get(ordinal);
		}
	}

	public enum PosType {
		LEFT, LEFT_TOP, LEFT_BOTTOM, RIGHT, RIGHT_TOP, RIGHT_BOTTOM, TOP, BOTTOM, INNER, 
		LINE_1_LEFT, LINE_1_CENTER, LINE_1_RIGHT
	}

	public AbsExpandableGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AbsExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		
		this.setOrientation(LinearLayout.VERTICAL);

		// initLayout runs from the constructor, so every abstract hook it reaches is called before
		// a subclass's own field initializers and constructor body have run.
		initLayout();
	}
	
	// region init methods
	
	protected void initLayout() {
		groupViews = new HashMap<Integer, ViewGroup>();
		childViews = new HashMap<Integer, ViewGroup>();
		
		borderIndexes = new HashMap<BorderType, Integer>();
		borderIndexesCopy = new HashMap<BorderType, Integer>();

		// Sizes and params are read once here; later changes in a subclass are not picked up
		// unless initLayout runs again.
		childLayoutParams = createChildLayoutParams();
		itemWidth = getItemWidth();
		itemHeight = getItemHeight();
		itemSpacing = getItemSpacing();
		
		// All four borders start with the transparent color resource.
		borderColorLeft = getResources().getColor(R.color.transparent);
		borderColorTop = getResources().getColor(R.color.transparent);
		borderColorRight = getResources().getColor(R.color.transparent);
		borderColorBottom = getResources().getColor(R.color.transparent);
		borderIndexes.put(BorderType.LEFT, BorderType.LEFT.ordinal());
		borderIndexes.put(BorderType.TOP, BorderType.TOP.ordinal());
		borderIndexes.put(BorderType.RIGHT, BorderType.RIGHT.ordinal());
		borderIndexes.put(BorderType.BOTTOM, BorderType.BOTTOM.ordinal());
		borderIndexesCopy.put(BorderType.LEFT, BorderType.LEFT.ordinal());
		borderIndexesCopy.put(BorderType.TOP, BorderType.TOP.ordinal());
		borderIndexesCopy.put(BorderType.RIGHT, BorderType.RIGHT.ordinal());
		borderIndexesCopy.put(BorderType.BOTTOM, BorderType.BOTTOM.ordinal());

		// Called last, after the maps, sizes and border values above are ready.
		initChildViews();
	}
	
	protected abstract void initChildViews();

	protected abstract LinearLayout.LayoutParams createChildLayoutParams();

	// endregion

	// region others

	protected abstract int getItemWidth();
	
	protected abstract int getItemHeight();
	
	protected abstract int getItemSpacing();

	// endregion
}
