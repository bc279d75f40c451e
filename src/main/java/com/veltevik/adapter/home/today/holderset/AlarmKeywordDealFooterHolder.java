/*
 * Footer row that opens the alarm list screen. The text view's click handler starts
 * AlarmListActivity with a slide transition and logs a "today" click event when the analytics
 * manager exists. onItemClick sends a row tap into that same handler through performClick, so both
 * paths share one flow.
 */
package com.veltevik.adapter.home.today.holderset;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.AlarmListActivity;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.adapter.common.holder.StaticItemViewHolder;
import com.veltevik.util.GAManager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class AlarmKeywordDealFooterHolder extends StaticItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

	private TextView textView;

	public AlarmKeywordDealFooterHolder(View itemView) {
		super(itemView);

		textView = (TextView) itemView.findViewById(R.id.text_view);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// performClick calls the listener even on a non-clickable view. This check
				// therefore stops a forwarded row tap from navigating while the text view is not
				// clickable.
				if (v.isClickable()) {

					final Intent intent = new Intent(v.getContext(), AlarmListActivity.class);
					((Activity) v.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
					v.getContext().startActivity(intent);

					if (GAManager.getInstance() != null) {
						// Skipped entirely when no analytics manager instance exists.
						GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", "AlarmOpen_more");
					}
				}
			}
		});
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		// Returns true once the tap has been forwarded to the text view, marking it handled.
		if (textView != null) {
			textView.performClick();
			return true;
		}
		return false;
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.alarm_today_deal_add, parent, false);
			return new AlarmKeywordDealFooterHolder(itemView);
		}
	}
}
