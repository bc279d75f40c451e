/*
 * Connects the profile card views to a ChannelHomeData object and a LiveData of follow info, using
 * a bit mask of dirty flags so that only what changed is redrawn. Setters and LiveData change
 * callbacks set bits and ask ViewDataBinding to rebind. executeBindings later reads and clears the
 * mask under a lock, recomputes values from the current inputs and writes them into the views. Bit
 * 0x1 stands for the follow LiveData, 0x2 for the channel data and 0x4 for a full refresh, so mask
 * 0x6 refreshes the channel fields and mask 0x5 refreshes the follower count.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.veltevik.R;
import com.veltevik.channel.bindingadapter.ChannelHomeBindingAdapter;
import com.veltevik.channel.data.ChannelFollow;
import com.veltevik.channel.data.ChannelHomeData;

public class ChannelHomeProfileBindingImpl extends ChannelHomeProfileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that carry no binding expression to fixed slots 10 to 16
        // of the bindings array; slots 0 to 9 hold the tagged views that do carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.guide_line, 11);
        sViewsWithIds.put(R.id.follower_container, 12);
        sViewsWithIds.put(R.id.product_container, 13);
        sViewsWithIds.put(R.id.action_container, 14);
        sViewsWithIds.put(R.id.action_text, 15);
        sViewsWithIds.put(R.id.action_icon, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bound views that have no field in the parent class; they are taken from slots 1, 2, 7 and 9.
     */
    public final TextView followerCount;
    public final TextView productCount;
    public final TextView descriptionText;
    public final ImageView certBadge;

    public ChannelHomeProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 17 view slots, indices 0 to 16, from the inflated tree; the array must be large
        // enough for the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ChannelHomeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the follow LiveData. Each view is cast from a
        // fixed index, so a changed index map would throw ClassCastException or wire the wrong
        // view.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags after lookup frees each view's tag for other uses.
        this.actionCount.setTag(null);
        this.figure.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followerCount = (android.widget.TextView) bindings[1];
        this.followerCount.setTag(null);
        this.productCount = (android.widget.TextView) bindings[2];
        this.productCount.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.certBadge = (android.widget.ImageView) bindings[9];
        this.certBadge.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.thumbsUp.setTag(null);
        // setRootTag stores this binding on the root view so that a later lookup on that view can
        // find it; invalidateAll then schedules the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x4 alone passes both checks in
                // executeBindings: 0x4 & 0x6 = 0x4 and 0x4 & 0x5 = 0x4, so every bound view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 2 = channelHomeData, 11 = followLiveData
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 goes to the channel data and id 11 to the follow LiveData. Any other id returns
        // false, which tells the caller this layout has no such variable; a value of the wrong
        // type fails on the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setChannelHomeData((com.veltevik.channel.data.ChannelHomeData) variable);
        }
        else if (11 == variableId) {
            setFollowLiveData((androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelHomeData(@Nullable com.veltevik.channel.data.ChannelHomeData ChannelHomeData) {
        // There is no equality check, so setting the same instance again still marks bit 0x2 and
        // rebinds.
        this.mChannelHomeData = ChannelHomeData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFollowLiveData(@Nullable androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow> FollowLiveData) {
        // Moves the slot 0 observer from the previous LiveData to the new one, so that value
        // changes reach onFieldChange; null only unregisters. Observation takes effect only once a
        // lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) FollowLiveData);
        this.mFollowLiveData = FollowLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the follow LiveData, is the only slot. Any other slot id is ignored and reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onFollowLiveDataChanged((androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow>) object, fieldId);
        }
        return false;
    }
    public final boolean onFollowLiveDataChanged(androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow> FollowLiveData, int fieldId) {
        // fieldId 0 means the whole object changed, which is how a LiveData update arrives.
        // Setting bit 0x1 passes the 0x5 test (0x1 & 0x5 = 0x1) but fails the 0x6 test (0x1 & 0x6
        // = 0), so only the follower count is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock. A setter called while the views are being
        // updated therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long followCount = 0;
        String channelHomeDataChnlDesc = null;
        String channelHomeDataChnlIconImg = null;
        long channelHomeDataInterActionCnt = 0;
        boolean channelHomeDataCertYn = false;
        String channelHomeDataChnlTitle = null;
        boolean channelHomeDataChannelRateAvailable = false;
        int channelHomeDataChannelRateAvailableViewGONE = 0;
        int channelHomeDataCertYnViewINVISIBLE = 0;
        String channelHomeDataChnlRate = null;
        ChannelFollow followLiveDataGetValue = null;
        // Both inputs are read into locals once, so the whole pass works from one consistent pair
        // of values.
        LiveData<ChannelFollow> followLiveData = mFollowLiveData;
        ChannelHomeData channelHomeData = mChannelHomeData;
        long channelHomeDataContentCnt = 0;

        // Runs for new channel data or a full refresh. With null data the defaults above stand:
        // empty texts, zero counts, the badge invisible and the rate views gone.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (channelHomeData != null) {
                        // read channelHomeData.chnlDesc
                        channelHomeDataChnlDesc = channelHomeData.getChnlDesc();
                        // read channelHomeData.chnlIconImg
                        channelHomeDataChnlIconImg = channelHomeData.getChnlIconImg();
                        // read channelHomeData.interActionCnt
                        channelHomeDataInterActionCnt = channelHomeData.getInterActionCnt();
                        // read channelHomeData.certYn
                        channelHomeDataCertYn = channelHomeData.getCertYn();
                        // read channelHomeData.chnlTitle
                        channelHomeDataChnlTitle = channelHomeData.getChnlTitle();
                        // read channelHomeData.channelRateAvailable
                        channelHomeDataChannelRateAvailable = channelHomeData.isChannelRateAvailable();
                        // read channelHomeData.chnlRate
                        channelHomeDataChnlRate = channelHomeData.getChnlRate();
                        // read channelHomeData.contentCnt
                        channelHomeDataContentCnt = channelHomeData.getContentCnt();
                    }
            if ((dirtyFlags & 0x6L) != 0) {
                if(channelHomeDataCertYn) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(channelHomeDataChannelRateAvailable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // The rate text and thumbs-up use GONE, so they take no space when no rate is
                // available; the certification badge uses INVISIBLE and keeps its space. Example:
                // certYn false and channelRateAvailable true give certBadge INVISIBLE and figure
                // VISIBLE.
                channelHomeDataChannelRateAvailableViewGONE = ((channelHomeDataChannelRateAvailable) ? (View.VISIBLE) : (View.GONE));
                channelHomeDataCertYnViewINVISIBLE = ((channelHomeDataCertYn) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // A null LiveData and a null current value both give a follower count of 0, because
        // safeUnbox turns a null Long into 0.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read followLiveData.getValue()
                    followLiveDataGetValue = ((followLiveData) != null) ? (followLiveData.getValue()) : (null);
                    // read followLiveData.getValue().followCount
                    followCount = ViewDataBinding.safeUnbox(((followLiveDataGetValue) != null) ? (followLiveDataGetValue.getFollowCount()) : (null));
        }
        // Each group of writes runs only when its own bits are set, so a follow update never
        // rewrites the profile texts or reloads the image.
        if ((dirtyFlags & 0x6L) != 0) {
            ChannelHomeBindingAdapter.decorateCount(this.actionCount, channelHomeDataInterActionCnt);

            TextViewBindingAdapter.setText(this.figure, channelHomeDataChnlRate);
            this.figure.setVisibility(channelHomeDataChannelRateAvailableViewGONE);
            ChannelHomeBindingAdapter.decorateCount(this.productCount, channelHomeDataContentCnt);

            TextViewBindingAdapter.setText(this.descriptionText, channelHomeDataChnlDesc);
            this.certBadge.setVisibility(channelHomeDataCertYnViewINVISIBLE);

            TextViewBindingAdapter.setText(this.name, channelHomeDataChnlTitle);
            ChannelHomeBindingAdapter.setProfileImage(this.profileImage, channelHomeDataChnlIconImg);
            this.thumbsUp.setVisibility(channelHomeDataChannelRateAvailableViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ChannelHomeBindingAdapter.decorateCount(this.followerCount, followCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
