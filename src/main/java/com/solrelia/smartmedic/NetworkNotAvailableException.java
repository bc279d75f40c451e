package com.solrelia.smartmedic;

/**
 * 네트워크를 쓸 수 없어 업데이트 정보를 가져오지 못할 때.
 */
public class NetworkNotAvailableException extends Exception {
}
