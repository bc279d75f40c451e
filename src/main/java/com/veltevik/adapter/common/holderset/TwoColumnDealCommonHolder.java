/*
 * Binds one cell of a two-column deal grid and opens the deal when the cell is tapped. The
 * constructor looks up the child views once, strikes through the original price and sizes the
 * image from the screen width. setData fills these views from a Deal, which it holds only weakly,
 * and sets visibilities, the tag colour, the discount styling and the free-deal description area.
 * It also marks the cell as left or right from the deal's list index. onItemClick reads the deal
 * back through getDealData and builds a Mover whose tracking fields depend on whether the
 * containing fragment is a home sub-tab.
 */
package com.veltevik.adapter.common.holderset;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.fragment.home.HomeSubTabCommonFragment;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TwoColumnDealCommonHolder extends ItemViewHolder implements ItemViewHolder.TwoColumnViewHolder, HeteroItemTouchListener.OnItemTapListener
{
    /**
     * getDealData returns null before the first setData, or once nothing else holds the Deal
     * strongly.
     */
    private WeakReference<Deal> dealRef;

    /**
     * Read from Preferences once, when the holder is built, so a later change to the adult
     * settings only reaches holders created afterwards.
     */
    private final boolean hideAdult;
    private AsyncImageView dealImage;
    private TextView titleView;
    private ImageView pcOnlyIcon;
    private View soldOutView;
    private ImageView adultIcon;
    private TextView dcRateView;
    private TextView dcPriceView;
    private TextView orgPriceView;
    private TextView buyCountView;
    private TextView stickerView;
    private TextView firstTagView;
    // 무료 딜 설명 / 기본 설명 영역
    private View freeDescLayout;
    private View defaultDescLayout;

    /**
     * Set on each bind from the deal's list index and reported through isOnLeftSide.
     */
    private boolean onLeftSide;

    public TwoColumnDealCommonHolder(View itemView)
    {
        super(itemView);

        dealImage = (AsyncImageView)itemView.findViewById(R.id.deal_image);
        pcOnlyIcon = (ImageView)itemView.findViewById(R.id.pc_only);
        soldOutView = itemView.findViewById(R.id.soldout);
        adultIcon = (ImageView)itemView.findViewById(R.id.adult);
        titleView = (TextView)itemView.findViewById(R.id.title);
        dcRateView = (TextView)itemView.findViewById(R.id.dc_rate);
        dcPriceView = (TextView)itemView.findViewById(R.id.dc_price);

        orgPriceView = (TextView)itemView.findViewById(R.id.org_price);
        // The strike-through flag is added once here, since setData only changes this view's text
        // and visibility.
        orgPriceView.setPaintFlags(orgPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        buyCountView = (TextView)itemView.findViewById(R.id.buy_count);
        stickerView = (TextView)itemView.findViewById(R.id.sticker);
        firstTagView = (TextView)itemView.findViewById(R.id.first_tag);

        // 무료 딜 설명 / 기본 설명 영역
        freeDescLayout = itemView.findViewById(R.id.deal_desc_layout_free);
        defaultDescLayout = itemView.findViewById(R.id.deal_desc_layout_default);

        hideAdult = !Preferences.isAdult() || !Preferences.isAdultCertificated();

        // UIUtils.AspectRatioTool recomputes the image height from the screen width, using the
        // two-column side and centre margins.
        dealImage.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 322, 330, 2, TwoColumnViewHolder.SIDE_MARGIN, TwoColumnViewHolder.CENTER_MARGIN);
    }

    public Deal getDealData()
    {
        return dealRef == null ? null : dealRef.get();
    }

    @Override
    public void setData(Item itemData)
    {
        // Assumes the item's data is a Deal; any other type fails this cast.
        Deal deal = (Deal)itemData.data;
        dealRef = new WeakReference<Deal>(deal);

        // img
        if (deal.is_adult && hideAdult)
        {
            // 어른블럭
            dealImage.setUrl(null);
            // An adult deal shows only the adult icon while hideAdult is set.
            adultIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            dealImage.setUrl(deal.getImage());
            adultIcon.setVisibility(View.GONE);
        }

        titleView.setText(deal.getNameWithArea());
        soldOutView.setVisibility(deal.isSoldOut() ? View.VISIBLE : View.GONE);
        pcOnlyIcon.setVisibility(deal.isPcOnly() ? View.VISIBLE : View.GONE);

        // 할인율, 할인가
        updateDcRate(deal);

        // 정가
        if ("Y".equals(deal.original_price_view))
        {
            String origPrice = deal.getOriginalPrice();
            orgPriceView.setText(origPrice);
            orgPriceView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            orgPriceView.setVisibility(View.INVISIBLE);
        }

        // 최종 할인가
        dcPriceView.setText(deal.getPriceDisplay());

        // 구매건
        if (deal.isViewFlagUnitSales())
        {
            buyCountView.setVisibility(View.VISIBLE);
            buyCountView.setText(deal.getBuyCountString() + "개 구매");
        }
        else
        {
            buyCountView.setVisibility(View.INVISIBLE);
        }

        if (deal.hasSticker())
        {
            stickerView.setVisibility(View.VISIBLE);
            stickerView.setText(deal.sticker_info.title);
        }
        else
        {
            stickerView.setVisibility(View.GONE);
        }

        /**
         * [ tag 없음 ]
         */
        if (TextUtils.isEmpty(deal.first_tag) || ("오늘마감".equals(deal.first_tag) && !deal.isViewTodayOut()))
        {
            firstTagView.setVisibility(View.INVISIBLE);
        }
        /**
         * [ tag 있음 : 모든 tag | 오늘마감 tag && 오늘마감 태그 뿌려줌 ]
         */
        else
        {
            firstTagView.setText(deal.first_tag);
            // The two bundled-delivery tag strings get the fixed colour #ff5d35. Both branches set
            // the colour, so a reused cell never keeps the colour from its previous deal.
            if ("슈퍼마트 묶음배송".equals(deal.first_tag) || "티몬마트 묶음배송".equals(deal.first_tag))
            {
                firstTagView.setTextColor(Color.parseColor("#ff5d35"));
            }else{
                firstTagView.setTextColor(firstTagView.getContext().getResources().getColor(R.color.today_deal_tag));
            }
            firstTagView.setVisibility(View.VISIBLE);
        }


        // 무료 딜 설명 / 기본 설명 영역
        updateDescLayout(deal);

        if (Log.DEBUG) Log.d("list index: " + deal.list_index);

        // Odd list indices go to the left column: index 1 gives LEFT and index 2 gives RIGHT.
        decideColumnSide(deal.list_index % 2 == 1 ? Side.LEFT : Side.RIGHT);
        AccessibilityHelper.update(this, deal);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... args)
    {
        // Casts args[0] to Deal; setData passes the bound deal to AccessibilityHelper.update.
        Deal deal = (Deal)args[0];
        helper.setDealContentDesc(itemView, deal, false, deal.isViewFlagUnitSales());
    }

    public void decideColumnSide(Side side)
    {
        onLeftSide = side == Side.LEFT;
    }

    @Override
    public boolean isOnLeftSide()
    {
        return onLeftSide;
    }

    private void updateDescLayout(Deal deal)
    {
        // After this call exactly one of the two description areas is visible. In the free layout
        // the text label is hidden, the image is shown and the content text is set to the deal's
        // desc.
        if (deal.isFreeMark())
        {
            defaultDescLayout.setVisibility(View.GONE);
            freeDescLayout.setVisibility(View.VISIBLE);

            View freTxtView = freeDescLayout.findViewById(R.id.freedeal_txt);
            View freImgView = freeDescLayout.findViewById(R.id.freedeal_img);
            View freContView = freeDescLayout.findViewById(R.id.freedeal_content);

            freTxtView.setVisibility(View.GONE);
            freImgView.setVisibility(View.VISIBLE);

            TextView freContText = (TextView)freContView;
            freContText.setVisibility(View.VISIBLE);
            freContText.setText(deal.desc);
        }
        else
        {
            freeDescLayout.setVisibility(View.GONE);
            defaultDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty dc_type clears dcRateView. "할인률" shows a bold rate, and any other type
     * shows the special price.
     */
    private void updateDcRate(Deal deal)
    {
        if (deal.dc_type == null || deal.dc_type.isEmpty())
        {
            dcRateView.setText("");
            return;
        }

        // Both branches set the typeface and size on every bind because the view is reused, and
        // one branch's style would otherwise carry over to a deal that takes the other branch.
        if ("할인률".equals(deal.dc_type))
        {
            dcRateView.setTypeface(null, Typeface.BOLD);
            dcRateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            dcRateView.setText(deal.dc_desc);

            Spannable span = (Spannable)dcRateView.getText();
            // Only the last character of dc_desc is shrunk to 0.6 of 24dip. For a four-character
            // value, the first three characters stay at 24dip and the fourth is drawn at 14.4dip.
            span.setSpan(new RelativeSizeSpan(0.6f), deal.dc_desc.length() - 1, deal.dc_desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            String priceDisplay = deal.getSpecialPrice();

            dcRateView.setTypeface(null, Typeface.NORMAL);
            dcRateView.setText(priceDisplay);

            // A four-character price such as "1000" is drawn at 12dip; prices of three characters
            // or fewer use 16dip.
            if (priceDisplay.length() > 3)
            {
                dcRateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            else
            {
                dcRateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }

        }
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext)
    {
        Deal deal = getDealData();

        Activity act = touchContext.containingActivity;
        Fragment frag = touchContext.containingFragment;

        boolean intercept = false;

        // Without both an activity and a fragment, nothing happens and false is returned, so the
        // tap is not consumed.
        if (act != null && frag != null)
        {
            try
            {
                Mover.Builder builder = new Mover.Builder(act).setDailyDeal(deal);

                // Home sub-tabs add a reference message, use the tab alias as the deal pan, and
                // set a deal area that SalesLog derives from the alias, the deal's list_area and
                // the tab serial. Other fragments pass list_area unchanged.
                if (frag instanceof HomeSubTabCommonFragment)
                {
                    String dealPan = ((HomeSubTabCommonFragment)frag).getAlias();
                    int orderTab = ((HomeSubTabCommonFragment)frag).getTabSerial();
                    builder.setRefMessage(new Pair<String, String>("tmon_home", ""));
                    builder.setDealPan(dealPan);
                    builder.setDealArea(SalesLog.getDealArea(dealPan, deal.list_area, orderTab));
                }
                else
                {
                    builder.setDealArea(deal.list_area);
                }

                builder.setLinkOrder(deal.list_index);
                builder.build().move(1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Runs even when navigation threw, because the catch above only prints the stack
            // trace; the tap is then still reported as handled.
            GAManager.getInstance().setEventTrackingForTwoColumnDealItemCommonHolder(frag, deal);
            intercept = true;
        }
        return intercept;
    }
}
