/*
 * Checked exception for failed requests and unusable replies, carrying only a message.
 */
package com.telnelor.exception;

/**
 * 接口请求或返回数据出错。
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
