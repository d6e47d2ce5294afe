/*
 * Runs the client's six jobs in turn against a printer cloud (for instance stubs/PrinterCloudStub.java).
 *
 * Run: java -cp CLASSPATH example/PrinterOpenApiExample.java BASE_URL USER USER_KEY SN...
 */

import com.zaldavan.printer.open.api.client.PrinterOpenApiClient;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams;
import com.zaldavan.printer.open.api.client.common.BindPrintersParams.BindPrinterParam;
import com.zaldavan.printer.open.api.client.common.BindPrintersResult.BindPrinterResult;
import com.zaldavan.printer.open.api.client.common.PrintParams;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersResult;
import com.zaldavan.printer.open.api.client.common.UnbindPrintersResult.UnbindPrinterResult;
import com.zaldavan.printer.open.api.client.common.User;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PrinterOpenApiExample {
    public static void main(String[] args) throws Exception {
        PrinterOpenApiClient client = new PrinterOpenApiClient(new User(args[1], args[2]), args[0]);
        List<String> printers = Arrays.asList(args).subList(3, args.length);

        List<BindPrinterParam> bind = printers.stream()
                .map(sn -> new BindPrinterParam(sn, "M1", "example")).collect(Collectors.toList());
        for (BindPrinterResult result : client.bindPrinters(new BindPrintersParams(bind)).getSuccessfullyBindedPrinters()) {
            System.out.println("bound " + result.getSn() + " (" + result.getModel() + ", " + result.getAlias() + ")");
        }

        Map<String, String> tasks = new LinkedHashMap<>();
        for (String sn : printers) {
            tasks.put(sn, client.print(new PrintParams(sn, "Hello from the example")));
            System.out.println("printed to " + sn + ": task " + tasks.get(sn));
        }
        for (String sn : printers) {
            System.out.println("task " + tasks.get(sn) + ": " + client.queryPrintTaskState(tasks.get(sn)));
            System.out.println("printer " + sn + ": " + client.queryPrinterStatus(sn));
        }
        for (String sn : printers) {
            System.out.println("cleared pending tasks of " + sn + ": " + client.clearPendingTasks(sn));
        }

        UnbindPrintersResult unbound = client.unbindPrinters(printers);
        for (UnbindPrinterResult result : unbound.getSuccessfullyUnBindedPrinters()) {
            System.out.println("unbound " + result.getPrinterSN());
        }
        for (UnbindPrinterResult result : unbound.getFailedUnBindedPrinters()) {
            System.out.println("not unbound " + result.getPrinterSN() + ": " + result.getFailureReason());
        }
    }
}
