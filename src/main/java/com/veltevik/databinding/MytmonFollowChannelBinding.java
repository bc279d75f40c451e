/*
 * Binds the follow channel layout, whose root is a ConstraintLayout holding a count text, a
 * RecyclerView, a label text and an image. inflate creates the layout detached and hands it to
 * bind, which resolves the four children in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first id that was not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * MytmonFollowChannel
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonFollowChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mytmonFollowCountText;

  @NonNull
  public final RecyclerView mytmonFollowList;

  @NonNull
  public final TextView mytmonFollowText;

  @NonNull
  public final ImageView mytmonGoMoreFollowList;

  public MytmonFollowChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mytmonFollowCountText, @NonNull RecyclerView mytmonFollowList,
      @NonNull TextView mytmonFollowText, @NonNull ImageView mytmonGoMoreFollowList) {
    this.rootView = rootView;
    this.mytmonFollowCountText = mytmonFollowCountText;
    this.mytmonFollowList = mytmonFollowList;
    this.mytmonFollowText = mytmonFollowText;
    this.mytmonGoMoreFollowList = mytmonGoMoreFollowList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonFollowChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is in no view hierarchy until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonFollowChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_follow_channel, parent, false);
    // Adding here instead of letting the inflater attach keeps the return value the layout's own
    // root rather than the parent; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonFollowChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order, so with the count text and list present but
    // mytmon_follow_text absent, id still equals R.id.mytmon_follow_text when the break jumps out,
    // and mytmon_go_more_follow_list is never looked up.
    missingId: {
      id = R.id.mytmon_follow_count_text;
      TextView mytmonFollowCountText = ViewBindings.findChildViewById(rootView, id);
      if (mytmonFollowCountText == null) {
        break missingId;
      }

      id = R.id.mytmon_follow_list;
      RecyclerView mytmonFollowList = ViewBindings.findChildViewById(rootView, id);
      if (mytmonFollowList == null) {
        break missingId;
      }

      id = R.id.mytmon_follow_text;
      TextView mytmonFollowText = ViewBindings.findChildViewById(rootView, id);
      if (mytmonFollowText == null) {
        break missingId;
      }

      id = R.id.mytmon_go_more_follow_list;
      ImageView mytmonGoMoreFollowList = ViewBindings.findChildViewById(rootView, id);
      if (mytmonGoMoreFollowList == null) {
        break missingId;
      }

      return new MytmonFollowChannelBinding((ConstraintLayout) rootView, mytmonFollowCountText,
          mytmonFollowList, mytmonFollowText, mytmonGoMoreFollowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
