/*
 * Binds a spacer row whose height and background color come from a Parameter in the item's data;
 * the Creator inflates the top-padding layout and each holder reuses one LayoutParams object.
 */
package com.veltevik.adapter.deallist.holderset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

public class DummyColorHolder extends ItemViewHolder {

  /**
   * Height given to layoutParams when the holder is built; changing it afterwards does not touch
   * that object.
   */
  public int defaultHeight = -1;
  public Context context;
  public AbsListView.LayoutParams layoutParams;

  /**
   * Color resource id and height in pixels for one spacer row; a value of zero or less means keep
   * the current one.
   */
  public static class Parameter {
    public Parameter(@ColorRes int colorRes, int height) {
      this.colorRes = colorRes;
      this.height = height;
    }
    public int colorRes;
    public int height;
  }

  public DummyColorHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, defaultHeight);
  }

  @Override
  public void setData(Item item) {
    if (item != null) {
      Object obj = item.data;
      if (obj instanceof Parameter) {
        Parameter parameter = (Parameter) obj;
        // A zero is skipped, so a reused holder keeps the previous item's height or color.
        if (parameter.height > 0) {
          layoutParams.height = parameter.height;
          itemView.setLayoutParams(layoutParams);
        }

        if (parameter.colorRes > 0) {
          itemView.setBackgroundColor(ContextCompat.getColor(context, parameter.colorRes));
        }
      }
    }
  }

  public static class Creator implements HolderCreator {

    @Override
    public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      View itemView = inflater.inflate(R.layout.deallist_top_padding, parent, false);
      return new DummyColorHolder(itemView);
    }
  }
}
