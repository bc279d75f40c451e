/*
 * Checks and takes apart web deal URLs with android.net.Uri. It tells whether a URL is an http(s)
 * deal page on one of two accepted domains, and extracts the deal number, deal id or title the URL
 * carries. Every method is static and keeps no state.
 */
package com.veltevik.util;

import android.net.Uri;
import android.text.TextUtils;

import com.veltevik.tmoncommon.util.EtcUtils;

public class WebDealDetailValidator {
	/**
	 * True only for http or https, a host equal to or under one of the two domains, and a path
	 * starting with "/deals". Null or empty input returns false.
	 */
	public static boolean validateWebDealDetail(String url){

		if(!TextUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();
			
			if ( ("http".equals(scheme) || "https".equals(scheme))
					&& (isDomainOrSubdomain(host, "tmon.co.kr") || isDomainOrSubdomain(host, "ticketmonster.co.kr"))
					&& !TextUtils.isEmpty(path) && path.startsWith("/deals") ) {
				return true;
			}
		}
		return false;

	}
	
	/**
	 * Needs a host starting with "mobile" and a path starting with "/deals/"; the rest of the path
	 * is the deal number. Example: "/deals/12345" yields "12345" when EtcUtils.isNumeric accepts
	 * it, and every other case returns "".
	 */
	public static String getDealNoFromUrlPath(String url){
		String dealNo = "";
		if(!TextUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			String path = uri.getPath();
			
			if(host != null && host.startsWith("mobile") && (isDomainOrSubdomain(host, "tmon.co.kr") || isDomainOrSubdomain(host, "ticketmonster.co.kr")) && !TextUtils.isEmpty(path) && path.startsWith("/deals/")){
				final String BASE_PATH = "/deals/";
				dealNo = path.substring(BASE_PATH.length(), path.length());
				if(EtcUtils.isNumeric(dealNo)){
					return dealNo;
				}
			} 
		}
		return "";
	}
	
	/**
	 * The leading dot keeps lookalike hosts out: for domain "b.c", "a.b.c" matches but "xb.c" does
	 * not.
	 */
	public static boolean isDomainOrSubdomain(String host, String domain){
		return host.equals(domain) || host.endsWith("." + domain);
	}

	/**
	 * Falls back to a fixed built-in default title.
	 */
	public static String getTitle(String url){

		return getTitle(url, "상품상세");
		
	}

	/**
	 * Returns the non-empty "title" query parameter, else defaultTitle.
	 */
	public static String getTitle(String url, String defaultTitle){

		if(!TextUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
			String title = uri.getQueryParameter("title");
			if(!TextUtils.isEmpty(title)){
				return title;
			}
		}

		return defaultTitle;
	}
	
	/**
	 * Prefers the deal_srl query parameter and otherwise uses the last path segment; returns null
	 * for null or empty input.
	 */
	public static String getDealId(String url){
		String dealId = null;
		if(!TextUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
			if(TextUtils.isEmpty(uri.getQueryParameter("deal_srl"))){
				dealId = uri.getLastPathSegment();
			}else{
				dealId = uri.getQueryParameter("deal_srl"); 
			}
		} 
		return dealId;
	}
	
	public static String rebuildWebDealUrl(String url){
		Uri uri = Uri.parse(url);
		StringBuilder newUrl = new StringBuilder();
		newUrl.append(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath());
		return newUrl.toString();
	}
}
