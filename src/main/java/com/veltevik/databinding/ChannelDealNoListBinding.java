/*
 * Binds the channel_deal_no_list layout, a ConstraintLayout root with one TextView, without data
 * binding. inflate always inflates without attaching and then adds the view to the parent itself
 * if asked. bind looks up the TextView by id and throws a NullPointerException naming the id's
 * resource name when it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelDealNoListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelNoSearchDeal;

  public ChannelDealNoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelNoSearchDeal) {
    this.rootView = rootView;
    this.channelNoSearchDeal = channelNoSearchDeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDealNoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDealNoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the parent supply layout params; the attach
    // happens in the next step. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_deal_no_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDealNoListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labelled block with id still holding the id that failed, and the
    // message after the block uses it.
    missingId: {
      id = R.id.channel_no_search_deal;
      TextView channelNoSearchDeal = ViewBindings.findChildViewById(rootView, id);
      if (channelNoSearchDeal == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ChannelDealNoListBinding((ConstraintLayout) rootView, channelNoSearchDeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
