/*
 * Response whose boolean data tells whether the queried task has printed.
 */
package com.zaldavan.printer.open.api.client.internal;

public class PrintTaskStateResponse extends CommonResponse<Boolean> {
}
