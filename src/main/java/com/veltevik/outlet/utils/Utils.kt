package com.veltevik.outlet.utils

import com.veltevik.outlet.data.OutletBrandFilterDataSet
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder
import com.veltevik.type.SelectedFilterData
import java.util.Locale

/**
 * Helpers of the outlet store's filters: the chosen values as the filter APIs take them, and the
 * brand index keys and keyword search of the brand filter.
 */
object Utils {

    private const val HANGUL_START = 0xAC00
    private const val HANGUL_END = 0xD7A3
    private const val SYLLABLES_PER_INITIAL = 21 * 28
    private const val INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"

    /** The chosen values grouped by the filter they belong to (their parentId). */
    @JvmStatic
    fun convertSelectedFilterData(values: List<OutletStoreFilterValuesArrayData>?): SelectedFilterData {
        val groups = LinkedHashMap<String, MutableList<SelectedFilterData.SelectedDatas.SelectedValue>>()
        values?.forEach { groups.getOrPut(it.parentId) { ArrayList() }.add(SelectedFilterData.SelectedDatas.SelectedValue(it.value)) }
        return SelectedFilterData(groups.map { (id, list) -> SelectedFilterData.SelectedDatas(id, list) })
    }

    /** The chosen values as above, with the given shops (partner numbers) as the chosen brands. */
    @JvmStatic
    fun convertSelectedFilterData(partnerSrls: List<Long>?, values: List<OutletStoreFilterValuesArrayData>?): SelectedFilterData {
        val data = convertSelectedFilterData(values)
        if (partnerSrls.isNullOrEmpty()) return data
        val brands = SelectedFilterData.SelectedDatas("brands", partnerSrls.map { SelectedFilterData.SelectedDatas.SelectedValue(it.toString()) })
        return SelectedFilterData((data.data ?: emptyList()) + brands)
    }

    /**
     * The index key a brand is listed under: the initial consonant of a Hangul name, the capital
     * of a Latin one, and "#" for anything else.
     */
    @JvmStatic
    fun makeDictionary(first: Char): String = when {
        first.code in HANGUL_START..HANGUL_END -> INITIALS[(first.code - HANGUL_START) / SYLLABLES_PER_INITIAL].toString()
        first in 'a'..'z' || first in 'A'..'Z' -> first.uppercaseChar().toString()
        else -> "#"
    }

    /** What a brand is searched by: its name in lower case and the initials of its Hangul letters. */
    @JvmStatic
    fun convertKeyword(parameter: OutletBrandFilterItemHolder.Parameter): String {
        val name = parameter.brandInfo?.name ?: return ""
        return name.lowercase(Locale.getDefault()) + "|" + initialsOf(name)
    }

    /** The brand rows whose name or initials contain keyword, ignoring case. */
    @JvmStatic
    fun findKeywordItem(dataSet: OutletBrandFilterDataSet, keyword: String): ArrayList<OutletBrandFilterItemHolder.Parameter> {
        val query = keyword.trim().lowercase(Locale.getDefault())
        val results = ArrayList<OutletBrandFilterItemHolder.Parameter>()
        if (query.isEmpty()) return results
        dataSet.getKeywordMap().forEach {
            if (it.keyword.contains(query)) results.add(it.param)
        }
        return results
    }

    private fun initialsOf(name: String): String = name.map { c ->
        if (c.code in HANGUL_START..HANGUL_END) INITIALS[(c.code - HANGUL_START) / SYLLABLES_PER_INITIAL] else c
    }.joinToString("")
}
