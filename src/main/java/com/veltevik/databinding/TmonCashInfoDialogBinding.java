/*
 * Holds typed references to the ConstraintLayout root of the tmon_cash_info_dialog layout and its
 * ten children: four bullet views, four message texts, a title text and a quit image. Callers
 * either inflate the layout, which always ends in bind, or pass an already inflated root straight
 * to bind. bind looks up every child by id in a fixed order and calls the constructor only once
 * all ten are found, so a binding made by bind never holds a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TmonCashInfoDialogBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout, and getRoot returns this same
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The bullets are typed as plain View, so the layout may use any view class for them without
   * failing a cast in bind.
   */
  @NonNull
  public final View bullet1;

  @NonNull
  public final View bullet2;

  @NonNull
  public final View bullet3;

  @NonNull
  public final View bullet4;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView message4;

  @NonNull
  public final ImageView quit;

  @NonNull
  public final TextView title;

  public TmonCashInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bullet1,
      @NonNull View bullet2, @NonNull View bullet3, @NonNull View bullet4,
      @NonNull TextView message1, @NonNull TextView message2, @NonNull TextView message3,
      @NonNull TextView message4, @NonNull ImageView quit, @NonNull TextView title) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bullet4 = bullet4;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.message4 = message4;
    this.quit = quit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmonCashInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmonCashInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is not null, it still supplies layout
    // params to the root, and when attachToParent is true, addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.tmon_cash_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmonCashInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.bullet1;
      // findChildViewById searches below rootView and skips the root itself. Its generic result is
      // cast to the declared type here, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      View bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      View bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      View bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      View bullet4 = ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.message4;
      TextView message4 = ViewBindings.findChildViewById(rootView, id);
      if (message4 == null) {
        break missingId;
      }

      id = R.id.quit;
      ImageView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TmonCashInfoDialogBinding((ConstraintLayout) rootView, bullet1, bullet2, bullet3,
          bullet4, message1, message2, message3, message4, quit, title);
    }
    // This turns the failed id into its full resource name. For example, if bullet1 and bullet2
    // are found but bullet3 is not, id is R.id.bullet3 and the message ends in a name of the form
    // package:id/bullet3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
