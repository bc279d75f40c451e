/*
 * List adapter for interest keywords that shows each row in delete mode or check mode, switching
 * on the shared condition value. Rows are inflated from the resource given to the constructor and
 * reuse a view holder kept in the view's tag.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.tmoncommon.types.AlarmKeyword;

/**
 * 관심키워드 알림 설정 및 해제에 따른 관심키워드 어댑터
 */

public class AlarmKeywordAdapter extends HeaderArrayAdapter<AlarmKeyword> {

    public int layoutResId;
    public View.OnClickListener deleteClickListener;
    //1 이면 삭제 버튼 표시, 2 이면 체크 표시
    public int condition;

    /**
     * The adapter starts in delete mode, condition 1.
     */
    public AlarmKeywordAdapter(Context context, int resource) {
        super(context, resource);
        layoutResId = resource;
        condition = 1;
    }

    @Override
    public View getItemView(int position, AlarmKeyword item, @Nullable View convertView, ViewGroup parent, int itemViewType) {
        // A recycled row already carries its holder in the tag, set by the inflate branch, so it
        // is rebound rather than rebuilt.
        if (convertView != null) {
            AlarmKeywordViewHolder holder = (AlarmKeywordViewHolder) convertView.getTag();
            holder.bind(item, position, condition);
            return convertView;
        } else {
            convertView = layoutInflater.inflate(layoutResId, parent, false);
            AlarmKeywordViewHolder holder = new AlarmKeywordViewHolder(convertView);
            convertView.setTag(holder);
            holder.bind(item, position, condition);
            return convertView;
        }
    }

    public void setBtnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    /**
     * This only changes the value used by later binds. It does not itself refresh rows already on
     * screen.
     */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    public class AlarmKeywordViewHolder {
        public final View itemView;

        public final CheckedTextView checkBox;
        public final TextView keywordText;
        public final ImageButton deleteButton;

        public AlarmKeywordViewHolder(View itemView) {
            this.itemView = itemView;
            this.checkBox = (CheckedTextView) itemView.findViewById(R.id.check);
            this.keywordText = (TextView) itemView.findViewById(R.id.keyword);
            this.deleteButton = (ImageButton) itemView.findViewById(R.id.btn_delete);
        }

        public void bind(AlarmKeyword item, int position, int condition) {
            // Any condition other than 1 or 2 sets only the keyword text, leaving visibility and
            // background as the row's previous bind left them.
            if(condition == 1) {
                checkBox.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(R.color.bg_white);
                // Keeping the button unfocusable lets the list row itself still receive clicks.
                deleteButton.setFocusable(false);
                // The row position is stored on the button so the shared delete listener can tell
                // which keyword was tapped.
                deleteButton.setTag(position);
                deleteButton.setOnClickListener(deleteClickListener);
            } else if(condition == 2) {
                checkBox.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                // Both branches set the background, so a recycled row's old highlight is always
                // overwritten.
                if(item.checked) {
                    itemView.setBackgroundResource(R.color.keyword_list_select);
                } else {
                    itemView.setBackgroundResource(R.color.bg_white);
                }
                checkBox.setChecked(item.checked);
            }
            keywordText.setText(item.keyword);
        }
    }
}
