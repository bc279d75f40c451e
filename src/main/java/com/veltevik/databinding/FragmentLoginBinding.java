/*
 * Binds the fragment_login layout to 24 typed child-view fields plus its ConstraintLayout root.
 * inflate parses the layout, optionally attaches it to a parent, and passes the root to bind. bind
 * then finds each child by id in alphabetical id order and calls the 25-argument constructor. All
 * fields are final and annotated non-null. A binding is therefore either complete or never
 * created: the first missing id ends bind with a NullPointerException that names it. Callers set
 * up listeners and text on these fields after getting the binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, narrowed to ConstraintLayout. getRoot returns
   * it, and it is the view a fragment hands back as its content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox btnAutologin;

  @NonNull
  public final TextView btnFindId;

  @NonNull
  public final TextView btnFindPassword;

  /**
   * btnJoin is a plain Button, while btnLogin below is an AppCompatButton. bind assigns each
   * lookup to these exact types, so the layout must declare matching classes or subclasses.
   */
  @NonNull
  public final Button btnJoin;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * The four ImageView fields that follow share one type, so the compiler cannot catch two of them
   * being swapped in the constructor call.
   */
  @NonNull
  public final ImageView btnLoginFb;

  @NonNull
  public final ImageView btnLoginKakao;

  @NonNull
  public final ImageView btnLoginNaver;

  @NonNull
  public final ImageView btnLoginPayco;

  @NonNull
  public final TextView btnWithUsInfo;

  /**
   * The captcha fields mix containers (captchaArea, captchaImageArea, captchaVoiceArea) with the
   * controls inside them. All are required ids, so a layout variant that drops the captcha block
   * fails bind.
   */
  @NonNull
  public final LinearLayout captchaArea;

  @NonNull
  public final AsyncImageView captchaImage;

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
  public final TextView dividerFindId;

  @NonNull
  public final TextView msgLoginFailed;

  /**
   * password, username and captchaValue share the TmonEditText type and are looked up under
   * separate ids.
   */
  @NonNull
  public final TmonEditText password;

  @NonNull
  public final LinearLayout snsLoginLayout;

  @NonNull
  public final TmonEditText username;

  /**
   * Parameters are positional and match the field order exactly. Nine are TextView and four are
   * ImageView, so swapping two arguments of the same type in bind would still compile and silently
   * wire the wrong views.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox btnAutologin, @NonNull TextView btnFindId,
      @NonNull TextView btnFindPassword, @NonNull Button btnJoin,
      @NonNull AppCompatButton btnLogin, @NonNull ImageView btnLoginFb,
      @NonNull ImageView btnLoginKakao, @NonNull ImageView btnLoginNaver,
      @NonNull ImageView btnLoginPayco, @NonNull TextView btnWithUsInfo,
      @NonNull LinearLayout captchaArea, @NonNull AsyncImageView captchaImage,
      @NonNull LinearLayout captchaImageArea, @NonNull TextView captchaImageRefresh,
      @NonNull TextView captchaImageToVoice, @NonNull TmonEditText captchaValue,
      @NonNull LinearLayout captchaVoiceArea, @NonNull TextView captchaVoiceRefresh,
      @NonNull TextView captchaVoiceToImage, @NonNull TextView dividerFindId,
      @NonNull TextView msgLoginFailed, @NonNull TmonEditText password,
      @NonNull LinearLayout snsLoginLayout, @NonNull TmonEditText username) {
    this.rootView = rootView;
    this.btnAutologin = btnAutologin;
    this.btnFindId = btnFindId;
    this.btnFindPassword = btnFindPassword;
    this.btnJoin = btnJoin;
    this.btnLogin = btnLogin;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginKakao = btnLoginKakao;
    this.btnLoginNaver = btnLoginNaver;
    this.btnLoginPayco = btnLoginPayco;
    this.btnWithUsInfo = btnWithUsInfo;
    this.captchaArea = captchaArea;
    this.captchaImage = captchaImage;
    this.captchaImageArea = captchaImageArea;
    this.captchaImageRefresh = captchaImageRefresh;
    this.captchaImageToVoice = captchaImageToVoice;
    this.captchaValue = captchaValue;
    this.captchaVoiceArea = captchaVoiceArea;
    this.captchaVoiceRefresh = captchaVoiceRefresh;
    this.captchaVoiceToImage = captchaVoiceToImage;
    this.dividerFindId = dividerFindId;
    this.msgLoginFailed = msgLoginFailed;
    this.password = password;
    this.snsLoginLayout = snsLoginLayout;
    this.username = username;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, which is a covariant override of the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with no attach. Without a parent the inflater has no container
   * from which to build layout parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. Attaching happens afterwards through addView, and only
   * when attachToParent is true, which needs a non-null parent. bind receives the inflated root in
   * both cases.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided its root is a ConstraintLayout and it
   * contains all 24 ids.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical id order, so only the first missing id is reported. For example,
    // if both password and username are absent, the exception names password and the username
    // lookup never runs.
    missingId: {
      id = R.id.btn_autologin;
      CheckBox btnAutologin = ViewBindings.findChildViewById(rootView, id);
      if (btnAutologin == null) {
        break missingId;
      }

      id = R.id.btn_find_id;
      TextView btnFindId = ViewBindings.findChildViewById(rootView, id);
      if (btnFindId == null) {
        break missingId;
      }

      id = R.id.btn_find_password;
      TextView btnFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPassword == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // The assignment casts the generic result to AppCompatButton. A view with this id that is
      // only a plain Button throws ClassCastException rather than taking the null branch.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      ImageView btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_kakao;
      ImageView btnLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginKakao == null) {
        break missingId;
      }

      id = R.id.btn_login_naver;
      ImageView btnLoginNaver = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNaver == null) {
        break missingId;
      }

      id = R.id.btn_login_payco;
      ImageView btnLoginPayco = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPayco == null) {
        break missingId;
      }

      id = R.id.btn_with_us_info;
      TextView btnWithUsInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnWithUsInfo == null) {
        break missingId;
      }

      id = R.id.captcha_area;
      LinearLayout captchaArea = ViewBindings.findChildViewById(rootView, id);
      if (captchaArea == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      AsyncImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.divider_find_id;
      TextView dividerFindId = ViewBindings.findChildViewById(rootView, id);
      if (dividerFindId == null) {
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

      id = R.id.sns_login_layout;
      LinearLayout snsLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (snsLoginLayout == null) {
        break missingId;
      }

      id = R.id.username;
      TmonEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The argument order here must follow the constructor's parameter order. Reached only when
      // every lookup above returned a non-null view.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnAutologin, btnFindId, btnFindPassword, btnJoin, btnLogin, btnLoginFb, btnLoginKakao, btnLoginNaver, btnLoginPayco, btnWithUsInfo, captchaArea, captchaImage, captchaImageArea, captchaImageRefresh, captchaImageToVoice, captchaValue, captchaVoiceArea, captchaVoiceRefresh, captchaVoiceToImage, dividerFindId, msgLoginFailed, password, snsLoginLayout, username);
    }
    // id is definitely assigned here because every break follows an assignment. The String local
    // may share the label's name, since Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
