/*
 * A horizontally scrolling strip of tab labels that follows a looping ViewPager. setViewPager
 * takes the tab list from the pager's adapter and registers the inner page-change listener. It
 * then calls update, which inflates one tab view per tab and keeps its label, new-badge icon and
 * strip in a ViewHolder tag. As pages move, the listener turns adapter positions into tab indexes
 * with a modulo and scrolls the strip so the current tab sits near the center, then restyles the
 * tabs when a page is selected. onMeasure gives all tabs equal weighted widths when they nearly
 * fit, and most methods read tabs or viewPager, so setViewPager must run first.
 */
package com.veltevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.common.adapter.LoopFragmentPagerAdapter2;
import com.veltevik.home.supermart.etc.HomeTabCondition;
import com.veltevik.type.HomeTabs;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.Locale;

public class ViewPagerTitle extends HorizontalScrollView implements AccessibilityHelper.AccessibilitySupport
{
	/**
	 * Sole child of this scroll view; holds one tab view per tab in tab order, so child index i is
	 * tab index i.
	 */
	public LinearLayout tabContainer;
	public ViewPager viewPager;
	public Context context;
	public PagerAdapter pagerAdapter;
	public HomeTabs tabs;
	/**
	 * Amount subtracted from a tab's left edge so the tab lands mid-view: (view width - tab width)
	 * / 2, e.g. (360 - 80) / 2 = 140.
	 */
	public int centerOffset;
	/**
	 * Real tab index (already wrapped) of the last selection; saved and restored with instance
	 * state.
	 */
	public int selectedPosition = 0;
	/**
	 * Last x passed to smoothScrollTo, kept so repeated requests for the same spot are skipped.
	 */
	public int lastScrollPosition;

	public LinearLayout.LayoutParams tabLayoutParams;

	/**
	 * Set once onMeasure has switched tabs to equal weighted widths so later passes don't redo it;
	 * update clears it for new children.
	 */
	public boolean tabsFixedWidth = false;
	/**
	 * Set in onMeasure: true when the tabs fit the view or overflow it by no more than
	 * tabFixingThreshold, false when they need scrolling.
	 */
	public boolean childTabsLessThanTabWidth = false;

	/**
	 * Overflow allowance in pixels: tabs wider than the view by at most this much are still
	 * squeezed into equal widths.
	 */
	public static final int tabFixingThreshold = DIPManager.dp2px(25);
	public PageChangeListener pageChangeListener = new PageChangeListener();
	public Paint underlinePaint;
	public boolean underlineVisible = false;
	public boolean visibleTabNavigation = false;
	public Locale locale;

	public String prevTabMenu;
	public String getPrevTabMenu()
	{
		return prevTabMenu;
	}

	public void setPrevTabMenu(String prevTabMenu)
	{
		this.prevTabMenu = prevTabMenu;
	}

	public boolean getIsListByTabMenu()
	{
		return isListByTabMenu;
	}

	public void setIsListByTabMenu(boolean isListByTabMenu)
	{
		this.isListByTabMenu = isListByTabMenu;
	}

	/**
	 * Set to true by a tab click; here it is otherwise only read and written through accessors.
	 */
	public boolean isListByTabMenu;


	public ViewPagerTitle( Context context )
	{
		this( context, null );
	}

	public ViewPagerTitle( Context context, AttributeSet attrs )
	{
		this( context, attrs, 0 );
	}

	public ViewPagerTitle( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );

		this.context = context;
		// Lets the container stretch to the viewport width, which the weighted equal-width layout
		// needs to fill the view.
		setFillViewport( true );
		setWillNotDraw( false );
		setVisibleUnderLine( true );

