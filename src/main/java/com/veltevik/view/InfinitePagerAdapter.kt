/*
 * Drives a looping ViewPager2: with more than one item it reports Int.MAX_VALUE pages and folds
 * each page position onto data by modulo. Subclasses build a fragment for each real index in
 * newInstance, and callers open the pager at getStartPosition.
 */
package com.veltevik.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class InfinitePagerAdapter<T>: FragmentStateAdapter {

    constructor(activity: FragmentActivity, data:List<T>):super(activity){
        this.data = data
        // Half of Int.MAX_VALUE is rounded down to a multiple of the size: 5 items give 1073741823
        // - 3 = 1073741820, which is real index 0.
        this.startIndex = if(data.isEmpty()) 0 else Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%data.size
    }
    constructor(fragment: Fragment, data:List<T>):super(fragment){
        this.data = data
        this.startIndex = if(data.isEmpty()) 0 else Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%data.size
    }

    /**
     * data를 설정할 경우 notifyDataSetChanged 을 호출한다.
     */
    open var data:List<T> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val startIndex: Int
    fun getRealPosition(position: Int):Int{
        val realCount = realCount

        if(realCount == 0){
            return 0
        }
        return position % realCount
    }

    abstract fun newInstance(realPosition: Int): Fragment
    override fun createFragment(position: Int) = newInstance(getRealPosition(position))
    override fun getItemCount(): Int{
        // Zero or one item is shown as is, without looping.
        return if(data.size > 1){
            Int.MAX_VALUE
        }else{
            data.size
        }
    }
    val realCount: Int
        get() = data.size
    fun getStartPosition():Int{
        return startIndex
    }
}
