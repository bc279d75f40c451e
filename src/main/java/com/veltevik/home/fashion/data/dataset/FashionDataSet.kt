/*
 * Builds and edits the ordered list of home-screen fashion rows held in the inherited mItems,
 * where each SubItem pairs a row kind with its data. Append-style methods add banners, selectors
 * and footers at the end. getInsertPosition works out where the shortcut, best-tab and MD picks
 * blocks go, relative to rows already present. Every deal block goes through addDeals, which
 * stamps each deal with gender, a 1-based index and a view type, and ends the block with a spacer
 * row. The best-tab block is later replaced or removed in place by clearing rows forward from the
 * tab until a boundary row.
 */
package com.veltevik.home.fashion.data.dataset

import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.dataset.SubItemKinds.ID
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.home.fashion.data.FashionData
import com.veltevik.home.fashion.data.holderset.FashionGenderFooterHolder
import com.veltevik.home.fashion.data.holderset.FashionGenderSelectorHolder
import com.veltevik.home.fashion.data.holderset.FashionSectionFooterHolder
import com.veltevik.home.fashion.data.model.FashionDeal
import com.veltevik.home.fashion.data.model.FashionHeaderFooter
import com.veltevik.home.fashion.data.model.FashionSectionList
import com.veltevik.home.fashion.data.model.FashionShortcuts
import com.veltevik.home.fashion.data.model.FashionSohoBanner
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.BannerType
import com.veltevik.type.CommonBanner

/**
 * mItems and getPositionByType come from HomeCommonDataSet. Every position here is an index into
 * that list, and a -1 from getPositionByType is treated as meaning the kind is not present.
 */
class FashionDataSet : HomeCommonDataSet() {

    /**
     * Copied into deals, the soho banner and the gender footer and selector parameters at the
     * moment they are added, so rows already in the list keep the value they got.
     */
    var gender: Int = 0

    /**
     * Pairs each deal section kind with its display title. The constant name, not the title, is
     * what gets stored as a deal's viewType.
     */
    enum class DealViewType(val title: String) {
        TODAYHOT("인기"),
        BEST("Best"),
        SOHO("소호"),
        LOTTE("롯데백화점"),
        BRAND("브랜드"),
        DESIGNER("디자이너");

        companion object {
            /**
             * Scans the constants in declaration order and returns the name of the first one whose
             * title matches exactly. For example, "Best" gives "BEST", and an unknown title gives
             * null.
             */
            fun findViewTypeForTitle(title: String): String? {
                for (i in values().indices) {
                    if (values()[i].title == title) {
                        return values()[i].name
                    }
                }
                return null
            }
        }
    }

    fun addBigBanner(bigBanner: List<CommonBanner>?) {
        val item = SubItem(SubItemKinds.ID.FASHION_BIG_BANNER, bigBanner)
        mItems.add(item)
    }

    /**
     * Lands right after the section footer that getPositionByType reports, or after the big banner
     * if there is no footer, or at index 0 when neither exists.
     */
    fun addCategoryShortcuts(shortcuts: FashionShortcuts) {
        val item   = SubItem(SubItemKinds.ID.FASHION_CATEGORY_SHORTCUT, shortcuts.data)
        val insert = getInsertPosition(SubItemKinds.ID.FASHION_CATEGORY_SHORTCUT)

        mItems.add(insert, item)
    }

    /**
     * Places the MD picks block where the gender footer sits, pushing that footer down so it stays
     * after the block; with no gender footer the block goes at the end. Each title needs entries
     * at the same index in the section header, deal and footer lists, and those header and footer
     * entries must be FashionHeaderFooter or the casts throw. Example: with the gender footer at
     * 10, the sticky header goes to 10 and one section with two deals fills 11 to 15 (header, two
     * deals, spacer, footer). The gender footer ends at 16.
     */
    fun addMdPicks(data: FashionData) {
        val lastFooterPos    = getInsertPosition(SubItemKinds.ID.FASHION_GENDER_FOOTER)
        val mdPicksHeaderPos = lastFooterPos + 1

        addMdPicksHeader(data.mdPicksHeaderTitleList, lastFooterPos)

        var insertPos = mdPicksHeaderPos

        for (i in 0 until data.mdPicksHeaderTitleList.size) {
            // Only the first section header gets this fixed catNo.
            if (i == 0) {
                (data.mdPicksSectionHeaderList[i] as FashionHeaderFooter).catNo = "mdPick_0"
            }

            val header  = data.mdPicksSectionHeaderList[i] as FashionHeaderFooter

            addSectionHeader(header, insertPos)
            insertPos++
            val viewType : String? = if (data.mdPicksSectionViewType.containsKey(i)) data.mdPicksSectionViewType[i] as String
                                     else                                            DealViewType.findViewTypeForTitle(data.mdPicksHeaderTitleList[i] as String)

            // An explicit view type stored for this section index wins over one looked up from its
            // title. addDeals returns the index just past the spacer, which is where the footer
            // goes.
            insertPos = addDeals(data.mdPicksSectionDealItemsList[i] , insertPos      , viewType)

            var footer  = data.mdPicksSectionFooterList[i] as FashionHeaderFooter

            addSectionFooter(footer, insertPos)
            insertPos++
        }

    }

