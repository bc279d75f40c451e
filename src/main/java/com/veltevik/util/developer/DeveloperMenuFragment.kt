/*
 * Shows a developer menu as a list of section headers and tappable entries, and turns each tap
 * into a screen, dialog or player launch. The view model supplies the rows and the click events as
 * LiveData. Rows land in menuList, which the inner adapter reads for counts, view types and
 * binding. A tapped entry goes back to the view model, and its click stream hands a navigate type
 * to the inner Navigator. Most Navigator actions either prompt for an id in an
 * InputTextDialogFragment and launch a Mover on the positive button, or add a fragment into
 * fragmentContainer on the activity's back stack.
 */
package com.veltevik.util.developer

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.ChatConfiguration
import com.veltevik.chat.refac.Pref
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentDeveloperMenuBinding
import com.veltevik.home.timestore.activity.TimeStoreActivity
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class DeveloperMenuFragment : TmonFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; reading it outside that window through
     * getBinding throws.
     */
    private var binding: FragmentDeveloperMenuBinding? = null
    /**
     * Replaced whole on each emission from loadMenuList; as a lateinit it throws if the adapter
     * reads it before the first emission arrives.
     */
    private lateinit var menuList: List<RowData>
    /**
     * Points at the LiveRepository object from onCreate onward; only showLiveBanner uses it.
     */
    private lateinit var liveRepository: LiveRepository

    /**
     * Fragment-scoped view model from the viewModels() delegate, created on the first read of
     * viewModel.
     */
    private val viewModelLazy: Lazy<DeveloperMenuViewModel> = viewModels()
    /**
     * Being an inner class, Navigator reaches this fragment's activity, resources and
     * liveRepository when it runs.
     */
    private val navigator: DeveloperMenuNavigator = Navigator()

    /**
     * The !! throws NullPointerException if called before onCreateView or after onDestroy.
     */
    private fun getBinding() = binding!!

    private val viewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveRepository = LiveRepository
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentDeveloperMenuBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so delivery stops with the view; a null emission becomes an
        // empty list, which gives the adapter zero rows instead of a null list.
        viewModel.loadMenuList().observe(viewLifecycleOwner) {
            menuList = it ?: emptyList()
        }

        // Each click event's navigateType goes straight to the Navigator; a null event passes a
        // null type.
        viewModel.onClickMenu().observe(viewLifecycleOwner) {
            val type = it?.navigateType
            navigator.navigate(type)
        }
        initRecyclerView()
    }

    /**
     * Attaches the adapter, a LinearLayoutManager and, only when the divider drawable resolves, a
     * divider decoration.
     */
    private fun initRecyclerView() {
        getBinding().menuRecyclerView.adapter = MenuAdapter()
        LinearLayoutManager(activity).apply {
            getBinding().menuRecyclerView.layoutManager = this
            // 디바이더 추가
            activity?.also { fragmentActivity ->
                val drawable = ContextCompat.getDrawable(fragmentActivity, R.drawable.developer_list_divider)
                // With no drawable the list is shown without dividers.
                if (drawable != null) {
                    // orientation is the LinearLayoutManager's own, read through the apply
                    // receiver, so the dividers follow the list direction.
                    DividerItemDecoration(fragmentActivity, orientation)
                        .apply {
                            setDrawable(drawable)
                            getBinding().menuRecyclerView.addItemDecoration(this)
                        }
                }
            }
        }
    }

    /**
     * Uses two view type codes: 0 for SectionData headers on simple_list_item_1 and 1 for MenuData
     * entries on simple_list_item_2; getItemViewType and onCreateViewHolder must agree on these
     * codes.
     */
    private inner class MenuAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> () {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any other code throws, so a new row type needs a branch here and in getItemViewType.
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_list_item_1, parent, false)
                    SectionViewHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_list_item_2, parent, false)
                    MenuItemViewHolder(view)
                }
                else -> throw IllegalStateException("Not defined Type!!!! viewType : $viewType")
            }
        }

        /**
         * The casts hold because getItemViewType chose the holder class from the same row; a
         * holder of any other class is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SectionViewHolder -> holder.onBind(menuList[position] as SectionData)
                is MenuItemViewHolder -> holder.onBind(menuList[position] as MenuData)
            }
        }

        /**
         * For rows [SectionData, MenuData, MenuData] this returns 0, 1, 1; any other row type
         * throws.
         */
        override fun getItemViewType(position: Int): Int {
            return when (menuList[position]) {
                is SectionData -> 0
                is MenuData -> 1
                else -> {
                    throw IllegalStateException("Unknown Data Type!!!!")
                }
            }
        }

        override fun getItemCount() = menuList.size
    }

    /**
     * Keeps the MenuData it last bound, so a tap reports the row currently shown even after the
     * holder is recycled.
     */
    private inner class MenuItemViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val titleView: TextView = itemView.findViewById(android.R.id.text1)
        private val subtitleView: TextView = itemView.findViewById(android.R.id.text2)
        /**
         * Null until the first onBind; a tap before then does nothing.
         */
        private var boundMenu: MenuData? = null

        init {
            itemView.setBackgroundColor(Color.WHITE)
            itemView.setOnClickListener(this)
        }

        /**
         * Hands the bound entry to the view model; the resulting event comes back through
         * onClickMenu to the Navigator.
         */
        override fun onClick(v: View?) {
            boundMenu?.also { _ ->
                viewModel.userClickMenu(boundMenu!!)
            }
        }

        fun onBind(menuData: MenuData) {
            boundMenu = menuData

            titleView.text = menuData.title
            subtitleView.apply {
                text = menuData.description
                // Reads back the text just set; a null or blank description hides the second line,
                // and a later bind with a description shows it again on a recycled holder.
                visibility = if (text.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * Header row whose bold 15sp title and gray background are set once at creation, since they
     * never vary per row.
     */
    private inner class SectionViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(android.R.id.text1)

        init {
            itemView.setBackgroundResource(R.color.ux_std_bg_lightgray_02)
            titleView.apply {
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                textSize = 15f
            }
        }

        fun onBind(sectionData: SectionData) {
            titleView.text = sectionData.title
        }
    }

    /**
     * Carries out each DeveloperMenuNavigator action; the dialog-based ones skip showing the
     * dialog when the fragment has no activity.
     */
    private inner class Navigator: DeveloperMenuNavigator {
        override fun showLivePlayer() {
            // Prompts for a media number and opens the live player with it.
            val fragment = InputTextDialogFragment()
            fragment.dialogTitle = resources.getString(R.string.dm_input_live_id_title)
            fragment.onButtonClickListener = object : InputTextDialogFragment.OnButtonClickListener {
                override fun onClickPositive(value: String) {
                    try {
                        // toIntOrNull turns non-numeric text such as "12a" into null, which is
                        // passed to setMediaNo as is; only Mover.MoverException is caught and
                        // printed, so other exceptions propagate.
                        val apiParam = MediaApiParam.Builder().setMediaNo(value.toIntOrNull()).build()
                        val mover = Mover.Builder(activity)
                            .setMediaApiParam(apiParam)
                            .build()
                        mover.move()
                    } catch (e: Mover.MoverException) {
                        e.printStackTrace()
                    }
                }

                override fun onClickNegative() {
                }
            }
            // Without an attached activity the dialog is never shown and nothing launches.
            activity?.also {
                // show fragment
                val manager = it.supportFragmentManager
                fragment.show(manager, InputTextDialogFragment::class.java.simpleName)
            }
        }

        /**
         * Same flow as showLivePlayer, but the Mover is built with LaunchType.VIDEO.
         */
        override fun showVodPlayer() {
            val fragment = InputTextDialogFragment()
            fragment.dialogTitle = resources.getString(R.string.dm_input_live_id_title)
            fragment.onButtonClickListener = object : InputTextDialogFragment.OnButtonClickListener {
                override fun onClickPositive(value: String) {
                    try {
                        val apiParam = MediaApiParam.Builder().setMediaNo(value.toIntOrNull()).build()
                        val mover = Mover.Builder(activity)
                            .setLaunchType(LaunchType.VIDEO)
                            .setMediaApiParam(apiParam)
                            .build()
                        mover.move()
                    } catch (e: Mover.MoverException) {
                        e.printStackTrace()
                    }
                }

                override fun onClickNegative() {
                }
            }
            activity?.also {
                // show fragment
                val manager = it.supportFragmentManager
                fragment.show(manager, InputTextDialogFragment::class.java.simpleName)
            }
        }

        /**
         * Prompts for a media number, fetches that live content and shows it in the floating
         * player.
         */
        override fun showLiveBanner() {
            val fragment = InputTextDialogFragment()
            fragment.dialogTitle = resources.getString(R.string.dm_input_live_id_title)
            fragment.onButtonClickListener = object : InputTextDialogFragment.OnButtonClickListener {
                override fun onClickPositive(value: String) {
                    // Non-numeric input is dropped here with no request made.
                    value.toIntOrNull()?.also { mediaNo ->
                        val observable = liveRepository.getLiveContent(mediaNo, true)
                            .observeOn(AndroidSchedulers.mainThread())
                        // Results are delivered on the main thread before the floating player is
                        // shown; errors are only printed.
                        observable.subscribe({ liveContent ->
                            val size = DisplayUtil.Size(liveContent.videoWidth, liveContent.videoHeight)
                            // The app's context, so the player still shows if the menu was left meanwhile.
                            FloatingPlayerManager.getInstance(TmonApp.getApp()).showLiveFloatingPlayerAfterMove(
                                false, liveContent.mediaNo, null, size, null
                            )
                        }, { e ->
                            e.printStackTrace()
                        })
                    }
                }

                override fun onClickNegative() {
                }
            }
            activity?.also {
                // show fragment
                val manager = it.supportFragmentManager
                fragment.show(manager, InputTextDialogFragment::class.java.simpleName)
            }
        }

        /**
         * Opens the live schedule directly, without asking for input.
         */
        override fun showLiveSchedule() {
            try {
                val mover = Mover.Builder(activity)
                    .setLaunchType(LaunchType.LIVE_SCHEDULE)
                    .build()
                mover.move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        /**
         * Takes a text id instead of a number, so the input type is plain text and the hint shows
         * a sample id.
         */
        override fun showLiveProfileActivity() {
            val fragment = InputTextDialogFragment()
            fragment.inputHint = "tvonlive"
            fragment.userInputType = InputType.TYPE_CLASS_TEXT
            fragment.dialogTitle = resources.getString(R.string.dm_input_profile_id_title)
            fragment.onButtonClickListener = object : InputTextDialogFragment.OnButtonClickListener {
                override fun onClickPositive(value: String) {
                    try {
                        // The raw text, even when empty, goes to setLaunchId.
                        val mover = Mover.Builder(activity)
                            .setLaunchId(value)
                            .setLaunchType(LaunchType.CREATOR_PROFILE)
                            .build()
                        mover.move()
                    } catch (e: Mover.MoverException) {
                        e.printStackTrace()
                    }
                }

                override fun onClickNegative() {

                }
            }

            activity?.also {
                // show fragment
                val manager = it.supportFragmentManager
                fragment.show(manager, InputTextDialogFragment::class.java.simpleName)
            }
        }

        /**
         * Prompts for a play list number and passes the raw text to the Mover as the launch id.
         */
        override fun showMediaCollection() {
            val fragment = InputTextDialogFragment()
            fragment.dialogTitle = resources.getString(R.string.dm_input_play_list_no_title)
            fragment.onButtonClickListener = object : InputTextDialogFragment.OnButtonClickListener {
                override fun onClickPositive(value: String) {
                    try {
                        val mover = Mover.Builder(activity)
                            .setLaunchId(value)
                            .setLaunchType(LaunchType.MEDIA_COLLECTION)
                            .build()
                        mover.move()
                    } catch (e: Mover.MoverException) {
                        e.printStackTrace()
                    }
                }

                override fun onClickNegative() {

                }
            }

            activity?.also {
                // show fragment
                val manager = it.supportFragmentManager
                fragment.show(manager, InputTextDialogFragment::class.java.simpleName)
            }
        }

        /**
         * Adds the device info screen over the menu in fragmentContainer; the back stack entry
         * lets Back return to the menu.
         */
        override fun showDeviceInfo() {
            val fragment = DeviceInfoFragment()
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.fragmentContainer, fragment)
                ?.addToBackStack("DeviceInfoFragment")
                ?.commit()
        }

        /**
         * Lists the configured hosts, domains, API version and chat host type; trimIndent strips
         * the shared leading indent of the raw string.
         */
        override fun showApiInfo() {
            val message = """
                MAPI HOST: ${ApiConfiguration.getInstance().mapiConfig.host}
                MAPI DOMAIN: ${ApiConfiguration.getInstance().mapiConfig.domain}
                MAPI VERSION: ${ApiConfiguration.getInstance().mapiConfig.apiVersion}
                JAVA API HOST: ${ApiConfiguration.getInstance().apiConfig.host}
                JAVA API DOMAIN: ${ApiConfiguration.getInstance().apiConfig.domain}
                GATEWAY HOST: ${ApiConfiguration.getInstance().gatewayConfig.host}
                GATEWAY DOMAIN: ${ApiConfiguration.getInstance().gatewayConfig.domain}
                CHAT NODE SERVER HOST TYPE: ${ChatConfiguration.getInstance().hostType}
            """.trimIndent()

            // activity!! throws if the fragment is detached when this runs.
            AlertDialog.Builder(activity!!).apply {
                setMessage(message)
                setPositiveButton(android.R.string.ok) { di, _ ->
                    di.dismiss()
                }
            }.create().show()
        }

        /**
         * Returns without doing anything when there is no context.
         */
        override fun showSplashInfo() {
            val context = context ?: return
            val app = context.applicationContext as Application
            val pref = Pref(app, "splash")
            val message = StringBuilder().apply {
                // Falls back to "[]" when nothing is stored under that key.
                val jsonSplashList = pref.load("splash_info_list", "[]")
                append("JSON 정보 : ").appendLine()
                    .append(jsonSplashList).appendLine().appendLine()

                append("저장된 스플래시 이미지 목록 : ").appendLine()
                val dir = File(context.filesDir, "splash")
                // listFiles returns null for a missing directory, which orEmpty makes an empty
                // list; the list is appended through toString, so two files read as "[path1\n,
                // path2\n]" and none as "[]".
                val savedFiles = dir.listFiles().orEmpty().map { it.path + "\n" }
                append(savedFiles).appendLine().appendLine()
            }

            // The text is set before the transaction, so it is in place when the fragment is
            // added.
            val fragment = ScrollableTextFragment()
            fragment.setText(message.toString())
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.fragmentContainer, fragment)
                ?.addToBackStack(ScrollableTextFragment::class.simpleName)
                ?.commit()
        }

        override fun showTimeStoreAlertInfo() {
            val fragment = ScrollableTextFragment()
            // Shows whatever text the alarm manager reports for the dev console, in the same
            // scrollable screen as the splash info.
            fragment.setText(TimeStoreAlarmManager.getInstance().infoForDevConsole())
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.fragmentContainer, fragment)
                ?.addToBackStack(ScrollableTextFragment::class.simpleName)
                ?.commit()
        }

        override fun showTimeStoreTimeSetting() {
            // Without an activity there is no fragment manager, so nothing is shown.
            val fragmentManager = activity?.supportFragmentManager ?: return
            val fragment = TimeStoreInputDialogFragment()

            fragment.onButtonClickListener = object : TimeStoreInputDialogFragment.OnButtonClickListener{
                override fun onClickPositive(value: String?) {
                    // A null value does nothing; otherwise it opens TimeStoreActivity with the
                    // value under "key_api_time".
                    if (value != null) {
                        val intent = Intent(activity, TimeStoreActivity::class.java).apply {
                            putExtra("key_api_time", value)
                        }
                        startActivity(intent)
                    }
                }

                override fun onClickNegative() {

                }
            }

            fragment.show(fragmentManager, TimeStoreInputDialogFragment::class.java.simpleName)
        }

        override fun showBirthdayInfo() {
            // requireActivity throws IllegalStateException when detached, where the other actions
            // quietly skip.
            UserBirthdayCheckBoxDialog().show(
                requireActivity().supportFragmentManager, "BirthdayInfo"
            )
        }
    }

    companion object
}
