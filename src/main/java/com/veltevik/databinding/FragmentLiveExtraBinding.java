/*
 * Gives direct, typed references to the views of the fragment_live_extra layout, so callers do not
 * repeat lookups by id. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * absent. If all are found, it hands them, together with the root, to the constructor in a single
 * call. The fields are final and set once, all pointing into the one tree the binding was built
 * from, and the class keeps no other state.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.LivePlayerSubscribeButtonView;
import com.veltevik.live.widget.LiveRewardView;
import com.veltevik.live.widget.ProfileRippleView;
import com.veltevik.live.widget.TimerView;

/**
 * Implementing ViewBinding lets generic binding code reach the root through getRoot without
 * knowing this concrete class.
 */
public final class FragmentLiveExtraBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it was
     * given, so it is the same object as extraRootView.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final View dummyBase;

    /**
     * Not looked up by id. bind assigns the root view itself here, so in bindings made by bind
     * this and rootView are one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout extraRootView;

    @NonNull
    public final ImageView imgNotice;

    @NonNull
    public final ImageView imgNotice2;

    @NonNull
    public final View isDealView;

    @NonNull
    public final TextView liveChatAdminMessage;

    @NonNull
    public final ConstraintLayout liveChatAdminMessageContainer;

    @NonNull
    public final TextView liveChatNoticeMessage;

    @NonNull
    public final ConstraintLayout liveChatNoticeMessageContainer;

    @NonNull
    public final LinearLayout liveChatTitleArea;

    @NonNull
    public final LinearLayout liveChatTitleView;

    @NonNull
    public final LivePlayerSubscribeButtonView livePlayerSubscribeButton;

    @NonNull
    public final LinearLayout liveProfileArea;

    @NonNull
    public final TextView liveProfileName;

    @NonNull
    public final LiveRewardView liveRewardStateView;

    @NonNull
    public final TextView liveTitle;

    @NonNull
    public final FrameLayout profileArea;

    @NonNull
    public final ConstraintLayout profileFieldView;

    @NonNull
    public final ProfileRippleView profileRippleView;

    @NonNull
    public final ProfileRippleView profileRippleViewNoDeal;

    @NonNull
    public final FrameLayout quizFragmentContainer;

    @NonNull
    public final ImageButton toolbarExit;

    @NonNull
    public final View toolbarMask;

    @NonNull
    public final ImageButton toolbarMuteBtn;

    @NonNull
    public final TimerView toolbarTimer;

    @NonNull
    public final ImageButton toolbarToFloatBtn;

    /**
     * Stores the views exactly as given and checks nothing. bind is the path that ensures each
     * argument was found, so code calling this constructor directly takes on that duty itself.
     */
    public FragmentLiveExtraBinding(@NonNull ConstraintLayout rootView, @NonNull View dummyBase,
            @NonNull ConstraintLayout extraRootView, @NonNull ImageView imgNotice,
            @NonNull ImageView imgNotice2, @NonNull View isDealView, @NonNull TextView liveChatAdminMessage,
            @NonNull ConstraintLayout liveChatAdminMessageContainer,
            @NonNull TextView liveChatNoticeMessage,
            @NonNull ConstraintLayout liveChatNoticeMessageContainer,
            @NonNull LinearLayout liveChatTitleArea, @NonNull LinearLayout liveChatTitleView,
            @NonNull LivePlayerSubscribeButtonView livePlayerSubscribeButton,
            @NonNull LinearLayout liveProfileArea, @NonNull TextView liveProfileName,
            @NonNull LiveRewardView liveRewardStateView, @NonNull TextView liveTitle,
            @NonNull FrameLayout profileArea, @NonNull ConstraintLayout profileFieldView,
            @NonNull ProfileRippleView profileRippleView,
            @NonNull ProfileRippleView profileRippleViewNoDeal,
            @NonNull FrameLayout quizFragmentContainer, @NonNull ImageButton toolbarExit,
            @NonNull View toolbarMask, @NonNull ImageButton toolbarMuteBtn,
            @NonNull TimerView toolbarTimer, @NonNull ImageButton toolbarToFloatBtn) {
        this.rootView = rootView;
        this.dummyBase = dummyBase;
        this.extraRootView = extraRootView;
        this.imgNotice = imgNotice;
        this.imgNotice2 = imgNotice2;
        this.isDealView = isDealView;
        this.liveChatAdminMessage = liveChatAdminMessage;
        this.liveChatAdminMessageContainer = liveChatAdminMessageContainer;
        this.liveChatNoticeMessage = liveChatNoticeMessage;
        this.liveChatNoticeMessageContainer = liveChatNoticeMessageContainer;
        this.liveChatTitleArea = liveChatTitleArea;
        this.liveChatTitleView = liveChatTitleView;
        this.livePlayerSubscribeButton = livePlayerSubscribeButton;
        this.liveProfileArea = liveProfileArea;
        this.liveProfileName = liveProfileName;
        this.liveRewardStateView = liveRewardStateView;
        this.liveTitle = liveTitle;
        this.profileArea = profileArea;
        this.profileFieldView = profileFieldView;
        this.profileRippleView = profileRippleView;
        this.profileRippleViewNoDeal = profileRippleViewNoDeal;
        this.quizFragmentContainer = quizFragmentContainer;
        this.toolbarExit = toolbarExit;
        this.toolbarMask = toolbarMask;
        this.toolbarMuteBtn = toolbarMuteBtn;
        this.toolbarTimer = toolbarTimer;
        this.toolbarToFloatBtn = toolbarToFloatBtn;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout rather than plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container until it is added somewhere.
     */
    @NonNull
    public static FragmentLiveExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveExtraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params are generated from it, but always with attach
        // false. Attaching is done explicitly below, because inflate with attach true would return
        // the parent, not the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_live_extra, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id it cannot find. A root that is not
     * a ConstraintLayout fails instead with ClassCastException, after dummy_base has been found.
     */
    @NonNull
    public static FragmentLiveExtraBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each lookup writes its id into id before searching. At any break, the variable therefore
        // names exactly the view that was absent, and later ids are never tried.
        missingId: {
            id = R.id.dummy_base;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when none carries the id.
            View dummyBase = ViewBindings.findChildViewById(rootView, id);
            if (dummyBase == null) {
                break missingId;
            }

            // Bound from the root with no lookup, so id keeps the value dummy_base and no
            // missing-view check applies. This cast runs only after dummy_base is found, so a root
            // lacking dummy_base reports that id first.
            ConstraintLayout extraRootView = (ConstraintLayout) rootView;

            id = R.id.img_notice;
            // The result is cast implicitly to the declared type, so a view with this id but of
            // another class fails with ClassCastException rather than the missing-view error.
            ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
            if (imgNotice == null) {
                break missingId;
            }

            id = R.id.img_notice2;
            ImageView imgNotice2 = ViewBindings.findChildViewById(rootView, id);
            if (imgNotice2 == null) {
                break missingId;
            }

            id = R.id.is_deal_view;
            View isDealView = ViewBindings.findChildViewById(rootView, id);
            if (isDealView == null) {
                break missingId;
            }

            id = R.id.live_chat_admin_message;
            TextView liveChatAdminMessage = ViewBindings.findChildViewById(rootView, id);
            if (liveChatAdminMessage == null) {
                break missingId;
            }

            id = R.id.live_chat_admin_message_container;
            ConstraintLayout liveChatAdminMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveChatAdminMessageContainer == null) {
                break missingId;
            }

            id = R.id.live_chat_notice_message;
            TextView liveChatNoticeMessage = ViewBindings.findChildViewById(rootView, id);
            if (liveChatNoticeMessage == null) {
                break missingId;
            }

            id = R.id.live_chat_notice_message_container;
            ConstraintLayout liveChatNoticeMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveChatNoticeMessageContainer == null) {
                break missingId;
            }

            id = R.id.live_chat_title_area;
            LinearLayout liveChatTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (liveChatTitleArea == null) {
                break missingId;
            }

            id = R.id.live_chat_title_view;
            LinearLayout liveChatTitleView = ViewBindings.findChildViewById(rootView, id);
            if (liveChatTitleView == null) {
                break missingId;
            }

            id = R.id.live_player_subscribe_button;
            // Custom widget classes resolve the same way. The layout must put this id on a
            // LivePlayerSubscribeButtonView or a subclass for the cast to succeed.
            LivePlayerSubscribeButtonView livePlayerSubscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (livePlayerSubscribeButton == null) {
                break missingId;
            }

            id = R.id.live_profile_area;
            LinearLayout liveProfileArea = ViewBindings.findChildViewById(rootView, id);
            if (liveProfileArea == null) {
                break missingId;
            }

            id = R.id.live_profile_name;
            TextView liveProfileName = ViewBindings.findChildViewById(rootView, id);
            if (liveProfileName == null) {
                break missingId;
            }

            id = R.id.live_reward_state_view;
            LiveRewardView liveRewardStateView = ViewBindings.findChildViewById(rootView, id);
            if (liveRewardStateView == null) {
                break missingId;
            }

            id = R.id.live_title;
            TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveTitle == null) {
                break missingId;
            }

            id = R.id.profile_area;
            FrameLayout profileArea = ViewBindings.findChildViewById(rootView, id);
            if (profileArea == null) {
                break missingId;
            }

            id = R.id.profile_field_view;
            ConstraintLayout profileFieldView = ViewBindings.findChildViewById(rootView, id);
            if (profileFieldView == null) {
                break missingId;
            }

            id = R.id.profile_ripple_view;
            // profile_ripple_view and profile_ripple_view_no_deal are two separate ids of the same
            // class. Each must be present on its own, so removing either from the layout makes
            // bind throw.
            ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
            if (profileRippleView == null) {
                break missingId;
            }

            id = R.id.profile_ripple_view_no_deal;
            ProfileRippleView profileRippleViewNoDeal = ViewBindings.findChildViewById(rootView, id);
            if (profileRippleViewNoDeal == null) {
                break missingId;
            }

            id = R.id.quiz_fragment_container;
            FrameLayout quizFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (quizFragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_exit;
            ImageButton toolbarExit = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExit == null) {
                break missingId;
            }

            id = R.id.toolbar_mask;
            View toolbarMask = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMask == null) {
                break missingId;
            }

            id = R.id.toolbar_mute_btn;
            ImageButton toolbarMuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMuteBtn == null) {
                break missingId;
            }

            id = R.id.toolbar_timer;
            TimerView toolbarTimer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTimer == null) {
                break missingId;
            }

            id = R.id.toolbar_to_float_btn;
            ImageButton toolbarToFloatBtn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarToFloatBtn == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is passed twice, once as rootView
            // and once as extraRootView.
            return new FragmentLiveExtraBinding((ConstraintLayout) rootView, dummyBase,
                    extraRootView, imgNotice, imgNotice2, isDealView, liveChatAdminMessage,
                    liveChatAdminMessageContainer, liveChatNoticeMessage,
                    liveChatNoticeMessageContainer, liveChatTitleArea, liveChatTitleView,
                    livePlayerSubscribeButton, liveProfileArea, liveProfileName,
                    liveRewardStateView, liveTitle, profileArea, profileFieldView,
                    profileRippleView, profileRippleViewNoDeal, quizFragmentContainer,
                    toolbarExit, toolbarMask, toolbarMuteBtn, toolbarTimer, toolbarToFloatBtn);
        }
        // Reached only through a break. getResourceName turns the stored id into text of the form
        // package:id/entry, so a missing img_notice gives a message ending in id/img_notice.
        String missingId = rootView.getResources().getResourceName(id);
        // A rename or removal of any of these ids in the layout must be matched here, or every
        // bind of this layout throws at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
