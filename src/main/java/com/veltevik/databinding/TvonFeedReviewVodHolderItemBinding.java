/*
 * Binds the tvon_feed_review_vod_holder_item layout, keeping its ConstraintLayout root and
 * eighteen required descendant views in final fields. inflate builds the tree and passes it to
 * bind. bind resolves every id in a fixed order and constructs the binding only when all are
 * found; otherwise it throws with the resource name of the first absent id. The layout holds two
 * separate TouchHandleRecyclerView instances, two AspectRatioFrameLayout views and several
 * AsyncImageView fields, each found by a distinct id, so code that fills the item must pick the
 * field matching the id it means.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TvonFeedReviewVodHolderItemBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView columnImageview;

  @NonNull
  public final AspectRatioFrameLayout columnView;

  /**
   * One of two TouchHandleRecyclerView fields. This one comes from deal_recyclerview and the other
   * from recommend_deal_recyclerview, and they are distinct views.
   */
  @NonNull
  public final TouchHandleRecyclerView dealRecyclerview;

  @NonNull
  public final CardView imageviewContainer;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final AsyncImageView profileImage;

  /**
   * The CardView found by profile_image_area, which is distinct from the AsyncImageView held in
   * profileImage.
   */
  @NonNull
  public final CardView profileImageArea;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView recommendDealListTitle;

  @NonNull
  public final TouchHandleRecyclerView recommendDealRecyclerview;

  /**
   * rowImageview and columnImageview are separate AsyncImageView views, found by row_imageview and
   * column_imageview respectively.
   */
  @NonNull
  public final AsyncImageView rowImageview;

  @NonNull
  public final AspectRatioFrameLayout rowView;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final ConstraintLayout vodDealArea;

  @NonNull
  public final ConstraintLayout vodProfileArea;

  @NonNull
  public final TextView vodTitle;

  /**
   * Assigns the views as given, without null or ancestry checks, so instances built here directly
   * skip the guarantees bind provides.
   */
  public TvonFeedReviewVodHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView columnImageview, @NonNull AspectRatioFrameLayout columnView,
      @NonNull TouchHandleRecyclerView dealRecyclerview, @NonNull CardView imageviewContainer,
      @NonNull ImageView playBtn, @NonNull AsyncImageView profileImage,
      @NonNull CardView profileImageArea, @NonNull TextView profileName,
      @NonNull TextView recommendDealListTitle,
      @NonNull TouchHandleRecyclerView recommendDealRecyclerview,
      @NonNull AsyncImageView rowImageview, @NonNull AspectRatioFrameLayout rowView,
      @NonNull LinearLayout timerContainer, @NonNull TextView timerText,
      @NonNull ConstraintLayout videoContainer, @NonNull ConstraintLayout vodDealArea,
      @NonNull ConstraintLayout vodProfileArea, @NonNull TextView vodTitle) {
    this.rootView = rootView;
    this.columnImageview = columnImageview;
    this.columnView = columnView;
    this.dealRecyclerview = dealRecyclerview;
    this.imageviewContainer = imageviewContainer;
    this.playBtn = playBtn;
    this.profileImage = profileImage;
    this.profileImageArea = profileImageArea;
    this.profileName = profileName;
    this.recommendDealListTitle = recommendDealListTitle;
    this.recommendDealRecyclerview = recommendDealRecyclerview;
    this.rowImageview = rowImageview;
    this.rowView = rowView;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.videoContainer = videoContainer;
    this.vodDealArea = vodDealArea;
    this.vodProfileArea = vodProfileArea;
    this.vodTitle = vodTitle;
  }

  /**
   * Returns the root with its ConstraintLayout type, as a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params generated from a parent and stays
   * unattached.
   */
  @NonNull
  public static TvonFeedReviewVodHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate with attachToRoot false so the returned view is the layout root, not
   * parent. Attaching happens afterwards only when requested, and a true flag with a null parent
   * throws from addView.
   */
  @NonNull
  public static TvonFeedReviewVodHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tvon_feed_review_vod_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, since ViewBindings.findChildViewById
   * searches below rootView. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static TvonFeedReviewVodHolderItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Ids are resolved in field order, and the first null breaks out before any later lookup. For
    // example, with both row_view and vod_title absent, the exception names row_view.
    missingId: {
      id = R.id.column_imageview;
      AsyncImageView columnImageview = ViewBindings.findChildViewById(rootView, id);
      if (columnImageview == null) {
        break missingId;
      }

      id = R.id.column_view;
      AspectRatioFrameLayout columnView = ViewBindings.findChildViewById(rootView, id);
      if (columnView == null) {
        break missingId;
      }

      id = R.id.deal_recyclerview;
      TouchHandleRecyclerView dealRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dealRecyclerview == null) {
        break missingId;
      }

      id = R.id.imageview_container;
      CardView imageviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContainer == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AsyncImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_area;
      CardView profileImageArea = ViewBindings.findChildViewById(rootView, id);
      if (profileImageArea == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.recommend_deal_list_title;
      TextView recommendDealListTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendDealListTitle == null) {
        break missingId;
      }

      id = R.id.recommend_deal_recyclerview;
      TouchHandleRecyclerView recommendDealRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recommendDealRecyclerview == null) {
        break missingId;
      }

      id = R.id.row_imageview;
      AsyncImageView rowImageview = ViewBindings.findChildViewById(rootView, id);
      if (rowImageview == null) {
        break missingId;
      }

      id = R.id.row_view;
      AspectRatioFrameLayout rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.vod_deal_area;
      ConstraintLayout vodDealArea = ViewBindings.findChildViewById(rootView, id);
      if (vodDealArea == null) {
        break missingId;
      }

      id = R.id.vod_profile_area;
      ConstraintLayout vodProfileArea = ViewBindings.findChildViewById(rootView, id);
      if (vodProfileArea == null) {
        break missingId;
      }

      id = R.id.vod_title;
      TextView vodTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. A root of another type fails here with
      // ClassCastException rather than the missing-view message.
      return new TvonFeedReviewVodHolderItemBinding((ConstraintLayout) rootView, columnImageview,
          columnView, dealRecyclerview, imageviewContainer, playBtn, profileImage, profileImageArea,
          profileName, recommendDealListTitle, recommendDealRecyclerview, rowImageview, rowView,
          timerContainer, timerText, videoContainer, vodDealArea, vodProfileArea, vodTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and the
    // NullPointerException message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
