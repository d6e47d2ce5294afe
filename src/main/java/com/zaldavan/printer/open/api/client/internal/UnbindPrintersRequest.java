/*
 * Turns a list of printer serials into the single '&'-separated snlist field for the unbind call.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiError;
import com.zaldavan.printer.open.api.client.common.ApiName;
import com.zaldavan.printer.open.api.client.common.ErrorCode;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersParams;

import java.util.List;

class UnbindPrintersRequest extends CommonRequest {

    /**
     * List of printer sn separated by '&' character.
     */
    private String snlist;

    UnbindPrintersRequest(String user, String userKey, UnbindPrintersParams param) {
        super(user, userKey, ApiName.UNBIND_PRINTERS);

        // Built in the constructor, so a null or empty list fails before HTTPClient sends
        // anything.
        this.snlist = getSnlistFromParam(param);
    }

    private String getSnlistFromParam(UnbindPrintersParams param) {
        List<String> unbindPrinterSNs = param.getPrinterSNs();

        if (unbindPrinterSNs == null || unbindPrinterSNs.isEmpty()) {
            throw new ApiError(ErrorCode.INVALID_ARGUMENT, "empty or null unbind printer params");
        }

        // Joins serials with '&', so ["A","B","C"] gives "A&B&C" and a one-element list yields
        // that serial alone; a leading '&' on the joined text, which appears only when the first
        // serial starts with one, is then dropped.
        String unbindPrinterSNString = unbindPrinterSNs.stream()
                .reduce((accu, curr) -> accu + "&" + curr)
                .orElseThrow(() -> new RuntimeException("empty bind printer params"));

        // Remove prefix '&'
        return unbindPrinterSNString.charAt(0) == '&' ? unbindPrinterSNString.substring(1) : unbindPrinterSNString;
    }

    public String getSnlist() {
        return snlist;
    }
}
