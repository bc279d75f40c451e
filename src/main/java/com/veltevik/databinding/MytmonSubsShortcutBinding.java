/*
 * Binds a shortcut layout with a ConstraintLayout root to its two required text views, found by
 * the ids mysubs_count_text and mysubs_text. Both inflate overloads end in bind, which builds the
 * binding only when both ids are present.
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

public final class MytmonSubsShortcutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mysubsCountText;

  @NonNull
  public final TextView mysubsText;

  public MytmonSubsShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mysubsCountText, @NonNull TextView mysubsText) {
    this.rootView = rootView;
    this.mysubsCountText = mysubsCountText;
    this.mysubsText = mysubsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonSubsShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonSubsShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_subs_shortcut, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind, so a missing
    // child throws after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonSubsShortcutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field names drop the underscores of the resource ids. If mysubs_count_text is missing,
      // the message names it and mysubs_text is never looked up.
      id = R.id.mysubs_count_text;
      TextView mysubsCountText = ViewBindings.findChildViewById(rootView, id);
      if (mysubsCountText == null) {
        break missingId;
      }

      id = R.id.mysubs_text;
      TextView mysubsText = ViewBindings.findChildViewById(rootView, id);
      if (mysubsText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when both ids were found. A root of another type
      // then throws ClassCastException.
      return new MytmonSubsShortcutBinding((ConstraintLayout) rootView, mysubsCountText, mysubsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
