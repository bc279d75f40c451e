/*
 * Card view that inflates a share panel with a close button and a grid holding one cell per
 * ShareChannel constant, in declaration order. The constructor inflates the layout and then wires
 * the grid, adapter and close button, so the views exist before setupGrid reads the list's layout
 * params. A tap on a cell turns the cell's adapter position into a ShareType through the channel
 * codes and passes it to the registered ShareListener. The close button calls the listener's close
 * method. With no listener set, both kinds of tap do nothing.
 */
package com.veltevik.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.chat.utils.GridSpacingItemDecorator;
import com.veltevik.live.utils.DisplayUtil;
import com.veltevik.share.ShareType;

public class ShareBottomSheet extends CardView
{
    public RecyclerView shareList;

    public interface ShareListener {
        void share(ShareType shareType);

        void close();
    }

    /**
     * Each code equals its constant's ordinal. The adapter binds cells by ordinal while clicks
     * look channels up by code, so reordering or renumbering constants must keep the two equal.
     */
    public enum ShareChannel {
        Kakaotalk(0, "카카오톡", R.drawable.ic_share_kakaotalk_48, ShareType.KAKAOTALK),
        Facebook(1, "페이스북", R.drawable.ic_share_facebook_48, ShareType.FACEBOOK),
        KakaoStory(2, "카카오스토리", R.drawable.ic_share_kakaostory_48, ShareType.KAKAOSTORY),
        Line(3, "라인", R.drawable.ic_share_line_48, ShareType.LINE),
        URL(4, "URL", R.drawable.ic_share_url_48, ShareType.CLIPBOARD),
        SMS(5, "SMS", R.drawable.ic_share_sms_48, ShareType.SMS);

        public int code;
        public String label;
        public int iconRes;
        public ShareType shareType;

        ShareChannel(int code, String label, int iconRes, ShareType shareType) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
            this.shareType = shareType;
        }

        /**
         * Linear search over the constants. It returns null for any position with no matching
         * code, such as RecyclerView.NO_POSITION (-1).
         */
        public static ShareType getShareTypeFromPosition(int position) {
            for (ShareChannel sc : ShareChannel.values()) {
                if (sc.code == position) {
                    return sc.shareType;
                }
            }
            return null;
        }
    }

    public ShareBottomSheet(Context context) {
        this(context, null);
    }

    public ShareBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation has to run before initViews, because initViews looks up the close button and the
     * list inside the inflated layout.
     */
    public ShareBottomSheet(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.share_bottom_sheet, this);
        initViews();
    }

    public final void initViews()
    {
        View mCloseBtn = findViewById(R.id.share_close);
        shareList = findViewById(R.id.share_list);

        setupGrid();
        ShareAdapter adapter = new ShareAdapter();
        shareList.setAdapter(adapter);

        // Close taps are forwarded to the listener only; the sheet does not hide itself.
        mCloseBtn.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    // Fits as many fixed-width columns as the screen allows and spreads the leftover width as spacing
    public final void setupGrid()
    {
        int sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.share_side_padding);
        int itemMaxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.share_item_width);

        int w = DisplayUtil.getDisPlayWidthPixel(getContext());
        int displayWidth = w - sidePadding * 2;
        // Integer division drops the remainder. For example, a usable width of 1000 px with 300 px
        // items gives 3 columns spanning 900 px and leaves 100 px, so each column gets 100 / 3 =
        // 33 px of spacing. A usable width under one item yields 0 columns.
        int gridCount = displayWidth / itemMaxWidth;
        int gridActualWidth = gridCount * itemMaxWidth;

        // The list spans the usable width; the leftover beyond the columns is handed to the
        // decorator as spacing.
        shareList.getLayoutParams().width = displayWidth;
        shareList.setLayoutManager(new GridLayoutManager(getContext(), gridCount));
        // addItemDecoration appends, so each call to setupGrid adds another spacing decoration
        // rather than replacing the previous one.
        shareList.addItemDecoration(new GridSpacingItemDecorator(gridCount, (displayWidth - gridActualWidth) / gridCount, false));
    }

    private void onCloseClick(View v)
    {
        if(shareListener != null){
            shareListener.close();
        }
    }

    /**
     * Null until setOnShareListener is called; both tap handlers check it before use.
     */
    public ShareListener shareListener;

    public void setOnShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ShareViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.share_icon);
            name = itemView.findViewById(R.id.share_name);

            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View view) {
            if (shareListener != null) {
                // Uses the holder's current adapter position; a null result, meaning no channel
                // has that code, drops the tap.
                ShareType type = ShareChannel.getShareTypeFromPosition(getAdapterPosition());
                if (type != null) {
                    shareListener.share(type);
                }
            }
        }
    }

    public class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {

        @Override
        public int getItemCount() {
            return ShareChannel.values().length;
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            ShareChannel type = ShareChannel.values()[position];

            holder.icon.setImageResource(type.iconRes);
            holder.name.setText(type.label);
            // Spoken label built from a format string that takes the channel label.
            holder.itemView.setContentDescription(
                holder.itemView.getContext().getString(R.string.access_live_share_to, type.label));
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share, parent, false);
            return new ShareViewHolder(v);
        }
    }
}
