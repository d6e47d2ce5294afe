/*
 * Response whose data holds the ok and no serial lists of a bind call.
 */
package com.zaldavan.printer.open.api.client.internal;

class BindPrintersResponse extends CommonResponse<BulkActionData> {
}
