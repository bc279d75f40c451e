/*
 * Declares one screen-opening callback per developer menu entry and a default navigate method that
 * maps a NavigateType to its callback. Implementers supply only the show methods, and navigate
 * routes to them.
 */
package com.veltevik.util.developer

interface DeveloperMenuNavigator {

    fun showDeviceInfo()

    fun showApiInfo()

    fun showSplashInfo()

    fun showBirthdayInfo()

    fun showLivePlayer()

    fun showMediaCollection()

    fun showLiveSchedule()

    fun showLiveProfileActivity()

    fun showLiveBanner()

    fun showVodPlayer()

    fun showTimeStoreTimeSetting()

    fun showTimeStoreAlertInfo()

    /**
     * TVON_PROFILE goes to showLiveProfileActivity, the one callback whose name differs from its
     * type; a null type falls to the empty else and does nothing.
     */
    fun navigate(type:NavigateType?){
        when(type){
            NavigateType.INFO_DEVICE -> showDeviceInfo()
            NavigateType.INFO_API -> showApiInfo()
            NavigateType.INFO_SPLASH -> showSplashInfo()
            NavigateType.INFO_USER_BIRTHDAY -> showBirthdayInfo()
            NavigateType.TVON_LIVE_PLAYER -> showLivePlayer()
            NavigateType.TVON_MEDIA_COLLECTION -> showMediaCollection()
            NavigateType.TVON_LIVE_SCHEDULE -> showLiveSchedule()
            NavigateType.TVON_LIVE_BANNER -> showLiveBanner()
            NavigateType.TVON_PROFILE -> showLiveProfileActivity()
            NavigateType.VOD_PLAYER -> showVodPlayer()
            NavigateType.TIME_STORE_SET_TIME -> showTimeStoreTimeSetting()
            NavigateType.TIME_STORE_ALERT_INFO -> showTimeStoreAlertInfo()
            else -> {}
        }

    }

}
