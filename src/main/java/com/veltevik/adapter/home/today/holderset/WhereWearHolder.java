/*
 * Shows a horizontal RecyclerView of WhereWear items inside a home row, plus a button that opens
 * WhereWearMainActivity at the home URL. The constructor links the list to the home fragment's
 * pager, adds item spacing and a horizontal layout manager, and creates one WhereWearAdapter kept
 * for the holder's lifetime. setData only hands the item's list to that adapter. The view's
 * context must be a FragmentActivity whose fragment manager holds a TodayHomeListFragment tagged
 * with the HOME alias, or the casts and lookup in the constructor throw.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.Context;
import android.graphics.Rect;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.adapter.WhereWearAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.WWUrlInfo;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.view.TouchHandleRecyclerView;

import java.util.List;

public class WhereWearHolder extends ItemViewHolder{
    private TouchHandleRecyclerView whereWearList;
    private WhereWearAdapter adapter;
    private LinearLayout goWhereWearButton;
    /**
     * The view's context, reused by the button listener to start the activity.
     */
    private Context context;

    public WhereWearHolder(View v) {
        super(v);
        context = v.getContext();

        whereWearList = ((TouchHandleRecyclerView) v.findViewById(R.id.list_where_wear));
        // setParentView receives the pager of the home list fragment, found through the HOME menu
        // alias used as the fragment tag.
        whereWearList.setParentView(((TodayHomeListFragment)((FragmentActivity) context).getSupportFragmentManager()
        .findFragmentByTag(TmonMenuType.HOME.getAlias())).getPager());
        whereWearList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets half a dp, converted to pixels, on its left and right and nothing
                // above or below, so neighbouring items sit about one dp apart.
                int spacingHalfDp = DIPManager.dp2px(0.5F);
                outRect.set(spacingHalfDp, 0,spacingHalfDp,0);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        whereWearList.setLayoutManager(layoutManager);
        adapter = new WhereWearAdapter();
        whereWearList.setAdapter(adapter);

        goWhereWearButton = (LinearLayout) v.findViewById(R.id.btn_go_where_wear);
        goWhereWearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhereWearMainActivity.startWhereWearMainActivity(context, WWUrlInfo.getHomeUrl());
                // This button's tracking call passes null as the WhereWear data, and
                // GAManager.getInstance() is called without a null check.
                GAManager.getInstance().setEventTrackingForWhereWearData(null);
            }
        });
    }

    @Override
    public void setData(Item item) {
        // The raw List cast is unchecked. A null list leaves the adapter's current deals in place,
        // and a non-null one replaces them through setDeals.
        List dataList = (List)item.data;
        if(dataList != null) {
            adapter.setDeals(dataList);
        }
    }
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_where_wear, parent, false);
            return new WhereWearHolder(view);
        }
    }
}
