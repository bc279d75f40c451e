package com.veltevik.util.adult;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.veltevik.TmonApp;
import com.veltevik.activity.AdultCertActivity;
import com.veltevik.activity.TodayDealUtil;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.util.IFilterDeal;
import com.veltevik.preferences.Preferences;

/**
 * The adult rules of a deal: its adult type ("Y", "M", "B") as a level, and whether a list hides it.
 */
public final class AdultDealHelper {

    public static final int ADULT_LEVEL_ERROR = -1;
    public static final int ADULT_LEVEL_NONE = 0;
    public static final int ADULT_LEVEL_LOW = 10000;
    public static final int ADULT_LEVEL_MID = 20000;
    public static final int ADULT_LEVEL_HIGH = 30000;

    private AdultDealHelper() {
    }

    /** Y, M and B give the high, middle and low levels; no type gives none. */
    public static int convertAdultTypeToLevel(String adultType) {
        if (adultType == null || adultType.isEmpty()) {
            return ADULT_LEVEL_NONE;
        }
        switch (adultType) {
            case "Y":
                return ADULT_LEVEL_HIGH;
            case "M":
                return ADULT_LEVEL_MID;
            case "B":
                return ADULT_LEVEL_LOW;
            default:
                return ADULT_LEVEL_ERROR;
        }
    }

    /** A deal of type Y or M is read out only as an adult deal. */
    public static boolean checkAdultTypeForAccessibility(String adultType) {
        return "Y".equals(adultType) || "M".equals(adultType);
    }

    /** An adult deal shows its block label unless the user is a certified adult. */
    public static boolean shouldShowBlockLabel(IFilterDeal deal) {
        if (deal == null || !deal.isAdult()) {
            return false;
        }
        return !(Preferences.isAdult() && Preferences.isAdultCertificated());
    }

    /**
     * Whether a deal of adultLevel may be bought now. Otherwise the login (result 1191) or the
     * adult certification (result 1181) is started, or a non-adult is told that he can't buy it.
     */
    public static boolean checkAdultDealForBuy(Activity activity, int adultLevel, int buyType) {
        if (adultLevel == ADULT_LEVEL_ERROR) {
            TmonApp.toastText("딜의 성인 정보를 확인 할 수 없습니다.", Toast.LENGTH_LONG);
            return false;
        }
        if (adultLevel != ADULT_LEVEL_LOW && adultLevel != ADULT_LEVEL_MID) {
            return true;
        }
        if (adultLevel == ADULT_LEVEL_LOW && !Preferences.isLogined()) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), 1191);
            return false;
        }
        if (adultLevel == ADULT_LEVEL_LOW && !Preferences.isAdult()) {
            TodayDealUtil.alertByNotAdult(activity);
            return false;
        }
        if (!Preferences.isAdultCertificated()) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdultCertActivity.class), 1181);
            return false;
        }
        return true;
    }

    /**
     * Lets an adult deal be shown only to an adult: a high level needs a certified adult, other
     * levels above low a signed-in adult. Otherwise the login (result 1190) or the certification
     * (result 1180) is started, or the screen closes for a non-adult.
     */
    public static void checkAdultDealForView(Activity activity, int adultLevel) {
        if (adultLevel == ADULT_LEVEL_ERROR) {
            TmonApp.toastText("딜의 성인 정보를 확인 할 수 없습니다.", Toast.LENGTH_LONG);
            activity.onBackPressed();
        } else if (adultLevel <= ADULT_LEVEL_LOW) {
            return;
        } else if (!Preferences.isLogined()) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), 1190);
        } else if (!Preferences.isAdult()) {
            finishActivityByNotAdult(activity);
        } else if (adultLevel == ADULT_LEVEL_HIGH && !Preferences.isAdultCertificated()) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), AdultCertActivity.class), 1180);
        }
    }

    /** Tells a non-adult that the deal is for adults only and closes the screen. */
    public static void finishActivityByNotAdult(Activity activity) {
        TodayDealUtil.finishActivityByNotAdult(activity, false);
    }
}
