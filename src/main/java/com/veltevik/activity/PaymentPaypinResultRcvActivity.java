package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltevik.Tmon;
import com.veltevik.app.TmonActivity;
import com.veltevik.util.Log;

public class PaymentPaypinResultRcvActivity extends TmonActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e(e.getMessage());
			}
			Tmon.reRunApplication(this);
			finish();
			return;
		}

		Intent intent = getIntent();	// 호출한 intent

		// 호출에 사용된 URI의 Scheme 값이 tmonapp 인지 확인합니다.
		if(intent.getData().getScheme().equals("tmonapp")) {
			// 전역변수에 인증완료후 넘어온 URI 정보를 저장합니다.
			PaymentActivity.m_uriPAYPINResult = intent.getData();
		}
		else {
			// Scheme 이 다른 경우라면 웹을 통한 인증완료 호출이므로 전역변수에 null을 저장합니다.
			PaymentActivity.m_uriPAYPINResult = null;
		}
		finish();
	}

}