    /**
     * A negative pos appends, while 0 or more inserts at that index, so unlike addDeals this can
     * place a row at index 0.
     */
    @JvmOverloads
    fun addSectionFooter(sectionFooter: FashionHeaderFooter?, pos:Int = -1) {
        val item = SubItem(SubItemKinds.ID.FASHION_SECTION_FOOTER, FashionSectionFooterHolder.Parameters(sectionFooter))
        if (pos < 0) {
            mItems.add(item)
        }
        else {
            mItems.add(pos, item)
        }
    }

    /**
     * Same pos rule as addSectionFooter, but the header object itself is the row data, whereas the
     * footer is wrapped in holder parameters.
     */
    @JvmOverloads
    fun addSectionHeader(sectionHeader: FashionHeaderFooter?, pos:Int = -1) {
        val item = SubItem(SubItemKinds.ID.FASHION_SECTION_HEADER, sectionHeader)
        if (pos < 0) {
            mItems.add(item)
        }
        else {
            mItems.add(pos, item)
        }
    }

    /**
     * Stamps the current gender onto the banner before appending it.
     */
    fun addSohoBanner(sohoBanner: FashionSohoBanner) {
        sohoBanner.gender = gender
        val item = SubItem(SubItemKinds.ID.FASHION_SOHO_BANNER, sohoBanner)
        mItems.add(item)
    }

    /**
     * Appends a header, then the deals tagged TODAYHOT with their spacer, then a footer, in that
     * order at the end of the list.
     */
    fun addTodayHotItems(todayHotItems: FashionSectionList) {
        addSectionHeader(todayHotItems.header)
        appendDeals(todayHotItems.dealList, "TODAYHOT")
        addSectionFooter(todayHotItems.footer)
    }

    fun addTvOnBanner(tvOnBanner: List<CommonBanner>?) {
        val item = SubItem(SubItemKinds.ID.FASHION_TV_ON_BANNER, tvOnBanner)
        mItems.add(item)
    }

    /**
     * Kinds without a case here get 0.
     */
    fun getInsertPosition(id: ID): Int {
        var pos: Int

        when (id) {
            ID.FASHION_CATEGORY_SHORTCUT -> {
                pos = getPositionByType(ID.FASHION_SECTION_FOOTER)

                if (pos == -1) {
                    pos = getPositionByType(ID.FASHION_BIG_BANNER)
                }

                pos++
            }


            // The best tab goes after the soho banner, else after the category shortcut, else
            // wherever a category shortcut would be inserted.
            ID.FASHION_BEST_TAB -> {
                pos = getPositionByType(ID.FASHION_SOHO_BANNER)

                if (pos == -1) {
                    pos = getPositionByType(ID.FASHION_CATEGORY_SHORTCUT)

                    if (pos == -1){
                        pos = getInsertPosition(ID.FASHION_CATEGORY_SHORTCUT)
                    } else {
                        pos++
                    }
                } else {
                    pos++
                }
            }

            // Returns the gender footer's index, so inserting there puts new rows before it.
            // Without a gender footer it is the list size, which appends.
            ID.FASHION_GENDER_FOOTER -> {
                pos = getPositionByType(ID.FASHION_GENDER_FOOTER)
                if (pos == -1) pos = mItems.size
            }

            else -> pos = 0
        }

        return pos
    }

