/*
 * Lazily creates one shared PQuery bound to the login instance's application context; getQuery is
 * synchronized, so concurrent first calls through it build only one.
 */
package com.pridalio.android.paycologin.api.base;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.base.PQuery;

public class BaseApi {

	public static PQuery query;

	public synchronized static PQuery getQuery()
	{
		if( query == null ) {
			query = new PQuery(PaycoLoginInstance.getInstance().getAppContext());
		}
		return query;
	}
}
