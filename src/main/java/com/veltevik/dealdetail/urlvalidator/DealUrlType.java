package com.veltevik.dealdetail.urlvalidator;

/**
 * The kinds of deal URL: NORMAL opens the app's own deal screen, WEB is the deal page of the mobile
 * web site (a host starting with "mobile"), which stays in the web view.
 */
public enum DealUrlType {
    NORMAL, WEB
}
