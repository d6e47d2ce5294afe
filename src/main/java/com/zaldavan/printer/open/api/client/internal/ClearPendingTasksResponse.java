/*
 * Response whose data is the list of strings returned by a clear call.
 */
package com.zaldavan.printer.open.api.client.internal;

import java.util.List;

public class ClearPendingTasksResponse extends CommonResponse<List<String>> {
}
