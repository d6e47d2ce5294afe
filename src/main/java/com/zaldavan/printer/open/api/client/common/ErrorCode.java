package com.zaldavan.printer.open.api.client.common;

/**
 * 错误信息代码
 */
public enum ErrorCode {
    // 必传参数缺失
    INVALID_ARGUMENT,
    // 签名信息或时间戳不合法
    INVALID_SIG_OR_TIMESTAMP,
    // 空请求
    EMPTY_REQUEST,
    // 请求头错误
    WRONG_REQUEST_HEADER,
    // 用户Token与该打印机不匹配
    UNMATCHED_PRINTER_USER_RELATION,
    // 请求参数不合法
    INVALID_REQUEST;
}
