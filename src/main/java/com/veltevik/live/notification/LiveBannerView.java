/*
 * Builds a live-broadcast notification banner that shows the broadcaster's profile image, title
 * and description, with a repeating pulse ring around the profile. The constructor inflates the
 * layout into this view, pads it by 8dp over a shadow background, looks up the child views and
 * then wires them to the data. Clicks on the close button or on either play area go to the
 * EventListener set through setEventListener; without one, they do nothing. The pulse animation
 * restarts itself each time it ends, so it loops with no end condition.
 */
package com.veltevik.live.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.glide.GlideApp;
import com.veltevik.glide.RoundImageTransform;
import com.veltevik.live.data.model.api.IMediaData;
import com.veltevik.util.DIPManager;

public class LiveBannerView extends ConstraintLayout implements ILiveBannerView {
    public View closeButton;
    public View foregroundView;
    public ImageView profileRoundView;

    public ImageView profileImageView;

    public TextView titleView;
    public TextView descView;

    public View alertWholeView;

    /**
     * 8dp converted to pixels for this context's display, applied to all four sides.
     */
    public final int padding;

    public EventListener eventListener;

    public LiveBannerView(Context c, IMediaData data) {
        super(c);
        padding = DIPManager.dp2px(c, 8.0f);
        // Inflating must come before bindViews, because findViewById only finds the children this
        // inflate adds; initViews in turn needs the bound views.
        bindView(c);
        setPadding(padding, padding, padding, padding);
        // 그림자 배경
        setBackgroundResource(R.drawable.img_shadow);
        bindViews();
        initViews(data);
    }

    /**
     * Static accessor that the animation's end listener uses to reach the ring view again.
     */
    public static ImageView getProfileRoundView(LiveBannerView view) {
        return view.profileRoundView;
    }

    private void bindView(Context c) {
        LayoutInflater.from(c).inflate(R.layout.live_notification_banner, this);
    }

    public final void bindViews() {
        closeButton = findViewById(R.id.alert_close);
        profileRoundView = findViewById(R.id.profile_round_seq);
        foregroundView = findViewById(R.id.live_show_foreground);
        alertWholeView = findViewById(R.id.live_alert_whole);
        profileImageView = findViewById(R.id.profile_img);
        titleView = findViewById(R.id.title_txt);
        descView = findViewById(R.id.desc_txt);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParamsForSize() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews(IMediaData data) {
        startPulseAnimation();
        closeButton.setOnClickListener(this::onCloseClicked);
        foregroundView.setOnClickListener(v -> onForegroundClicked(data, v));
        // The listeners are attached before the null check, so with null data the clicks still
        // reach the listener, which then receives null.
        alertWholeView.setOnClickListener(v -> onAlertWholeClicked(data, v));

        // With no data, the image, texts and content descriptions keep whatever the layout
        // defines.
        if(data == null)
            return;

        // Glide 로 프로필 로드
        GlideApp.with(getContext()).
                load(data.getProfileUrl()).
                transform(new RoundImageTransform()).
                placeholder(R.drawable.img_profile_36).
                into(profileImageView);

        // 데이터 설정
        titleView.setText(data.getLiveTitle());
        descView.setText(data.getLiveDesc());
        // Accessibility label joining the title, the description and a fixed Korean phrase telling
        // the user that selecting the banner plays the live broadcast.
        alertWholeView.setContentDescription(data.getLiveTitle() + ", " + data.getLiveDesc() + ", 선택 시 라이브 방송이 재생됩니다.");
        closeButton.setContentDescription(getContext().getString(R.string.access_live_alert_close_button));
        foregroundView.setContentDescription(getContext().getString(R.string.access_live_alert_open_button));
    }

    private void onCloseClicked(View v) {
        if(eventListener != null) {
            eventListener.onClickClose(this);
        }
    }

    private void onForegroundClicked(IMediaData data, View v) {
        if(eventListener != null) {
            // Both play areas report the same call with position 0, so the listener cannot tell
            // them apart.
            eventListener.onClickPlay(this, data, 0);
        }
    }

    private void onAlertWholeClicked(IMediaData data, View v) {
        if(eventListener != null) {
            eventListener.onClickPlay(this, data, 0);
        }
    }

    /**
     * Each 700 ms run scales the ring from 1.0 to 1.44 and fades it from opaque to fully
     * transparent, while its stroke thins from 2dp to 1dp; the end listener then starts the same
     * set again.
     */
    public final void startPulseAnimation() {
        // 컬러 조정
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Color 0 is a fully transparent fill, so only the animated stroke is visible.
        drawable.setColor(0);
        profileRoundView.setBackground(drawable);

        //  애니메이션 설정
        float startScale = 1f;
        float targetScale = 1.44f;

        float startAlpha = 1f;
        float targetAlpha = 0.0f;

        ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                profileRoundView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, targetScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, targetScale),
                PropertyValuesHolder.ofFloat(View.ALPHA  , startAlpha, targetAlpha)
        );

        // 그라디언트 stroke 사이즈 조절 애니메이션
        float startStrokeSize = 2;
        float endStrokeSize = 1f;
        ValueAnimator strokeAnimator = ValueAnimator.ofFloat(startStrokeSize, endStrokeSize);
        strokeAnimator.addUpdateListener(animation -> applyStrokeAnimation(drawable, animation));

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(pulseAnimator, strokeAnimator);
        animatorSet.setDuration(700);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 다음 애니메이션 준비
                getProfileRoundView(LiveBannerView.this).post(animatorSet::start);
            }
        });

        profileRoundView.setVisibility(VISIBLE);
        animatorSet.start();
    }

    private void applyStrokeAnimation(GradientDrawable drawable, ValueAnimator animation) {
        // Each frame replaces the stroke with the current animated width in dp, converted to
        // pixels; at the midpoint value of 1.5dp the ring is between its starting 2dp and ending
        // 1dp widths, always in the orange color.
        drawable.setStroke(DIPManager.dp2px(((float) animation.getAnimatedValue())), ContextCompat.getColor(getContext(), R.color.tmon_orange));
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

}
