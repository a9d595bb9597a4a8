/*
 * Generic response envelope carrying an integer code, a message and a payload of type T. Setters
 * allow one to be built by hand.
 */
package com.velvotro.browser.vclibrary.bean.base;

/**
 * 服务器返回的统一结构, code 为 0 表示成功
 */
public class Result<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Prints the payload through its own toString, or "null" when there is none.
     */
    @Override
    public String toString() {
        return "Result{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
