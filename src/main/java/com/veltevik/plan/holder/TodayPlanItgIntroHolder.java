/*
 * Binds the intro row of a plan detail: a banner image sized by one of two aspect ratios, a like
 * (wish) toggle, a share button and an optional countdown to the next local midnight. setData
 * applies the WishShareHolderParameter and starts the countdown when the remaining time is shown,
 * and onDetached stops the Chronometer. updateWishInfo applies the like state carried by a
 * WishInfo.
 */
package com.veltevik.plan.holder;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.cart.wish.IWishInfoUpdateListener;
import com.veltevik.cart.wish.WishInfo;
import com.veltevik.cart.wish.WishRepository;
import com.veltevik.plan.parameter.WishShareHolderParameter;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishCountView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.joda.time.LocalDateTime;

/**
 * 기획전 상세 intro
 * 찜, 공유, 남은시간
 */
public class TodayPlanItgIntroHolder extends ItemViewHolder implements IWishInfoUpdateListener {

   private static final int ONE_SECOND = 1000;

   public Context context;

   public AsyncImageView image;
   public ImageView shareButton;
   public LikeForWishCountView likeView;
   public View remainTimeContainer;
   public Chronometer remainTimer;
   public ProgressBar progressBar;
   /**
    * Holds the wall-clock millis of the last tick that realigned the chronometer base; it is 0
    * until that first tick.
    */
   public long lastTickTime = 0;

   public TodayPlanItgIntroHolder(View itemView) {
      super(itemView);

      this.context = itemView.getContext();
      this.image = (AsyncImageView) itemView.findViewById(R.id.image);
      this.shareButton = (ImageView) itemView.findViewById(R.id.share);
      this.likeView = (LikeForWishCountView)itemView.findViewById(R.id.toggle_container);
      // Tags the like animation's landing target with the PLAN dibs type.
      this.likeView.getLikeForWishView().setLottieClickLandingTarget(WishRepository.DibsType.PLAN.name());
      this.remainTimeContainer = itemView.findViewById(R.id.remain_time_container);
      this.remainTimer = (Chronometer) itemView.findViewById(R.id.remain_time);
      this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
   }

   /**
    * Each call replaces the tick listener and restarts the chronometer, so binding again does not
    * stack listeners.
    */
   public final void startCountdown() {
      remainTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
         @Override
         public void onChronometerTick(Chronometer chronometer) {

            long currentMsec = LocalDateTime.now().toDate().getTime();
            // The target is tomorrow at 00:00:00.000 local time, so remainMsecRaw is the time left
            // until midnight and stays under one day.
            LocalDateTime endTime = LocalDateTime.now().plusDays(1).withMillisOfSecond(0).withSecondOfMinute(0).withMinuteOfHour(0).withHourOfDay(0);
            long remainMsecRaw = endTime.toDate().getTime() - currentMsec; // 진행시간~종료시간

            // Nested remainders split the time into the part within the day, then within the hour,
            // then within the minute. At 23:55:30.000 the raw value is 270000 ms, which is under
            // 10 minutes, so the text shows 4 minutes and 30 seconds. At 10:00:00 it is 50400000
            // ms, which is 14 hours, so the under-24-hours text shows 14 and 0.
            long remainMsecDay = remainMsecRaw % TimeUnit.DAYS.toMillis(1);
            long remainMsecHour = remainMsecDay % TimeUnit.HOURS.toMillis(1);
            long remaimMsecMin = remainMsecHour % TimeUnit.MINUTES.toMillis(1);
            String timeString;
            if(TimeUnit.MILLISECONDS.toMinutes(remainMsecRaw) < 10) {
               timeString = String.format(Locale.KOREA,
                       context.getString(R.string.plan_remain_under_10_minutes),
                       TimeUnit.MILLISECONDS.toMinutes(remainMsecHour),
                       TimeUnit.MILLISECONDS.toSeconds(remaimMsecMin));
            } else if(TimeUnit.MILLISECONDS.toHours(remainMsecRaw) < 24) {
               timeString = String.format(Locale.KOREA,
                       context.getString(R.string.plan_remain_under_24_hours),
                       TimeUnit.MILLISECONDS.toHours(remainMsecDay),
                       TimeUnit.MILLISECONDS.toMinutes(remainMsecHour));
            } else {
               timeString = String.format(Locale.KOREA,
                       context.getString(R.string.plan_remain_over_24_hours),
                       TimeUnit.MILLISECONDS.toDays(remainMsecRaw),
                       TimeUnit.MILLISECONDS.toHours(remainMsecDay),
                       TimeUnit.MILLISECONDS.toMinutes(remainMsecHour));
            }

            chronometer.setText(timeString);
            // The bar's maximum is one day in ms, 86400000, which fits in an int. Its progress is
            // the time left, so the bar shrinks toward midnight.
            progressBar.setMax((int) TimeUnit.DAYS.toMillis(1));
            progressBar.setProgress((int) remainMsecRaw);

            // The text is set on every tick, but the chronometer base is realigned only when the
            // tick falls in a new wall-clock second.
            if (lastTickTime / ONE_SECOND != currentMsec / ONE_SECOND) {
               lastTickTime = currentMsec;
               chronometer.setBase(SystemClock.elapsedRealtime() - remainMsecRaw);
               chronometer.setText(timeString);
            }
         }
      });

      remainTimer.start();
   }

   @Override
   public void onDetached() {
      super.onDetached();

      // Ticking stops once the holder is detached; the next setData that shows the remaining time
      // starts it again.
      remainTimer.stop();
   }

   @Override
   public void setData(Item item) {
      WishShareHolderParameter data = (WishShareHolderParameter) item.data;

      int h = 0;
      // Store-type plans use a 1080:363 image ratio; all others use 756:383.
      if (data.isStoreType()) {
         h = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, 1080.0F, 363.0F);
      } else {
         h = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, 756.0F, 383.0F);
      }

      image.getLayoutParams().height = h;
      image.setUrl(data.getUrl());

      // The like view's visibility follows the share flag, the same flag the share button uses
      // below.
      likeView.setVisibility(data.getShowShareBtn() ? View.VISIBLE : View.GONE);
      likeView.setOnClickListener(data.getWishBtnOnClickListener());
      likeView.setEnabled(true);

      shareButton.setVisibility(data.getShowShareBtn() ? View.VISIBLE : View.GONE);
      shareButton.setOnClickListener(data.getShareBtnOnClickListener());
      shareButton.setContentDescription(data.getTitle() + " " + context.getString(R.string.do_share));

      remainTimeContainer.setVisibility(data.getShowRemainTime() ? View.VISIBLE : View.GONE);
      if (data.getShowRemainTime()) {
         startCountdown();
      }
   }

   @Override
   public void updateWishInfo(@Nullable WishInfo wishInfo) {
      // A null WishInfo leaves the toggle unchanged; otherwise the toggle gets the checked state,
      // the formatted count and the animation flag.
      if (wishInfo == null) {
         return;
      }

      boolean isCheck = wishInfo.getAlreadyDibsItem();
      String count = wishInfo.getFormatCount();

      likeView.setToggleCheck(isCheck, count, wishInfo.isPlayAnimation());
   }

   public static class Creator implements HolderCreator {

      public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
         View view = inflater.inflate(R.layout.plan_itg_intro, parent, false);

         return new TodayPlanItgIntroHolder(view);
      }
   }
}
