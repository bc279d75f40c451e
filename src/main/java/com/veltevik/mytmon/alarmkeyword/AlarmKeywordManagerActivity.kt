/*
 * Shows the user's alarm keywords in one of two modes: a MY list of registered keywords that can
 * be deleted one at a time or all at once, and a HOT list of suggested keywords the user ticks and
 * registers with one button. refreshList resets the selection state and calls loadKeywords. Its
 * response picks the mode from pageFlag, builds a fresh adapter, attaches the click handlers for
 * that mode and lets showCondition toggle the visible layouts. Set and delete-all requests reload
 * the list on success or non-network error; a single delete reloads only on error or when it
 * empties the list. Each of these requests also sets RESULT_REFRESH for the caller.
 */
package com.veltevik.mytmon.alarmkeyword

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.adapter.AlarmKeywordAdapter
import com.veltevik.adapter.HeaderArrayAdapter
import com.veltevik.api.PostAlarmKeywordApi
import com.veltevik.api.PostAlarmSetApi
import com.veltevik.api.PostAlarmUnsetApi
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.databinding.AlarmKeywordManagerActivityBinding
import com.veltevik.preferences.PushPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.AlarmKeyword
import com.veltevik.tmoncommon.types.AlarmKeywordList
import com.veltevik.tmoncommon.types.Result
import com.veltevik.util.UIUtils

class AlarmKeywordManagerActivity : TmonActivity() {

    lateinit var binding: AlarmKeywordManagerActivityBinding

    private var keywordAdapter: AlarmKeywordAdapter? = null
    private var allDeleteDialog: AlertDialog? = null
    private var emptyAlertDialog: AlertDialog? = null
    /**
     * Mode codes; the same values are passed to the adapter through setCondition, so they must
     * stay in step with what AlarmKeywordAdapter expects.
     */
    private val CONDITION_MY = 1
    private val CONDITION_HOT = 2
    /**
     * Mode of the last load; written by refreshList and again by loadKeywords once the server
     * decides the mode.
     */
    private var condition = CONDITION_MY
    /**
     * Set in onPause and cleared in onStart only in MY mode, so returning to a paused HOT list
     * skips the reload and keeps the user's ticks.
     */
    private var paused = false
    /**
     * Count of ticked HOT rows, kept by hand in the HOT click listener beside checkedMap; the HOT
     * button uses it to decide between the warning dialog and saving.
     */
    private var checkedCount = 0
    private lateinit var hotHeaderText: Spanned

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmKeywordManagerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.slimNavigationBar.run {
            setSupportActionBar(this)
            title = resources.getString(R.string.title_alarm_keyword)
            setCloseButtonVisibility(View.VISIBLE)
            setCloseButtonOnClickListener {
                finish()
            }
        }

        // Multiple choice lets the ListView toggle each row's checked state itself, which the HOT
        // click listener then reads back with isItemChecked.
        binding.keywordList.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        hotHeaderText = Html.fromHtml("오늘의 <font color=#ff2a00>HOT</font> 키워드!")

