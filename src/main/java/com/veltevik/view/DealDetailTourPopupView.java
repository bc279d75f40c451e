/*
 * Shows two recommended related deals in a popup, each with an image, name, price and wish button,
 * and forwards taps to one OnSubItemClickListener. Construction inflates the layout and registers
 * this view as the click handler for six children. setDeals then fills both slots and stores each
 * RelatedDeal as the tag of its row and its wish button. onClick routes by view id to
 * notifyWishClicked, notifyCancel or notifyDealClicked, which read the deal back from the tag, so
 * a deal tap reaches the listener only after setDeals has tagged that view and a listener is set.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.RelatedDeal;

import java.util.List;

/**
 *  관광지 딜상세 관련 추천상품 팝업 뷰
 */
public class DealDetailTourPopupView extends LinearLayout implements View.OnClickListener
{
    /**
     * Callbacks raised from onClick: a tap on a deal row, a tap on a wish button with that button
     * passed along, and a tap on the background or the close button.
     */
    public static interface OnSubItemClickListener
    {
        public void onDealClicked(RelatedDeal deal);
        public void onWishClicked(View view, RelatedDeal deal);
        public void onCancel();

    }

    /**
     * 백그라운드 뷰
     */
    public View layoutBackground;
    /**
     * 팝업 창 제거 버튼
     */
    public ImageView cancelButton;

    /**
     * 추천 상품1
     */
    public View layoutDeal1;
    public AsyncImageView dealImage1;
    public TextView dealName1;
    public TextView dealPrice1;
    public ImageButton wishButton1;

    /**
     * 추천 상품2
     */
    public View layoutDeal2;
    public AsyncImageView dealImage2;
    public TextView dealName2;
    public TextView dealPrice2;
    public ImageButton wishButton2;


    /**
     * Receives every tap callback; while it is null, the notify methods drop all taps.
     */
    public OnSubItemClickListener listener;


    /**
     * Every constructor calls initViews, so the child fields are assigned whether the view is
     * inflated from XML or built in code.
     */
    public DealDetailTourPopupView(Context context)
    {
        super(context);
        initViews();
    }

    public DealDetailTourPopupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public DealDetailTourPopupView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }


    public void setOnSubItemClickListener(OnSubItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * job: inflates from layout resource and initializes views
     */
    public final void initViews()
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the layout parameters are made for this parent, and addView
        // then attaches the inflated tree explicitly.
        View layout = inflater.inflate(R.layout.dealdetail_tour_related_item, this, false);
        addView(layout);

        layoutBackground = layout.findViewById(R.id.layout_background);

        layoutDeal1 = layout.findViewById(R.id.layout_deal1);
        layoutDeal2 = layout.findViewById(R.id.layout_deal2);

        cancelButton = (ImageView)layout.findViewById(R.id.iv_cancel);

        dealImage1 = (AsyncImageView)layout.findViewById(R.id.iv_deal1);
        dealImage2 = (AsyncImageView)layout.findViewById(R.id.iv_deal2);

        dealName1 = (TextView)layout.findViewById(R.id.tv_deal1);
        dealName2 = (TextView)layout.findViewById(R.id.tv_deal2);

        dealPrice1 = (TextView)layout.findViewById(R.id.tv_price1);
        dealPrice2 = (TextView)layout.findViewById(R.id.tv_price2);

        wishButton1 = (ImageButton)layout.findViewById(R.id.ib_wish1);
        wishButton2 = (ImageButton)layout.findViewById(R.id.ib_wish2);

        // All six clickable children share this one handler, and onClick tells them apart by id.
        layoutBackground.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        layoutDeal1.setOnClickListener(this);
        layoutDeal2.setOnClickListener(this);
        wishButton1.setOnClickListener(this);
        wishButton2.setOnClickListener(this);

    }

    /**
     * job: set deals
     * 
     * @param list deal list
     */
    public void setDeals(List<RelatedDeal> list)
    {
        // Only the first two items are used, e.g. a list of three shows items 0 and 1; a null list
        // or one with fewer than two items leaves both slots as they were.
        if (list != null && list.size() >= 2)
            setDeals(list.get(0), list.get(1));
    }

    /**
     * job: set deals
     * 
     * @param d1 deal1
     * @param d2 deal2
     */
    public void setDeals(RelatedDeal d1, RelatedDeal d2)
    {
        // Both deals are required; if either is null, neither slot is updated.
        if (d1 == null || d2 == null)
            return;

        setDeal1(d1);
        setDeal2(d2);
    }

    /**
     * job: set deal1
     * 
     * @param deal deal info container
     */
    private void setDeal1(RelatedDeal deal)
    {
        String name = deal.getName();

        // A deal with a null or empty name leaves slot one as it was, text, image and tags
        // included.
        if (name == null || name.isEmpty())
            return;

        dealName1.setText(name);
        dealPrice1.setText(deal.getPriceDisplay());

        String key;
        // Uses the image stored under the catlist_3col_v2 key when the deal has a non-empty images
        // collection, otherwise falls back to the main image.
        if (deal.getImages() != null && !deal.getImages().isEmpty())
            key = deal.getImageByKey("catlist_3col_v2");
        else
            key = deal.getMainImage();

        dealImage1.setUrl(key);
        // The tag is how notifyDealClicked and notifyWishClicked later find out which deal was
        // tapped.
        layoutDeal1.setTag(deal);
        wishButton1.setTag(deal);
        // The wish button is reset to unselected every time a deal is bound to it.
        wishButton1.setSelected(false);
    }

    /**
     * job: set deal2
     * 
     * @param deal deal info container
     */
    private void setDeal2(RelatedDeal deal)
    {
        // Same steps as setDeal1, applied to the second slot's views.
        String name = deal.getName();

            if (name == null || name.isEmpty())
                return;

        dealName2.setText(name);
        dealPrice2.setText(deal.getPriceDisplay());

        String key;
        if (deal.getImages() != null && !deal.getImages().isEmpty())
            key = deal.getImageByKey("catlist_3col_v2");
        else
            key = deal.getMainImage();

        dealImage2.setUrl(key);
        layoutDeal2.setTag(deal);
        wishButton2.setTag(deal);
        wishButton2.setSelected(false);
    }

    /**
     * job: notifies cancel to listener
     */
    public final void notifyCancel()
    {
        if (listener == null)
            return;

        listener.onCancel();
    }

    /**
     * job: notifies deal clicked to listener
     */
    public final void notifyDealClicked(View view)
    {
        if (view == null || listener == null)
            return;

        // A view without a RelatedDeal tag, such as a row that setDeals has not bound yet, is
        // ignored.
        if (!(view.getTag() instanceof RelatedDeal))
            return;

        RelatedDeal d = (RelatedDeal)view.getTag();

        listener.onDealClicked(d);
    }

    /**
     * job: notifies wish clicked to listener
     */
    public final void notifyWishClicked(View view)
    {
        if (view == null || listener == null)
            return;

        if (!(view.getTag() instanceof RelatedDeal))
            return;

        RelatedDeal d = (RelatedDeal)view.getTag();

        // The tapped wish button itself is passed, so the listener receives the exact button along
        // with its deal.
        listener.onWishClicked(view, d);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        // Ids not listed here are ignored.
        switch(v.getId())
        {
            case R.id.ib_wish1:
            case R.id.ib_wish2:
                notifyWishClicked(v);
            break;
            
            case R.id.iv_cancel:
            case R.id.layout_background:
                notifyCancel();
            break;

            case R.id.layout_deal1:
            case R.id.layout_deal2:
                notifyDealClicked(v);
            break;
        }
    }
}
