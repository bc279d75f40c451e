/*
 * Placeholder row data; DummyColorHolder treats a zero field as "leave unchanged".
 */
package com.veltevik.live.viewholders

import com.veltevik.live.MediaCommonItem

data class DummyItem(var colorRes: Int = 0, var height: Int = 0) : MediaCommonItem
