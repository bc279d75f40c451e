/*
 * Holds one separator name, which may be null but defaults to an empty string.
 */
package com.veltevik.plan.data

class PlanItgMoreDeal(
    val separatorName: String? = ""
) {
}
