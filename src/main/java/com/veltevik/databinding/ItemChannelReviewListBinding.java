/*
 * Declares the eight view fields and the bindable review item for a channel review row. Static
 * inflate and bind methods hand the layout item_channel_review_list to the data binding library,
 * which returns the binding for that layout. That binding fills the view fields through the
 * constructor and implements setChannelreview to push the item's values into the views. Callers
 * inflate or bind once, then set the review item; getChannelreview returns the value most recently
 * set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.channel.data.ChannelReviewData;

public abstract class ItemChannelReviewListBinding extends ViewDataBinding {

    @NonNull
    public final TextView channelReviewContent;

    @NonNull
    public final TextView channelReviewCount;

    @NonNull
    public final TextView channelReviewDealTitle;

    @NonNull
    public final ImageView channelReviewImage;

    @NonNull
    public final MaterialCardView channelReviewImageCardview;

    @NonNull
    public final ConstraintLayout channelReviewItem;

    @NonNull
    public final TextView channelReviewRating;

    @NonNull
    public final RatingBar channelReviewRatingBar;

    @Bindable
    protected ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem mChannelreview;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks. The view references
     * are stored once and, being final, never change afterwards.
     */
    public ItemChannelReviewListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView channelReviewContent, TextView channelReviewCount,
        TextView channelReviewDealTitle, ImageView channelReviewImage,
        MaterialCardView channelReviewImageCardview, ConstraintLayout channelReviewItem,
        TextView channelReviewRating, RatingBar channelReviewRatingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelReviewContent = channelReviewContent;
        this.channelReviewCount = channelReviewCount;
        this.channelReviewDealTitle = channelReviewDealTitle;
        this.channelReviewImage = channelReviewImage;
        this.channelReviewImageCardview = channelReviewImageCardview;
        this.channelReviewItem = channelReviewItem;
        this.channelReviewRating = channelReviewRating;
        this.channelReviewRatingBar = channelReviewRatingBar;
    }

    /**
     * Subclasses store the item, mark it dirty and schedule a rebind, so the views update on the
     * next binding pass rather than inside this call.
     */
    public abstract void setChannelreview(
            @Nullable ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem Channelreview);

    @Nullable
    public ChannelReviewData.ChannelReviewDataItem.ChnlReviewItem getChannelreview() {
        return mChannelreview;
    }

    @NonNull
    public static ItemChannelReviewListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil to the overload that takes
        // a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelReviewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChannelReviewListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChannelReviewListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_channel_review_list, attaching it to root only when
        // attachToRoot is true, and returns the binding created for it.
        return ViewDataBinding.<ItemChannelReviewListBinding>inflateInternal(inflater, R.layout.item_channel_review_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChannelReviewListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against any container until
        // the caller adds it somewhere.
        return ViewDataBinding.<ItemChannelReviewListBinding>inflateInternal(inflater, R.layout.item_channel_review_list, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemChannelReviewListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when view is the root of item_channel_review_list, because the
        // library picks the binding class by this layout id.
        return (ItemChannelReviewListBinding)bind(component, view, R.layout.item_channel_review_list);
    }
}
