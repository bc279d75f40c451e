/*
 * Binds a live-timer layout that is inflated straight into a caller-supplied parent, so that
 * parent becomes the binding's root. inflate adds the layout's views to the parent and then hands
 * the parent to bind. bind looks up six required children by id in a fixed order and throws at the
 * first one that is absent. The resulting object holds only final references and does not change
 * after construction.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLiveTimerBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into, or whatever view bind was given, rather than a view
   * taken from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout viewCountContainer;

  @NonNull
  public final TextView viewCountText;

  /**
   * Takes the views without checking them; bind is the path that guarantees each one is non-null.
   */
  public ViewLiveTimerBinding(@NonNull View rootView, @NonNull Guideline guideLine,
      @NonNull TextView labelText, @NonNull FrameLayout timerContainer,
      @NonNull TextView timerText, @NonNull LinearLayout viewCountContainer,
      @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.labelText = labelText;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.viewCountContainer = viewCountContainer;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // The explicit check stays because @NonNull is only an annotation and does not stop a null
    // argument at runtime.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to root, so the layout's views are root's children before
    // bind searches them.
    inflater.inflate(R.layout.view_live_timer, root);
    return bind(root);
  }

  @NonNull
  public static ViewLiveTimerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // error below names exactly that view and later ids are not checked.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.timer_container;
      FrameLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.view_count_container;
      LinearLayout viewCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCountContainer == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      return new ViewLiveTimerBinding(rootView, guideLine, labelText, timerContainer, timerText,
          viewCountContainer, viewCountText);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
