/*
 * Response whose data is the single string returned by a print call.
 */
package com.zaldavan.printer.open.api.client.internal;

class PrintResponse extends CommonResponse<String> {
}
