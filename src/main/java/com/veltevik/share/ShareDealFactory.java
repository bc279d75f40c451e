/*
 * Turns a ShareParameter into the matching Share implementation by switching on its share type.
 * Callers use create for ordinary shares, or createEventShare, which wraps the parameter in an
 * EventShareParameter first and then goes through the same switch. Each private helper only calls
 * a constructor. They let this class build KakaostoryShare and TwitterShare, whose constructors
 * are package-private and reachable only from this package.
 */
package com.veltevik.share;

import android.content.Context;

import com.veltevik.share.param.EventShareParameter;
import com.veltevik.share.param.ShareParameter;

import unnamed.BaseShare;
import unnamed.ClipboardShare;
import unnamed.EmailShare;
import unnamed.FacebookShare;
import unnamed.KakaoTalkShare;
import unnamed.LineShare;
import unnamed.NaverBandShare;
import unnamed.OtherShare;
import unnamed.SmsShare;

public class ShareDealFactory {

	/**
	 * Every branch assigns a share, so the result is never null once the switch runs. The share
	 * type must be non-null, since switching on a null enum throws NullPointerException.
	 */
	public static Share create(Context context, ShareParameter shareParameter) {
		BaseShare share;

		switch (shareParameter.getShareType()) {
		case KAKAOTALK:
			share = createKakaoTalkShare(context, shareParameter);
			break;
		case KAKAOSTORY:
			share = createKakaoStoryShare(context, shareParameter);
			break;
		case FACEBOOK:
			share = createFacebookShare(context, shareParameter);
			break;
		// NAVERLINE and LINE both map to the same LineShare.
		case NAVERLINE:
		case LINE:
			share = createLineShare(context, shareParameter);
			break;
		case NAVERBAND:
			share = createNaverBandShare(context, shareParameter);
			break;
		case CLIPBOARD:
			share = createClipboardShare(context, shareParameter);
			break;
		case EMAIL:
			share = createEmailShare(context, shareParameter);
			break;			
		case SMS:
			share = createSmsShare(context, shareParameter);
			break;
		case TWITTER:
			share = createTwitterShare(context, shareParameter);
			break;			
		// OTHER and any type without its own case end up here.
		default:
			share = createOtherShare(context, shareParameter);
			break;
		}

		return share;
	}

	/**
	 * Only the parameter wrapping differs from create; target selection still follows the share
	 * type.
	 */
	public static Share createEventShare(Context context,
			ShareParameter shareParameter) {
		return create(context, new EventShareParameter(shareParameter));
	}

	private static BaseShare createKakaoTalkShare(Context context,
			ShareParameter shareParameter) {
		return new KakaoTalkShare(context, shareParameter);
	}

	private static BaseShare createKakaoStoryShare(Context context,
			ShareParameter shareParameter) {
		return new KakaostoryShare(context, shareParameter);
	}

	private static BaseShare createFacebookShare(Context context,
			ShareParameter shareParameter) {
		return new FacebookShare(context, shareParameter);
	}

	private static BaseShare createLineShare(Context context,
			ShareParameter shareParameter) {
		return new LineShare(context, shareParameter);
	}

	private static BaseShare createNaverBandShare(Context context,
			ShareParameter shareParameter) {
		return new NaverBandShare(context, shareParameter);
	}

	private static BaseShare createClipboardShare(Context context,
			ShareParameter shareParameter) {
		return new ClipboardShare(context, shareParameter);
	}

	private static BaseShare createSmsShare(Context context,
			ShareParameter shareParameter) {
		return new SmsShare(context, shareParameter);
	}
	
	private static BaseShare createOtherShare(Context context,
			ShareParameter shareParameter) {
		return new OtherShare(context, shareParameter);
	}
	
	private static BaseShare createEmailShare(Context context,
			ShareParameter shareParameter) {
		return new EmailShare(context, shareParameter);
	}
	
	private static BaseShare createTwitterShare(Context context,
			ShareParameter shareParameter) {
		return new TwitterShare(context, shareParameter);
	}

}
