/*
 * Binds the preference_login_activity layout: a RelativeLayout root holding a logout button, a
 * navigation bar, a username text view and a linear container. inflate builds the tree and passes
 * its root to bind, which finds the four children by ID, stops at the first one absent and throws
 * NullPointerException with its resource name, or else returns a binding holding all five
 * references.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class PreferenceLoginActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout usernameArea;

  /**
   * Stores the references without checks; only bind verifies that each one exists.
   */
  public PreferenceLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnLogout, @NonNull SlimNavigationBarView slimNavigationBar,
      @NonNull TextView username, @NonNull LinearLayout usernameArea) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.slimNavigationBar = slimNavigationBar;
    this.username = username;
    this.usernameArea = usernameArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachment waits for the flag; true with a null parent
    // throws at addView, and a missing child is reported only after the root was attached.
    View root = inflater.inflate(R.layout.preference_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out with id still set to that child's ID, so the throw names the first
    // absent view in the order btn_logout, slim_navigation_bar, username, username_area.
    missingId: {
      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_area;
      LinearLayout usernameArea = ViewBindings.findChildViewById(rootView, id);
      if (usernameArea == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout.
      return new PreferenceLoginActivityBinding((RelativeLayout) rootView, btnLogout,
          slimNavigationBar, username, usernameArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