    /**
     * 딜 가져올 때 베스트탭과 같은 곳에 들어가는 데이터들이 삭제되지 않도록 pos위치부터 섹션푸터나 MD'Pick 정보가 나올때까지만 삭제한다
     */
    fun removeItemsBeforeFooter(pos: Int) {
        // Stops at the first boundary row and leaves it in place. The removed rows are the deals
        // and their trailing spacer, since the spacer kind is not a boundary. At most DEAL_LIMIT
        // rows are removed per call.
        for (i in 0 until DEAL_LIMIT) {
            val kind = mItems[pos].kind

            if (kind == ID.FASHION_SECTION_FOOTER ||
                kind == ID.FASHION_TV_ON_BANNER ||
                kind == ID.FASHION_MD_PICKS_HEADER ||
                kind == ID.FASHION_GENDER_FOOTER)    {
                break
            }

            mItems.removeAt(pos)
        }
    }

    /**
     * Lays out the section header, then the best tab, then ranked deals, a spacer and a BEST
     * footer, starting at the best-tab insert position. With an empty category list only the
     * header is added. With categories but no deals, the tab is added without deals or footer.
     */
    fun addBestData(fashionData: FashionData, sectionHeader: FashionHeaderFooter?) {
        val id = SubItemKinds.ID.FASHION_BEST_TAB
        val pos = getInsertPosition(id)

        var insertPos = pos + 1
        addSectionHeader(sectionHeader, pos)

        val bestCategoryList = fashionData.bestCategoryList
        if (!bestCategoryList.isNullOrEmpty()) {
            fashionData.bestData.isLoaded = false
            val item = SubItem(SubItemKinds.ID.FASHION_BEST_TAB, fashionData.bestData)
            mItems.add(insertPos, item)
            insertPos++

            if (!fashionData.bestDealList.isNullOrEmpty()) {
                insertPos = addDeals(fashionData.bestDealList, insertPos, DealViewType.BEST.name)
                addSectionFooter(FashionHeaderFooter(null, "BEST", BannerType.PAGE, null, null, null), insertPos)
            }
        }
    }

    /**
     * Relies on the layout from addBestData: the row just before the tab is taken as its section
     * header.
     */
    fun removeBestData() {
        var pos = getPositionByType(ID.FASHION_BEST_TAB)
        if(pos == -1) return

        // Both removals use the same index because removing the header shifts the tab into it. The
        // deal rows after it are then cleared, and a section footer right after them is dropped
        // too.
        pos -= 1
        // rm section header
        mItems.removeAt(pos)

        // rm best tab
        mItems.removeAt(pos)

        removeItemsBeforeFooter(pos)

        if (mItems[pos].kind == ID.FASHION_SECTION_FOOTER) {
            mItems.removeAt(pos)
        }
    }

    /**
     * Clears the rows after the best tab up to the next boundary. It then either inserts new
     * ranked deals or, when isAddDeal is false or the list is empty, drops a section footer found
     * there.
     */
    fun replaceBestDeal(dealItemList: List<FashionDeal>?, isAddDeal:Boolean): Int {
        var pos = getPositionByType(ID.FASHION_BEST_TAB)

        if (pos == -1) return pos

        pos++ //팬션 탭 다음에 있는 footer, best리스트에 넣을 데이터 위치
        removeItemsBeforeFooter(pos)

        if (isAddDeal && !dealItemList.isNullOrEmpty()) {
            val kind = mItems[pos].kind // 푸터가 나오면 false

            pos = addDeals(dealItemList, pos, DealViewType.BEST.name)

            // A footer that survived the clearing now follows the new spacer, so a new BEST footer
            // is added only when none was there. Either way, pos ends on the footer's index.
            if (kind != ID.FASHION_SECTION_FOOTER) {
                addSectionFooter(FashionHeaderFooter(null, "BEST", BannerType.PAGE, null, null, null), pos)
            }
        } else {
            if (mItems[pos].kind == ID.FASHION_SECTION_FOOTER) {
                mItems.removeAt(pos)
            }
        }

        // Returns -1 when there is no best tab. Otherwise it is the index just after the inserted
        // deals and their spacer.
        return pos
    }

    /**
     * Passing -1 makes addDeals append every row, including the spacer.
     */
    fun appendDeals(list: List<FashionDeal>?, subCatName: String?) {
        addDeals(list, -1, subCatName)
    }

