/*
 * Binding adapters for coupon cards: they toggle deal-scope visibility from a "Y" flag, trim a
 * date string, and pick the value, unit and maximum-discount text by coupon type ("PERCENT" or
 * "AMOUNT"). Money text comes from the shared decimalFormat or from formatKoreanAmount, which
 * turns whole-thousand amounts into 천/만 units.
 */
package com.veltevik.channel.bindingadapter

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.DecimalFormat

object ChannelCouponBindingAdapter {
    /**
     * Shared by setCouponPrice and formatKoreanAmount; it groups digits by thousands, so 1234567
     * prints as "1,234,567".
     */
    val decimalFormat = DecimalFormat("#,###,###")

    @JvmStatic
    @BindingAdapter("applicableAllDeal")
    fun setApplicableAllDeal(dealView: TextView, type:String?){
        // This is the exact inverse of setApplicableDeal, so binding both to the same flag shows
        // exactly one of the two views; any value other than "Y", null included, counts as not all
        // deals.
        dealView.visibility = when(type){
            "Y" -> View.VISIBLE
            else -> View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("applicableDeal")
    fun setApplicableDeal(dealView: TextView, type:String?){
        dealView.visibility = when(type){
            "Y" -> View.GONE
            else -> View.VISIBLE
        }
    }


    @JvmStatic
    @BindingAdapter("couponDate")
    fun setCouponDate(couponView: TextView, date:String?){
        // Keeps only the text before the first space, dropping a time part; a null date shows an
        // empty string.
        val content = date?.split(" ") ?: listOf("")
        couponView.text = content[0]
    }

    @JvmStatic
    @BindingAdapter("couponType","couponPrice","couponDiscount")
    fun setCouponPrice(priceView: TextView, type:String?, price:Long?, discount:Long?){
        // PERCENT shows the raw discount number and AMOUNT the grouped price; any other type, or a
        // null value for the chosen branch, leaves the previous text in place.
        when(type){
            "PERCENT" -> discount?.run {
                priceView.text = this.toString()
            }
            "AMOUNT" -> price?.run {
                priceView.text = decimalFormat.format(this)
            }
            else -> {}
        }
    }



    @JvmStatic
    @BindingAdapter("couponTypeUnit")
    fun setCouponType(couponView: TextView, type:String?){
       // Any type other than PERCENT, null included, gets the amount-discount suffix.
       couponView.text =  when(type){
            "PERCENT" -> {
                "%"
            }
            else -> {
                "원 할인"
            }
        }
    }

    @JvmStatic
    @BindingAdapter("couponType","maxAmount")
    fun setMaxAmount(maxView: TextView, type:String?, maxAmount:Long?){
        when(type){
            "PERCENT" -> {
                maxView.visibility = View.VISIBLE
                // A null maxAmount is formatted as 0, which formatKoreanAmount renders as "0만".
                maxView.text = "(최대 ${formatKoreanAmount(maxAmount ?: 0L)}원 할인)"
            }
            else -> {
                maxView.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("minBuyAmount")
    fun setMinBuyAmount(minView: TextView, minAmount: Long?){
        minView.text ="최소 ${formatKoreanAmount(minAmount ?: 0L)}"
    }

    // Amounts below 10,000,000 that are whole thousands are written in 천/만 units
    fun formatKoreanAmount(originAmount: Long): String{
        // Amounts of 10,000,000 or more, or amounts that are not whole thousands, keep this
        // grouped form, e.g. 1500 stays "1,500".
        var result = decimalFormat.format(originAmount) //디폴트 ###,###
        when{
            originAmount >= 10000000 -> return result
            originAmount % 1000 != 0L -> return result
            else -> {
               // Traces: 3000 gives "3천", 20000 gives "2만", and 25000 gives amount1 25, remainder
               // 5, so "2만 5천".
               val amount1 = originAmount/1000
               result = String.format("%d천", amount1)
               when{
                   originAmount % 10000 == 0L -> return String.format("%d만", originAmount/10000)
                   10<=amount1 -> {
                       val amountRemainder = amount1%10
                       if(amountRemainder != 0L) {
                           return String.format("%d만 %d천", amount1/10, amountRemainder)
                       }
                   }
               }
            }
        }
        return result
    }
}
