/*
 * Registered by TestApplication.initialize, it loads TestBundle in the context's locale and writes
 * an HTML heading, a fixed line and a time line to the writer.
 */
package COM.ibm.storage.storwatch.core.unittest;

import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.StatusDisplayHelper;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

// Writes a sample status section for TestApplication, stamped with the current date and time.

public class TestStatusDisplayHelper implements StatusDisplayHelper {
    private static final String copyright = "(c) Copyright IBM Corporation 1999";


    public void addStatusInfo (Context ctx, PrintWriter pw) {
        Locale loc = ctx.getBUILocale();

        ResourceBundle rb = ResourceBundle.getBundle ( "COM.ibm.storage.storwatch.core.unittest.TestBundle", loc);
        Date date = new Date();

        // Medium date and time style in the user's locale; the status text already ends with a
        // space, so this follows it directly.
        String FormattedDate = (DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,loc)).format(date);
        pw.write("<h3>" + rb.getString("TestBundle.title") + "</h3><br>");
        pw.write(rb.getString("TestBundle.testLine") + "<br>");
        pw.write(rb.getString("TestBundle.status") + FormattedDate + "<br>");
        // println closes the block with a rule and a line break, unlike the write calls before it.
        pw.println ("<hr>");
    }

}
