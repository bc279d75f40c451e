/*
 * Binds the title area of a plan detail, all driven by a WishShareHolderParameter: an optional
 * subtitle, an optional period line, a like (wish) toggle and a share button. updateWishInfo later
 * refreshes the toggle's checked state and count.
 */
package com.veltevik.plan.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.cart.wish.IWishInfoUpdateListener;
import com.veltevik.cart.wish.WishInfo;
import com.veltevik.cart.wish.WishRepository;
import com.veltevik.plan.parameter.WishShareHolderParameter;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.view.LikeForWishCountView;

import org.jetbrains.annotations.Nullable;

/**
 * 기획전 상세의 상단 타이틀 정보 홀더
 */
public class TodayPlanItgTopAreaHolder extends ItemViewHolder implements IWishInfoUpdateListener {

    public TextView subTitleView;
    public TextView periodView;
    public LikeForWishCountView likeView;
    public ImageView shareButton;

    public TodayPlanItgTopAreaHolder(View itemView) {
        super(itemView);
        this.subTitleView = (TextView) itemView.findViewById(R.id.sub_title);

        this.periodView = itemView.findViewById(R.id.period);
        this.shareButton = itemView.findViewById(R.id.share);
        this.likeView = (LikeForWishCountView)itemView.findViewById(R.id.toggle_container);
        // Tags the like animation's landing target with the PLAN dibs type.
        this.likeView.getLikeForWishView().setLottieClickLandingTarget(WishRepository.DibsType.PLAN.name());
    }


    @Override
    public void setData(Item item) {
        WishShareHolderParameter data = (WishShareHolderParameter) item.data;

        // The period margin is reset to zero on every bind, because a recycled holder may still
        // carry the 1 dp top margin that is set below.
        LinearLayout.LayoutParams periodTextParam = (LinearLayout.LayoutParams) periodView.getLayoutParams();
        periodTextParam.setMargins(0, 0, 0, 0);
        periodView.setLayoutParams(periodTextParam);
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(data.getSubTitle());
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getPeriod())) {
            // The 1 dp gap above the period is added only when the subtitle is showing. This check
            // relies on the subtitle's visibility having just been set above.
            if (subTitleView.getVisibility() == View.VISIBLE) {
                int margin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 1.0F);
                periodTextParam.setMargins(0, margin, 0, 0);
                periodView.setLayoutParams(periodTextParam);
            }
            periodView.setVisibility(View.VISIBLE);
            periodView.setText(data.getPeriod());
        } else {
            periodView.setVisibility(View.GONE);
        }

        // Here the like view follows the like flag, not the share flag, and it gets its click
        // listener only when it is shown.
        if ( data.getShowLikeBtn() ) {
            likeView.setOnClickListener(data.getWishBtnOnClickListener());
            likeView.setEnabled(true);
            likeView.setVisibility(View.VISIBLE);
        } else {
            likeView.setVisibility(View.GONE);
        }

        //-- 공유하기
        shareButton.setContentDescription(data.getTitle() + " " + shareButton.getContext().getString(R.string.do_share));
        // The share button's description is the plan title followed by the do_share string, and
        // this holder never hides the button.
        shareButton.setOnClickListener(data.getShareBtnOnClickListener());
    }

    @Override
    public void updateWishInfo(@Nullable WishInfo wishInfo) {
        // A null WishInfo is ignored; otherwise the toggle gets the checked state, the formatted
        // count and whether to animate.
        if (wishInfo == null) {
            return;
        }

        boolean isCheck = wishInfo.getAlreadyDibsItem();
        String counts = wishInfo.getFormatCount();

        likeView.setToggleCheck(isCheck, counts, wishInfo.isPlayAnimation());
    }

    public static class Creator implements HolderCreator {

        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.plan_itg_top_area, parent, false);

            return new TodayPlanItgTopAreaHolder(view);
        }
    }
}
