/*
 * Specializes DealTag for the general and wide special list cells. The constructor calls the base
 * constructor without view tags and with parent-name display and the extra flag on. When a
 * background color is given, it hides the border views and colors or clears the cell background.
 * It then builds tables of margins in pixels for the title and the discount area. The base set()
 * calls setViewPosition after it has decided whether the category and description are visible, and
 * this class uses those visibilities to pick a margin row. The override of set() then adjusts how
 * many lines the title may take.
 */
package com.veltevik.adapter;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.type.Deal;
import com.veltevik.util.DIPManager;

@Deprecated
public class DealSpecialTag extends DealTag {

	View borderLeft, borderRight, borderBottom;

	RelativeLayout.LayoutParams layoutParams;
	int [][] titleMargins;
	int [][] detailMargins;

	public DealSpecialTag(View base, int layoutId, int itemBackground) {
		// Passes setTags false, so the base never stores this holder as the view's tag;
		// showParentName and extra are both true.
		super(base, layoutId, false, false, true, true);

		//set border around layer
		borderLeft = base.findViewById(R.id.content_border_left);
		borderRight = base.findViewById(R.id.content_border_right);
		borderBottom = base.findViewById(R.id.content_border_bottom);

		// A non-zero itemBackground means the cell draws its own background, so the border strips
		// are hidden.
		if( itemBackground != 0 ) {
			if (borderLeft != null)
				borderLeft.setVisibility(View.INVISIBLE);
			if (borderRight != null)
				borderRight.setVisibility(View.INVISIBLE);
			if (borderBottom != null)
				borderBottom.setVisibility(View.INVISIBLE);

			// Below API 11 the cell takes the item color directly; on newer versions its
			// background is set to 0, which is fully transparent.
			if(android.os.Build.VERSION.SDK_INT<11) 
				base.setBackgroundColor(itemBackground);
			else	
				base.setBackgroundColor(0);
		}

		// margins for title and detail per layout
		if (layoutId == R.layout.list_deal_item_general || layoutId == R.layout.list_deal_item_general_special) {
			// For the general layouts only rows 0 and 1 of each table are filled, and
			// setViewPosition reads only those rows.
			titleMargins = new int[2][4];
			detailMargins = new int[4][4];

			titleMargins[0] = new int[]{
					0,
					DIPManager.dp2px(16),
					0,
					0
			};
			titleMargins[1] = new int[]{
					0,
					0,
					0,
					0
			};
			detailMargins[0] = new int[]{
					0,
					0,
					DIPManager.dp2px(8),
					DIPManager.dp2px(27)
			};
			detailMargins[1] = new int[]{
					0,
					0,
					DIPManager.dp2px(8),
					DIPManager.dp2px(12)
			};
		} else if (layoutId == R.layout.list_deal_item_wide || layoutId == R.layout.list_deal_item_wide_special) {
			titleMargins = new int[3][4];
			detailMargins = new int[4][4];

			int titleMarginLeft = DIPManager.dp2px(15);
			titleMargins[0] = new int[]{
					titleMarginLeft,
					DIPManager.dp2px(29),
					titleMarginLeft,
					0
			};
			titleMargins[1] = new int[]{
					titleMarginLeft,
					DIPManager.dp2px(37),
					titleMarginLeft,
					0
			};
			titleMargins[2] = new int[]{
					titleMarginLeft,
					DIPManager.dp2px(15),
					titleMarginLeft,
					0
			};

			int detailMarginRight = DIPManager.dp2px(9);
			detailMargins[0] = new int[]{
					titleMarginLeft,
					0,
					detailMarginRight,
					DIPManager.dp2px(58)
			};
			detailMargins[1] = new int[]{
					titleMarginLeft,
					0,
					detailMarginRight,
					DIPManager.dp2px(70)
			};
			detailMargins[2] = new int[]{
					titleMarginLeft,
					0,
					detailMarginRight,
					DIPManager.dp2px(56)
			};
			detailMargins[3] = new int[]{
					titleMarginLeft,
					0,
					detailMarginRight,
					DIPManager.dp2px(48)
			};
		}
	}

	@Override
	public void set(Deal deal) {
		super.set(deal);

		// Runs after super.set has set the title text; a location deal in a layout with a detail
		// area shows its area separately, so the title is kept to one line, and any other deal may
		// wrap to two lines.
		if (layoutId == R.layout.list_deal_item_general_special) {
			if (titleText != null) {
				if ((detailArea != null) && ("지역".equals(deal.parent_name))) {
					titleText.setSingleLine(true);
				}
				else {
					titleText.setSingleLine(false);
					titleText.setMaxLines(2);
				}
			}
		}
	}

	@Override
	public void setViewPosition(){
		if (layoutId == R.layout.list_deal_item_general_special) {
			layoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
			// A visible category pushes the title down by the 16dp row; otherwise row 1 gives it
			// no margin.
			int [] titleMarginSet = (category != null && category.getVisibility() == View.VISIBLE) ? titleMargins[0] : titleMargins[1];
			layoutParams.setMargins(titleMarginSet[0], titleMarginSet[1], titleMarginSet[2], titleMarginSet[3]);
			titleText.setLayoutParams(layoutParams);

			layoutParams = (RelativeLayout.LayoutParams)dcRate.getLayoutParams();
			// When the description is visible the discount area uses the 27dp bottom margin,
			// otherwise the 12dp one.
			int [] detailMargin = (descText != null && descText.getVisibility() == View.VISIBLE) ? detailMargins[0] : detailMargins[1];

			layoutParams.setMargins(detailMargin[0], detailMargin[1], detailMargin[2], detailMargin[3]);
			dcRate.setLayoutParams(layoutParams);
		}
		else if( layoutId == R.layout.list_deal_item_wide_special) {

		}
	}

	@Override
	public int getImageHeight() {
		// Called from the base constructor before this class's fields exist, so it uses only
		// layoutId and the static screenWidth; with a 1080px screen the wide special image is 1080
		// * 352 / 720 = 528px, and other layouts return 0 to keep their XML height.
		return layoutId == R.layout.list_deal_item_wide_special ? screenWidth * 352 / 720 : 0;
	}
}
