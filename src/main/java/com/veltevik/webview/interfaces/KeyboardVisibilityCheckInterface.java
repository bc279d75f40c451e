package com.veltevik.webview.interfaces;

/**
 * 키보드의 보일여부를 체크하기 위함
 */
public interface KeyboardVisibilityCheckInterface {
    /**
     * 키보드가 보일지 여부에 대한 체크
     * @return 표시여부
     */
    public boolean canShowKeyboard();
}
