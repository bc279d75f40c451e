/*
 * Horizontal strip of deal cards that snaps to item boundaries when a touch ends and opens a deal
 * screen when a card is tapped. A setItems overload stores the list and layout options, then calls
 * populate. populate inflates the gallery layout into this view once, fills its inner LinearLayout
 * with one card per Deal and, unless snapping is disabled, installs a touch listener. That
 * listener reads the stored width settings and lastScrollX, and updates lastScrollX on each
 * release, so each snap's direction depends on where the previous release happened. Each card's
 * view id carries its deal id, which the shared click listener reads back.
 */
package com.veltevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.activity.DealActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * ScrollViewGallery는 Gallery와 스타일만 같게 한다. 스크롤뷰 상속하면서 android:scrollbars="none"
 * overScrollMode를 never로
 */
public class ScrollViewGallery extends HorizontalScrollView {
    private Context context;
    private LayoutInflater inflater;
    private ScrollViewGallery galleryRoot;
    private LinearLayout itemContainer;
    private int itemWidthDp, itemMarginDp;
    /**
     * Only elements that are Deal instances produce cards; any other element is skipped.
     */
    private List<?> items;
    /**
     * snapDisabled takes the limitMarginLeft argument and, when false, enables the snapping
     * listener; useMeasuredWidth chooses between the view's measured width and the dp settings as
     * the page width.
     */
    private Boolean snapDisabled, useMeasuredWidth;

    private int currentPage = 0;
    private int lastScrollX = 0;
    private int pageWidth = 0;
    private int pageOffset = 0;
    /**
     * Forward snaps are biased by (1 - snapRatio) of a page, so a smaller ratio advances sooner.
     */
    private double snapRatio = 0.85;

    public ScrollViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setItems(List<?> items) {
        // Passing true disables snapping, so populate installs no touch listener; the width flag
        // is null and both dp sizes are zero.
        setItems(items, true, null, 0, 0);
    }

    public void setItems(List<?> items, boolean useMeasuredWidth, int dpWidth, int dpMargin) {
        // This form always keeps snapping enabled.
        setItems(items, false, useMeasuredWidth, dpWidth, dpMargin);
    }

    public void setItems(List<?> items, boolean limitMarginLeft, Boolean useMeasuredWidth, int dpWidth, int dpMargin) {
        this.items = items;
        this.snapDisabled = limitMarginLeft;
        this.useMeasuredWidth = useMeasuredWidth;
        this.itemWidthDp = dpWidth;
        this.itemMarginDp = dpMargin;
        populate();
    }

