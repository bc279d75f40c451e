/*
 * Binds the preference_activity layout: a RelativeLayout root and one typed, final field per
 * required child view, made up of switches, buttons, text views, containers and dividers. inflate
 * builds the tree from the layout resource and hands its root to bind. bind looks up all 36
 * children by ID in a fixed order and either passes them to the constructor or throws
 * NullPointerException naming the first ID that is absent. The object holds only these references
 * and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.SwitchiOSStyleView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Every field is public and final and set once in the constructor, so callers read views directly
 * and cannot swap one out after bind.
 */
public final class PreferenceActivityBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot for use as content view or for adding to a
   * container.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView autologin;

  /**
   * Fields typed SwitchiOSStyleView require the matching layout entries to be that class or a
   * subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchiOSStyleView autologinCheckbox;

  @NonNull
  public final RelativeLayout autologinLayout;

  /**
   * Declared as AppCompatButton, so the matching layout entry must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton btnDownloadNewVersion;

  @NonNull
  public final TextView cacheManagermentDelete;

  @NonNull
  public final TextView cacheManagermentSize;

  @NonNull
  public final SwitchiOSStyleView checkboxAutoplay;

  @NonNull
  public final SwitchiOSStyleView checkboxBackgroundAudio;

  @NonNull
  public final SwitchiOSStyleView checkboxFacebook;

  @NonNull
  public final SwitchiOSStyleView checkboxKakao;

  @NonNull
  public final SwitchiOSStyleView checkboxNaver;

  @NonNull
  public final SwitchiOSStyleView checkboxPayco;

  @NonNull
  public final LinearLayout containerSocialLogin;

  @NonNull
  public final TextView currentVersionTextview;

  @NonNull
  public final SwitchiOSStyleView developerCheckbox;

  /**
   * The only ConstraintLayout among the children; changing that entry's container type in the
   * layout must be mirrored here and in bind.
   */
  @NonNull
  public final ConstraintLayout developerContainer;

  /**
   * Divider-style fields like this one are plain View, so the layout may use any view class for
   * them without breaking bind.
   */
  @NonNull
  public final View developerLine;

  @NonNull
  public final TextView developerTitle;

  @NonNull
  public final View dividerFingerprint;

  @NonNull
  public final TextView enablePushText;

  @NonNull
  public final SwitchiOSStyleView fingerprintCheckbox;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout llSns;

  @NonNull
  public final TextView newVersionTextview;

  @NonNull
  public final TextView permissionConfigDescSub2;

  @NonNull
  public final TextView permissionConfigDescTitle;

  @NonNull
  public final RelativeLayout settingFingerprint;

  /**
   * slimNavigationBar and username use the same ID names as PreferenceLoginActivityBinding; each
   * bind searches only its own root, so the shared IDs do not clash.
   */
  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  @NonNull
  public final TextView txtSnsFacebook;

  @NonNull
  public final TextView txtSnsKakao;

  @NonNull
  public final TextView txtSnsNaver;

  @NonNull
  public final TextView txtSnsPayco;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout versionInfoCurrent;

  @NonNull
  public final View versionInfoDivider;

  @NonNull
  public final LinearLayout versionInfoNew;

  public PreferenceActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autologin, @NonNull SwitchiOSStyleView autologinCheckbox,
      @NonNull RelativeLayout autologinLayout, @NonNull AppCompatButton btnDownloadNewVersion,
      @NonNull TextView cacheManagermentDelete, @NonNull TextView cacheManagermentSize,
      @NonNull SwitchiOSStyleView checkboxAutoplay,
      @NonNull SwitchiOSStyleView checkboxBackgroundAudio,
      @NonNull SwitchiOSStyleView checkboxFacebook, @NonNull SwitchiOSStyleView checkboxKakao,
      @NonNull SwitchiOSStyleView checkboxNaver, @NonNull SwitchiOSStyleView checkboxPayco,
      @NonNull LinearLayout containerSocialLogin, @NonNull TextView currentVersionTextview,
      @NonNull SwitchiOSStyleView developerCheckbox,
      @NonNull ConstraintLayout developerContainer, @NonNull View developerLine,
      @NonNull TextView developerTitle, @NonNull View dividerFingerprint,
      @NonNull TextView enablePushText, @NonNull SwitchiOSStyleView fingerprintCheckbox,
      @NonNull View firstDivider, @NonNull LinearLayout llSns,
      @NonNull TextView newVersionTextview, @NonNull TextView permissionConfigDescSub2,
      @NonNull TextView permissionConfigDescTitle, @NonNull RelativeLayout settingFingerprint,
      @NonNull SlimNavigationBarView slimNavigationBar, @NonNull TextView txtSnsFacebook,
      @NonNull TextView txtSnsKakao, @NonNull TextView txtSnsNaver, @NonNull TextView txtSnsPayco,
      @NonNull TextView username, @NonNull LinearLayout versionInfoCurrent,
      @NonNull View versionInfoDivider, @NonNull LinearLayout versionInfoNew) {
    this.rootView = rootView;
    this.autologin = autologin;
    this.autologinCheckbox = autologinCheckbox;
    this.autologinLayout = autologinLayout;
    this.btnDownloadNewVersion = btnDownloadNewVersion;
    this.cacheManagermentDelete = cacheManagermentDelete;
    this.cacheManagermentSize = cacheManagermentSize;
    this.checkboxAutoplay = checkboxAutoplay;
    this.checkboxBackgroundAudio = checkboxBackgroundAudio;
    this.checkboxFacebook = checkboxFacebook;
    this.checkboxKakao = checkboxKakao;
    this.checkboxNaver = checkboxNaver;
    this.checkboxPayco = checkboxPayco;
    this.containerSocialLogin = containerSocialLogin;
    this.currentVersionTextview = currentVersionTextview;
    this.developerCheckbox = developerCheckbox;
    this.developerContainer = developerContainer;
    this.developerLine = developerLine;
    this.developerTitle = developerTitle;
    this.dividerFingerprint = dividerFingerprint;
    this.enablePushText = enablePushText;
    this.fingerprintCheckbox = fingerprintCheckbox;
    this.firstDivider = firstDivider;
    this.llSns = llSns;
    this.newVersionTextview = newVersionTextview;
    this.permissionConfigDescSub2 = permissionConfigDescSub2;
    this.permissionConfigDescTitle = permissionConfigDescTitle;
    this.settingFingerprint = settingFingerprint;
    this.slimNavigationBar = slimNavigationBar;
    this.txtSnsFacebook = txtSnsFacebook;
    this.txtSnsKakao = txtSnsKakao;
    this.txtSnsNaver = txtSnsNaver;
    this.txtSnsPayco = txtSnsPayco;
    this.username = username;
    this.versionInfoCurrent = versionInfoCurrent;
    this.versionInfoDivider = versionInfoDivider;
    this.versionInfoNew = versionInfoNew;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields params suited to parent while keeping
    // attachment separate; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.preference_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PreferenceActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the ID of the failed
    // lookup.
    int id;
    // Breaking out of missingId skips the constructor call and falls through to the single throw,
    // instead of a separate exception path for each of the 36 lookups.
    missingId: {
      // Lookups run in the order written here; with several views absent, only the first in this
      // order is named in the exception.
      id = R.id.autologin;
      TextView autologin = ViewBindings.findChildViewById(rootView, id);
      if (autologin == null) {
        break missingId;
      }

      // The generic lookup result is assigned to a typed local, so a view with the right ID but an
      // incompatible class fails here with ClassCastException rather than at a later use.
      id = R.id.autologin_checkbox;
      SwitchiOSStyleView autologinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autologinCheckbox == null) {
        break missingId;
      }

      // Field names follow the ID with underscores folded into camel case, e.g. autologin_checkbox
      // becomes autologinCheckbox, while an ID already written in camel case such as
      // autologinLayout keeps its form.
      id = R.id.autologinLayout;
      RelativeLayout autologinLayout = ViewBindings.findChildViewById(rootView, id);
      if (autologinLayout == null) {
        break missingId;
      }

      id = R.id.btn_download_new_version;
      AppCompatButton btnDownloadNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNewVersion == null) {
        break missingId;
      }

      id = R.id.cache_managerment_delete;
      TextView cacheManagermentDelete = ViewBindings.findChildViewById(rootView, id);
      if (cacheManagermentDelete == null) {
        break missingId;
      }

      id = R.id.cache_managerment_size;
      TextView cacheManagermentSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheManagermentSize == null) {
        break missingId;
      }

      // Each check is its own search of the view tree, so one bind call searches it 36 times;
      // holding on to the returned binding avoids repeating that work.
      id = R.id.checkbox_autoplay;
      SwitchiOSStyleView checkboxAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAutoplay == null) {
        break missingId;
      }

      id = R.id.checkbox_background_audio;
      SwitchiOSStyleView checkboxBackgroundAudio = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBackgroundAudio == null) {
        break missingId;
      }

      id = R.id.checkbox_facebook;
      SwitchiOSStyleView checkboxFacebook = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFacebook == null) {
        break missingId;
      }

      id = R.id.checkbox_kakao;
      SwitchiOSStyleView checkboxKakao = ViewBindings.findChildViewById(rootView, id);
      if (checkboxKakao == null) {
        break missingId;
      }

      id = R.id.checkbox_naver;
      SwitchiOSStyleView checkboxNaver = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNaver == null) {
        break missingId;
      }

      id = R.id.checkbox_payco;
      SwitchiOSStyleView checkboxPayco = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPayco == null) {
        break missingId;
      }

      id = R.id.container_social_login;
      LinearLayout containerSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerSocialLogin == null) {
        break missingId;
      }

      id = R.id.current_version_textview;
      TextView currentVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTextview == null) {
        break missingId;
      }

      id = R.id.developer_checkbox;
      SwitchiOSStyleView developerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (developerCheckbox == null) {
        break missingId;
      }

      id = R.id.developer_container;
      ConstraintLayout developerContainer = ViewBindings.findChildViewById(rootView, id);
      if (developerContainer == null) {
        break missingId;
      }

      id = R.id.developer_line;
      View developerLine = ViewBindings.findChildViewById(rootView, id);
      if (developerLine == null) {
        break missingId;
      }

      id = R.id.developer_title;
      TextView developerTitle = ViewBindings.findChildViewById(rootView, id);
      if (developerTitle == null) {
        break missingId;
      }

      id = R.id.divider_fingerprint;
      View dividerFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (dividerFingerprint == null) {
        break missingId;
      }

      id = R.id.enable_push_text;
      TextView enablePushText = ViewBindings.findChildViewById(rootView, id);
      if (enablePushText == null) {
        break missingId;
      }

      id = R.id.fingerprint_checkbox;
      SwitchiOSStyleView fingerprintCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintCheckbox == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.ll_sns;
      LinearLayout llSns = ViewBindings.findChildViewById(rootView, id);
      if (llSns == null) {
        break missingId;
      }

      id = R.id.new_version_textview;
      TextView newVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTextview == null) {
        break missingId;
      }

      // Digits stay in place under the naming rule: permission_config_desc_sub_2 becomes
      // permissionConfigDescSub2.
      id = R.id.permission_config_desc_sub_2;
      TextView permissionConfigDescSub2 = ViewBindings.findChildViewById(rootView, id);
      if (permissionConfigDescSub2 == null) {
        break missingId;
      }

      id = R.id.permission_config_desc_title;
      TextView permissionConfigDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionConfigDescTitle == null) {
        break missingId;
      }

      id = R.id.setting_fingerprint;
      RelativeLayout settingFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (settingFingerprint == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      id = R.id.txt_sns_facebook;
      TextView txtSnsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtSnsFacebook == null) {
        break missingId;
      }

      id = R.id.txt_sns_kakao;
      TextView txtSnsKakao = ViewBindings.findChildViewById(rootView, id);
      if (txtSnsKakao == null) {
        break missingId;
      }

      id = R.id.txt_sns_naver;
      TextView txtSnsNaver = ViewBindings.findChildViewById(rootView, id);
      if (txtSnsNaver == null) {
        break missingId;
      }

      id = R.id.txt_sns_payco;
      TextView txtSnsPayco = ViewBindings.findChildViewById(rootView, id);
      if (txtSnsPayco == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version_info_current;
      LinearLayout versionInfoCurrent = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoCurrent == null) {
        break missingId;
      }

      id = R.id.version_info_divider;
      View versionInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoDivider == null) {
        break missingId;
      }

      // The last check; reaching the constructor below means all 36 lookups found a view.
      id = R.id.version_info_new;
      LinearLayout versionInfoNew = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoNew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new PreferenceActivityBinding((RelativeLayout) rootView, autologin, autologinCheckbox,
          autologinLayout, btnDownloadNewVersion, cacheManagermentDelete, cacheManagermentSize,
          checkboxAutoplay, checkboxBackgroundAudio, checkboxFacebook, checkboxKakao, checkboxNaver,
          checkboxPayco, containerSocialLogin, currentVersionTextview, developerCheckbox,
          developerContainer, developerLine, developerTitle, dividerFingerprint, enablePushText,
          fingerprintCheckbox, firstDivider, llSns, newVersionTextview, permissionConfigDescSub2,
          permissionConfigDescTitle, settingFingerprint, slimNavigationBar, txtSnsFacebook,
          txtSnsKakao, txtSnsNaver, txtSnsPayco, username, versionInfoCurrent, versionInfoDivider,
          versionInfoNew);
    }
    // getResourceName returns the full package:type/entry form, so the message shows both the
    // entry name and its package.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a dedicated exception type; the
    // message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
