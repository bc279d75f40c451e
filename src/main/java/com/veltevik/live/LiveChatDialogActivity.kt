/*
 * Shows a full-window chat input and sends the typed comment through SendBirdChatManager. onCreate
 * sets up, in order, the window flags, the content view, a bus listener, the prefilled draft,
 * keyboard offsets, the send button and the text watcher. A send clears and locks the input;
 * success finishes the activity, and failure goes to SendErrorHandler, which restores the text.
 * Every finish returns the trimmed current text as the result under EXTRA_KEY_INITIAL_COMMENT.
 */
package com.veltevik.live

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.veltevik.R
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.other.LiveQuizPopupEvent
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.ActivityLiveChatDialogBinding
import com.veltevik.live.chat.sendbird.SendBirdChatManager
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils
import io.reactivex.disposables.CompositeDisposable

class LiveChatDialogActivity : TmonActivity() {
    val binding by lazy {
        ActivityLiveChatDialogBinding.inflate(layoutInflater)
    }
    private val sendDisposables = CompositeDisposable()
    private var chatManager: SendBirdChatManager? = null
    private val quizPopupListener: BusEventListener<BusEvent> = object : BusEventListener<BusEvent> {
        override fun onHandleEvent(event: BusEvent?) {
            // Any event with the quiz popup code closes this screen, but only when
            // isSafelyWindowToken passes.
            if (UIUtils.isSafelyWindowToken(this@LiveChatDialogActivity)) {
                finish()
            }
        }

        override fun onSubscribeCode(): IntArray {
            return intArrayOf(
                    LiveQuizPopupEvent.Code.LIVE_QUIZ_POPUP.code
            )
        }
    }

    private fun getTrimmedInput(): String {
        return with(binding.chatInputDialogEdit.text.toString()) {
            // Example: "  hi\n there\t " first loses its newline and tab, giving "  hi there ".
            // The trim then drops the edge characters at or below space, giving "hi there".
            replace("\n", "").replace("\t", "").trim { it <= ' ' }
        }
    }

    private fun setupTextWatcher() {
        binding.chatInputDialogEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = binding.chatInputDialogEdit.text.toString()
                // A trailing newline means Enter was typed. Blank input is then cleared; otherwise
                // the send button is clicked, which runs setupSendButton's listener.
                if (!TextUtils.isEmpty(str) && str[str.length - 1] == '\n') {
                    if (TextUtils.isEmpty(getTrimmedInput()))
                        binding.chatInputDialogEdit.setText("")
                    else
                        binding.chatInputDialogSend.performClick()
                }
                // Send stays enabled only while the trimmed text is non-empty. Clearing the text
                // above re-enters this method with an empty string.
                binding.chatInputDialogSend.isEnabled = !TextUtils.isEmpty(getTrimmedInput())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Posting defers the focus request until the root is attached after onCreate.
        binding.root.post { binding.chatInputDialogEdit.requestFocus() }
    }

    private fun setupKeyboardListener() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            var rect = Rect()
            override fun onGlobalLayout() {
                binding.root.getWindowVisibleDisplayFrame(rect)
                // Equal heights mean nothing covers the window, so the offsets go back to zero;
                // otherwise both controls move down by 16dp.
                if (rect.height() == binding.root.height) {
                    binding.chatInputDialogEdit.translationY = 0F
                    binding.chatInputDialogSend.translationY = 0F
                } else {
                    // 키보드가 올라와 보이는 영역이 줄어들면 이 부분이 호출됨
                    binding.chatInputDialogEdit.translationY = DIPManager.dp2px(16F).toFloat()
                    binding.chatInputDialogSend.translationY = DIPManager.dp2px(16F).toFloat()
                }
            }
        })

        // Touches that reach the root close the screen; returning false leaves the event
        // unconsumed.
        binding.root.setOnTouchListener { _, _ ->
            finish()
            false
        }
    }

    private fun prefillInitialComment() {
        // This runs before the text watcher is attached, so the send state is set by hand here. A
        // null extra gives an empty draft with send disabled.
        val initialValue = intent.getCharSequenceExtra(EXTRA_KEY_INITIAL_COMMENT)?.toString()?.trim { it <= ' ' } ?: ""
        binding.chatInputDialogEdit.setText(initialValue)
        binding.chatInputDialogEdit.setSelection(binding.chatInputDialogEdit.length())
        binding.chatInputDialogSend.isEnabled = !TextUtils.isEmpty(initialValue)
    }

    private fun configureWindowFlags() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Does nothing when isSafelyWindowToken fails. With finish true, confirming also closes the
     * activity.
     */
    fun showErrorDialog(@StringRes msgRes: Int, finish: Boolean) {
        if (!UIUtils.isSafelyWindowToken(this)) return
        AlertDialog.Builder(this)
                .setMessage(msgRes)
                .setPositiveButton(R.string.button_confirm) { dialog, which ->
                    if (finish) finish()
                    else dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun finish() {
        // After a successful send the field was already cleared, so the result is empty. After a
        // failure the restored unsent comment is returned.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_KEY_INITIAL_COMMENT, getTrimmedInput()))
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindowFlags()
        setContentView(binding.root)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        chatManager = SendBirdChatManager.getInstance(this)
        BusEventProvider.getInstance().subscribe(quizPopupListener)
        prefillInitialComment()
        setupKeyboardListener()
        setupSendButton()
        setupTextWatcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any send still in flight, so its callbacks no longer reach this
        // activity.
        sendDisposables.clear()
        BusEventProvider.getInstance().unSubscribe(quizPopupListener)
    }

    private fun setupSendButton() {
        binding.chatInputDialogSend.setOnClickListener {
            val text = getTrimmedInput()
            // Each click makes a new SendErrorHandler that holds the sent text so it can be put
            // back into the field.
            sendDisposables.add(
                    chatManager!!.sendUserMessage(text).subscribe(
                        { finish() },
                        SendErrorHandler(this, text)::invoke)
            )
            binding.chatInputDialogSend.isEnabled = false
            binding.chatInputDialogEdit.isEnabled = false
            with(binding.chatInputDialogEdit) {
                setText("")
                setHint(R.string.live_chat_sending_comment)
            }
            DisplayUtil.hideSoftwareKeyboard(this@LiveChatDialogActivity, null)
        }
    }
    companion object {
        val TAG = LiveChatDialogActivity::class.java.simpleName
        const val EXTRA_KEY_INITIAL_COMMENT = "extra_key_initial_comment"
        fun buildIntent(context: Context?, initString: CharSequence?): Intent {
            return Intent(context, LiveChatDialogActivity::class.java)
                    .putExtra(EXTRA_KEY_INITIAL_COMMENT, initString)
        }
    }
}
