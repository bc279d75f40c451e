/*
 * Single-checkbox dialog that reads and writes DeveloperMenuRepository.isUserBirthday directly,
 * without a confirm button.
 */
package com.veltevik.util.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.veltevik.tmoncommon.util.DIPManager

class UserBirthdayCheckBoxDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = CheckBox(context)
        val value20 = DIPManager.dp2px(view.context, 20f)
        view.setPadding(value20, value20, value20, value20)
        view.text = "오늘을 생일로 설정합니다."
        // Reflects the stored flag each time the view is created.
        view.isChecked = DeveloperMenuRepository.isUserBirthday

        // Each toggle is written through immediately, so closing the dialog needs no separate save
        // step.
        view.setOnCheckedChangeListener { buttonView, isChecked ->
            DeveloperMenuRepository.isUserBirthday = isChecked
        }
        return view
    }
}
