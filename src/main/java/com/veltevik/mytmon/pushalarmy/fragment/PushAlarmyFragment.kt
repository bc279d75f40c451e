/*
 * Runs the push inbox screen on a PushAlarmViewModel that holds the list's dataSet, the paging
 * state and the requests. After the login check, refresh rebuilds the start of the list and asks
 * for the keywords and the first page of pushes. All answers reach onChanged as Resources, told
 * apart by the message naming the request. Each handled answer changes the dataSet and then
 * redraws the whole list. Scrolling to the last row asks for the next page, and failed keyword
 * actions come back through a separate error popup LiveData.
 */
package com.veltevik.mytmon.pushalarmy.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentPushAlarmyBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.pushalarmy.data.AlarmKeyword
import com.veltevik.mytmon.pushalarmy.data.KeywordListResponse
import com.veltevik.mytmon.pushalarmy.data.PushAlarmDataSet
import com.veltevik.mytmon.pushalarmy.repository.PushAlarmRepository
import com.veltevik.mytmon.pushalarmy.type.Duplication
import com.veltevik.mytmon.pushalarmy.type.ErrorPopupType
import com.veltevik.mytmon.pushalarmy.type.LimitedKeyword
import com.veltevik.mytmon.pushalarmy.type.ServerResponse
import com.veltevik.mytmon.pushalarmy.type.TextLength
import com.veltevik.mytmon.pushalarmy.view.DialogPushKeywordAlarm
import com.veltevik.mytmon.pushalarmy.viewmodel.PushAlarmViewModel
import com.veltevik.push.activity.PushMainActivity
import com.veltevik.type.PushMessage

/**
 * The push inbox of My Tmon: the member's alarm keywords on top (add, remove), then the pushes
 * received, by day, page by page as the list reaches its end. An opened push is marked read and
 * moves on through PushMainActivity. Without a valid login the login screen opens instead.
 */
class PushAlarmyFragment : TmonFragment(), Observer<Resource<*>>, Refreshable {