		tabContainer = new LinearLayout( context );
		tabContainer.setOrientation( LinearLayout.HORIZONTAL );
		tabContainer.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		addView( tabContainer );
		// Shared by every tab in equal-width mode; weight 1 splits the leftover container width
		// evenly among the tabs.
		tabLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f );

		underlinePaint = new Paint();
		underlinePaint.setAntiAlias( true );
		underlinePaint.setStyle( Paint.Style.FILL );
		// Low-alpha black used for the bottom hairline.
		underlinePaint.setColor( 0x1A000000 );
		if( locale == null )
			locale = getResources().getConfiguration().locale;

		setPrevTabMenu("");
		setIsListByTabMenu(false);


	}

	@Override
	public int getSolidColor()
	{
		return Color.WHITE;
	}

	/**
	 * Forwards only when a pager is attached; a listener passed before setViewPager is dropped.
	 */
	public void addOnPageChangeListener( ViewPager.OnPageChangeListener listener )
	{
		if( viewPager != null )
			viewPager.addOnPageChangeListener( listener );
	}

	@Override
	public void dispatchDraw( Canvas canvas )
	{
		// Drawing after the children puts the 2px bottom rule on top of the tab views; its length
		// follows the container, not the viewport.
		super.dispatchDraw( canvas );
		if( underlineVisible )
		{
			final int height = getHeight();
			canvas.drawRect( 0, height - 2, tabContainer.getWidth(), height, underlinePaint );
		}

	}

	public void enablePageChangeListener( boolean enable )
	{
		if( viewPager != null )
		{
			// Removing first means enabling twice never registers the listener twice.
			viewPager.removeOnPageChangeListener( pageChangeListener );
			if( enable )
				viewPager.addOnPageChangeListener( pageChangeListener );
		}
	}

	@Override
	public float getLeftFadingEdgeStrength()
	{
		return 0.f;
	}

	@Override
	public float getRightFadingEdgeStrength()
	{
		return 0.f;
	}


	public int getChildPadding()
	{
		return DIPManager.dp2px( 5.5f );
	}

	private int getRealCurrentPosition()
	{
		return wrapPosition( viewPager.getCurrentItem() );
	}

	/**
	 * Maps a looping adapter index to a tab index, e.g. 5 tabs and position 12 give 2; zero tabs
	 * returns 0 and avoids a division by zero.
	 */
	public final int wrapPosition( int position )
	{
		int itemCount = getRealCount();

		if( itemCount == 0 )
			return 0;

		return position % itemCount;
	}

	public int getRealCount()
	{
		return tabs.size();
	}

	public void setVisibleUnderLine( boolean visible )
	{
		underlineVisible = visible;
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
		{
			// While dragging, the target moves past the tab's left edge by the swipe fraction of
			// that tab's width, e.g. offset 0.5 on a 100px tab adds 50px.
			position = wrapPosition( position );
			centerTab( position );
			View child = tabContainer.getChildAt( position );
			int w = child != null ? child.getWidth() : 0;
			scrollToTab( position, (int)( positionOffset * w ) );
		}

		@Override
		public void onPageSelected( int position )
		{
			position = wrapPosition( position );
			// Receives the previous index through selectedPosition before that field is
			// overwritten two lines below, so this call must stay first.
			HomeTabCondition.getInstance().checkTabCondition( selectedPosition,position ,tabs.getAlias(position));

			int tabWidth = tabContainer.getChildAt( position ).getWidth();;
			centerOffset = ( getWidth() - tabWidth ) / 2;
			selectedPosition = position;
			applySelectedTab();
			viewPager.requestLayout();
		}

		@Override
		public void onPageScrollStateChanged( int state )
		{
			if( state == ViewPager.SCROLL_STATE_IDLE )
			{
				// When scrolling settles, snaps to the pager's current tab with zero offset,
				// dropping any leftover fractional offset.
				scrollToTab( currentPositionOf(ViewPagerTitle.this), 0 );
			}
		}
	}

	public final void centerTab( int position )
	{
		int tabWidth = tabContainer.getChildAt( position ).getWidth();
		this.centerOffset = ( getWidth() - tabWidth ) / 2;
	}

	@Override
	public void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
	}


	@Override
	public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		// After the normal measure, the children's measured widths are summed to decide between
		// equal-width and scrolling layouts.
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );

		if( tabs == null )
			return;

		if( Log.DEBUG )
			Log.d( "widthMeasureSpec : " + widthMeasureSpec + ", heightMeasureSpec : " + heightMeasureSpec );

		final int myWidth = getMeasuredWidth();
		final int childCount = tabContainer.getChildCount();
		int childWidth = 0;

		for( int i = 0; i < childCount; i++ )
		{
			View child = tabContainer.getChildAt( i );
			if( child != null )
				childWidth += child.getMeasuredWidth();
		}

		if( Log.DEBUG )
		{
			Log.d( "myWidth : " + myWidth + ", childWidth : " + childWidth + ", TAB_FIXING_THREADHOLD : " + tabFixingThreshold );
		}

		// With a 50px threshold and a 360px view: tabs totalling 380 overflow by 20 and count as
		// fitting; tabs totalling 500 overflow by 140 and keep scrolling.
		if( myWidth <= childWidth && ( childWidth - myWidth ) > tabFixingThreshold )
			childTabsLessThanTabWidth = false;
		else
			childTabsLessThanTabWidth = true;

		// An UNSPECIFIED width gives no size to divide, so equal widths are only applied under
		// AT_MOST or EXACTLY.
		if( childTabsLessThanTabWidth && MeasureSpec.getMode( widthMeasureSpec ) != MeasureSpec.UNSPECIFIED )
		{
			if( !tabsFixedWidth && childWidth > 0 && myWidth > 0 )
			{
				if( Log.DEBUG )
					Log.d( "tabs has fixed equal width..." );

				// Swaps in the shared weighted params; the widths take effect on the next layout
				// pass, and applyTabStyles then drops the tab padding.
				for( int i = 0; i < tabs.size(); i++ )
					tabContainer.getChildAt( i ).setLayoutParams( tabLayoutParams );

				applyTabStyles();

				tabsFixedWidth = true;
			}

			if( childTabsLessThanTabWidth && myWidth != childWidth )
			{
				// Re-sets the measured size: width stays the width already measured, and height
				// becomes the size carried by the incoming height spec.
				int expandedWidthMeasureSpec = MeasureSpec.makeMeasureSpec( getMeasuredWidth(), MeasureSpec.EXACTLY );
				int width = MeasureSpec.getSize( expandedWidthMeasureSpec );
				int height = MeasureSpec.getSize( heightMeasureSpec );
				setMeasuredDimension( width, height );
			}
		}
	}

	public final void addTab( final int position, String title )
	{
		if( Log.DEBUG )
			Log.d( "position : " + position + ", title : " + title );

		LayoutInflater inflater = LayoutInflater.from( getContext() );
		View tabView = inflater.inflate( R.layout.home_view_pager_title_tab, tabContainer, false );

		tabView.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Marks the list as opened from the tab menu, here and in a static flag, before
				// switching pages.
				setIsListByTabMenu(true);
				Tmon.IS_HOMELIST_BY_TABMENU = true;
				
				int current_position = currentPositionOf(ViewPagerTitle.this);
				// Moves by the difference between the tapped and current real index so the looping
				// pager stays in its current cycle: item 12 with 5 tabs is tab 2, so tapping tab 4
				// gives setCurrentItem(14) without animation.
				int diff = position - current_position;
				getViewPagerOf(ViewPagerTitle.this).setCurrentItem( getViewPagerOf(ViewPagerTitle.this).getCurrentItem() + diff, false );
			}
		} );

		final TextView textview = (TextView)tabView.findViewById( R.id.textview_tab );
		textview.setText( title );
		textview.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15 );

		ViewHolder holder = new ViewHolder();
		holder.textview = textview;
		holder.imageview = (ImageView)tabView.findViewById( R.id.imageview_new );
		holder.stripview = tabView.findViewById( R.id.tab_strip );

		// Without an attached pager the strip keeps its inflated visibility and no accessibility
		// text is set.
		if( viewPager != null )
		{
			int currentItem = getRealCurrentPosition();
			if( currentItem == position )
				holder.stripview.setVisibility( View.VISIBLE );
			else
				holder.stripview.setVisibility( View.INVISIBLE );

			AccessibilityHelper.update(this, textview, currentItem == position);
		}

		tabView.setTag( holder );
		tabContainer.addView( tabView );
	}

	public void setNewIconVisibility( int position, @IntRange(from = 0, to = 8) int visibility )
	{
		if( Log.DEBUG )
			Log.d( "setNewIconVisibility() : position : " + position + ", visibility : " + visibility );

		// The tab at position must already exist; the holder comes from the tag set in addTab.
		ViewHolder holder = (ViewHolder)tabContainer.getChildAt( position ).getTag();
		TextView view = holder.textview;
		ImageView new_icon = holder.imageview;
		if( view == null )
			return;

		// Only VISIBLE shows the badge; every other value, INVISIBLE included, hides it with GONE.
		if( visibility == View.VISIBLE )
			new_icon.setVisibility( View.VISIBLE );
		else
			new_icon.setVisibility( View.GONE );
	}

	public static class ViewHolder
	{
		public ImageView imageview;
		public TextView textview;
		public View stripview;
	}

	public final void applyTabStyles()
	{
		if( Log.DEBUG )
			Log.d( "isChildTabsLessThanTabWidth : " + childTabsLessThanTabWidth );
		// This local shadows the field: styling follows the pager's current item, not the stored
		// selectedPosition.
		int selectedPosition = getRealCurrentPosition();
		for( int i=0; i < tabs.size(); i++ )
		{
			View tabView = tabContainer.getChildAt( i );
			ViewHolder holder = (ViewHolder)tabView.getTag();
			TextView view = holder.textview;

			// Equal-width tabs get no padding. Scrolling tabs get a wider leading inset on the
			// first tab, and the last tab gets a wider trailing inset while tab navigation is
			// visible.
			if( childTabsLessThanTabWidth )
			{
				tabView.setPadding( 0, 0, 0, 0 );
			}
			else if( i == 0 )
			{
				tabView.setPadding( DIPManager.dp2px( 13 ), 0, getChildPadding(), 0 );
			}
			else if( i == tabs.size() - 1 )
			{
				if(visibleTabNavigation)
				{
					tabView.setPadding( getChildPadding(), 0, DIPManager.dp2px( 44 ), 0);
				}
				else
				{
					tabView.setPadding( getChildPadding(), 0, getChildPadding(), 0);
				}
			}
			else
			{
				tabView.setPadding( getChildPadding(), 0, getChildPadding(), 0 );
			}

			// Sets only the label's selection, font and color; strip visibility and accessibility
			// text are left to applySelectedTab.
			if( i == selectedPosition && view != null )
			{
				view.setSelected( true );
				view.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
				view.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01));
			}
			else
			{
				view.setTypeface( Typeface.defaultFromStyle( Typeface.NORMAL ) );
				view.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01));
			}
		}
	}

	public final void scrollToTab( int tabPosition, int positionOffset )
	{
		if (tabs.size() == 0)
		{
			return;
		}
		// Target x is the tab's left edge plus the drag offset, minus centerOffset, e.g. left 300
		// and centerOffset 140 give 160; tab 0 at rest keeps x equal to its left edge.
		int newScrollPosition = tabContainer.getChildAt( tabPosition ).getLeft() + positionOffset;
		if( tabPosition > 0 || positionOffset > 0 )
		{
			newScrollPosition -= centerOffset;
		}

		if( newScrollPosition != lastScrollPosition )
		{
			lastScrollPosition = newScrollPosition;
			smoothScrollTo( newScrollPosition, 0 );
		}
	}

	public final void applySelectedTab()
	{

		// Driven by the selectedPosition field. It updates the selected state of each tab view and
		// its label, the label font and color, the strip and the accessibility text.
		for( int i=0; i < tabContainer.getChildCount(); i++ )
		{
			ViewHolder holder = (ViewHolder)tabContainer.getChildAt( i ).getTag();

			View stripview = holder.stripview;
			TextView view = holder.textview;

			boolean selected = ( i == selectedPosition );
			tabContainer.getChildAt( i ).setSelected( selected );
			view.setSelected( selected );

			if( selected )
			{
				view.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
				view.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01));
				stripview.setVisibility( View.VISIBLE );
			}
			else
			{
				view.setTypeface( Typeface.defaultFromStyle( Typeface.NORMAL ) );
				view.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01));
				stripview.setVisibility( View.INVISIBLE );
			}

			AccessibilityHelper.update(this, view, selected);
		}
	}

	public void update()
	{
		// Computed only for the debug log; nothing else reads it.
		boolean animate = tabContainer.getChildCount() > 0;
		if( Log.DEBUG )
			Log.d( "{update} anim enabled: " + animate );

		tabContainer.removeAllViews();

		childTabsLessThanTabWidth = false;

		// Empty tabs leave the container cleared and skip styling and scrolling.
		if( tabs.empty() )
			return;

		for( int i = 0; i < tabs.size(); i++ )
			addTab( i, tabs.getTitle( wrapPosition( i ) ) );

		//update new_icon
		showNewIcons();
		applyTabStyles();

		// Cleared after the rebuild so the next onMeasure can apply equal widths to the new
		// children.
		tabsFixedWidth = false;

		// Tab widths exist only after layout, so centering waits for the next global layout, and
		// the listener removes itself first so it runs once.
		this.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener( this );

				selectedPosition = currentPositionOf(ViewPagerTitle.this);
				if ( selectedPosition > 0 && selectedPosition <= tabs.size() )
				{
					centerTab(selectedPosition);
				}
				scrollToTab(selectedPosition, 0);
			}
		} );
	}

	public void showNewIcons()
	{
		for( int i = 0; i < tabs.size(); i++ )
		{
			if( tabs.get( i ).shouldBeBadgedAsNew() )
				setNewIconVisibility( i, View.VISIBLE );
		}
	}

	/** 현재 실제 탭 위치를 반환한다. */
	public static int currentPositionOf( ViewPagerTitle title )
	{
		return title.getRealCurrentPosition();
	}

	public static void refreshSelectedTab(ViewPagerTitle title) {
		title.applySelectedTab();
	}

	/**
	 * Stores the value and returns it; no restyling or scrolling follows.
	 */
	public static int setSelectedPositionOf( ViewPagerTitle title, int selectedPosition )
	{
		return title.selectedPosition = selectedPosition;
	}

	public static int getSelectedPositionOf( ViewPagerTitle title )
	{
		return title.selectedPosition;
	}

	/**
	 * Stores the value and returns it; the strip is not scrolled until scrollToTab runs.
	 */
	public static int setCenterOffsetOf(ViewPagerTitle title, int centerOffset) {
		return title.centerOffset = centerOffset;
	}

	public static int wrapPositionOf(ViewPagerTitle title, int position) {
		return title.wrapPosition(position);
	}

	public static ViewPager getViewPagerOf(ViewPagerTitle title) {
		return title.viewPager;
	}

	public static LinearLayout getTabContainerOf(ViewPagerTitle title) {
		return title.tabContainer;
	}

	public static void centerTabAt(ViewPagerTitle title, int position) {
		title.centerTab(position);
	}

	public static void scrollToTabOffset(ViewPagerTitle title, int tabPosition, int positionOffset) {
		title.scrollToTab(tabPosition, positionOffset);
	}

	public static HomeTabs getTabsOf(ViewPagerTitle title) {
		return title.tabs;
	}

	/**
	 * Writes the field directly and returns the stored value.
	 */
	public static boolean setListByTabMenuOf(ViewPagerTitle title, boolean isListByTabMenu) {
		return title.isListByTabMenu = isListByTabMenu;
	}

	public void setViewPager( ViewPager viewPager )
	{
		this.viewPager = viewPager;

		// The pager needs an adapter of LoopFragmentPagerAdapter2 type before this call, since the
		// tab list comes from it; viewPager is assigned before the check.
		if( viewPager.getAdapter() == null || !( viewPager.getAdapter() instanceof LoopFragmentPagerAdapter2 ) )
			throw new IllegalStateException( "ViewPager does not have adapter instance." );

		pagerAdapter = viewPager.getAdapter();
		tabs = ( (LoopFragmentPagerAdapter2)pagerAdapter ).getTabs();

		enablePageChangeListener( true );
		update();
	}

	/**
	 * Keeps selectedPosition across recreation next to the base class state.
	 */
	public static class SavedState extends BaseSavedState
	{
		public int selectedPosition;

		public SavedState( Parcelable superState )
		{
			super( superState );
		}

		public SavedState( Parcel in )
		{
			super( in );
			// Reads fields in the order writeToParcel wrote them; the two must stay aligned.
			selectedPosition = in.readInt();
		}

		@Override
		public void writeToParcel( Parcel dest, int flags )
		{
			super.writeToParcel( dest, flags );
			dest.writeInt( selectedPosition );
		}

		public static final Parcelable.Creator<SavedState> CREATOR
			= new Parcelable.Creator<SavedState>()
		{
			public SavedState createFromParcel( Parcel in )
			{
				return new SavedState( in );
			}

			public SavedState[] newArray( int size )
			{
				return new SavedState[size];
			}
		};
	}

	@Override
	public void onRestoreInstanceState( Parcelable state )
	{
		final SavedState savedState = (SavedState)state;
		super.onRestoreInstanceState( savedState.getSuperState() );
		// Restores only the index and requests layout; tab styles are not reapplied here.
		selectedPosition = savedState.selectedPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		final Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState( superState );
		savedState.selectedPosition = selectedPosition;
		return savedState;
	}

	/**
	 * The flag drives the last tab's padding in later applyTabStyles calls, and an existing last
	 * tab is re-padded at once; exceptions from the lookup are printed, not thrown.
	 */
	public void setVisibleTabNavigation(boolean show)
	{
		visibleTabNavigation = show;
		if(tabs ==null || tabs.size() == 0) return;

		try
		{
			View tabView =tabContainer.getChildAt( tabs.size() -1 );
			if(visibleTabNavigation)
			{
				tabView.setPadding( getChildPadding(), 0, DIPManager.dp2px( 46 ), 0);
			}
			else
			{
				tabView.setPadding( getChildPadding(), 0, getChildPadding(), 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void updateAccessibility( AccessibilityHelper helper, Object... objects )
	{
		// Expects a TextView then a Boolean; other argument shapes leave the description
		// unchanged.
		if( ListUtils.size( objects ) > 1 )
		{
			if( objects[0] instanceof TextView && objects[1] instanceof Boolean )
			{
				TextView view = (TextView)objects[0];
				boolean selected = (Boolean)objects[1];
				// The label is inserted into a formatted menu string, and selected tabs get the
				// selected suffix after a space.
				String menu = String.format( view.getContext().getResources().getString( R.string.acces_s_menu ), view.getText() );
				String farstString = view.getContext().getResources().getString( R.string.acces_selected );
				if( selected )
				{
					view.setContentDescription( menu + " " + farstString );
				}
				else
				{
					view.setContentDescription( menu );
				}
			}
		}
	}
}
