/*
 * Serves as the abstract base holder that binds a Deal to a list cell's views. The constructor
 * looks up the optional child views once. It sizes the image areas from the subclass's
 * getImageHeight and can register the holder as the view's tag. set(Deal) first resets every
 * optional view to hidden. It then reveals parts in a fixed order: image or adult mark, rank,
 * keyword, sold-out and PC-only marks, title, area, category and description, then subclass
 * positioning, discount, prices, buy count, sticker, first tag and the free-deal layout.
 * Subclasses provide the margins and the image height; the static screen width is shared by all
 * instances.
 */
package com.veltevik.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;

@Deprecated
public abstract class DealTag {

	/**
	 * Read once when the class is first loaded and never read again here, so every subclass
	 * computes its heights from the same value.
	 */
	public static final int screenWidth; 

	/**
	 * The two values getMarkType can return; they choose between the image form and the text form
	 * of the free-deal mark.
	 */
	protected final int TYPE_IMAGE = 0;
	protected final int TYPE_STRING = 1;

	/**
	 * The deal passed to the most recent set() call.
	 */
	Deal deal;

	View view;
	AsyncImageView mainImage;

	ImageView pcOnlyIcon;
	View soldOutLayer, soldOutSticker, restockSticker;
	ImageView adultIcon;

	TextView category;
	TextView titleText, detailArea, descText;

	TextView dcRate, customDcRate, dcPrice, orgPrice;

	TextView buyCount;
	TextView stickerText;
	TextView firstTag;

	RelativeLayout bestLabel;
	TextView bestRank;

	/**
	 * Hold the discount span and the price layout parameters from the latest setDiscountInfo call;
	 * they are replaced on each bind.
	 */
	Spannable dcRateSpannable = null;
	RelativeLayout.LayoutParams dcPriceLayoutParams = null;

	LinearLayout keywordLayer;
	TextView keywordName;

	//for each layout field variable
	int layoutId;
	/**
	 * When true, the constructor hides the buy count view and clears its reference, so set() never
	 * writes a count.
	 */
	boolean hideBuyCount = false;
	/**
	 * Lets set() show the parent category name; see the conditions in set().
	 */
	boolean showParentName = false;

	//for special extra work
	boolean extraFlag = false;

	// image type
	DealImageType imageType = DealImageType.MAIN;

	//add free deal mark layout 

	View freeDescLayout;
	/**
	 * Paired with freeDescLayout: setFreeMark shows exactly one of the two when both exist.
	 */
	View defaultDescLayout;

	// the cell's content area, which a two-column cell with its own background unpads
	View contentLayout;

	static {
		// Static initializer; it runs before any constructor, so getImageHeight can already use
		// screenWidth.
		screenWidth = Preferences.getScreenWidth();
	}

	/**
	 * Short form: registers the view tags, keeps the buy count, and hides parent names.
	 */
	public DealTag(View base, int layoutId) {
		this(base, layoutId, true, false, false, false);
	}

	public DealTag(View base, int layoutId, boolean setTags) {
		this(base, layoutId, setTags, false, false, false);
	}

	/**
	 * imageType is assigned only after the main constructor returns; this is harmless because
	 * setImage reads it at bind time, not during construction.
	 */
	public DealTag(View base, int layoutId, boolean setTags, boolean hideBuyCount, boolean showParentName, boolean extra, DealImageType type) {
		this(base, layoutId, setTags, hideBuyCount, showParentName, extra);
		imageType = type;
	}

