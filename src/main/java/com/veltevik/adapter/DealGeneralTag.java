/*
 * Binds a deal to a list row for the general and wide deal layouts on top of DealTag. The full
 * constructor builds per-layout margin tables in pixels, and for wide layouts it also sizes the
 * image area. setViewPosition then picks one row from each table by checking which optional views
 * are visible, and applies it to the title and the discount-rate view. set adds a rank badge, only
 * on the plain general layout.
 */
package com.veltevik.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Deal;
import com.veltevik.util.DIPManager;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

@Deprecated
public class DealGeneralTag extends DealTag {
    /**
     * Scratch params reused in setViewPosition, first for the title and then for the discount-rate
     * view.
     */
    RelativeLayout.LayoutParams layoutParams;

    /**
     * Each row holds title margins as {left, top, right, bottom} pixels, the order passed to
     * setMargins. The general layouts fill two rows and the wide layouts fill three.
     */
    int[][] firstViewMargins;
	/**
	 * Margin rows for the discount-rate view, in the same order. The general layouts fill only
	 * rows 0 and 1, leaving rows 2 and 3 as all zeros.
	 */
	int[][] secondViewMargins;

    /**
     * Chains to the full constructor with infinite true, the other flags false and the MAIN image
     * type.
     */
    public DealGeneralTag(View view, int layoutId) {
        this(view, layoutId, true, false, false, false);
    }

    public DealGeneralTag(View view, int layoutId, boolean infinite) {
        this(view, layoutId, infinite, false, false, false);
    }

    public DealGeneralTag(View view, int layoutId, boolean infinite, boolean isEmpty, boolean isBird, boolean isReserve) {
        this(view, layoutId, infinite, isEmpty, isBird, isReserve, DealImageType.MAIN);
    }

    public DealGeneralTag(View view, int layoutId, boolean infinite, boolean isEmpty, boolean isBird, boolean isReserve, DealImageType imageType) {
        super(view, layoutId, infinite, isEmpty, isBird, isReserve, imageType);

        // Only these two layouts look up rankView. For any other layout it stays null, and set
        // touches it only for list_deal_item_general.
        if (layoutId == R.layout.list_deal_item_general || layoutId == R.layout.list_deal_item_general_special) {
            rankView = (TextView)view.findViewById(R.id.rank);

            firstViewMargins = new int[2][4];
            secondViewMargins = new int[4][4];

            // Row 0 is for a visible category and adds 16dp above the title. Row 1 is used when
            // the category is hidden.
            firstViewMargins[0] = new int[]{0, DIPManager.dp2px(16), 0, 0};
            firstViewMargins[1] = new int[]{0, 0, 0, 0};
            secondViewMargins[0] = new int[]{0, 0, DIPManager.dp2px(8), DIPManager.dp2px(27)};
            secondViewMargins[1] = new int[]{0, 0, DIPManager.dp2px(8), DIPManager.dp2px(12)};
        } else if (layoutId == R.layout.list_deal_item_wide || layoutId == R.layout.list_deal_item_wide_special) {
            firstViewMargins = new int[3][4];
            secondViewMargins = new int[4][4];

            int leftMargin = DIPManager.dp2px(5);

            firstViewMargins[0] = new int[]{leftMargin, DIPManager.dp2px(29), 0, 0};
            firstViewMargins[1] = new int[]{leftMargin, DIPManager.dp2px(37), 0, 0};
            firstViewMargins[2] = new int[]{leftMargin, DIPManager.dp2px(15), 0, 0};

            int bottomMargin = DIPManager.dp2px(9);

            // Rows map to the cases in setViewPosition: detail visible, detail and category both
            // hidden, description visible, and the fallback.
            secondViewMargins[0] = new int[]{leftMargin, 0, bottomMargin, DIPManager.dp2px(58)};
            secondViewMargins[1] = new int[]{leftMargin, 0, bottomMargin, DIPManager.dp2px(70)};
            secondViewMargins[2] = new int[]{leftMargin, 0, bottomMargin, DIPManager.dp2px(56)};
            secondViewMargins[3] = new int[]{leftMargin, 0, bottomMargin, DIPManager.dp2px(48)};

            Resources resources = view.getResources();
            int margin = (int)resources.getDimension(R.dimen.padding_15dp);

            RelativeLayout imageLayout = (RelativeLayout)view.findViewById(R.id.img_area);

            if (imageLayout != null) {
                // Passes 756 and 383 with the 15dp padding resource to the helper, then writes the
                // result straight into the image area's layout height.
                int imageAreaHeight = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(view.getContext(), 756, 383, 1, margin, 0);
                imageLayout.getLayoutParams().height = imageAreaHeight;
            }
        }
    }

