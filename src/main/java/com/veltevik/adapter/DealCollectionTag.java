/*
 * Binds a deal collection card: the collection image, its trimmed title and a deal-count line. The
 * tag stores itself on its root view so it can be fetched back from that view.
 */
package com.veltevik.adapter;

import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Deal;
import com.veltevik.view.AsyncImageView;

@Deprecated
public class DealCollectionTag {

    private AsyncImageView image;
    private TextView titleView;
    private TextView countView;

    public DealCollectionTag(View root) {
        image = (AsyncImageView) root.findViewById(R.id.collection_img);
        titleView = (TextView) root.findViewById(R.id.collection_title);
        countView = (TextView) root.findViewById(R.id.deal_count);

        root.setTag(this);
    }

    /**
     * Trims the name before display; getImage returns the same image view whatever id is passed.
     */
    public void seDeal(Deal deal) {
        image.setUrl(deal.getImage());
        titleView.setText(deal.name.trim());
        countView.setText(deal.getDealCountDisplay());
    }

    public AsyncImageView getImage(String id) {
        return image;
    }

}
