/*
 * Binds one Deal to the views of a gallery or slide row and keeps those views for reuse. The
 * constructor looks up every child view once under the given root. It registers the holder as the
 * root's tag, so a recycled row can be rebound without another lookup. Each later set(Deal) call
 * overwrites the image, title, prices, promotion and tag texts, purchase count and discount badge.
 * It shows or hides each optional view, so every call leaves the row fully in step with the new
 * deal.
 */
package com.veltevik.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.AsyncImageView;

/**
 * Standalone holder: it does not extend DealTag, and it repeats its adult, price and discount
 * rules with its own sizes and spacing.
 */
@Deprecated
public class DealSlideTag {

	private View rootView;

	/**
	 * dcRate and customDcRate are hidden once in the constructor and set() never shows them again;
	 * dcPromotionMsg is toggled on every bind.
	 */
	private TextView dcRate, customDcRate, dcPromotionMsg;
	private TextView purchaseCount;
	private TextView purchaseCountUnit;
	private TextView discountInfo;
	/**
	 * Decides which extra views are looked up and whether set() writes the deal's title or its
	 * name.
	 */
	private int layoutId;

	private ImageView adultTag;

	private TextView customTagText;

	public AsyncImageView image;
	public View imgLayer;
	public TextView title;
	public TextView orgPrice;
	public TextView dcPrice;
	public View soldOut;
	public ImageView firstTag, secondTag;

	private String imageType;

	public AsyncImageView getImage() {
		return image != null ? image : null;
	}

	/**
	 * The image, title and dcPrice views must exist in the root, because set() uses them without
	 * null checks; every other view may be missing and is then skipped.
	 */
	public DealSlideTag(View root, int layoutId) {
		this.layoutId = layoutId;
		this.imageType = "small";
		rootView = root;
		imgLayer = root.findViewById(R.id.img_layer);
		image = (AsyncImageView) root.findViewById(R.id.best_img);
		title = (TextView) root.findViewById(R.id.title);
		orgPrice = (TextView) root.findViewById(R.id.org_price);
		dcPrice = (TextView) root.findViewById(R.id.dc_price);
		dcRate = (TextView) root.findViewById(R.id.dc_rate);
		customDcRate = (TextView) root.findViewById(R.id.custom_dc_rate);
		dcPromotionMsg = (TextView) root.findViewById(R.id.dc_promotion_msg);

		customTagText = (TextView) root.findViewById(R.id.today_deal_custom_tag_text);

		purchaseCount = (TextView) root.findViewById(R.id.purchase_count);
		purchaseCountUnit = (TextView) root.findViewById(R.id.purchase_count_unit);
		discountInfo = (TextView) root.findViewById(R.id.discount_info);

		// strike through original price
		if(orgPrice != null){
			orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		// Only gallery_listrow rows look up the sold-out layer and the adult and tag views; for
		// other layouts these stay null, and set() leaves them alone.
		if (layoutId == R.layout.gallery_listrow) {
			soldOut = root.findViewById(R.id.soldout);
			firstTag = (ImageView) root.findViewById(R.id.first_tag);
			secondTag = (ImageView) root.findViewById(R.id.second_tag);
			adultTag = (ImageView) root.findViewById(R.id.adult);
		}
		if(dcRate != null){
			dcRate.setVisibility(View.GONE);
		}
		if(customDcRate != null){
			customDcRate.setVisibility(View.GONE);
		}
		// Stores this holder on the root so an adapter can fetch it back from a recycled row
		// instead of building a new one.
		root.setTag(this);
	}

	public void setImageType(String imageType){
		this.imageType = imageType;
	}

	public void set(Deal deal) {
		// The image is withheld when the deal is adult and the user is either not marked adult or
		// not certified; for example, is_adult true with an uncertified user clears the URL and
		// shows the adult tag.
		if((deal.is_adult == true) && (Preferences.isAdult() == false || Preferences.isAdultCertificated() == false)){
			image.setUrl(null);
			if(adultTag != null)
				adultTag.setVisibility(View.VISIBLE);
		}else{
			image.setUrl(deal.getImage());
			if(adultTag != null)
				adultTag.setVisibility(View.INVISIBLE);
		}

		// The local gallery layout shows deal.title; every other layout shows deal.name.
		if (layoutId == R.layout.gallery_listrow_local)
			title.setText(deal.title);
		else
			title.setText(deal.name);

		if (soldOut != null) {
			if (deal.isSoldOut()){
				soldOut.setVisibility(View.VISIBLE);
			}	
			else
				soldOut.setVisibility(View.GONE);
		}


		dcPrice.setText(deal.getPriceDisplay());

		// The original price appears only for the exact value "Y"; any other value, including
		// null, hides it.
		if("Y".equals(deal.original_price_view)) {
			if(orgPrice != null) {
				orgPrice.setVisibility(View.VISIBLE);
				orgPrice.setText(deal.getOriginalPrice());
				orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}
		else if(orgPrice != null) {
			orgPrice.setVisibility(View.GONE);		
		}

		// show dc_promotion_msg
		if(!TextUtils.isEmpty(deal.dc_promotion_msg)) {
			if(dcPromotionMsg != null) {
				dcPromotionMsg.setText(deal.dc_promotion_msg);
				dcPromotionMsg.setVisibility(View.VISIBLE);
			}
		}
		else if(dcPromotionMsg != null) {
			dcPromotionMsg.setVisibility(View.GONE);
		}

		if(customTagText != null){
			// 커스텀 태그 문구 있으면 화면에 표시
			if(TmonStringUtils.isNotBlank(deal.custom_tag_text)){
				customTagText.setVisibility(View.VISIBLE);
				customTagText.setText(deal.custom_tag_text);
			}else
				customTagText.setVisibility(View.GONE);
		}

		// 판매 지수
		if(purchaseCount != null) {
			// purchaseCountUnit is used without its own check, so any layout that has
			// purchase_count must also have purchase_count_unit.
			if(deal.isViewFlagUnitSales()) {
				purchaseCount.setVisibility(View.VISIBLE);
				purchaseCountUnit.setVisibility(View.VISIBLE);
				purchaseCount.setText(deal.getBuyCountString());
			}else {
				purchaseCount.setVisibility(View.GONE);
				purchaseCountUnit.setVisibility(View.GONE);
			}
		}

		// 할인정보를 노출
		if(discountInfo != null) {
			// 할인률인 경우는 할인률 그대로 노출, 그 외 3글자 초과인 경우 작은 폰트로 변경
			if("할인률".equals(deal.dc_type)) {
				// The last character of the rate text is drawn at 0.8 size; for "30%" the span
				// covers index 2 to 3, so only "%" shrinks.
				discountInfo.setText(deal.dc_desc);
				// 글자 강조
				discountInfo.setTypeface(Typeface.DEFAULT_BOLD);
				((Spannable) discountInfo.getText()).setSpan(new RelativeSizeSpan(0.8f), deal.dc_desc.length()-1, deal.dc_desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				// 가격 노출은 가격 정보 그대로 노출 ( xxxx원 )
				String specialPrice = deal.getSpecialPrice();
				// Values longer than three characters get two leading spaces and a 13dip font; for
				// example "1000원" (5 chars) becomes "  1000원", while a 3-character value keeps
				// 15dip and has no padding.
				if(specialPrice.length() > 3){
					String newPriceDisplay = String.format("%s%s", "  ", specialPrice);
					discountInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
					discountInfo.setText(newPriceDisplay);
				}else {
					discountInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					discountInfo.setText(deal.getSpecialPrice());
				}
			}
		}
	}
}
