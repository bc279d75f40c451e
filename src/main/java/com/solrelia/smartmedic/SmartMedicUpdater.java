package com.solrelia.smartmedic;

import android.os.Handler;

/**
 * 업데이트 객체.
 */
public interface SmartMedicUpdater {

	final String emptyString = "";
	final String emptyText = "";
	final String emptyValue = "";
	final String blankText = "";
	final String blankValue = "";
	final String noText = "";
	final String noValue = "";
	final String defaultText = "";
	final String pathSeparator = "/";
	final String defaultValue = "";

	/** 버전 정보 가져오기 */
	String getVersion();

	/** 업데이트 메시지 가져오기 */
	String getUpdateMessage() throws NetworkNotAvailableException;

	/** 업데이트 설정 유무 */
	boolean isAutoUpdate() throws NetworkNotAvailableException;

	/** 업데이트 서버 정보 가져오기 */
	String getServerUrl();

	/** 업데이트 정보 가져오기 */
	String getUpdateInfo() throws NetworkNotAvailableException;

	/** 업데이트 상태 설정 */
	void setUpdateStatus(int updateStatus);

	/** 핸들러 설정 */
	void setHandler(Handler handler);

	/** 업데이트 리스너 설정 */
	void setOnUpdateListener(OnUpdateListener listener);

	/** 업데이트 URL 설정 */
	void setUpdateUrl(String url);

	/** 업데이트 사용 */
	void setUpdateEnabled(boolean enabled);

	/** 업데이트 체크 유무 */
	boolean checkForUpdate() throws NetworkNotAvailableException;

	/** 업데이트 리스너 리턴 */
	OnUpdateListener getOnUpdateListener();

	/** 업데이트 URL 리턴 */
	String getUpdateUrl();

	/** 업데이트 상태 정보 변환 */
	String getUpdateStatus();

	/** 업데이트 진행 유무 */
	boolean isUpdateRunning();

	/** 업데이트 종료 유무 */
	boolean isUpdateFinished();

	/** 백신 업데이트 */
	void startUpdate() throws NetworkNotAvailableException;

	/** 업데이트 시작 유무 */
	boolean isUpdateStarted();

	/** 업데이트 필요 유무 체크 */
	boolean isUpdateNeeded() throws NetworkNotAvailableException;

	/** 업데이트 사용 유무 */
	boolean isUpdateEnabled();

	/** 업데이트 설정 */
	void setAutoUpdate(boolean autoUpdate);

	/* 업데이트 리스너 인터페이스 */
	public interface OnUpdateListener {

		public void onUpdateStarted(String message);

		public void onUpdateProgress(String message, int status);

		public void onUpdateSucceeded(String message, String logfile);

		public void onUpdateFailed(String message, String exception);
	}
}
