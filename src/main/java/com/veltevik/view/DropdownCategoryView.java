/*
 * Shows the current category as a checkbox label and, while it is checked, a dropdown popup
 * listing the child categories in two columns. `initCategory` sets up the label, the visibility
 * and the table of child buttons. Checking the box lazily builds a popup around that same table,
 * and unchecking it dismisses the popup. A tap on a child button relabels the checkbox, stores the
 * category in its tag and closes the popup. If the chosen serial differs from
 * `selectedCategorySrl`, it then notifies the click listener, or else refreshes the list activity
 * or fragment.
 */
package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.veltevik.R;
import com.veltevik.app.LoadableListActivity;
import com.veltevik.app.LoadableListFragment;
import com.veltevik.type.Category;
import com.veltevik.util.DIPManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DropdownCategoryView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

	private final Context context;

	private final LayoutInflater layoutInflater;

	private PopupWindow popupWindow;

	private Activity activity;

	private Fragment fragment;

	private Category currentCategory;
	private int selectedCategorySrl = -1;

	private CheckBox categoryCheckBox;
	private TableLayout categoryTable;

	private View.OnClickListener categoryClickListener;

	private boolean useHtmlLabel = false;
	private String allCategoryLabel = "전체 카테고리";
	private Spanned allCategoryHtml = null;

	private AtomicBoolean loadingFlag = new AtomicBoolean(false);

	/**
	 * activity나 fragment를 지정
	 * ({@link Activity}?({@link #setActivity(android.app.Activity)}:{@link #setFragment(android.support.v4.app.Fragment)}))<br>
	 * 카테고리를 누를때 {@link Activity
	 * }?({@link LoadableListActivity
	 * #refresh()}:{@link LoadableListFragment
	 * #refresh()})처리 하므로 Obj의경우 둘중
	 * 하나를 지정해야한다.
	 * 
	 * @param context
	 * @param attrs
	 */
	public DropdownCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.layoutInflater.inflate(R.layout.dropdown_category_view_soho, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropdownCategoryView);

		// Reads the first attribute of the `DropdownCategoryView` styleable by index, so the order
		// of that styleable decides which attribute this is.
		useHtmlLabel = a.getBoolean(0, false);

		categoryCheckBox = (CheckBox) findViewById(R.id.checkbox_category);
		this.categoryCheckBox.setOnCheckedChangeListener(this);

		// The table is created once and kept for the life of the view. `populateCategoryList`
		// clears and refills it, and the popup adds this same instance, so later refills show up
		// in an already built popup.
		categoryTable = new TableLayout(getContext());
		categoryTable.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		categoryTable.setBackgroundResource(R.drawable.deallist_soho_category_boxbg_on02_v30);

		a.recycle();
	}

	/**
	 * 카테고리를 눌렀을때 activity의 {@link LoadableListActivity#refresh()} method를 호출한다.<br>
	 * {@link #setFragment(android.support.v4.app.Fragment)}로 지정하지 않았다면 꼭 호출해서 넣어줘야한다.
	 * 
	 * @param activity
	 *            {@link LoadableListActivity#refresh()}를 호출할 activity
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 카테고리를 눌렀을때 fragment의 {@link LoadableListFragment#refresh()} method를 호출한다.<br>
	 * {@link #setActivity(android.app.Activity)}로 지정하지 않았다면 꼭 호출해서 넣어줘야한다.
	 * 
	 * @param fragment
	 */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Enables or disables the category checkbox.
	 * 
	 * @param enabled
	 *            True if the checkbox is enabled, false otherwise.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		categoryCheckBox.setEnabled(enabled);
	}

	/**
	 * 카테고리 클릭 리스너
	 * 
	 * @param l
	 */
	public void setCategoryClickListener(View.OnClickListener l) {
		this.categoryClickListener = l;
	}

	/**
	 * A category named "전체" gets the all-category label (or the HTML label in HTML mode) instead
	 * of its own name. Every other category shows its name, and the category itself is stored as
	 * the checkbox tag.
	 */
	private void applyCategory(Category category) {
		if(useHtmlLabel && "전체".equals(category.name)) {
			categoryCheckBox.setText(allCategoryHtml);
		} else {
			String categoryName = "전체".equals(category.name) ? allCategoryLabel : category.name;
			categoryCheckBox.setText(categoryName);
		}
		categoryCheckBox.setTag(category);
	}

	public int getCurrentCategorySrl() {
		// While the view is visible and a category is tagged, this returns the tag's serial.
		// Otherwise it returns `selectedCategorySrl`, so a summary category hidden by
		// `initCategory` still reports its own serial.
		return getVisibility() == VISIBLE && categoryCheckBox.getTag() != null ? ((Category) categoryCheckBox.getTag()).srl : selectedCategorySrl;
	}

	public void initCategory(Category category, int defaultCategorySrl, List<Category> newFCList) {
		// The checkbox stays disabled when `initCategory` leaves early: for a null category, a
		// summary category or a failed population. Only a full run reaches the `setEnabled(true)`
		// at the end.
		setEnabled(false);
		loadingFlag.set(false);

		currentCategory = category;
		if(currentCategory == null)
			return;

		selectedCategorySrl = currentCategory.srl;

		// `INVISIBLE` rather than `GONE`, so the hidden view still takes its layout space.
		if(currentCategory.is_summary) {
			setVisibility(View.INVISIBLE);
			return;
		}

		setVisibility(View.VISIBLE);

		// Resets the checked state so a popup left open from an earlier category is dismissed
		// through `onCheckedChanged`.
		categoryCheckBox.setChecked(false);
		categoryCheckBox.setTag(currentCategory);


		if(currentCategory.hasChildren()) {
			if (useHtmlLabel) {
				allCategoryHtml = Html.fromHtml(String.format("<font color='#ef4011'>%s</font>&nbsp;<font color='#393c42'>%s</font>", category.name, "전체보기"));
				categoryCheckBox.setText(allCategoryHtml);
			} else {
				categoryCheckBox.setText(allCategoryLabel);
			}

			// A `defaultCategorySrl` of -1 means no preselection. If the serial is not among the
			// children, `selectedCategorySrl` still takes it, but the label stays the all-category
			// one.
			if(defaultCategorySrl != -1) {
				selectedCategorySrl = defaultCategorySrl;
				Category defaultCategory = currentCategory.getChildCategoryBySrial(selectedCategorySrl);
				if(defaultCategory != null) {
					applyCategory(defaultCategory);
				}
			}

			if(!populateCategoryList(currentCategory, newFCList)) {
				setVisibility(View.INVISIBLE);
				return;
			}
		} else {
			// With no children, HTML mode hides the whole view, while plain mode hides only the
			// checkbox.
			if (useHtmlLabel) {
				setVisibility(View.INVISIBLE);
			} else {
				categoryCheckBox.setVisibility(View.INVISIBLE);
			}
		}

		setEnabled(true);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * Clears the table, then adds one row per pair of categories and a divider row between
	 * consecutive rows, highlighting the button whose serial matches `selectedCategorySrl`.
	 * Example with 5 items: `lastIndex` is 4 and the loop visits 0, 2 and 4. That gives 3 rows
	 * plus dividers after the rows at 0 and 2, and the last row has no right item. An empty or
	 * null list leaves the table empty and still returns true; only a null category returns false.
	 */
	private boolean populateCategoryList(Category currentFc, List<Category> fcList) {
		boolean success = false;

		categoryTable.removeAllViews();
		if(currentFc != null) {
			if(fcList != null && fcList.size() > 0) {
				int size = fcList.size();
				int lastIndex = size - 1;

				// Each divider half is 145dp wide and 1px high with weight 1, and the margins set
				// on it are shared by both halves.
				TableRow.LayoutParams params_cat_divider = new TableRow.LayoutParams(DIPManager.dp2px(145), 1, 1);
				params_cat_divider.setMargins(DIPManager.dp2px(5), 0, DIPManager.dp2px(5), 0);
				// two categories per row, with a divider row between rows
				for(int index = 0; index < size; index += 2) {
					TableRow row = (TableRow) layoutInflater.inflate(R.layout.dropdown_category_row, null);

					Button leftButton = (Button) row.findViewById(R.id.left);
					Button rightButton = (Button) row.findViewById(R.id.right);

					AsyncImageView leftImage = (AsyncImageView) row.findViewById(R.id.left_icon);
					AsyncImageView rightImage = (AsyncImageView) row.findViewById(R.id.right_icon);

					leftButton.setText(fcList.get(index).getName());
					leftButton.setTag(fcList.get(index));
					leftButton.setOnClickListener(categoryItemClickListener);
					leftImage.setUrl(fcList.get(index).getIcon(), false);

					if(selectedCategorySrl == fcList.get(index).getSrl()) {
						leftButton.setTextColor(Color.parseColor("#33ddd6"));
					}

					int nextIndex = index + 1;
					if(nextIndex > lastIndex) {
						// With an odd count, the last row's right button gets no category or tag,
						// and tapping it does nothing.
						rightButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					} else {
						rightButton.setText(fcList.get(nextIndex).getName());
						rightButton.setTag(fcList.get(nextIndex));
						rightButton.setOnClickListener(categoryItemClickListener);
						rightImage.setUrl(fcList.get(nextIndex).getIcon(), false);

						if(selectedCategorySrl == fcList.get(nextIndex).getSrl()) {
							rightButton.setTextColor(Color.parseColor("#33ddd6"));
						}
					}

					categoryTable.addView(row);

					if(nextIndex < lastIndex) {
						TableRow divider = new TableRow(context);
						divider.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						divider.setPadding(DIPManager.dp2px(5), 0, DIPManager.dp2px(5), 0);

						View divider1 = new View(context);
						divider1.setBackgroundResource(R.drawable.dropdown_category_view_soho_line_v30);
						divider1.setLayoutParams(params_cat_divider);
						divider.addView(divider1);

						View divider2 = new View(context);
						divider2.setBackgroundResource(R.drawable.dropdown_category_view_soho_line_v30);
						divider2.setLayoutParams(params_cat_divider);
						divider.addView(divider2);

						categoryTable.addView(divider);
					}
				}
				categoryCheckBox.setVisibility(View.VISIBLE);
			}
			success = true;
		}
		return success;
	}

	private View.OnClickListener categoryItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Category fc = (Category) v.getTag();

			applyCategory(fc);
			
			// Dismissing runs the dismiss listener, which unchecks the checkbox.
			popupWindow.dismiss();

			// `applyCategory` has just retagged the checkbox, so this yields the tapped serial
			// while the view is visible. Comparing it with the stored serial makes a repeat tap on
			// the same category fire nothing. A custom listener takes precedence over an activity
			// or fragment refresh.
			int newSrl = getCurrentCategorySrl();
			if(selectedCategorySrl != newSrl) {
				selectedCategorySrl = newSrl;
				if(categoryClickListener != null) {
					categoryClickListener.onClick(v);
				} else if(activity != null && activity instanceof LoadableListActivity) {
					((LoadableListActivity) activity).refresh();
				} else if(fragment != null && fragment instanceof LoadableListFragment) {
					((LoadableListFragment) fragment).refresh();
				}
			}
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// The popup is built on the first check and reused after that. Unchecking relies on it
			// having been built by an earlier check.
			if(popupWindow == null) {
				popupWindow = createPopupWindow();
			}
			popupWindow.showAsDropDown(buttonView);
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * Moves `categoryTable` into the popup layout, so this must run only once per view. It both
	 * assigns the field and returns it.
	 */
	private PopupWindow createPopupWindow() {
		View popView = LayoutInflater.from(context).inflate(R.layout.soho_category_menu_popup, null);
		RelativeLayout layout = (RelativeLayout) popView.findViewById(R.id.soho_category_menu_popup);
		layout.addView(categoryTable);

		popupWindow = new PopupWindow(popView);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(-1);
		// Outside-touchable and focusable, together with a background drawable, let a touch
		// outside the popup or the back key dismiss it. The background is fully transparent.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Keeps the checkbox in step when the popup closes without a category tap, such as
				// by an outside touch.
				categoryCheckBox.setChecked(false);
			}
		});
		return popupWindow;
	}

}
