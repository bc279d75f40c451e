/*
 * Applies the same looping scheme to a RecyclerView: more than one item reports Int.MAX_VALUE
 * rows, getRealPosition maps a row to data by modulo, and getStartPosition gives a middle row
 * whose real index is 0.
 */
package com.veltevik.view

import androidx.recyclerview.widget.RecyclerView

abstract class InfiniteRecyclerAdapter<D, T:RecyclerView.ViewHolder>(data:List<D>): RecyclerView.Adapter<T>() {
    var data:List<D> = data
    private val startIndex: Int
    init {
        this.startIndex = if(data.isEmpty()) 0 else Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%data.size
    }

    fun getRealPosition(position: Int):Int{
        val realCount = realCount
        // Empty data returns 0 here so the modulo never divides by zero.
        if(realCount == 0) return 0
        return position % realCount
    }
    override fun getItemCount(): Int{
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
