/*
 * Binds the two text views of the live_detail_timer_view layout, the timer text and its pre text,
 * under a ConstraintLayout root. bind finds both in order and builds the binding only when both
 * exist; otherwise it throws naming the missing id. Both inflate overloads end in bind.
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

public final class LiveDetailTimerViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView liveDetailTimer;

  @NonNull
  public final TextView liveDetailTimerPreText;

  public LiveDetailTimerViewBinding(ConstraintLayout rootView, TextView liveDetailTimer,
      TextView liveDetailTimerPreText) {
    this.rootView = rootView;
    this.liveDetailTimer = liveDetailTimer;
    this.liveDetailTimerPreText = liveDetailTimerPreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind expects.
    View root = inflater.inflate(R.layout.live_detail_timer_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailTimerViewBinding bind(@NonNull View rootView) {
    // The id of the child currently looked up, reported if it is missing
    int id = R.id.live_detail_timer;
    // The timer text is checked first, so if both views are missing only live_detail_timer is
    // reported.
    TextView liveDetailTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_detail_timer);
    if (liveDetailTimer != null) {
      id = R.id.live_detail_timer_pre_text;
      TextView liveDetailTimerPreText = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.live_detail_timer_pre_text);
      if (liveDetailTimerPreText != null) {
        // The root is cast to ConstraintLayout only here, after both lookups succeed.
        return new LiveDetailTimerViewBinding((ConstraintLayout) rootView, liveDetailTimer,
            liveDetailTimerPreText);
      }
    }
    // If only the pre text is missing, id was advanced to live_detail_timer_pre_text before its
    // lookup, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
