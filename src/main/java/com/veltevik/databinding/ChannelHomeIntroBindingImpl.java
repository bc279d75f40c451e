/*
 * Binds the channel home intro layout from three variables, each with its own dirty bit:
 * channelHomeData (0x4) sets the coupon background, title, follow-text colour and down-arrow
 * drawable; followLiveData (0x1) switches four views between following and not following;
 * scrollOffset (0x2) hides the down arrow once the offset is positive. The two LiveData setters
 * register their values in observed slots 0 and 1, so value changes come back through
 * onFieldChange and set the matching bit. executeBindings snapshots the bits and recomputes only
 * the groups whose bit, or the invalidate-all bit 0x8, is set. Flags are guarded by a lock on
 * this.
 */
package com.veltevik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.veltevik.R;

public class ChannelHomeIntroBindingImpl extends ChannelHomeIntroBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 12 are looked up by id because no expression touches them; slots 0 to 7 carry
        // expressions and are reached through their tags, which the constructor clears, so the
        // array holds thirteen entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.follow_card_view, 8);
        sViewsWithIds.put(R.id.follow_container, 9);
        sViewsWithIds.put(R.id.coupon_card_view, 10);
        sViewsWithIds.put(R.id.coupon_icon, 11);
        sViewsWithIds.put(R.id.coupon_text, 12);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChannelHomeIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ChannelHomeIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for followLiveData and slot 1 for scrollOffset. Slots
        // are passed in the superclass's argument order, not numerically; couponCardView, for
        // example, comes from slot 10 but is passed first.
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.couponContainer.setTag(null);
        this.downArrow.setTag(null);
        this.followIcon.setTag(null);
        this.followText.setTag(null);
        this.followingText.setTag(null);
        // mboundView0 is the root layout at slot 0; the superclass has no field for it, so it is
        // kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.tooltip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets all bits to the single invalidate-all bit; each mask in executeBindings
                // (0xc, 0x9 and 0xa) includes 0x8, so every view group is refreshed.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 11 and 16 match the ids each setter passes to notifyPropertyChanged; an unknown
        // id returns false, and a value that is not a ChannelHomeData or LiveData fails the cast.
        if (2 == variableId) {
            setChannelHomeData((com.veltevik.channel.data.ChannelHomeData) variable);
        }
        else if (11 == variableId) {
            setFollowLiveData((androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow>) variable);
        }
        else if (16 == variableId) {
            setScrollOffset((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelHomeData(@Nullable com.veltevik.channel.data.ChannelHomeData ChannelHomeData) {
        // No observer is registered for this object, so only a new call to this setter marks bit
        // 0x4.
        this.mChannelHomeData = ChannelHomeData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFollowLiveData(@Nullable androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow> FollowLiveData) {
        // Registering before storing moves observed slot 0 to the new LiveData, or clears it on
        // null, so updates from a replaced LiveData no longer set bit 0x1.
        updateLiveDataRegistration(0, FollowLiveData);
        this.mFollowLiveData = FollowLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setScrollOffset(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> ScrollOffset) {
        // Same pattern as setFollowLiveData, using observed slot 1 and bit 0x2.
        updateLiveDataRegistration(1, ScrollOffset);
        this.mScrollOffset = ScrollOffset;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot picks the handler, 0 for the follow LiveData and 1 for the scroll offset,
        // matching the registrations in the two setters.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowLiveData((androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow>) object, fieldId);
            case 1 :
                return onChangeScrollOffset((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFollowLiveData(androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow> FollowLiveData, int fieldId) {
        // fieldId 0 marks the follow group dirty and returns true; any other fieldId changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeScrollOffset(androidx.lifecycle.LiveData<java.lang.Integer> ScrollOffset, int fieldId) {
        // Same rule for the scroll offset, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltevik.channel.data.ChannelHomeData channelHomeData = mChannelHomeData;
        androidx.lifecycle.LiveData<com.veltevik.channel.data.ChannelFollow> followLiveData = mFollowLiveData;
        androidx.lifecycle.LiveData<java.lang.Integer> scrollOffset = mScrollOffset;
        java.lang.String channelHomeDataChnlTitle = null;
        boolean channelHomeDataChnlThmeIsBlackTheme = false;
        android.graphics.drawable.Drawable downArrowAndroidxAppcompatContentResResourcesGetDrawableDownArrowB = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZero = false;
        int channelHomeDataChannelKeyColor = 0;
        int followIconAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWVISIBLEVIEWGONE = 0;
        int followTextAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWGONEVIEWVISIBLE = 0;
        int downArrowAndroidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZeroVIEWINVISIBLEVIEWVISIBLE = 0;
        com.veltevik.channel.data.ChannelFollow followLiveDataGetValue = null;
        java.lang.Boolean followLiveDataGetValueIsFollowing = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowing = false;
        java.lang.Integer scrollOffsetGetValue = null;
        int scrollOffsetGetValueJavaLangIntegerZero = 0;
        com.veltevik.channel.data.ChannelTheme channelHomeDataChnlThme = null;

        // 0xc means channelHomeData (0x4) or invalidate all (0x8); with a null channelHomeData the
        // colour stays 0, the title null and the theme null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (channelHomeData != null) {
                    // read channelHomeData.channelKeyColor
                    channelHomeDataChannelKeyColor = channelHomeData.getChannelKeyColor();
                    // read channelHomeData.chnlTitle
                    channelHomeDataChnlTitle = channelHomeData.getChnlTitle();
                    // read channelHomeData.chnlThme
                    channelHomeDataChnlThme = channelHomeData.getChnlThme();
                }

                // A missing theme counts as not black, so down_arrow_w is loaded using the down
                // arrow's own context.
                if (channelHomeDataChnlThme != null) {
                    // read channelHomeData.chnlThme.blackTheme
                    channelHomeDataChnlThmeIsBlackTheme = channelHomeDataChnlThme.isBlackTheme();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(channelHomeDataChnlThmeIsBlackTheme) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read channelHomeData.chnlThme.blackTheme ? R.drawable.down_arrow_b : R.drawable.down_arrow_w
                downArrowAndroidxAppcompatContentResResourcesGetDrawableDownArrowB = channelHomeDataChnlThmeIsBlackTheme ? AppCompatResources.getDrawable(downArrow.getContext(), R.drawable.down_arrow_b) : AppCompatResources.getDrawable(downArrow.getContext(), R.drawable.down_arrow_w);
        }
        // 0x9 means followLiveData (0x1) or invalidate all (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                if (followLiveData != null) {
                    // read followLiveData.getValue()
                    followLiveDataGetValue = followLiveData.getValue();
                }

                // A null LiveData, null value or null isFollowing all unbox to false, giving the
                // not-following visibilities.
                if (followLiveDataGetValue != null) {
                    // read followLiveData.getValue().isFollowing()
                    followLiveDataGetValueIsFollowing = followLiveDataGetValue.isFollowing();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(followLiveData.getValue().isFollowing())
                androidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowing = androidx.databinding.ViewDataBinding.safeUnbox(followLiveDataGetValueIsFollowing);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowing) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(followLiveData.getValue().isFollowing()) ? View.VISIBLE : View.GONE
                followIconAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWVISIBLEVIEWGONE = ((androidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(followLiveData.getValue().isFollowing()) ? View.GONE : View.VISIBLE
                followTextAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWGONEVIEWVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa means scrollOffset (0x2) or invalidate all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                if (scrollOffset != null) {
                    // read scrollOffset.getValue()
                    scrollOffsetGetValue = scrollOffset.getValue();
                }

                // A missing offset stays 0, and only a value above 0 counts as scrolled: 0 or -5
                // keeps the arrow VISIBLE, while 12 makes it INVISIBLE.
                if (scrollOffsetGetValue != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(scrollOffset.getValue())
                    scrollOffsetGetValueJavaLangIntegerZero = androidx.databinding.ViewDataBinding.safeUnbox(scrollOffsetGetValue);
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(scrollOffset.getValue()) > 0
                androidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZero = scrollOffsetGetValueJavaLangIntegerZero > 0;
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZero) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(scrollOffset.getValue()) > 0 ? View.INVISIBLE : View.VISIBLE
                downArrowAndroidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZeroVIEWINVISIBLEVIEWVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZero) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The key colour int becomes a ColorDrawable background; a colour of 0 gives a fully
            // transparent background here and fully transparent follow text two lines below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.couponContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(channelHomeDataChannelKeyColor));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.downArrow, downArrowAndroidxAppcompatContentResResourcesGetDrawableDownArrowB);
            // followText takes its colour from channelHomeData here but its visibility from the
            // follow state below, so each part is refreshed only when its own bit is set.
            this.followText.setTextColor(channelHomeDataChannelKeyColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, channelHomeDataChnlTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout while it is hidden.
            this.downArrow.setVisibility(downArrowAndroidxDatabindingViewDataBindingSafeUnboxScrollOffsetGetValueJavaLangIntegerZeroVIEWINVISIBLEVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // followIcon and followingText share one value and followText and tooltip the
            // opposite; with isFollowing true, the icon and following text are VISIBLE while
            // follow text and tooltip are GONE.
            this.followIcon.setVisibility(followIconAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWVISIBLEVIEWGONE);
            this.followText.setVisibility(followTextAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWGONEVIEWVISIBLE);
            this.followingText.setVisibility(followIconAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWVISIBLEVIEWGONE);
            this.tooltip.setVisibility(followTextAndroidxDatabindingViewDataBindingSafeUnboxFollowLiveDataGetValueIsFollowingVIEWGONEVIEWVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): followLiveData
        flag 1 (0x2L): scrollOffset
        flag 2 (0x4L): channelHomeData
        flag 3 (0x8L): invalidate all
        flags 4-11 (0x10L-0x800L): branches taken by the conditional expressions
    flag mapping end*/
}
