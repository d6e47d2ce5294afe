/*
 * Maps each client operation to the API name string stored with it; getApiName returns that
 * string, for example PRINT gives "Open_printMsg".
 */
package com.zaldavan.printer.open.api.client.common;

/**
 * 开放API名称
 */
public enum  ApiName {
    // 批量绑定
    BIND_PRINTERS("Open_printerAddlist"),
    // 打印
    PRINT("Open_printMsg"),
    // 批量解绑
    UNBIND_PRINTERS("Open_printerDelList"),
    // 根据任务编号查询打印任务状态
    TASK_STATUS("Open_queryOrderState"),
    // 查询打印机状态
    PRINTER_STATUS("Open_queryPrinterStatus"),
    // 清空未打印任务
    CLEAR_PENDING_TASKS("Open_delPrinterSqs");

    // api名称
    private String apiName;

    ApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
