/*
 * Holds typed references to the channel_info_store_info_holder layout. It has four label/value
 * pairs of text views, for business name, company registration number, contact and email, plus an
 * inner ConstraintLayout named layout. inflate creates the tree and passes it to bind. bind looks
 * up all nine children and builds the binding, or throws naming the first child it could not find.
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

public final class ChannelInfoStoreInfoHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView businessNameValue;

  @NonNull
  public final TextView companyRegistrationNumber;

  @NonNull
  public final TextView companyRegistrationNumberValue;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactValue;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailValue;

  /**
   * A separate ConstraintLayout found below the root, not the root itself, because
   * findChildViewById searches only rootView's descendants.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Stores the given views without any checks; only bind confirms that each one exists.
   */
  public ChannelInfoStoreInfoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView businessName, @NonNull TextView businessNameValue,
      @NonNull TextView companyRegistrationNumber,
      @NonNull TextView companyRegistrationNumberValue, @NonNull TextView contact,
      @NonNull TextView contactValue, @NonNull TextView email, @NonNull TextView emailValue,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.businessNameValue = businessNameValue;
    this.companyRegistrationNumber = companyRegistrationNumber;
    this.companyRegistrationNumberValue = companyRegistrationNumberValue;
    this.contact = contact;
    this.contactValue = contactValue;
    this.email = email;
    this.emailValue = emailValue;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelInfoStoreInfoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelInfoStoreInfoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. A true attachToParent then adds
    // it to parent, which must not be null.
    View root = inflater.inflate(R.layout.channel_info_store_info_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelInfoStoreInfoHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Each label is looked up just before its value, pair by pair, with layout last. A missing
      // contactValue is therefore reported even when email is also absent.
      id = R.id.businessName;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.businessNameValue;
      TextView businessNameValue = ViewBindings.findChildViewById(rootView, id);
      if (businessNameValue == null) {
        break missingId;
      }

      id = R.id.companyRegistrationNumber;
      TextView companyRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (companyRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.companyRegistrationNumberValue;
      TextView companyRegistrationNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (companyRegistrationNumberValue == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contactValue;
      TextView contactValue = ViewBindings.findChildViewById(rootView, id);
      if (contactValue == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout.
      return new ChannelInfoStoreInfoHolderBinding((ConstraintLayout) rootView, businessName,
          businessNameValue, companyRegistrationNumber, companyRegistrationNumberValue, contact,
          contactValue, email, emailValue, layout);
    }
    // The resource name of the last id tried is the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
