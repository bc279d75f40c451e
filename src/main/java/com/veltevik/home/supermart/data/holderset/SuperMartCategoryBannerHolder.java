/*
 * Binds a category banner row and opens the banner's category on tap. setData takes a Parameters
 * object from Item.data, shows the banner image, title and a counted subtitle, and stores the
 * banner, popup list, referer type and position in public fields. A tap reads those fields and
 * checks the banner's target against the category set held by DataCenter. It then either shows a
 * toast, or launches the mart cart category screen through Mover and sends a click event. Creator
 * inflates the layout that supplies the three views looked up in the constructor.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.supermart.data.model.MartPopupDetailData;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.CategorySet;
import com.veltevik.type.CommonBanner;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class SuperMartCategoryBannerHolder extends ItemViewHolder {
  /**
   * These fields are written only by setData and read by onCategoryClick, so a click uses whatever
   * the last complete bind stored.
   */
  public List<MartPopupDetailData> martPopupDetailDataList;
  public CommonBanner categoryBanner;
  public AsyncImageView bannerImage;
  public TextView categoryTitle;
  public TextView categoryDesc;
  public TmonMenuType refererType;
  public int position;

  public SuperMartCategoryBannerHolder(View view) {
    super(view);
    bannerImage = view.findViewById(R.id.asyncImageView);
    categoryTitle = view.findViewById(R.id.category_title);
    categoryDesc = view.findViewById(R.id.category_desc);
  }

  @Override
  public void setData(Item item) {
    // item.data must be a Parameters or the cast throws; a null data or category returns before
    // any field, view or listener changes, so the holder keeps what an earlier bind set.
    Parameters data = (Parameters) item.data;
    if(data == null || data.category == null){
      return;
    }
    categoryBanner = data.category;
    martPopupDetailDataList = data.martPopupDetailDataList;
    refererType = data.refererType;
    position = data.position;
    bannerImage.setUrl(categoryBanner.getImage());
    categoryTitle.setText((null == categoryBanner.getTitle()) ? "" : categoryBanner.getTitle());

    String subTitle;
    int categorySum = 0;
    try {
      // The subtitle is read as a count; a null or non-numeric value makes parseInt throw and
      // leaves 0, so "abc" is formatted as 0 while "1200" is passed on as 1200.
      categorySum = Integer.parseInt(categoryBanner.getSubTitle());
    } catch (NumberFormatException e) {
      Log.d(e.toString());
    }

    subTitle = itemView.getResources().getString(R.string.supermart_category_amount, StringFormatters.numberComma(categorySum));
    categoryDesc.setText(subTitle);
    // The listener reads the fields at click time rather than capturing values, so it follows the
    // latest bind.
    itemView.setOnClickListener(view -> onCategoryClick(view));
    AccessibilityHelper.update(this, categoryBanner);
  }

  private void onCategoryClick(View view) {
    // An unknown category stops here with a toast: no navigation and no analytics event.
    if (!isValidCategory(categoryBanner)) {
      Toast.makeText(itemView.getContext(), R.string.supermart_cart_not_exist_category_txt, Toast.LENGTH_SHORT).show();
      return;
    }
    // Any exception in building, moving or tracking is only logged; a null refererType or a popup
    // list that is not an ArrayList throws here, and because tracking follows move, a failed move
    // sends no event.
    try {
      Mover mover = new Mover.Builder(itemView.getContext())
          .setLaunchType(LaunchType.SUPER_MART_CART_CATEGORY)
          .setLaunchId(categoryBanner.getTarget())
          .setParcelables((ArrayList) martPopupDetailDataList)
          .setAlias(refererType.getAlias())
          .build();
      mover.move();

      // ord is one-based: the holder at position 0 is reported as 1.
      TmonAnalystHelper.tracking(new TmonAnalystEventObject()
          .setEvent(TmonAnalystEventName.CLICK)
          .setEventType(TmonAnalystEventType.CATEGORY)
          .addEventDimension("cat_srl", categoryBanner.getTarget())
          .setArea("카테고리배너")
          .setOrd(position + 1));
    } catch (Exception e) {
      Log.e(e.toString());
    }
  }

  /**
   * Returns true only when DataCenter holds a CategorySet that has a category for the target's
   * serial; an unparsable target is looked up as serial 0, so "12" checks serial 12 and "x" checks
   * serial 0.
   */
  public final boolean isValidCategory(CommonBanner category) {
    CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
    long catId;
    try {
      catId = Long.parseLong(category.getTarget());
    } catch (NumberFormatException e) {
      catId = 0;
      Log.e(e.toString());
    }
    Object baseCategory = null;
    if (categorySet != null) {
      baseCategory = categorySet.getCategoryBySerial(catId);
    }

    return baseCategory != null;
  }

  @Override
  public void updateAccessibility(AccessibilityHelper helper, Object... payload) {
    // Only a non-empty payload whose first element is a CommonBanner changes the content
    // description, which is filled with that banner's title.
    if(!ListUtils.isEmpty(payload) && payload[0] instanceof CommonBanner){
      itemView.setContentDescription(itemView.getContext().getString(R.string.acces_show_collection, ((CommonBanner) payload[0]).getTitle()));
    }
  }

  public static class Creator implements HolderCreator {
    @Override
    public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.supermart_category_banner, parent, false);
      return new SuperMartCategoryBannerHolder(view);
    }
  }

  /**
   * Carried in Item.data; setData copies the category, list, referer type and position into the
   * holder.
   */
  public static class Parameters {
    public final CommonBanner category;
    public final List<MartPopupDetailData> martPopupDetailDataList;
    public final TmonMenuType refererType;
    public final int position;
    public final String areaForMAPI;

    public Parameters(CommonBanner category, List<MartPopupDetailData> martPopupDetailDataList, TmonMenuType refererType, int position, String areaForMAPI) {
      this.category = category;
      this.martPopupDetailDataList = martPopupDetailDataList;
      this.refererType = refererType;
      this.position = position;
      this.areaForMAPI = areaForMAPI;
    }
  }

}
