package com.veltevik.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.CommonPlanChildData;
import com.veltevik.view.AsyncImageView;

/**
 * The views of a plan list row (common_plan_list_item): the plan's banner image, its title and its
 * period. Like PlanTag, it is kept on the row under the given key.
 */
public class CommonPlanListTag {
    TextView title;
    TextView period;
    AsyncImageView image;

    public CommonPlanListTag(View v, int key) {
        image = (AsyncImageView) v.findViewById(R.id.image);
        title = (TextView) v.findViewById(R.id.title);
        period = (TextView) v.findViewById(R.id.period);
        v.setTag(key, this);
    }

    public void set(CommonPlanChildData data) {
        if (data == null) {
            return;
        }
        image.setUrl(TextUtils.isEmpty(data.getImage()) ? null : data.getImage());
        title.setText(data.getTitle());
        period.setText(data.getPeriod());
    }
}
