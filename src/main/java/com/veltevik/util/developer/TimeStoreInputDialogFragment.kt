/*
 * Date entry dialog for the store test time, with three EditTexts for year, month and day
 * prefilled with today's date. The positive button runs submitInput. It rejects empty fields with
 * a toast and otherwise passes a yyyyMMdd string to onButtonClickListener. The negative button
 * only calls onClickNegative. Set onButtonClickListener and userInputType before the dialog is
 * created, because onCreateDialog reads userInputType when it configures the fields.
 */
package com.veltevik.util.developer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.veltevik.R
import com.veltevik.TmonApp
import java.text.SimpleDateFormat
import java.util.Locale

class TimeStoreInputDialogFragment : DialogFragment() {

    interface OnButtonClickListener {
        fun onClickPositive(value: String?)
        fun onClickNegative()
    }

    var onButtonClickListener: OnButtonClickListener? = null
    /**
     * Applied to all three fields in onCreateDialog. The number class keeps the text parseable by
     * toInt in submitInput.
     */
    var userInputType = InputType.TYPE_CLASS_NUMBER
    private var yearInput: EditText? = null
    private var monthInput: EditText? = null
    private var dayInput: EditText? = null

    private fun submitInput() {
        // If any field is empty, a toast is shown and the method returns without calling the
        // listener.
        if (yearInput?.length() == 0 || monthInput?.length() == 0 || dayInput?.length() == 0) {
            TmonApp.toastText("날짜 정보를 올바르게 입력해 주세요!", Toast.LENGTH_SHORT)
            return
        }

        val year: Int = (yearInput?.text?.toString() ?: "0").toInt()
        val month: Int = (monthInput?.text?.toString() ?: "0").toInt()
        val day: Int = (dayInput?.text?.toString() ?: "0").toInt()
        // Zero-pads each part to a fixed width; for example, year 987, month 3 and day 7 give
        // 09870307.
        val result: String = String.format("%04d%02d%02d", year, month, day)

        onButtonClickListener?.onClickPositive(result)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.time_store_input_dialog, null)

        yearInput = view.findViewById(R.id.year_input_text)
        monthInput = view.findViewById(R.id.month_input_text)
        dayInput = view.findViewById(R.id.day_input_text)

        // 오늘 날짜 세팅
        val currentTime = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(System.currentTimeMillis())

        yearInput?.inputType = userInputType
        // In the yyyyMMdd string, characters 0 to 3 are the year, 4 to 5 the month and 6 to 7 the
        // day.
        yearInput?.setText(currentTime.substring(0, 4))

        monthInput?.inputType = userInputType
        monthInput?.setText(currentTime.substring(4, 6))

        dayInput?.inputType = userInputType
        dayInput?.setText(currentTime.substring(6, 8))

        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons end it.
        return AlertDialog.Builder(activity!!)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton("확인") { dialog: DialogInterface, which: Int -> submitInput() }
            .setNegativeButton("취소") { dialog: DialogInterface, which: Int -> onButtonClickListener?.onClickNegative() }
            .create()
    }
}
