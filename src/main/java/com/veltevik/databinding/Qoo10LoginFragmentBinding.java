/*
 * Wraps the views of the qoo10_login_fragment layout in one object, with a final field per view,
 * so callers can reach them without repeated lookups. The two inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind finds each of the eighteen child views
 * by id, stops at the first one missing, and otherwise passes them all, with the root, to the
 * constructor. Each call to inflate or bind yields a fresh object whose fields never change
 * afterwards.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veltevik.R;
import com.veltevik.view.TmonEditText;

public final class Qoo10LoginFragmentBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it is given to
   * LinearLayout, so a layout with any other root type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseCaptcha;

  @NonNull
  public final ImageView btnClosePassword;

  @NonNull
  public final ImageView btnCloseUsername;

  @NonNull
  public final RelativeLayout btnFindIdPassword;

  @NonNull
  public final TextView btnFindPassword;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final LinearLayout captchaArea;

  @NonNull
  public final ShapeableImageView captchaImage;

  @NonNull
  public final LinearLayout captchaImageArea;

  @NonNull
  public final TextView captchaImageRefresh;

  @NonNull
  public final TextView captchaImageToVoice;

  @NonNull
  public final TmonEditText captchaValue;

  @NonNull
  public final LinearLayout captchaVoiceArea;

  @NonNull
  public final TextView captchaVoiceRefresh;

  @NonNull
  public final TextView captchaVoiceToImage;

  @NonNull
  public final TextView msgLoginFailed;

  @NonNull
  public final TmonEditText password;

  @NonNull
  public final TmonEditText username;

  public Qoo10LoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseCaptcha, @NonNull ImageView btnClosePassword,
      @NonNull ImageView btnCloseUsername, @NonNull RelativeLayout btnFindIdPassword,
      @NonNull TextView btnFindPassword, @NonNull AppCompatButton btnLogin,
      @NonNull LinearLayout captchaArea, @NonNull ShapeableImageView captchaImage,
      @NonNull LinearLayout captchaImageArea, @NonNull TextView captchaImageRefresh,
      @NonNull TextView captchaImageToVoice, @NonNull TmonEditText captchaValue,
      @NonNull LinearLayout captchaVoiceArea, @NonNull TextView captchaVoiceRefresh,
      @NonNull TextView captchaVoiceToImage, @NonNull TextView msgLoginFailed,
      @NonNull TmonEditText password, @NonNull TmonEditText username) {
    this.rootView = rootView;
    this.btnCloseCaptcha = btnCloseCaptcha;
    this.btnClosePassword = btnClosePassword;
    this.btnCloseUsername = btnCloseUsername;
    this.btnFindIdPassword = btnFindIdPassword;
    this.btnFindPassword = btnFindPassword;
    this.btnLogin = btnLogin;
    this.captchaArea = captchaArea;
    this.captchaImage = captchaImage;
    this.captchaImageArea = captchaImageArea;
    this.captchaImageRefresh = captchaImageRefresh;
    this.captchaImageToVoice = captchaImageToVoice;
    this.captchaValue = captchaValue;
    this.captchaVoiceArea = captchaVoiceArea;
    this.captchaVoiceRefresh = captchaVoiceRefresh;
    this.captchaVoiceToImage = captchaVoiceToImage;
    this.msgLoginFailed = msgLoginFailed;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller adds it where needed.
   */
  @NonNull
  public static Qoo10LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Qoo10LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while saying false lets the inflater build layout parameters for the parent's
    // type without attaching, so attaching is done separately below.
    View root = inflater.inflate(R.layout.qoo10_login_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Qoo10LoginFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below writes its id into id before searching, so breaking out of this block
    // leaves id holding the first view not found; the code after the block reads it for the
    // message. Views are checked in this fixed order, so with both btn_close_password and username
    // absent the error names btn_close_password.
    missingId: {
      id = R.id.btn_close_captcha;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id; the null check turns that into a jump out of the block instead of a null
      // field.
      ImageView btnCloseCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_close_password;
      ImageView btnClosePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePassword == null) {
        break missingId;
      }

      id = R.id.btn_close_username;
      ImageView btnCloseUsername = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseUsername == null) {
        break missingId;
      }

      id = R.id.btn_find_id_password;
      RelativeLayout btnFindIdPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFindIdPassword == null) {
        break missingId;
      }

      id = R.id.btn_find_password;
      TextView btnFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.captcha_area;
      LinearLayout captchaArea = ViewBindings.findChildViewById(rootView, id);
      if (captchaArea == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      ShapeableImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.captcha_image_area;
      LinearLayout captchaImageArea = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageArea == null) {
        break missingId;
      }

      id = R.id.captcha_image_refresh;
      TextView captchaImageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_image_to_voice;
      TextView captchaImageToVoice = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageToVoice == null) {
        break missingId;
      }

      id = R.id.captcha_value;
      // The result is assigned to a TmonEditText, so the view with this id in the layout must be
      // that class or a subclass, or the assignment throws ClassCastException.
      TmonEditText captchaValue = ViewBindings.findChildViewById(rootView, id);
      if (captchaValue == null) {
        break missingId;
      }

      id = R.id.captcha_voice_area;
      LinearLayout captchaVoiceArea = ViewBindings.findChildViewById(rootView, id);
      if (captchaVoiceArea == null) {
        break missingId;
      }

      id = R.id.captcha_voice_refresh;
      TextView captchaVoiceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (captchaVoiceRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_voice_to_image;
      TextView captchaVoiceToImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaVoiceToImage == null) {
        break missingId;
      }

      id = R.id.msg_login_failed;
      TextView msgLoginFailed = ViewBindings.findChildViewById(rootView, id);
      if (msgLoginFailed == null) {
        break missingId;
      }

      id = R.id.password;
      TmonEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      TmonEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root itself is cast, not looked
      // up, so it must be a LinearLayout.
      return new Qoo10LoginFragmentBinding((LinearLayout) rootView, btnCloseCaptcha,
          btnClosePassword, btnCloseUsername, btnFindIdPassword, btnFindPassword, btnLogin,
          captchaArea, captchaImage, captchaImageArea, captchaImageRefresh, captchaImageToVoice,
          captchaValue, captchaVoiceArea, captchaVoiceRefresh, captchaVoiceToImage, msgLoginFailed,
          password, username);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
