/*
 * Shows a full-screen nickname dialog. Text typed in the field is filtered and passed to
 * LiveNicknameDialogViewModel, and the activity then mirrors that view model's LiveData for button
 * state, error text, loading and closing. Button clicks only forward to the view model. Every
 * close goes through the overridden finish, which fades the background out before the real finish
 * runs.
 */
package com.veltevik.live

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.ActivityLiveNicknameDialogBinding

/**
 * 닉네임 설정록 당신은 누구? 다이얼로그 액티비티
 * 뷰 로직 & 애니메이션은 액티비티에 구현
 */
class LiveNicknameDialogActivity : TmonActivity() {
	val viewModel: LiveNicknameDialogViewModel by viewModels()

	lateinit var binding: ActivityLiveNicknameDialogBinding

	private val onNicknameTextChanged = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			/* empty */
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			/* empty */
		}

		// Runs on every edit, including deleting down to an empty field, so the confirm button's
		// enabled state follows the current text; a null Editable is sent as an empty string.
		override fun afterTextChanged(s: Editable?) {
			val nickname = s?.toString() ?: ""
			viewModel.inputNickname(nickname)
		}
	}

	/**
	 * Returning null keeps the inserted text as typed, while returning an empty string drops the
	 * whole inserted range; pasting "ab-c" therefore inserts nothing, not "abc".
	 */
	private val inputFilter = InputFilter { source, start, end, _, _, _ ->
		var result: CharSequence? = null
		for (index in start until end) {
			val char = source[index]
			if (char.isLetterOrDigit() == false) {
				result = ""
				break
			}
		}
		result
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		/* 다이얼로그 속성 설정 & 뷰 바인딩 */
		setupWindowFlags()
		binding = ActivityLiveNicknameDialogBinding.inflate(layoutInflater)
		setContentView(binding.root)

		/* 액티비티 크기 설정 */
		window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
		window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT

		/* 프로그레스 dawable 칼라 설정 */
		binding.dialogProgress.indeterminateDrawable
			.setColorFilter(ContextCompat.getColor(this, R.color.tmon_orange), PorterDuff.Mode.SRC_IN)

		setupNicknameInput()
		setupClickListeners()

		observeViewModel()
	}

	//애니메이션 추가
	override fun finish() {
		// Only the background view fades; the activity really closes in finishAfterFade after the
		// 150 ms animation, so the finish() call from onFinishObserved also waits for it.
		binding.dialogBackground.animate()
			.alpha(0f)
			.setDuration(150)
			.setInterpolator(DecelerateInterpolator())
			.withEndAction { finishAfterFade() }
			.start()
	}

	private fun setupWindowFlags() {
		//화면 꺼짐 방지 플래그 설정
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

		//시스템 바 배경 그리기 플래그 해제
		window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
	}

	private fun setupNicknameInput() {
		// LengthFilter is listed before inputFilter, so the field holds at most 30 characters and
		// each insertion must be letters or digits only.
		binding.dialogNicknameEdit.apply {
			/* 닉네임 필터 & watcher 설정 */
			filters = arrayOf(
				InputFilter.LengthFilter(30),
				inputFilter
			)

			/* 포커스 요청*/
			post {
				// Focus is requested in a posted runnable so that it happens after the field has
				// been attached and laid out.
				focusNicknameEdit()
			}
		}
	}

	private fun setupClickListeners() {
		binding.dialogNicknameEdit.addTextChangedListener(onNicknameTextChanged)
		binding.dialogNextTimeButton.setOnClickListener { onNextTimeClick(it) }
		binding.dialogConfirmButton.setOnClickListener { onConfirmClick(it) }
	}

	private fun observeViewModel() {
		viewModel.finish.observe(this) { onFinishObserved(it) }
		viewModel.enableConfirmButton.observe(this) { // 확인 버튼 활성화 여부
			binding.dialogConfirmButton.isEnabled = (it == true)
		}

		// 에러 메시지 표시
		viewModel.errorMessage.observe(this) { message ->
			if (message.isNullOrEmpty()) {
				binding.dialogErrorText.text = ""
				binding.dialogNicknameEdit.background = ContextCompat.getDrawable(this, R.drawable.bg_live_dialog_input_normal)
			} else {
				binding.dialogErrorText.text = message
				binding.dialogNicknameEdit.background = ContextCompat.getDrawable(this, R.drawable.bg_live_dialog_input_error)
			}
		}

		// 로딩바 표시
		viewModel.loading.observe(this) { loading ->
			loading ?: return@observe
			// While a request runs, the spinner shows and the form stays hidden but keeps its
			// space; the listeners are removed so that no further clickConfirm or clickNextTime
			// can start.
			if (loading) {
				binding.dialogProgress.visibility = View.VISIBLE
				binding.dialogElements.visibility = View.INVISIBLE

				/* 클릭 리스너 제거*/
				binding.dialogNextTimeButton.setOnClickListener(null)
				binding.dialogConfirmButton.setOnClickListener(null)
			} else {
				binding.dialogProgress.visibility = View.GONE
				binding.dialogElements.visibility = View.VISIBLE

				// The listeners are created again here because they were cleared above.
				binding.dialogNextTimeButton.setOnClickListener { onNextTimeClick(it) }
				binding.dialogConfirmButton.setOnClickListener { onConfirmClick(it) }
			}
		}
	}

	private fun onNextTimeClick(@Suppress("UNUSED_PARAMETER") view: View) =  viewModel.clickNextTime()
	private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.clickConfirm()
	private fun onFinishObserved(@Suppress("UNUSED_PARAMETER") event: Any?){
		// Observers are removed before finish so that a repeated finish event cannot start the
		// fade a second time.
		viewModel.finish.removeObservers(this)
		finish()
	}

	private fun focusNicknameEdit() {
		binding.dialogNicknameEdit.requestFocus()
	}

	private fun finishAfterFade() {
		super.finish()
		// Passing 0, 0 turns off the window exit animation, since the fade has already hidden the
		// background.
		overridePendingTransition(0, 0)
	}
}
