/*
 * Wraps the recommend_d2c_channel_item layout and exposes its card, image, title, description and
 * a Guideline as final fields, next to the ConstraintLayout root. Callers either inflate a new
 * tree, which is then bound, or bind an existing one. bind resolves the five ids in order and
 * throws NullPointerException naming the first one that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class RecommendD2cChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView channelArea;

  @NonNull
  public final TextView channelDesc;

  @NonNull
  public final AsyncImageView channelImage;

  @NonNull
  public final TextView channelTitle;

  /**
   * A Guideline is a zero-size positioning helper for ConstraintLayout, yet bind still requires it
   * to be present like any visible view.
   */
  @NonNull
  public final Guideline guideLine;

  public RecommendD2cChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView channelArea, @NonNull TextView channelDesc,
      @NonNull AsyncImageView channelImage, @NonNull TextView channelTitle,
      @NonNull Guideline guideLine) {
    this.rootView = rootView;
    this.channelArea = channelArea;
    this.channelDesc = channelDesc;
    this.channelImage = channelImage;
    this.channelTitle = channelTitle;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendD2cChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes give no LayoutParams until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendD2cChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; because attach is false, the inflater returns the new
    // root, which is then attached explicitly. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recommend_d2c_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendD2cChannelItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    // Order decides the error: with channel_desc and guide_line both missing, channel_desc is
    // reported and guide_line is never looked up.
    missingId: {
      id = R.id.channel_area;
      CardView channelArea = ViewBindings.findChildViewById(rootView, id);
      if (channelArea == null) {
        break missingId;
      }

      id = R.id.channel_desc;
      TextView channelDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelDesc == null) {
        break missingId;
      }

      id = R.id.channel_image;
      AsyncImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a ConstraintLayout root.
      return new RecommendD2cChannelItemBinding((ConstraintLayout) rootView, channelArea,
          channelDesc, channelImage, channelTitle, guideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
