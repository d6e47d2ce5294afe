/*
 * Carries the task id, sent under the orderid field, for the task-status call that HTTPClient maps
 * to PRINTED or NOT_PRINTED.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiName;

public class PrintTaskStateRequest extends CommonRequest {

    private String orderid;

    public PrintTaskStateRequest(String user, String userKey, String taskId) {
        super(user, userKey, ApiName.TASK_STATUS);

        this.orderid = taskId;
    }

    public String getOrderid() {
        return orderid;
    }
}
