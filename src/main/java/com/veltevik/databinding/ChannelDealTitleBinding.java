/*
 * Binds the channel_deal_title layout: four TextViews and a sort Button under a ConstraintLayout
 * root. inflate inflates without attaching, adds the root to the parent only when asked, and then
 * calls bind. bind resolves the five children by id in order, and the first one missing stops it.
 * It then throws a NullPointerException naming that id's resource name. Every field is set exactly
 * once in the constructor and none can be replaced.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelDealTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelDealResultContent;

  @NonNull
  public final Button channelDealSort;

  @NonNull
  public final TextView channelDealTitle;

  @NonNull
  public final TextView channelDealTotalItemCount;

  @NonNull
  public final TextView layoutEmpty;

  public ChannelDealTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelDealResultContent, @NonNull Button channelDealSort,
      @NonNull TextView channelDealTitle, @NonNull TextView channelDealTotalItemCount,
      @NonNull TextView layoutEmpty) {
    this.rootView = rootView;
    this.channelDealResultContent = channelDealResultContent;
    this.channelDealSort = channelDealSort;
    this.channelDealTitle = channelDealTitle;
    this.channelDealTotalItemCount = channelDealTotalItemCount;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDealTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDealTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the parent only supplies layout params here;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.channel_deal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDealTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path, and id records
    // the one that failed.
    missingId: {
      id = R.id.channel_deal_result_content;
      TextView channelDealResultContent = ViewBindings.findChildViewById(rootView, id);
      if (channelDealResultContent == null) {
        break missingId;
      }

      id = R.id.channel_deal_sort;
      Button channelDealSort = ViewBindings.findChildViewById(rootView, id);
      if (channelDealSort == null) {
        break missingId;
      }

      id = R.id.channel_deal_title;
      TextView channelDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelDealTitle == null) {
        break missingId;
      }

      id = R.id.channel_deal_total_item_count;
      TextView channelDealTotalItemCount = ViewBindings.findChildViewById(rootView, id);
      if (channelDealTotalItemCount == null) {
        break missingId;
      }

      // layoutEmpty is a required view like the others; if it is missing, the binding throws
      // instead of returning.
      id = R.id.layout_empty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ChannelDealTitleBinding((ConstraintLayout) rootView, channelDealResultContent,
          channelDealSort, channelDealTitle, channelDealTotalItemCount, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
