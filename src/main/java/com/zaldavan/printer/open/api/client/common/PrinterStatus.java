/*
 * Printer state, with @JsonValue making the Chinese text the JSON form of each constant. Matching
 * is exact, including the trailing full stop of ONLINE_WITH_EXCEPTION.
 */
package com.zaldavan.printer.open.api.client.common;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * 打印机状态信息
 */
public enum PrinterStatus {
    // 离线
    OFFLINE("离线"),
    // 在线，工作状态正常
    ONLINE_WORKING("在线，工作状态正常"),
    // 在线，工作状态不正常
    ONLINE_WITH_EXCEPTION("在线，工作状态不正常。");

    private final String status;

    PrinterStatus(String status) {
        this.status = status;
    }

    @JsonValue
    public String getStatus() {
        return status;
    }
}
