package com.veltevik.adapter.common.holderset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.util.AccessibilityHelper

/**
 * Holder 클래스를 선언할 때, {@code ViewHolder} 를 직접 상속하지 읺고 본 클래스를 상속할 수 있도록 한다.
 *
 */
abstract class ItemViewHolder : RecyclerView.ViewHolder, AccessibilityHelper.AccessibilitySupport {

  /**
   * 주요 기능은 Adapter 에서 View Object 를 초기화 한후 본 클래스를 상속 받은 Holder 클래스 초기화 함수가 호출된다.
   * @param itemView 초기화 해야하는 View Object 를 담고 있는 View 객체
   */
  constructor(itemView: View?) : super(itemView!!) // holders written against a Java base pass View?

  /**
   * binding.root becomes the itemView.
   */
  constructor(binding: ViewBinding) : super(binding.root)

  /**
   * 재활용을 위한 함수 , {@code ItemView} 의 재활용을 위해 {@code AbsDataSet} 과 연동하여 Data 변경에
   * 따라 ItemView 를 바인당 하기 위한 표준 형식이 될 것이다
   *
   * @param item AbsDataSet 에서 전달한 ItemData 클래스
   */
  abstract fun setData(item: Item<*>)

  /**
   * sticky header data를 설정하기 위한 함수이다
   * @param item
   */
  open fun setStickyData(item: Item<*>) {
    // By default a sticky header binds like a normal item. Override only when the header needs
    // different binding.
    setData(item)
  }

  open fun onAttached() {

  }

  open fun onDetached() {

  }

  open fun onViewRecycled() {
  }

  /**
   * Payload 처리를 위한 함수
   * @param item : 데이터
   * @param payloads : payload 리스트
   *
   * @see [RecyclerView.onBindViewHolder]
   */
  open fun setDataPayload(item: Item<*>, payloads: List<Any>?) {
    // no-op
  }

  /**
   * Default does nothing; holders with accessibility state override this.
   */
  override fun updateAccessibility(accessibilityHelper: AccessibilityHelper, vararg params: Any) {

  }

  /**
   * Includes the runtime subclass name so logs show which holder type is involved.
   */
  override fun toString(): String {
    return "Holder name: " + this::class.java.simpleName + ":: " + super.toString()
  }

  /**
   * Defaults to false; subclasses return true to opt in.
   */
  open fun needMeasureView(): Boolean = false

  interface TwoColumnViewHolder {

    fun getSideMargin(): Int
    fun getCenterMargin(): Int
    fun getTopMargin(): Int
    fun getBottomMargin(): Int
    fun isOnLeftSide(): Boolean

  }
}
