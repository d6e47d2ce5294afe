/*
 * Turns two lists of '#'-separated printer strings into BindPrinterResult objects. Success strings
 * split into serial, model and optional alias. Failed strings go through the same split, then the
 * error text is cut off the last segment by extractErrorMessage and stored as failureReason.
 * Results are immutable to callers, since only getters are exposed.
 */
package com.zaldavan.printer.open.api.client.common;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class BindPrintersResult {

    /**
     * 绑定成功的打印机
     */
    private List<BindPrinterResult> successfullyBindedPrinters;

    /**
     * 绑定失败的打印机
     */
    private List<BindPrinterResult> failedBindedPrinters;

    /**
     * 单个打印机绑定结果
     */
    public static class BindPrinterResult {
        /**
         * 打印机编号
         */
        private String sn;
        /**
         * 打印机型号
         */
        private String model;
        /**
         * 打印机别名
         */
        @Nullable
        private String alias;

        /**
         * 如果该打印机绑定失败，此处是失败原因。绑定成功此属性为空
         */
        @Nullable
        private String failureReason;

        public BindPrinterResult(String sn, String model, @Nullable String alias, @Nullable String failureReason) {
            this.sn = sn;
            this.model = model;
            this.alias = alias;
            this.failureReason = failureReason;
        }

        public String getSn() {
            return sn;
        }

        public String getModel() {
            return model;
        }

        @Nullable
        public String getAlias() {
            return alias;
        }

        @Nullable
        public String getFailureReason() {
            return failureReason;
        }
    }

    /**
     * Each input string becomes one result in the same order, and an empty list gives an empty
     * list.
     */
    public BindPrintersResult(List<String> successfulList, List<String> failedList) {
        this.successfullyBindedPrinters = successfulList.stream()
                .map(BindPrintersResult::parseSuccessfulResultString)
                .collect(Collectors.toList());

        this.failedBindedPrinters = failedList.stream()
                .map(BindPrintersResult::parseFailedResultString)
                .collect(Collectors.toList());
    }

    public List<BindPrinterResult> getSuccessfullyBindedPrinters() {
        return successfullyBindedPrinters;
    }

    public List<BindPrinterResult> getFailedBindedPrinters() {
        return failedBindedPrinters;
    }

    /**
     * 把成功绑定的打印机信息字符串解析为{@link BindPrinterResult}对象
     *
     * @param resultString #分隔的打印机信息串
     * @return {@link BindPrinterResult}
     */
    private static BindPrinterResult parseSuccessfulResultString(String resultString) {
        // Fewer than two segments throws ArrayIndexOutOfBoundsException at splitted[1].
        String[] splitted = resultString.split("#");
        String sn = splitted[0];
        String model = splitted[1];
        // 有可能没有别名
        String alias = null;
        // Only exactly three segments set an alias; four or more leave alias null and drop the
        // rest.
        if (splitted.length == 3) {
            alias = splitted[2];
        }

        return new BindPrinterResult(sn, model, alias, null);
    }

    /**
     * 把绑定失败的打印机信息字符串解析为{@link BindPrinterResult}对象
     *
     * @param resultString 单个绑定结果
     * @return {@link BindPrinterResult}
     */
    private static BindPrinterResult parseFailedResultString(String resultString) {
        // The error text sits on the last '#' segment, so it is stripped from alias when there is
        // one, otherwise from model. Being inside the outer class, this method can overwrite the
        // nested object's private fields directly.
        BindPrinterResult base = parseSuccessfulResultString(resultString);

        if (base.alias != null) {
            String[] splitted = extractErrorMessage(base.alias);
            base.alias = splitted[0];
            base.failureReason = splitted[1];
            return base;
        }

        String[] splitted = extractErrorMessage(base.model);
        base.model = splitted[0];
        base.failureReason = splitted[1];
        return base;
    }

    /**
     * 把原字符串中的错误信息去掉，拿出来
     *
     * @param textWithErrorMessage 带有错误结果的字符串
     * @return 0号位置是去掉了错误结果的字符串；1号位置是错误结果
     */
    private static String[] extractErrorMessage(String textWithErrorMessage) {
        // Splits on "error:" and drops the last character of each part before trimming. For
        // example "M2(error:bad)" gives "M2(" and "bad)", which become "M2" and "bad". Text
        // without "error:" throws at splitted[1], and an empty part such as the one before a
        // leading "error:" throws StringIndexOutOfBoundsException from substring(0, -1).
        String[] splitted = textWithErrorMessage.split("error:");
        return new String[]{
                splitted[0].substring(0, splitted[0].length() - 1).trim(),
                splitted[1].substring(0, splitted[1].length() - 1).trim(),
        };
    }


}
