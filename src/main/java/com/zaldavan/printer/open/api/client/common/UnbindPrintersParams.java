/*
 * Wraps the serial numbers to unbind; the constructor stores the given list reference without
 * copying.
 */
package com.zaldavan.printer.open.api.client.common;

import java.util.List;

public class UnbindPrintersParams {

    /**
     * 待解绑打印机列表
     */
    private List<String> printerSNs;

    public UnbindPrintersParams(List<String> printerSNs) {
        this.printerSNs = printerSNs;
    }

    public List<String> getPrinterSNs() {
        return printerSNs;
    }

    public void setPrinterSNs(List<String> printerSNs) {
        this.printerSNs = printerSNs;
    }
}
