/*
 * Wraps the dialog_gift_arrival layout: inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up two AppCompatButtons and two TextViews by id and packs them,
 * with the root, into one holder whose fields never change. Callers then reach the views through
 * the public fields and place getRoot() wherever the layout is shown. A layout edit that drops or
 * renames one of these ids makes bind throw a NullPointerException naming it on first inflation,
 * not later on first use.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogGiftArrivalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title1Line;

  /**
   * Stores the given views as they are with no checks, so the non-null fields hold only because
   * bind passes views it has already found.
   */
  public DialogGiftArrivalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull TextView description, @NonNull TextView title1Line) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.description = description;
    this.title1Line = title1Line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached. Attaching is done by hand below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_gift_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftArrivalBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path. id holds the
    // id assigned just before the break, so the message names the missing view. For example, if
    // btnPositive is absent, id is R.id.btnPositive when the break runs.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title1Line;
      TextView title1Line = ViewBindings.findChildViewById(rootView, id);
      if (title1Line == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogGiftArrivalBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          description, title1Line);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
