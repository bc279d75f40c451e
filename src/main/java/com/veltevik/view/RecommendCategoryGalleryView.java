/*
 * Shows recommended-category shortcuts as a horizontal strip, each an image over a trimmed title,
 * and opens a category deal list when one is tapped. All three setItems overloads end in the
 * five-argument one, which stores the scroll settings and calls populateGallery. populateGallery
 * inflates the strip into this view once. It adds item views only while the container is still
 * empty, so later calls keep the first items and refresh only the settings and touch listener.
 * Unless freeScroll is set, a touch listener snaps the scroll position to an item boundary when
 * the finger lifts. Each item view carries its RecommendCategory as its tag, and the shared click
 * listener reads it back to build the launch intent.
 */
package com.veltevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.RecommendCategory;
import com.veltevik.util.DIPManager;

import java.util.List;

/**
 * 딜 리스트 카테고리 추천 숏커트 이미지 뷰
 * */
public class RecommendCategoryGalleryView extends HorizontalScrollView{
    private Context context;
    
    private LayoutInflater inflater;

    private RecommendCategoryGalleryView galleryRoot;
    private LinearLayout itemContainer;
    
    private int currentIndex = 0;
    private int lastScrollX = 0;
    private int itemWidth = 0;
    private int itemMargin = 0;
    private double snapRatio = 0.85;
    private List<?> items;
    /**
     * Boxed flags: the one-argument setItems leaves fullWidthItems null. That path also sets
     * freeScroll, so the snapping listener that unboxes fullWidthItems is never installed for it.
     */
    private Boolean freeScroll;
    private Boolean fullWidthItems;
    private int itemWidthDp;
    private int itemMarginDp;

    public RecommendCategoryGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setItems(List<?> items) {
        // Free scrolling with no snapping, so the width and margin values are never read.
        this.setItems(items, true, null, 0, 0);
    }
    
    public void setItems(List<?> items, boolean usePaging, int itemWidthDp, int itemMarginDp) {
        // Always installs snapping; usePaging chooses between snapping by the view's full width
        // and snapping by itemWidthDp plus itemMarginDp.
        this.setItems(items, false, usePaging, itemWidthDp, itemMarginDp);
    }
    
    public void setItems(List<?> items, boolean freeScroll, Boolean usePaging, int itemWidthDp, int itemMarginDp) {
        this.items = items; 
        this.freeScroll = freeScroll; 
        this.fullWidthItems = usePaging; 
        this.itemWidthDp = itemWidthDp; 
        this.itemMarginDp = itemMarginDp;
        this.populateGallery();
    }

