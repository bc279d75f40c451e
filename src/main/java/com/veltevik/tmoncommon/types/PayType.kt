/*
 * Each payment type carries a text alias and a numeric id.
 */
package com.veltevik.tmoncommon.types

enum class PayType(val alias : String, val id: Int) {
    PAYCO("payco", 2000),
    NONE("none", 0);
}
