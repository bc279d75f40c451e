/*
 * Wraps the inquire-myself layout, a RelativeLayout root holding three included sub-layouts, each
 * exposed as its own binding rather than as a raw view. bind finds each include's root view by ID,
 * hands it to that sub-binding's bind, and builds this binding only when all three succeed. The
 * inflate overloads inflate the layout and then go through bind.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - fragment_inquire_myself
 */
public final class FragmentInquireMyselfBinding implements ViewBinding {

  // root view of layout
  @NonNull
  public final RelativeLayout root;

  // inquire result options
  @NonNull
  public final OptionsInquireResultBinding layoutResultOption;

  // base layout of the inquire steps
  @NonNull
  public final StepBaseLayoutBinding layoutStepBase;


  // welcome step of inquire myself
  @NonNull
  public final StepInquireSelfServiceWelcomeBinding layoutWelcome;


  public FragmentInquireMyselfBinding(@NonNull RelativeLayout root,
      @NonNull OptionsInquireResultBinding layoutResultOption,
      @NonNull StepBaseLayoutBinding layoutStepBase,
      @NonNull StepInquireSelfServiceWelcomeBinding layoutWelcome) {
    this.root = root;
    this.layoutResultOption = layoutResultOption;
    this.layoutStepBase = layoutStepBase;
    this.layoutWelcome = layoutWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInquireMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquireMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself. Because attaching
    // happens afterwards, a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_inquire_myself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquireMyselfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. The first null exits the block with id set to the ID that
    // failed, and the code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.layoutResultOption;
      View layoutResultOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultOption == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. A view missing inside the included
      // result-options layout therefore raises that binding's own exception first, naming its
      // inner ID rather than one of this layout's IDs.
      OptionsInquireResultBinding binding_layoutResultOption = OptionsInquireResultBinding.bind(layoutResultOption);

      id = R.id.layoutStepBase;
      View layoutStepBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepBase == null) {
        break missingId;
      }
      StepBaseLayoutBinding binding_layoutStepBase = StepBaseLayoutBinding.bind(layoutStepBase);

      id = R.id.layoutWelcome;
      View layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }
      StepInquireSelfServiceWelcomeBinding binding_layoutWelcome = StepInquireSelfServiceWelcomeBinding.bind(layoutWelcome);

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentInquireMyselfBinding((RelativeLayout) rootView, binding_layoutResultOption, binding_layoutStepBase, binding_layoutWelcome
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
