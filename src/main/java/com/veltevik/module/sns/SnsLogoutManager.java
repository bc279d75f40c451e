/*
 * Unlinks a social account for one provider. startLogout stores the callback, shows progress and
 * calls the subclass's requestLogout. successGetSnsId takes the provider's id and checks it
 * against the linked list before asking the server to unlink. Server success goes to the
 * subclass's onUnlinkSucceeded, and every failure path hides the progress and reaches the caller
 * through onSnsLogoutFailed. A closed session shows a confirm dialog that leads to
 * onSessionExpiredConfirmed.
 */
package com.veltevik.module.sns;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.api.PostUnlinkSnsApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.module.sns.callback.SnsLogoutCallback;
import com.veltevik.type.SnsListResponse;
import com.veltevik.type.UnlinkSnsResponse;

public abstract class SnsLogoutManager extends SnsManager<SnsLogoutCallback> implements SnsLogoutCallback {

    /**
     * May be null, in which case successGetSnsId always fails.
     */
    protected SnsListResponse.SnsLinkList mSnsLinkList;

    public SnsLogoutManager(Activity activity, AbsSnsData.Type type, SnsListResponse.SnsLinkList snsLinkList) {
        super(activity, type);
        mSnsLinkList = snsLinkList;
    }

    @Override
    public void start(SnsLogoutCallback snsCallback) {
        startLogout(snsCallback);
    }

    public void startLogout(SnsLogoutCallback snsCallback) {
        mSnsLogoutCallback = snsCallback;
        showProgress(mActivity.getString(R.string.loading_msg_unlink_sns, getType().getTypeKr()));
        requestLogout();
    }

    public abstract void requestLogout();
    public abstract void onUnlinkSucceeded();
    public abstract void onSessionExpiredConfirmed();

    public void successGetSnsId(String snsId) {
        if(!TextUtils.isEmpty(snsId) && mSnsLinkList != null) {
            // Kakao skips the id check, so any non-empty id is accepted. For other providers, an
            // id that is not in the linked list fails with the not-validated message.
            if(mSnsLinkList.containSnsId(snsId) || (getType() == AbsSnsData.Type.KAKAO)) {
                unlinkSns();
            } else {
                onSnsLogoutFailed(mActivity.getString(R.string.sns_not_validated_app_id, getType().getTypeKr()));
            }
        } else {
            // Reached for a null or empty id or a missing linked list, and uses the generic
            // failure message.
            onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
        }
    }

    private void unlinkSns() {
        PostUnlinkSnsApi api = new PostUnlinkSnsApi(getType().getType());
        api.setOnResponseListener(new OnResponseListener<UnlinkSnsResponse>() {
            @Override
            public void onResponse(UnlinkSnsResponse response) {
                hideProgress();
                // When the response reports no unlink, the server's message text goes to the
                // failure callback.
                if(response.isUnlinkResult()) {
                    onUnlinkSucceeded();
                } else {
                    onSnsLogoutFailed(response._result.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                onSnsLogoutFailed(mActivity.getString(R.string.sns_common_logout_fail_msg, getType().getTypeKr()));
            }
        });
        api.send(mActivity);
    }

    @Override
    public void sessionClosed() {
        super.sessionClosed();
        hideProgress();
        if (mActivity != null && !mActivity.isFinishing()) {
            // The provider's Korean name fills two placeholders in the message. The dialog is
            // skipped when the activity is null or finishing, and then onSessionExpiredConfirmed
            // never runs.
            new AlertDialog.Builder(mActivity).setMessage(mActivity.getString(R.string.sns_logout_err_session_expired, getType().getTypeKr(), getType().getTypeKr()))
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onSessionExpiredConfirmed();
                        }
                    }).create().show();
        }
    }

    @Override
    public void onSnsLogoutSuccess(AbsSnsData.Type snsType) {
        // Unlike the failure path, this does not hide the progress.
        mSnsLogoutCallback.onSnsLogoutSuccess(snsType);
    }

    @Override
    public void onSnsLogoutFailed(String msg) {
        hideProgress();
        mSnsLogoutCallback.onSnsLogoutFailed(msg);
    }
}
