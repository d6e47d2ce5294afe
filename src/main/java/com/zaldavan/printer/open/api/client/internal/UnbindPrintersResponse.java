/*
 * Response whose data holds the ok and no serial lists of an unbind call.
 */
package com.zaldavan.printer.open.api.client.internal;

public class UnbindPrintersResponse extends  CommonResponse<BulkActionData> {
}
