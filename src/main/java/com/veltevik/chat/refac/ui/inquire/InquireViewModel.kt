/*
 * Runs the self-inquiry flow that comes before a live consultation chat: it picks the step the
 * screen shows, adds system and user bubbles to the chat, and builds the launch bundle that is
 * handed on when the chat connects. The single API LiveData of InquireRepository feeds three
 * MediatorLiveData, and each one keeps only the emissions it cares about. Observers kept for the
 * life of the ViewModel react to session closure, server status and operation messages, and
 * onCleared removes them. The deal and category the user picks are held in the saved* fields, and
 * requestSelfInquireResult turns them into the order and preselect data on EnvRepository. Most
 * bubbles come from inquireSystemMessage, so requestSelfInquireSystemMessage has to succeed before
 * those steps can show their text.
 */
package com.veltevik.chat.refac.ui.inquire

import android.annotation.SuppressLint
import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.chat.R
import com.veltevik.chat.TmonChat
import com.veltevik.chat.listitems.TmonOrder
import com.veltevik.chat.preferences.ChatPreference
import com.veltevik.chat.refac.ITmonChatManager
import com.veltevik.chat.refac.analytics.GAChat
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.db.mixed.SessionWithMessage
import com.veltevik.chat.refac.repository.ChatListRepository
import com.veltevik.chat.refac.repository.ChatRepository
import com.veltevik.chat.refac.repository.EnvRepository
import com.veltevik.chat.refac.repository.InquireRepository
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import com.veltevik.chat.refac.repository.model.ChatSessionInfo
import com.veltevik.chat.refac.repository.model.Resource
import com.veltevik.chat.refac.repository.model.Status
import com.veltevik.chat.refac.ui.chat.model.MessageType
import com.veltevik.chat.refac.ui.inquire.model.InquireCategoryModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultOptionModel
import com.veltevik.chat.refac.ui.inquire.model.InquireResultOptionModel.ResultOptionType
import com.veltevik.chat.refac.ui.inquire.model.InquireSystemMessageModel
import com.veltevik.chat.refac.ui.inquire.model.OpenSelectDealModel
import com.veltevik.chat.refac.ui.inquire.model.SelfInquireStep
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt builds this ViewModel through its constructor and fills in chatManager as an injected
 * field.
 */
