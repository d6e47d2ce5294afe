package com.zaldavan.printer.open.api.client.common;

/**
 * 开放API错误：参数校验失败，或云端返回了错误代码
 */
public class ApiError extends RuntimeException {
    /**
     * 错误信息代码
     */
    private final ErrorCode errorCode;

    public ApiError(ErrorCode errorCode, String message) {
        super(errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
