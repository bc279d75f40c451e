/*
 * Hosts the flight reservation web page in a screen that slides up from the bottom and asks for
 * confirmation before closing. Callers open it through startActivity, which packs a title, the
 * page URL and the caller's extras into the intent and expects a result under
 * ACTIVITY_REQUEST_CODE_TOUR_FIT_WEB. The back key and the close button both go through
 * onBackPressed. While mShouldShowDialogWhenExit is true, onBackPressed shows the exit dialog.
 * Confirming clears the flag and calls onBackPressed again, so the second pass reaches the
 * superclass.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.tmoncommon.Tmon;

public class TourFitReservationActivity extends TourFitBaseActivity {

  /**
   * Gate for the exit dialog; only onExitConfirmed sets it to false, so after a confirmed exit the
   * next back press goes straight to the superclass.
   */
  protected boolean mShouldShowDialogWhenExit = true;

  private void onExitConfirmed(DialogInterface dialog, int id) {
    mShouldShowDialogWhenExit = false;
    onBackPressed();
  }

  public static void startActivity(
    Activity act,
    String title,
    String webUrl,
    Bundle extras
  ) {

    if (act == null) {
      return;
    }

    Intent intent = new Intent(act, TourFitReservationActivity.class);
    intent.putExtras(extras);
    // These three extras are written after putExtras, so they override any same keys in the
    // caller's bundle; an empty or null title falls back to the default reservation title string.
    intent.putExtra("com.veltevik.TITLE", TextUtils.isEmpty(title) ? act.getResources().getString(R.string.tour_flight_reservation_title) : title);
    intent.putExtra("com.veltevik.WEB_URL", webUrl);
    intent.putExtra("extra_receive_callweb_to_parent", false);

    act.startActivityForResult(intent, Tmon.ACTIVITY_REQUEST_CODE_TOUR_FIT_WEB);
  }

  public final void showExitDialog() {
    new AlertDialog.Builder(this)
      .setMessage(R.string.fit_default_exit_dialog_msg)
      .setCancelable(true)
      .setNegativeButton(R.string.button_no, null)
      .setPositiveButton(R.string.button_yes, (DialogInterface.OnClickListener)this::onExitConfirmed)
      .create()
      .show();
  }

  @Override
  public ViewPropertyAnimator getActivityCreateAnimator() {
    final int height = getResources().getDisplayMetrics().heightPixels;
    final View root = findViewById(R.id.root_container);
    // Moves the root one full screen height below its place first, so animating translationY back
    // to 0 slides it up from the bottom over the system short animation time.
    root.setTranslationY(height);

    return root
      .animate()
      .translationY(0.0F)
      .setDuration((long) getResources().getInteger(android.R.integer.config_shortAnimTime))
      .setInterpolator(new DecelerateInterpolator());
  }

  @Override
  public ViewPropertyAnimator getActivityFinishAnimator() {
    final int height = getResources().getDisplayMetrics().heightPixels;
    final View root = findViewById(R.id.root_container);
    // Without the root container there is nothing to slide down, so the base class animator is
    // used instead.
    if (root == null) {
      return super.getActivityFinishAnimator();
    }

    return root
      .animate()
      .translationY(height)
      .setDuration((long) getResources().getInteger(android.R.integer.config_shortAnimTime))
      .setInterpolator(new DecelerateInterpolator());
  }

  @Override
  public void onBackPressed() {
    if (mShouldShowDialogWhenExit) {
      showExitDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean isEnableBackBtn() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mSlimNavigationBarView.setCartButtonVisibility(View.GONE);
    mSlimNavigationBarView.setCloseButtonVisibility(View.VISIBLE);
    mSlimNavigationBarView.setCloseButtonOnClickListener(this::onCloseClicked);

    final View root = findViewById(R.id.root_container);
    if (root != null) {
      root.setBackgroundResource(R.color.ux_std_tmon_sub_white_01);
    }
  }

  private void onCloseClicked(View view) {
    onBackPressed();
  }

  @Override
  public void overridePendingTransactionWhenCreate() {
    // Zero for both resources turns off the window transition for this screen; the same is done on
    // finish.
    overridePendingTransition(0, 0);
  }

  @Override
  public void overridePendingTransactionWhenFinish() {
    overridePendingTransition(0, 0);
  }

  @Override
  public Fragment createMainFragment() {
    // Both fragment flags are off here, so links matching the reservation rule load in place
    // instead of opening yet another reservation screen, and the fragment does not step back
    // through web history; the fragment is also kept in mWebFragment.
    return mWebFragment = TourFitWebFragment.newInstance(getParamFromIntent(), false, false);
  }
}
