package com.ibm.storage.ess.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class provides static method(s) which help in various logging tasks. 
 *
 */
public class LogUtil {
	
	/**
	 * This method takes and exception and returns its stack trace as a 
	 * string. 
	 * @param e
	 * @return
	 */
	public static String stack2string(Exception e) {
		PrintWriter pw = null;
        // If printing the trace fails, an empty string is returned.
        String stackTrace = "";
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            stackTrace = sw.toString();
        } catch (Exception e2) {
            return stackTrace;
        } finally {
            if(pw != null)
            	pw.close();
        }
        return stackTrace;
	}

}
