/*
 * Horizontal scrolling gallery of plan recommendation items, each bound to an image loaded from
 * its app image URL and a text title.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.data.home.PlanRecommendData;
import com.veltevik.util.DIPManager;

public class PlanRecommendGallery extends AbsHorizontalScrollGallery<PlanRecommendData> {

    private Context galleryContext;

    public PlanRecommendGallery(Context context) {
        // All constructors chain to the three-argument form, with null attributes and default
        // style 0 where not given.
        this(context, null);
    }

    public PlanRecommendGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanRecommendGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        galleryContext = context;
    }

    @Override
    protected void init() {
        super.init();
        // Items are spaced by a 10dp right margin converted to pixels, and the fling and
        // parent-scroll settings are fixed here for this gallery.
        setMarginRightPx(DIPManager.dp2px(10.0F));
        setScrollFlingControl(true);
        setParentScrollEnable(false);
        setItemFlingControl(false);
    }

    @Override
    protected void onItemViewInflated(View itemView, int position, PlanRecommendData data) {

        AsyncImageView image = (AsyncImageView) itemView.findViewById(R.id.plan_home_recommend_item_image);
        TextView text = (TextView) itemView.findViewById(R.id.plan_home_recommend_item_text);

        // Relies on the item layout containing both the image and the text ids; each view is
        // filled from the data item at this position.
        image.setUrl(data.getAppImageUrl());
        text.setText(data.getTitle());

    }
}
