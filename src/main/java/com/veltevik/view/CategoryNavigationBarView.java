package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.TmonStringUtils;

/**
 * 카테고리 NavigationBarMenuView 관리 클래스
 *
 * @see TmonNavigationBarView
 */
public class CategoryNavigationBarView extends TmonNavigationBarView implements AccessibilityHelper.AccessibilitySupport {
	/* 클래스 명 */
	private final String tag = "CategoryNavigationBarView";
	/* 카테고리 네비게이션 타입 */
	private final String naviType = "category";
	/* 뒤로 가기 버튼 */
	private ImageButton backButton;
	/* 장바구니 버튼 */
	private ImageButton cartButton;
	/* 장바구니 상품 개수 */
	private TextView cartCountView;
	/* 카테고리 타이틀 영역 */
	private LinearLayout titleArea;
	/* 카테고리 타이틀 텍스트 */
	private TextView titleView;
	/* 카테고리 layer 이미지 */
	private ImageView layerImage;
	/* 카테고리 NavigationBar 레이아웃 */
	private RelativeLayout naviBarLayout;
	/* 카테고리 타입 값 */
	private String categoryType;
	/* layer popup 보여주는 카테고리 layer view */
	private CategoryListLayerView categoryListLayerView;

	public CategoryNavigationBarView(Context context) {
		super(context);
		initialize(context);
	}

	public CategoryNavigationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public CategoryNavigationBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * 카테고리 navigation bar 뷰 초기화
	 *
	 * @param context 실행 컨텍스트
	 */
	@Override
	protected void initialize(Context context) {
		super.initialize(context);
		LayoutInflater.from(context).inflate(R.layout.category_navigationbar, this);

		// widget 초기화
		this.backButton = (ImageButton) this.findViewById(R.id.category_navibar_back);
		this.cartButton = (ImageButton) this.findViewById(R.id.category_navibar_cart);
		this.cartCountView = (TextView) this.findViewById(R.id.category_navibar_cart_count);
		this.titleArea = (LinearLayout) this.findViewById(R.id.category_navibar_title_area);
		this.titleView = (TextView) this.findViewById(R.id.category_navibar_title);
		this.layerImage = (ImageView) this.findViewById(R.id.category_navibar_layer_img);
		this.naviBarLayout = (RelativeLayout) this.findViewById(R.id.category_navibar);

		// The cart click behavior comes from the base navigation bar.
		this.cartButton.setOnClickListener(this.getCartClickListener());

		this.setNaviType(this.naviType);
		// Once the count is loaded, the callback shows the cart button, which decides whether the
		// badge appears.
		this.refreshCartCount();
	}

	/**
	 * 화면을 대표하는 카테고리 type 설정
	 *
	 * @param categoryType 화면을 대표하는 카테고리 type
	 */
	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	/**
	 * 화면을 대표하는 카테고리 type 가져오기
	 *
	 * @return 화면을 대표하는 카테고리 type
	 */
	public String getCategoryType() {
		return this.categoryType;
	}

