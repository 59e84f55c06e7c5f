/*
 * Formats each log record as one line: time of day, level, source class, source method and message
 * joined by " : ", then a newline. Message parameters are never filled in.
 */
package com.ibm.storage.fcm.gendev.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * <p>
 * FcmSimpleLogFormatter - Helper class for formatting of the log output.
 * </p>
 */
public class FcmSimpleLogFormatter extends Formatter {

    @Override
    public String format(LogRecord record) {

        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm:ss:SSS");
        Date now = new Date(record.getMillis());
        String msg = record.getMessage();
        // The message is replaced by bundle text only when it is a key in the record's bundle;
        // otherwise the raw message stays.
        if (record.getResourceBundle() != null && record.getResourceBundleName() != null) {
            ResourceBundle rb = record.getResourceBundle();
            if (rb.containsKey(msg)) {
                msg = rb.getString(msg);
            }
        }
        String ret = formatter.format(now) + " : " + // time stamp
                // level and class name
                record.getLevel() + " : " + record.getSourceClassName()
                + " : " + // method name
                record.getSourceMethodName() + " : " + // log message
                msg;
        return ret + "\n";
    }

}
