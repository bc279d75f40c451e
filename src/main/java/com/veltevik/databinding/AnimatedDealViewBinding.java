/*
 * Binds the animated_deal_view children (a background circle image, a centered view pager, a
 * Guideline, a guide text and a Lottie animation) inside a parent supplied by the caller. Unlike
 * the other bindings here, inflate has no detached form. It inflates the layout straight into
 * parent and then binds parent itself, so the root is the caller's container rather than a view
 * created by inflation. bind checks the five ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.live.widget.CenterAlignViewPager;

/**
 * A view binding class for 'animated_deal_view.xml' layout
 *
 */
public final class AnimatedDealViewBinding implements ViewBinding {

/**
 * Typed as a plain View because it is the parent passed to inflate, which can be any ViewGroup.
 */
public final View rootView;

@NonNull
public final ImageView bgCircleView;

@NonNull
public final CenterAlignViewPager dealViewPager;

/**
 * A ConstraintLayout Guideline draws nothing; only its position matters to the views constrained
 * to it.
 */
@NonNull
public final Guideline guideLine;

@NonNull
public final TextView guideTextView;

@NonNull
public final LottieAnimationView lottieView;

public AnimatedDealViewBinding(View rootView, ImageView bgCircleView, CenterAlignViewPager dealViewPager, Guideline guideLine, TextView guideTextView, LottieAnimationView lottieView) {
    this.rootView = rootView;
      this.bgCircleView = bgCircleView;
      this.dealViewPager = dealViewPager;
      this.guideLine = guideLine;
      this.guideTextView = guideTextView;
      this.lottieView = lottieView;
}

  @Override
  @NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static AnimatedDealViewBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent) {

  // An explicit guard, since inflate needs a parent to add the views to and the annotation alone
  // does not stop a null at runtime.
  if(parent==null){
    throw new NullPointerException("parent");
  }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and the return value is not needed.
    inflater.inflate(R.layout.animated_deal_view, parent);
    // bind receives parent, so the lookups run over all of parent's children, including any it
    // held before this inflate.
    return bind(parent);

}

@NonNull
public static AnimatedDealViewBinding bind(@NonNull View rootView) {

int i;
String missingId;
    // i carries the id for the failure message. Ids here are camelCase, so a missing lottieView is
    // reported in package:id/lottieView form.
    i = R.id.bgCircleView;
ImageView bgCircleView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bgCircleView);
if(bgCircleView == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.dealViewPager;
CenterAlignViewPager dealViewPager = (CenterAlignViewPager) ViewBindings.findChildViewById(rootView, R.id.dealViewPager);
if(dealViewPager == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.guideLine;
Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLine);
if(guideLine == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.guideTextView;
TextView guideTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.guideTextView);
if(guideTextView == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.lottieView;
LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieView);
if(lottieView == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // No cast here: rootView is stored as the View it was given, so any container type works.
      return new AnimatedDealViewBinding(rootView, bgCircleView, dealViewPager, guideLine, guideTextView, lottieView);

      }
      }
