/*
 * Wraps the views of R.layout.tvon_feed_channel_item so callers reach each required child through
 * a final field rather than through repeated lookups. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up nine child ids and stops at the first one that is
 * absent; only when all nine are found does it build the binding through the constructor. A
 * binding holds nothing but these view references, and its root must be a ConstraintLayout because
 * bind casts it to that type.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.TvonFeedSubscribeBtnView;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonFeedChannelItemBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to ConstraintLayout; getRoot returns this instance.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final LinearLayout tvonFeedChannelInfoArea;

  @NonNull
  public final TextView tvonFeedChannelName;

  @NonNull
  public final ConstraintLayout tvonFeedChannelProfileArea;

  @NonNull
  public final AsyncImageView tvonFeedChannelProfileImage;

  @NonNull
  public final CardView tvonFeedChannelProfileImageArea;

  @NonNull
  public final ConstraintLayout tvonFeedChannelProfileLayout;

  @NonNull
  public final TvonFeedSubscribeBtnView tvonFeedChannelSubscribeButton;

  @NonNull
  public final TextView tvonFeedChannelSubscribeCount;

  /**
   * Only stores the references and checks nothing; bind calls it after every lookup has succeeded.
   */
  public TvonFeedChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull LinearLayout tvonFeedChannelInfoArea, @NonNull TextView tvonFeedChannelName,
      @NonNull ConstraintLayout tvonFeedChannelProfileArea,
      @NonNull AsyncImageView tvonFeedChannelProfileImage,
      @NonNull CardView tvonFeedChannelProfileImageArea,
      @NonNull ConstraintLayout tvonFeedChannelProfileLayout,
      @NonNull TvonFeedSubscribeBtnView tvonFeedChannelSubscribeButton,
      @NonNull TextView tvonFeedChannelSubscribeCount) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvonFeedChannelInfoArea = tvonFeedChannelInfoArea;
    this.tvonFeedChannelName = tvonFeedChannelName;
    this.tvonFeedChannelProfileArea = tvonFeedChannelProfileArea;
    this.tvonFeedChannelProfileImage = tvonFeedChannelProfileImage;
    this.tvonFeedChannelProfileImageArea = tvonFeedChannelProfileImageArea;
    this.tvonFeedChannelProfileLayout = tvonFeedChannelProfileLayout;
    this.tvonFeedChannelSubscribeButton = tvonFeedChannelSubscribeButton;
    this.tvonFeedChannelSubscribeCount = tvonFeedChannelSubscribeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams, so whoever adds
   * the root later must supply them.
   */
  @NonNull
  public static TvonFeedChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams for that parent type,
    // while false keeps it detached until the step below.
    View root = inflater.inflate(R.layout.tvon_feed_channel_item, parent, false);
    // A true flag requires a non-null parent, since the root is then added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these ids. Each view must match its field's type, or the
   * assignment fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static TvonFeedChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing id; lookups run in
      // alphabetical order of id name, so if tvon_feed_channel_name and
      // tvon_feed_channel_subscribe_count are both absent, the name is reported.
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_info_area;
      LinearLayout tvonFeedChannelInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelInfoArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_name;
      TextView tvonFeedChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelName == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_profile_area;
      ConstraintLayout tvonFeedChannelProfileArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelProfileArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_profile_image;
      AsyncImageView tvonFeedChannelProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelProfileImage == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_profile_image_area;
      CardView tvonFeedChannelProfileImageArea = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelProfileImageArea == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_profile_layout;
      ConstraintLayout tvonFeedChannelProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelProfileLayout == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_subscribe_button;
      TvonFeedSubscribeBtnView tvonFeedChannelSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelSubscribeButton == null) {
        break missingId;
      }

      id = R.id.tvon_feed_channel_subscribe_count;
      TextView tvonFeedChannelSubscribeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvonFeedChannelSubscribeCount == null) {
        break missingId;
      }

      // The cast comes after all nine lookups, so a root of another type passes them all and then
      // fails here with ClassCastException.
      return new TvonFeedChannelItemBinding((ConstraintLayout) rootView, recyclerView,
          tvonFeedChannelInfoArea, tvonFeedChannelName, tvonFeedChannelProfileArea,
          tvonFeedChannelProfileImage, tvonFeedChannelProfileImageArea,
          tvonFeedChannelProfileLayout, tvonFeedChannelSubscribeButton,
          tvonFeedChannelSubscribeCount);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
