/*
 * Fills the header above the personalized recommendations with a user name, an optional title
 * postfix from LeanplumVars.UserRecommendationTitle, and colors chosen by login state. A logged-in
 * user with a non-empty Tmon.USER_NAME sees that name; everyone else sees the default literal.
 * Guests get the same guest color on both name views.
 */
package com.veltevik.adapter.home.today.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.LeanplumVars;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;

public class PersonalizedRecommendDealHeaderHolder extends ItemViewHolder {

    private TextView nameText;
    private TextView nameSubText;
    private TextView postfixText;

    public PersonalizedRecommendDealHeaderHolder(View itemView) {
        super(itemView);

        nameText = (TextView)itemView.findViewById(R.id.private_recommend_header_username);
        nameSubText = (TextView)itemView.findViewById(R.id.private_recommend_header_username_sub);
        postfixText = (TextView)itemView.findViewById(R.id.private_recommend_header_username_postfix);
    }

    @Override
    public void setData(Item item) {
        // The default name is kept when the user is logged out or the stored name is empty.
        String username = "고객";
        int nameColor;
        int nameSubColor;

        LeanplumVars.UserRecommendationTitle.UserRecommendationTitleType type = LeanplumVars.UserRecommendationTitle.getUserRecommendationTitleType();
        // The type is read only for the debug log; the postfix text alone decides whether anything
        // is shown.
        String usernamePostfix = LeanplumVars.UserRecommendationTitle.getUserRecommendationTitleByString();

        if(Log.DEBUG) {
            Log.d("Leanplum usernamePostfix: " + usernamePostfix + ", type: " + type);
        }

        // An empty postfix leaves postfixText unchanged, so it keeps whatever text it already had,
        // either from the layout or from an earlier bind.
        if(!TextUtils.isEmpty(usernamePostfix)) {
            postfixText.setText(usernamePostfix);
        }

        if (Preferences.isLogined()) {
            if (!TextUtils.isEmpty(Tmon.USER_NAME)) {
                username = Tmon.USER_NAME;
            }

            nameColor = itemView.getResources().getColor(R.color.private_recommend_header_username);
            nameSubColor = itemView.getResources().getColor(R.color.private_recommend_header_username_sub);
        } else {
            nameColor = itemView.getResources().getColor(R.color.private_recommend_header_username_guest);
            nameSubColor = itemView.getResources().getColor(R.color.private_recommend_header_username_guest);
        }

        // The name and colors are set on every bind, so a recycled header reflects the current
        // login state.
        nameText.setText(username);
        nameText.setTextColor(nameColor);
        nameSubText.setTextColor(nameSubColor);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.private_recommend_header_title, parent, false);
            return new PersonalizedRecommendDealHeaderHolder(view);
        }
    }
}
