/*
 * Deal item extended with a nullable integer gender value.
 */
package com.veltevik.home.fashion.data.model

import androidx.annotation.Keep
import com.veltevik.common.data.DealItem

@Keep
data class FashionDeal(
    var gender : Int? = null,
) : DealItem()
