package com.veltevik.purchase.payment;

import android.content.Intent;
import android.os.Bundle;

import com.veltevik.Tmon;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.util.Log;

public class PaymentResultRcvActivity extends TmonActivity
{
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
		}
		catch (Exception e)
		{
			if(Log.DEBUG)
			{
				Log.e(e.getMessage());
			}
			
			Tmon.reRunApplication(this);
			finish();
			return;
		}

		final Intent intent = getIntent();
		if (intent.getData().getScheme().equals("tmonapp")) // the payment result is kept only for the tmonapp scheme
		{
			PaymentWebViewFragment.mUriPAYPINResult = intent.getData();

			if (intent.getData().toString().indexOf("tmonapp://kcp_return") > -1)
			{
				if (intent.getData().getQueryParameter("url") != null)
				{
					intent.setClass(PaymentResultRcvActivity.this, PaymentWebViewActivity.class);
					startActivityForResult(intent, 1);
				}
			}
			else if (intent.getData().toString().indexOf("mispsample://hub_pay") > -1)
			{
				// nothing to do for the MISP hub return
			}
		}
		else
		{
			PaymentWebViewFragment.mUriPAYPINResult = null;
		}

		finish(); // close right away without a popup
	}
}