    private lateinit var binding: FragmentPushAlarmyBinding
    private lateinit var viewModel: PushAlarmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PushAlarmViewModel::class.java)
        // The view model is scoped to this fragment and also follows its lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPushAlarmyBinding.inflate(inflater, container, false)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter reads the view model's dataSet directly, so a change there only shows after
        // notifyDataSetChanged.
        binding.recyclerView.adapter = HeteroItemListAdapter(viewModel.dataSet)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row shows.
                if (viewModel.hasNextPage && !viewModel.isLoading &&
                    layoutManager.findLastVisibleItemPosition() >= viewModel.dataSet.size() - 1) {
                    viewModel.requestPushAlarmList()
                }
            }
        })
        // Both observers are bound to the view's lifecycle, so answers that arrive after the view
        // is destroyed aren't delivered to it.
        viewModel.observeLiveData(viewLifecycleOwner, this)
        viewModel.errorPopupLiveData.observe(viewLifecycleOwner) { showErrorPopup(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.checkAuthToken { valid ->
            if (!isFragmentAvailable) return@checkAuthToken
            if (valid) {
                refresh()
            } else {
                // An invalid token or a failed check sends the user to login and closes this
                // screen's activity.
                startActivity(Intent(activity, LoginActivity::class.java))
                activity?.finish()
            }
        }
    }

    override fun refresh() {
        hideErrorView()
        // The list, its registered date hashes and the paging state are reset before the header
        // and the first page are asked for, so a new page starts from index 0 and isn't merged
        // into old rows.
        viewModel.dataSet.clear()
        viewModel.dataSet.registeredDateHashes.clear()
        viewModel.currentIndex = 0
        viewModel.hasNextPage = true
        viewModel.initKeywordList()
        viewModel.dataSet.addPushListHeader()
        notifyDataSetChanged()
        viewModel.requestKeywordList()
        viewModel.requestPushAlarmList()
    }

    override fun onChanged(value: Resource<*>?) {
        // Loading states carry nothing to show, and an answer that comes while the fragment is
        // unavailable is dropped.
        if (value == null || value.status == Status.LOADING || !isFragmentAvailable) return
        when (value.message) {
            PushAlarmRepository.REQUEST_KEYWORD_LIST -> (value.data as? KeywordListResponse)?.let {
                viewModel.limitedKeywordList = it.limitedKeywordList
                // Only the first popular keyword is passed on, and none gives null.
                viewModel.setKeywordList(it.alarmKeywordList, it.popularKeywords.firstOrNull(), it.validationConstants.keywordMaxCount)
                notifyDataSetChanged()
            }
            PushAlarmRepository.REQUEST_ADD_KEYWORD -> {
                val keyword = value.data as? AlarmKeyword
                // A failed add, or a success without a keyword, passes its data, the server's
                // error in the failing case, to the view model.
                if (value.status == Status.SUCCESS && keyword != null) {
                    if (viewModel.onAddKeyword(keyword)) notifyDataSetChanged()
                } else {
                    viewModel.onFailAddKeyword(value.data)
                }
            }
            PushAlarmRepository.REQUEST_REMOVE_KEYWORD -> (value.data as? AlarmKeyword)?.let {
                // A failed removal leaves the screen as it is.
                if (value.status == Status.SUCCESS && viewModel.onRemoveKeyword(it)) notifyDataSetChanged()
            }
            PushAlarmRepository.REQUEST_PUSH_LIST -> onPushList(value)
        }
    }

    private fun onPushList(value: Resource<*>) {
        // Loading ends on every answer, so the scroll listener may ask again.
        viewModel.isLoading = false
        val dataSet = viewModel.dataSet
        if (value.status == Status.SUCCESS) {
            val messages = (value.data as? List<*>)?.filterIsInstance<PushMessage>().orEmpty()
            // Only a full page keeps paging on: exactly MESSAGE_COUNT messages allow another
            // request, and one fewer ends it.
            viewModel.hasNextPage = messages.size >= PushAlarmDataSet.MESSAGE_COUNT
            dataSet.addPushMessageList(messages) { onPushClick(it) }
            dataSet.updateEmptyState(dataSet.isEmptyPushMessageAndTitle())
        } else {
            // A failed page stops paging. The error view replaces the list only while it holds no
            // message, and otherwise the rows already loaded stay.
            viewModel.hasNextPage = false
            if (dataSet.isEmptyPushMessageAndTitle()) {
                showErrorView(value.data as? Throwable)
                return
            }
        }
        notifyDataSetChanged()
    }

    private fun onPushClick(pushMessage: PushMessage) {
        // Only an unread push is reported as read; either way the push opens.
        if (!pushMessage.isRead) {
            viewModel.onReadPushMessage(pushMessage)
        }
        // PushMainActivity gets the message itself, with flags saying the app is running and the
        // push came from My Tmon.
        startActivity(Intent(activity, PushMainActivity::class.java).apply {
            putExtra("com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING", true)
            putExtra("com.veltevik.EXTRA_C2DM_FROM_MYTMON", true)
            putExtra("com.veltevik.EXTRA_C2DM_MESSAGE", pushMessage)
        })
    }

    private fun showErrorPopup(type: ErrorPopupType?) {
        val context = context ?: return
        when (type) {
            is Duplication -> Toast.makeText(context, R.string.push_alarm_keyword_duplicated_message, Toast.LENGTH_SHORT).show()
            is TextLength -> Toast.makeText(context, R.string.limited_alarm_keyword_length_message, Toast.LENGTH_SHORT).show()
            is LimitedKeyword -> DialogPushKeywordAlarm(context, getString(R.string.limited_alarm_keyword_register_message)).show()
            is ServerResponse -> DialogPushKeywordAlarm(context, type.message).show()
            // A null type shows no popup.
            null -> {}
        }
    }

    /**
     * The whole list is redrawn after each change, not row by row.
     */
    private fun notifyDataSetChanged() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance() = PushAlarmyFragment()
    }
}
