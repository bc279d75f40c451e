/*
 * Builds a menu bar with sort buttons for distance, popularity and date, a category dropdown, a
 * share button and two custom buttons, then shows, hides and styles them according to the menu
 * type fixed at construction. Clicking a sort button selects it, restyles the row and compares the
 * current category serial and order key with the last stored pair. Only when one of them changed
 * does it store the new pair and ask the host activity, or else the fragment, to refresh. initMenu
 * seeds that stored pair, which also serves as the fallback for both getters; setActivity or
 * setFragment must be called first or no refresh reaches anything.
 */
package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.app.LoadableListActivity;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.type.Category;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.DIPManager;

import java.util.List;

public class FunctionMenuView extends MenuView implements AccessibilityHelper.AccessibilitySupport {
	private RelativeLayout categoryBar;
	private TextView summary;
	private TextView orderByDistance;
	private TextView orderByPopular;
	private TextView orderByRegist;

	private DropdownCategoryView categoryDropdown;

	private Activity activity;
	private LayoutInflater layoutInflater;

	private Fragment		fragment;

	/**
	 * Keys returned by getCurrentOrderCondition; initMenu compares its sort option against the
	 * same three literals written inline, so both places must change together.
	 */
	private final String orderKeyDistance = "distance";
	private final String orderKeyPopular = "popular";
	private final String orderKeyDate = "date";

	private TextView shareButton;
	private View shareButtonLine;

	private TextView custom1Button;
	private View custom1ButtonLine;

	private Button custom2Button;

	/**
	 * Category serial from the last initMenu or refresh-triggering click, starting at -1;
	 * getCurrentCategorySrl returns it when the dropdown reports no category.
	 */
	private int lastCategorySrl = -1;

	/**
	 * Order key from the last initMenu or refresh-triggering click; returned when this view is not
	 * visible or no sort button is selected.
	 */
	private String lastOrderCondition = "";

	/**
	 * Read only in the LOCAL_DEAL_LIST_MENU branch of setupViews, where "near" adds the distance
	 * button.
	 */
	private String listType;

	public FunctionMenuView(Context context, String type) {
		// Passes a null listType, so a LOCAL_DEAL_LIST_MENU built this way shows only the popular
		// and date buttons.
		this(context, type, null);
	}

	public FunctionMenuView(Context context, String type, String listType) {
		super(context);
		layoutInflater = LayoutInflater.from(context);
		this.menuType = MenuView.TYPE.create(type);
		// Must be assigned before setupViews, whose switch reads it.
		this.listType = listType;
		setupViews();
	}

