/*
 * Wraps one User and one HTTPClient, both fixed in the constructor and never reassigned
 * afterwards. Each public operation forwards its argument together with the stored user to the
 * HTTPClient method of the same name and returns that result unchanged. IOException and ApiError
 * from the call propagate to the caller without handling. Only unbindPrinters reshapes its input,
 * wrapping the raw serial list in UnbindPrintersParams first, so callers never build that type
 * themselves.
 */
package com.zaldavan.printer.open.api.client;

import com.zaldavan.printer.open.api.client.common.ApiError;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams;
import com.zaldavan.printer.open.api.client.common.BindPrintersResult;
import com.zaldavan.printer.open.api.client.common.PrintParams;
import com.zaldavan.printer.open.api.client.common.PrintTaskState;
import com.zaldavan.printer.open.api.client.common.PrinterStatus;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersParams;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersResult;
import com.zaldavan.printer.open.api.client.common.User;
import com.zaldavan.printer.open.api.client.internal.HTTPClient;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 打印机开放API Client，一个{@link PrinterOpenApiClient}实例，表示一个使用者(User)。
 * 只需要持有这样的一个Client对象，然后用它去操作各种资源，比如向打印机提交打印任务，查询某个打印机的状态等等。
 */
public class PrinterOpenApiClient {
    private User user;

    private HTTPClient httpClient;

    public PrinterOpenApiClient(User user) {
        // Delegates to the two-argument constructor, so a client built this way gets the same
        // mapper settings and path prefix with only the base URL defaulted.
        this(user, "https://printer-api.example");
    }

    /**
     * @param user    使用者
     * @param baseURL 开放API的地址，例如"https://printer-api.example"
     */
    public PrinterOpenApiClient(User user, String baseURL) {
        this.user = user;
        ObjectMapper objectMapper = new ObjectMapper();
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES makes Jackson skip JSON fields that have no
        // matching Java property instead of throwing during deserialization.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Every client instance gets its own OkHttpClient, and the fixed "/f/Api/Open" string is
        // passed alongside baseURL, so both reach every call made through this HTTPClient.
        this.httpClient = new HTTPClient(new OkHttpClient(), objectMapper, baseURL, "/f/Api/Open");
    }

    /**
     * 批量绑定多个打印机
     * @param param 待绑定的打印机列表
     * @return 绑定结果：成功绑定的以及失败的
     */
    public BindPrintersResult bindPrinters(BindPrintersParams param) throws IOException, ApiError {
        return httpClient.bindPrinters(this.user, param);
    }

    /**
     * 向一个打印机提交打印任务
     * @param param {content: String, times: Nullable<Number>, expired: Nullable<Number>, printerSN: String}
     * @return 打印任务编号，可用于后续查询该任务的状态。
     */
    public String print(PrintParams param) throws IOException, ApiError {
        return httpClient.print(this.user, param);
    }

    /**
     * 批量解绑多个打印机
     * @param printerSerialNumbers 打印机序列号数组
     * @return {successfullyUnBindedPrinters: List<UnbindPrinterResult>, failedUnBindedPrinters: List<UnbindPrinterResult>}
     * successfullyUnBindedPrinters是成功解绑的打印机列表。
     * failedUnBindedPrinters是解绑失败的打印机列表，以及失败原因。
     */
    public UnbindPrintersResult unbindPrinters(List<String> printerSerialNumbers) throws IOException, ApiError {
        // The caller's list is wrapped as is, not copied, so changing it before the call returns
        // changes what is sent.
        return httpClient.unbindPrinters(this.user, new UnbindPrintersParams(printerSerialNumbers));
    }

    /**
     * 根据打印任务编号，查询打印任务状态
     * @param taskId 打印任务编号
     * @return {@link PrintTaskState}，表示该打印任务的状态
     */
    public PrintTaskState queryPrintTaskState(String taskId) throws IOException, ApiError {
        return httpClient.queryPrintTaskState(this.user, taskId);
    }

    /**
     * 查询打印机设备状态
     * @param printerSN 打印机序列号
     * @return {@link PrinterStatus}，表示该打印机的状态
     */
    public PrinterStatus queryPrinterStatus(String printerSN) throws IOException, ApiError {
        return httpClient.queryPrinterStatus(this.user, printerSN);
    }

    /**
     * 清空未打印任务
     * @param printerSN 打印机序列号
     * @return 一个列表，每一项代表清空任务的响应报文。
     */
    public List<String> clearPendingTasks(String printerSN) throws IOException, ApiError {
        return httpClient.clearPendingTasks(this.user, printerSN);
    }
}
