/*
 * Shows a full-screen dialog with a subscription's banner, as either a web page or a long image.
 * newInstance stores the subscription number in the arguments. onCreateView sets up the web view,
 * makes the layout dismiss the dialog on over-scroll or tap, and registers the fragment to observe
 * the view model's detail LiveData. It then requests the detail. A successful result is stored on
 * the view model, and its useCmsYn flag picks which view is shown.
 */
package com.veltevik.subscription.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.databinding.SubscriptionDetailBannerFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.UserPreference
import com.veltevik.subscription.data.SubscriptionDetailData
import com.veltevik.subscription.viewmodel.SubscriptionDetailViewModel
import com.veltevik.view.TmonOverScrollCoordinatorLayout
import com.veltevik.webview.client.DefaultWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own Observer, so every Resource emitted by the view model's detail LiveData
 * arrives in onChanged.
 */
class SubscriptionDetailBannerFragment : DialogFragment(), Observer<Resource<*>> {
    companion object {
        @JvmStatic
        fun newInstance(subsNo: Long): SubscriptionDetailBannerFragment {
            return SubscriptionDetailBannerFragment().apply {
                arguments = Bundle().apply {
                    // requestApi reads the number back under this same key.
                    putLong("com.veltevik.EXTRA_SUBSCRIPTION_NUMBER", subsNo)
                }
            }
        }
    }

    private var _binding: SubscriptionDetailBannerFragmentBinding? = null

    private val viewModel: SubscriptionDetailViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OfflinePayDialogFragment)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This entry animation is replaced by the exit animation once onStart runs.
        dialog.window?.attributes?.windowAnimations = R.style.OfflinePayAnim
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionDetailBannerFragmentBinding.inflate(inflater, container, false)

        binding.tmonWebview.settings.useWideViewPort = true
        binding.tmonWebview.addWebViewClient(DefaultWebViewClient(requireActivity()))

        binding.coordinatorLayout.apply {
            // Dragging past the over-scroll limit or tapping the layout dismisses the dialog;
            // dismissAllowingStateLoss does not throw if the state is already saved.
            setLimitTransBottomY(0)
            setTargetView(binding.coordinatorLayout)
            setOnOverScrollFinishListener(object: TmonOverScrollCoordinatorLayout.OnOverScrollFinishListener {
                override fun overScrollFinish() {
                    dismissAllowingStateLoss()
                }

                override fun overScrollPreFinish() {

                }

            })
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.subscriptionDetailLiveData.observe(viewLifecycleOwner, this)

        requestApi()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Launching on the main dispatcher posts the change, so it runs after onStart returns
        // rather than inside it.
        CoroutineScope(Dispatchers.Main).launch {
            dialog?.window?.attributes?.windowAnimations = R.style.OfflinePayExitAnim
        }
    }

    fun requestApi() {
        // Gives -1 only when there are no arguments; when arguments exist but lack the key,
        // getLong returns 0.
        val subsNo = arguments?.getLong("com.veltevik.EXTRA_SUBSCRIPTION_NUMBER") ?: -1L
        if (UserPreference.isLogined()) {
            val userNo = UserPreference.getUserNo().let {
                // A stored user number of -1 is passed on as null, meaning no user.
                if (it.toInt() == -1) null
                else it
            }

            viewModel.loadDetail(subsNo, userNo)
        } else {
            // When logged out, only the subscription number is sent.
            viewModel.loadDetail(subsNo)
        }
    }

    override fun onChanged(value: Resource<*>?) {
        value?.let {
            // Non-success statuses and data of other types are ignored, leaving the views
            // unchanged.
            if (value.status == Status.SUCCESS) {
                if (value.data is SubscriptionDetailData) {
                    viewModel.dataModel = value.data
                    // Without a useCmsYn flag neither the web view nor the image is shown
                    when (viewModel.dataModel?.subs?.useCmsYn?.equals("Y")) {
                        // Only the exact value "Y" selects the web view; any other non-null value,
                        // such as "N", selects the image.
                        true -> {
                            binding.tmonWebview.visibility = View.VISIBLE
                            binding.imageScrollview.visibility = View.GONE
                            // If the URL is null, the web view is still shown but nothing is
                            // loaded.
                            viewModel.dataModel?.subs?.tbnlCmsUrl?.let {
                                binding.tmonWebview.loadUrl(it)
                            }
                        }
                        false -> {
                            binding.tmonWebview.visibility = View.GONE
                            binding.imageScrollview.visibility = View.VISIBLE
                            viewModel.dataModel?.subs?.tbnlLongImg?.let {
                                binding.imageView.setUrl(it)
                            }
                        }
                        null -> {}
                    }
                }
            }
        }
    }
}
