/*
 * Carries one printer serial for the printer-status call; the value is sent as the sn form field.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiName;

public class PrinterStatusRequest extends CommonRequest {
    private String sn;

    public PrinterStatusRequest(String user, String userKey, String printerSN) {
        super(user, userKey, ApiName.PRINTER_STATUS);
        this.sn = printerSN;
    }

    public String getSn() {
        return sn;
    }
}
