/*
 * Turns the raw unbind result strings into UnbindPrinterResult objects. Strings from the success
 * list keep only the text before the first space as the serial. Strings from the failed list also
 * keep the rest of the string, trimmed, as the failure reason.
 */
package com.zaldavan.printer.open.api.client.common;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class UnbindPrintersResult {
    /**
     * 成功解绑的打印机
     */
    private List<UnbindPrinterResult> successfullyUnBindedPrinters;

    /**
     * 解绑失败的打印机
     */
    private List<UnbindPrinterResult> failedUnBindedPrinters;

    /**
     * 单个打印机解绑结果
     */
    public static class UnbindPrinterResult {
        /**
         * 打印机序列号
         */
        private String printerSN;

        /**
         * 如果该打印机解绑失败，此处是失败原因。解绑成功此属性为空
         */
        @Nullable
        private String failureReason;

        public UnbindPrinterResult(String printerSN, @Nullable String failureReason) {
            this.printerSN = printerSN;
            this.failureReason = failureReason;
        }

        public String getPrinterSN() {
            return printerSN;
        }

        @Nullable
        public String getFailureReason() {
            return failureReason;
        }
    }

    /**
     * Each string maps to one result in input order; empty lists give empty lists.
     */
    public UnbindPrintersResult(List<String> ok, List<String> no) {
        this.successfullyUnBindedPrinters = ok.stream()
                .map(UnbindPrintersResult::parseUnbindResult)
                .collect(Collectors.toList());

        this.failedUnBindedPrinters = no.stream()
                .map(UnbindPrintersResult::parseFailedUnbindResult)
                .collect(Collectors.toList());
    }

    public List<UnbindPrinterResult> getSuccessfullyUnBindedPrinters() {
        return successfullyUnBindedPrinters;
    }

    public List<UnbindPrinterResult> getFailedUnBindedPrinters() {
        return failedUnBindedPrinters;
    }

    /**
     * 把解绑结果解析为实体类
     * @param result 单个打印机解绑结果
     * @return {@link UnbindPrinterResult}
     */
    private static UnbindPrinterResult parseUnbindResult(String result) {
        // A string without spaces yields itself as the serial, and a leading space yields an empty
        // serial, because split then returns "" first.
        String[] splitted = result.split(" ");
        return new UnbindPrinterResult(splitted[0].trim(), null);
    }

    /**
     * 把失败的解绑结果解析为解绑结果实体类
     * @param result 单个打印机解绑结果
     * @return {@link UnbindPrinterResult}
     */
    private static UnbindPrinterResult parseFailedUnbindResult(String result) {
        String[] splitted = result.split(" ");
        // For example "SN1 not bound" gives serial "SN1" and reason "not bound". A string with no
        // space gives an empty reason, and a leading space gives an empty serial with the whole
        // trimmed string as the reason.
        return new UnbindPrinterResult(splitted[0].trim(), result.substring(splitted[0].length()).trim());
    }
}
