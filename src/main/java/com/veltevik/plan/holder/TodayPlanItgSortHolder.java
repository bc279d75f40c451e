/*
 * Binds the sort bar at the top of a plan list. It uses a TpinSortOrderView created in code, with
 * the view's inner GA and admon features turned off.
 */
package com.veltevik.plan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.tpin.view.TpinSortOrderView;
import com.veltevik.tmoncommon.util.ListUtils;

/**
 * 기획전 리스트 상단 정렬 홀더
 */
public class TodayPlanItgSortHolder extends ItemViewHolder {

   public TpinSortOrderView sortOrderView;

   public TodayPlanItgSortHolder(View itemView) {
      super(itemView);

      sortOrderView = (TpinSortOrderView) itemView;
      sortOrderView.setInnerGAEnabled(false);
      sortOrderView.setAdmonEnabled(false);
   }

   @Override
   public void setData(Item item) {
      SortOrderParam param = (SortOrderParam) item.data;
      // Null data leaves the bar as it was last bound.
      if (param == null) {
         return;
      }
      // A total count of 0 makes the bar invisible but keeps its space. An empty sort list hides
      // the view-type divider.
      itemView.setVisibility(param.mTotalCount == 0 ? View.INVISIBLE : View.VISIBLE);

      if (ListUtils.isEmpty(param.mSortList)) {
         itemView.findViewById(R.id.view_type_divider).setVisibility(View.GONE);
      }

      sortOrderView.update(param);
   }

   public static class Creator implements HolderCreator {

      public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {

         // No layout is inflated; the sort view itself becomes the holder's root.
         TpinSortOrderView sortOrderView = new TpinSortOrderView(parent.getContext());
         return new TodayPlanItgSortHolder(sortOrderView);
      }
   }
}
