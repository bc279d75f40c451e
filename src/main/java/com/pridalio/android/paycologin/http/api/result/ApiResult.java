package com.pridalio.android.paycologin.http.api.result;

/** A parsed API response body. */
public class ApiResult<T> {
    private final T data;

    public ApiResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
