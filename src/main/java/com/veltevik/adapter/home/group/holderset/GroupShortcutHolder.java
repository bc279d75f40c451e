/*
 * Binds a shortcut row of up to six category tiles laid out in two rows of three. The constructor
 * sizes every tile from the screen width once; setData binds each shortcut to its slot in order
 * and fills the remaining slots with a placeholder. Tapping a tile looks its target up in
 * CategorySet and either opens CategoryDealListActivity for a local category through
 * openLocalCategory or hands the serial to Mover as a direct category launch.
 */
package com.veltevik.adapter.home.group.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.Shortcut;
import com.veltevik.util.DIPManager;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class GroupShortcutHolder extends ItemViewHolder {
	private final int imageHeight;
	private View categoryRow1;
	private View categoryRow2;
	private View[] categories;

	public GroupShortcutHolder(View itemView) {
		super(itemView);
		// Each tile is a third of the screen width less 6dp, and its image is 0.915 of that; on a
		// 1080px screen at 3x density, (1080 - 18) / 3 gives a 354px tile and a 323px image.
		float itemWidth = (((float) itemView.getResources().getDisplayMetrics().widthPixels - DIPManager.dp2px(6)) / 3);
		imageHeight = (int) (itemWidth * 0.915f);

		categoryRow1 = itemView.findViewById(R.id.category_row_1);
		categoryRow2 = itemView.findViewById(R.id.category_row_2);

		categories = new View[6];
		categories[0] = itemView.findViewById(R.id.category_1);
		categories[1] = itemView.findViewById(R.id.category_2);
		categories[2] = itemView.findViewById(R.id.category_3);
		categories[3] = itemView.findViewById(R.id.category_4);
		categories[4] = itemView.findViewById(R.id.category_5);
		categories[5] = itemView.findViewById(R.id.category_6);
		for (View category : categories) {
			category.getLayoutParams().width = (int) itemWidth;
			category.findViewById(R.id.category_image).getLayoutParams().height = imageHeight;
		}
	}

	@Override
	public void setData(Item item) {
		if (item == null) {
			return;
		}
		List<Shortcut> shortcuts = (List<Shortcut>) item.data;
		if (shortcuts == null) {
			return;
		}
		int shortcutCount = shortcuts.size();
		// Row two is made visible before the check so a recycled holder that hid it can show it
		// again; it is hidden for three or fewer shortcuts.
		categoryRow2.setVisibility(View.VISIBLE);
		if (shortcutCount <= 3) {
			categoryRow2.setVisibility(View.GONE);
		}

		for (int i = 0; i < categories.length; ++i) {
			View category = categories[i];

			// Slots past the last shortcut get a placeholder; shortcuts beyond the sixth are not
			// shown.
			if (i > shortcutCount - 1) {
				bindCategory(category, null);
			} else {
				bindCategory(category, shortcuts.get(i));
			}
		}
	}

	private Context getContext() {
		return itemView.getContext();
	}

	private void bindCategory(View category, final Shortcut shortcut) {
		View contentLayout = category.findViewById(R.id.item_container);
		View emptyView = category.findViewById(R.id.default_image);
		// A null shortcut hides the content but keeps its space with INVISIBLE, showing the
		// default image instead.
		if (shortcut == null) {
			contentLayout.setVisibility(View.INVISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			AsyncImageView image = (AsyncImageView) category.findViewById(R.id.category_image);
			image.setUrl(shortcut.imageUrl);
			TextView nameView = (TextView) category.findViewById(R.id.category_name);
			nameView.setText(shortcut.title);
			// Each non-empty bind installs a new listener tied to that slot's current shortcut.
			contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final CategorySet categorySet = CategorySet.get();
					// Nothing happens if CategorySet.get() returns null or the target serial has
					// no category.
					if (categorySet != null) {
						final Category category = categorySet.getCategoryBySerial(shortcut.target);
						if (category != null) {
							if ("LOCAL_CATEGORY".equals(shortcut.type)) {
								openLocalCategory(categorySet, category);
							} else {
								try {
									new Mover.Builder(itemView.getContext())
										.setLaunchType(LaunchType.DIRECT_CATEGORY)
										.setLaunchId(String.valueOf(shortcut.target))
										.build().move();
								} catch (Mover.MoverException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Opens the category list for a local category through its parent: the parent's parent_alias
	 * becomes the top category and the parent's alias the sub category, with the tapped category's
	 * serial passed as "serial"; a missing parent cancels the navigation.
	 */
	private void openLocalCategory(CategorySet categorySet, Category category) {
		Context context = getContext();
		Category parentCategory = categorySet.getCategoryBySerial(category.parentSrl);
		if (parentCategory == null) {
			return;
		}
		final String categoryAlias = parentCategory.alias;
		final String localCategoryAlias = parentCategory.parent_alias;
		Bundle args = new Bundle();
		// 지역광고 공통적으로 사용하는 탭타이틀(Mobile Text) 설정합니다.
		args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", context.getString(R.string.title_local_discount_coupon));
		args.putString("com.veltevik.CATEGORY", localCategoryAlias);
		args.putString("com.veltevik.SUB_CATEGORY", categoryAlias);

		Intent intent = new Intent(context, CategoryDealListActivity.class);
		// CLEAR_TOP reuses a CategoryDealListActivity already in the task, removing the activities
		// above it, instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("args", args);
		intent.putExtra("alias", localCategoryAlias);
		intent.putExtra("serial", category.srl);

		context.startActivity(intent);

		// The slide transition can only be set on an Activity, so other contexts start with the
		// default animation.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View v = inflater.inflate(R.layout.list_deal_item_group_shortcut, parent, false);
			return new GroupShortcutHolder(v);
		}
	}
}
