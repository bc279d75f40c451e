/*
 * Plain holder for the footer row, keeping no views or state of its own.
 */
package com.veltevik.offlinepay.holderset

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
