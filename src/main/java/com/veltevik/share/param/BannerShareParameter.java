package com.veltevik.share.param;

import android.text.TextUtils;

import com.veltevik.common.data.DealItem;
import com.veltevik.share.Share;
import com.veltevik.share.ShareType;
import com.veltevik.type.Banner;
import com.veltevik.type.Deal;
import com.veltevik.type.ReferrerInfo;

/**
 * 메인 배너를 공유하기 위한 Share Parameter를 정의한다.
 */
public class BannerShareParameter extends ShareParameter {
	/**
	 * Null when the banner given to the constructor was null.
	 */
	private final Deal deal;

	/**
	 * 메인 배너를 공유할 경우의 Parameter 생성자로 메인 배너의 정보를 넘겨주어야 한다.
	 * @param shareType 소셜 공유 타입
	 * @param banner 메인 배너 정보
	 */
	public BannerShareParameter(Share.TYPE shareType, Banner banner) {
		super(ShareType.valueOf(shareType.name()), "dailyCategory");
		deal = toDeal(banner);
	}

	private Deal toDeal(Banner banner) {
		Deal deal = null;

		// A null banner yields a null deal rather than an exception.
		if (banner != null) {
			deal = new Deal();
			deal.main_img = banner.image;
			deal.name = banner.name;
			deal.is_banner = true;
			// An empty or null title falls back to the banner name.
			if (TextUtils.isEmpty(banner.title)) {
				deal.title = banner.name;
			} else {
				deal.title = banner.title;
			}
			// banner.id must be a decimal integer string; anything else, null included, throws
			// NumberFormatException.
			deal.id = Integer.parseInt(banner.id);
		}

		return deal;
	}

	public Deal getDeal() {
		return deal;
	}

	/**
	 * The banner as the deal the shares read: its id, title and image; null without a banner.
	 */
	@Override
	public DealItem getDealItem() {
		if (deal == null) {
			return null;
		}
		DealItem dealItem = new DealItem();
		dealItem.setMainDealNo(deal.id);
		dealItem.setDealTitle(deal.title);
		dealItem.setImageUrl(deal.main_img);
		dealItem.is_banner = true;
		return dealItem;
	}

	@Override
	public ReferrerInfo getReferrerInfo() {
		return null;
	}

	@Override
	public long getDealId() {
		return deal == null ? 0 : deal.id;
	}
}