    @SuppressLint("NewApi") 
    private void populateGallery() {
        this.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context.getApplicationContext());
        }
        
        if (this.galleryRoot == null) {
            // Passing this as the root makes inflate attach the layout to this view and return
            // this view itself, so galleryRoot is this instance. The null check inflates the
            // layout only once.
            this.galleryRoot = (RecommendCategoryGalleryView) inflater.inflate(R.layout.scrollview_gallery, this);
        }
        
        this.itemContainer = (LinearLayout) this.galleryRoot.findViewById(R.id.scroll_gallery);
        // Populates only an empty container, so repeated setItems calls do not duplicate items.
        // Items that are not RecommendCategory are skipped.
        if (this.itemContainer != null && this.itemContainer.getChildCount() == 0) {
            
            for (Object item : items) {
                if (item instanceof RecommendCategory) {
                    RecommendCategory catInfo = (RecommendCategory)item;
                    LinearLayout catView = (LinearLayout)  this.inflater.inflate(R.layout.deallist_category_shortcut_item, null);

                    AsyncImageView imgView = (AsyncImageView) catView.findViewById(R.id.cat_img);
                    TextView nameView = (TextView) catView.findViewById(R.id.cat_name);
                    imgView.setUrl(catInfo.getImage());
                    nameView.setText(catInfo.title.trim());

                    // The click listener reads the category back from this tag, so every item view
                    // must carry one.
                    catView.setTag(catInfo);
                    catView.setOnClickListener(itemClickListener);
                    this.itemContainer.addView(catView);
                } 
            }
        }
        
        // Each call sets a new listener, which replaces the previous one rather than adding
        // another.
        if (!this.freeScroll) {
            this.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed = false;
                    
                    // Widths are recomputed on every touch, so a change in measured width or dp
                    // settings takes effect on the next drag.
                    if (fullWidthItems) {
                        itemWidth = v.getMeasuredWidth();
                    } else {
                        itemWidth = DIPManager.dp2px(itemWidthDp); //아이템 넓이
                        itemMargin = DIPManager.dp2px(itemMarginDp);
                    }

                    // Only release and cancel are handled. Returning false for other events leaves
                    // normal dragging to HorizontalScrollView, and returning true here stops the
                    // default fling so that smoothScrollTo decides where the scroll ends.
                    if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                        int scrollX = getScrollX();
                        // Moving back from the last snap rounds to the nearest item. Moving
                        // forward adds the remaining 15% of the width, so a shorter drag advances.
                        // With itemWidth 100 and scrollX 40: going back gives 90/100 = 0, going
                        // forward gives (90 + 15)/100 = 1.
                        if (lastScrollX > scrollX) {
                            currentIndex = (scrollX + (itemWidth / 2)) / itemWidth;
                        } else {
                            currentIndex = (int)((scrollX + (itemWidth / 2) + itemWidth * (1 - snapRatio)) / itemWidth);
                        }

                        // For fixed-width items the target is shifted back by half an item and
                        // forward by the margin: with itemWidth 100, margin 10 and index 2, the
                        // target is 200 - 50 + 10 = 160.
                        int target = (currentIndex * itemWidth);
                        if (!fullWidthItems) target = target - (itemWidth / 2) + itemMargin;
                        
                        smoothScrollTo(target, 0);
                        // Stores the release position so the next release can tell whether the
                        // drag went back or forward.
                        lastScrollX = scrollX;
                        consumed = true;
                    }
                    return consumed;
                }
            });
        }
    }
    
    // Gallery Item Click Event
    OnClickListener itemClickListener = new OnClickListener() {
        
        @Override
        public void onClick(View view) {
            RecommendCategory shortcutCategorySet = (RecommendCategory) view.getTag();
            // The category is looked up by second_cat_srl. If it is not found, the tap does
            // nothing.
            Category category = CategorySet.get().getCategoryBySerial(shortcutCategorySet.second_cat_srl);
            if (category != null) {
                Intent intent = new Intent(context.getApplicationContext(), CategoryDealListActivity.class);
                // serial starts as the second-level category serial and is replaced by
                // third_cat_srl when that is positive.
                intent.putExtra("alias", category.parent_alias);
                intent.putExtra("serial", category.srl);
                
                String alias = category.alias;
                String cateName = category.name;
                String parentCateAlias = category.parent_alias;
                Bundle categoryArgs = new Bundle();
                categoryArgs.putString("com.veltevik.CATEGORY_MOBILE_TEXT", cateName);
                categoryArgs.putString("com.veltevik.CATEGORY", parentCateAlias);
                categoryArgs.putString("com.veltevik.SUB_CATEGORY", alias);
                
                // 3차 카테고리가 있을 경우 
                if (shortcutCategorySet.third_cat_srl > 0) {
                    categoryArgs.putInt("com.veltevik.SECOND_CATEGORY_SRL", shortcutCategorySet.third_cat_srl);
                    intent.putExtra("serial", shortcutCategorySet.third_cat_srl);
                }
                
                // 카테고리 기본 정렬 기준이 있을 경우  
                if ("date".equals(shortcutCategorySet.order)) {
                    categoryArgs.putString("com.veltevik.ORDER_BY_DATE", shortcutCategorySet.order);
                }
                
                intent.putExtra("args", categoryArgs);
                // The flag lets startActivity succeed even when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };
}
