package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.MyTmonMenuType;
import com.veltevik.util.GAManager;

/**
 * Base of the older MyTmon home's rows: the host activity, intents for the MyTmon web pages they
 * open, activity starts with the slide transition, click events to GA and the fade-in of a row once
 * its data is bound.
 */
public abstract class MyTmonHolder extends ItemViewHolder {

    public MyTmonHolder(View itemView) {
        super(itemView);
    }

    /**
     * The activity the row's view lives in, or null when its context chain holds none.
     */
    public Activity getActivity() {
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the row after its data is bound; a row its constructor hid (alpha 0) fades in.
     */
    public void initShow() {
        if (itemView.getAlpha() < 1.0f) {
            itemView.animate().alpha(1.0f).setDuration(200);
        }
    }

    /**
     * An intent for the MyTmon web screen showing url under the given title.
     */
    public Intent makeIntent(String title, String url) {
        Intent intent = new Intent(getActivity().getApplicationContext(), MyTmonActivity.class);
        intent.putExtra("com.veltevik.TITLE", title);
        intent.putExtra("com.veltevik.WEB_URL", url);
        return intent;
    }

    public Intent makeIntent(int titleResId, String url) {
        return makeIntent(getActivity().getString(titleResId), url);
    }

    /**
     * As makeIntent(titleResId, url), naming the menu the page belongs to.
     */
    public Intent makeIntent(MyTmonMenuType menuType, int titleResId, String url) {
        return makeIntent(titleResId, url).putExtra("com.veltevik.MYTMON_ID", menuType.getType());
    }

    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Starts the intent for a result; the request code is the one the intent carries in
     * EXTRA_REQUEST_CODE (-1, no result, when it carries none).
     */
    public void startActivityForResult(Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, intent.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void gaEventTracking(String label) {
        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mytmon"), "click", label);
    }

    /**
     * value is the clicked area's order on the MyTmon home.
     */
    public void gaEventTracking(String label, int value) {
        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mytmon"), "click", label, (long) value);
    }

    /**
     * subIndex tells apart the parts of one area: the label gets it as a suffix.
     */
    public void gaEventTracking(String label, int value, int subIndex) {
        gaEventTracking(label + "_" + subIndex, value);
    }

    public void gaEventTracking(int labelResId) {
        gaEventTracking(itemView.getContext().getString(labelResId));
    }

    public void gaEventTracking(int labelResId, int value) {
        gaEventTracking(itemView.getContext().getString(labelResId), value);
    }
}
