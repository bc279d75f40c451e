/*
 * Maps a deal sticker from JSON: a sticker type enum plus two description lines, a name, image
 * text and an image URL. The enum writes itself out as its Korean description but reads itself in
 * by constant name.
 */
package com.veltevik.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Deal sticker data
 *
 */
public class DealStickerData {
	
	public static enum Sticker{
        PACKAGE_DELIVERY("묶음배송"),
        MART_AD("마트홍보딱지"),
        FREE("무료배송"),
        NONE("");
        
        private String description;

		private Sticker(String str) {
            this.description = str;
        }
		
		@JsonValue
        public String getDescription() {
            return description;
        }

		/**
		 * Matches the incoming text against constant names ignoring case, not against
		 * descriptions, so "free" or "FREE" gives FREE; null, empty or unrecognised text gives
		 * NONE instead of throwing.
		 */
		@JsonCreator
        public static Sticker create(String val) {
            Sticker[] stickers = Sticker.values();
            if (!TextUtils.isEmpty(val)) {
                for (Sticker s : stickers) {
                    if (s.name().equalsIgnoreCase(val)) {
                        return s;
                    }
                }
            }
            return NONE;
        }
    }

	
	/**
	 * Filled through Sticker.create, so unrecognised type text in the JSON leaves NONE here rather
	 * than stopping deserialisation.
	 */
	@JsonProperty("type")
	private Sticker type;
	
	@JsonProperty("firstLineDesc")
	private String firstLineDesc;

	@JsonProperty("secondLineDesc")
	private String secondLineDesc;
	
	@JsonProperty("stickerName")
	private String stickerName;
	
	@JsonProperty("imageText")
	private String imageText;

	@JsonProperty("imageUrl")
	private String imageUrl;

	public Sticker getType() {
		return type;
	}
	
	public String getFirstLineDesc() {
		return firstLineDesc;
	}

	public String getSecondLineDesc() {
		return secondLineDesc;
	}
	
	public String getStickerName() {
		return stickerName;
	}

	public String getimageText() {
		return imageText;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Type: ").append(getType()).append(", FirstLine: ").append(getFirstLineDesc());
		sb.append(", SecondLine: ").append(getSecondLineDesc());
		sb.append(", ImageUrl: ").append(getImageUrl());
		sb.append(", ImageText: ").append(getimageText());
		
		return sb.toString();
	}
}
