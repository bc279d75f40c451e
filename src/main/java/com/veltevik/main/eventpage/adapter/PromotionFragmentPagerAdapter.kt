package com.veltevik.main.eventpage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.veltevik.main.eventpage.fragment.PromotionFragment
import com.veltevik.main.eventpage.interfaces.ImageLoadCompletedListener
import com.veltevik.main.eventpage.model.Promotion
import com.veltevik.view.AutoSlidePagerAdapter

class PromotionFragmentPagerAdapter(
    activity: FragmentActivity,
    viewPager: ViewPager2,
    promotions: List<Promotion>,
    private val onImageLoadCompletedListener: ImageLoadCompletedListener
) : AutoSlidePagerAdapter<Promotion>(activity, promotions, viewPager) {

    private var onFirstImageAnnounceListener: (() -> Unit)? = null
    private var needsFirstAnnounce: Boolean = true

    /**
     * 첫 번째 Fragment 가 생성될 때 한번만 동작한다.
     *
     * 내부 상태 플래그를 해제하고,
     * **첫 이미지 접근성 이벤트 콜백(onFirstImageAnnounceListener)** 이 설정되어 있으면 호출한다.
     * 플래그는 [setData] 호출 시 다시 설정된다.
     *
     * @see setOnFirstImageAnnounceListener
     */
    private fun onFirstImageReady() {
        if (needsFirstAnnounce) {
            needsFirstAnnounce = false
            onFirstImageAnnounceListener?.invoke()
        }
    }

    override fun newInstance(realPosition: Int): Fragment {
        val promotion = data[realPosition]

        // 첫번째 Fragment 인지 여부를 넘겨, 해당 Fragment 에서 이미지 로드 이벤트를 전달하도록 함
        return PromotionFragment.getInstance(promotion, needsFirstAnnounce, onImageLoadCompletedListener).apply {
            // getInstance reads needsFirstAnnounce before this call clears it, so only the first
            // fragment created since the last setData is marked first.
            onFirstImageReady()
        }
    }

    override var data: List<Promotion>
        get() = super.data
        set(data) {
            super.data = data
            // The flag is reset after super.data is set, so the first fragment built for the new
            // list is marked first again and the listener fires once more.
            needsFirstAnnounce = true
        }

    /**
     * 첫 번째 Fragment 생성 시 한번 호출될 콜백 리스너를 설정한다.
     *
     * @param listener 첫 Fragment 생성 시 호출될 람다 콜백
     */
    fun setOnFirstImageAnnounceListener(listener: (() -> Unit)?) {
        onFirstImageAnnounceListener = listener
    }
}
