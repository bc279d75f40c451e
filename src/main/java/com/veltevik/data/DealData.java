/*
 * Extends deal data with unit text, option count, image URL and sticker.
 */
package com.veltevik.data;

public interface DealData extends Data {

	public String getUnitText();
	public int getOptionCount();
	public String getImageUrl();
	public DealStickerData getSticker();
}
