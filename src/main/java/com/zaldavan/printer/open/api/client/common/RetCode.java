/*
 * Return codes of the open API, with fromRetCode as Jackson's creator that turns an int into a
 * constant.
 */
package com.zaldavan.printer.open.api.client.common;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum RetCode {
    // 成功
    SUCCESS(0),
    // 非法的签名和/或时间戳
    INVALID_SIG_OR_TIMESTAMP(-3),
    // 空请求
    EMPTY_REQUEST(-2),
    // 请求头错误
    WRONG_REQUEST_HEADER(-2),
    // 该打印机与用户Token不匹配
    UNMATCHED_PRINTER_USER_RELATION(1002),
    // 请求参数不合法
    INVALID_REQUEST(1001),
    // 未知错误
    UNKNOWN(-10);

    private final int retCode;

    RetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    @JsonCreator
    public static RetCode fromRetCode(int retCode) {
        for (RetCode code: RetCode.values()) {
            if (code.getRetCode() == retCode) {
                return code;
            }
        }

        // 未能识别的retCode
        return RetCode.UNKNOWN;
    }
}
