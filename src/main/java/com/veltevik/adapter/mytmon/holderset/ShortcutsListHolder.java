/*
 * Renders a row of shortcut areas (push alarm, Q&A, FAQ, contact, news, pay) and routes taps on
 * them to other screens. setData reads Params from the item and sets the push-alarm area's height,
 * message and colours from the sign-in state and recent message. It also sets the comment count
 * and a news badge, which hasNewNews decides by comparing the news update date with a stored
 * last-visit time. That time lives both in newsLastVisited and in the "MY_TMON_SHORTCUTS"
 * preferences; tapping the news area calls markNewsVisited, which moves it to the start of today,
 * so the badge is hidden on the next setData.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.mytmon.pushalarmy.activity.PushAlarmyActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.MyTmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.Log;
import com.veltevik.util.MyTmonUrlUtil;
import com.veltevik.util.TmonPayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.MyTmonHolder;

public class ShortcutsListHolder extends MyTmonHolder implements View.OnClickListener {

    View pushAlarmArea;
    private TextView qaCountView;
    private View qaArea;
    private View faqArea;
    private View contactArea;
    private View tmonNewsArea;
    private View newsNewBadge;
    private View tmonPayArea;
    TextView recentPushMessageView;
    TextView alarmTitleView;
    ImageView newIconView;

    /**
     * Start-of-day millis of the last news visit; 0 when nothing is stored, so any parsed update
     * date counts as newer than it.
     */
    private long newsLastVisited;
    private final SharedPreferences shortcutsPrefs;

    public static class Params {
        public String lastNewsUpdateDate;
        public int commentCount;
        public String recentPushMessage;
        public boolean isSignIn;
        public boolean showNewIcon;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new ShortcutsListHolder(inflater.inflate(R.layout.mytmon_shortcuts_list, parent, false));
        }
    }
    public ShortcutsListHolder(View view) {
        super(view);
        qaCountView = (TextView) view.findViewById(R.id.textViewProductQACount);
        newsNewBadge = view.findViewById(R.id.textViewNewsNewBadge);
        pushAlarmArea = view.findViewById(R.id.PushAlarmArea);
        pushAlarmArea.setOnClickListener(this);
        qaArea = view.findViewById(R.id.QAArea);
        qaArea.setOnClickListener(this);
        faqArea = view.findViewById(R.id.FAQArea);
        faqArea.setOnClickListener(this);
        contactArea = view.findViewById(R.id.contactArea);
        contactArea.setOnClickListener(this);
        tmonNewsArea = view.findViewById(R.id.TmonNewsArea);
        tmonNewsArea.setOnClickListener(this);
        tmonPayArea = view.findViewById(R.id.TmonPayArea);
        tmonPayArea.setOnClickListener(this);
        recentPushMessageView = (TextView)view.findViewById(R.id.textview_recent_push_message);
        alarmTitleView = (TextView) view.findViewById(R.id.textview_alarm_title);
        newIconView = (ImageView) view.findViewById(R.id.imageview_new);

        // Read only here and written only by markNewsVisited, so a holder built earlier keeps its
        // own copy of the value until this holder's own news area is tapped.
        shortcutsPrefs = view.getContext().getSharedPreferences("MY_TMON_SHORTCUTS", Context.MODE_PRIVATE);
        newsLastVisited = shortcutsPrefs.getLong("NEWS_LAST_VISITED", 0);
    }

    @Override
    public void setData(Item item) {
        // Assumes item.data is a Params; a null item or null data falls through to a default
        // Params below.
        Params params = (item != null) ? (Params)item.data : null;
        if (params == null) {
            for (TextView text : new TextView[]{ qaCountView }) {
                if (text != null) text.setVisibility(View.GONE);
            }
            // Defaults mean signed out, no message, count 0 and a null update date, so the row
            // renders signed out and the news badge is shown.
            params = new Params();
        }

        if (Log.DEBUG) {
            Log.d("isSignIn : " + params.isSignIn + ", recentPushMessage : " + params.recentPushMessage);
        }

        // 푸시 알림 아이템에 스타일을 적용합니다.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pushAlarmArea.getLayoutParams();
        // Signed out: compact 41 dp area, message hidden and cleared so recycled text does not
        // linger, black title, and the new icon INVISIBLE so it keeps its space.
        if(params.isSignIn == false){
            layoutParams.height = DIPManager.dp2px(41);
            recentPushMessageView.setVisibility(View.GONE);
            recentPushMessageView.setText(null);
            alarmTitleView.setTextColor(Color.BLACK);
            newIconView.setVisibility(View.INVISIBLE);
        }else if(params.isSignIn == true){
            // TextUtils.isEmpty treats both null and "" as no message, giving the same compact
            // layout as signed out; only the new icon still follows showNewIcon.
            if(TextUtils.isEmpty(params.recentPushMessage)){
                layoutParams.height = DIPManager.dp2px(41);
                recentPushMessageView.setVisibility(View.GONE);
                recentPushMessageView.setText(null);
                alarmTitleView.setTextColor(Color.BLACK);
            } else{
                // A message needs the taller 58 dp area for its second line, and the title turns
                // red.
                layoutParams.height = DIPManager.dp2px(58);
                recentPushMessageView.setVisibility(View.VISIBLE);
                recentPushMessageView.setText(params.recentPushMessage);
                alarmTitleView.setTextColor(Color.RED);
            }
            newIconView.setVisibility(params.showNewIcon ? View.VISIBLE : View.INVISIBLE);
        }

        // Zero or negative counts hide the view; the text is set either way.
        qaCountView.setVisibility(params.commentCount > 0 ? View.VISIBLE : View.GONE);
        qaCountView.setText(String.valueOf(params.commentCount));

        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift when it
        // toggles.
        newsNewBadge.setVisibility(hasNewNews(params.lastNewsUpdateDate) ? View.VISIBLE : View.INVISIBLE);
        initShow();
    }

    /**
     * True when the date cannot be read, otherwise only when the update is newer than the last
     * visit and at most seven days old. Example: an update dated three days ago with a visit
     * stored five days ago gives true; after a visit today the stored start of today is at or
     * above the update's start, so it gives false.
     */
    private boolean hasNewNews(String lastNewsUpdateDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date lastModified;
        try {
            lastModified = dateFormat.parse(lastNewsUpdateDate);
        } catch(ParseException pe) {
            if (Log.DEBUG) pe.printStackTrace();
            return true;
        } catch(NullPointerException npe) {
            return true;
        }
        Date today = new Date();
        // The window is 7 × 24 × 3600 × 1000 = 604,800,000 ms before now; the comparison with
        // newsLastVisited is strict, so an update dated on the visit day is not new.
        return (newsLastVisited < lastModified.getTime() && lastModified.getTime() >= (today.getTime() - (7L * 24L * 3600L * 1000L)));
    }

    /**
     * Formats today's year, month and day and parses them back, which yields the start of today in
     * local time; on a parse failure both the field and the preferences stay unchanged.
     */
    private void markNewsVisited() {
        Calendar cal = Calendar.getInstance();
        StringBuilder dateString = new StringBuilder();
        dateString.append(cal.get(Calendar.YEAR)).append('-')
                .append(cal.get(Calendar.MONTH) + 1).append('-')
                .append(cal.get(Calendar.DAY_OF_MONTH));

        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            date = format.parse(dateString.toString());
        } catch(ParseException pe) {
            pe.printStackTrace();
            return;
        }
        // The field is set before the asynchronous apply so hasNewNews sees the new value at once.
        newsLastVisited = date.getTime();

        SharedPreferences.Editor editor = shortcutsPrefs.edit();
        editor.putLong("NEWS_LAST_VISITED", newsLastVisited);
        editor.apply();
    }

    @Override
    public void onClick(View target) {
        // Every branch needs the host activity, so taps do nothing while the holder is not
        // attached to one.
        if (getActivity() == null) return;

        Intent intent = null;

        if (target == qaArea) {
            intent = makeIntent(MyTmonMenuType.MENU_TALK_REPLY, R.string.my_tmon_comments, "/mytmon/talkList");
            intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
            gaEventTracking(R.string.menu_talk_reply, 5);
        } else if (target == faqArea) {
            intent = makeIntent(MyTmonMenuType.MENU_FAQ, R.string.menu_faq, MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_FAQ.getType()));
            intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
            intent.putExtra("com.veltevik.FORCE_REFRESH", true);
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", false);
            intent.putExtra("com.veltevik.CAN_GO_BACK", false);
            gaEventTracking(R.string.menu_faq, 6);
        } else if (target == contactArea) {
            intent = makeIntent(MyTmonMenuType.MENU_QNA, R.string.menu_qna, MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_QNA.getType()));
            intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
            gaEventTracking(R.string.menu_qna, 7);
        } else if (target == tmonNewsArea) {
            // Marked before navigating; the badge itself only changes on the next setData.
            markNewsVisited();
            intent = makeIntent(MyTmonMenuType.MENU_NOTICE, R.string.menu_notice,
                    MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_NOTICE.getType()));
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", false);
            gaEventTracking(R.string.menu_notice);
        } else if (target == tmonPayArea) {
            // The pay area starts its own flow and returns, skipping the shared start at the end.
            // Signed-out users get the login screen, started from the activity with request code
            // 124.
            if (Preferences.isLogined()) {
                TmonPayUtil.startTmonPayManage(getActivity());
                gaEventTracking(R.string.menu_tmonpay, 9);
            } else {
                Intent loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                getActivity().startActivityForResult(loginIntent, 124);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
            return;
        } else if(target == pushAlarmArea) {
            intent = new Intent(getActivity(), PushAlarmyActivity.class);
        }

        // Stays null when the target matches no area, so unknown views start nothing.
        if (intent != null) {
            startActivityForResult(intent);
        }
    }


}