        binding.buttonHot.setOnClickListener {
            if (checkedCount <= 0) {
                val builder = AlertDialog.Builder(this)
                    .setTitle("알림")
                    .setMessage("키워드를 선택해주세요.")
                    .setPositiveButton("확인", null)
                emptyAlertDialog = builder.create()
                emptyAlertDialog?.show()
            } else {
                showToast("알리미가 설정되었습니다.")
                // The adapter can be cleared before saving because saveCheckedKeywords reads only
                // checkedMap, not the rows.
                keywordAdapter?.clear()
                saveCheckedKeywords()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // A global network-error flag closes the screen before any dialog or reload work is done.
        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            finish()
            return
        }
        // Dialogs still open from before the pause are cancelled so none is left over the reloaded
        // or restored list.
        allDeleteDialog?.let {
            if (it.isShowing)
                it.cancel()
        }
        emptyAlertDialog?.let {
            if (it.isShowing)
                it.cancel()
        }
        // First resume after onCreate loads the list; after a pause in HOT mode only the save
        // button is shown again, since refreshList hid it.
        if (!paused)
            refreshList(condition)
        else {
            binding.buttonHot.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // In HOT mode paused stays true, so the next resume keeps the current ticks instead of
        // reloading.
        if (condition == CONDITION_MY)
            paused = false
    }

    /**
     * Requests the keyword list; a null or empty result goes to the HOT mode's empty view,
     * otherwise the adapter is rebuilt from scratch and installed on the given list.
     */
    private fun loadKeywords(list: ListView) {
        val api = PostAlarmKeywordApi()
        api.setOnResponseListener(object : OnResponseListener<AlarmKeywordList> {
            override fun onErrorResponse(error: VolleyError?) {
                if (isNetworkError(error))
                    UIUtils.openNetworkErrorPage(this@AlarmKeywordManagerActivity)
                else
                    showToast("오류가 발생했습니다.")
            }

            override fun onResponse(result: AlarmKeywordList?) {
                if (result != null) {
                    if (result.isEmpty()) {
                        showCondition(CONDITION_HOT, binding.emptyAlarmkeyword.emptyAlarmkeyword)
                    } else {
                        // The server chooses the mode: pageFlag "request" means the user has
                        // registered keywords (MY); any other value, including null, means HOT
                        // suggestions.
                        val type = if (result.pageFlag == "request")
                            CONDITION_MY
                        else
                            CONDITION_HOT
                        condition = type
                        // A new adapter is made on every load; MY mode puts layoutMy in as a list
                        // footer, while HOT mode adds the header text and takes that footer out.
                        val adapter = AlarmKeywordAdapter(this@AlarmKeywordManagerActivity, R.layout.alarm_keyword_item).apply {
                            setCondition(type)
                            when (type) {
                                CONDITION_MY -> {
                                    binding.layoutMy.visibility = View.VISIBLE
                                    addMyFooter()
                                }
                                CONDITION_HOT -> {
                                    addHeader(hotHeaderText)
                                    binding.buttonHot.visibility = View.VISIBLE
                                    removeHotFooter()
                                }
                            }
                            result.keywordList?.let {
                                for (keyword in it) {
                                    // Null entries and null or empty keyword text are skipped; MY
                                    // rows carry srl for deletion, HOT rows carry keywordSrl and
                                    // addDealSrl and start unticked.
                                    if (keyword != null && !TextUtils.isEmpty(keyword.keyword)) {
                                        if (type == CONDITION_MY) {
                                            addItem(AlarmKeyword(keyword.srl, keyword.keyword))
                                        } else {
                                            addItem(AlarmKeyword(keyword.keywordSrl, keyword.addDealSrl, keyword.keyword, false))
                                        }
                                    }
                                }
                            }
                        }
                        list.adapter = adapter
                        keywordAdapter = adapter
                        if (type == CONDITION_MY) {
                            // The delete button's view tag holds the row position as an Int; while
                            // a previous delete is still pending the tap only shows a toast.
                            adapter.setBtnDeleteClickListener {
                                if (deleting) {
                                    showToast("키워드 삭제 중입니다.")
                                    return@setBtnDeleteClickListener
                                }
                                val position = it.tag as Int
                                val item = adapter.getItem(position)
                                item?.let {
                                    // The row is removed locally before the server call; an error
                                    // reply calls refreshList, which reloads the list from the
                                    // server.
                                    adapter.remove(it)
                                    unsetKeyword(it)
                                }
                            }
                            // In MY mode a row click acts only when the clicked view's tag is the
                            // string "buttonMy", and then asks before deleting everything.
                            list.setOnItemClickListener { _: AdapterView<*>, view: View, _: Int, _: Long ->
                                val tag = view.tag
                                if (tag != null && tag == "buttonMy") {
                                    allDeleteDialog = AlertDialog.Builder(this@AlarmKeywordManagerActivity)
                                        .setTitle("알림")
                                        .setMessage("알리미 키워드를 전체삭제 하시겠습니까?")
                                        .setPositiveButton("예") { _: DialogInterface, _: Int ->
                                            keywordAdapter?.clear()
                                            unsetAllKeywords()
                                        }
                                        .setNegativeButton("아니요") { _: DialogInterface, _: Int ->
                                        }
                                        .create()
                                    allDeleteDialog?.show()
                                }
                            }
                        } else {
                            // HOT rows toggle: the ListView has already flipped the checked state,
                            // so the listener mirrors it onto the item, checkedCount and
                            // checkedMap.
                            list.setOnItemClickListener { _: AdapterView<*>, _: View, pos: Int, _: Long ->
                                val currentAdapter = keywordAdapter
                                currentAdapter?.let {
                                    val item = it.getItem(pos)
                                    item?.let {
                                        val keyword = it.item
                                        keyword?.let {
                                            val checked = list.isItemChecked(pos)
                                            if (checked) {
                                                it.checked = true
                                                ++checkedCount
                                                // checkedMap is keyed by keywordSrl, so two rows
                                                // with the same keyword serial share one entry while
                                                // checkedCount still counts both.
                                                checkedMap.put(it.keywordSrl, it.addDealSrl)
                                            } else {
                                                it.checked = false
                                                --checkedCount
                                                checkedMap.remove(it.keywordSrl)
                                            }
                                            // The button looks selected only while at least one
                                            // row is ticked.
                                            binding.buttonHot.isSelected = checkedCount > 0
                                            // Invalidating redraws every row so each one shows its
                                            // new checked flag.
                                            currentAdapter.notifyDataSetInvalidated()
                                        }
                                    }
                                }
                            }
                        }
                        showCondition(type, list)
                    }
                } else {
                    showCondition(CONDITION_HOT, binding.emptyAlarmkeyword.emptyAlarmkeyword)
                }
            }
        })
        api.send(this)
    }

    private fun isNetworkError(error: VolleyError?): Boolean {
        // Only a TmonVolleyError with errorCode 1 opens the network error page; every other error
        // leads to a toast.
        return error != null && error is TmonVolleyError && error.errorCode == 1
    }

    /**
     * Clears ticks and the adapter, shows the progress view and hides the MY layout and HOT button
     * until loadKeywords's response shows the right ones again.
     */
    private fun refreshList(condition: Int) {
        this.condition = condition
        checkedCount = 0
        checkedMap.clear()
        binding.refresh.visibility = View.VISIBLE
        binding.layoutMy.visibility = View.GONE
        with(binding.buttonHot) {
            visibility = View.GONE
            isSelected = false
        }
        keywordAdapter?.let {
            if (!it.isEmpty) {
                it.clear()
            }
        }
        loadKeywords(binding.keywordList)
    }

    private var deleting = false
    /**
     * Deletes one registered keyword; the deleting flag blocks further delete taps until the
     * server answers.
     */
    private fun unsetKeyword(item: HeaderArrayAdapter.Item<AlarmKeyword>) {
        setResult(Tmon.RESULT_REFRESH)
        // Checked after the local removal, so deleting the last row shows progress at once.
        if (keywordAdapter == null || keywordAdapter!!.isEmpty) {
            binding.refresh.visibility = View.VISIBLE
            binding.layoutMy.visibility = View.GONE
        }
        deleting = true
        val api = PostAlarmUnsetApi()
        api.setRequestSerial(item.item.srl)
        api.setOnResponseListener(object : OnResponseListener<Result> {
            override fun onErrorResponse(error: VolleyError?) {
                deleting = false
                if (isNetworkError(error)) {
                    UIUtils.openNetworkErrorPage(this@AlarmKeywordManagerActivity)
                } else {
                    showToast("오류가 발생했습니다.")
                    refreshList(condition)
                }
            }

            override fun onResponse(result: Result?) {
                deleting = false
                // On success the list is reloaded, switching to HOT, only when no rows are left;
                // otherwise the local removal stands without a reload.
                if (keywordAdapter == null || keywordAdapter!!.isEmpty) {
                    refreshList(CONDITION_HOT)
                }
            }
        })
        api.send(this)
    }

    private fun unsetAllKeywords() {
        setResult(Tmon.RESULT_REFRESH)
        binding.refresh.visibility = View.VISIBLE
        binding.layoutMy.visibility = View.GONE
        val api = PostAlarmUnsetApi()
        // The "all" flag asks the server to remove every registered keyword in one request, with
        // no serial set.
        api.setFlag("all")
        api.setOnResponseListener(object : OnResponseListener<Result> {
            override fun onErrorResponse(error: VolleyError?) {
                if (isNetworkError(error)) {
                    UIUtils.openNetworkErrorPage(this@AlarmKeywordManagerActivity)
                } else {
                    showToast("오류가 발생했습니다.")
                    refreshList(condition)
                }
            }

            override fun onResponse(result: Result?) {
                // After a delete-all the list is reloaded with HOT as the starting mode;
                // loadKeywords then takes the mode from the server's pageFlag.
                refreshList(CONDITION_HOT)
            }
        })
        api.send(this)
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun removeHotFooter() {
        // Any footer present is assumed to be layoutMy, the only footer this screen adds.
        if (binding.keywordList.footerViewsCount > 0)
            binding.keywordList.removeFooterView(binding.layoutMy)
    }

    private fun addMyFooter() {
        // A view can have only one parent, so layoutMy is detached from its LinearLayout and given
        // ListView layout params before becoming a footer; the count check stops it being added
        // twice.
        if (binding.keywordList.footerViewsCount <= 0) {
            if (binding.layoutMy.parent != null)
                (binding.layoutMy.parent as LinearLayout).removeView(binding.layoutMy)
            binding.layoutMy.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
            binding.keywordList.addFooterView(binding.layoutMy)
        }
    }

    /**
     * The view argument is compared by identity: passing the empty-state view hides the list,
     * anything else shows it.
     */
    private fun showCondition(condition: Int, v: View) {
        binding.refresh.visibility = View.GONE
        if (v == binding.emptyAlarmkeyword.emptyAlarmkeyword) {
            binding.listView.visibility = View.GONE
            binding.emptyAlarmkeyword.emptyAlarmkeyword.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.emptyAlarmkeyword.emptyAlarmkeyword.visibility = View.GONE
        }

        // Header and footer layouts follow the condition passed in.
        if (condition == CONDITION_MY) {
            binding.layoutMy.visibility = View.VISIBLE
            binding.layoutHot.visibility = View.GONE
        } else if (condition == CONDITION_HOT) {
            binding.layoutMy.visibility = View.GONE
            binding.layoutHot.visibility = View.VISIBLE
        }
    }

    /**
     * Maps each ticked keywordSrl to its addDealSrl for the save request.
     */
    private val checkedMap = mutableMapOf<Int, Int>()

    private fun saveCheckedKeywords() {
        setResult(Tmon.RESULT_REFRESH)
        binding.refresh.visibility = View.VISIBLE
        binding.buttonHot.visibility = View.GONE

        // Both lists are filled in the same pass, so position n in each belongs to the same
        // keyword; for example {10→3, 25→7} sends "10,25" and "3,7".
        val keywordList = mutableListOf<Int>()
        val addDealSrlList = mutableListOf<Int>()
        if (checkedMap.isNotEmpty()) {
            checkedMap.keys
            checkedMap.entries.forEach {
                keywordList.add(it.key)
                addDealSrlList.add(it.value)
            }


            val api = PostAlarmSetApi(keywordList.joinToString(","), addDealSrlList.joinToString(","))
            api.setOnResponseListener(object : OnResponseListener<Result> {
                override fun onErrorResponse(error: VolleyError?) {
                    if (isNetworkError(error)) {
                        UIUtils.openNetworkErrorPage(this@AlarmKeywordManagerActivity)
                    } else {
                        showToast("오류가 발생했습니다.")
                        refreshList(condition)
                    }
                }

                // On success the alarm push item is turned on, the ticks are dropped and the list
                // reloads in MY mode to show the new registrations.
                override fun onResponse(result: Result?) {
                    //updatePushItem
                    PushPreference.updatePushItem("alarm", true)
                    checkedMap.clear()
                    refreshList(CONDITION_MY)
                }
            })
            api.send(this)
        } else {
            // With nothing in the map no request is sent and the list simply reloads in MY mode.
            refreshList(CONDITION_MY)
        }
    }

}
