package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltevik.Tmon;
import com.veltevik.app.TmonActivity;
import com.veltevik.util.Log;

public class PaymentResultRcvActivity extends TmonActivity {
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
		if(intent.getData().getScheme().equals("tmonapp")) {
			// 전역변수에 인증완료후 넘어온 URI 정보를 저장합니다.
			PaymentActivity.m_uriMISPResult = intent.getData();
			if (intent.getData().toString().indexOf("tmonapp://kcp_return") > -1) {

				if (intent.getData().getQueryParameter("url") != null) {
					intent.setClass(this, PaymentActivity.class);
					startActivityForResult(intent,1);
				}
			}
			else if (intent.getData().toString().indexOf("mispsample://hub_pay") > -1) {
				//mISP 호출 URL과 일치될 경우 실행됩니다
			}
		}
		else {
			// Scheme 이 다른 경우라면 웹을 통한 인증완료 호출이므로 전역변수에 null을 저장합니다.
			PaymentActivity.m_uriMISPResult = null;
		}
		finish();
	}
}
