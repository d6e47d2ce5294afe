/*
 * Carries the printer serial for the clear-pending-tasks call; HTTPClient sends the sn property as
 * a form field.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiName;

public class ClearPendingTasksRequest extends CommonRequest {
    private String sn;

    public ClearPendingTasksRequest(String user, String userKey, String printerSN) {
        super(user, userKey, ApiName.CLEAR_PENDING_TASKS);
        this.sn = printerSN;
    }

    public String getSn() {
        return sn;
    }
}
