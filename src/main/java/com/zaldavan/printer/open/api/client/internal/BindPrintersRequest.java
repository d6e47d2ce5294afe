/*
 * Turns a list of bind entries into the single newline-separated printerContent field that
 * HTTPClient posts for the bind-printers call.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiError;
import com.zaldavan.printer.open.api.client.common.ApiName;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams;
import com.zaldavan.printer.open.api.client.common.ErrorCode;

import java.util.List;

class BindPrintersRequest extends CommonRequest {

    private String printerContent;

    BindPrintersRequest(String user, String userKey, BindPrintersParams param) {
        super(user, userKey, ApiName.BIND_PRINTERS);

        // Built in the constructor, so a null or empty list fails before any request object can be
        // sent.
        this.printerContent = getPrinterContentFromParam(param);
    }

    /**
     * Joins each entry's toString with a newline, so entries A, B, C give "A\nB\nC" and a single
     * entry yields its own text with no separator; a null or empty list raises ApiError
     * INVALID_ARGUMENT.
     */
    private String getPrinterContentFromParam(BindPrintersParams param) throws ApiError {
        List<BindPrintersParams.BindPrinterParam> bindPrinterParams = param.getBindPrinterParams();

        if (bindPrinterParams == null || bindPrinterParams.isEmpty()) {
            throw new ApiError(ErrorCode.INVALID_ARGUMENT, "empty or null bind printer params");
        }

        return bindPrinterParams.stream()
                .map(BindPrintersParams.BindPrinterParam::toString)
                .reduce((accu, curr) -> accu + "\n" + curr)
                .orElseThrow(() -> new RuntimeException("empty bind printer params"));
    }

    public String getPrinterContent() {
        return printerContent;
    }

    public void setPrinterContent(String printerContent) {
        this.printerContent = printerContent;
    }
}
