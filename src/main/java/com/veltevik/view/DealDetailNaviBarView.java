package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.util.CartManager;
import com.veltevik.util.TmonStringUtils;

/**
 * 딜 상세 NavigationBarMenuView 관리 클래스
 * 
 * @see TmonNavigationBarView
 */
public class DealDetailNaviBarView extends TmonNavigationBarView implements CartManager.CartViewCallback {
	/* 클래스 명 */
	private final String tag = "DealDetailNaviBarView";
	/* 딜 상세 네비게이션 타입 */
	private final String naviType = "dealDetail";
	/* 뒤로 가기 버튼 */
	private ImageButton backButton;
	/* 장바구니 버튼 */
	private ImageButton cartButton;
	/* 장바구니 상품 개수 */
	private TextView cartCountView;
	/* 타이틀 영역 */
	private LinearLayout titleArea;
	/* 타이틀 텍스트 */
	private TextView titleView;
	/* layer 이미지 */
	private ImageView layerImage;
	/* 딜 상세 NavigationBar 레이아웃 */
	private RelativeLayout naviBarLayout;
	/* 배경 alpha 값 */
	private float backgroundAlpha = 0.0f;

	public DealDetailNaviBarView(Context context) {
		super(context);
		initialize(context);
	}

	public DealDetailNaviBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public DealDetailNaviBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * 딜 상세 navigation bar 뷰 초기화
	 *
	 * @param context 실행 컨텍스트
	 */
	@Override
	protected void initialize(Context context) {
		super.initialize(context);
		LayoutInflater.from(context).inflate(R.layout.dealdetail_navigationbar, this);

		// widget 초기화
		this.backButton = (ImageButton) this.findViewById(R.id.navibar_back);
		this.cartButton = (ImageButton) this.findViewById(R.id.navibar_cart);
		this.cartCountView = (TextView) this.findViewById(R.id.navibar_cart_count);
		this.titleArea = (LinearLayout) this.findViewById(R.id.navibar_title_area);
		this.titleView = (TextView) this.findViewById(R.id.navibar_title);
		this.layerImage = (ImageView) this.findViewById(R.id.navibar_layer_img);
		this.naviBarLayout = (RelativeLayout) this.findViewById(R.id.navibar);

		this.cartButton.setOnClickListener(this.getCartClickListener());

		this.setNaviType(this.naviType);
		this.refreshCartCount();
	}

	@Override
	public void refreshCartCount() {
		// This view is its own callback; setCartCountView runs once the count is known.
		this.setCartCount(this);
	}

	public void cartCountAnimation() {
		// Clearing first restarts the pop animation when calls come in quick succession.
		this.cartCountView.clearAnimation();
	    Animation anim = AnimationUtils.loadAnimation(context, R.anim.size_pop);
	    this.cartCountView.startAnimation(anim);
	}

	@Override
	public void setCartCountView() {
		this.setCartButtonVisibility(View.VISIBLE);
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
	 * 타이틀 설정
	 *
	 * @param title 타이틀 정보
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * 타이틀 정보 가져오기
	 *
	 * @return 타이틀 정보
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
		// The image is swapped only when not GONE. Only the exact "top" selects the top bullet;
		// null or any other value gets the bottom one.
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
	 * 배경 alpha 값 가져오기
	 *
	 * @return alpha 설정 값
	 */
	public float getBackgroundAlpha() {
		return this.backgroundAlpha;
	}

	/**
	 * 배경 alpha 값 변경
	 *
	 * @param alpha alpha 설정 값
	 */
	public void setBackgroundAlpha(float alpha) {
		// Unlike the category bar, this takes 0.0–1.0 directly. The value is stored so
		// getBackgroundAlpha returns the last one set; until then it reports 0.0 whatever the
		// layout shows.
		this.backgroundAlpha = alpha;
		this.naviBarLayout.setAlpha(this.backgroundAlpha);
	}
}
