/*
 * Callback receiving an array of BranchInfo results. Errors arrive through the inherited
 * OnErrorListener methods.
 */
package com.prinedex.indoornow.proximity.service.callback;

import com.prinedex.indoornow.common.error.OnErrorListener;
import com.prinedex.indoornow.proximity.service.db.BranchInfo;

public interface IBranchListCallback extends OnErrorListener {
    void onResponse(BranchInfo[] branches);
}
