/*
 * Renders the member's grade card: grade image and card background chosen from the grade code,
 * user name, coupon count, cash amount and a coupon badge. setData returns early when there are no
 * Params, leaving whatever was bound before. Taps on benefits and coupons navigate through Mover
 * with a LaunchType; the cash area instead starts the point-history page through an intent.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.util.StringFormatters;

import unnamed.MyTmonHolder;

public class UserGradeHolder  extends MyTmonHolder implements View.OnClickListener {
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new UserGradeHolder(inflater.inflate(R.layout.mytmon_user_grade, parent, false));
        }
    }

    public static class Params {
        public boolean couponAvailable;
        public String gradeName;
        public String userName;
        public int couponCount;
        public int membershipGrade;
        public long cashAmount;
    }
    /**
     * Pair of drawable ids for one grade: the grade image and the background of the whole item
     * view.
     */
    static class GradeResources {
        int imageResId;
        int backgroundResId;
    }

    private TextView gradeText;
    private TextView couponCountText;
    private TextView cashText;
    private TextView userNameText;
    private ImageView gradeImage;
    private View badgeView;
    private View benefitsArea;
    private View couponsArea;
    private View tmonCashArea;
    /**
     * Created once per holder and reused for every bind.
     */
    private StringFormatters.CurrencyMarker currencyMarker = new StringFormatters.CurrencyMarker();

    public UserGradeHolder(View v) {
        super(v);

        gradeText = (TextView) v.findViewById(R.id.textViewGrade);
        couponCountText = (TextView) v.findViewById(R.id.couponCount);
        cashText = (TextView) v.findViewById(R.id.textViewCash);
        userNameText = (TextView) v.findViewById(R.id.textViewUserName);
        gradeImage = (ImageView) v.findViewById(R.id.membership_grade);
        badgeView = v.findViewById(R.id.imageViewBadge);
        benefitsArea = v.findViewById(R.id.benefits);
        benefitsArea.setOnClickListener(this);
        couponsArea = v.findViewById(R.id.coupons);
        couponsArea.setOnClickListener(this);
        tmonCashArea = v.findViewById(R.id.tmonCash);
        tmonCashArea.setOnClickListener(this);


        // hide this holder for a moment
        v.setAlpha(0.0f);

    }

    @Override
    public void setData(Item item) {
        Params params = (item != null) ? (Params)item.data : null;
        // Returns before initShow, so nothing on the card changes when the data is missing.
        if (params == null) return;

        GradeResources resources = getGradeResourceIDs(params.membershipGrade);

        gradeImage.setImageResource(resources.imageResId);
        itemView.setBackgroundResource(resources.backgroundResId);

        // 등급
        gradeText.setText(params.gradeName);

        // 유저명, 5글자로 제한
        if(params.userName.length() > 5){
            // userName must not be null. Names longer than five characters keep five plus "…": a
            // seven-character name becomes six characters. This writes back into Params, but
            // rebinding the same item truncates the six-character result to the same text again.
            params.userName = params.userName.substring(0,5) + "…";
        }
        userNameText.setText(params.userName);

        // 쿠폰갯수
        couponCountText.setText(String.valueOf(params.couponCount));

        // 적립금은 최대 자리수제한(8자리) 나머지 부분은 …으로 표현
        String backupCashString = currencyMarker.markDecimalMarkedPrice(params.cashAmount);
        // Amounts above 9,999,999 (eight or more digits) keep only the first eight characters of
        // the formatted string plus "…". Any separators in that string count toward the eight, and
        // negative amounts are never cut.
        String cashString = "";
        if(params.cashAmount > 9999999){
            cashString = backupCashString.substring(0,8) + "…";
        } else {
            cashString = backupCashString;
        }
        cashText.setText(cashString);

        // 쿠폰 뱃지
        badgeView.setVisibility( params.couponAvailable ? View.VISIBLE : View.GONE );

        initShow();
    }

    // 등급에 따른 아이템, 백그라운드 이미지 정보를 세팅
    public static GradeResources getGradeResourceIDs(int membershipGrade) {
        GradeResources resources = new GradeResources();
        switch (membershipGrade) {
            case 1:
                resources.imageResId = R.drawable.mytmon_membership_img_vvip_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_vvip_v40;
                break;
            case 2:
                resources.imageResId = R.drawable.mytmon_membership_img_vip_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_vip_v40;
                break;
            case 3:
                resources.imageResId = R.drawable.mytmon_membership_img_gold_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_gold_v40;
                break;
            case 4:
                resources.imageResId = R.drawable.mytmon_membership_img_silver_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_silver_v40;
                break;
            case 100:
                resources.imageResId = R.drawable.mytmon_membership_img_thefirst_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_thefirst_v40;
                break;
            default:
                resources.imageResId = R.drawable.mytmon_membership_img_new_v40;
                resources.backgroundResId = R.drawable.mytmon_membership_bg_new_v40;
                break;
        }

        return resources;
    }

    @Override
    public void onClick(View v) {
        // Benefits and coupons only pick a LaunchType here and navigate through Mover below; the
        // cash area starts its own intent and returns.
        LaunchType launchType = null;
        if (getActivity() == null) return;

        if (v == benefitsArea) {
            launchType = LaunchType.MEMBERSHIP;
            gaEventTracking("등급혜택보기");
        } else if (v == couponsArea) {
            launchType = LaunchType.EXPIRE_COUPON;
            gaEventTracking("할인쿠폰");
        } else if (v == tmonCashArea) {
            startActivityForResult(makeIntent(R.string.my_tmon_my_cash,"/mytmon/pointHistory"));
            gaEventTracking("적립금");
            return;
        }

        // No matching area, so no navigation.
        if (launchType == null) return;

        // A MoverException is swallowed, so a failed move does nothing on screen, although the tap
        // was already tracked.
        try {
            new Mover.Builder(itemView.getContext())
                    .setLaunchType(launchType)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            // skip
        }

    }
}
