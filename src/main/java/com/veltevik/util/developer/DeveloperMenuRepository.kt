/*
 * Builds the fixed, ordered list of developer menu rows: for each of the info, TVON, VOD and time
 * store areas, a section header followed by its entries. Each entry carries the NavigateType that
 * the navigator later dispatches on. The list is built once in the constructor from the
 * application context's localized strings, and loadData hands it out unchanged. A section whose
 * builder cannot get the application context adds nothing, not even its header.
 */
package com.veltevik.util.developer

import com.veltevik.R
import com.veltevik.TmonApp

internal class DeveloperMenuRepository {

    companion object{
        /**
         * Lives in the companion, so every repository instance shares one value, and any caller
         * can read or set it without a repository.
         */
        var isUserBirthday = false
    }

    private val rows: MutableList<RowData> = mutableListOf()

    /**
     * Sections are appended in this order, which fixes their order in the list; with a context
     * available this gives 5 + 6 + 2 + 3 = 16 rows.
     */
    init {
        rows.addAll(buildInfoMenu())
        rows.addAll(buildTvonMenu())
        rows.addAll(buildVodMenu())
        rows.addAll(buildTimeStoreMenu())
    }

    /**
     * Returns the backing list itself rather than a copy, so every call sees the same rows built
     * in init.
     */
    fun loadData(): List<RowData>{
        return rows
    }

    private fun buildInfoMenu(): List<RowData>{
        val context = TmonApp.getApp() ?: return emptyList()
        return listOf(
            SectionData(context.getString(R.string.dm_section_title_info)),
            MenuData(
                title = context.getString(R.string.dm_menu_title_info_device),
                description = context.getString(R.string.dm_menu_desc_info_device),
                navigateType = NavigateType.INFO_DEVICE
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_info_api),
                description = context.getString(R.string.dm_menu_desc_info_api),
                navigateType = NavigateType.INFO_API
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_info_splash),
                description = context.getString(R.string.dm_menu_desc_info_splash),
                navigateType = NavigateType.INFO_SPLASH
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_info_user_birthday),
                description = context.getString(R.string.dm_menu_desc_info_user_birthday),
                navigateType = NavigateType.INFO_USER_BIRTHDAY
            )
        )
    }

    /**
     * Unlike the other entries, the profile entry below uses literal title and description strings
     * instead of string resources, so its text is the same in every locale.
     */
    private fun buildTvonMenu(): List<RowData>{
        val context = TmonApp.getApp() ?: return emptyList()
        return listOf(
            SectionData(context.getString(R.string.dm_section_title_tvon)),
            MenuData(
                title = context.getString(R.string.dm_menu_title_live_player),
                description = context.getString(R.string.dm_menu_desc_live_player),
                navigateType = NavigateType.TVON_LIVE_PLAYER,
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_live_schedule),
                description = context.getString(R.string.dm_menu_desc_live_schedule),
                navigateType = NavigateType.TVON_LIVE_SCHEDULE,
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_media_collection),
                description = context.getString(R.string.dm_menu_desc_media_collection),
                navigateType = NavigateType.TVON_MEDIA_COLLECTION,
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_live_banner),
                description = context.getString(R.string.dm_menu_desc_live_banner),
                navigateType = NavigateType.TVON_LIVE_BANNER,
            ),
            MenuData("프로필 열기", "프로필 화면 열기", NavigateType.TVON_PROFILE),
        )
    }

    /**
     * Has a single entry, so with a context it yields two rows: the header and the VOD player
     * item.
     */
    private fun buildVodMenu(): List<RowData>{
        val context = TmonApp.getApp() ?: return emptyList()
        return listOf(
            SectionData(context.getString(R.string.dm_section_title_vod)),
            MenuData(
                title = context.getString(R.string.dm_menu_title_vod_player),
                description = context.getString(R.string.dm_menu_desc_vod_player),
                navigateType = NavigateType.VOD_PLAYER,
            ),
        )
    }

    private fun buildTimeStoreMenu(): List<RowData>{
        val context = TmonApp.getApp() ?: return emptyList()
        return listOf(
            SectionData(context.getString(R.string.dm_section_title_time_store)),
            MenuData(
                title = context.getString(R.string.dm_menu_title_time_store_time_setting),
                description = context.getString(R.string.dm_menu_desc_time_store_time_setting),
                navigateType = NavigateType.TIME_STORE_SET_TIME,
            ),
            MenuData(
                title = context.getString(R.string.dm_menu_title_time_store_alert_info),
                description = context.getString(R.string.dm_menu_desc_time_store_alert_info),
                navigateType = NavigateType.TIME_STORE_ALERT_INFO,
            ),
        )
    }



}
