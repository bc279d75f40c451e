/*
 * Inflates the fragment_tour_rentcar_time layout and keeps typed references to its LinearLayout
 * root and seven child views. Two of those children are TourCustomPicker widgets, and the other
 * five are a RelativeLayout and four TextViews. Either inflate overload leads to bind, which looks
 * up each id in a fixed order and constructs the binding only when all seven are present. On the
 * first failed lookup, bind throws a NullPointerException whose message carries that id's resource
 * name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.TourCustomPicker;

public final class FragmentTourRentcarTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout layoutCalendar;

  /**
   * pickerEnd and pickerStart share the same class and are told apart only by their ids,
   * picker_end and picker_start. If those ids were swapped in the layout, the fields would
   * silently swap too.
   */
  @NonNull
  public final TourCustomPicker pickerEnd;

  @NonNull
  public final TourCustomPicker pickerStart;

  @NonNull
  public final TextView textviewCalendar;

  @NonNull
  public final TextView textviewEnd;

  @NonNull
  public final TextView textviewInfo;

  @NonNull
  public final TextView textviewStart;

  /**
   * Performs no checks of its own. bind passes arguments that are already known to be non-null.
   */
  public FragmentTourRentcarTimeBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout layoutCalendar, @NonNull TourCustomPicker pickerEnd,
      @NonNull TourCustomPicker pickerStart, @NonNull TextView textviewCalendar,
      @NonNull TextView textviewEnd, @NonNull TextView textviewInfo,
      @NonNull TextView textviewStart) {
    this.root = root;
    this.layoutCalendar = layoutCalendar;
    this.pickerEnd = pickerEnd;
    this.pickerStart = pickerStart;
    this.textviewCalendar = textviewCalendar;
    this.textviewEnd = textviewEnd;
    this.textviewInfo = textviewInfo;
    this.textviewStart = textviewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTourRentcarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourRentcarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's LinearLayout root, which
    // bind needs, rather than the parent. addView performs the attach when it is requested.
    View root = inflater.inflate(R.layout.fragment_tour_rentcar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order layout_calendar, picker_end, picker_start, then the four text views.
   * If picker_start and textview_end were both absent, the error would name picker_start, because
   * it is checked first.
   */
  @NonNull
  public static FragmentTourRentcarTimeBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_calendar;
      RelativeLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.picker_end;
      TourCustomPicker pickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (pickerEnd == null) {
        break missingId;
      }

      id = R.id.picker_start;
      TourCustomPicker pickerStart = ViewBindings.findChildViewById(rootView, id);
      if (pickerStart == null) {
        break missingId;
      }

      id = R.id.textview_calendar;
      TextView textviewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalendar == null) {
        break missingId;
      }

      id = R.id.textview_end;
      TextView textviewEnd = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnd == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      id = R.id.textview_start;
      TextView textviewStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewStart == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. A mismatch throws
      // ClassCastException instead of returning a binding.
      return new FragmentTourRentcarTimeBinding((LinearLayout) rootView, layoutCalendar, pickerEnd,
          pickerStart, textviewCalendar, textviewEnd, textviewInfo, textviewStart);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
