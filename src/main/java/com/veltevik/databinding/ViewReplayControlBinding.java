/*
 * Gives typed access to the four views of the replay control layout: current-time and total-time
 * labels, a play button and a seek bar. inflate adds the layout's children directly to a
 * caller-supplied parent and then binds against that parent, while bind can also be called on any
 * view that already contains them. bind looks each child up by ID in a fixed order and returns a
 * binding only when all four are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewReplayControlBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final AppCompatSeekBar replaySeekBar;

  @NonNull
  public final TextView totalTime;

  public ViewReplayControlBinding(@NonNull View rootView, @NonNull TextView currentTime,
      @NonNull ImageButton playButton, @NonNull AppCompatSeekBar replaySeekBar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.playButton = playButton;
    this.replaySeekBar = replaySeekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplayControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, which is why
    // bind receives parent and getRoot later returns the caller's view.
    inflater.inflate(R.layout.view_replay_control, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReplayControlBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id still holding the ID just tried; if play_button
    // is absent, id equals R.id.play_button and the message names it, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.replay_seek_bar;
      AppCompatSeekBar replaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (replaySeekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new ViewReplayControlBinding(rootView, currentTime, playButton, replaySeekBar,
          totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
