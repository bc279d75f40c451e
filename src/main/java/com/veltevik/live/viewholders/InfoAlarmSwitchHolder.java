/*
 * Binds a list row holding a live-broadcast alarm switch for one owner and connects that switch to
 * RxJava streams. User toggles are published to the subject given through
 * setSubscriptionSwitchSubject, and commands from subscribeForceSwitchCheck set the switch from
 * code. A one-shot mForceChecked flag makes the change callback skip a change made from code, so
 * only user toggles reach the subject. The subject must be set before the user can toggle, and
 * onBind must have run before the live content is read.
 */
package com.veltevik.live.viewholders;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.live.data.model.LiveInfoListItem;
import com.veltevik.live.data.model.api.LiveContent;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;
import com.veltevik.preferences.UserPreference;
import com.veltevik.view.SwitchiOSStyleView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

public class InfoAlarmSwitchHolder extends BaseRecyclerViewAdapter.BaseViewHolder<LiveInfoListItem> {
    public TextView mLiveAlarmTitleView;
    public SwitchiOSStyleView mLiveAlarmSwitchView;
    /**
     * Raised just before a change made from code and cleared by the next change callback, which it
     * makes return early without publishing.
     */
    public boolean mForceChecked = false;

    private Subject<Boolean> mSubscriptionSwitchSubject;

    public InfoAlarmSwitchHolder(View itemView) {
        super(itemView);
        // Before Lollipop the root view is cast to CardView, so the layout's root must be a
        // CardView there; its maximum elevation is set to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((CardView) itemView).setMaxCardElevation(0);
        }
        mLiveAlarmTitleView = itemView.findViewById(R.id.live_alarm_title);
        mLiveAlarmSwitchView = itemView.findViewById(R.id.live_alarm_switch);
        initAlarmSwitchView();
    }

    private void onAlarmSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // 라이브 방송 알람 스위치 토글
        if (mForceChecked) {
            mForceChecked = false;
            return;
        }

        // Publishes first and then refreshes the description, which reads the switch's new checked
        // state.
        mSubscriptionSwitchSubject.onNext(isChecked);
        setAlarmLayoutContentDescription(getLiveContent());
    }


    /**
     * ON gives true, TOGGLE gives the opposite of the current state, and OFF falls through to
     * false; setAlarmSwitchChecked may still turn a true into false for a user who is not logged
     * in.
     */
    private void applySwitchType(SwitchType switchType) throws Exception {
        boolean checked = false;
        switch (switchType) {
            case ON:
                checked = true;
                break;
            case TOGGLE:
                checked = !mLiveAlarmSwitchView.isChecked();
                break;
        }
        setAlarmSwitchChecked(checked);
    }

    private void initAlarmSwitchView() {
        mLiveAlarmSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> onAlarmSwitchChanged(buttonView, isChecked));
    }

    public static InfoAlarmSwitchHolder newInstance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_info_alarm_switch, parent, false);
        return new InfoAlarmSwitchHolder(itemView);
    }

    /**
     * If the row view or the content is missing, the problem is logged to Crashlytics and the
     * description is left unchanged.
     */
    private void setAlarmLayoutContentDescription(LiveContent liveContent) {
        if (itemView == null) {
            TmonCrashlytics.log("[LiveInfoFragment]setAlarmLayoutContentDescription: mLiveAlarmLayout=null");
            TmonCrashlytics.logException(new Exception("mLiveAlarmLayout=null"));
            return;
        }
        if (liveContent == null) {
            TmonCrashlytics.log("[LiveInfoFragment]setAlarmLayoutContentDescription: liveContent is not valid");
            TmonCrashlytics.logException(new Exception("liveContent is not valid"));
            return;
        }
        Context context = itemView.getContext();
        // The description combines the owner's nickname with an on or off string chosen from the
        // switch's current state.
        itemView.setContentDescription(context.getString(R.string.access_live_alarm_desc, liveContent.ownerInfo.ownerNickname, context.getString(mLiveAlarmSwitchView.isChecked() ? R.string.access_live_on : R.string.access_live_off)));
    }

    public LiveContent getLiveContent() {
        return item.getData();
    }

    /**
     * 알람 스위치의 isChecked 값을 실제 값과 다르면 수정
     * onCheckedChange 이벤트 상관없이
     **/
    public void setAlarmSwitchChecked(boolean checked) {
        // A user who is not logged in always ends up with the switch off, even after ON or TOGGLE.
        if (!UserPreference.isLogined()) {
            checked = false;
        }
        // The flag is only raised when the state actually changes, so that the change callback it
        // expects will clear it.
        if (mLiveAlarmSwitchView.isChecked() != checked) {
            mForceChecked = true;
            mLiveAlarmSwitchView.setChecked(checked);
        }
    }

    public void setSubscriptionSwitchSubject(Subject<Boolean> subscriptionSwitchSubject) {
        mSubscriptionSwitchSubject = subscriptionSwitchSubject;
    }

    public Disposable subscribeForceSwitchCheck(Observable<SwitchType> checkSubject) {
        // Each SwitchType emitted is applied to the switch; the returned Disposable is the
        // caller's handle for stopping it.
        return checkSubject.subscribe(switchType -> applySwitchType(switchType));
    }

    @Override
    public void onBind(LiveInfoListItem item) {
        super.onBind(item);
        LiveContent liveContent = getLiveContent();
        // With no content, the title and description keep whatever an earlier binding of this
        // recycled holder set.
        if (liveContent == null) {
            return;
        }

        mLiveAlarmTitleView.setText(itemView.getContext().getResources().getString(R.string.live_alarm_switch_title, liveContent.ownerInfo.ownerNickname));
        // 라이브 알람 스위치뷰 cd 설정
        setAlarmLayoutContentDescription(liveContent);
    }

    public enum SwitchType {
        ON,
        OFF,
        TOGGLE
    }
}
