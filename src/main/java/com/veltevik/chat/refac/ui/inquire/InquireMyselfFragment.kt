/*
 * Draws each self inquiry step as plain text-view buttons plus a result option list, using an
 * InquireViewModel shared with the host activity. onViewCreated subscribes to the step,
 * error-message and system-message LiveData, then requests the system message; each system message
 * makes the view model start the inquiry. Every step that arrives is drawn by showStep. Button and
 * option clicks call back into the view model, which answers with new steps, so the fragment holds
 * no inquiry state beyond its view binding.
 */
package com.veltevik.chat.refac.ui.inquire

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.chat.databinding.FragmentInquireMyselfBinding
import com.veltevik.chat.refac.ui.ChatBridgeActivity
import com.veltevik.chat.refac.ui.inquire.model.InquireCategoryModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultOptionModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultOptionModel.ResultOptionType
import com.veltevik.chat.refac.ui.inquire.model.OpenSelectDealModel
import com.veltevik.chat.refac.ui.inquire.model.SelfInquireStep
import dagger.hilt.android.AndroidEntryPoint

/**
 * 셀프 문의의 아래 판: InquireViewModel의 단계(SelfInquireStep)마다 고를 것을 보인다 - 처음에는
 * 문의할 상품의 종류, 다음에는 문의 유형(카테고리), 답을 받은 뒤에는 해결 여부와 상담 연결.
 * 상담원 연결(ConnectToChat)은 launch bundle로 상담 화면(chat.activities.ChatActivity)을 요청 코드 1198로 열고,
 * 다시 셀프 문의(ConnectToSelfChat)는 그 launch bundle로 ChatBridgeActivity를 다시 연다.
 */
