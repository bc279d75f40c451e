/*
 * Shows a list of category items either as one horizontally scrolling row with a button at its
 * right edge (collapsed) or as a vertical grid over a dimmed overlay (expanded). A caller passes
 * the data set to setDataSetWithInitView. That builds the recycler view, overlay, button and
 * divider, then lays them out through transformRecyclerViewState. Each toggle flips expanded and
 * pushes the matching holder state into every category item. It then swaps the layout manager,
 * resizes and repositions the button and notifies the ToggleButtonListener. Dimension-resource
 * sizes are scaled by the ratio of display width to a base width, which is doubled on tablets.
 */
package com.veltevik.home.best.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.home.best.data.holderset.BestCategoryItemHolder;
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder;
import com.veltevik.home.brandnew.data.holderset.BrandNewCategoryItemHolder;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The type parameter only bounds what the typed setters accept; the field and getter use the
 * HomeCommonDataSet base type.
 */
public class ExpandableHorizontalRecyclerView<T extends HomeCommonDataSet> extends RelativeLayout
{
    public Context context;
    public HeteroRecyclerView recyclerView;
    public RelativeLayout expandButtonContainer;
    public AsyncImageView expandArrowImage;
    public LinearLayout overlayLayout;
    public View dividerView;
    public HeteroItemListAdapter itemListAdapter;
    /**
     * False means the collapsed linear row; only toggleClickListener flips it, and
     * transformRecyclerViewState reads it to pick the layout.
     */
    public boolean expanded = false;
    public ToggleButtonListener toggleButtonListener;
    /**
     * Holds the linear manager made by the most recent collapse; expanding does not replace it, so
     * it keeps reporting the last row layout while the grid is shown.
     */
    public ExpandableHorizontalLinearLayoutManager layoutManager;
    /**
     * Only stored and returned here; -1 until a caller sets it.
     */
    public int firstAnchorCatItemPosition = -1;
    public int bottomSplitLineItemPosition = -1;
    /**
     * initView doubles this on tablets, so the same display width yields half the scale it would
     * on a phone.
     */
    public int baseWidthDp = 360;
    public boolean tablet = false;
    /**
     * Position the collapsed row scrolls into view; read only when transformRecyclerViewState
     * builds the linear layout.
     */
    public int selectedCategoryIndex = 0;
    /**
     * Span count of the expanded grid; initView raises it to 10 on tablets.
     */
    public int gridColumnCount = 5;
    public HomeCommonDataSet dataSet;
    /**
     * The constructors only store the context; every child view stays null until initView runs.
     */
    public ExpandableHorizontalRecyclerView(Context context)
    {
        this(context, null);
    }


    public ExpandableHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ExpandableHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Sets the state on each adapter item whose params are one of the two category holder types;
     * other items are left as they are. Callers run it before re-setting the adapter so that
     * rebinding sees the new state.
     */
    private void setItemHolderState(TabCellCategoryItemHolder.HolderState state) {
        int itemCount = itemListAdapter.getItemCount();
        for (int i = 0; i < itemCount; ++i) {
            if(itemListAdapter.getItem(i) instanceof BestCategoryItemHolder.Params) {
                BestCategoryItemHolder.Params params = (BestCategoryItemHolder.Params)itemListAdapter.getItem(i);
                params.setHolderState(state);
            } else if(itemListAdapter.getItem(i) instanceof BrandNewCategoryItemHolder.Params) {
                BrandNewCategoryItemHolder.Params params = (BrandNewCategoryItemHolder.Params)itemListAdapter.getItem(i);
                params.setHolderState(state);
            }
        }
    }

    /**
     * Delegates to the data set, so a data set must have been set first.
     */
    public void clearDataSet()
    {
        dataSet.clear();
    }

    /**
     * Next id to hand out; starts at 1 and always stays within 1..0x00FFFFFF.
     */
    public static final AtomicInteger viewIdSequence = new AtomicInteger(1); // Ensure 0 is not used for a view in XML
    /**
     * Lock-free id source: it reads the counter, computes the successor and publishes it with
     * compareAndSet; if another thread advanced the counter first, the loop retries. It returns
     * the value before the increment, so the first call returns 1, and a call that finds
     * 0x00FFFFFF returns it and stores 1.
     */
    public static int generateViewId()
    {
        for (; ; )
        {
            final int result = viewIdSequence.get();
            // aapt-generated IDs have the high byte nonzero. Clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (viewIdSequence.compareAndSet(result, newValue))
            {
                return result;
            }
        }
    }

