/*
 * Shows the subscription price options in a full-screen dialog and lets the user subscribe with
 * the chosen option. newInstance stores the pay-unit list and the registration URL in the
 * arguments. onCreateView reads them back and passes them to setData, which fills the RecyclerView
 * and wires the subscribe button. If the user is logged in, subscribing adds the selected pay
 * unit's number to the URL and opens it through the parent fragment's launcher; if not, it starts
 * login and closes. An over-scroll or a tap on the coordinator layout closes the dialog, and every
 * dismissal logs an analytics event.
 */
package com.veltevik.subscription.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.databinding.SubscriptionDetailPriceSelectFragmentBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.subscription.data.SubsPayUnit
import com.veltevik.subscription.holder.PriceItemDecoration
import com.veltevik.view.TmonOverScrollCoordinatorLayout
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionDetailPriceSelectFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            subsPayUnit: List<SubsPayUnit>,
            urlSubsReg: String?
        ): SubscriptionDetailPriceSelectFragment {
            // The list is copied into an ArrayList because putParcelableArrayList takes only that
            // type; a null URL is stored as null, and the subscribe button treats it like an empty
            // URL.
            return SubscriptionDetailPriceSelectFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("com.veltevik.EXTRA_SUBSCRIPTION_PAY_UNIT", ArrayList(subsPayUnit))
                    putString("com.veltevik.EXTRA_SUBSCRIPTION_URL_REG", urlSubsReg)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if it is read while
     * this is null.
     */
    private var _binding: SubscriptionDetailPriceSelectFragmentBinding? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has effect before the dialog is created, so it is called here and not in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.OfflinePayDialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This is the entry animation; onStart later swaps in the exit animation on the same
        // window.
        dialog.window?.attributes?.windowAnimations = R.style.OfflinePayAnim
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionDetailPriceSelectFragmentBinding.inflate(inflater, container, false)

        (binding.coordinatorLayout).apply {
            setLimitTransBottomY(0)
            setTargetView(this)
            // When the over-scroll gesture ends, the dialog is dismissed; the pre-finish callback
            // does nothing.
            setOnOverScrollFinishListener(object :
                TmonOverScrollCoordinatorLayout.OnOverScrollFinishListener {
                override fun overScrollPreFinish() {
                }

                override fun overScrollFinish() {
                    dismissAllowingStateLoss()
                }
            })

            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        binding.run {
            // If the list argument is missing, the dialog dismisses itself at once but still
            // returns the inflated root, because this method must return a View.
            val data: ArrayList<SubsPayUnit>? = arguments?.getParcelableArrayList("com.veltevik.EXTRA_SUBSCRIPTION_PAY_UNIT")
            val urlSubsReg: String? = arguments?.getString("com.veltevik.EXTRA_SUBSCRIPTION_URL_REG")
            if (data == null) {
                dismissAllowingStateLoss()
            } else {
                setData(data, urlSubsReg)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes (over-scroll, tap, empty URL, login redirect), so
        // the same close event is logged each time.
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("구독상세_구독옵션닫기")
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Dispatchers.Main posts the block, so the exit animation is set after onStart returns and
        // the entry animation from onCreateDialog has already been applied.
        CoroutineScope(Dispatchers.Main).launch {
            dialog?.window?.attributes?.windowAnimations = R.style.OfflinePayExitAnim
        }
    }

    fun openWebView(title: String, url: String) {
        // The intent is started only through SubscriptionDetailFragment's launcher; if the parent
        // is another type or the launcher is null, nothing opens.
        val intent = Intent(context, MyTmonWebViewActivity::class.java)
        intent.putExtra("com.veltevik.WEB_URL", url)
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_IS_MODAL", true)
        (parentFragment as? SubscriptionDetailFragment)?.webViewResultLauncher?.launch(intent)
    }

    /**
     * The first call creates the adapter and adds the item decoration once. Later calls only
     * replace the list and refresh it, so decorations do not pile up. The click listener is
     * replaced on every call, so it always uses the latest URL.
     */
    fun setData(subsPayUnit: ArrayList<SubsPayUnit>, urlSubsReg : String?) {
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = PriceChooserAdapter(subsPayUnit)
            binding.recyclerView.addItemDecoration(PriceItemDecoration())
        } else {
            (binding.recyclerView.adapter as? PriceChooserAdapter)?.apply { this.subsPayUnit = subsPayUnit; notifyDataSetChanged() }
        }
        binding.subscribe.setOnClickListener {
            if(UserPreference.isLogined()){
                if (urlSubsReg.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                } else {
                    val adapter = binding.recyclerView.adapter as? PriceChooserAdapter
                    // Example: with urlSubsReg "reg?id=7" and the adapter reporting pay unit 3,
                    // the result is "reg?id=7&payUnitNo=3".
                    var newUrl = "$urlSubsReg&payUnitNo=${adapter?.getSelectedSubsPayUnitNo()}"
                    // The in-app web view opens only when checkOutLinkUrl returns false. The
                    // subscribe event is logged either way, and the dialog stays open.
                    if (!UrlCheckManager.checkOutLinkUrl(requireContext(), newUrl)) {
                        val title = getString(R.string.subscription_subscribe_2)
                        openWebView(title, newUrl)
                    }

                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("button")
                            .setArea("구독상세_구독하기")
                    )
                }
            }
            else{
                // A user who is not logged in is sent to the login screen and this dialog is
                // closed.
                requireActivity().startActivity(Intent(requireActivity(), LoginActivity::class.java))
                dismissAllowingStateLoss()
            }
        }
    }
}