@HiltViewModel
class InquireViewModel @Inject constructor(
    application: Application,
    private val inquireRepository: InquireRepository,
    private val chatRepository: ChatRepository,
    private val envRepository: EnvRepository,
    private val chatListRepository: ChatListRepository
) : AndroidViewModel(application) {

    /**
     * This is a lateinit field, and only the server-status observer reads it, for two specific
     * error codes.
     */
    @Inject
    lateinit var chatManager: ITmonChatManager

    /**
     * The list order matters because the two public lists below are cut from it by position. It
     * holds seven entries, and only the last four carry a type string.
     */
    private val inquireDealCategory = listOf(
        OpenSelectDealModel(R.drawable.talk_submenu01_pic_v40, application.getString(R.string.photo)),
        OpenSelectDealModel(R.drawable.talk_submenu02_cam_v40, application.getString(R.string.camera)),
        OpenSelectDealModel(R.drawable.talk_submenu03_faq_v40, application.getString(R.string.faq)),
        OpenSelectDealModel(R.drawable.talk_submenu04_history_v40, application.getString(R.string.purchase_history), "buy"),
        OpenSelectDealModel(R.drawable.talk_submenu05_recent_v40, application.getString(R.string.recent_seen_items), "recent-view"),
        OpenSelectDealModel(R.drawable.talk_submenu06_cart_v40, application.getString(R.string.cart_items), "cart"),
        OpenSelectDealModel(R.drawable.talk_submenu07_etc_v48, application.getString(R.string.etc_inquire), "none")
    )
    /**
     * Drops the "none" entry, which leaves the six entries from photo through cart.
     */
    val inquireDefaultDealCategories = inquireDealCategory.dropLast(1)
    /**
     * drop(3) keeps purchase history, recent view, cart and etc. An entry built from resource 0
     * and empty strings is then appended, which gives five entries.
     */
    val inquireMyselfDealCategories = inquireDealCategory.drop(3).toMutableList().apply { add(OpenSelectDealModel(0, "", "")) }

    /**
     * Master list of eight result options. Only SOLVED passes true as its third argument. The
     * filters below keep this order.
     */
    private val inquireResultOptions = listOf(
        InquireResultOptionModel(ResultOptionType.SOLVED, application.getString(R.string.yes_solved), true),
        InquireResultOptionModel(ResultOptionType.STILL_CURIOUS, application.getString(R.string.still_curious)),
        InquireResultOptionModel(ResultOptionType.EXIT, application.getString(R.string.inquire_exit)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_NEW, application.getString(R.string.inquire_new)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_RECONNECT, application.getString(R.string.inquire_reconnect)),
        InquireResultOptionModel(ResultOptionType.CONNECT_CHAT, application.getString(R.string.connect_cs_now)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_AGAIN, application.getString(R.string.inquire_again)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_OTHER, application.getString(R.string.inquire_other))
    )
    /**
     * take(2) gives SOLVED followed by STILL_CURIOUS.
     */
    val inquireResultOptionAskSolved = inquireResultOptions.take(2)
    /**
     * Built as a new list, not filtered from the master list, so EXIT comes last here instead of
     * in its master position.
     */
    val inquireResultOptionAskMethod = listOf(
        InquireResultOptionModel(ResultOptionType.CONNECT_CHAT, application.getString(R.string.connect_cs_now)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_AGAIN, application.getString(R.string.inquire_again)),
        InquireResultOptionModel(ResultOptionType.INQUIRE_OTHER, application.getString(R.string.inquire_other)),
        InquireResultOptionModel(ResultOptionType.EXIT, application.getString(R.string.inquire_exit))
    )
    val inquireResultOptionSelfSuccessDone = listOf(
        InquireResultOptionModel(ResultOptionType.INQUIRE_OTHER, application.getString(R.string.inquire_other)),
        InquireResultOptionModel(ResultOptionType.EXIT, application.getString(R.string.inquire_exit))
    )
    /**
     * filter keeps the master order, so this yields [EXIT, INQUIRE_RECONNECT].
     */
    val inquireResultUserNoResponse = inquireResultOptions.filter { it.type == ResultOptionType.INQUIRE_RECONNECT || it.type == ResultOptionType.EXIT }
    /**
     * Yields [EXIT, INQUIRE_NEW] in master order.
     */
    val inquireResultChatComplete = inquireResultOptions.filter { it.type == ResultOptionType.INQUIRE_NEW || it.type == ResultOptionType.EXIT }
    /**
     * Yields [EXIT, INQUIRE_NEW, INQUIRE_RECONNECT].
     */
    val inquireResultChatCompleteOnce = inquireResultOptions.filter { it.type == ResultOptionType.INQUIRE_NEW || it.type == ResultOptionType.INQUIRE_RECONNECT || it.type == ResultOptionType.EXIT }

    /**
     * Main UI state. It is set both by the mediator source and directly by the to* methods, and
     * the last write wins.
     */
    val selfInquireStepLiveData = MediatorLiveData<SelfInquireStep>()
    /**
     * Carries only the error message of a failed system-message request, so the UI can treat that
     * failure on its own.
     */
    val selfInquireExceptLiveData = MediatorLiveData<String?>()
    /**
     * Besides handing out the system messages, a null value here marks that the planning and intro
     * bubbles have not been added yet.
     */
    val selfInquireSystemMessageLiveData = MediatorLiveData<InquireSystemMessageModel>()

    /**
     * Set by checkAndApplyChatCompleted and by every end-of-chat step. Once true it stops
     * startSelfInquireWhenSystemMessageReceived from starting the welcome flow, and nothing in
     * this class sets it back to false.
     */
    private var isCurrentChatEndedStep = false
    /**
     * One-shot request that the next chat DB emission uses and then clears.
     */
    private var disabledInquireResultButtons = false

    /**
     * "none" means no deal was picked. The value picks the system-message variant, the type sent
     * with the category request and the analytics label.
     */
    private var savedInquireDealType = "none"
    /**
     * Sent as the deal number with every category request. It is replaced only together with the
     * type.
     */
    private var savedInquireDealNo: Long? = 0
    /**
     * Category titles the user picked, from the top depth down. Joined with "\n", they become the
     * extra message and the user's echo bubble.
     */
    private val savedInquireCategoryTitleArray = arrayListOf<String>()
    /**
     * Used by requestSelfInquireResult only while savedInquireDealType is not "none".
     */
    private var savedInquireDealPreviewModel: SelfInquireStep.DealPreview? = null

    /**
     * Stays null until the first successful system-message response. Bubbles read through it with
     * ?. and are skipped while it is null, because addSystemTextMessage ignores null text.
     */
    var inquireSystemMessage: InquireSystemMessageModel? = null

    /**
     * Set from every SUCCESS or ERROR emission of the operation message, so it can also become
     * null when the resource has no data.
     */
    private var operationMessage: String? = null

    // Kept so that onCleared removes the same observers that init registers forever.
    private val chatDbMessageObserver: Observer<List<SessionWithMessage>>
    private val sessionInfoObserver: Observer<Resource<ChatSessionInfo>?>
    private val serverStatusObserver: Observer<Resource<ChatEnvironment.ChatServerStatus>>
    private val operationMessageObserver: Observer<Resource<ChatEnvironment.ChatServerOperationMessage>>

    /**
     * The three mediators all add the same repository LiveData as a source, so each sees every
     * emission and filters by status and data type. A MediatorLiveData only listens to its sources
     * while it has an active observer, so these branches run only while the UI observes them.
     */
    init {
        val application = getApplication<Application>()

        //API 응답에 따라 셀프 문의 단계를 갱신한다.
        selfInquireStepLiveData.addSource(inquireRepository.getApiLiveData()) {
            if (it.status == Status.LOADING) {
                selfInquireStepLiveData.value = SelfInquireStep.Loading
            } else if (it.status == Status.SUCCESS) {
                // An empty list has no first element, so getOrNull(0) is null and no step is
                // emitted.
                if (it.data is List<*>) {
                    //category List
                    if ((it.data as? List<*>)?.getOrNull(0) is InquireCategoryModel) {
                        selfInquireStepLiveData.value = SelfInquireStep.Category().apply {
                            @Suppress("UNCHECKED_CAST")
                            categoryData = it.data as? List<InquireCategoryModel>
                        }

                        // In reconnect mode the category prompt comes from
                        // toSelfInquireCategoryStep, so the normal prompt is skipped to avoid
                        // adding it twice.
                        if (!envRepository.isReconnect) {
                            // For example, "none" picks selectInquiryCategoryNoDeal, while "buy",
                            // "cart" or "recent-view" pick selectInquiryCategoryHasDeal.
                            val str = when (savedInquireDealType) {
                                "none" -> {
                                    inquireSystemMessage?.selectInquiryCategoryNoDeal
                                }
                                else -> {
                                    inquireSystemMessage?.selectInquiryCategoryHasDeal
                                }
                            }
                            addSystemTextMessage(str)
                        }
                    }
                } else if (it.data is InquireResultModel) {
                    // The step switches first, then the answer bubble and the survey prompt are
                    // added.
                    selfInquireStepLiveData.value = SelfInquireStep.Result
                    saveResultMessage(it.data)
                }
            }
        }
        selfInquireExceptLiveData.addSource(inquireRepository.getApiLiveData()) {
            // Errors from any inquiry request end up here, and the type on the resource decides
            // where they go.
            if (it.status == Status.ERROR) {
                //SystemMessage 요청의 에러는 예외 LiveData로 전달하고, 그 외에는 에러 메시지를 추가한다.
                if (it.type == InquireSystemMessageModel::class) {
                    selfInquireExceptLiveData.value = it.message
                } else {
                    addSystemTextMessage(application.getString(R.string.inquire_api_error))
                }
            }
        }
        selfInquireSystemMessageLiveData.addSource(inquireRepository.getApiLiveData()) {
            if (it.status == Status.SUCCESS && it.data is InquireSystemMessageModel) {
                inquireSystemMessage = it.data
                // This guard adds the planning and intro bubbles only once. Later
                // requestSelfInquireSystemMessage calls set the value directly without going
                // through this branch.
                if (selfInquireSystemMessageLiveData.value == null) {
                    if (!envRepository.isReconnect) {
                        addSystemTextMessage(inquireSystemMessage?.planning)
                        addSystemTextMessage(inquireSystemMessage?.intro)
                    }

                    selfInquireSystemMessageLiveData.value = inquireSystemMessage
                }
            }
        }

        // Runs on every chat DB emission but acts only when the flag is set. It finds the current
        // session, marks its result-button messages disabled and writes them back. The flag is
        // cleared before the write, so any emission that follows the update does nothing. If no
        // session matches, nothing is updated but the request is still used up.
        chatDbMessageObserver = Observer {
            if (disabledInquireResultButtons) {
                disabledInquireResultButtons = false
                val chatData = it.find { model -> model.session.sessionId == chatRepository.currentSessionId }
                chatData?.messages?.filter { entity -> entity.type() == MessageType.SELF_INQUIRE_RESULT_BTNS }?.onEach { entity -> entity.isEnabled = false }?.toTypedArray()?.run { chatRepository.updateChatMessage(*this) }
            }
        }
        // observeForever has no lifecycle owner, which is why onCleared has to remove this
        // observer by the same reference.
        chatRepository.getChatDbMessageLiveData().observeForever(chatDbMessageObserver)

        // Only a closed session changes the step, and open sessions or null data are ignored.
        // needAutoResponseStep false with noResponseClosed true leads to UserNoResponse. Any other
        // closure leads to ChatCompleteOnce while the complete-once preference is false, and to
        // ChatComplete once it is true.
        sessionInfoObserver = Observer {
            if (it?.data != null) {
                //종료된 세션이면 종료 사유에 따라 다른 단계를 보여준다.
                if (it.data?.openSession == false) {
                    if (it.data?.needAutoResponseStep == false && it.data?.noResponseClosed == true) {
                        toUserNoResponseStep()
                    } else {
                        if (!ChatPreference.isCompleteOnce(application)) {
                            toChatCompleteOnceStep()
                        } else {
                            toChatCompleteStep()
                        }
                    }
                }
            }
        }
        chatRepository.getSessionInfoLiveData().observeForever(sessionInfoObserver)

        // SUCCESS without an error code connects using the current launch bundle. Codes 10601 and
        // 10603 go to chatManager. Any other code shows an OK dialog with the server message.
        // ERROR shows a generic OK dialog, and LOADING or null is ignored.
        serverStatusObserver = Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    if (it.data?.error?.code == null) {
                        selfInquireStepLiveData.value = SelfInquireStep.ConnectToChat().apply {
                            bundle = envRepository.launchBundle
                        }
                    } else {
                        if (it.data?.error?.code == 10601 || it.data?.error?.code == 10603) {
                            chatManager.handleChatUpdateDialogRequest(it.data?.error?.message)
                        } else {
                            selfInquireStepLiveData.value = SelfInquireStep.Dialog().apply {
                                message = it.data?.error?.message
                                positiveButton = SelfInquireStep.Dialog.DialogButton().apply {
                                    name = application.getString(android.R.string.ok)
                                }
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    selfInquireStepLiveData.value = SelfInquireStep.Dialog().apply {
                        message = application.getString(R.string.chat_error_server_status_undefined)
                        positiveButton = SelfInquireStep.Dialog.DialogButton().apply {
                            name = application.getString(android.R.string.ok)
                        }
                    }
                }
                else -> {}
            }
        }
        envRepository.getServerStatusApiLiveData().observeForever(serverStatusObserver)

        operationMessageObserver = Observer {
            if (it?.status == Status.SUCCESS || it?.status == Status.ERROR) {
                operationMessage = it?.data?.startRealTimeChat
            }
        }
        envRepository.getOperationMessage().observeForever(operationMessageObserver)
    }

    /**
     * Null text returns early. fromMe = true marks the bubble as the user's own, which is how the
     * code echoes the user's choices.
     */
    private fun addSystemTextMessage(msg: String?, fromMe: Boolean = false) {
        msg ?: return
        chatRepository.addChatMessage(MessageEntity(MessageType.TEXT.value).also { it.message = msg }.also { it.isOwnerMe = fromMe })
    }

    /**
     * 저장된 첫 번째 카테고리 이름을 공백 없이 가져온다.
     */
    private fun getCategoryString(category: InquireCategoryModel): String {
        // Takes the first saved title, removes its spaces and adds "_". For example, ["Order
        // status", "Late"] gives "Orderstatus_", and an empty list gives "".
        return (if (savedInquireCategoryTitleArray.isEmpty()) "" else savedInquireCategoryTitleArray[0].replace(" ", "") + "_")
    }

    /**
     * AbsoluteSizeSpan(13, true) sets the whole text to 13dp. The light colour then runs from the
     * last "운영시간" to the end. The string resource must contain that marker, because lastIndexOf
     * returns -1 and setSpan does not accept a negative start.
     */
    @SuppressLint("NewApi")
    private fun getConnectForNormal(): CharSequence {
        val application = getApplication<Application>()
        val str = application.getString(R.string.warn_cs_operation_time)
        return SpannableStringBuilder(str).also {
            it.setSpan(
                AbsoluteSizeSpan(13, true),
                0,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(application, R.color.chatTextColorLight)), str.lastIndexOf("운영시간"), str.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Two warning-coloured ranges run from each marker up to, and not including, the word after
     * it. The last range colours the operating-hours tail light. All four markers must be in the
     * resource text, or the indexes turn negative.
     */
    @SuppressLint("NewApi")
    private fun getConnectForSupersave(): CharSequence {
        val application = getApplication<Application>()
        val str = application.getString(R.string.warn_cs_operation_time_supersave)
        return SpannableStringBuilder(str).also {
            it.setSpan(
                AbsoluteSizeSpan(13, true),
                0,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(application, R.color.chatCsWarning)), str.indexOf("슈퍼세이브"), str.indexOf("으로"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(application, R.color.chatCsWarning)), str.indexOf("우선 상담"), str.indexOf("가 제공됩니다"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(application, R.color.chatTextColorLight)), str.lastIndexOf("운영시간"), str.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * The button bubble is added only when the result has text, and its buttons are stored as Gson
     * JSON in jsonBtns. The survey prompt is added either way.
     */
    private fun saveResultMessage(model: InquireResultModel) {
        model.text?.also {
            chatRepository.addChatMessage(MessageEntity(MessageType.SELF_INQUIRE_RESULT_BTNS.value).also { entity ->
                entity.message = it
                entity.jsonBtns = Gson().toJson(model.buttonList)
            })
        }
        addSystemTextMessage(inquireSystemMessage?.survey)
    }

    /**
     * Sends a click/button tracking event with the given area and order id.
     */
    private fun sendTAEvent(area: String, type: String, id: Int?) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("button").setOrd(id).setArea(area))
    }

    /**
     * 채팅이 종료 되었는지를 확인한다. 채팅이 종료된 상황일 경우에는 채팅이 종료되었음을 의미하는 UI를 제공한다.
     */
    fun checkAndApplyChatCompleted() {
        // The answer arrives later through sessionInfoObserver. Setting the ended flag keeps the
        // welcome step from replacing the checking or ended step in the meantime.
        selfInquireStepLiveData.value = SelfInquireStep.CheckingChatCompleted
        chatRepository.requestSessionInfo() //이걸 체크해야 한다.
        isCurrentChatEndedStep = true
    }

    /**
     * The flag is written into the shared launch bundle before the status request, and
     * serverStatusObserver later sends that same bundle with ConnectToChat. If the bundle is null,
     * the flag is not stored.
     */
    fun connectToChat(isShowInquireView: Boolean) {
        envRepository.launchBundle?.putBoolean(TmonChat.IS_SHOW_INQUIRE_VIEW, isShowInquireView)
        envRepository.loadChatServerStatus()
    }

    /**
     * 딜 정보와 추가 문의 메시지를 launch bundle에 담아 상담 연결 단계로 넘어간다.
     */
    fun connectToChatWithDeal(dealPreview: SelfInquireStep.DealPreview? = null) {
        // Skips the server-status check and emits ConnectToChat at once. With a null preview, the
        // order and preselect are updated with nulls, and the extra message still reaches the
        // preselect.
        val application = getApplication<Application>()

        val extraMessage = inquireSystemMessage?.extendedInquiry ?: application.getString(R.string.extended_inquiry)

        dealPreview?.envOrder?.extraMessage = extraMessage
        envRepository.updateLaunchBundleOrder(dealPreview?.envOrder)
        envRepository.updateLaunchBundlePreselect(dealPreview?.type, dealPreview?.jsonPreselectDeal, extraMessage)
        selfInquireStepLiveData.value = SelfInquireStep.ConnectToChat().apply {
            bundle = envRepository.launchBundle
            bundle?.putBoolean(TmonChat.IS_SHOW_INQUIRE_VIEW, false)
        }
    }

    /**
     * Order and preselect are cleared before the bundle is captured, so a self chat carries no
     * deal from an earlier selection.
     */
    fun connectToSelfChat(isReconnect: Boolean) {
        selfInquireStepLiveData.value = SelfInquireStep.ConnectToSelfChat().apply {
            envRepository.updateLaunchBundleOrder(null)
            envRepository.updateLaunchBundlePreselect(null, null, null)
            bundle = envRepository.launchBundle
            bundle?.putBoolean("isReconnect", isReconnect) // Send reconnect flag
        }
    }

    /**
     * Removes the four observers that init registered with observeForever, using the kept
     * references.
     */
    override fun onCleared() {
        chatRepository.getChatDbMessageLiveData().removeObserver(chatDbMessageObserver)
        chatRepository.getSessionInfoLiveData().removeObserver(sessionInfoObserver)
        envRepository.getServerStatusApiLiveData().removeObserver(serverStatusObserver)
        envRepository.getOperationMessage().removeObserver(operationMessageObserver)
    }

    /**
     * 선택된 카테고리로 셀프 문의 결과를 요청하고, 상담 연결 시 사용할 launch bundle 정보를 갱신한다.
     */
    fun requestSelfInquireResult(category: InquireCategoryModel) {
        // Each call appends to the title path. After a depth-1 "Delivery" and a leaf "Late",
        // userSelectedCategory is "Delivery\nLate". In the analytics event, dimension 3 is the
        // first title and dimension 4 is this category.
        val application = getApplication<Application>()

        //현재 단계에서 유저에 의해서 선택되어진 카테고리를 이름으로써 저장해 둔다.
        savedInquireCategoryTitleArray.add(category.content ?: application.getString(R.string.select_inquire_type))
        val userSelectedCategory = savedInquireCategoryTitleArray.joinToString("\n")
        GAChat.CATEGORY_CHAT_AUTO
            .plus(GAChat.EVENT_CLICK)
            .plus(GAChat.LABEL("auto_2depth_done"))
            .plus(GAChat.DIMEN("3", savedInquireCategoryTitleArray.firstOrNull().orEmpty()))
            .plus(GAChat.DIMEN("4", category.content.orEmpty()))
            .logEvent()

        //category 선택시, 딜이 있으면 extraMessage를 붙여준다.
        if (savedInquireDealPreviewModel != null && savedInquireDealType != "none") {
            // Three branches follow: a saved deal other than "none", the reconnect flow, and plain
            // inquiry without a deal.
            savedInquireDealPreviewModel?.let { dealPreviewModel ->
                if (dealPreviewModel.type == savedInquireDealType) {
                    // The product bubble is added only when the preview's type still matches the
                    // saved type. A missing price is stored as 0.0.
                    chatRepository.addChatMessage(MessageEntity(MessageType.PRODUCT.value).also {
                        it.isOwnerMe = true
                        it.isSuperMartGroupOrder = dealPreviewModel.isSuperMartGroupOrder
                        it.dealId = savedInquireDealNo
                        it.options = dealPreviewModel.option
                        it.title = dealPreviewModel.title
                        it.imgUrl = dealPreviewModel.imageUrl
                        it.orderDate = dealPreviewModel.orderDate
                        it.price = dealPreviewModel.price ?: 0.0
                        it.orderState = dealPreviewModel.claimStatus
                    })
                }

                // For "buy" without an order, an empty Order is created so the extra message has
                // somewhere to go. Any other type resets the old preselect type, and a null
                // envOrder then stays null, so the extra message skips the order and reaches only
                // the preselect.
                if (dealPreviewModel.envOrder == null && dealPreviewModel.type == "buy") {
                    dealPreviewModel.envOrder = ChatEnvironment.LaunchBundleModel.Order()
                } else {
                    envRepository.resetOldPreselectType()
                }
                dealPreviewModel.envOrder?.extraMessage = userSelectedCategory
                envRepository.updateLaunchBundleOrder(dealPreviewModel.envOrder)
                envRepository.updateLaunchBundlePreselect(dealPreviewModel.type, dealPreviewModel.jsonPreselectDeal, userSelectedCategory)

                // A category number that is null or 0 means no automated answer, so no request is
                // sent and the no-question step is shown instead.
                if (category.categorySeqno == null || category.categorySeqno == 0L) {
                    toNoQuestionTypeStep(category.content)
                } else {
                    // A missing buyNo or dealNo is sent as 0. The response reaches the Result step
                    // through the step mediator.
                    inquireRepository.inquireResult(
                        category.categorySeqno ?: return,
                        dealPreviewModel.buyNo ?: 0,
                        dealPreviewModel.dealNo ?: 0
                    )
                    addSystemTextMessage(userSelectedCategory, true)
                }
            }
        } else if (envRepository.isReconnect) {
            //onReconnect step에서는 해당 건을 message 타입으로 넘겨야 한다. 즉 기존의 상품 선택된걸 무시하고 상태를 message로 통신한다.
            envRepository.resetOldPreselectType()   //preselect 여부를 초기화 시켜준다.
            // The extended-inquiry text is appended to the saved path itself, so this call grows
            // the array by two entries, and later joins include it as well.
            val extraMessage = inquireSystemMessage?.extendedInquiry ?: application.getString(R.string.extended_inquiry)
            savedInquireCategoryTitleArray.add(extraMessage)    //말풍선 붙일 extra_option 데이터

            val reconnectWithExtra = savedInquireCategoryTitleArray.joinToString("\n")  //재문의의 extra_option
            envRepository.updateLaunchBundlePreselect("message", null, reconnectWithExtra)      //extra_option -> 전체 문의 유형을 말풍선 형태로 전달

            // Goes through the server-status check, which connects through serverStatusObserver.
            connectToChat(false)
        } else {
            // Without a deal, a message-type order carries the category path as its extra message.
            envRepository.updateLaunchBundleOrder(ChatEnvironment.LaunchBundleModel.Order().also {
                it.type = "message"
                it.extraMessage = userSelectedCategory
            })
            envRepository.updateLaunchBundlePreselect("message", null, userSelectedCategory)

            if (category.categorySeqno == null || category.categorySeqno == 0L) {
                toNoQuestionTypeStep(category.content)
            } else {
                // A preview can still be saved here when the saved type is "none", so its numbers
                // may be sent, and otherwise 0 is sent.
                inquireRepository.inquireResult(
                    category.categorySeqno ?: return,
                    savedInquireDealPreviewModel?.buyNo ?: 0,
                    savedInquireDealPreviewModel?.dealNo ?: 0
                )
                addSystemTextMessage(userSelectedCategory, true)
            }
        }
    }

    /**
     * 현재 Self Inquire step의 해당 step에서 선행되어야 하는 SystemMessage의 경우에는 해당 데이터를 가져와서 저장해 둔다.
     */
    fun requestSelfInquireSystemMessage() {
        // Requests from the network only until a response is cached. After that, it sends the
        // cached model again, and observers react as if it had just arrived.
        if (inquireSystemMessage == null) {
            inquireRepository.inquireSystemMessage()
        } else {
            selfInquireSystemMessageLiveData.value = inquireSystemMessage
        }
    }

    fun showDealListFragment(openModel: OpenSelectDealModel) {
        // Hands the selected entry to the repository, whose observers open the matching deal list.
        inquireRepository.inquireDealModelLiveData.value = openModel
    }

    fun startSelfInquireWhenSystemMessageReceived() {
        // A delivery order in the launch bundle takes priority, and an ended-chat step blocks the
        // rest. Otherwise reconnect goes to deal selection and a fresh inquiry goes to welcome.
        if (!handleLaunchBundleIfExists() && !isCurrentChatEndedStep) {
            if (envRepository.isReconnect) {
                toExtendSelectDealStep()
            } else {
                toSelfInquireWelcomeStep()
            }
        }
    }

    fun toChatCompleteOnceStep() {
        selfInquireStepLiveData.value = SelfInquireStep.ChatCompleteOnce
        isCurrentChatEndedStep = true
    }

    fun toChatCompleteStep() {
        selfInquireStepLiveData.value = SelfInquireStep.ChatComplete
        isCurrentChatEndedStep = true
    }

    fun toExtendSelectDealStep() {
        // Reconnect variant of deal selection. It always shows the two extended prompts instead of
        // the normal selectProduct prompt.
        selfInquireStepLiveData.value = SelfInquireStep.SelectDeal
        addSystemTextMessage(inquireSystemMessage?.extended_Intro)
        addSystemTextMessage(inquireSystemMessage?.extended_SelectProduct)

        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("tmontalk/auto_main"))
    }

    fun toNoQuestionTypeStep(msg: String?) {
        // Echoes the category as the user's bubble, then adds the resultBad reply.
        selfInquireStepLiveData.value = SelfInquireStep.NoQuestionType
        addSystemTextMessage(msg, true)
        addSystemTextMessage(inquireSystemMessage?.resultBad)
    }

    fun toSelfInquireCategoryDetailStep(parentCategory: InquireCategoryModel) {
        // A depth-1 category starts a new path. Deeper categories append, so picking "Delivery"
        // and then "Late" saves ["Delivery", "Late"].
        if (parentCategory.depth == 1) savedInquireCategoryTitleArray.clear()
        //현재 단계에서 유저에 의해서 선택되어진 카테고리를 이름으로써 저장해 둔다.
        savedInquireCategoryTitleArray.add(parentCategory.content ?: getApplication<Application>().getString(R.string.select_inquire_type))

        // For example, a "buy" deal outside reconnect with content "Refund request" sends the area
        // "자동답변_구매_Refundrequest" with order -1.
        val tmpDepth = "자동답변_" + (if (envRepository.isReconnect) "재문의_" else "") + getDealTypeString()
        sendTAEvent(tmpDepth + parentCategory.content?.replace(" ", ""), "button", -1)

        selfInquireStepLiveData.value = SelfInquireStep.CategoryDetail().apply {
            categoryData = parentCategory.childCategoryList
        }
    }

    fun toSelfInquireCategoryDone(category: InquireCategoryModel) {
        // Like the detail event, but it adds the first saved title and sends the category's
        // viewOrder as the order.
        val tmpDepth = "자동답변_" + (if (envRepository.isReconnect) "재문의_" else "") + getDealTypeString() + getCategoryString(category)
        sendTAEvent(tmpDepth + category.content?.replace(" ", ""), "button", category.viewOrder)
    }

    /**
     * 기존에 저장되어 있던 딜 정보와는 다를 수 있는, 새로 선택한 딜 (openSelectDeal, 최근본 딜 등)의 정보를 새롭게 업데이트 한다.
     */
    fun toSelfInquireCategoryStep(type: String? = null, dealNo: Long? = null, dealPreview: SelfInquireStep.DealPreview? = null) {
        // The saved deal is replaced only when both type and dealNo are given. Calls without them
        // request categories for the deal already chosen.
        if (type != null && dealNo != null) {
            savedInquireDealType = type
            savedInquireDealNo = dealNo
            savedInquireDealPreviewModel = dealPreview
        }
        // "mart-cart" is requested as "cart", while the analytics label keeps both mapped to the
        // same value.
        inquireRepository.inquireCategory(if (savedInquireDealType == "mart-cart") "cart" else savedInquireDealType, savedInquireDealNo)
        if (envRepository.isReconnect) {
            addSystemTextMessage(inquireSystemMessage?.extended_SelectInquiryCategory)
        }
    }

    fun toSelfInquireDealPreviewStep(info: SelfInquireStep.DealPreview) {
        // The preview model is itself the step value that the UI renders.
        selfInquireStepLiveData.value = info
    }

    fun toSelfInquireSelectDealStep() {
        selfInquireStepLiveData.value = SelfInquireStep.SelectDeal
        // The reconnect flow uses toExtendSelectDealStep for its prompts, so this skips the normal
        // one.
        if (!envRepository.isReconnect) {
            addSystemTextMessage(inquireSystemMessage?.selectProduct)
        }
        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("tmontalk/auto_main"))
    }

    fun toSelfSolveSuccessStep() {
        selfInquireStepLiveData.value = SelfInquireStep.SelfSolvedSuccess
        // Echoes the user's choice as their bubble, then adds the resultGood reply.
        addSystemTextMessage(getApplication<Application>().getString(R.string.yes_solved), true)
        addSystemTextMessage(inquireSystemMessage?.resultGood)
    }

    fun toStillCuriousStep() {
        selfInquireStepLiveData.value = SelfInquireStep.StillCurious
        // Echoes the user's choice, then adds the resultBad reply.
        addSystemTextMessage(getApplication<Application>().getString(R.string.still_curious), true)
        addSystemTextMessage(inquireSystemMessage?.resultBad)
    }

    fun toUserNoResponseStep() {
        // End state for a session that closed without a user response. It also blocks the welcome
        // flow.
        selfInquireStepLiveData.value = SelfInquireStep.UserNoResponse
        isCurrentChatEndedStep = true
    }

    fun warnCategoryStepNotCompleted() {
        val application = getApplication<Application>()
        // Shows a single-button dialog with no click action.
        selfInquireStepLiveData.value = SelfInquireStep.Dialog().apply {
            message = application.getString(R.string.warn_select_category_step_not_completed)
            positiveButton = SelfInquireStep.Dialog.DialogButton().apply {
                name = application.getString(android.R.string.ok)
            }
        }
    }

    /**
     * 상담 연결 전에 상담 운영시간 안내 다이얼로그를 노출한다.
     */
    fun warnCsOperationTime() {
        val application = getApplication<Application>()

        selfInquireStepLiveData.value = SelfInquireStep.Dialog().apply {
            // A customer status of "I" picks the super-save text. "Yes" connects through the
            // server-status check and sets the complete-once preference to false, so the next
            // closed session shows ChatCompleteOnce.
            message = if (chatRepository.getCustomerStatus() == "I") getConnectForSupersave() else getConnectForNormal()
            positiveButton = SelfInquireStep.Dialog.DialogButton().apply {
                name = application.getString(R.string.chat_dialog_button_yes)
                onClick = {
                    connectToChat(false)
                    ChatPreference.setCompleteOnce(application, false)

                    GAChat.CATEGORY_CHAT_AUTO
                        .plus(GAChat.EVENT_CLICK)
                        .plus(GAChat.LABEL("auto_enteralert_yes"))
                        .logEvent()
                }
            }
            negativeButton = SelfInquireStep.Dialog.DialogButton().apply {
                name = application.getString(R.string.chat_dialog_button_no)
                onClick = { }
            }
        }
    }

    /**
     * 현재 단계에서 선택된 DealType을 확인한다.
     */
    private fun getDealTypeString(): String {
        // Maps the saved deal type to its analytics label, and unknown types give "".
        return when (savedInquireDealType) {
            "recent-view" -> "최근본_"
            "cart", "mart-cart" -> "장바구니_"
            "buy" -> "구매_"
            "none" -> "상품외기타_"
            else -> ""
        }
    }

    /**
     * 문의 연장 취소를 요청한다.
     */
    fun cancelInquireExtend() {
        // The repository carries out the request, and this ViewModel adds no handling of its own.
        inquireRepository.inquireExtendCancel()
    }

    // launch bundle에 배송 관련 주문 정보가 있으면 해당 단계로 넘어가고 true를 반환한다.
    private fun handleLaunchBundleIfExists(): Boolean {
        // Applies only when the order type contains "delivery", and then returns true in both
        // branches. A missing dealNo or "0" opens the purchase-history deal list. Otherwise a
        // preview is built straight from the order.
        val order = envRepository.launchBundleModel?.order
        if (!order?.type.isNullOrEmpty() && order?.type?.contains("delivery") == true) {
            if (order.dealNo.isNullOrEmpty() || order.dealNo == "0") {
                inquireRepository.inquireDealModelLiveData.value = inquireDealCategory.find { it.type == "buy" }
            } else {
                toSelfInquireDealPreviewStep(SelfInquireStep.DealPreview().apply {
                    title = order.title
                    // Options are joined with " | ", so ["Red", "L"] becomes "Red | L".
                    option = order.options?.joinToString(" | ")
                    imageUrl = order.thumbnail
                    type = "buy"
                    // A dealNo that is not a number becomes 0, and an avStatus that is not a
                    // number also becomes 0.
                    dealNo = order.dealNo?.toLongOrNull() ?: 0

                    //ClaimStatus
                    claimStatus = TmonOrder.Deal().also {
                        it.dealType = order.dealType
                        it.claimStatus = order.claimStatus
                        it.claimType = order.claimType
                        it.statusType = order.statusType
                        it.deliveryState = order.deliveryState
                        it.avStatus = order.avStatus?.toIntOrNull() ?: 0
                    }.orderState

                    buyNo = order.deliveryNo?.toLongOrNull()
                    // A buyDate that fails to parse leaves orderDate unset instead of aborting the
                    // preview.
                    try {
                        orderDate = SimpleDateFormat("yyyy.MM.dd (HH:mm:ss)", Locale.getDefault()).parse(order.buyDate)
                    } catch (e: Exception) {}
                })
            }
            return true
        } else {
            return false
        }
    }

    /**
     * 다음 채팅 메시지 갱신 시 현재 세션의 결과 버튼들을 비활성화하도록 표시한다.
     */
    fun disableInquireResultButtons() {
        // The chatDbMessageObserver picks this up on the next emission and then clears it.
        disabledInquireResultButtons = true
    }

    /**
     * 채팅 목록의 하단 여백 변경을 요청한다.
     */
    fun requestChatListContentBottomMargin(amount: Int) {
        // Writes straight into the LiveData that chatListRepository exposes for the list's bottom
        // margin.
        chatListRepository.getChatListBottomMarginLiveData().value = amount
    }

    fun toSelfInquireWelcomeStep() {
        // Emits only the welcome step and adds no bubbles.
        selfInquireStepLiveData.value = SelfInquireStep.Welcome
    }
}
