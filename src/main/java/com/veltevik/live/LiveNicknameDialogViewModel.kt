/*
 * Holds the nickname dialog's state as LiveData and runs the save flow. inputNickname stores a
 * copy with the whitespace removed and toggles the confirm button. clickConfirm checks the name
 * with CheckNickname and saves it with UpdateNickname only if the check passes. A rejection or an
 * error publishes a message and clears loading, while success publishes the finish event and
 * leaves loading true.
 */
package com.veltevik.live

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.R
import com.veltevik.live.usecases.CheckNickname
import com.veltevik.live.usecases.UpdateNickname
import com.veltevik.tmoncommon.util.DistinctLiveData
import io.reactivex.disposables.CompositeDisposable

//닉네임 설정 뷰 모델
class LiveNicknameDialogViewModel(context: Application): AndroidViewModel(context) {
	private val errorMessageData: MutableLiveData<String> = MutableLiveData() // 에러 메시지 라이브 데이터
	private val enableConfirmButtonData = DistinctLiveData<Boolean>().apply { // 닉네임 확인 버튼 라이브 데이터
		value = false
	}

	private val finishEvent: MutableLiveData<Any> = MutableLiveData() // 액티비티 finish 요청 이벤트
	private val loadingState = DistinctLiveData<Boolean>() // 로딩 상태 라이브 데이터

	private var nickname: String = ""
	private val checkNicknameUseCase = CheckNickname() //닉네임 체크 유스케이스
	private val updateNicknameUseCase = UpdateNickname() //닉네임 업데이트 유스케이스
	private val disposables = CompositeDisposable() //비동기 로직을 관리하기 위한 CompositeDisposable
	private val defaultErrorMessage = context.getString(R.string.live_nickname_dialog_error)

	val enableConfirmButton: LiveData<Boolean> = enableConfirmButtonData
	val errorMessage: LiveData<String> = errorMessageData
	val finish: LiveData<Any> = finishEvent
	val loading: LiveData<Boolean> = loadingState

	fun inputNickname(nickname: String) {
		//공백 및 탭 제거
		val trimmedNickname = nickname.replace("\\s".toRegex(), "")
		this.nickname = trimmedNickname
		enableConfirmButtonData.value = trimmedNickname.isNotEmpty()
	}

	fun clickConfirm() {
		// The value is copied before the async check so that the same name is checked and later
		// saved even if the field changes in the meantime.
		val currentNickname = nickname

		loadingState.value = true

		val checkNicknameSingle = checkNicknameUseCase.execute(currentNickname)
		disposables.add(checkNicknameSingle.subscribe(
			{
				if (it.result) {
					updateNickname(currentNickname)
				} else {
					// A message from the check result takes priority; the default string is used
					// only when it is null.
					errorMessageData.value = it.message ?: defaultErrorMessage
					loadingState.value = false
				}
			},
			{
				errorMessageData.value = defaultErrorMessage
				loadingState.value = false
			}
		))
	}

	fun clickNextTime() {
		requestFinish()
	}

	private fun requestFinish() {
		// Unit is only a signal; the activity ignores the value.
		finishEvent.value = Unit
	}

	private fun updateNickname(nickname: String) {
		loadingState.value = true

		val updateNicknameSingle = updateNicknameUseCase.execute(nickname)

		disposables.add(updateNicknameSingle.subscribe(
			{
				if (it) {
					requestFinish()
				} else {
					errorMessageData.value = defaultErrorMessage
					loadingState.value = false
				}
			},
			{
				errorMessageData.value = defaultErrorMessage
				loadingState.value = false
			}
		))
	}

	/**
	 * Clearing drops pending check and update subscriptions so that their callbacks no longer
	 * write to this view model's LiveData.
	 */
	override fun onCleared() {
		super.onCleared()

		//자원 정리 작업
		disposables.clear()

	}
}
