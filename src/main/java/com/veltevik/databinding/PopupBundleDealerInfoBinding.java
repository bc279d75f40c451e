/*
 * Binds the popup_bundle_dealer_info layout: a RelativeLayout root with sixteen required children,
 * namely layout areas, text fields such as dealerName, dealerAddress and contactEmail, and the
 * closeBtn image. bind looks them up in a fixed order and throws at the first one absent, naming
 * its id, so a returned binding holds every field. inflate creates the layout, attaches it to a
 * parent if asked, and then binds it; getRoot gives back the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Generated class from view popup_bundle_dealer_info
*/
public final class PopupBundleDealerInfoBinding implements ViewBinding {
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout addressArea;

  @NonNull
  public final LinearLayout businessArea;

  @NonNull
  public final TextView businessNo;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView communicationRaw;

  @NonNull
  public final LinearLayout communicationRawArea;

  @NonNull
  public final LinearLayout contactArea;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final TextView dealerAddress;

  @NonNull
  public final TextView dealerName;

  @NonNull
  public final TextView dealerText;

  @NonNull
  public final LinearLayout emailArea;

  @NonNull
  public final TextView repName;

  @NonNull
  public final LinearLayout rpArea;

  @NonNull
  public final LinearLayout titleArea;

  /**
   * Takes the sixteen children in the same order bind finds them; several share a type, so
   * swapping two arguments of one type compiles but binds the wrong views.
   */
  public PopupBundleDealerInfoBinding(RelativeLayout root, LinearLayout addressArea,
      LinearLayout businessArea, TextView businessNo, ImageView closeBtn,
      TextView communicationRaw, LinearLayout communicationRawArea, LinearLayout contactArea,
      TextView contactEmail, TextView contactNumber, TextView dealerAddress, TextView dealerName,
      TextView dealerText, LinearLayout emailArea, TextView repName, LinearLayout rpArea,
      LinearLayout titleArea) {
    this.root = root;
    this.addressArea = addressArea;
    this.businessArea = businessArea;
    this.businessNo = businessNo;
    this.closeBtn = closeBtn;
    this.communicationRaw = communicationRaw;
    this.communicationRawArea = communicationRawArea;
    this.contactArea = contactArea;
    this.contactEmail = contactEmail;
    this.contactNumber = contactNumber;
    this.dealerAddress = dealerAddress;
    this.dealerName = dealerName;
    this.dealerText = dealerText;
    this.emailArea = emailArea;
    this.repName = repName;
    this.rpArea = rpArea;
    this.titleArea = titleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBundleDealerInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error path below can name whichever view was
    // missing.
    int id;
    missingId: {
      // Lookups follow id order from address_area to title_area; if, say, close_btn and email_area
      // are both missing, the error names close_btn, since its break comes first.
      id = R.id.address_area;
      LinearLayout addressArea = ViewBindings.findChildViewById(rootView, id);
      if (addressArea == null) {
        break missingId;
      }

      id = R.id.business_area;
      LinearLayout businessArea = ViewBindings.findChildViewById(rootView, id);
      if (businessArea == null) {
        break missingId;
      }

      id = R.id.business_no;
      TextView businessNo = ViewBindings.findChildViewById(rootView, id);
      if (businessNo == null) {
        break missingId;
      }

      id = R.id.close_btn;
      // closeBtn must be an ImageView in the layout; another class under close_btn throws
      // ClassCastException at this assignment rather than the missing-id error.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.communication_raw;
      TextView communicationRaw = ViewBindings.findChildViewById(rootView, id);
      if (communicationRaw == null) {
        break missingId;
      }

      // communication_raw and communication_raw_area are separate ids, one a TextView and one a
      // LinearLayout, each checked on its own.
      id = R.id.communication_raw_area;
      LinearLayout communicationRawArea = ViewBindings.findChildViewById(rootView, id);
      if (communicationRawArea == null) {
        break missingId;
      }

      id = R.id.contact_area;
      LinearLayout contactArea = ViewBindings.findChildViewById(rootView, id);
      if (contactArea == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.dealer_address;
      TextView dealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerAddress == null) {
        break missingId;
      }

      id = R.id.dealer_name;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      id = R.id.dealer_text;
      TextView dealerText = ViewBindings.findChildViewById(rootView, id);
      if (dealerText == null) {
        break missingId;
      }

      id = R.id.email_area;
      LinearLayout emailArea = ViewBindings.findChildViewById(rootView, id);
      if (emailArea == null) {
        break missingId;
      }

      id = R.id.rep_name;
      TextView repName = ViewBindings.findChildViewById(rootView, id);
      if (repName == null) {
        break missingId;
      }

      id = R.id.rp_area;
      LinearLayout rpArea = ViewBindings.findChildViewById(rootView, id);
      if (rpArea == null) {
        break missingId;
      }

      id = R.id.title_area;
      LinearLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast happens here, so a root that
      // is not a RelativeLayout fails after every child is found.
      return new PopupBundleDealerInfoBinding((RelativeLayout) rootView, addressArea, businessArea,
              businessNo, closeBtn, communicationRaw, communicationRawArea, contactArea,
              contactEmail, contactNumber, dealerAddress, dealerName, dealerText, emailArea,
              repName, rpArea, titleArea);
    }
    // The message uses the full resource name of the failing id, for example one ending in
    // id/rp_area, which tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupBundleDealerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it has no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBundleDealerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_bundle_dealer_info, parent, false);
    // When attachToParent is true, parent must not be null; the view is added before bind runs, so
    // a failed lookup leaves it already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
