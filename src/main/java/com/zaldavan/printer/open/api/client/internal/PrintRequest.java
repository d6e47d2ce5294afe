/*
 * Builds the print call's form fields, filling defaults for print count and expiry and checking
 * both before storing them as strings.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiName;
import com.zaldavan.printer.open.api.client.common.PrintParams;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import javax.annotation.Nullable;

class PrintRequest extends CommonRequest {

    /**
     * Printer device number
     */
    private String sn;

    /**
     * Print content
     */
    private String content;

    /**
     * Print times
     */
    @Nullable
    private String times;

    /**
     * Order expiration time in epoch seconds
     */
    @Nullable
    private String expired;

    public PrintRequest (String user, String userKey, PrintParams params) {
        super(user, userKey, ApiName.PRINT);
        // Sets the inherited apiname to the text form of PRINT.
        this.apiname = ApiName.PRINT.getApiName();

        this.sn = params.getPrinterSN();
        this.content = params.getContent();

        Integer times = params.getTimes();
        // A missing count becomes 1, so the form always carries a times field.
        if (times == null) {
            times = 1;
        }

        // The range is 0 to 10 inclusive; failing values raise RuntimeException, not ApiError, for
        // callers that bypass HTTPClient.print.
        if (times != null && (times < 0 || times > 10)) {
            throw new RuntimeException("print times can't be less than 0 or greater than 10");
        }
        // Stored as text, so 3 becomes "3", which buildRequest sends unchanged.
        this.times = String.valueOf(times);

        Long expired = params.getExpired();
        // A missing expiry is set to one hour ahead, so at epoch second 1000 it becomes 4600.
        if (expired == null) {
            expired = Instant.now().plus(1, ChronoUnit.HOURS).getEpochSecond();
        }

        // An expiry equal to the current second passes; only earlier values are rejected.
        if (expired != null && expired < Instant.now().getEpochSecond()) {
            throw new RuntimeException("expired time can't be before current time");
        }
        this.expired = String.valueOf(expired);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Nullable
    public String getTimes() {
        return times;
    }

    public void setTimes(@Nullable String times) {
        this.times = times;
    }

    @Nullable
    public String getExpired() {
        return expired;
    }

    public void setExpired(@Nullable String expired) {
        this.expired = expired;
    }
}
