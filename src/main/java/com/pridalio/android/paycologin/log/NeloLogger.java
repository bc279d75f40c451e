/*
 * Gives callers a single call to report an error remotely by wrapping NeloApi.sendErrorLog with a
 * callback that ignores success.
 */
package com.pridalio.android.paycologin.log;

import com.pridalio.android.paycologin.api.NeloApi;
import com.pridalio.android.paycologin.api.base.ApiCallbackString;

public class NeloLogger {

    private static final String loggerLogTag = NeloLogger.class.getSimpleName();
    /**
     * 에러로그 전송
     */
    public static void error(final String projectName, final String bodyText) {
        NeloApi.sendErrorLog(projectName, bodyText, new ApiCallbackString() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String response) {
                // Failure is only logged locally with Logger, so a failed send does not start
                // another upload.
                Logger.e(loggerLogTag, "nelo2 sendErrorLog onFailure() response:" + response);
            }
        });
    }
}