    // Scales a size laid out for a screen baseWidthDp wide to the current display width.
    public final int scaleToDisplay(int dp) {
        // Ratio of display pixels to the pixel width of baseWidthDp. For example, a 1080 px
        // display at density 3 with base 360 gives 1080/1080 = 1.0, and a 1440 px display gives
        // 1.333, turning 48 into 64. Callers here pass pixel sizes, and the cast truncates.
        float scale = DisplayUtil.getDisPlayWidthPixel(this) * 1.f / DIPManager.INSTANCE.dp2px(TmonApp.getApp(), baseWidthDp);
        return (int) (dp * scale);
    }

    /**
     * Order matters: the tablet adjustments come first so that every later scaled size uses them,
     * and the adapter is built from dataSet, so that must be set beforehand.
     * transformRecyclerViewState needs the overlay, recycler, button and arrow to exist already.
     */
    public void initView(Context context)
    {
        this.context = context;
        float dividerHight = 0.5f;
        if(TabletUtils.isTablet(context)) {
            dividerHight = 1.0f;
            baseWidthDp *= 2;
            tablet = true;
            gridColumnCount = 10;
        }
        recyclerView = new HeteroRecyclerView(context);
        // An id is required because the button's BELOW rule and the divider's ALIGN_BOTTOM rule
        // refer to the recycler by id.
        recyclerView.setId(generateViewId());
        itemListAdapter = new HeteroItemListAdapter(dataSet);
        recyclerView.setAdapter(itemListAdapter);
        recyclerView.setBackgroundColor(Color.WHITE);

        overlayLayout = new LinearLayout(context);
        // Alpha 153 of 255 is 60 percent black, dimming whatever lies beneath the expanded grid.
        overlayLayout.setBackgroundColor(Color.argb(153, 0, 0, 0));
        LayoutParams overlayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayParams);
        // The overlay is visible only when expanded, so a tap on the dimmed area toggles back to
        // the row.
        overlayLayout.setOnClickListener(toggleClickListener);
        overlayLayout.setContentDescription(context.getResources().getString(R.string.acces_category_close_expand_grid_button));


        //펴짐 화살표 아래 버튼 컨테이너
        expandButtonContainer = new RelativeLayout(this.context);
        expandButtonContainer.setOnClickListener(toggleClickListener);
        //펴짐 화살표
        expandArrowImage = new AsyncImageView(context);

