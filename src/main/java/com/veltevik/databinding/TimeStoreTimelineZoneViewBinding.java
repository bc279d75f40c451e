/*
 * Binds the time_store_timeline_zone_view layout, a FrameLayout root holding a LinearLayout
 * container, an ImageView dot and a TextView. inflate builds the view tree and passes its root to
 * bind. bind looks up time_container, time_dot and time_text in that order and builds the binding
 * only if all three are found. A missing child stops the lookups and raises a NullPointerException
 * naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimeStoreTimelineZoneViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final ImageView timeDot;

  @NonNull
  public final TextView timeText;

  public TimeStoreTimelineZoneViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout timeContainer, @NonNull ImageView timeDot, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeContainer = timeContainer;
    this.timeDot = timeDot;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreTimelineZoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container, and the caller must
    // add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreTimelineZoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here. A true attachToParent requires a
    // non-null parent, and the root is then added before bind checks its children.
    View root = inflater.inflate(R.layout.time_store_timeline_zone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreTimelineZoneViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // If time_container and time_dot exist but time_text does not, id holds R.id.time_text at the
    // break, and the message names that view.
    missingId: {
      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.time_dot;
      ImageView timeDot = ViewBindings.findChildViewById(rootView, id);
      if (timeDot == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after all three
      // children were found.
      return new TimeStoreTimelineZoneViewBinding((FrameLayout) rootView, timeContainer, timeDot,
          timeText);
    }
    // The numeric id is turned into its resource name only on failure. An id unknown to these
    // resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
