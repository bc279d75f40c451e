/*
 * Holds the constants and lookup tables that the app's analytics code reads: custom-dimension slot
 * numbers, event-category codes, share-media codes, and promotion, timing, drawer and category
 * labels. Static initializers fill each table once, when the class loads. It also reports a
 * category visit to the AdWords remarketing reporter. It builds Bundles that tag a widget launch
 * with the widget's class name and the tapped area. LastHookingPopupType gives each popup kind a
 * display label through toString.
 */
package com.veltevik;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.veltevik.type.WidgetRecommendedKeywordsItem;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.HashMap;

// for Universal Analytics
public class GoogleTracking {

	/**
	 * These are string keys, unlike the integer custom-dimension slots that follow.
	 */
	public static final String GA_EVENT_PROMOTION_CODE = "gaTracking.PROMOTION_CODE";
	public static final String GA_EVENT_PROMOTION_ACTION = "gaTracking.PROMOTION_ACTION";

	/**
	 * Custom-dimension slot numbers. They are not contiguous: 1, 3 to 5, 24, 31, 36 and 40 to 42
	 * are unused here, and 43 sits further down. A new constant needs a free number picked
	 * explicitly.
	 */
	public static final int GA_CUSTOM_IDX_DEALNAME = 2;
	public static final int GA_CUSTOM_IDX_LOCALBUSINESS = 6;
	public static final int GA_CUSTOM_IDX_CATSRL = 7;
	public static final int GA_CUSTOM_IDX_DEALSRL = 8;
	public static final int GA_CUSTOM_IDX_PARTNERSRL = 9;
	public static final int GA_CUSTOM_IDX_MEMBERSRL = 10;
	public static final int GA_CUSTOM_IDX_REGISTER_DT = 11;
	public static final int GA_CUSTOM_IDX_LOGIN = 12;
    public static final int GA_CUSTOM_IDX_AGE = 13;
    public static final int GA_CUSTOM_IDX_GENDER = 14;
	public static final int GA_CUSTOM_IDX_VIP_GRADE = 15;
	public static final int GA_CUSTOM_IDX_LAUNCH_PATH = 16;
	public static final int GA_CUSTOM_IDX_PID = 17;
	public static final int GA_CUSTOM_IDX_INSTAL_DT = 18;
	public static final int GA_CUSTOM_IDX_UPDATE_DT = 19;
	public static final int GA_CUSTOM_IDX_LOCALCATNAME = 20;
	public static final int GA_CUSTOM_IDX_PUSHSRL = 21;
	public static final int GA_CUSTOM_IDX_BANNERSRL = 22;
	public static final int GA_CUSTOM_IDX_HOMETABSRL = 23;
	public static final int GA_CUSTOM_IDX_AREACONVERSION_TRANSACTION = 25;
	public static final int GA_CUSTOM_IDX_CATNAME = 26;
	public static final int GA_CUSTOM_IDX_PARTNERNAME = 27;
    public static final int GA_CUSTOM_IDX_FREEDOMDEAL = 28;            /* 자유정산딜여부 */
    public static final int GA_CUSTOM_IDX_EMAIL_RECEIVING_AGREE = 29;        /* email 수신동의 */
    public static final int GA_CUSTOM_IDX_SMS_RECEIVING_AGREE = 30;        /* sms 수신동의 */
    public static final int GA_CUSTOM_IDX_AREACONVERSION_DEAL = 32;
    public static final int GA_CUSTOM_IDX_SID = 33;            /* 로그인SID */
    public static final int GA_CUSTOM_IDX_PUSHKEY = 34;            /* PushKey */
    public static final int GA_CUSTOM_IDX_PLANNAME = 35;            /* 기획전명 */
    public static final int GA_CUSTOM_IDX_PLANSRL = 37;            /* 기획전번호 */
    public static final int GA_CUSTOM_IDX_SEARCH_KEYWORD = 38;            /* 검색어 */
    public static final int GA_CUSTOM_IDX_USER_FILTER = 39;            /* 유저필터 */

