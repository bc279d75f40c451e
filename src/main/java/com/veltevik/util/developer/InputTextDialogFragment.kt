/*
 * Shows an alert dialog with a title and one text field. onCreateDialog reads the public
 * properties, so they must be set before the dialog is created. The OK button passes the field's
 * current text to the listener, and the cancel button notifies it without a value. With no
 * listener set, either button just closes the dialog.
 */
package com.veltevik.util.developer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.veltevik.R

class InputTextDialogFragment: DialogFragment() {

    var onButtonClickListener: OnButtonClickListener? = null

    /**
     * Takes an InputType flags value; the default asks for a numeric keyboard.
     */
    var userInputType: Int = InputType.TYPE_CLASS_NUMBER

    var dialogTitle: String = "입력하세요"

    var inputHint: String = "여기에"

    private fun onPositiveClicked(text: EditText, di: DialogInterface, i: Int){
        onButtonClickListener?.onClickPositive(text.text.toString())
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int){
        onButtonClickListener?.onClickNegative()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_input_text, null)
        view.findViewById<TextView>(R.id.titleView).text = dialogTitle

        val text = view.findViewById<EditText>(R.id.userInputText)
        text.hint = inputHint
        text.inputType = userInputType

        // activity!! throws if the fragment is not attached to an activity when the dialog is
        // built.
        return AlertDialog.Builder(activity!!)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("확인", {di, i-> onPositiveClicked(text, di, i)})
                .setNegativeButton("취소", { di, i -> onNegativeClicked(di, i)})
                .create()
    }

    interface OnButtonClickListener{

        fun onClickPositive(value: String)

        fun onClickNegative()

    }

}
