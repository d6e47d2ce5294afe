package com.zaldavan.printer.open.api.client.internal;

import java.util.List;

/**
 * Generic data for bulk actions like bindPrinters and unbindPrinters
 */
class BulkActionData {
    /**
     * Filled by field name from the reply JSON and handed on as is.
     */
    public List<String> ok;
    public List<String> no;
}