    //Add RemarketingReporter
    public static final String REMARKETING_CONVERSION_ID = "YOUR_CONVERSION_ID";
    /**
     * Sent with REMARKETING_CONVERSION_ID on every report that remarketingLogCategory makes.
     */
    public static final String REMARKETING_LABEL = "YOUR_REMARKETING_LABEL";

    /**
     * This is the highest slot number defined in the class.
     */
    public static final int GA_CUSTOM_IDX_RAGION_NAME = 43;

	/**
	 * Bundle keys filled by both getWidgetGABundle overloads. The type key holds the widget
	 * class's simple name. The area key holds either the caller's area string or a card label
	 * built from a recommended-keyword item.
	 */
	public static final String EXTRA_WIDGET_TYPE = "com.veltevik.ga.EXTRA_WIDGET_TYPE";
	public static final String EXTRA_WIDGET_AREA = "com.veltevik.ga.EXTRA_WIDGET_AREA";

	/**
	 * Maps an internal event-category name to the label reported for it, and every value starts
	 * with AD_. Lookups are exact and case-sensitive, and an unknown key gives null from get.
	 */
	public static final HashMap<String, String> hmEventCodeMap = new HashMap<String, String>();
	static {
		// home
		hmEventCodeMap.put("uiAction", "AD_ui_action");
		hmEventCodeMap.put("config", "AD_config"); // 환경설정
		hmEventCodeMap.put("push", "AD_push");
		hmEventCodeMap.put("promotion", "AD_promotion");
		hmEventCodeMap.put("commonArea", "AD_common_area");
		hmEventCodeMap.put("orderProcess", "AD_OrderProcess");
		hmEventCodeMap.put("referralProcess", "AD_ReferralProcess"); // 추천인 등록
		hmEventCodeMap.put("privateRecommendList", "AD_PrivateRecommendList"); // 개인화추천
		hmEventCodeMap.put("mobileHome", "AD_mobile_home");
		hmEventCodeMap.put("plan", "AD_plan");
		hmEventCodeMap.put("homeMenu", "AD_home_menu");
		hmEventCodeMap.put("collection", "AD_collection");
		hmEventCodeMap.put("addComment", "AD_addComment");
		hmEventCodeMap.put("today", "AD_today");
		hmEventCodeMap.put("location", "AD_location");
		hmEventCodeMap.put("directSoho", "AD_DirectSoho");
		hmEventCodeMap.put("kakaoShare", "AD_kakaoShare");
		hmEventCodeMap.put("searchBar", "AD_SearchBar");
		hmEventCodeMap.put("sohoMall", "AD_Sohomall");
		hmEventCodeMap.put("interestedCategory", "AD_InterestedCategory");
		hmEventCodeMap.put("sohoCategory", "AD_SohoCategory");
		
		// PromotionCode
		hmEventCodeMap.put("homeArea", "AD_HomeArea");
		hmEventCodeMap.put("categoryarea", "AD_Categoryarea");
		hmEventCodeMap.put("fashionpicarea", "AD_FashionpicArea");
		hmEventCodeMap.put("best", "AD_Best");
		hmEventCodeMap.put("localbanner", "AD_LocalBanner");
		hmEventCodeMap.put("mytmon", "AD_Mytmon");
		hmEventCodeMap.put("mart", "AD_Mart");
		hmEventCodeMap.put("posttalk", "AD_PostTalk");
		hmEventCodeMap.put("localgps", "AD_localGPS");
		
		// deal detail
		hmEventCodeMap.put("dealtabmenu", "AD_DealTabMenu");
        hmEventCodeMap.put("download", "AD_download");
        hmEventCodeMap.put("target", "AD_Target");
		hmEventCodeMap.put("dealDetail", "AD_DealDetail");
		hmEventCodeMap.put("optionDetailView", "AD_OptionDetailView");
		
		// category deallist
		hmEventCodeMap.put("special", "AD_Special");
		hmEventCodeMap.put("new", "AD_New");
		hmEventCodeMap.put("categoryDeallist", "AD_CategoryDeallistClick");
		hmEventCodeMap.put("categoryPulldownMenu", "AD_CategoryPulldownMenu");
		hmEventCodeMap.put("categoryScrollTap", "AD_CategoryScrollTap");

		//EAN
        hmEventCodeMap.put("ean", "AD_EAN");
        hmEventCodeMap.put("trendpick", "AD_Trendpick");
        
        // VF
        hmEventCodeMap.put("vftop", "AD_VF_Top");
        hmEventCodeMap.put("vfaction", "AD_VF_Action");
        hmEventCodeMap.put("vfdrawer", "AD_VF_Drawer");
        
        // WW
        hmEventCodeMap.put("wwcategory", "AD_WW_category");
        
        // App
        hmEventCodeMap.put("couponarea", "AD_coupon_area");
        hmEventCodeMap.put("lasthooking", "AD_lasthooking");
        
        // Hotel
        hmEventCodeMap.put("domestichotel", "AD_DomesticHotel");
        hmEventCodeMap.put("traverhome", "AD_traver_home");


        // This differs from the "sohoCategory" key above only in case. Both keys exist and map to
        // the same AD_SohoCategory value.
        hmEventCodeMap.put("sohocategory", "AD_SohoCategory");

	}

