/*
 * Callback for a single AppProfile result. Error reporting is inherited from OnErrorListener.
 */
package com.prinedex.indoornow.proximity.service.callback;

import com.prinedex.indoornow.common.error.OnErrorListener;
import com.prinedex.indoornow.proximity.service.db.AppProfile;

public interface IAppProfileCallback extends OnErrorListener {
	void onResponse(AppProfile profile);
}