    /**
     * Deals are changed in place: gender is set, list_index counts from 1, and viewType is set
     * when subCatName is given. Only BEST also sets rank equal to list_index. A null list still
     * adds the spacer row.
     */
    fun addDeals(list: List<FashionDeal>?, pos: Int, subCatName: String?): Int {
        var insertPos = pos

        if (list != null) {
            var i = 0
            val size = list.size
            while (i < size) {
                val index = i + 1
                val deal = list[i]

                deal.gender = gender
                deal.list_index = index

                val id = ID.FASHION_DEAL_LIST_2COL_ITEM
                if (subCatName != null) {
                    deal.viewType = subCatName
                    if (DealViewType.BEST.name == subCatName) {
                        deal.rank = index
                    } else if (DealViewType.TODAYHOT.name == subCatName) {
                        // 인기
                    }
                }
                val item = SubItem(id, deal)

                // A pos of 0 or below appends instead of inserting, so index 0 cannot be targeted.
                // Example: pos 5 with 3 deals inserts at 5, 6 and 7, places the spacer at 8 and
                // returns 9. When appending, the returned value stays as passed.
                if (insertPos > 0) {
                    mItems.add(insertPos, item)
                    insertPos++
                } else {
                    mItems.add(item)
                }
                i = index
            }
        }

        // The spacer closes every deal block, and when inserting it counts toward the returned
        // index.
        val parameter = DummyColorHolder.Parameter(R.color.mart_background_color, DIPManager.dp2px(10f))
        val item = SubItem(ID.DUMMY_COLOR_ITEM, parameter)
        if (insertPos > 0) {
            mItems.add(insertPos, item)
            insertPos++
        } else {
            mItems.add(item)
        }
        return insertPos
    }

    /**
     * Both this and addGender copy the current gender into the parameters and append.
     */
    fun addGenderFooter(params: FashionGenderFooterHolder.Parameters) {
        params.gender = gender
        mItems.add(SubItem(ID.FASHION_GENDER_FOOTER, params))
    }

    fun addGender(params: FashionGenderSelectorHolder.Parameters) {
        params.gender = gender
        mItems.add(SubItem(ID.FASHION_GENDER_SELECTOR, params))
    }

    /**
     * pos must lie between 0 and the list size. The sticky flag is set on the row's kind value
     * rather than on the SubItem.
     */
    fun addMdPicksHeader(headerTitleList: List<String?>?, pos: Int) {
        val id = ID.FASHION_MD_PICKS_HEADER
        val item = SubItem(id, headerTitleList)
        (item.kind as ID).isStickyHeadHolder = true
        mItems.add(pos, item)
    }

    companion object {
        /**
         * Upper bound on the rows removeItemsBeforeFooter deletes in one call.
         */
        const val  DEAL_LIMIT = 50

        /**
         * These are held in the companion, so one listener of each kind is shared by all
         * FashionDataSet instances. The getters return null until a setter runs.
         */
        var mOnMdPicksHeaderItemSelectListener: OnMdPicksHeaderItemSelectListener? = null
        var mOnMdPicksSectionScrollChangedListener: OnMdPicksSectionScrollChangedListener? = null

        fun setMdPicksHeaderItemSelectListener(onMdPicksHeaderItemSelectListener: OnMdPicksHeaderItemSelectListener) {
            mOnMdPicksHeaderItemSelectListener = onMdPicksHeaderItemSelectListener
        }

        fun getMdPicksHeaderItemSelectListener(): OnMdPicksHeaderItemSelectListener? {
            return mOnMdPicksHeaderItemSelectListener
        }

        fun setMdPicksSectionScrollChangedListener(onMdPicksSectionScrollChangedListener: OnMdPicksSectionScrollChangedListener) {
            mOnMdPicksSectionScrollChangedListener = onMdPicksSectionScrollChangedListener
        }

        fun getMdPicksSectionScrollChangedListener(): OnMdPicksSectionScrollChangedListener? {
            return mOnMdPicksSectionScrollChangedListener
        }
    }

    /**
     * Registered through the companion setter and handed a position for the selected MD picks
     * header item.
     */
    interface OnMdPicksHeaderItemSelectListener {
        fun onItemSelected(position: Int)
    }

    interface OnMdPicksSectionScrollChangedListener {
        fun onSectionScrollChanged(position: Int)
    }
}
