/*
 * Callback that receives one flag turning the dim on or off.
 */
package com.veltevik.home.photoreview.interface_

interface IDimEnabledListener {
    fun setEnabled(isEnabled: Boolean)
}
