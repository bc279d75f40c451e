/*
 * Helpers that build sales-log reference messages and deal area or deal pan names from fragments
 * or view holders that implement ReferInfoInterface. They return null when that interface is
 * absent or gives no key.
 */
package com.veltevik.util.tracking;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.interfaces.ReferInfoInterface;
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment;
import com.veltevik.tmoncommon.Tmon;

/**
 * 세일즈 로그 용도의 유틸성 클래스
 * 
 */
public class SalesLog {
	
	public static String getRefMessage(ItemViewHolder item){
		if(false==(item instanceof ReferInfoInterface)){
			return null;
		}
		return buildRefMessage((ReferInfoInterface) item);
	}
	
	public static String getRefMessage(Fragment fragment){
		if(false==(fragment instanceof ReferInfoInterface)){
			return null;
		}
		return buildRefMessage((ReferInfoInterface) fragment);
	}
	
	public static String buildRefMessage(ReferInfoInterface info){
		String refKey = info.getRefKey();
		if(false==TextUtils.isEmpty(refKey)){
			// A null or empty ref value is passed as an empty string, while an empty ref key
			// yields null instead of a message.
			return Tmon.makeRefMessage(refKey, TextUtils.isEmpty(info.getRefValue())?"":info.getRefValue());
		}
		return null;
	}
	
	/**
	 * 다른건 몰라도 outlet만큼은 deallist로 들어간다.
	 */
	public static String getDealArea(Fragment fragment, String dealArea){
		if(fragment instanceof HomeSubTabOutletFragment){
			// 아울렛 아젠다의 경우는 무조건 deallist를 사용해야 한다.
			dealArea = "deallist";
		} else if (TextUtils.isEmpty(dealArea)) {
			if(fragment instanceof ReferInfoInterface){
				ReferInfoInterface ref = (ReferInfoInterface) fragment;
				dealArea = ref.getDealArea();
			}else{
				dealArea = null;
			}
		}
		return dealArea;
	}
	
	public static String getDealPan(Fragment fragment){
		if(fragment instanceof ReferInfoInterface){
			ReferInfoInterface ref = (ReferInfoInterface) fragment;
			return ref.getDealPan();
		}
		return null;
	}
	
	
	/**
	 * 스폐셜탭처럼 작은 탭이 있는 거래영역의 경우
	 * 만들어둔 거래영역명 뒤에(언더바를 연결하여) 특가탭내 서브탭 고유키를 붙여서 최종 거래영역명을 만들어야 한다.
	 */
	public static String getDealArea(String groupName, String dealArea, long subTabKey){
		if(TextUtils.isEmpty(dealArea)){
			dealArea = groupName;
		}
		// Example: group "special" with a null dealArea and key 7 gives "special_7", while group
		// "best" with an empty dealArea gives just "best".
		if("special".equals(groupName)){
			dealArea = dealArea +"_"+ subTabKey;
		}
		
		return dealArea;
	}
}
