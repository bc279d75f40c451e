/*
 * Binds the live_timer_view layout, which is inflated straight into a caller-supplied parent
 * instead of into a root of its own. inflate attaches the layout's content to the parent and then
 * binds that same parent, so the parent becomes rootView. bind needs two containers and two text
 * views. It throws on the first one it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveTimerViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind; via inflate this is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout viewCountContainer;

  @NonNull
  public final TextView viewCountText;

  public LiveTimerViewBinding(@NonNull View rootView, @NonNull LinearLayout timerContainer,
      @NonNull TextView timerText, @NonNull LinearLayout viewCountContainer,
      @NonNull TextView viewCountText) {
    this.rootView = rootView;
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
  public static LiveTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which bind then searches; the order
    // of these two calls matters.
    inflater.inflate(R.layout.live_timer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveTimerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if timer_text is missing after timer_container is found,
    // the error names timer_text and the last two lookups never run.
    missingId: {
      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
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

      return new LiveTimerViewBinding(rootView, timerContainer, timerText, viewCountContainer,
          viewCountText);
    }
    // getResourceName turns the failed id into its resource name and throws its own exception if
    // that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
