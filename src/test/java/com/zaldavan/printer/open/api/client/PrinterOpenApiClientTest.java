package com.zaldavan.printer.open.api.client;

import com.zaldavan.printer.open.api.client.common.ApiError;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams.BindPrinterParam;
import com.zaldavan.printer.open.api.client.common.BindPrintersResult;
import com.zaldavan.printer.open.api.client.common.BindPrintersResult.BindPrinterResult;
import com.zaldavan.printer.open.api.client.common.ErrorCode;
import com.zaldavan.printer.open.api.client.common.PrintParams;
import com.zaldavan.printer.open.api.client.common.PrintTaskState;
import com.zaldavan.printer.open.api.client.common.PrinterStatus;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersResult;
import com.zaldavan.printer.open.api.client.common.User;

import java.net.URLDecoder;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PrinterOpenApiClientTest {
    private MockWebServer server;
    private PrinterOpenApiClient client;

    @BeforeEach
    void start() throws Exception {
        server = new MockWebServer();
        server.start();
        client = new PrinterOpenApiClient(new User("u1", "k1"), server.url("").toString().replaceAll("/$", ""));
    }

    @AfterEach
    void stop() throws Exception {
        server.shutdown();
    }

    private void reply(int ret, String data) {
        server.enqueue(new MockResponse().setBody("{\"ret\":" + ret + ",\"msg\":\"m\",\"data\":" + data + "}"));
    }

    /** Takes the next request, checks its common signed fields and returns its form fields. */
    private Map<String, String> sent(String apiname) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/f/Api/Open", request.getPath());
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals(apiname, form.get("apiname"));
        assertEquals("u1", form.get("user"));
        assertTrue(Math.abs(Long.parseLong(form.get("stime")) - Instant.now().getEpochSecond()) < 60);
        assertEquals(DigestUtils.sha1Hex("u1k1" + form.get("stime")), form.get("sig"));
        assertFalse(form.containsValue("k1"));
        return form;
    }

    @Test
    void bindPrinters() throws Exception {
        reply(0, "{\"ok\":[\"SN1#M1#front\"],\"no\":[\"SN2#M2 (error:already bound)\"]}");
        BindPrintersResult result = client.bindPrinters(new BindPrintersParams(Arrays.asList(
                new BindPrinterParam("SN1", "M1", "front"), new BindPrinterParam("SN2", "M2"))));

        assertEquals("SN1#M1#front\nSN2#M2", sent("Open_printerAddlist").get("printerContent"));
        BindPrinterResult bound = result.getSuccessfullyBindedPrinters().get(0);
        assertEquals(Arrays.asList("SN1", "M1", "front"), Arrays.asList(bound.getSn(), bound.getModel(), bound.getAlias()));
        assertNull(bound.getFailureReason());
        BindPrinterResult failed = result.getFailedBindedPrinters().get(0);
        assertEquals(Arrays.asList("SN2", "M2", "already bound"),
                Arrays.asList(failed.getSn(), failed.getModel(), failed.getFailureReason()));
        assertNull(failed.getAlias());
    }

    @Test
    void bindResultsWithAndWithoutAlias() {
        BindPrintersResult result = new BindPrintersResult(Collections.singletonList("SN1#M1"),
                Collections.singletonList("SN2#M2#back (error:model unknown)"));

        assertNull(result.getSuccessfullyBindedPrinters().get(0).getAlias());
        assertEquals("M1", result.getSuccessfullyBindedPrinters().get(0).getModel());
        BindPrinterResult failed = result.getFailedBindedPrinters().get(0);
        assertEquals(Arrays.asList("SN2", "M2", "back", "model unknown"),
                Arrays.asList(failed.getSn(), failed.getModel(), failed.getAlias(), failed.getFailureReason()));
    }

    @Test
    void print() throws Exception {
        reply(0, "\"T1\"");
        PrintParams params = new PrintParams("SN1", "hello", 2);
        assertEquals("T1", client.print(params));
        assertNull(params.getExpired());

        Map<String, String> form = sent("Open_printMsg");
        assertEquals(Arrays.asList("SN1", "hello", "2"), Arrays.asList(form.get("sn"), form.get("content"), form.get("times")));
        assertTrue(Long.parseLong(form.get("expired")) > Instant.now().getEpochSecond());
    }

    @Test
    void unbindPrinters() throws Exception {
        reply(0, "{\"ok\":[\"SN1\"],\"no\":[\"SN2 (error:not bound)\"]}");
        UnbindPrintersResult result = client.unbindPrinters(Arrays.asList("SN1", "SN2"));

        assertEquals("SN1&SN2", sent("Open_printerDelList").get("snlist"));
        assertEquals("SN1", result.getSuccessfullyUnBindedPrinters().get(0).getPrinterSN());
        assertEquals("SN2", result.getFailedUnBindedPrinters().get(0).getPrinterSN());
        assertEquals("(error:not bound)", result.getFailedUnBindedPrinters().get(0).getFailureReason());
    }

    @Test
    void queryPrintTaskState() throws Exception {
        reply(0, "true");
        reply(0, "false");
        assertEquals(PrintTaskState.PRINTED, client.queryPrintTaskState("T1"));
        assertEquals(PrintTaskState.NOT_PRINTED, client.queryPrintTaskState("T2"));

        assertEquals("T1", sent("Open_queryOrderState").get("orderid"));
    }

    @Test
    void queryPrinterStatus() throws Exception {
        reply(0, "\"在线，工作状态正常\"");
        assertEquals(PrinterStatus.ONLINE_WORKING, client.queryPrinterStatus("SN1"));

        assertEquals("SN1", sent("Open_queryPrinterStatus").get("sn"));
    }

    @Test
    void clearPendingTasks() throws Exception {
        reply(0, "[\"T1\",\"T2\"]");
        assertEquals(Arrays.asList("T1", "T2"), client.clearPendingTasks("SN1"));

        assertEquals("SN1", sent("Open_delPrinterSqs").get("sn"));
    }

    @Test
    void errorRetCodesEndInApiError() {
        Object[][] cases = {{-2, ErrorCode.EMPTY_REQUEST}, {-3, ErrorCode.INVALID_SIG_OR_TIMESTAMP},
                {1001, ErrorCode.INVALID_REQUEST}, {1002, ErrorCode.UNMATCHED_PRINTER_USER_RELATION}};
        for (Object[] c : cases) {
            reply((Integer) c[0], "null");
            assertEquals(c[1], assertThrows(ApiError.class, () -> client.queryPrinterStatus("SN1")).getErrorCode());
        }
    }

    @Test
    void invalidArgumentsSendNothing() {
        List<Executable> calls = Arrays.asList(
                () -> client.bindPrinters(new BindPrintersParams(Collections.emptyList())),
                () -> client.unbindPrinters(Collections.emptyList()),
                () -> client.print(new PrintParams("", "hello")),
                () -> client.print(new PrintParams("SN1", "hello", -1)),
                () -> client.print(new PrintParams("SN1", "hello", 11)));
        for (Executable call : calls) {
            assertEquals(ErrorCode.INVALID_ARGUMENT, assertThrows(ApiError.class, call).getErrorCode());
        }
        assertEquals(0, server.getRequestCount());
    }
}
