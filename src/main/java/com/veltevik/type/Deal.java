/*
 * Holds one deal as parsed by Jackson from server JSON. Raw values sit in public fields, many of
 * them "Y"/"N" strings or 0/1 ints, and small getters turn them into booleans, display strings and
 * resource ids. A second constructor builds a Deal from best-tab filter data, copying its price,
 * sticker and launch fields and setting tag_view_info flags. Methods share the cached adult level,
 * tag_view_info and a static map from tag codes to string resources. As a mover it returns
 * main_img as its image and leaves launch id and sub type to DailyDealMoverUtil.
 */
package com.veltevik.type;

import android.location.Location;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.data.DealNewMemberEventData;
import com.veltevik.data.PriceData;
import com.veltevik.data.besttab.BestTabFilterDealData;
import com.veltevik.interfaces.SlideImageHolder;
import com.veltevik.movement.DailyDealMoverUtil;
import com.veltevik.movement.IDailyDealMover;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.timer.DealTimeChecker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * JSON keys with no matching field are dropped without error, and fields missing from the JSON
 * keep the initial values given below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Deal extends TmonType implements SlideImageHolder, IDailyDealMover {


    /**
     * Returned by getAdultLevel when adult_type is null. ADULT_LEVEL_NONE is returned for codes
     * other than Y/M/B.
     */
    public static final int ADULT_LEVEL_ERROR = -1;
    public static final int ADULT_LEVEL_NONE = 0;

    /**
     * The levels step by 10000, so LOW < MID < HIGH compare in order, and ERROR (-1) and NONE (0)
     * sort below all of them.
     */
    public static final int ADULT_LEVEL_LOW = 10000;
    public static final int ADULT_LEVEL_MID = 20000;
    public static final int ADULT_LEVEL_HIGH = 30000;
    
    public static final int PAY_TYPE_NONE = 0;
    public static final int PAY_TYPE_TMONPAY = 1000;
    public static final int PAY_TYPE_PAYCO = 2000;
    /**
     * TMON PAY 사용여부
     */
    @JsonProperty("tmonpay_available")
    private boolean isTmonPayAvailable;
    /**
     * 페이코 사용여부
     */
    @JsonProperty("payco_available")
    private boolean isPaycoAvailable;
    /**
     * 자유배송권 사용여부
     */
    public String is_free_bonus;
    public String refund_url;
    public String is_delivery;
    public String main_video_id;
    public String main_video_url;
    public String flag_main_video;
    public String highlight;
    public boolean cart_possible;
    /**
     * category, buy_outlink and flag_can_logout are set explicitly, but they would hold the same
     * values without the initializers.
     */
    public String category = null;

    public String brand_logoimg;
    public String brand_viewimg;
    public String brand_name;
    public String brand_phrase;

    public Sticker sticker_info;

    @JsonProperty("keyword_name")
    public String keywordName;

    public boolean buy_outlink = false;
    public boolean flag_can_logout = false;

    public String headline;
    public String title;

    public int is_subdeal;
    public int id;
    public String name;
    public String name_desc;
    public String desc;

    /**
     * end_date is read by isExpired and getRemainBuyableSeconds; when it is null, both catch the
     * exception and return false and 0.
     */
    public Date end_date;
    public int buy_max;
    public int buy_min;
    public int buy_one_man_max;

    public String buy_url;
    public String url;
    public String detail_area;
    public String detail_area_desc;
    public String cautions;
    public String coupon_download_url;
    public String review_url;
    public String notice_url;
    public String menu_url;
    public String intro_url;
    public String evt_url;
    public String evt_balloon1;
    public String evt_balloon2;
    public String evt_balloon3;
    // evt_gw:대분류, evt_rc:소분류
    public String evt_gw;
    public String evt_rc;

    /**
     * Most flags here default to false, but mobile_buyable defaults to true, so a response without
     * that key counts as buyable on mobile.
     */
    public boolean is_almost_sold_out = false;
    /**
     * isAdultBlock reads is_adult together with the user's adult preference.
     */
    public boolean is_adult = false;
    public String is_hide_deal;
    public boolean is_pause = false;
    public int link_order;
    public boolean mobile_buyable = true;
    /**
     * isBlockBuyForAdult reads this flag together with the user's adult preference.
     */
    public boolean is_only_adult_buyable = false;
    public boolean is_banner;
    public boolean is_option_preview_deal;
    public List<Integer> option_preview_srls;
    public String wide_tag;

    public CardMonthlyFreeInfo card_monthlyfree_info;
    
    public DealOptionInfo option_info;

    public String list_type;
    public String list_img;

    /**
     * Only the value 1 makes isUntilToday true; 0 and any other number count as false.
     */
    public int until_today;

    public boolean use_now; //티몬쿠폰(페이퍼쿠폰) 즉시사용
    
    public String deal_count;

    public boolean is_gift_this_month; //이달의선물 (삼파장)
    
    public boolean is_thefirst_grade_gift;

    public String type; //list option ( type S -> smart layout)
    public String evt_share_txt;

    public boolean is_wishlist; //찜하기

    public int partner_srl;
    public String img_mobile;
    public String img_3col;
    
    /**
     * Integer.MIN_VALUE means "not worked out yet". It is never reset, so a later change to
     * adult_type is not seen.
     */
    private int adultLevelCache = Integer.MIN_VALUE;


    /**
     * 대표 이미지
     */
    public String main_img;
    /**
     * summary url
     */
    public String summary_url;
    public String summary_img;

    /**
     *  닷컴으로 구매하도록 유도중인가
     */
    public boolean is_constant_stay;


    public List<String> options;
    /**
     * list_area and list_cat_name start as empty strings rather than null.
     */
    public String list_area = "";
    public int list_cat_srl;
    public String list_cat_name = "";
    public int list_index;
    public int list_index_position;

    public String original_price_view;
    public int original_price;
    public String dc_type;
    public String dc_rate;
    public String dc_desc;
    public int dc_price;
    public int buy_count;
    public String buy_button_type;
    public String buy_button_text;
    public String first_tag;
    public String second_tag;
    /**
     * For soldout and soonout, only exactly 1 means true. The best-tab constructor writes soldout
     * only as 0 or 1.
     */
    public int soldout;
    public int soonout;
    public int sold_rate;
    public int takemax;
    public String deal_type; //g:그룹딜
    public int cat_srl;
    public int main_cat_srl;
    public String cat_name;
    public String parent_name;
    public String notices;
    public String dc_promotion_msg;
    public String delivery_policy;
    /**
     * The no-argument getDistanceStr treats this value as kilometres.
     */
    public float distance;

    public CompanyInfo company_info;

    public boolean evt_ing = false;

    public String rankColor;
    public int keyword_partner_srl;

    public String flag_pc_only;
    /* 주요 공지사항 */
    public List<Notice> notice;
    /* 이달의 주요 스토어 지역 정보 */
    public List<Integer> local_catsrl;

    public String soho_name; //이벤트 배너용 유저아이디

    /**
     * This starts as a non-null object so setNewMemberEventCheckType can write into it. It stays
     * non-null unless setNewMemberEventData is passed null.
     */
    private DealNewMemberEventData newMemberEventData = new DealNewMemberEventData();

    public CardDiscountInfo card_discount_info;

    /**
     * -1 stands for "not set"; the best-tab constructor overwrites rank.
     */
    public int related_category = -1;
    public int rank = -1;

    @JsonProperty("is_gift_this_month_buyable")
    private boolean isGiftThisMonthBuyable;

    @JsonProperty("tpin_unit_price")
    private DealUnitPrice unitPrice;

    @JsonProperty("buy_external_deal")
    private BuyExternalDeal buyExternalDeal;

    @JsonProperty("purchase_benefit")
    private PurchaseBenefit purchaseBenefit;
    @JsonProperty("sohoshop_info")
    private SohoInfo sohoInfo;
    @JsonProperty("meta_data")
    private MetaData metaData;
    @JsonProperty("branches")
    private List<Branch> branches;
    @JsonProperty("is_wish_available")
    private boolean isWishAvailable;

    /**
     * Static and filled once in the static block, so all Deal instances share one map from tag
     * code to string resource id.
     */
    private static HashMap<String, Integer> tagResIds = new HashMap<String, Integer>();
    /**
     * initTagIds points this at the same map object as tagResIds; it is not a copy.
     */
    private static HashMap<String, Integer> tagIds;
    
    // 상품 판매 시작일시
    public Date start_date;

    public List<Integer> keyword_info;
    public String keyword_info_view_type;

    public String deal_kind;
    public String cvs_pickup_use_yn;

    public List<ThumbNail> thumbnails;
    public Vendor vendor;
    public List<String> main_images;

    public String always_sale;
    public String adult_type;
    public String day_product;
    public String vendor_reservation_url;
    public String is_new_member_event_deal;
    public String custom_tag_text;
    
    @JsonProperty("is_mart")
    public boolean isMart;

    @JsonProperty("calender_option_index")
    public int calendarOptionIndex;

    @JsonProperty("launch")
    private DealLaunchType launch;

    public String salesStatus; // 판매 상태

    static {
    	// These keys are the only first_tag and second_tag values that resolve to a resource; any
    	// other tag, null included, gives -1.
    	tagResIds.put("use", R.string.deal_tag_use);
    	tagResIds.put("free", R.string.deal_tag_free);
    	tagResIds.put("free_delivery_9800", R.string.deal_tag_free_delivery_9800);
    	tagResIds.put("open", R.string.deal_tag_open);
    	tagResIds.put("today", R.string.deal_tag_today);
		tagResIds.put("standby", R.string.deal_tag_standby);
		tagResIds.put("stock", R.string.deal_tag_stock);
		tagResIds.put("realtime", R.string.deal_tag_realtime);
		tagResIds.put("delay", R.string.deal_tag_delay);
		tagResIds.put("superpick", R.string.deal_tag_superpick);
		tagResIds.put("bundle_delivery", R.string.deal_tag_bundle_delivery);
        tagResIds.put("free_as_provide_yn", R.string.deal_tag_free_as_provide_yn);
	}

    /**
     * The no-argument constructor lets Jackson create the object before filling fields.
     */
    public Deal() {
    }

    /**
     * Copies fields from the best-tab data one by one. The category serial goes into both cat_srl
     * and main_cat_srl. rankColor must not be null.
     */
    public Deal(BestTabFilterDealData data, String rankColor) {

        rank = data.getRank();

        name = data.getDealTitle();

        detail_area = data.getDetailTitleArea();
        id = data.getMainDealNo();
        cat_srl = data.getCategorySerial();
        main_cat_srl = data.getCategorySerial();

        buy_count = data.getBuyCount();

        main_img = data.getImageUrl();

        // dc_price starts as the plain price and is replaced below only for the SALE type.
        PriceData priceData = data.getPrice();
        original_price_view = priceData.getOriginalPriceView();
        original_price = priceData.getOriginalPrice();

        dc_price  = priceData.getPrice();
        first_tag = data.getSticker().getStickerName();
        // When the sticker name equals this fixed label, view_todayout becomes "Y". Otherwise it
        // keeps whatever TagViewInfo starts with.
        if ("오늘마감".equals(first_tag)) {
            tag_view_info.view_todayout = "Y";
        }
        // view_soldout and soldout both come from isSoldOut, so isViewSoldout and isSoldOut agree
        // for deals built here.
        tag_view_info.view_soldout = data.isSoldOut() ? "Y" : "N";

        sticker_info = new Sticker();
        sticker_info.title = data.getSticker().getimageText();

        desc = data.getTitleList();


        soldout = data.isSoldOut() ? 1 : 0;

        // A 7-character "#RRGGBB" value gets "cc" inserted after '#', making it 9 characters with
        // an alpha byte of cc. For example, "#ff0000" becomes "#ccff0000". Any other string passes
        // through unchanged.
        this.rankColor = (rankColor.indexOf('#') == 0 && rankColor.length() == 7)
                ? new StringBuilder(rankColor).insert(1, "cc").toString() : rankColor;

        // dc_type starts as the type's description, and the switch may override it.
        dc_type = priceData.getType().getDescription();

        // RATE turns a description of "30" into dc_desc "30%", and an empty description into null.
        // SALE replaces both dc_type and dc_price. Every other type leaves the values set above.
        switch (priceData.getType()) {
            case RATE:
                dc_desc = TextUtils.isEmpty(priceData.getDescription()) ? null
                        : priceData.getDescription() + "%";
                break;

            case SALE:
                dc_type = priceData.getSalePriceName();
                dc_price = priceData.getDiscountPrice();
                break;

            default:
                break;

        }

        // This writes "Y" or "N", which isViewFlagUnitSales returns directly without the numeric
        // threshold path.
        tag_view_info.flag_unit_sales = data.isShowBuyCount() ? "Y" : "N";

        // Stores the data's own launch object; a later setLaunchType copies values into it rather
        // than replacing it.
        launch = data.getLaunchType();
        salesStatus = data.getSalesStatus();
    }

    /**
     * Field initializers run before any constructor body, so the constructor above can write into
     * this object even though it is declared after it.
     */
    public TagViewInfo tag_view_info = new TagViewInfo();

    /**
     * Returns null for both empty and null, so callers need only a null check.
     */
    public String getkeywordName() {
        return !TextUtils.isEmpty(keywordName) ? keywordName : null;
    }


    public boolean isMart() {
        return isMart;
    }

    public boolean isTmonPayAvailable() {
        return isTmonPayAvailable;
    }

    public boolean isPaycoAvailable() {
        return isPaycoAvailable;
    }

    /**
     * Compares "Y" case-insensitively, while isFreedom on the same field needs an exact "Y", so
     * "y" passes here only.
     */
    public boolean isFreeMark() {
        // 자유로운배송뱃지, 오늘출발 노출
        return (!TextUtils.isEmpty(is_free_bonus) && is_free_bonus.equalsIgnoreCase("Y"));
    }

    /**
     * Maps adult_type Y/M/B to HIGH/MID/LOW. null maps to ERROR. Anything else gives NONE.
     * The result is cached after the first call.
     */
    public int getAdultLevel() {
        // Example: adult_type "M" stores ADULT_LEVEL_MID (20000) on the first call, and an unknown
        // code such as "X" stores ADULT_LEVEL_NONE (0).
        if (adultLevelCache == Integer.MIN_VALUE) {
            if (adult_type == null)
                adultLevelCache = ADULT_LEVEL_ERROR;
            else if ("Y".equals(adult_type))
                adultLevelCache = ADULT_LEVEL_HIGH;
            else if ("M".equals(adult_type))
                adultLevelCache = ADULT_LEVEL_MID;
            else if ("B".equals(adult_type))
                adultLevelCache = ADULT_LEVEL_LOW;
            else
                adultLevelCache = ADULT_LEVEL_NONE;
        }
        return adultLevelCache;
    }

    /**
     * True only when the title has a non-whitespace character, so a title of "  " gives false.
     */
    public boolean hasSticker() {
        if (sticker_info != null
                && sticker_info.title != null
                && !sticker_info.title.trim().equals(""))
            return true;
        else
            return false;
    }

    /**
     * The preference is read on every call, so the result follows changes to the user's adult
     * status.
     */
    public boolean isAdultBlock() {
        if (is_adult && !Preferences.isAdult())
            return true;
        else
            return false;
    }

    public boolean isBlockBuyForAdult() {
        if (is_only_adult_buyable && !Preferences.isAdult())
            return true;
        else
            return false;
    }


    /**
     * Only an exact "Y" counts; null and other values give false.
     */
    public boolean isPcOnly() {
        return "Y".equals(flag_pc_only);
    }

    public boolean isSoldOut() {
        return soldout == 1;
    }


    public boolean isSoonout() {
        return soonout == 1;
    }

    public boolean isUntilToday() {
        return until_today == 1;
    }


    /**
     * This is true when the start falls on the same calendar day as now. It uses the device
     * clock, while isExpired uses server time.
     */
    public boolean isTodayOpen(){
        if (start_date == null) {
            return false;
        }

        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.setTime(start_date);
        return today.get(Calendar.YEAR) == start.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR);
    }
    
    public boolean isViewSoldout() {
    	return "Y".equals(tag_view_info.view_soldout);
    }
    
    public boolean isViewSoonout() {
    	return "Y".equals(tag_view_info.view_soon);
    }
    
    public boolean isViewTodayOut() {
    	return "Y".equals(tag_view_info.view_todayout);
    }
    
    /**
     * Unlike the other view flags, which need "Y", this is true for anything except "N", null
     * included.
     */
    public boolean isViewTime() {
    	return !"N".equals(tag_view_info.view_time);
    }


    /**
     * "Y" and "N" give a direct answer. Any other value is read as a threshold that buy_count must
     * reach. For example, "100" with buy_count 150 gives true, and with 50 gives false.
     */
    public boolean isViewFlagUnitSales(){
        if ("Y".equals(tag_view_info.flag_unit_sales)) {
            return true;
        }

        if ("N".equals(tag_view_info.flag_unit_sales)) {
            return false;
        }

        if (TextUtils.isEmpty(tag_view_info.flag_unit_sales)) {
            return false;
        }

        // A non-numeric value makes parseInt throw, and that case gives false.
        try {
            return Integer.parseInt(tag_view_info.flag_unit_sales) <= buy_count;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The server value "none" maps to an empty string, but null stays null.
     */
    public String getParentName() {
        return "none".equals(parent_name) ? "" : parent_name;
    }

    public String getCatName() {
        return "none".equals(cat_name) ? "" : cat_name;
    }
    

    public String getDetailArea(){
    	return "none".equals(detail_area) ? "" : detail_area;
    }


    public String getDetailAreaDesc() {
        return "none".equals(detail_area_desc) ? "" : detail_area_desc;
    }
    
    /**
     * With both parts set, "A" and "B" give "A | B". With only one set, that one is returned
     * alone. With both empty, null or "none", the result is "".
     */
    public String getDetailAreaDisplay() {
    	String detailArea = getDetailArea();
    	String detailAreaDesc = getDetailAreaDesc();

    	if (!TextUtils.isEmpty(detailArea) && !TextUtils.isEmpty(detailAreaDesc))
    		return String.format("%s | %s", detailArea, detailAreaDesc);

    	else if (!TextUtils.isEmpty(detailArea) && TextUtils.isEmpty(detailAreaDesc))
    		return detailArea;
    	else if (TextUtils.isEmpty(detailArea) && !TextUtils.isEmpty(detailAreaDesc))
    		return detailAreaDesc;
    	else
    		return "";
    }
    
    /**
     * "Seoul" and "Pizza" give "[Seoul]Pizza". An empty, null or "none" detail_area returns name
     * unchanged.
     */
    public String getNameWithArea() {
    	if (TextUtils.isEmpty(detail_area) || "none".equals(detail_area))
    		return name;
    	else
    		return String.format("[%s]%s", detail_area, name);
    }
    
    
    /**
     * Uses a newline between the two parts.
     */
    public String getSpecialPrice() {
    	return getSpecialPrice("\n");
    }

    /**
     * Puts dc_desc, then key, then dc_type. For example, "30%", " " and "off" give "30% off". With
     * dc_type empty, dc_desc is returned as it is, even if null.
     */
    public String getSpecialPrice(String key) {
    	if (!TextUtils.isEmpty(dc_type) && !TextUtils.isEmpty(dc_desc))
    		return dc_desc+key+dc_type;
    	else if (!TextUtils.isEmpty(dc_type))
    		return dc_type;
    	return dc_desc;
    }

    public boolean isExpired() {
        // The current time comes from DealTimeChecker, not directly from the system clock.
        long now = DealTimeChecker.getCurrentMillis();
        try {
            // A null end_date throws here and is caught, so a deal without an end date is never
            // treated as expired.
            return now > end_date.getTime();
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isAlwaysSale() {
        return "Y".equals(always_sale);
    }

    public boolean isBuyable() {
        // A deal with a null end_date counts as buyable unless soldout is 1.
        return !isSoldOut() && !isExpired();
    }

    public int getRemainBuyableSeconds() {
        try {
            long now = DealTimeChecker.getCurrentMillis();
            long diffmillis = end_date.getTime() - now;

            // Integer division truncates toward zero, so 90500 ms left gives 90. The value is
            // negative once end_date has passed.
            return (int)(diffmillis / 1000);
        } catch (Exception ex) {
            return 0;
        }
    }

    public String getBuyCountString() {
        return StringFormatters.intcomma(buy_count);
    }

    public String getIsDeliveryString(){
        return is_delivery;
    }

    /**
     * Only the exact string "FREE" counts; case matters.
     */
    public boolean isDeliveryFree(){

        if ("FREE".equals(delivery_policy)) {
            return true;
        }

        return false;
    }

    /**
     * Empty and null both count as false.
     */
    public boolean isDayProduct() {
        return !TextUtils.isEmpty(day_product);
    }

    /**
     * Uses a fixed currency suffix; digit grouping comes from StringFormatters.intcomma.
     */
    public String getPriceDisplay() {
        return getPriceDisplay("원");
    }

    public String getPriceDisplay(String priceSuffix) {
        return StringFormatters.intcomma(dc_price) + priceSuffix;
    }

    /**
     * Formats the price passed in and ignores the deal's own price fields.
     */
    public String getPriceDisplay(int price, String priceSuffix) {
        return StringFormatters.intcomma(price) + priceSuffix;
    }

    public String getOriginalPrice() {
        return getOriginalPrice("원");
    }

    public String getOriginalPrice(String priceSuffix){
        return StringFormatters.intcomma(original_price) + priceSuffix;
    }

    /**
     * Returns metres to the first vendor branch that has a geopoint; later branches are ignored.
     * It reads vendor.branches, not this class's branches field. vendor and its branch list must
     * be non-null.
     */
    public float getDistanceFloat(Location currentLocation) {
    	float distance = Float.MAX_VALUE;;
        for (Branch branch : vendor.branches) {
            if (branch.geopoint != null) {
            	// Copying currentLocation gives the branch Location the same provider and other
            	// fields, and only latitude and longitude are replaced.
            	Location branchLocation = new Location(currentLocation);
            	branchLocation.setLatitude(branch.geopoint.lat);
            	branchLocation.setLongitude(branch.geopoint.lng);
            	distance = currentLocation.distanceTo(branchLocation);
            	break;
            }
        }

    	return distance;
    }

    /**
     * 1534 m gives "1.5Km". Exactly 1000 m gives "1000m" because the check is strict.
     * Float.MAX_VALUE, meaning no branch had a geopoint, gives "".
     */
    public String getDistanceStr(Location currentLocation) {
    	float distance = getDistanceFloat(currentLocation);

    	if (distance == Float.MAX_VALUE) {
    		return "";
    	} else if (distance > 1000.0f) {
    		return String.format("%.1fKm", distance / 1000.0f);
    	} else {
    		return String.format("%.0fm", distance);
    	}
    }
    
    /**
     * The distance field is treated as kilometres: 2.34 gives "2.3Km" and 0.35 gives "350m".
     */
    public String getDistanceStr() {
    	if (distance >= 1.0f)
    		return String.format("%.1fKm", distance);
    	else
    		return String.format("%.0fm", distance * 1000);
    }

    public String getDealCountDisplay() {
        return getDealCountDisplay("총 ", "개");
    }

    /**
     * deal_count is a string joined as it is, so "12" gives prefix + "12" + suffix, and a null
     * value prints as "null".
     */
    public String getDealCountDisplay(String prefix, String suffix) {
    	return prefix + deal_count + suffix;
    }


    public String getSalesStatus() {
        return salesStatus;
    }

    @Override
	public String getImage() {
		return main_img;
	}
    
    /**
     * Runs before each tag lookup and points tagIds at the shared static map.
     */
    private void initTagIds() {
    	tagIds = tagResIds;
    }

    /**
     * Returns the string resource id for first_tag, or -1 when the tag is unknown or null.
     */
    public int getFirstTagId() {
        initTagIds();
        if(tagIds.containsKey(first_tag)) {
            return tagIds.get(first_tag);
        } else {
            return -1;
        }
    }

    public int getSecondTagId() {
        int resourceId = -1;
        initTagIds();
        if(tagIds.containsKey(second_tag)) {
            resourceId = tagIds.get(second_tag);
        } else {
            resourceId = -1;
        }

        return resourceId;
    }

    
    /**
     * Returns null when company_info is missing or content_cnt is zero or less, even if an intro
     * list exists.
     */
    public List<Intro> getCompanyIntro() {
    	if (company_info != null && company_info.content_cnt > 0) {
    		return company_info.intro;
    	}
    	
    	return null;
    }

    
    /**
     * "abcdef" with limit 3 gives "abc...", which is three characters longer than limit. str must
     * not be null.
     */
    public String getStringcut(String str, int limit) {
        if (str.length() <= limit) return str;
        return str.substring(0, limit) + "...";
    }

    /**
     * True when either card benefit object is present, whatever it contains.
     */
    public boolean hasCardBenefits(){
        if (card_discount_info != null) {
            return true;
        }

        if (card_monthlyfree_info != null) {
            return true;
        }

        return false;
    }


    public boolean isCvsPickupUse() {
        return !TextUtils.isEmpty(cvs_pickup_use_yn) && cvs_pickup_use_yn.equals("Y");

    }

    /**
     * Only checks for null, so an empty URL still counts as a coupon benefit.
     */
    public boolean hasCouponBenefits(){
        return coupon_download_url != null;
    }

    public boolean hasReservationUrl(){
        return !TextUtils.isEmpty(vendor_reservation_url);
    }

    public boolean isFreedom() {
        return "Y".equals(is_free_bonus);
    }

    public boolean hasOptionInfo() {
        return option_info != null;
    }

    public String getTalkReview() {
        return talk_review;
    }

    public void setTalkReview(String talk_review) {
        this.talk_review = talk_review;
    }

    public String getTalkReviewBubbleMsg() {
        return talk_review_bubble_msg;
    }

    public void setTalkReviewBubbleMsg(String talk_review_bubble_msg) {
        this.talk_review_bubble_msg = talk_review_bubble_msg;
    }

    public String getTalkReviewUrl() {
        return talk_review_url;
    }

    public void setTalkReviewUrl(String talk_review_url) {
        this.talk_review_url = talk_review_url;
    }

    public String talk_review; //대표 talk 후기
    public String talk_review_bubble_msg; //Talk 후기 말풍선 메시지
    public String talk_review_url; // glk 상세페이지로 이동하는 url

    public boolean isNewMemberEventDeal() {
        return "Y".equals(is_new_member_event_deal);
    }

    /**
     * setNewMemberEventCheckType writes into whichever object was set last here.
     */
    public void setNewMemberEventData(DealNewMemberEventData newMemberEventData) {
        this.newMemberEventData = newMemberEventData;
    }

    public DealNewMemberEventData getNewMemberEventData() {
        return newMemberEventData;
    }

    public void setNewMemberEventCheckType(DealNewMemberEventData.EventType checkType) {
        newMemberEventData.setCheckType(checkType);
    }

    public DealUnitPrice getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns null when the JSON had no unit price.
     */
    public String getUnitPriceText() {
        return unitPrice != null ? unitPrice.getUnitPriceDescription() : null;
    }

    public BuyExternalDeal getBuyExternalDeal() {
        return buyExternalDeal;
    }

    @Override
    public String toString() {
    	// Includes only some fields and ends with a newline, so DealGroup.toString output breaks
    	// after each deal.
    	return "Deal{" +
                ", id=" + id +
                ", cat_srl=" + cat_srl +
                ", cat_name='" + cat_name + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", detail_area='" + detail_area + '\'' +
                ", detail_area_desc='" + detail_area_desc + '\'' +
                ", category='" + category + '\'' +
                ", name='" + name + '\'' +
                ", name_desc='" + name_desc + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", original_price=" + original_price +
                ", dc_type='" + dc_type + '\'' +
                ", dc_rate='" + dc_rate + '\'' +
                ", dc_desc='" + dc_desc + '\'' +
                ", dc_price=" + dc_price +
                ", buy_min=" + buy_min +
                ", buy_max=" + buy_max +
                ", buy_one_man_max=" + buy_one_man_max +
                ", buy_count=" + buy_count +
                ", buy_button_type='" + buy_button_type + '\'' +
                ", buy_button_text='" + buy_button_text + '\'' +
                ", soldout=" + soldout +
                ", soonout=" + soonout +
                ", main_img='" + main_img + '\'' +
                ", summary_url='" + summary_url + '\'' +
                ", review_url='" + review_url + '\'' +
                ", notice_url='" + notice_url + '\'' +
                ", refund_url='" + refund_url + '\'' +
                ", menu_url='" + menu_url + '\'' +
                ", intro_url='" + intro_url + '\'' +
                ", first_tag='" + first_tag + '\'' +
                ", second_tag='" + second_tag + '\'' +
                ", wide_tag='" + wide_tag + '\'' +
                ", launch='" + launch + '\'' +
                '}' + "\n";
    }


    @Override
    public String getLaunchId() {
        // Each call passes the app context, mart flag, sub type and launch id to
        // MoverUtil._showMartInfoToast before returning, so this is not a plain getter. The launch
        // id is worked out twice.
        MoverUtil._showMartInfoToast(TmonApp.getApp().getApplicationContext(), isMart(), getLaunchSubType(), DailyDealMoverUtil.getLaunchId(this));
        return DailyDealMoverUtil.getLaunchId(this);
    }

    @Override
    public String getDealNoStr() {
        // The deal id as a plain decimal string.
        return String.valueOf(id);
    }

    @Override
    public DealLaunchType getLaunchType() {
        return launch;
    }

    /**
     * The first call stores the given object. Later calls copy type, url and clz into the existing
     * object, so anyone already holding it sees the new values; the argument must then be
     * non-null.
     */
    public void setLaunchType(DealLaunchType launch) {
        if (this.launch == null) {
            this.launch = launch;
        } else {
            this.launch.setType(launch.getType());
            this.launch.setUrl(launch.getUrl());
            this.launch.setClz(launch.getClz());
        }
    }


    @Override
    public LaunchSubType getLaunchSubType() {
        // The sub type is derived from this deal by DailyDealMoverUtil.
        return DailyDealMoverUtil.getLaunchSubType(this);
    }

    public SohoInfo getSohoInfo() {
        return sohoInfo;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public boolean isGiftThisMonthBuyable() {
        return isGiftThisMonthBuyable;
    }

    public PurchaseBenefit getPurchaseBenefit() {
        return purchaseBenefit;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public boolean isWishAvailable() {
        return isWishAvailable;
    }

}
