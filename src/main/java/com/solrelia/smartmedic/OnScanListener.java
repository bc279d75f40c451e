package com.solrelia.smartmedic;

/**
 * 스캔 결과 리스너: 검사한 파일마다 그 경로와 결과 메시지를 받는다.
 */
public interface OnScanListener {

	void onScanResult(String path, String result);
}
