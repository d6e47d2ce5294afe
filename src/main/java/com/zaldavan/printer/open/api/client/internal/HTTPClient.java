/*
 * Sends printer API calls as form-encoded POSTs and maps the JSON replies back to result types.
 * Each public method builds a request object, passes it to executeRequest, and unwraps the data
 * field of the typed response. executeRequest uses buildRequest to flatten the request's
 * properties into form fields and posts them to baseURL plus pathPrefix. It then parses the body
 * with the shared ObjectMapper and lets validateCommonResponse turn known error codes into
 * ApiError. All calls hit the same URL, so the operation is told apart only by the fields of the
 * request.
 */
package com.zaldavan.printer.open.api.client.internal;

import com.zaldavan.printer.open.api.client.common.ApiError;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams;
import com.zaldavan.printer.open.api.client.common.BindPrintersResult;
import com.zaldavan.printer.open.api.client.common.ErrorCode;
import com.zaldavan.printer.open.api.client.common.PrintParams;
import com.zaldavan.printer.open.api.client.common.PrintTaskState;
import com.zaldavan.printer.open.api.client.common.PrinterStatus;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersParams;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersResult;
import com.zaldavan.printer.open.api.client.common.User;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPClient {

    private final String baseURL;
    private final String pathPrefix;

    private final OkHttpClient okHttpClient;
    private final ObjectMapper objectMapper;

    /**
     * The two strings are joined with no separator, so any slash between host and path must be
     * part of one of them.
     */
    public HTTPClient(OkHttpClient okHttpClient, ObjectMapper objectMapper, String baseURL, String pathPrefix) {
        this.okHttpClient = okHttpClient;

        this.baseURL = baseURL;
        this.pathPrefix = pathPrefix;

        this.objectMapper = objectMapper;
    }

    public BindPrintersResult bindPrinters(User user, BindPrintersParams param) throws IOException, ApiError {
        // Checked here as well as in BindPrintersRequest, so bad input is rejected before a
        // request object is built.
        if (param.getBindPrinterParams() == null || param.getBindPrinterParams().isEmpty()) {
            throw new ApiError(ErrorCode.INVALID_ARGUMENT, "null or empty bind printer params");
        }

        BindPrintersRequest request = new BindPrintersRequest(user.getUser(), user.getUserKey(), param);
        BindPrintersResponse response = executeRequest(request, BindPrintersResponse.class);

        // Copies the ok and no lists of the bulk result into the public result type.
        return new BindPrintersResult(response.data.ok, response.data.no);
    }

    public String print(User user, PrintParams param) throws IOException, ApiError {
        if (param.getPrinterSN() == null || param.getPrinterSN().isEmpty())
            throw new ApiError(ErrorCode.INVALID_ARGUMENT, "invalid printerSN");

        // A null times is allowed, and PrintRequest then defaults it to 1; otherwise 0 to 10
        // inclusive pass, so 10 is accepted and 11 raises INVALID_ARGUMENT.
        if (param.getTimes() != null && (param.getTimes() < 0 || param.getTimes() > 10)) {
            throw new ApiError(ErrorCode.INVALID_ARGUMENT, "print times can't be less than 0 or larger than 10");
        }

        PrintRequest request = new PrintRequest(user.getUser(), user.getUserKey(), param);
        PrintResponse response = executeRequest(request, PrintResponse.class);

        return response.data;
    }

    public UnbindPrintersResult unbindPrinters(User user, UnbindPrintersParams param) throws IOException, ApiError {
        // No check is made here; UnbindPrintersRequest raises ApiError for a null or empty serial
        // list.
        UnbindPrintersRequest request = new UnbindPrintersRequest(user.getUser(), user.getUserKey(), param);
        UnbindPrintersResponse response = executeRequest(request, UnbindPrintersResponse.class);

        return new UnbindPrintersResult(response.data.ok, response.data.no);
    }

    public PrinterStatus queryPrinterStatus(User user, String printerSN) throws IOException, ApiError {
        PrinterStatusRequest request = new PrinterStatusRequest(user.getUser(), user.getUserKey(), printerSN);
        PrinterStatusResponse response = executeRequest(request, PrinterStatusResponse.class);

        return response.data;
    }

    /**
     * Clears the pending print orders of the given printer.
     *
     * @param user       user who owns the printer
     * @param printerSN  sn of the printer
     * @return  orderid of all the canceled orders
     * @throws IOException
     * @throws ApiError
     */
    public List<String> clearPendingTasks(User user, String printerSN) throws IOException, ApiError {
        // printerSN is not checked; a null value is left out of the form body by buildRequest.
        ClearPendingTasksRequest request = new ClearPendingTasksRequest(user.getUser(), user.getUserKey(), printerSN);
        ClearPendingTasksResponse response = executeRequest(request, ClearPendingTasksResponse.class);

        return response.data;
    }

    public PrintTaskState queryPrintTaskState(User user, String taskId) throws IOException, ApiError {
        PrintTaskStateRequest request = new PrintTaskStateRequest(user.getUser(), user.getUserKey(), taskId);
        PrintTaskStateResponse response = executeRequest(request, PrintTaskStateResponse.class);

        // A true data flag maps to PRINTED and a false one to NOT_PRINTED.
        return response.data ? PrintTaskState.PRINTED : PrintTaskState.NOT_PRINTED;
    }

    /**
     * Throws ApiError carrying the server message for the five listed codes; every other ret
     * value, including success, returns normally so the caller can read data.
     */
    private void validateCommonResponse(CommonResponse commonResponse) {
        switch (commonResponse.ret) {
            case EMPTY_REQUEST:
                throw new ApiError(ErrorCode.EMPTY_REQUEST, commonResponse.msg);
            case INVALID_SIG_OR_TIMESTAMP:
                throw new ApiError(ErrorCode.INVALID_SIG_OR_TIMESTAMP, commonResponse.msg);
            case INVALID_REQUEST:
                throw new ApiError(ErrorCode.INVALID_REQUEST, commonResponse.msg);
            case UNMATCHED_PRINTER_USER_RELATION:
                throw new ApiError(ErrorCode.UNMATCHED_PRINTER_USER_RELATION, commonResponse.msg);
            case WRONG_REQUEST_HEADER:
                throw new ApiError(ErrorCode.WRONG_REQUEST_HEADER, commonResponse.msg);
            default:
                break;
        }
    }

    private <T extends CommonResponse> T executeRequest(Object request, Class<T> responseClass) throws
            IOException, ApiError {
        // Blocking call on the caller's thread; network failures surface as IOException.
        Response response = okHttpClient.newCall(buildRequest(request)).execute();

        // The whole body is read and parsed into the requested response class before the return
        // code is checked.
        T parsedResponse = objectMapper.readValue(response.body().bytes(), responseClass);
        validateCommonResponse(parsedResponse);

        return parsedResponse;
    }

    private Request buildRequest(Object request) {
        // Jackson turns the request's readable properties into a map, so adding a getter on a
        // request class adds a form field.
        Map<String, Object> requestMap = objectMapper.convertValue(request, Map.class);

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        requestMap.entrySet().forEach(entry -> {
            // Null properties are skipped rather than sent as empty values; all others are sent as
            // their toString text.
            if (entry.getValue() != null) {
                bodyBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        });

        return new Request.Builder()
                .url(baseURL + pathPrefix)
                .post(bodyBuilder.build()).build();
    }
}
