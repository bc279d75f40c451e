/*
 * Binds the appoff_activity layout, whose LinearLayout root holds a single TmonWebViewLayout.
 * inflate creates the layout detached, optionally adds it to parent, and passes it to bind. bind
 * throws a NullPointerException naming tmonweb_appoff if that view is absent; otherwise it returns
 * the holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.webview.TmonWebViewLayout;

/**
 * A view binding class for 'appoff_activity.xml' layout
 *
 */
public final class AppoffActivityBinding implements ViewBinding {

public final LinearLayout rootView;

@NonNull
public final TmonWebViewLayout tmonwebAppoff;

/**
 * Stores both references without checks; bind is the path that validates them.
 */
public AppoffActivityBinding(LinearLayout rootView, TmonWebViewLayout tmonwebAppoff) {
    this.rootView = rootView;
      this.tmonwebAppoff = tmonwebAppoff;
}

  @Override
  @NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static AppoffActivityBinding inflate(@NonNull LayoutInflater inflater) {

  return inflate(inflater, null, false);

}

@NonNull
public static AppoffActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    // Detached inflation keeps root as the layout's own top view, and parent only contributes
    // layout params here.
    final android.view.View root = inflater.inflate(R.layout.appoff_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static AppoffActivityBinding bind(@NonNull View rootView) {

int i;
String missingId;
    i = R.id.tmonweb_appoff;
TmonWebViewLayout tmonwebAppoff = (TmonWebViewLayout) ViewBindings.findChildViewById(rootView, R.id.tmonweb_appoff);
if(tmonwebAppoff == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root must be a LinearLayout, or this cast throws.
      return new AppoffActivityBinding((LinearLayout) rootView, tmonwebAppoff);

      }
      }
