package com.veltevik.adapter.common.holderset

import android.view.View
import com.veltevik.adapter.common.ParentStatusChangedListener

/**
 * 2depth 이상의 ItemView 에 대한 펼치기/ 닿기 이벤트를 처리 하기 위한 클래스
 * Holder 클래스 구성시에 위 기능이 필요하다면 본 클래스를 상속 받아
 * toggleExpansion 함수를 구현 합니다.
 *
 */
abstract class ParentViewHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener {

  private var parentKey: Long = -1
  private var parentContainer: View? = null
  private var parentStatusListener: ParentStatusChangedListener? = null

  private var expanded = false

  override fun onClick(view: View) {
    toggleExpansion()
  }

  /**
   * 펼치기/닫기 상태를 전환한다.
   */
  abstract fun toggleExpansion()

  /**
   * Expansion event 발생시 perform 하는 사후작업을 위한 함수
   */
  abstract fun executeAfterExpansion()

  fun getParentKey(): Long {
    // With no key set (negative), this falls back to adapterPosition. That value changes as items
    // move and is -1 (NO_POSITION) when the holder is unbound.
    return if (parentKey < 0) adapterPosition.toLong() else parentKey
  }

  fun isExpanded(): Boolean = expanded

  /**
   * The listener is notified before expanded changes, so it still sees the old isExpanded value.
   */
  open fun parentStatusChanged(position: Long, show: Boolean) {
    parentStatusListener?.onParentItemStatusChanged(position, show)

    setExpanded(show)
  }

  /**
   * executeAfterExpansion runs on every call, even when the value does not change.
   */
  fun setExpanded(expanded: Boolean) {
    this.expanded = expanded
    executeAfterExpansion()
  }

  fun setParentKey(parentKey: Long) {
    this.parentKey = parentKey
  }

  fun setParentViewContainer(parentContainer: View) {
    this.parentContainer = parentContainer
    // A tap on the container calls onClick, which calls toggleExpansion.
    parentContainer?.setOnClickListener(this)
  }

  fun setParentStatusChangedListener(listener: ParentStatusChangedListener?) {
    parentStatusListener = listener
  }
}