    // 레이아웃 customizing
	@Override
    public void setViewPosition() {
        // The plain general layout gets no adjustment here. Only its special variant and the wide
        // layouts move views.
        if (layoutId == R.layout.list_deal_item_general_special) {
            // 제목
            layoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();

            int[] margins = null;

            if (category != null && category.getVisibility() == View.VISIBLE) {
                margins = firstViewMargins[0];
            } else {
                margins = firstViewMargins[1];
            }

            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            titleText.setLayoutParams(layoutParams);

            // 가격
            layoutParams = (RelativeLayout.LayoutParams)dcRate.getLayoutParams();

            if (descText != null && descText.getVisibility() == View.VISIBLE) {
                margins = secondViewMargins[0];
            } else {
                margins = secondViewMargins[1];
            }

            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            dcRate.setLayoutParams(layoutParams);
        } else if (layoutId == R.layout.list_deal_item_wide || layoutId == R.layout.list_deal_item_wide_special) {
            // 제목
            layoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();

            int[] margins = null;

            // The first matching check wins. A visible detail area gives 29dp, otherwise a visible
            // category gives 37dp, otherwise 15dp.
            if (detailArea != null && detailArea.getVisibility() == View.VISIBLE) {
                margins = firstViewMargins[0];
            } else if (category != null && category.getVisibility() == View.VISIBLE) {
                margins = firstViewMargins[1];
            } else {
                margins = firstViewMargins[2];
            }

            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            titleText.setLayoutParams(layoutParams);

            // 가격
            layoutParams = (RelativeLayout.LayoutParams)dcRate.getLayoutParams();

            // For example, with the detail area hidden and the category visible, a visible
            // description picks row 2 (56dp) and a hidden one picks row 3 (48dp). With detail and
            // category both hidden, row 1 (70dp) is chosen whatever the description shows.
            if (detailArea != null && detailArea.getVisibility() == View.VISIBLE) {
                margins = secondViewMargins[0];
            } else if (detailArea.getVisibility() != View.VISIBLE && category.getVisibility() != View.VISIBLE) {
                margins = secondViewMargins[1];
            } else if (descText != null && descText.getVisibility() == View.VISIBLE) {
                margins = secondViewMargins[2];
            } else {
                margins = secondViewMargins[3];
            }

            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            dcRate.setLayoutParams(layoutParams);
        }
	}

	// 이미지 recycle
	@Override
    public void imageRecycle(){
        // Recycles only when a main image view exists for this row.
        if (mainImage != null) {
            mainImage.recycleBitmaps();
        }
	}
	
	// 이미지뷰
	@Override
    public AsyncImageView getImage(){
		return mainImage != null ? mainImage : null;
	}

	@Override
	public int getImageHeight() {
		return 0;
	}

    @Override
	public void set(Deal item) {
		super.set(item);

        // A rank of zero or below hides the badge on the general layout, so a reused row does not
        // keep an earlier rank.
        if (layoutId == R.layout.list_deal_item_general && item.rank > 0) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(Integer.toString(item.rank));

            // For example, rank 3 gets the top-ten colour in bold, while rank 11 gets the 11–100
            // colour in normal weight.
            if (item.rank <= 10) {
                View view = this.view;
                int rankBackgroundColor = view.getResources().getColor(R.color.best_rank_background_1_10);

                // A non-empty rankColor overrides the resource colour. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if (!TextUtils.isEmpty(item.rankColor)) {
                    rankBackgroundColor = Color.parseColor(item.rankColor);
                }

                rankView.setBackgroundColor(rankBackgroundColor);
                rankView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                rankView.setBackgroundColor(view.getResources().getColor(R.color.best_rank_background_11_100));
                rankView.setTypeface(Typeface.DEFAULT);
            }
        } else if (layoutId == R.layout.list_deal_item_general) {
            rankView.setVisibility(View.GONE);
        }
	}

	// 필요 뷰
	private TextView rankView;
}