@AndroidEntryPoint
class InquireMyselfFragment : Hilt_InquireMyselfFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share the same instance and
     * its steps.
     */
    private val inquireViewModel: InquireViewModel by activityViewModels()
    /**
     * Set only between onCreateView and onDestroyView; showStep and showOptions return early while
     * it is null.
     */
    private var binding: FragmentInquireMyselfBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInquireMyselfBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager is set once here; showOptions only swaps the adapter on each step.
        binding?.layoutResultOption?.list?.layoutManager = LinearLayoutManager(context)
        // Tied to the view lifecycle, so a recreated view subscribes again and LiveData delivers
        // the latest step to it.
        inquireViewModel.selfInquireStepLiveData.observe(viewLifecycleOwner) { showStep(it) }
        inquireViewModel.selfInquireExceptLiveData.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Every emission triggers the start call, whatever its value.
        inquireViewModel.selfInquireSystemMessageLiveData.observe(viewLifecycleOwner) {
            inquireViewModel.startSelfInquireWhenSystemMessageReceived()
        }
        // Runs on every view creation, including after a view is recreated.
        inquireViewModel.requestSelfInquireSystemMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the old view tree once the view is gone.
        binding = null
    }

    private fun showStep(step: SelfInquireStep) {
        // Steps that arrive while there is no view are ignored.
        val binding = binding ?: return
        binding.layoutStepBase.viewInquireStep.maxStep = step.maxStep
        binding.layoutStepBase.viewInquireStep.currentStep = step.currentStep
        // The progress bar shows only for Loading and the welcome block only for Welcome; every
        // other step hides both.
        binding.layoutStepBase.progress.visibility = if (step is SelfInquireStep.Loading) View.VISIBLE else View.GONE
        binding.layoutWelcome.root.visibility = if (step is SelfInquireStep.Welcome) View.VISIBLE else View.GONE
        val container = binding.layoutStepBase.container
        // Each step starts from an empty container and a hidden option list, so views from the
        // previous step do not stay on screen.
        container.removeAllViews()
        showOptions(emptyList())
        // Welcome and SelectDeal both list the deal categories and skip those with empty text. A
        // step with no branch here, such as Loading, leaves only the cleared views.
        when (step) {
            is SelfInquireStep.Welcome, is SelfInquireStep.SelectDeal ->
                container.addView(buttons(inquireViewModel.inquireMyselfDealCategories.filter { it.text.isNotEmpty() }.map { it.text to { onDealCategory(it) } }))
            is SelfInquireStep.DealPreview ->
                container.addView(buttons(listOf(listOfNotNull(step.title, step.option).joinToString("\n") to {
                    // The preview button shows the title and, when present, the option on a second
                    // line; for example, title A with a null option gives just A. Clicking passes
                    // the step itself along with its type and deal number.
                    inquireViewModel.toSelfInquireCategoryStep(step.type, step.dealNo, step)
                })))
            is SelfInquireStep.Category -> container.addView(categoryButtons(step.categoryData))
            is SelfInquireStep.CategoryDetail -> container.addView(categoryButtons(step.categoryData))
            is SelfInquireStep.Result -> showOptions(inquireViewModel.inquireResultOptionAskSolved)
            is SelfInquireStep.SelfSolvedSuccess -> showOptions(inquireViewModel.inquireResultOptionSelfSuccessDone)
            is SelfInquireStep.StillCurious, is SelfInquireStep.NoQuestionType -> showOptions(inquireViewModel.inquireResultOptionAskMethod)
            is SelfInquireStep.UserNoResponse -> showOptions(inquireViewModel.inquireResultUserNoResponse)
            is SelfInquireStep.ChatComplete -> showOptions(inquireViewModel.inquireResultChatComplete)
            is SelfInquireStep.ChatCompleteOnce -> showOptions(inquireViewModel.inquireResultChatCompleteOnce)
            is SelfInquireStep.ConnectToChat -> activity?.startActivityForResult(
                Intent(activity, com.veltevik.chat.activities.ChatActivity::class.java).putExtras(step.bundle ?: Bundle()), REQUEST_CHAT)
            is SelfInquireStep.ConnectToSelfChat -> relaunch(step.bundle)
            is SelfInquireStep.Dialog -> showDialog(step)
            else -> {}
        }
    }

    private fun onDealCategory(model: OpenSelectDealModel) {
        // NONE skips the deal list and goes straight to categories with deal number 0; any other
        // type opens the deal list first.
        if (model.type == OpenSelectDealModel.NONE) {
            inquireViewModel.toSelfInquireCategoryStep(model.type, 0L)
        } else {
            inquireViewModel.showDealListFragment(model)
        }
    }

    private fun onCategory(category: InquireCategoryModel) {
        // A category with children opens its detail step. A leaf, meaning a null or empty child
        // list, is marked as chosen and its answer is requested.
        if (!category.childCategoryList.isNullOrEmpty()) {
            inquireViewModel.toSelfInquireCategoryDetailStep(category)
        } else {
            inquireViewModel.toSelfInquireCategoryDone(category)
            inquireViewModel.requestSelfInquireResult(category)
        }
    }

    private fun onOption(option: InquireResultOptionModel) {
        // INQUIRE_OTHER and INQUIRE_NEW both go back to the welcome step. EXIT closes the host
        // activity without going through the view model.
        when (option.type) {
            ResultOptionType.SOLVED -> inquireViewModel.toSelfSolveSuccessStep()
            ResultOptionType.STILL_CURIOUS -> inquireViewModel.toStillCuriousStep()
            ResultOptionType.CONNECT_CHAT -> inquireViewModel.warnCsOperationTime()
            ResultOptionType.INQUIRE_AGAIN -> inquireViewModel.toSelfInquireCategoryStep()
            ResultOptionType.INQUIRE_OTHER, ResultOptionType.INQUIRE_NEW -> inquireViewModel.toSelfInquireWelcomeStep()
            ResultOptionType.INQUIRE_RECONNECT -> inquireViewModel.connectToSelfChat(true)
            ResultOptionType.EXIT -> requireActivity().finish()
        }
    }

    /**
     * Sorted by viewOrder with null counted as 0; for example, orders 2, null, 1 come out as null,
     * 1, 2. A null content gives a blank button.
     */
    private fun categoryButtons(categories: List<InquireCategoryModel>?): View =
        buttons(categories.orEmpty().sortedBy { it.viewOrder ?: 0 }.map { (it.content ?: "") to { onCategory(it) } })

    /**
     * Buttons stack vertically in list order; an empty list gives an empty layout.
     */
    private fun buttons(items: List<Pair<String, () -> Unit>>): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { (text, onClick) -> addView(button(text, onClick)) }
        }

    private fun button(text: String, onClick: () -> Unit): TextView =
        TextView(requireContext()).apply {
            this.text = text
            // 12dp in pixels: at density 2.0 this is 24px, and toInt drops any fraction.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        }

    /**
     * A new adapter is built over the given list on every call. An empty list also hides the
     * RecyclerView.
     */
    private fun showOptions(options: List<InquireResultOptionModel>) {
        val list = binding?.layoutResultOption?.list ?: return
        list.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = options.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(button("") {}) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).apply {
                    text = options[position].message
                    isSelected = options[position].defaultSelected
                    // Reset on every bind, so a recycled row acts for its current option.
                    setOnClickListener { onOption(options[position]) }
                }
            }
        }
    }

    private fun showDialog(step: SelfInquireStep.Dialog) {
        AlertDialog.Builder(requireContext())
            .setMessage(step.message)
            .apply {
                // Each button is added only when the step supplies it; a button with no onClick
                // just closes the dialog.
                step.positiveButton?.let { button -> setPositiveButton(button.name) { _, _ -> button.onClick?.invoke() } }
                step.negativeButton?.let { button -> setNegativeButton(button.name) { _, _ -> button.onClick?.invoke() } }
            }
            .show()
    }

    /** 다시 문의: launch bundle로 입구(ChatBridgeActivity)를 다시 열어, 입구가 화면을 고르게 한다. */
    private fun relaunch(bundle: Bundle?) {
        // Without an attached activity, nothing is launched.
        val activity = activity ?: return
        // A null bundle starts the bridge with no extras. The current activity is finished right
        // after, so the flow continues only in the new one.
        activity.startActivity(Intent(activity, ChatBridgeActivity::class.java).putExtras(bundle ?: Bundle()))
        activity.finish()
    }

    /**
     * The host activity, not this fragment, starts the chat screen with REQUEST_CHAT, so its
     * result reaches the activity's onActivityResult.
     */
    companion object {
        /** ChatActivity(셀프 문의)가 상담 화면의 결과를 받는 요청 코드. */
        const val REQUEST_CHAT = 1198
    }
}
