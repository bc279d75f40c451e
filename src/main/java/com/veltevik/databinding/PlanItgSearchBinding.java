/*
 * Binds the plan_itg_search layout, a RelativeLayout root holding an EditText
 * (editTextSearchKeyword) and an ImageView (searchOrClear). inflate produces the tree and bind
 * resolves both children by id, first the EditText and then the ImageView. If either is missing,
 * bind throws a NullPointerException naming the first one not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class PlanItgSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearchKeyword;

  @NonNull
  public final ImageView searchOrClear;

  public PlanItgSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearchKeyword, @NonNull ImageView searchOrClear) {
    this.rootView = rootView;
    this.editTextSearchKeyword = editTextSearchKeyword;
    this.searchOrClear = searchOrClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params while inflating; the explicit addView below runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_itg_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the code after the labeled block can report whichever
      // child was missing. If both are absent, only editTextSearchKeyword is named.
      id = R.id.editTextSearchKeyword;
      EditText editTextSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchKeyword == null) {
        break missingId;
      }

      id = R.id.searchOrClear;
      ImageView searchOrClear = ViewBindings.findChildViewById(rootView, id);
      if (searchOrClear == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type throws
      // ClassCastException.
      return new PlanItgSearchBinding((RelativeLayout) rootView, editTextSearchKeyword,
          searchOrClear);
    }
    // Turns the numeric id kept from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