    @SuppressLint("NewApi")
    private void populate() {
        setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The inflater is built from the application context once and reused on later calls.
        if (inflater == null) {
            inflater = LayoutInflater.from(context.getApplicationContext());
        }
        
        if (galleryRoot == null) {
            // Inflating with this view as root attaches the layout's children to it and returns
            // this view itself; the null check keeps repeated calls from attaching the layout
            // twice.
            galleryRoot = (ScrollViewGallery) inflater.inflate(R.layout.scrollview_gallery, this);
        }
        
        itemContainer = (LinearLayout) galleryRoot.findViewById(R.id.scroll_gallery);

        // Cards are added only while the container is empty, so later calls keep the existing
        // cards and only update the stored settings.
        if (itemContainer != null && itemContainer.getChildCount() == 0) {

            for (Object o : items) {
                if (o instanceof Deal) {
                    final Deal deal = (Deal) o;
                    // The card is inflated with no parent, so its root layout attributes are not
                    // applied; addView below gives it the container's default parameters.
                    LinearLayout itemRoot = (LinearLayout) inflater.inflate(R.layout.scrollviewgallery_item, null);
                    // The deal id doubles as the view id, which itemClickListener reads back with
                    // getId.
                    itemRoot.setId(deal.id);
                    
                    AsyncImageView itemImage = (AsyncImageView) itemRoot.findViewById(R.id.best_img);
                    ImageView adult = (ImageView) itemRoot.findViewById(R.id.adult);
                    TextView title = (TextView) itemRoot.findViewById(R.id.title);
                    TextView price = (TextView) itemRoot.findViewById(R.id.dc_price);

                    FrameLayout promotionRoot = (FrameLayout) itemRoot.findViewById(R.id.promotion_area);
                    TextView promotionText = (TextView) itemRoot.findViewById(R.id.dc_promotion_msg);
                    
                    // adult or not
                    if (deal.is_adult && !(Preferences.isAdult() && Preferences.isAdultCertificated())) {
                        itemImage.setUrl(null);
                        adult.setVisibility(View.VISIBLE);
                    } else {
                        itemImage.setUrl(deal.getImage());
                        adult.setVisibility(View.INVISIBLE);
                    }

                    // 프로모션 메시지는 있으면 보여준다
                    if (!TextUtils.isEmpty(deal.dc_promotion_msg) && promotionText != null) {
                        promotionText.setText(deal.dc_promotion_msg);
                        promotionRoot.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the area's space, so cards stay the
                        // same height with or without a message.
                        promotionRoot.setVisibility(View.INVISIBLE);
                    }

                    title.setText(deal.name.trim());

                    if (deal.isFreeMark()) {
                        price.setText(R.string.text_price_free);
                    } else {
                        price.setText(deal.getPriceDisplay());
                    }
                    
                    itemRoot.setOnClickListener(itemClickListener);
                    itemContainer.addView(itemRoot);
                }
            }
        }
        
            
        if (!snapDisabled) {
            // snaps to the nearest item when the touch ends
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean eventConsumed = false;
                    // Page width is recomputed on every touch event, so it follows size changes;
                    // in dp mode the margin also sets pageOffset.
                    if(useMeasuredWidth) {
                        pageWidth = view.getMeasuredWidth();
                    } else {
                        pageWidth = DIPManager.dp2px(itemWidthDp);
                        pageOffset = DIPManager.dp2px(itemMarginDp);
                    }
    
                    // Only release or cancel triggers a snap. Other events return false, so the
                    // scroll view still handles dragging. Consuming the release also keeps the
                    // scroll view's own fling from running.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        final int scrollX = getScrollX();

                        // A position lower than at the previous release counts as moving back and
                        // rounds to the nearest page. For example, with a 1000px page, 1499 gives
                        // page 1 and 1500 gives page 2.
                        if (lastScrollX > scrollX) {
                            currentPage = (pageWidth / 2 + scrollX) / pageWidth;
                        } else {
                            // A forward move is biased ahead. With a 1000px page and ratio 0.85
                            // this is (500 + x + 150) / 1000, so x = 350 already reaches page 1
                            // while 349 stays on page 0.
                            currentPage = (int) ((pageWidth / 2 + scrollX + pageWidth * (1 - snapRatio)) / pageWidth);
                        }
                        int scrollTo = currentPage * pageWidth;
                        
    
                        if(!useMeasuredWidth) {
                            // In dp mode the target shifts back half a page and forward by the
                            // margin. For example, a 300px page, a 20px offset and page 2 give 600
                            // - 150 + 20 = 470.
                            scrollTo = scrollTo - (pageWidth / 2) + pageOffset;
                        }
                        
                        smoothScrollTo(scrollTo, 0);
                        // The position stored is the one before the snap, not the snap target.
                        lastScrollX = scrollX;
                        eventConsumed = true;
                    }
                    return eventConsumed;
                }
            });
        }
    }

    /**
     * Shared by every card. It records a tracking event only when a GAManager instance exists,
     * then starts DealActivity with the deal id and fixed reference, pan and area extras.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int dealId = view.getId();

            if (GAManager.getInstance() != null) {
                GAManager.getInstance()
                        .setEventTracking(GoogleTracking.hmEventCodeMap.get("privateRecommendList"), "click", "deallist", dealId,
                                new String[] { TmonStringUtils.defaultIfBlank(String.valueOf(dealId), "0") });
                GAManager.getInstance().addHistoryAreaForConversion("privateRecommendList", dealId);
            }

            Intent intent = new Intent(context.getApplicationContext(), DealActivity.class);
            intent.putExtra("com.veltevik.DEAL_ID", dealId);
            // This flag stops the activity being left from receiving onUserLeaveHint for this
            // launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("com.veltevik.DEAL_REFERENCE", Tmon.makeRefMessage("tmon_home", ""));
            intent.putExtra("com.veltevik.DEAL_PAN", "today");

            // 받은추천딜 에어리어 정하기
            intent.putExtra("com.veltevik.DEAL_AREA", "individual_recommend");
            context.startActivity(intent);

        }
    };

}
