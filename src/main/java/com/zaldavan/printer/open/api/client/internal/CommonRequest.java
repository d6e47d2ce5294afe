package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiName;
import com.zaldavan.printer.open.api.client.common.SignatureUtil;

import java.time.Instant;

/**
 * Generic fields that the cloud checks on every request
 */
class CommonRequest {

    /**
     * User id
     */
    private String user;

    /**
     * Request time in epoch seconds
     */
    private String stime;

    /**
     * Signature of user, user key and stime
     */
    private String sig;

    /**
     * Name of the called api
     */
    protected String apiname;

    CommonRequest(String user, String userKey, ApiName apiName) {
        this.user = user;
        this.stime = String.valueOf(Instant.now().getEpochSecond());
        this.sig = SignatureUtil.sign(user, userKey, stime);
        this.apiname = apiName.getApiName();
    }

    public String getUser() {
        return user;
    }

    public String getStime() {
        return stime;
    }

    public String getSig() {
        return sig;
    }

    public String getApiname() {
        return apiname;
    }
}
