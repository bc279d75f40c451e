/*
 * Exposes the repository's menu rows and relays the tapped menu entry through LiveData that views
 * can observe.
 */
package com.veltevik.util.developer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class DeveloperMenuViewModel : ViewModel() {

    private val menuClick = MutableLiveData<MenuData>()

    private val repository = DeveloperMenuRepository()

    /**
     * Each call returns a new LiveData that already holds the rows; setting value requires the
     * main thread.
     */
    fun loadMenuList(): MutableLiveData<List<RowData>>{
        val data = MutableLiveData<List<RowData>>()
        data.value = repository.loadData()
        return data
    }

    fun userClickMenu(menuData: MenuData){
        menuClick.value = menuData
    }

    fun onClickMenu(): MutableLiveData<MenuData>{
        return menuClick
    }
}
