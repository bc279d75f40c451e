/*
 * Wraps the step base layout, a RelativeLayout root with a FrameLayout container, a divider view,
 * a progress RelativeLayout and an InquireStepView. bind looks up those four children by ID in
 * field order and constructs the binding only when all are found, otherwise throwing a
 * NullPointerException named after the first missing ID. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and pass the root to bind.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;
import com.veltevik.chat.refac.ui.inquire.view.InquireStepView;

/**
 * Class for wrapping a layout file
 * - step_base_layout
 */
public final class StepBaseLayoutBinding implements ViewBinding {

  // root view of layout
  @NonNull
  public final RelativeLayout root;

  // step view container
  @NonNull
  public final FrameLayout container;

  // step view divider line
  @NonNull
  public final View line;

  // step view progress container
  @NonNull
  public final RelativeLayout progress;

  // step progress view
  @NonNull
  public final InquireStepView viewInquireStep;

  /**
   * Plain assignment without checks; bind is the path that verifies each view exists under root.
   */
  public StepBaseLayoutBinding(@NonNull RelativeLayout root, @NonNull FrameLayout container,
      @NonNull View line, @NonNull RelativeLayout progress,
      @NonNull InquireStepView viewInquireStep) {
    this.root = root;
    this.container = container;
    this.line = line;
    this.progress = progress;
    this.viewInquireStep = viewInquireStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // Inflating with attachToRoot false returns the step layout root, which bind casts. With
    // attach true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.step_base_layout, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepBaseLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A null lookup breaks out with id set to the view being sought. For example, a missing
    // progress skips the viewInquireStep lookup and reports progress.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.viewInquireStep;
      InquireStepView viewInquireStep = ViewBindings.findChildViewById(rootView, id);
      if (viewInquireStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new StepBaseLayoutBinding((RelativeLayout) rootView, container, line, progress,
          viewInquireStep);
    }
    // The message carries the resource name, for example "com.veltevik.chat:id/line" when line is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
