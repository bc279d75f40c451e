/*
 * Holds typed references to a login screen layout: an icon image, a text view and a second image
 * view, all children of a ConstraintLayout root. Inflation always ends in bind, which checks the
 * three children in order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class KakaoLoginActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loginWithKakaoAccount;

  @NonNull
  public final ImageView loginWithKakaotalk;

  public KakaoLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView loginWithKakaoAccount, @NonNull ImageView loginWithKakaotalk) {
    this.rootView = rootView;
    this.icon = icon;
    this.loginWithKakaoAccount = loginWithKakaoAccount;
    this.loginWithKakaotalk = loginWithKakaotalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout parameters.
   */
  @NonNull
  public static KakaoLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout parameters; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.kakao_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoLoginActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks icon, then login_with_kakao_account, then login_with_kakaotalk. If icon is found but
    // the text view is not, id still holds login_with_kakao_account when the block is left, and
    // the exception names that resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login_with_kakao_account;
      TextView loginWithKakaoAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginWithKakaoAccount == null) {
        break missingId;
      }

      id = R.id.login_with_kakaotalk;
      ImageView loginWithKakaotalk = ViewBindings.findChildViewById(rootView, id);
      if (loginWithKakaotalk == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new KakaoLoginActivityBinding((ConstraintLayout) rootView, icon,
          loginWithKakaoAccount, loginWithKakaotalk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