	/**
	 * The layout must contain the soldout view, because its two sticker children are looked up on
	 * it directly.
	 */
	public DealTag(View base, int layoutId, boolean setTags, boolean hideBuyCount, boolean showParentName, boolean extra) {
		this.view = base;
		this.layoutId = layoutId;
		mainImage = (AsyncImageView) base.findViewById(R.id.image);
		pcOnlyIcon = (ImageView) base.findViewById(R.id.pc_only);
		soldOutLayer = base.findViewById(R.id.soldout);
		soldOutSticker = soldOutLayer.findViewById(R.id.soldout_sticker);
		restockSticker = soldOutLayer.findViewById(R.id.restock_sticker);

		adultIcon = (ImageView) base.findViewById(R.id.adult);

		category = (TextView) base.findViewById(R.id.category);
		titleText = (TextView) base.findViewById(R.id.title);
		detailArea = (TextView) base.findViewById(R.id.detail_area);
		descText = (TextView) base.findViewById(R.id.desc);

		dcRate = (TextView) base.findViewById(R.id.dc_rate);
		customDcRate = (TextView) base.findViewById(R.id.custom_dc_rate);
		dcPrice = (TextView) base.findViewById(R.id.dc_price);
		orgPrice = (TextView) base.findViewById(R.id.org_price);
		// strike through original price
		if(orgPrice != null){
			orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		buyCount = (TextView) base.findViewById(R.id.buy_count);

		stickerText = (TextView) base.findViewById(R.id.sticker);

		firstTag = (TextView) base.findViewById(R.id.first_tag);

		bestLabel = (RelativeLayout) base.findViewById(R.id.best_label);
		bestRank =(TextView) base.findViewById(R.id.best_rank);

		// add keyword(search word)
		keywordLayer = (LinearLayout) base.findViewById(R.id.keyword_layer);
		keywordName = (TextView) base.findViewById(R.id.keyword_name);

		// A subclass override runs here before its own constructor body, so it may use only
		// layoutId and screenWidth; a result of zero or less leaves the XML heights unchanged.
		int imageHeight = getImageHeight();
		if (imageHeight > 0) {
			if (mainImage != null)
				mainImage.getLayoutParams().height = imageHeight;
			if (adultIcon != null)
				adultIcon.getLayoutParams().height = imageHeight;
			if (soldOutLayer != null)
				soldOutLayer.getLayoutParams().height = imageHeight;
		}

		this.hideBuyCount = hideBuyCount;
		this.showParentName = showParentName;
		extraFlag = extra;

		if (hideBuyCount && buyCount != null) {
			buyCount.setVisibility(View.INVISIBLE);
			buyCount = null;
		}

		// The plain tag serves simple lookups, and the keyed tag lets a cell hold one holder per
		// layout; Android accepts the key because a layout id is an application resource id.
		if (setTags) {
			base.setTag(this);
			base.setTag(layoutId, this);
		}

		freeDescLayout = base.findViewById(R.id.deal_desc_layout_free);
		defaultDescLayout = base.findViewById(R.id.deal_desc_layout_default);
		contentLayout = base.findViewById(R.id.content_layout);
	}

	public abstract void setViewPosition();
	public abstract int getImageHeight();

	/**
	 * Views are recycled, so this first hides every optional view; otherwise marks from the
	 * previous deal would remain. The discount views use INVISIBLE so they keep their space, while
	 * the others collapse.
	 */
	void set(Deal deal) {
		this.deal = deal;

		//initialize State
		if(pcOnlyIcon != null)
			pcOnlyIcon.setVisibility(View.GONE);
		if(soldOutLayer != null)
			soldOutLayer.setVisibility(View.GONE);
		if(adultIcon != null)
			adultIcon.setVisibility(View.GONE);
		if(category != null)
			category.setVisibility(View.GONE);
		if(descText != null)
			descText.setVisibility(View.GONE);
		if(detailArea != null)
			detailArea.setVisibility(View.GONE);
		if(customDcRate != null)
			customDcRate.setVisibility(View.INVISIBLE);

		if(dcRate != null)
			dcRate.setVisibility(View.INVISIBLE);
		if(orgPrice != null)
			orgPrice.setVisibility(View.GONE);
		if(stickerText != null)
			stickerText.setVisibility(View.GONE);
		if(firstTag != null)
			firstTag.setVisibility(View.GONE);

		//show image and adult mark if need
		boolean isAdultCanShow = (deal.is_adult == false) || (Preferences.isAdult() && Preferences.isAdultCertificated()); 
		if (isAdultCanShow) {
			setImage(deal);
		}
		else {
			// mainImage is used without a check, so every layout bound through set() must contain
			// the image view.
			mainImage.setUrl(null);
			if(adultIcon != null)
				adultIcon.setVisibility(View.VISIBLE);
		}

		// 베스트Deal 순위 표시
		if((deal.rank > 0) && (bestLabel != null) && (bestRank != null)){
			bestLabel.setVisibility(View.VISIBLE);
			bestRank.setText(Integer.toString(deal.rank));
		} else if (bestLabel != null) {
			bestLabel.setVisibility(View.GONE);
		}
		//add Keyword Name
		if ((keywordName != null) && (keywordLayer != null) && (!TextUtils.isEmpty(deal.getkeywordName()) )) {
			keywordLayer.setVisibility(View.VISIBLE);
			String keywordNameString = deal.getStringcut(deal.getkeywordName(),6);
			keywordName.setText(keywordNameString);
		} else if (keywordLayer != null) {
			keywordLayer.setVisibility(View.GONE);
		}

		if (Log.DEBUG) {
			Log.d("//Deal title : " + deal.title +
					"// Mart deal : " + deal.isMart() + 
					"// alwaysSale : " + deal.isAlwaysSale() +
					"// sold out : " + deal.isSoldOut());
		}

		// soldout 단 로직
		if ((soldOutLayer != null) && (deal.isSoldOut())) {
			soldOutLayer.setVisibility(View.VISIBLE);
			// soldout 단이면서, 마트 + 상시판매인 경우는 재입고 표시
			if (deal.isMart() && deal.isAlwaysSale() && (restockSticker != null) && (soldOutSticker != null)) {
				restockSticker.setVisibility(View.VISIBLE);
				soldOutSticker.setVisibility(View.INVISIBLE);
			}else {
				if ((restockSticker != null) && (soldOutSticker != null)) {
					restockSticker.setVisibility(View.INVISIBLE);
					soldOutSticker.setVisibility(View.VISIBLE);
				}
			}
		}

		// pc only 상품의 경우
		if ((pcOnlyIcon != null) && (deal.isPcOnly())) {
			pcOnlyIcon.setVisibility(View.VISIBLE);
			// soldout 단의 restock 문구 막기
			if ((soldOutLayer != null) && (deal.isMart()) && (deal.isAlwaysSale()) && (deal.isSoldOut()) && (restockSticker != null))
				restockSticker.setVisibility(View.INVISIBLE);
		}

		if (titleText != null) {
			// 지역 딜은 상품명과 지역명을 따로 표시
			if ((detailArea != null) && ("지역".equals(deal.parent_name))) {
				titleText.setText(deal.name);
				if(!TextUtils.isEmpty(deal.detail_area)){
					detailArea.setText(deal.detail_area);
					detailArea.setVisibility(View.VISIBLE);
				}
			} else {
				titleText.setText(deal.getNameWithArea());
			}
		}

		if(category != null){
			if(showParentName){
				// 지역명이 표시되지 않은 경우에만
				if((detailArea == null || detailArea.getVisibility() != View.VISIBLE) 
						&& TextUtils.isEmpty(deal.detail_area)){
					// Show parent name only if parent name is valid and not a location deal.
					if(!TextUtils.isEmpty(deal.parent_name) && !"지역".equals(deal.parent_name)){
						category.setText(deal.parent_name);
						category.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if (descText != null) {
			if (!TextUtils.isEmpty(deal.desc)) {
				descText.setText(deal.desc);
				descText.setVisibility(View.VISIBLE);
			}
		}

		// setViewPosition runs only after the category and description visibility are final,
		// because subclass margins depend on them; free-mark deals skip it.
		if(!deal.isFreeMark()){

			setViewPosition();	
		}

		setDiscountInfo(deal);

		// The reset step left the original price hidden, so it stays hidden unless the flag is
		// exactly "Y".
		if (orgPrice != null && "Y".equals(deal.original_price_view)) {
			String originalPrice = deal.getOriginalPrice();
			orgPrice.setText(originalPrice);
			orgPrice.setVisibility(View.VISIBLE);
		}

		if (dcPrice != null) {
			dcPrice.setText(deal.getPriceDisplay());
		}

		if (buyCount != null) {
			if(deal.isViewFlagUnitSales()) {
				// Deals without the unit-sales flag get empty text, which clears a count left over
				// from a recycled row.
				buyCount.setText(deal.getBuyCountString() + "개 구매");
			}else {
				buyCount.setText("");
			}
		}

		// hasSticker guards the read of sticker_info.title.
		if (stickerText != null && deal.hasSticker()) {
			stickerText.setVisibility(View.VISIBLE);
			stickerText.setText(deal.sticker_info.title);
		}

		if (firstTag != null && !TextUtils.isEmpty(deal.first_tag)){
			// 오늘마감일 경우, isViewTodayOut 일 때만 노출
			if(("오늘마감".equals(deal.first_tag) && deal.isViewTodayOut()) || !"오늘마감".equals(deal.first_tag)){
				firstTag.setText(deal.first_tag);
				// 묶음배송 라벨일 때 붉은 색 표시
				if("슈퍼마트 묶음배송".equals(deal.first_tag)
						|| "티몬마트 묶음배송".equals(deal.first_tag)) {
					// The color is set on both branches, because a recycled view would otherwise
					// keep the bundled-shipping color.
					firstTag.setTextColor(Color.parseColor("#ff5d35"));
				}else {
					// 기본 색상 설정
					firstTag.setTextColor(firstTag.getContext().getResources().getColor(R.color.today_deal_tag));
				}
				firstTag.setVisibility(View.VISIBLE);
			}
		}

		// Runs last, after the description text has been set, and switches between the free and
		// the default description layout.
		setFreeMark(deal);

	}

	protected void setImage(Deal deal) {
		// default is MAIN
		String imageUrl = deal.getImage();

		// MOBILE and COL_3 use their own URL when it is non-empty and fall back to getImage; MAIN
		// and any other type use getImage directly.
		switch(imageType) {
		case MOBILE:
			imageUrl = TextUtils.isEmpty(deal.img_mobile) ? imageUrl : deal.img_mobile;
			break;
		case COL_3:
			imageUrl = TextUtils.isEmpty(deal.img_3col) ? imageUrl : deal.img_3col;
			break;
		case MAIN:
		default:
			break;

		}
		mainImage.setUrl(imageUrl);
	}

	/**
	 * The base returns TYPE_IMAGE; subclasses can override it to use the text form of the free
	 * mark.
	 */
	protected int getMarkType() {
		return TYPE_IMAGE;
	}

	protected void setFreeMark(Deal deal) {
		if(deal.isFreeMark()) {
			if(defaultDescLayout != null)
				defaultDescLayout.setVisibility(View.GONE);
			if(freeDescLayout != null) {
				freeDescLayout.setVisibility(View.VISIBLE);
				// When freeDescLayout exists, these three children must exist too, since they are
				// used without checks; the image form also puts the deal description into
				// freeContent.
				View freeTxt = freeDescLayout.findViewById(R.id.freedeal_txt);
				View freeImg = freeDescLayout.findViewById(R.id.freedeal_img);
				View freeContent = freeDescLayout.findViewById(R.id.freedeal_content);

				if (getMarkType() == TYPE_IMAGE) {
					freeTxt.setVisibility(View.GONE);
					freeImg.setVisibility(View.VISIBLE);
					freeContent.setVisibility(View.VISIBLE);
					((TextView)freeContent).setText(deal.desc);
				}
				else {
					freeTxt.setVisibility(View.VISIBLE);
					freeImg.setVisibility(View.GONE);
					freeContent.setVisibility(View.GONE);
				}
			}

		} else {
			if(freeDescLayout != null) 
				freeDescLayout.setVisibility(View.GONE);
			if(defaultDescLayout != null)
				defaultDescLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 할인표기 - 100%, 1000원 등의 형태
	 */
	public void setDiscountInfo(Deal deal) {

		// An empty dc_type leaves both discount views invisible, as set() left them. For a rate
		// such as "45%", only the "%" is drawn at 0.6 size. Each branch anchors dcPrice to the
		// right of the visible discount view, and addRule with RIGHT_OF replaces any earlier
		// anchor.
		if(!TextUtils.isEmpty(deal.dc_type)) {
			// 할인율 표기
			if("할인률".equals(deal.dc_type)) {
				if (dcRate != null) {
					dcRate.setText(deal.dc_desc);

					dcRateSpannable = (Spannable) dcRate.getText();
					dcRateSpannable.setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length()-1, deal.dc_desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					dcRate.setVisibility(View.VISIBLE);
					// 가격을 할인율 오른쪽에 배치
					if(dcPrice != null) {
						dcPriceLayoutParams = (RelativeLayout.LayoutParams) dcPrice.getLayoutParams();
						dcPriceLayoutParams.addRule(RelativeLayout.RIGHT_OF, dcRate.getId());
					}
				}
			}else {
				if(customDcRate != null) { 
					customDcRate.setText(deal.getSpecialPrice(""));
					customDcRate.setVisibility(View.VISIBLE);
				}

				// 가격 앞부분 레이아웃을 다시 잡아줌.
				if(dcPrice != null && customDcRate != null) {
					dcPriceLayoutParams = (RelativeLayout.LayoutParams) dcPrice.getLayoutParams();
					dcPriceLayoutParams.addRule(RelativeLayout.RIGHT_OF, customDcRate.getId());
				}
			}

		}

	}

	/**
	 * Forwards to the image view's recycleBitmaps when the layout has an image.
	 */
	public void imageRecycle() {
		if (mainImage != null)
			mainImage.recycleBitmaps();
	}

	public AsyncImageView getImage() {
		return mainImage != null ? mainImage : null;
	}

	/**
	 * Returns the root view given to the constructor.
	 */
	public View getMainView() {
		return view;
	}
}
