/*
 * Decides whether an access token is stored and, when none is, starts the login screen at most
 * once per AuthManager instance. loginRequired returns true only when a token exists; otherwise it
 * returns false, launching LoginActivity with a slide-up animation on the first such call and, on
 * later calls, notifying an activity that implements OnLoginFailed. The activity is held weakly,
 * so once it is collected nothing is launched.
 */
package com.veltevik.login.utils;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.interfaces.OnLoginFailed;
import com.veltevik.preferences.Preferences;

import java.lang.ref.WeakReference;

public class AuthManager {
    final WeakReference<Activity> activityRef;
    boolean loginStarted = false;

	public AuthManager(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}
	
	public boolean loginRequired() {
		String accessToken = Preferences.getAccessToken();
		if (accessToken != null) return true;

        // 엑티비티가 죽었을경우는 로그인 창을 다시 열 필요는 없겠다.

        final Activity activity = activityRef.get();
        // activity 가 할당되어 있지 않다면 대처할 방법이 없다 날려버리자.
        if(activity == null) return false;

        if(!loginStarted) {
            loginStarted = true;
            final Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        } else if (activity instanceof OnLoginFailed) {
            ((OnLoginFailed) activity).onLoginFailed();
        }

		return false;
	}
}
