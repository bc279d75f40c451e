/*
 * Models a chat message that carries a product card (title, image, click and page URLs, price,
 * option lines and deal, claim and post type strings) on top of the common message fields kept by
 * ProductItem. The short constructor builds an outgoing message with isMe true, session and id 0
 * and no key, date, state or avatar, and delegates to the full constructor. The full constructor
 * hands the common fields to the superclass and stores the product fields here or through
 * inherited setters. getSocketMessage adds every product field to the superclass's socket message,
 * and getContentHash folds the displayed fields into one hash.
 */
package com.veltevik.chat.chatmessages;

import android.text.TextUtils;

import com.veltevik.chat.socketmessages.Message;

import java.util.Date;

public class ItemInfoItem extends ProductItem {

	public String title;
	public String clickUrl;
	public double price;
	public String[] options;
	public String dealType;
	public String claimType;
	public String postType;
	/**
	 * Held in this class because getImageUrl and setImageUrl are both overridden to read and write
	 * this field.
	 */
	public String imageUrl;
	
	public ItemInfoItem(long productId, String title, String message, String imagePath, String clickUrl, double price, String url,
	                    String[] options, String dealType, String claimType, String postType ) {
		// In the full constructor's order, the null before postType is state and the two trailing
		// nulls are avatar id and avatar name; imagePath and url land in their own slots.
		this(0, 0, null, message, null, true, productId, title, imagePath, clickUrl, price, url, options, dealType, claimType, null, postType, null, null);
	}

	public ItemInfoItem(int sessionId, int id,  String messageKey, String message, Date date, boolean isMe, long productId, String title, String imagePath, String clickUrl, double price, String url, String[] options, String dealType, String claimType, String state, String postType, String avatarId, String avatarName) {
		super(sessionId, id, messageKey, message, date, isMe, state, avatarId, avatarName);
		this.title = title;
		// This is the override below, so the image path ends up in this class's imageUrl field and
		// not in the superclass.
		this.setImageUrl(imagePath);
		this.clickUrl = clickUrl;
		this.price = price;
		this.setProductId(productId);
		this.setUrl(url);
		this.options = options;
		this.dealType = dealType;
		this.claimType = claimType;
		this.postType = postType;
	}

	public String getClaimType() {
		return claimType;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getDealType() {
		return dealType;
	}

	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	public String[] getOptions() {
		return options;
	}

	/**
	 * Joins options with newlines, so {"S", "M"} gives "S\nM". A null or empty array gives "", so
	 * callers never receive null.
	 */
	public String getOptionsString() {
		if ( options != null && options.length > 0)
			return TextUtils.join("\n", options);
		else return "";
	}
	
	public String getPostType() {
		return postType;
	}

	public double getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public Message getSocketMessage() {
		// Starts from the superclass's socket message and adds the product fields; the options
		// array is assigned by reference, not copied.
		Message message = super.getSocketMessage();
		message.messageData.productId  = getProductId();
		message.messageData.title = title;
		message.messageData.imageUrl = getImageUrl();
		message.messageData.clickUrl = clickUrl;
		message.messageData.price = price;
		message.messageData.url = getUrl();
		message.messageData.options = options;
		message.messageData.dealType = dealType;
		message.messageData.claimType = claimType;
		message.messageData.postType = postType;
		
		return message;
	}
	
	@Override
	public int getContentHash() {
		// Concatenates message, product id, title, image URL, click URL, price, formatted date and
		// state, so a change to any of them changes the hash. url, options and the three type
		// strings are left out. A null field becomes the text "null" instead of throwing.
		return (getMessage() + getProductId() + getTitle() + getImageUrl() + getClickUrl() + getPrice()
				+ getFormattedDate() + getState()).hashCode();
	}

	@Override
	public String getType() {
		// Same value as MessageItem.TYPE_PRODUCT; getSocketMessage uses it as the message type.
		return "product";
	}
}