        expandArrowImage.setScaleType(ImageView.ScaleType.CENTER);
        // Lays out the initial (collapsed) state before the children are attached.
        transformRecyclerViewState();
        dividerView = new View(this.context);
        // Height is dp converted to pixels: 0.5 dp on phones and 1 dp on tablets, pinned to the
        // recycler's bottom edge in both states.
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), dividerHight));
        newParams.addRule(ALIGN_BOTTOM, recyclerView.getId());
        dividerView.setLayoutParams(newParams);
        dividerView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ux_std_tmon_sub_gray_02));

        // In a RelativeLayout, later children draw above earlier ones, so the overlay sits beneath
        // the list and the button and divider sit on top.
        addView(overlayLayout);
        addView(recyclerView);
        expandButtonContainer.addView(expandArrowImage);
        addView(expandButtonContainer);
        addView(dividerView);

    }

    /**
     * The usual entry point: it stores the data and then builds the views that read it.
     */
    public void setDataSetWithInitView(T dataSet)
    {
        this.dataSet = dataSet;
        initView(context);
    }

    /**
     * Shared by the overlay, the button container and toggleExpand. The listener receives the new
     * value of expanded, which is true right after the grid opens.
     */
    public OnClickListener toggleClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            expanded = !expanded;
            transformRecyclerViewState();
            if (toggleButtonListener != null)
            {
                toggleButtonListener.OnToggleButtonListener(expanded);
            }
        }
    };

    /**
     * Rebuilds the layout for the current state and creates a fresh layout manager on every call.
     * The container needs its RelativeLayout params recomputed each time because the button's
     * size, rules and background differ between states.
     */
    public void transformRecyclerViewState()
    {
        Resources resources = getResources();
        if (expanded)
        {
            // 펴진 상태 (Grid)
            overlayLayout.setVisibility(VISIBLE);
            setItemHolderState(TabCellCategoryItemHolder.HolderState.EXPANDED_GRID);
            // Setting the adapter again makes the recycler drop its current rows and bind them
            // afresh with the holder state just applied.
            recyclerView.setAdapter(itemListAdapter);
            final int columnCount = gridColumnCount;
            GridLayoutManager layoutManager = new GridLayoutManager(this.context, columnCount, GridLayoutManager.VERTICAL, false );
            recyclerView.setLayoutManager(layoutManager);
            // 넓이, 높이 적용한다.
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Full width with wrapped height, so the grid grows to show every row.
            recyclerView.setLayoutParams(newParams);
            recyclerView.updateForDataChanges();
            recyclerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

            // 펴짐 아래 버튼.
            LayoutParams rlp = new RelativeLayout.LayoutParams(scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_sticky_button_width)), scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_sticky_button_height)));
            rlp.addRule(ALIGN_PARENT_RIGHT, TRUE);

            rlp.addRule(BELOW, recyclerView.getId());

            expandButtonContainer.setLayoutParams(rlp);
            expandButtonContainer.setBackgroundResource(tablet ? R.drawable.best_category_grid_expand_button_radius_corner_for_tablet : R.drawable.best_category_grid_expand_button_radius_corner);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            expandArrowImage.setLayoutParams(params);
            expandArrowImage.setImageResource(R.drawable.best_category_close_arrow_v40);
            expandArrowImage.setImageSize(scaleToDisplay(resources.getDimensionPixelOffset(R.dimen.exp_to_blahblah_button_width)),
                    scaleToDisplay(resources.getDimensionPixelOffset(R.dimen.exp_to_blahblah_button_height)));
            expandArrowImage.setContentDescription(context.getResources().getString(R.string.acces_category_close_expand_grid_button));
        }
        else
        {
            // 접힌 상태 (Linear)
            overlayLayout.setVisibility(GONE);
            setItemHolderState(TabCellCategoryItemHolder.HolderState.LINEAR);
            recyclerView.setAdapter(itemListAdapter);
            // Kept in the field so getLayoutFinished can query this manager later.
            layoutManager = new ExpandableHorizontalLinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL, false );
            recyclerView.setLayoutManager(layoutManager);
            // 넓이, 높이 적용한다.
            LayoutParams newParams = new LayoutParams(
                     DisplayUtil.getDisPlayWidthPixel(this) - scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_grid_button_width))
                    ,LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(newParams);
            recyclerView.updateForDataChanges();

            recyclerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

            ((ExpandableHorizontalLinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedCategoryIndex, (DisplayUtil.getDisPlayWidthPixel(this)/2) - scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_sticky_button_width))/2 );

            // 접힘 아래 버튼.
            LayoutParams rlp = new RelativeLayout.LayoutParams(scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_grid_button_width)), scaleToDisplay(resources.getDimensionPixelSize(R.dimen.exp_to_grid_button_height)));
            rlp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            // With no BELOW rule here, the button stays at the top right beside the row.
            expandButtonContainer.setLayoutParams(rlp);

            expandButtonContainer.setBackgroundResource(tablet ? R.drawable.best_category_grid_expand_button_normal_corner_for_tablet : R.drawable.best_category_grid_expand_button_normal_corner);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            expandArrowImage.setLayoutParams(params);
            expandArrowImage.setImageResource(R.drawable.best_category_open_arrow_v40);
            expandArrowImage.setImageSize(scaleToDisplay(resources.getDimensionPixelOffset(R.dimen.exp_to_blahblah_button_width)),
                    scaleToDisplay(resources.getDimensionPixelOffset(R.dimen.exp_to_blahblah_button_height)));
            expandArrowImage.setContentDescription(context.getResources().getString(R.string.acces_category_open_expand_grid_button));
        }
    }

    /**
     * Behaves exactly like a tap, including notifying the listener.
     */
    public void toggleExpand() {
        toggleClickListener.onClick(expandButtonContainer);
    }

    /**
     * Grid manager with a switch for vertical scrolling and a smooth scroll that brings the
     * target's start edge to the start of the list.
     */
    public static class CustomGridLayoutManager extends GridLayoutManager {
        public Context context;
        public CustomGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
            this.context = context;
        }
        public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
            this.context = context;
        }

        /**
         * Scroll time per inch; calculateSpeedPerPixel divides it by densityDpi, so at 480 dpi
         * each pixel takes about 0.21 ms.
         */
        public final float MILLISECONDS_PER_INCH = 100f;
        public boolean scrollEnabled = true;

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public void scrollToPosition(int position) {
            super.scrollToPosition(position);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(this.context) {
                        @Override public PointF computeScrollVectorForPosition(int targetPosition) {
                            return CustomGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                        }

                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                            // Ignores snapPreference: a target starting at 300 with the box
                            // starting at 0 gives -300, aligning its start with the box start.
                            return (boxStart - viewStart);
                        }

                        @Override
                        public float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                        }
                    };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false stops vertical scrolling even when the grid could otherwise scroll.
            return scrollEnabled && super.canScrollVertically();
        }


    }
    /**
     * A non-static inner class because its scroller calls the outer scaleToDisplay and
     * getResources. It also records whether a real layout pass has finished.
     */
    public class ExpandableHorizontalLinearLayoutManager extends LinearLayoutManager{

        public boolean layoutFinished = false;
        public Context context;
        public final float MILLISECONDS_PER_INCH = 100f;

        public ExpandableHorizontalLinearLayoutManager(Context context)
        {
            super(context);
            this.context = context;
        }
        public ExpandableHorizontalLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
        {
            super(context, orientation, reverseLayout);
            this.context = context;
            layoutFinished = false;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state){
            // Cleared during every pass and set again only after a pass that is not a pre-layout,
            // so animation pre-layouts leave it false.
            layoutFinished = false;
            super.onLayoutChildren(recycler, state);

            if (!state.isPreLayout()) {
                layoutFinished = true;
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference)
                {
                    int centerOfScreen = boxStart + (boxEnd - boxStart) / 2;
                    // The view's center is taken over its width minus the scaled grid button
                    // width. For example, with viewStart 100, viewEnd 400 and a 120 px button, the
                    // center is 100 + 180/2 = 190; a box from 0 to 960 has center 480, so dt is
                    // 290.
                    int centerOfView = viewStart + (viewEnd - scaleToDisplay(getResources().getDimensionPixelSize(R.dimen.exp_to_grid_button_width)) - viewStart) / 2;
                    int dt = centerOfScreen - centerOfView;
                    return dt;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return ExpandableHorizontalLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * True once the most recent layout pass that was not a pre-layout has completed.
         */
        public boolean getLayoutFinished(){
            return layoutFinished;
        }
    }

    public void setToggleButtonListener(ToggleButtonListener toggleButtonListener)
    {
        this.toggleButtonListener = toggleButtonListener;
    }

    /**
     * Callback for toggles started by the overlay, the button or toggleExpand.
     */
    public interface ToggleButtonListener
    {
        /**
         * The argument is the new expanded value.
         */
        void OnToggleButtonListener(boolean isClose);
    }

    public int getFirstAnchorCatItemPosition()
    {
        return firstAnchorCatItemPosition;
    }

    public void setFirstAnchorCatItemPosition(int firstAnchorCatItemPosition)
    {
        this.firstAnchorCatItemPosition = firstAnchorCatItemPosition;
    }

    public boolean getExpanded()
    {
        return expanded;
    }

    public int getBottomSplitLineItemPosition()
    {
        return bottomSplitLineItemPosition;
    }

    public void setBottomSplitLineItemPosition(int bottomSplitLineItemPosition)
    {
        this.bottomSplitLineItemPosition = bottomSplitLineItemPosition;
    }

    /**
     * Reads the manager stored by the last collapse, which still answers while the grid is shown.
     */
    public boolean getLayoutFinished() {
        return layoutManager.getLayoutFinished();
    }

    /**
     * Posted with a 100 ms delay so that pending layout runs first. When it fires, it does nothing
     * unless the row manager is active. The offset centers an item of the holder's calculated
     * width: with 1080 px and width 200 it is 440 px.
     */
    public void expandedItemMoveToCenter(int position) {
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getRecyclerView().getLayoutManager() instanceof ExpandableHorizontalRecyclerView.ExpandableHorizontalLinearLayoutManager) {
                    ((ExpandableHorizontalLinearLayoutManager)getRecyclerView().getLayoutManager()).
                            scrollToPositionWithOffset(position,
                                    (DisplayUtil.getDisPlayWidthPixel(ExpandableHorizontalRecyclerView.this)/2) - TabCellCategoryItemHolder.mCalculatedWidth/2);
                }
            }
        }, 100);
    }

    /**
     * Takes effect the next time the row layout is built.
     */
    public void setSelectedCategoryIndex(int index) {
        selectedCategoryIndex = index;
    }

    /**
     * Stores the data only; the adapter and views created by setDataSetWithInitView are not
     * rebuilt here.
     */
    public void setDataSet(T dataSet) {
        this.dataSet = dataSet;
    }

    public HomeCommonDataSet getDataSet() {
        return dataSet;
    }

    public HeteroItemListAdapter getItemListAdapter() {
        return itemListAdapter;
    }

    public HeteroRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
