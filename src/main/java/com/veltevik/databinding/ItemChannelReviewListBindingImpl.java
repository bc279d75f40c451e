/*
 * Fills one channel review row from a review item. setChannelreview stores the item, sets dirty
 * bit 0x1, notifies id 6 and requests a rebind. executeBindings clears the bits under the lock
 * and, when bit 0x1 or the full-invalidate bit 0x2 is set, reads the item's title, contents,
 * average, count and image. It then writes those values to five views; the image card and the
 * rating bar are located by id only and receive nothing here.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.bindingadapter.ChannelDealBindingAdapter;
import com.veltevik.channel.bindingadapter.ChannelReviewBindingAdapter;
import com.veltevik.channel.data.ChannelReviewData;

public class ItemChannelReviewListBindingImpl extends ItemChannelReviewListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two untagged views to slots 6 and 7 so mapBindings can still place them; slots 0 to 5
     * come from tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_review_image_cardview, 6);
        sViewsWithIds.put(R.id.channel_review_rating_bar, 7);
    }

    // long field to indicate which bindings are dirty
    public long mDirtyFlags = -1L;

    public ItemChannelReviewListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 row root, 1 image, 2 rating text, 3 count, 4 deal title, 5 contents, 6
        // image card, 7 rating bar, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemChannelReviewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (MaterialCardView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (RatingBar) bindings[7]
            );
        // Only the six tagged views are reset; the card and the rating bar were found by id and
        // carry no binding tag.
        this.channelReviewContent.setTag(null);
        this.channelReviewCount.setTag(null);
        this.channelReviewDealTitle.setTag(null);
        this.channelReviewImage.setTag(null);
        this.channelReviewItem.setTag(null);
        this.channelReviewRating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the starting -1 and, being inside mask 0x3, makes the first
                // pass write every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 belongs to this layout; any other id is left alone and reported with false.
        if (6 == variableId) {
            setChannelreview((ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelreview(@Nullable ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem Channelreview) {
        this.mChannelreview = Channelreview;
        synchronized(this) {
            // The field is set before locking, so a pass already running may read the new item
            // while this bit schedules one more.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported through this path.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a setter call during the rest of this pass sets a
            // fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem channelreview = mChannelreview;
        Float reviewAverage = null;
        String mainDealTitle = null;
        String mainDealImage = null;
        String reviewContents = null;
        String stringValueOfChannelreviewReviewAverage = null;
        Integer reviewCount = null;

        // safeUnbox turns a null average into 0f, so a null item or null average shows "0.0"; an
        // average of 4.5f shows "4.5".
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all five values stay null: text views get null text, and the
                // count and image adapters receive null.
                if (channelreview != null) {
                    // read channelreview.mainDealTitle
                    mainDealTitle = channelreview.getMainDealTitle();
                    // read channelreview.reviewContents
                    reviewContents = channelreview.getReviewContents();
                    // read channelreview.reviewAverage
                    reviewAverage = channelreview.getReviewAverage();
                    // read channelreview.reviewCount
                    reviewCount = channelreview.getReviewCount();
                    // read channelreview.mainDealImage
                    mainDealImage = channelreview.getMainDealImage();
                }

                // read String.valueOf(safeUnbox(channelreview.reviewAverage))
                stringValueOfChannelreviewReviewAverage = String.valueOf(safeUnbox(reviewAverage));
        }
        // The count and image go through the app's own binding adapters rather than plain setters,
        // so their display rules live there.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.channelReviewContent, reviewContents);
            ChannelReviewBindingAdapter.setReviewCount(this.channelReviewCount, reviewCount);
            TextViewBindingAdapter.setText(this.channelReviewDealTitle, mainDealTitle);
            ChannelDealBindingAdapter.loadImage(this.channelReviewImage, mainDealImage);
            TextViewBindingAdapter.setText(this.channelReviewRating, stringValueOfChannelreviewReviewAverage);
        }
    }
}
