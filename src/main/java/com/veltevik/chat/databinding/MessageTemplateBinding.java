/*
 * Wraps the message template layout, a ConstraintLayout root with an avatar image, a frame for
 * message content, two guidelines, agent-name and date texts, and a date text inside its own
 * container. The inflate overloads inflate the layout detached and pass the root to bind, which
 * resolves all eight children by ID in field order. Construction happens only if every lookup
 * succeeds; the first failed lookup is reported by resource name in a NullPointerException.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - message_template
 */
public final class MessageTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final FrameLayout messageFrame;

  /**
   * Guidelines are ordinary child lookups here, so bind requires both of them to be present in the
   * layout.
   */
  @NonNull
  public final Guideline messageFrameGuidelineAgent;

  @NonNull
  public final Guideline messageFrameGuidelineMe;

  @NonNull
  public final TextView textAgentName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDateHorizon;

  @NonNull
  public final LinearLayout textDateHorizonContainer;

  /**
   * Takes every view as given, without null or ancestry checks; bind is what ensures they come
   * from root.
   */
  public MessageTemplateBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgAvatar,
      @NonNull FrameLayout messageFrame, @NonNull Guideline messageFrameGuidelineAgent,
      @NonNull Guideline messageFrameGuidelineMe, @NonNull TextView textAgentName,
      @NonNull TextView textDate, @NonNull TextView textDateHorizon,
      @NonNull LinearLayout textDateHorizonContainer) {
    this.root = root;
    this.imgAvatar = imgAvatar;
    this.messageFrame = messageFrame;
    this.messageFrameGuidelineAgent = messageFrameGuidelineAgent;
    this.messageFrameGuidelineMe = messageFrameGuidelineMe;
    this.textAgentName = textAgentName;
    this.textDate = textDate;
    this.textDateHorizon = textDateHorizon;
    this.textDateHorizonContainer = textDateHorizonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // Inflates with attachToRoot false and then attaches by hand when attach is true. As a result,
    // bind always gets the template root, and a true attach needs a non-null parent.
    View root = inflater.inflate(R.layout.message_template, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // All eight lookups share one exit: a null result breaks out with id still set. For example,
    // if textDate is missing, the message names textDate and neither date-horizon view is looked
    // up.
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.messageFrame;
      FrameLayout messageFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageFrame == null) {
        break missingId;
      }

      id = R.id.messageFrameGuidelineAgent;
      Guideline messageFrameGuidelineAgent = ViewBindings.findChildViewById(rootView, id);
      if (messageFrameGuidelineAgent == null) {
        break missingId;
      }

      id = R.id.messageFrameGuidelineMe;
      Guideline messageFrameGuidelineMe = ViewBindings.findChildViewById(rootView, id);
      if (messageFrameGuidelineMe == null) {
        break missingId;
      }

      id = R.id.textAgentName;
      TextView textAgentName = ViewBindings.findChildViewById(rootView, id);
      if (textAgentName == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDateHorizon;
      TextView textDateHorizon = ViewBindings.findChildViewById(rootView, id);
      if (textDateHorizon == null) {
        break missingId;
      }

      id = R.id.textDateHorizonContainer;
      LinearLayout textDateHorizonContainer = ViewBindings.findChildViewById(rootView, id);
      if (textDateHorizonContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; all
      // eight arguments are non-null at this point.
      return new MessageTemplateBinding((ConstraintLayout) rootView, imgAvatar, messageFrame,
          messageFrameGuidelineAgent, messageFrameGuidelineMe, textAgentName, textDate,
          textDateHorizon, textDateHorizonContainer);
    }
    // The lookup that failed determines id, which getResourceName expands to a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
