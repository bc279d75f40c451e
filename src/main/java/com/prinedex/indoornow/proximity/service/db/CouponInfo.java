/*
 * Read-only view of one coupon record. It exposes the owning company, branch and place numbers,
 * the lifecycle status, validity and display dates, texts, URLs and ten spare extra fields. Its
 * status and repetition constants give meaning to the integers returned by getStatus and
 * getRepetition. Date getters can fail with ParseException.
 */
package com.prinedex.indoornow.proximity.service.db;

import android.os.Parcelable;

import java.text.ParseException;
import java.util.Date;

public interface CouponInfo {
	
	/**
	 * Status codes run from 0 to 5. The manager's two-status queries take two of these values and
	 * match either one.
	 */
	public static final int COUPON_STATUS_NONE      = 0;
	public static final int COUPON_STATUS_POPPED_UP = 1;
    public static final int COUPON_STATUS_DOWNLOADED = 2;
    public static final int COUPON_STATUS_USED      = 3;
    public static final int COUPON_STATUS_DELETED   = 4;
    public static final int COUPON_STATUS_EXPIRED   = 5;
    
    /**
     * Values for getRepetition(). Unlike the status codes, they start at 1 rather than 0.
     */
    public static final int COUPON_REPETITION_ENABLE  = 1;
    public static final int COUPON_REPETITION_DISABLE = 2;
	
	int getCompanyNo();
	int getBranchNo();
    int getType();

	/**
	 * Every date getter declares ParseException, so each caller must handle a stored value that
	 * cannot be parsed into a Date.
	 */
	Date getDownloadedDate() throws ParseException;
	Date getValidStartDate() throws ParseException;
	Date getValidEndDate() throws ParseException;
	Date getStartDate() throws ParseException;
	Date getEndDate() throws ParseException;
	
	int getEventNo();
	
    public int getCondition();


	int getStatus();
	String getTitle();

	String getDescription();
	String getMessage();
	int getPlaceNo();

	String getUrl();
	String getBarcodeImgUrl();

	String getGiftGivingDescription();

	int getRepetition();

	String getSerialNo();
	String getExternalCouponNo();

	String getCouponCategory();
	String getStampSetId();

	String getCountingUnit();
	String getCountingMax();

	String getExtraField1();
	
	int getContentType();
	
    String getImgUrl();
    
    boolean     isDailyRefresh();
    
    String getCampaignId();
    
    String getThumbnailImgUrl();
    
    String getDisplayPriority();
    
    /**
     * Returns the coupon as a Parcelable, the Android type that can be placed in an Intent or
     * Bundle.
     */
    Parcelable getParcelable();
    
    String     getVideoUrl();
    
    String     getExtraField2();
    
    String     getExtraField3();
    
    String     getExtraField4();
    
    String     getExtraField5();
    
    String     getExtraField6();
    
    String     getExtraField7();
    
    String     getExtraField8();
    
    String     getExtraField9();
    
    String     getExtraField10();
    
    String     getPlaceUsed();
    
    String     getCompanyNoOfMembersEvent();
    
}
