/*
 * Declares read access to a deal's numbers, title, price, buy count, buy limit and sold-out state.
 */
package com.veltevik.data;

public interface Data {
	public int getDealNo();

	public int getMainDealNo();

	public PriceData getPrice();
	
	public String getDealTitle();
	
	public int getBuyCount();
	
	public boolean isSoldOut();
	
	public int getBuyLimit();
}
