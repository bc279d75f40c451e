/*
 * Wraps one category read from a JSON object with category_no, type and name, all required, since
 * each get call throws JSONException when its key is missing.
 */
package com.prinedex.indoornow.proximity.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Category {

	public static final int CATEGORY_TYPE_COUPON = 1;
	public static final int CATEGORY_TYPE_CUSTOM = 2;
	
	private int categoryNo;
	private int type;
	private String name;
	
	public Category(JSONObject jo) throws JSONException {
		this.categoryNo = jo.getInt("category_no");
		this.type = jo.getInt("type");
		this.name = jo.getString("name");
	}
	
	public int getCategoryNo() {
		return this.categoryNo;
	}
	
	public int getType() {
		return this.type;
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * For name Food, number 3 and type 1 this yields "<Category Name: Food No: 3 Type: 1".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Category ");
		sb.append("Name: ").append(this.name);
		sb.append(" No: ").append(Integer.toString(this.categoryNo));
		sb.append(" Type: ").append(Integer.toString(this.type));
		return sb.toString();
	}
}
