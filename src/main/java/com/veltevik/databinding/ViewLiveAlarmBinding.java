/*
 * Binds the view_live_alarm layout, which is inflated directly into a required parent, so parent
 * serves as the root. bind needs one AppCompatImageView under the icon id and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLiveAlarmBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final AppCompatImageView icon;

  public ViewLiveAlarmBinding(@NonNull View rootView, @NonNull AppCompatImageView icon) {
    this.root = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the contents to it, which is why bind is called on
    // parent rather than on a separate inflated view.
    inflater.inflate(R.layout.view_live_alarm, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveAlarmBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewLiveAlarmBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
