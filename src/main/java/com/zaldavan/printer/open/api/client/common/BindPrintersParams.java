/*
 * Holds the printers to bind, each given by serial number, model code and an optional alias.
 * BindPrinterParam.toString joins these with '#', the same sn#model or sn#model#alias shape that
 * BindPrintersResult splits back apart.
 */
package com.zaldavan.printer.open.api.client.common;

import java.util.List;

import javax.annotation.Nullable;

public class BindPrintersParams {
    /**
     * 批量绑定打印机
     */
    private List<BindPrinterParam> bindPrinterParams;

    /**
     * 单个绑定打印机
     */
    public static class BindPrinterParam {
        /**
         * 打印机序列号(必填)
         */
        private String sn;
        /**
         * 打印机型号编码(必填)
         */
        private String model;
        /**
         * 打印机别名(选填)
         */
        @Nullable
        private String alias;
        /**
         * Leaves alias null, so toString emits only two segments.
         */
        public BindPrinterParam(String sn, String model) {
            this.sn = sn;
            this.model = model;
        }

        public BindPrinterParam(String sn, String model, @Nullable String alias) {
            this.sn = sn;
            this.model = model;
            this.alias = alias;
        }

        @Override
        public String toString() {
            // For example ("A1", "M2", null) gives "A1#M2" and ("A1", "M2", "shop") gives
            // "A1#M2#shop"; a '#' inside any value adds extra segments.
            return sn + "#" + model + (alias == null ? "" : "#" + alias);
        }
    }

    public BindPrintersParams(List<BindPrinterParam> bindPrinterParams) {
        this.bindPrinterParams = bindPrinterParams;
    }

    public List<BindPrinterParam> getBindPrinterParams() {
        return bindPrinterParams;
    }

    public void setBindPrinterParams(List<BindPrinterParam> bindPrinterParams) {
        this.bindPrinterParams = bindPrinterParams;
    }
}