	@Override
	public void refreshCartCount() {
		this.setCartCount(new CartManager.CartViewCallback() {
			@Override
			public void setCartCountView() {
				setCartButtonVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 장바구니 아이콘 보여지는 상태 변경
	 *
	 * @param visibility 보여지는 상태
	 */
	public void setCartButtonVisibility(int visibility) {
		this.cartButton.setVisibility(visibility);

		// The count badge is shown only while the button is visible and the count is above 0.
		if (visibility == View.VISIBLE && this.getCartCount() > 0) {
			this.setCartCountVisibility(View.VISIBLE);
		} else {
			this.setCartCountVisibility(View.GONE);
		}
	}

	/**
	 * 장바구니 아이콘 보여지는 상태 가져오기
	 *
	 * @return 장바구니 아이콘 보여지는 상태
	 */
	public int getCartButtonVisibility() {
		return this.cartButton.getVisibility();
	}

	/**
	 * 장바구니 상품 개수 보여지는 상태 변경
	 *
	 * @param visibility 보여지는 상태
	 */
	@Override
	public void setCartCountVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			String cartCountViewValue = String.valueOf(this.getCartCount());
			this.cartCountView.setText(cartCountViewValue);

			// 장바구니 상품 개수 값 text 크기 길이에 따라 변경
			int cartCountViewLength = TmonStringUtils.isNotEmpty(cartCountViewValue) ? cartCountViewValue.length() : 1;
			int textSize = 14;
			if (cartCountViewLength == 3) {
				textSize = 12;
			} else if (cartCountViewLength == 4) {
				textSize = 10;
			}

			this.cartCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			this.cartCountView.setGravity(Gravity.CENTER);

            // The cart button is passed as the screen argument; updateAccessibility tells it apart
            // by identity.
            AccessibilityHelper.update(this, cartButton);
		}

		// The text is set before the badge is made visible, so it never shows a stale count.
		this.cartCountView.setVisibility(visibility);
	}

	/**
	 * 장바구니 상품 개수 보여지는 상태 가져오기
	 *
	 * @return 장바구니 상품 개수 보여지는 상태
	 */
	public int getCartCountVisibility() {
		return this.cartCountView.getVisibility();
	}

	/**
	 * 카테고리 타이틀 설정
	 *
	 * @param title 카테고리 타이틀 정보
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
        // A String argument here is read as the current sub-category title.
        AccessibilityHelper.update(this, title);
	}

	/**
	 * 카테고리 타이틀 정보 가져오기
	 *
	 * @return 카테고리 타이틀 정보
	 */
	@Override
	public CharSequence getTitle() {
		return this.titleView.getText();
	}

	/**
	 * layer image 보여지는 상태 변경
	 *
	 * @param visibility 보여지는 상태
	 */
	public void setLayerImageVisibility(int visibility) {
		this.layerImage.setVisibility(visibility);
	}

	/**
	 * layer image 보여지는 상태 가져오기
	 *
	 * @return layer image 보여지는 상태
	 */
	public int getLayerImageVisibility() {
		return this.layerImage.getVisibility();
	}

	/**
	 * layer image 변경
	 *
	 * @param orientation top, bottom 상태 변경
	 */
	public void setLayerImage(String orientation) {
		// The image is swapped only when not GONE; an INVISIBLE image is still updated. Only the
		// exact "top" selects the top bullet, and anything else, including null, gets the bottom
		// one.
		if (this.getLayerImageVisibility() != GONE) {
			if ("top".equals(orientation)) {
				this.layerImage.setBackgroundResource(R.drawable.topnavi_actionbar_2depthbullet_top_v336);
			} else {
				this.layerImage.setBackgroundResource(R.drawable.topnavi_actionbar_2depthbullet_bottom_v336);
			}
		}
	}

	/**
	 * back 버튼 클릭 설정
	 *
	 * @param listener 클릭 이벤트 리스너
	 */
	public void setBackButtonOnClickListener(OnClickListener listener) {
		this.backButton.setOnClickListener(listener);
	}

	/**
	 * 타이틀 영역 클릭 이벤트 리스너 설정
	 *
	 * @param listener 리스너
	 */
	public void setTitleAreaOnClickListener(OnClickListener listener) {
		this.titleArea.setOnClickListener(listener);
	}

	/**
	 * 카테고리 layer view 설정
	 *
	 * @param categoryListLayerView 카테고리 layer view
	 */
	public void setCategoryListLayerView(CategoryListLayerView categoryListLayerView) {
		this.categoryListLayerView = categoryListLayerView;
	}

	/**
	 * 뒤로 가기 버튼 보여지는 상태 변경
	 *
	 * @param visibility 보여지는 상태
	 */
	public void setBackButtonVisibility(int visibility) {
		this.backButton.setVisibility(visibility);
	}

	/**
	 * 배경 alpha 값 변경
	 *
	 * @param alpha alpha 설정 값 (0 ~ 255)
	 */
	public void setBackgroundAlpha(int alpha) {
		// This takes 0–255 and maps it to the view's 0.0–1.0 alpha by float division, for example
		// 128 → about 0.502. Values outside the range are not clamped here.
		float tempAlpha = alpha;
		tempAlpha /= 255;
		this.naviBarLayout.setAlpha(tempAlpha);
	}

	@Override
	public void updateAccessibility(AccessibilityHelper helper, Object... screens) {
        // Anything other than the cart button is cast to String, so callers must pass the title
        // text or null.
        if (screens[0] == cartButton) {
            helper.setCartStateContentDesc(cartButton, getCartCount());
        } else {
            helper.setCurrentSubCategoryContentDesc(titleView, (String) screens[0]);
        }
    }
}
