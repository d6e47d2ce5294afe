package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.RetCode;

/**
 * Generic structure for all responses
 */
class CommonResponse<T> {

    /**
     * Return code
     */
    public RetCode ret;

    /**
     * Description of the ret value
     */
    public String msg;

    /**
     * Data object of response
     */
    public T data;

}
