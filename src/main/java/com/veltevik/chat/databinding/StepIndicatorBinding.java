/*
 * View binding for a merge layout with previous and next step buttons, their icons and labels, and
 * a step container. inflate merges the layout's children straight into the given parent and binds
 * that parent, so getRoot returns the caller's own view group. bind finds all seven views or
 * throws naming the first one missing.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/** Binding of step_indicator, a merge layout: its root is the parent it is inflated into. */
public final class StepIndicatorBinding implements ViewBinding {
  /**
   * The view the children were found under; for inflate it is the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnPrev;

  @NonNull
  public final ImageView imgNextStep;

  @NonNull
  public final ImageView imgPrevStep;

  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final TextView textNextStep;

  @NonNull
  public final TextView textPrevStep;

  private StepIndicatorBinding(@NonNull View rootView, @NonNull LinearLayout btnNext,
      @NonNull LinearLayout btnPrev,
      @NonNull ImageView imgNextStep,
      @NonNull ImageView imgPrevStep,
      @NonNull LinearLayout stepContainer,
      @NonNull TextView textNextStep,
      @NonNull TextView textPrevStep) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.imgNextStep = imgNextStep;
    this.imgPrevStep = imgPrevStep;
    this.stepContainer = stepContainer;
    this.textNextStep = textNextStep;
    this.textPrevStep = textPrevStep;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can ignore @NonNull, so null is rejected with the parameter name before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout has no root of its own and must be inflated into a parent, which is why this
    // form takes no attach flag.
    inflater.inflate(R.layout.step_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static StepIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the view that was not found; if
    // imgNextStep is absent, the message names R.id.imgNextStep's resource name.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById looks among rootView's descendants for the id.
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      LinearLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.imgNextStep;
      ImageView imgNextStep = ViewBindings.findChildViewById(rootView, id);
      if (imgNextStep == null) {
        break missingId;
      }

      id = R.id.imgPrevStep;
      ImageView imgPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevStep == null) {
        break missingId;
      }

      id = R.id.stepContainer;
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.textNextStep;
      TextView textNextStep = ViewBindings.findChildViewById(rootView, id);
      if (textNextStep == null) {
        break missingId;
      }

      id = R.id.textPrevStep;
      TextView textPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (textPrevStep == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new StepIndicatorBinding(rootView, btnNext, btnPrev, imgNextStep, imgPrevStep, stepContainer, textNextStep, textPrevStep);
    }
    // getResourceName gives the package:type/entry form, for example package:id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
