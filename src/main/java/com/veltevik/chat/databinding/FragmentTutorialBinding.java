/*
 * Wraps the tutorial layout, a ConstraintLayout root containing close, previous-page and next-page
 * buttons, a checkbox, an indicator container and a ViewPager. The two inflate overloads inflate
 * the layout without attaching it, optionally add it to the parent, and hand the root to bind.
 * bind looks up the six children in field order and constructs the binding only if every one is
 * present. The first missing one ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - fragment_tutorial to be used with tutorial
 */
public final class FragmentTutorialBinding implements ViewBinding {

  // root view of layout
  @NonNull
  public final ConstraintLayout root;

  // close tutorial button
  @NonNull
  public final ImageButton btnClose;

  // next page tutorial button
  @NonNull
  public final ImageButton btnNextPage;

  // prev page tutorial button
  @NonNull
  public final ImageButton btnPrevPage;

  // checkbox - don't show after some days
  @NonNull
  public final CheckBox chkDontShowAfterSomeDays;

  // container - viewpager indicator
  @NonNull
  public final LinearLayout indicatorContainer;

  // tutorial view
  @NonNull
  public final ViewPager viewpager;


  /**
   * Assigns the views without checking them; only bind verifies they were found under root.
   */
  public FragmentTutorialBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnNextPage, @NonNull ImageButton btnPrevPage,
      @NonNull CheckBox chkDontShowAfterSomeDays,
      @NonNull LinearLayout indicatorContainer, @NonNull ViewPager viewpager) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.chkDontShowAfterSomeDays = chkDontShowAfterSomeDays;
    this.indicatorContainer = indicatorContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the layout's root are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned View is the tutorial root itself; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each of the six lookups has its own exit, and whichever returns null first leaves id at its
    // own ID. For example, a missing indicatorContainer means viewpager is never searched and the
    // message names indicatorContainer.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNextPage;
      ImageButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPrevPage;
      ImageButton btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.chkDontShowAfterSomeDays;
      CheckBox chkDontShowAfterSomeDays = ViewBindings.findChildViewById(rootView, id);
      if (chkDontShowAfterSomeDays == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, btnClose, btnNextPage,
          btnPrevPage, chkDontShowAfterSomeDays, indicatorContainer, viewpager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
