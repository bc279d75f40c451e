/*
 * Alert dialog that takes its texts from the constructor and gets its right-button action from
 * clickRight, which can be set any time before the tap.
 */
package com.veltevik.chat.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.veltevik.chat.databinding.ChatCustomDialogBinding

/**
 * 상담톡의 알림 대화상자: 제목, 내용, 왼쪽(없으면 숨김)과 오른쪽 버튼.
 */
class CustomDialog(context: Context, private val title: String?, private val message: String?,
                   private val leftText: String?, private val rightText: String?) : Dialog(context) {
    private val binding = ChatCustomDialogBinding.inflate(layoutInflater)
    private var rightClick: (() -> Unit)? = null

    fun clickRight(block: () -> Unit) {
        rightClick = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, because the platform refuses window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.tvDialogTitle.text = title
        binding.tvDialogMsg.text = message
        binding.tvDialogOkBtn.text = rightText
        // Only a null leftText hides the left button; an empty string still shows a blank button.
        if (leftText == null) {
            binding.tvDialogCancelBtn.visibility = View.GONE
        } else {
            binding.tvDialogCancelBtn.text = leftText
            binding.tvDialogCancelBtn.setOnClickListener { dismiss() }
        }
        binding.ivDialogCloseBtn.setOnClickListener { dismiss() }
        // invoke returns Unit, never null, so dismiss runs only when no action was set; with an
        // action, the dialog stays open unless the action dismisses it.
        binding.tvDialogOkBtn.setOnClickListener { rightClick?.invoke() ?: dismiss() }
    }
}
