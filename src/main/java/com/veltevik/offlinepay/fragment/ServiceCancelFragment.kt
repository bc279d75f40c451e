/*
 * Asks the user to confirm, then sends the cancel request. The repository's LiveData answer does
 * one of two things: it closes the activity with RESULT_OK and a toast, or it shows a failure
 * toast and stays so the user can try again. Nothing is requested until the user confirms.
 */
package com.veltevik.offlinepay.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.ServiceCancelFragmentBinding
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.offlinepay.repository.ServiceCancelRepository

/**
 * Cancelling the offline pay service: what cancelling means, and "cancel" after a confirmation;
 * once the server has cancelled it the screen closes with RESULT_OK.
 */
class ServiceCancelFragment : TmonFragment(), Observer<Resource<*>> {

    private lateinit var binding: ServiceCancelFragmentBinding
    private val repository = ServiceCancelRepository()

    companion object {
        @JvmStatic
        fun newInstance() = ServiceCancelFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ServiceCancelFragmentBinding.inflate(inflater, container, false)
        binding.cancel.setOnClickListener { confirmCancel() }
        // Tied to the view's lifecycle, so an answer that comes after the view is gone is not
        // delivered.
        repository.cancelServiceLiveData.observe(viewLifecycleOwner, this)
        return binding.root
    }

    private fun confirmCancel() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.offline_pay_cancel_confirm)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                binding.loadingView.show()
                repository.cancelService()
            }
            .show()
    }

    override fun onChanged(value: Resource<*>?) {
        value ?: return
        binding.loadingView.close()
        when (value.status) {
            Status.SUCCESS -> {
                TmonApp.toastText(getString(R.string.offline_pay_cancel_done), Toast.LENGTH_SHORT)
                // Set before finish so the opener receives RESULT_OK.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            // The screen stays open, so the user can confirm again.
            Status.ERROR -> TmonApp.toastText(getString(R.string.offline_pay_cancel_failed), Toast.LENGTH_SHORT)
            else -> {}
        }
    }
}
