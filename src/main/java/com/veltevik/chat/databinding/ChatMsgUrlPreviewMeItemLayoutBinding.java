/*
 * Binds the user's own link preview message item, rooted in a LinearLayout, to typed fields for
 * its delete, reload and state images, preview image, bubble, divider, message and reload
 * containers, date, title, description and message text. inflate creates the view tree and hands
 * it to bind. bind looks up the thirteen children by ID one at a time and throws a
 * NullPointerException naming the first absent one, so a binding it returns never holds a null
 * field. Callers with an inflated view may call bind directly.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatMsgUrlPreviewMeItemLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivReloadBtn;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llBubble;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llReload;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns all thirteen views plus the root without checking them; only bind confirms that each
   * lookup found a view.
   */
  public ChatMsgUrlPreviewMeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivImage, @NonNull ImageView ivReloadBtn,
      @NonNull ImageView ivState, @NonNull LinearLayout llBubble, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llReload, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvDivider, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivImage = ivImage;
    this.ivReloadBtn = ivReloadBtn;
    this.ivState = ivState;
    this.llBubble = llBubble;
    this.llDivider = llDivider;
    this.llMessage = llMessage;
    this.llReload = llReload;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgUrlPreviewMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgUrlPreviewMeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind requires; addView
    // below attaches it instead, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.chat_msg_url_preview_me_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgUrlPreviewMeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before searching, so a break carries the failing ID out of
    // the block to the error path.
    missingId: {
      // Order matters for the report: if ivReloadBtn and tvDate are both absent, the error names
      // ivReloadBtn, since it is checked third and tvDate ninth.
      id = R.id.ivDeleteBtn;
      ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivReloadBtn;
      ImageView ivReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadBtn == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llBubble;
      LinearLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      id = R.id.llDivider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // llReload is checked before the text views, so a missing reload container is reported even
      // if tvDate, tvDescription, tvDivider, tvMessage or tvTitle are also absent.
      id = R.id.llReload;
      LinearLayout llReload = ViewBindings.findChildViewById(rootView, id);
      if (llReload == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast throws ClassCastException when
      // the root is not a LinearLayout.
      return new ChatMsgUrlPreviewMeItemLayoutBinding((LinearLayout) rootView, ivDeleteBtn, ivImage,
          ivReloadBtn, ivState, llBubble, llDivider, llMessage, llReload, tvDate, tvDescription,
          tvDivider, tvMessage, tvTitle);
    }
    // getResourceName gives a "package:id/entry" name, e.g. "<package>:id/tvTitle", which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