	/**
	 * Maps a share-target name to a numeric media code. The codes are grouped by thousands: 1001
	 * to 1004 for the four app targets, then 2001, 3001 and 4001, with 9001 for the close key.
	 */
	public static final HashMap<String, Long> hmShareMediaCodeMap = new HashMap<String, Long>();
	static {
		hmShareMediaCodeMap.put("kakaotalk", 1001L);
		hmShareMediaCodeMap.put("kakaostory", 1002L);
		hmShareMediaCodeMap.put("facebook", 1003L);
		hmShareMediaCodeMap.put("naverline", 1004L);
		hmShareMediaCodeMap.put("clipboard", 2001L);
		hmShareMediaCodeMap.put("sms", 3001L);
		hmShareMediaCodeMap.put("other", 4001L);
		hmShareMediaCodeMap.put("close", 9001L);
	}

	public static final HashMap<String, String> hmPromotionCodeMap = new HashMap<String, String>();
	static {
		hmPromotionCodeMap.put("eventPop", "event_pop");
		hmPromotionCodeMap.put("homeBanner", "home_banner");
		hmPromotionCodeMap.put("listBanner", "list_banner");
		hmPromotionCodeMap.put("drawerBanner", "drawer_banner");
	}

	/**
	 * "splash" maps to itself, while "deal" maps to the dotted label deal.detailview.
	 */
	public static final HashMap<String, String> hmUserTimingsTypeMap = new HashMap<String, String>();
	static {
		hmUserTimingsTypeMap.put("splash", "splash");
		hmUserTimingsTypeMap.put("deal", "deal.detailview");
	}

	/**
	 * The "config" key maps to go_setup, so labels do not always echo their keys.
	 */
	public static final HashMap<String, String> hmDrawerFirstCodeMap = new HashMap<String, String>();
	static {
		hmDrawerFirstCodeMap.put("home", "go_home");
		hmDrawerFirstCodeMap.put("recentDeal", "recent_deal");
		hmDrawerFirstCodeMap.put("config", "go_setup");
	}

	/**
	 * Each header or drawer button key maps to a label ending in _button.
	 */
	public static final HashMap<String, String> hmDrawerCommonAreaCodeMap = new HashMap<String, String>();
	static {
		hmDrawerCommonAreaCodeMap.put("search", "search_button");
		hmDrawerCommonAreaCodeMap.put("cart", "cart_button");
		hmDrawerCommonAreaCodeMap.put("drawerMenu", "drawer_button");
		hmDrawerCommonAreaCodeMap.put("close", "close_button");
		hmDrawerCommonAreaCodeMap.put("logo", "logo_button");
	}

