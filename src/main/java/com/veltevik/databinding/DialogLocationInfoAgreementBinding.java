/*
 * Binds the dialog_location_info_agreement layout, a RelativeLayout holding two AppCompatButtons,
 * an ImageButton and a TextView, into typed fields. inflate builds the tree and hands its root to
 * bind. bind checks all four ids in turn and throws a NullPointerException naming the first one
 * absent. Instances hold only these references, and those never change.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogLocationInfoAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAgree;

  /**
   * Typed ImageButton, unlike the two AppCompatButton fields around it. The compiler therefore
   * rejects it if it is passed in their position, but the layout element must be an ImageButton or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonDisagree;

  @NonNull
  public final TextView textviewViewTerms;

  /**
   * buttonAgree and buttonDisagree share a type. Passing them swapped compiles, but it binds each
   * field to the other button, so keep the argument order as declared.
   */
  public DialogLocationInfoAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAgree, @NonNull ImageButton buttonClose,
      @NonNull AppCompatButton buttonDisagree, @NonNull TextView textviewViewTerms) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonClose = buttonClose;
    this.buttonDisagree = buttonDisagree;
    this.textviewViewTerms = textviewViewTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationInfoAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationInfoAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; attaching is manual below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location_info_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationInfoAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in id name order, and only the first absent id is named in the exception, even if
    // several are missing.
    missingId: {
      id = R.id.button_agree;
      AppCompatButton buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_disagree;
      AppCompatButton buttonDisagree = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisagree == null) {
        break missingId;
      }

      id = R.id.textview_view_terms;
      TextView textviewViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewTerms == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new DialogLocationInfoAgreementBinding((RelativeLayout) rootView, buttonAgree,
          buttonClose, buttonDisagree, textviewViewTerms);
    }
    // id holds the id from the lookup that failed, for example R.id.button_disagree if only that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
