/*
 * Shows a TV-content recommendation as a cover image card, and taps navigate to that content.
 * setData checks the item; if it is invalid, the card collapses to zero height. Otherwise it
 * restores the height recorded when the holder was built and keeps the content data for the click
 * handler. It then sizes the content container from the content's aspect ratio and sets the title
 * and cover.
 */
package com.veltevik.home.recommend.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData;
import com.veltevik.home.tvon.log.TvonTaLog;
import com.veltevik.home.tvon.util.TvonLandingUtil;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.movement.Mover;
import com.veltevik.util.DIPManager;
import androidx.core.math.MathUtils;
import com.veltevik.view.AsyncImageView;

public class TvonImageTypeHolder extends ItemViewHolder {
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_tvon_image_type, parent, false);
            return new TvonImageTypeHolder(view);
        }
    }

    public ConstraintLayout rootView;
    public TextView titleView;
    public AsyncImageView contentsImage;
    public final float screenWidth;
    public TextView descView;

    public TvonContentsData contentsData;

    /**
     * This is the layout height from the XML, read once in the constructor. setData puts it back
     * after a recycled holder was collapsed by hideRootHeight.
     */
    private final int rootHeight;

    public TvonImageTypeHolder(View itemView) {
        super(itemView);

        screenWidth = DisplayUtil.getDisPlayWidthPixel(itemView.getContext());
        rootView = itemView.findViewById(R.id.root_view);
        titleView = itemView.findViewById(R.id.title);
        contentsImage = itemView.findViewById(R.id.contents_image);
        descView = itemView.findViewById(R.id.desc);
        rootHeight = rootView.getLayoutParams().height;
        itemView.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        moveToContents();
    }

    public final void hideRootHeight() {
        // Changes the layout params in place instead of hiding the view, so the item takes no
        // space in the list.
        rootView.getLayoutParams().height = 0;
    }

    public final boolean isValidItem(Item item) {
        if (item == null || item.data == null || !(item.data instanceof RecommendTabBaseData)) {
            return false;
        }

        return true;
    }

    /**
     * The click is logged only after the move succeeds. A MoverException skips the log and is only
     * printed.
     */
    public final void moveToContents() {
        try {
            TvonLandingUtil.move(itemView.getContext(), contentsData);
            TvonTaLog.clickTvonImageTypeHolder(contentsData);
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Clears the first-exposure flag on the first attach, so later attaches see it as false.
        if (contentsData != null && contentsData.isFirstExposure) {
            contentsData.isFirstExposure = false;
        }
    }

    /**
     * Sizes the container to the card width, which is the screen minus 16dp on each side. The
     * height follows the content's aspect ratio and is clamped between 9:16 of the width and the
     * full width, so the card ranges from 16:9 landscape to square. With a card width of 984px and
     * 960x546 content, the height is 546*984/960 = 559, above the minimum of 553, so 559 is kept.
     * A 1080x1920 portrait gives 1749, which is clamped down to 984.
     */
    public final void resizeView(int width, int height) {
        if (width == 0 || height == 0) {
            // A zero dimension would divide by zero or give a zero height, so a default landscape
            // ratio is used instead.
            width = 960;
            height = 546;
        }

        int calcThumbnailWidth = (int) (screenWidth - DIPManager.dp2px(16.0f) * 2);
        int calcThumbnailHeight = height * calcThumbnailWidth / width;
        int maxCalcThumbnailHeight = calcThumbnailWidth * 9 / 16;
        // Integer division can round a very flat ratio down to 0, so the minimum height is used
        // then.
        if (calcThumbnailHeight == 0) calcThumbnailHeight = maxCalcThumbnailHeight;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootView);
        constraintSet.constrainHeight(R.id.contents_container, MathUtils.clamp(calcThumbnailHeight, maxCalcThumbnailHeight, calcThumbnailWidth));
        constraintSet.applyTo(rootView);
    }

    @Override
    public void setData(Item item) {
        if (!isValidItem(item)) {
            hideRootHeight();
            return;
        }

        RecommendTabBaseData data = (RecommendTabBaseData) item.data;
        if (data.getContentsData() == null) {
            hideRootHeight();
            return;
        }

        // Restores the height, because a recycled holder may have been collapsed for an earlier
        // invalid item.
        rootView.getLayoutParams().height = rootHeight;
        contentsData = data.getContentsData();
        // listIndex is stored 1-based, so list position 0 becomes 1.
        contentsData.listIndex = data.getListIndex() + 1;
        resizeView(contentsData.width, contentsData.height);

        titleView.setText(contentsData.desc);

        // Without a cover the image is cleared, so a recycled card does not keep an earlier cover.
        if (!TextUtils.isEmpty(contentsData.coverUrl)) {
            contentsImage.setUrl(contentsData.coverUrl, true, true, new CenterCrop());
        } else {
            contentsImage.setUrl(null);
        }

        descView.setText(itemView.getContext().getString(R.string.tvon_moveto_collection));
        descView.setContentDescription(itemView.getContext().getString(R.string.access_move_to_tvon_collection, contentsData.desc));
    }
}
