/*
 * Response whose data is parsed directly into a PrinterStatus object.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.PrinterStatus;

public class PrinterStatusResponse extends CommonResponse<PrinterStatus> {
}
