package com.veltevik.offlinepay.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.veltevik.R

/**
 * What the TMON cash balance of the offline pay home is, shown from its title.
 */
class TmonCashInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tmon_cash_info_title)
            .setMessage(R.string.tmon_cash_info_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
