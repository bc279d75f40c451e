/*
 * Binds the channel_deal_search layout: an ImageView, two Buttons and an EditText under a
 * ConstraintLayout root. inflate inflates without attaching, then adds the view to the parent when
 * attachToParent is true, and then calls bind. bind looks up the four children by id in a fixed
 * order and stops at the first one that is missing. It then throws a NullPointerException naming
 * that view's resource name, so only one missing view is reported per call.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelDealSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button channelDealSearchCancel;

  @NonNull
  public final Button channelDealSearchDo;

  @NonNull
  public final EditText channelDealSearchInput;

  public ChannelDealSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull Button channelDealSearchCancel,
      @NonNull Button channelDealSearchDo, @NonNull EditText channelDealSearchInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.channelDealSearchCancel = channelDealSearchCancel;
    this.channelDealSearchDo = channelDealSearchDo;
    this.channelDealSearchInput = channelDealSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDealSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params only; attaching is done by the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_deal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDealSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves the failing id
    // there; for example, a missing cancel button reports channel_deal_search_cancel even if later
    // views are also missing.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.channel_deal_search_cancel;
      Button channelDealSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (channelDealSearchCancel == null) {
        break missingId;
      }

      id = R.id.channel_deal_search_do;
      Button channelDealSearchDo = ViewBindings.findChildViewById(rootView, id);
      if (channelDealSearchDo == null) {
        break missingId;
      }

      id = R.id.channel_deal_search_input;
      EditText channelDealSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (channelDealSearchInput == null) {
        break missingId;
      }

      // The constructor runs only once all four lookups have succeeded; the cast requires the root
      // to be a ConstraintLayout.
      return new ChannelDealSearchBinding((ConstraintLayout) rootView, backButton,
          channelDealSearchCancel, channelDealSearchDo, channelDealSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
