/*
 * Logging of the calls the providers make to the internal (NI) services: the parameters going
 * in, and the result coming back, which is also judged (true when there is a successful result).
 * The level (where given) numbers the depth of the call in the provider's work and indents the
 * log lines.
 */
package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.storage.ess.ni.application.results.NIResult;

import java.util.Arrays;

public class Utils {

    private static String indent(int level) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < level; i++) {
            b.append("  ");
        }
        return b.toString();
    }

    private static String text(Object o) {
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return String.valueOf(o);
    }

    public static void showNIMethodParams(String service, String method, Object params) {
        showNIMethodParams(0, service, method, params);
    }

    public static void showNIMethodParams(int level, String service, String method, Object params) {
        TransactionThread.log.debug(indent(level) + "Calling " + service + "." + method + "(" + text(params) + ")");
    }

    public static boolean logNIResultValue(String service, String method, Object result) {
        return logNIResultValue(0, service, method, result);
    }

    public static boolean logNIResultValue(int level, String service, String method, Object result) {
        boolean ok = result != null && (!(result instanceof NIResult) || ((NIResult) result).isSuccessful());
        if (result instanceof NIResult) {
            TransactionThread.log.debug(indent(level) + service + "." + method + " returned code "
                    + ((NIResult) result).getCode() + (ok ? " (successful)" : " (unsuccessful)"));
        } else {
            TransactionThread.log.debug(indent(level) + service + "." + method + " returned " + text(result));
        }
        return ok;
    }

    public static boolean logNIResultValue(String service, String method, long result) {
        return logNIResultValue(0, service, method, Long.valueOf(result));
    }

    public static boolean logNIResultValue(int level, String service, String method, double result) {
        return logNIResultValue(level, service, method, Double.valueOf(result));
    }
}
