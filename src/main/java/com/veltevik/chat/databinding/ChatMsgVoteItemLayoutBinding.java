/*
 * Holds direct references to the views of one inflated chat_msg_vote_item_layout tree: the root
 * plus twelve children found by id. Callers either call inflate, which creates the tree,
 * optionally attaches it to a parent and passes the root to bind, or they call bind on a tree
 * inflated elsewhere. bind resolves every child before the constructor runs, so an instance built
 * by bind never holds a null field. If a view is absent, bind throws instead of returning a
 * partial binding.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgVoteItemLayoutBinding implements ViewBinding {
    /**
     * The top view of the layout, so that layout's root must be a LinearLayout because bind casts
     * it to one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llDivider;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final LinearLayout llPromotion;

    @NonNull
    public final TextView tvAgentName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDivider;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvVoteBtn;

    @NonNull
    public final TextView tvVoteTitle;

    public ChatMsgVoteItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
                                         @NonNull ImageView ivImage, @NonNull LinearLayout llBackground, @NonNull LinearLayout llDivider,
                                         @NonNull LinearLayout llMessage, @NonNull LinearLayout llPromotion, @NonNull TextView tvAgentName,
                                         @NonNull TextView tvDate, @NonNull TextView tvDivider, @NonNull TextView tvMessage,
                                         @NonNull TextView tvVoteBtn, @NonNull TextView tvVoteTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.llBackground = llBackground;
        this.llDivider = llDivider;
        this.llMessage = llMessage;
        this.llPromotion = llPromotion;
        this.tvAgentName = tvAgentName;
        this.tvDate = tvDate;
        this.tvDivider = tvDivider;
        this.tvMessage = tvMessage;
        this.tvVoteBtn = tvVoteBtn;
        this.tvVoteTitle = tvVoteTitle;
    }

    /**
     * Returns the same stored root, typed as LinearLayout rather than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container until a caller adds it somewhere.
     */
    @NonNull
    public static ChatMsgVoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly
     * and a null parent then throws NullPointerException.
     */
    @NonNull
    public static ChatMsgVoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which bind needs; parent is still passed so the root gets layout params suited to that
        // container.
        View root = inflater.inflate(R.layout.chat_msg_vote_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that holds these ids; the root must be a LinearLayout or the cast in the
     * return throws ClassCastException, and that happens only after all twelve lookups succeed.
     */
    @NonNull
    public static ChatMsgVoteItemLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is then reported.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the missing view;
        // with ivAvatar present but no ivImage, id is R.id.ivImage when control reaches the throw.
        missingId: {
            id = R.id.ivAvatar;
            // findChildViewById is generic, so the declared local type fixes the cast; a view of
            // another type under this id throws ClassCastException here rather than a missing-view
            // error.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llBackground;
            LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.llDivider;
            LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
            if (llDivider == null) {
                break missingId;
            }

            id = R.id.llMessage;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.llPromotion;
            LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
            if (llPromotion == null) {
                break missingId;
            }

            id = R.id.tvAgentName;
            TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
            if (tvAgentName == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDivider;
            TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
            if (tvDivider == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvVoteBtn;
            TextView tvVoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteBtn == null) {
                break missingId;
            }

            id = R.id.tvVoteTitle;
            TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteTitle == null) {
                break missingId;
            }

            // Arguments must keep the constructor's parameter order; several share a type, so
            // swapping two still compiles but binds the wrong views.
            return new ChatMsgVoteItemLayoutBinding((LinearLayout) rootView, ivAvatar, ivImage,
                    llBackground, llDivider, llMessage, llPromotion, tvAgentName, tvDate, tvDivider,
                    tvMessage, tvVoteBtn, tvVoteTitle);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
