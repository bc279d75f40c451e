/*
 * Base holder for chat rows. The constructor reads spacing sizes and finds optional views, each of
 * which stays null when a layout lacks it. onBind shows the day divider only when the day changes,
 * then updateDate and updateAvatar compare the item with its neighbours in the SortedList to
 * choose whether the time label, avatar and agent name appear. Subclasses must call super.onBind
 * first, as @CallSuper requires.
 */
package com.veltevik.chat.holderset;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.veltevik.chat.R;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.listitems.ChatParameters;

public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

    /**
     * Pixel sizes read from dimension resources once per holder, for subclasses to use as margins
     * and padding.
     */
    final public int horizontalPadding;
    final public int verticalPadding;
    final public int firstPadding;
    final public int otherPadding;
    final public Context context;

    /**
     * These views are found by ID and may be null when a layout lacks them, which is why the
     * methods below check for null.
     */
    public View dividerLayout;
    public TextView dividerView;
    protected TextView tvDate;
    protected TextView tvAgentName;
    protected ImageView ivAvatar;
    /**
     * Not set here; subclasses that need the click listeners or buttonsEnabled assign it in their
     * constructors.
     */
    protected ChatParameters chatParameters;
    
    public ChatViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        firstPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_first_padding);
        otherPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_other_padding);
        horizontalPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_text_message_horizontal_padding);
        verticalPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_text_message_vertical_padding);
        tvAgentName = (TextView) itemView.findViewById(R.id.tvAgentName);
        ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
        dividerLayout = itemView.findViewById(R.id.llDivider);
        dividerView = (TextView) itemView.findViewById(R.id.tvDivider);
        tvDate = (TextView) itemView.findViewById(R.id.tvDate);
    }

    public final void updateAvatar(SortedList items, int position) {
        ChatItem chatItem = (ChatItem) items.get(position);
        // Own messages and null items keep the avatar and name as the layout defines them.
        if (chatItem == null || chatItem.isMe()) {
            return;
        }
        if (ivAvatar != null && tvAgentName != null) {

            ivAvatar.setImageResource(chatItem.getAvatarResId());
            tvAgentName.setText(chatItem.getAvatarName(context));
            // The first item in the list always shows the avatar and name, since there is no
            // earlier message to group with.
            if (position == 0) {
                ivAvatar.setVisibility(View.VISIBLE);
                tvAgentName.setVisibility(View.VISIBLE);
                return;
            }
            //이전 메세지 정보
            ChatItem before = (ChatItem) items.get(position - 1);
            // An agent message right after one of mine starts a new agent run, so its avatar is
            // shown.
            if (before.isMe()) {
                ivAvatar.setVisibility(View.VISIBLE);
                tvAgentName.setVisibility(View.VISIBLE);
            } else if (("guide".equals(chatItem.getState()) && (
                !"guide".equals(before.getState())) || !chatItem.getAvatarName(context).equalsIgnoreCase(before.getAvatarName(context)))) {
                ivAvatar.setVisibility(View.VISIBLE);
                tvAgentName.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the avatar's space so bubbles in one run stay aligned, while the
                // name is removed with GONE.
                ivAvatar.setVisibility(View.INVISIBLE);
                tvAgentName.setVisibility(View.GONE);
            }
        }
    }

    public final void updateDate(SortedList items, int position) {
        ChatItem currentItem = (ChatItem) items.get(position);
        if (tvDate == null || currentItem == null) {
            return;
        }
        // The time is shown on the last item of a group: the last item in the list always shows
        // it, and the checks below compare with the following item.
        if (position == items.size() - 1) {
            showDate(currentItem);
            return;
        }
        ChatItem nextItem = (ChatItem) items.get(position + 1);
        if (!currentItem.getDividerDate().equals(nextItem.getDividerDate())) {
            showDate(currentItem);
            return;
        }
        if (!currentItem.getFormattedDate().equals(nextItem.getFormattedDate())) {
            showDate(currentItem);
            return;
        }

        // The XOR is true when exactly one of the two items is mine, so a change of sender ends
        // the group; two of my messages on one day at the same formatted time show the time only
        // on the second.
        if (currentItem.isMe() ^ nextItem.isMe()) {
            showDate(currentItem);
            return;
        }

        hideDate();

    }

    public final void hideDate() {
        if (tvDate == null) {
            return;
        }
        tvDate.setVisibility(View.GONE);
    }

    /*
     * received, read 상태만 아이콘을 표시하고 그 외 상태는 아이콘을 지운다.
     */
    public void setStateIcon(ImageView ivState, String state) {
        switch (state) {
            case "sent":
                // States without an icon clear it explicitly, so a reused row does not keep an
                // earlier message's icon.
                ivState.setImageDrawable(null);
                break;
            case "received":
                ivState.setImageResource(R.drawable.chat_delivered);
                break;
            case "read":
                ivState.setImageResource(R.drawable.chat_read);
                break;
            default:
                ivState.setImageDrawable(null);
        }
    }

    public final void showDate(ChatItem item) {
        if (tvDate == null || item == null)
            return;
        tvDate.setText(item.getFormattedDate());
        tvDate.setVisibility(View.VISIBLE);
    }

    @CallSuper
    public void onBind(SortedList<ChatItem> items, int pos) {
        // Without a divider view the whole base bind is skipped, so updateDate and updateAvatar
        // never run for that layout.
        if (dividerView == null) return;
        dividerView.setText(items.get(pos).getDividerDate());
        // The divider is hidden when the previous item has the same divider date, so it appears
        // once above the first message of each day and always above position 0.
        if (pos > 0 && items.get(pos - 1).getDividerDate().equals(items.get(pos).getDividerDate())) {
            dividerLayout.setVisibility(View.GONE);
        } else {
            dividerLayout.setVisibility(View.VISIBLE);
        }
        updateDate(items, pos);
        updateAvatar(items, pos);
    }

}
