/*
 * Shows one vendor location on a Naver map, with a call button and a route button, using values
 * passed in the launching Intent. onCreate reads the extras and picks a marker image from the
 * category. It then places a single selected overlay item at the coordinates and wires both
 * buttons to hand off to other apps through Intents. onResume reports the screen to analytics.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nhn.android.maps.maplib.NGeoPoint;
import com.veltevik.R;
import com.veltevik.app.BaseNaverMapActivity;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.util.GAManager;

import java.util.List;

public class BranchMapActivity extends BaseNaverMapActivity{
	
	protected ImageButton btnRoute;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		slimNaviBar.setTitle(getResources().getString(R.string.title_map));
		
		final String vendorName = getIntent().getStringExtra("com.veltevik.VENDOR_NAME");
		final String dealTitle = getIntent().getStringExtra("com.veltevik.DEAL_TITLE");
		// Coordinates arrive as int extras and default to 0 when absent.
		final int latitude = getIntent().getIntExtra("com.veltevik.LATITUDE", 0);
		final int longitude = getIntent().getIntExtra("com.veltevik.LONGITUDE", 0);
		final int category = getIntent().getIntExtra("com.veltevik.CATEGORY", 0);
		final String vendorTel = getIntent().getStringExtra("com.veltevik.VENDOR_TEL");
		
		// 카테고리별 마커 종류
		int markerId = 264;
		
		// Only categories 1, 5, 9, 13 and 17 get their own marker id; any other value, including
		// the missing-extra default 0, keeps 264.
		if(category == 1) 		
			markerId = 260;
		else if(category == 5) 	
			markerId = 261;
		else if(category == 9) 	
			markerId = 265;
		else if(category == 13) 
			markerId = 263;
		else if(category == 17) 
			markerId = 262;
		
		// 지도 설정
		BranchOverlay overlay = new BranchOverlay(markerId);
		// NGeoPoint takes longitude first, then latitude.
		final NGeoPoint point = new NGeoPoint(longitude, latitude);

		// The item is marked selected right after the overlay is shown, so its balloon is open
		// when the map appears.
		DealOverlayItem item = new DealOverlayItem(-1, vendorName, dealTitle, point);
		overlay.add(item);
		overlay.showOverlay();
		setSelectedItem(item);

		// 초기화
		mMapController.setZoomLevel(13);
		this.overlay.setClickable(clickable);

		// 전화걸기
		View btnCall = findViewById(R.id.btn_call);
		
		TextView btnCallTxt = (TextView) findViewById(R.id.btn_call_txt);
		btnCallTxt.setText(vendorTel);
		btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A number made only of dashes counts as empty: "--" becomes "" and the tap does
				// nothing.
				if(vendorTel == null || TextUtils.isEmpty(vendorTel.replaceAll("-", ""))){
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + vendorTel));
	            startActivity(intent);
			}
		});
		
		// 길찾기버튼
		btnRoute = (ImageButton) findViewById(R.id.btn_route);
		
		if(btnRoute!=null) {
			btnRoute.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TmonGeoPoint tmonGeoPoint = new TmonGeoPoint();
					// The point is read back from the NGeoPoint and narrowed to float before the
					// Naver map URL is built.
					tmonGeoPoint.setGeoPoint((float)point.getLatitude(), (float)point.getLongitude());
					String url = tmonGeoPoint.getNaverMapAppUrl(vendorName);
					if(url!=null) {
						// 네이버 앱이 설치되어있다면 네이버 앱을 실행시킴. 
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
						intent.addCategory(Intent.CATEGORY_BROWSABLE); 
						
						// 네이버 앱 설치 여부 확인
						PackageManager manager = getPackageManager(); 
						// Only activities that resolve the URL with MATCH_DEFAULT_ONLY count, so
						// an empty list means the Naver map app cannot take it.
						List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY); 
						if(infos.isEmpty()){ 
							// 네이버 앱이 설치되어 있지않으므로 토스트메시지
							Toast.makeText(getBaseContext(), "길찾기 기능을 이용하시려면 네이버지도앱이 필요합니다.", Toast.LENGTH_SHORT).show();
						}else{ 
							startActivity(intent);
						}
					}else{
						// A null URL from getNaverMapAppUrl gets a generic error toast instead of
						// an Intent.
						Toast.makeText(getBaseContext(), "오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// getInstance is checked first so a missing analytics manager just skips tracking.
		if(GAManager.getInstance()!=null) {
			GAManager.getInstance().setScreenTracking("branchmap");
		}
	}
}
