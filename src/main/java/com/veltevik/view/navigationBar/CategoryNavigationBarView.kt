/*
 * Navigation bar with a title area, a cart button with a count badge, and an up/down layer arrow.
 * initialize inflates the binding, wires the cart click and calls refresh, and every member that
 * touches binding relies on that having happened. The alarm, back, close, title-image and cart-API
 * overrides do nothing here. Cart display flows from refreshCartCount to setCartButtonVisibility
 * to setCartCountVisibility. Calls to AccessibilityHelper.update pass either the cart view or a
 * title with a direction flag, and updateAccessibility tells these apart.
 */
package com.veltevik.view.navigationBar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.veltevik.R
import com.veltevik.databinding.CategoryNavigationbarBinding
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.CartManager

class CategoryNavigationBarView : TmonNavigationBarView, AccessibilityHelper.AccessibilitySupport {
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CategoryNavigationbarBinding
    override fun initialize() {
        super.initialize()
        binding = CategoryNavigationbarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.categoryNavibarCart.setOnClickListener(cartClickListener)
        refresh()
    }

    override fun refreshAlarmNewBadge() {
        AccessibilityHelper.update(this)
    }

    override fun refreshCartCount() {
        // At -1 the button is shown from the callback handed to setCartCount. Any other value
        // shows it at once.
        if (cartCount == -1) {
            setCartCount(object : CartManager.CartViewCallback {
                override fun resetCountView() {
                    setCartButtonVisibility(View.VISIBLE)
                }
            })
        } else {
            setCartButtonVisibility(View.VISIBLE)
        }
    }

    override fun callCartCountApi() {
    }

    override fun setCartButtonVisibility(visibility: Int) {
        binding.categoryNavibarCart.visibility = visibility

        // The badge shows only when the button is visible and the count is positive; 0 or -1 hides
        // it.
        if (visibility == View.VISIBLE && cartCount > 0) {
            setCartCountVisibility(View.VISIBLE)
        } else {
            setCartCountVisibility(View.GONE)
        }
    }

    override fun setAlarmButtonVisibility(visibility: Int) {
    }

    override fun setBackButtonVisibility(visibility: Int) {
    }

    override fun setCloseButtonVisibility(visibility: Int) {
    }

    override fun setCartCountVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            val countText = cartCount.toString()
            // Longer counts get smaller text: 150 gives 12 dp, 1200 gives 10 dp, and 7 or 25 give
            // 14 dp.
            val textLength = if (TmonStringUtils.isNotEmpty(countText)) countText.length else 1
            val textSize = when (textLength) {
                3 -> 12
                4 -> 10
                else -> 14
            }
            binding.categoryNavibarCartCount.text = countText
            binding.categoryNavibarCartCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
            binding.categoryNavibarCartCount.gravity = Gravity.CENTER
            // Passing the cart view makes updateAccessibility refresh the cart's description with
            // the current count.
            AccessibilityHelper.update(this, binding.categoryNavibarCart)
        }
        // Visibility is applied in both cases; when hidden, the old text stays in the view.
        binding.categoryNavibarCartCount.visibility = visibility
    }

    override fun setTitle(titleText: String?) {
        binding.categoryNavibarTitle.text = titleText
    }

    override fun getTitle(): CharSequence? {
        return binding.categoryNavibarTitle.text
    }

    override fun setTitleImage(titleImageUrl: String?) {
    }

    /**
     * 레이어 화살표 이미지(상/하) 설정
     */
    fun setLayerImage(type: String) {
        // A hidden arrow skips both the image change and the accessibility update.
        if (layerImageVisibility == View.GONE) {
            return
        }
        // Only the exact string "top" selects the up arrow; any other value gives the down arrow.
        val topDirection = "top" == type
        if (topDirection) {
            binding.categoryNavibarLayerImg.setBackgroundResource(R.drawable.topnavi_actionbar_2depthbullet_top_v336)
        } else {
            binding.categoryNavibarLayerImg.setBackgroundResource(R.drawable.topnavi_actionbar_2depthbullet_bottom_v336)
        }
        // Title text and direction are passed on so updateAccessibility describes the current
        // sub-category.
        AccessibilityHelper.update(this, binding.categoryNavibarTitle.text, topDirection)
    }

    /**
     * 레이어 화살표 이미지 표시 여부 설정
     */
    fun setLayerImageVisibility(visibility: Int) {
        binding.categoryNavibarLayerImg.visibility = visibility
    }

    private val layerImageVisibility: Int
        get() = binding.categoryNavibarLayerImg.visibility

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Calls without arguments change nothing.
        if (objs.isEmpty()) {
            return
        }
        // Compared by identity, so only this exact cart view selects the cart description.
        if (objs[0] === binding.categoryNavibarCart) {
            helper.setCartStateContentDesc(binding.categoryNavibarCart, cartCount)
        } else if (objs.size > 1 && objs[0] is String && objs[1] is Boolean) {
            helper.setCurrentSubCategoryContentDesc(binding.categoryNavibarTitle, objs[0] as String, objs[1] as Boolean)
        }
    }

    /**
     * 타이틀 영역 onClick listener 설정
     *
     * @param titleAreaListener
     */
    fun setTitleAreaOnClickListener(titleAreaListener: View.OnClickListener?) {
        binding.categoryNavibarTitleArea.setOnClickListener(titleAreaListener)
    }

    /**
     * Both shorter constructors chain to the three-argument one with a null attribute set and
     * style 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