	/**
	 * Maps a lowercase category key, such as fashion_soho_mall, to the Korean label shown for it.
	 */
	public static final HashMap<String, String> hmTmonCategory = new HashMap<String, String>();
	static {
		hmTmonCategory.put("home", "홈");
		hmTmonCategory.put("local", "지역");
		hmTmonCategory.put("fashion", "패션/뷰티");
		hmTmonCategory.put("shopping", "쇼핑");
		hmTmonCategory.put("culture", "컬쳐");
		hmTmonCategory.put("tour", "여행/레저");
        hmTmonCategory.put("fashion_soho_mall", "패션소호몰");
	}

    /**
     * Returns without reporting when context is null, when category is null or empty, or when the
     * category is plan or special. Otherwise it reports through the application context rather
     * than the caller's. Any Exception from the reporter is logged to crash reporting instead of
     * being thrown to the caller.
     */
    public static void remarketingLogCategory(Context context, String category){
        if(context == null || TextUtils.isEmpty(category)) {
            return;
        }

        // This filter is an exact, case-sensitive match, so "Plan" would still be reported.
        if("plan".equals(category)||"special".equals(category)) return;

        try {
            AdWordsRemarketingReporter.reportWithConversionId(context.getApplicationContext()
                    , REMARKETING_CONVERSION_ID
                    , REMARKETING_LABEL
                    , category
                    , null);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    /**
     * Each call builds a new Bundle, and a key is left out when its input is missing. A null class
     * with an empty area therefore yields an empty Bundle. Only the simple name is stored, so a
     * class com.x.FooWidget gives FooWidget.
     */
    public static Bundle getWidgetGABundle(Class<?> clazz, String area) {
		Bundle bundle = new Bundle();
		if (clazz != null) {
			bundle.putString(GoogleTracking.EXTRA_WIDGET_TYPE, clazz.getSimpleName());
		}
		if (!TmonStringUtils.isEmpty(area)) {
			bundle.putString(GoogleTracking.EXTRA_WIDGET_AREA, area);
		}
		return bundle;
	}

	/**
	 * The area is card_<position>_<type>_<title>, where position is item.index plus one, so it is
	 * one-based. The type passes through defaultString with K as its default. For example, index
	 * 2, type T and title shoes give card_3_T_shoes.
	 */
	public static Bundle getWidgetGABundle(Class<?> clazz, WidgetRecommendedKeywordsItem item) {
		Bundle bundle = new Bundle();
		if (clazz != null) {
			bundle.putString(GoogleTracking.EXTRA_WIDGET_TYPE, clazz.getSimpleName());
		}
		if (item != null) {
			bundle.putString(GoogleTracking.EXTRA_WIDGET_AREA, String.format("card_%d_%s_%s", item.index + 1, TmonStringUtils.defaultString(item.getType(), "K"), TmonStringUtils.defaultString(item.getTitle())));
		}
		return bundle;
	}

	/**
	 * toString is overridden to return each kind's Korean display label and an empty string for
	 * UNKNOWN. String concatenation therefore shows the label, and name() is needed to get the
	 * constant's identifier.
	 */
	public static enum LastHookingPopupType {
		DEAL, PLAN, DIRECT, VIDEO, COUPON, CART, UNKNOWN;

		@Override
		public String toString() {
			switch(this) {
				case DEAL:
					return "딜";
				case PLAN:
					return "기획전";
				case DIRECT:
					return "링크";
				case VIDEO:
					return "동영상";
				case COUPON:
					return "쿠폰 마감";
				case CART:
					return "카트 상품 마감";
				case UNKNOWN:
					return "";

			}
			// Every current constant returns inside the switch, so this line runs only for a
			// constant added without a case, and then it yields the constant's name.
			return super.toString();
		}
	}
}