	public FunctionMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FunctionMenuView);
		layoutInflater = LayoutInflater.from(context);
		// The menu type comes from the first styleable attribute; listType stays null on this
		// path.
		this.menuType = MenuView.TYPE.create(a.getString(0));
		setupViews();
		a.recycle();
	}

	/**
	 * Order click listeners are attached only in the SOHO, local and default branches, so sort
	 * buttons in collection, plan and alarm menus never trigger a refresh.
	 */
	private void setupViews() {
		layoutInflater.inflate(R.layout.function_menu_view, this);

		categoryBar = (RelativeLayout) findViewById(R.id.category_bar);
		summary = (TextView) findViewById(R.id.summary);

		orderByDistance = (TextView) findViewById(R.id.order_by_distance);
		orderByPopular = (TextView) findViewById(R.id.order_by_popular);
		orderByRegist = (TextView) findViewById(R.id.order_by_regist);
		categoryDropdown = (DropdownCategoryView) findViewById(R.id.dropdown_category);

		View categoryBarShadow = findViewById(R.id.category_bar_shadow);
		View categoryBarShadowEtc = findViewById(R.id.category_bar_shadow_etc);
		View bar = findViewById(R.id.bar);
		View bar2 = findViewById(R.id.bar2);

		shareButton = (TextView) findViewById(R.id.btn_share);
		shareButtonLine = findViewById(R.id.btn_share_line);

		custom1Button = (TextView) findViewById(R.id.custom_button_1);
		custom1ButtonLine = findViewById(R.id.custom_button_1_line);

		custom2Button = (Button) findViewById(R.id.custom_button_2);

		// Default background; the SOHO branch overrides it with grey.
		categoryBar.setBackgroundColor(Color.parseColor("#ffffff"));

		switch (this.menuType) {
		case COLLECTION_LIST_MENU:
		case PLAN_DEAL_MENU:
			summary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			orderByPopular.setVisibility(View.GONE);
			orderByRegist.setVisibility(View.GONE);
			categoryBarShadow.setVisibility(View.GONE);
			categoryBarShadowEtc.setVisibility(View.VISIBLE);
			break;
		case ALARM_MENU:
			custom1Button.setVisibility(View.VISIBLE);
			custom1ButtonLine.setVisibility(View.VISIBLE);
			categoryBarShadow.setVisibility(View.GONE);
			categoryBarShadowEtc.setVisibility(View.VISIBLE);
			break;
		// Popular starts selected and is styled at once; the dropdown is made INVISIBLE, so it
		// still takes layout space, and it shares the order listener so a category pick goes
		// through the same change check.
		case SOHO_DEAL_MENU:
			categoryBar.setBackgroundColor(Color.parseColor("#e7e7e7"));
			bar.setBackgroundColor(Color.parseColor("#c2c2c2"));
			orderByPopular.setVisibility(View.VISIBLE);
			orderByRegist.setVisibility(View.VISIBLE);
			orderByPopular.setSelected(true);
			orderByRegist.setSelected(false);
			setOrderButtonStyle(R.id.order_by_popular);

			categoryDropdown.setVisibility(View.INVISIBLE);

			// The cast requires the dropdown's parent to be a FrameLayout, otherwise it throws
			// ClassCastException.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) categoryDropdown.getLayoutParams();
			lp.setMargins(DIPManager.dp2px(15), DIPManager.dp2px(11), 0, 0);

			categoryDropdown.setLayoutParams(lp);

			bar.setVisibility(View.VISIBLE);

			orderByPopular.setOnClickListener(orderClickListener);
			orderByRegist.setOnClickListener(orderClickListener);
			categoryDropdown.setCategoryClickListener(orderClickListener);
			categoryBarShadow.setVisibility(View.VISIBLE);
			break;
        case LOCAL_DEAL_LIST_MENU:
            categoryBar.setBackgroundColor(Color.parseColor("#ffffff"));
            // With "near", distance starts selected, but no style is applied here; initMenu or a
            // click applies it.
            if("near".equals(listType)) {
				orderByDistance.setVisibility(View.VISIBLE);
				orderByPopular.setVisibility(View.VISIBLE);
				orderByRegist.setVisibility(View.VISIBLE);
				orderByDistance.setSelected(true);
				bar.setVisibility(View.VISIBLE);
				bar2.setVisibility(View.VISIBLE);
				orderByDistance.setOnClickListener(orderClickListener);
				orderByPopular.setOnClickListener(orderClickListener);
				orderByRegist.setOnClickListener(orderClickListener);
            }
            else {
				orderByPopular.setVisibility(View.VISIBLE);
				orderByRegist.setVisibility(View.VISIBLE);
				orderByPopular.setSelected(true);
				bar.setVisibility(View.VISIBLE);
				orderByPopular.setOnClickListener(orderClickListener);
				orderByRegist.setOnClickListener(orderClickListener);
            }
            break;
		default:
			categoryBar.setBackgroundColor(Color.parseColor("#ffffff"));
			orderByPopular.setVisibility(View.VISIBLE);
			orderByRegist.setVisibility(View.VISIBLE);
			orderByPopular.setSelected(true);

			bar.setVisibility(View.VISIBLE);
			// Clears any compound drawable from the date button in the default menu.
			orderByRegist.setCompoundDrawables(null, null, null, null);
			orderByPopular.setOnClickListener(orderClickListener);
			orderByRegist.setOnClickListener(orderClickListener);
			break;
		}

		// Runs after selection and visibility are set so content descriptions match the final
		// state.
		AccessibilityHelper.update(this);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper ah,
			Object... updateContent) {
		ah.setOrderContentDesc(orderByDistance);
		ah.setOrderContentDesc(orderByPopular);
		ah.setOrderContentDesc(orderByRegist);
	}

	@Override
	public void setCategoryBarHeight(int dp) {
		// Converts dp to pixels; the bar must sit in a RelativeLayout for this cast.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) categoryBar.getLayoutParams();
		lp.height = DIPManager.dp2px(dp);
		categoryBar.setLayoutParams(lp);
	}

	public void setChildCategory(Category category, int subCategorySrl, List<Category >ListCategory) {
		// A category without children leaves the dropdown with whatever it held before.
		if (categoryDropdown == null || category == null
				|| !category.hasChildren()) {
			return;
		}
		categoryDropdown.initCategory(category, subCategorySrl, ListCategory);
	}

    public void setCategoryBarVisibility(int visibility){
        categoryBar.setVisibility(visibility);
    }

	public void setShareButtonOnClickListener(
			View.OnClickListener onClickListener) {
		shareButton.setOnClickListener(onClickListener);
	}

	public void setShareButtonVisibility(int vidibility) {
		// The share button and its divider line are always toggled together.
		shareButton.setVisibility(vidibility);
		shareButtonLine.setVisibility(vidibility);
	}

	public void setCustom1ButtonVisibility(int vidibility) {
		custom1Button.setVisibility(vidibility);
		custom1ButtonLine.setVisibility(vidibility);
	}

	public void setCustom1ButtonText(String text) {
		custom1Button.setText(text);
	}

	public void setCustom1ButtonOnClickListener(
			View.OnClickListener onClickListener) {
		custom1Button.setOnClickListener(onClickListener);
	}

	public void setCustom2ButtonVisibility(int vidibility) {
		custom2Button.setVisibility(vidibility);
	}

	public void setCustom2ButtonText(String text) {
		custom2Button.setText(text);
	}

	public void setCustom2ButtonOnClickListener(
			View.OnClickListener onClickListener) {
		custom2Button.setOnClickListener(onClickListener);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		// The activity is kept for refreshes in every menu type, but only the SOHO dropdown
		// receives it.
		if (menuType == TYPE.SOHO_DEAL_MENU && categoryDropdown != null) {
			categoryDropdown.setActivity(activity);
		}
	}

	@Override
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
		// Same split as setActivity: stored for refresh, forwarded to the dropdown only in SOHO
		// menus.
		if (menuType == TYPE.SOHO_DEAL_MENU && categoryDropdown != null) {
			categoryDropdown.setFragment(fragment);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		orderByDistance.setEnabled(enabled);
		orderByPopular.setEnabled(enabled);
		orderByRegist.setEnabled(enabled);
	}

	@Override
	public void setEnableOrder(boolean enable) {
	}

	private View.OnClickListener orderClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Selection follows the clicked id; a view with none of these ids, such as one passed
			// by the dropdown listener, leaves all three unselected, setOrderButtonStyle matches
			// no case, and the order key falls back to lastOrderCondition.
			orderByDistance.setSelected((view.getId() == R.id.order_by_distance));
			orderByPopular.setSelected((view.getId() == R.id.order_by_popular));
			orderByRegist.setSelected((view.getId() == R.id.order_by_regist));

			AccessibilityHelper.update(FunctionMenuView.this);

			setOrderButtonStyle(view.getId());
			int curCatSrl = getCurrentCategorySrl();
			String curOrder = getCurrentOrderCondition();
			// Example: stored serial 12 with "popular"; clicking date yields "date", which
			// differs, so the pair is stored and a refresh runs; clicking popular while popular is
			// already stored changes nothing and does not refresh.
			if (lastCategorySrl != curCatSrl || !lastOrderCondition.equals(curOrder)) {
				lastCategorySrl = curCatSrl;
				lastOrderCondition = curOrder;

				// The activity is tried first; the fragment is refreshed only when the activity is
				// absent or not a LoadableListActivity.
				if (null != activity && activity instanceof LoadableListActivity) {
					((LoadableListActivity) activity).refresh();
				} else if (null != fragment && fragment instanceof Refreshable) {
					((Refreshable)fragment).refresh();
				}
			}
		}
	};

	/**
	 * SOHO menus use their own colours, have no distance case and remove the icon from the
	 * unselected button; other menus give every button an icon, grey for the unselected ones. Any
	 * unmatched id leaves all styles as they were.
	 */
	private void setOrderButtonStyle(int id) {
		if (menuType == TYPE.SOHO_DEAL_MENU) {
			switch (id) {
			case R.id.order_by_popular:
				orderByPopular.setTextColor(Color.parseColor("#30ddd6"));
				orderByRegist.setTextColor(Color.parseColor("#888888"));
				orderByRegist.setCompoundDrawables(null, null, null, null);
				orderByPopular
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.deallist_sort_icon_check02_v30, 0, 0,
								0);
				break;
			case R.id.order_by_regist:
				orderByRegist.setTextColor(Color.parseColor("#30ddd6"));
				orderByPopular.setTextColor(Color.parseColor("#888888"));
				orderByPopular.setCompoundDrawables(null, null, null, null);
				orderByRegist
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.deallist_sort_icon_check02_v30, 0, 0,
								0);
				break;
			}
		} else {
			switch (id) {
			case R.id.order_by_distance:
				orderByDistance.setTextColor(Color.parseColor("#12aec3"));
				orderByPopular.setTextColor(Color.parseColor("#888888"));
				orderByRegist.setTextColor(Color.parseColor("#888888"));

				orderByPopular
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByRegist
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByDistance
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_v336, 0, 0, 0);
				break;
			case R.id.order_by_popular:
				orderByPopular.setTextColor(Color.parseColor("#12aec3"));
				orderByDistance.setTextColor(Color.parseColor("#888888"));
				orderByRegist.setTextColor(Color.parseColor("#888888"));

				orderByDistance
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByRegist
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByPopular
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_v336, 0, 0, 0);
				break;
			case R.id.order_by_regist:
				orderByRegist.setTextColor(Color.parseColor("#12aec3"));
				orderByDistance.setTextColor(Color.parseColor("#888888"));
				orderByPopular.setTextColor(Color.parseColor("#888888"));

				orderByDistance
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByPopular
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_gray_v336, 0, 0,
								0);
				orderByRegist
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.topnavi_sorting_check_icon_v336, 0, 0, 0);
				break;
			}
		}

	}

	@Override
	public String getCurrentOrderCondition() {
		// Checks only this view's own visibility; the first selected button wins, in the order
		// distance, popular, date.
		if (getVisibility() == View.VISIBLE) {
			if (orderByDistance.isSelected()) {
				return orderKeyDistance;
			} else if (orderByPopular.isSelected()) {
				return orderKeyPopular;
			} else if (orderByRegist.isSelected()) {
				return orderKeyDate;
			}
		}
		return lastOrderCondition;
	}

	@Override
	public int getCurrentCategorySrl() {
		// The dropdown's serial wins when it is -1 or greater; the dropdown must exist, because it
		// is called without a null check here.
		if (categoryDropdown.getCurrentCategorySrl() > -1) {
			return categoryDropdown.getCurrentCategorySrl();
		}
		return lastCategorySrl;
	}

	@Override
	public void initMenu(Category category, int subCategorySrl, List<Category> ListCategory, String sortOption) {
		// The buttons stay disabled unless the category is shown below; a null category changes
		// nothing else.
		setEnabled(false);

		if (category != null) {
			// Example: category serial 5 with subCategorySrl 0 stores 5; with subCategorySrl 31 it
			// stores 31.
			lastCategorySrl = category.srl;
			if (subCategorySrl > 0) {
				lastCategorySrl = subCategorySrl;
			}
			
			if(sortOption != null)
				lastOrderCondition = sortOption;
			else
				lastOrderCondition = orderKeyPopular;				

			if (categoryDropdown != null
					&& menuType == TYPE.SOHO_DEAL_MENU) {
				setChildCategory(category, subCategorySrl, ListCategory);
			}

			// Summary categories are hidden unless their alias is "local", and their buttons stay
			// disabled.
			if (category.is_summary && !"local".equals(category.alias)) {
				setVisibility(View.INVISIBLE);
			} else {
				setVisibility(View.VISIBLE);
				// An unrecognised option such as "price" selects no button; popular is styled
				// anyway as the fallback, while getCurrentOrderCondition returns the stored
				// "price".
				if(sortOption != null){
					orderByDistance.setSelected("distance".equals(sortOption));
					orderByPopular.setSelected("popular".equals(sortOption));
					orderByRegist.setSelected("date".equals(sortOption));
				}else{
					orderByDistance.setSelected(false);
					orderByPopular.setSelected(true);
					orderByRegist.setSelected(false);
				}				
				int sortButtonStatus = R.id.order_by_popular;
				if(orderByDistance.isSelected()) sortButtonStatus = R.id.order_by_distance;
				else if(orderByRegist.isSelected()) sortButtonStatus = R.id.order_by_regist;
				
				setOrderButtonStyle(sortButtonStatus);

				setEnabled(true);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	@Override
	public void setSummary(String text) {
		// The text is parsed as HTML; a null or empty string hides the summary instead.
		if (!TextUtils.isEmpty(text)) {
			summary.setText(Html.fromHtml(text));
			summary.setVisibility(View.VISIBLE);
		} else {
			summary.setVisibility(View.GONE);
		}
	}

	public void changeChildViewComponent(boolean isSpaceBackground) {
		// Swaps the bar background and hides the shadow on the space background, restoring both
		// otherwise.
		if (isSpaceBackground) {
			categoryBar.setBackgroundColor(getResources().getColor(R.color.today_deal_list_space));
			findViewById(R.id.category_bar_shadow).setVisibility(View.GONE);
		} else {
			categoryBar.setBackgroundColor(getResources().getColor(R.color.bg_white));
			findViewById(R.id.category_bar_shadow).setVisibility(View.VISIBLE);
		}
	}

}
