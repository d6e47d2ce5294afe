/*
 * Carries one print job: the target printer serial, the content, and optional copy count and
 * expiry, where null means not supplied. Every overloaded constructor funnels into the
 * four-argument one, filling omitted options with null. Setters allow any field to be changed
 * after construction.
 */
package com.zaldavan.printer.open.api.client.common;

import javax.annotation.Nullable;

public class PrintParams {
    /**
     * 给某台打印机打印
     */
    private String printerSN;

    /**
     * 打印内容
     */
    private String content;

    /**
     * 打印份数(可选)
     */
    @Nullable
    private Integer times;

    /**
     * 任务过期时间(可选)
     */
    @Nullable
    private Long expired;

    public PrintParams(String printerSN, String content, @Nullable Integer times, @Nullable Long expired) {
        this.printerSN = printerSN;
        this.content = content;
        this.times = times;
        this.expired = expired;
    }

    /**
     * The Long and Integer overloads differ only in the third parameter's type, so 5L sets expired
     * while 5 sets times. A bare null there is ambiguous and does not compile.
     */
    public PrintParams(String printerSN, String content, Long expired) {
        this(printerSN, content, null, expired);
    }

    public PrintParams(String printerSN, String content, Integer times) {
        this(printerSN, content, times, null);
    }

    public PrintParams(String printerSN, String content) {
        this(printerSN, content, null, null);
    }

    public String getPrinterSN() {
        return printerSN;
    }

    public void setPrinterSN(String printerSN) {
        this.printerSN = printerSN;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Nullable
    public Integer getTimes() {
        return times;
    }

    public void setTimes(@Nullable Integer times) {
        this.times = times;
    }

    @Nullable
    public Long getExpired() {
        return expired;
    }

    public void setExpired(@Nullable Long expired) {
        this.expired = expired;
    }
}
