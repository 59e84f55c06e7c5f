package com.ibm.storage.ess.cli;

import com.ibm.storage.ess.cli.services.CliServices;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Format for log file 
 * 
 */
public class EssCliLogFormatter extends Formatter {

    // format types
    public static final int        PATTERN_FILE = 0;
    public static final int        PATTERN_CONSOLE = 1;

    // components used in Java Logger.
    private static String          servicesPackage = CliServices.class.getPackage().getName();
    private static String          loggerClass = EssCliLogger.class.getName();

    // class member
    private int                 pattern = 0;
    private String                 className;
    private String                 methodName;
    private int                    lineNumber;
    private static String          lineSeparator = System.getProperty("line.separator", "\r\n");

    // date formatter
    private Format                 fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS");
    
    /**
     * Only the two pattern constants are accepted, so an instance built here never reaches the
     * default branch in format().
     */
    EssCliLogFormatter(int pattern) {
        super();
        if (pattern != PATTERN_FILE && pattern != PATTERN_CONSOLE) {
            throw new IllegalArgumentException();
        }
        this.pattern = pattern;
    }

    /**
     * Fetch caller info such as ClassName, MethodName, and lineNumber from StackTrace
     * 
     * @return
     *        a boolean type value indicating the success or failure
     */
    private boolean getCaller() {
        // Walks a fresh stack trace from the innermost frame outward. The first frame in the CLI
        // package wins. Frames are skipped when their class name starts with
        // "com.ibm.storage.ess.cli.EssCliLog", which covers this formatter and EssCliLogger, or
        // when the class is in the services package.
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        
        boolean bFoundComCliStackEntry = false;
        // The result goes into instance fields that every call overwrites. When no frame matches,
        // the old values stay but format() does not print them.
        for (int i = 0; i < stackElements.length; i++) {
            StackTraceElement ste = stackElements[i];
            String candName = ste.getClassName();
            if (candName.startsWith("com.ibm.storage.ess.cli")
                            && (!candName.startsWith("com.ibm.storage.ess.cli.EssCliLog"))
                            && (!candName.startsWith("com.ibm.storage.ess.cli.services."))) {
                bFoundComCliStackEntry = true;
                className = ste.getClassName();
                methodName = ste.getMethodName();
                lineNumber = ste.getLineNumber();
                break;
            }
        }
        return bFoundComCliStackEntry;
    }

    /**
     * Convert a throwable to a string.
     */
    private String throwableToString(Throwable catched) {
        if (catched == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        catched.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * get short class name which is the part of class name starting from the
     * last dot.
     * 
     * @param className
     * @return
     *        a string value.
     */
    public static String shortClassName(String className) {
        // For example, "com.ibm.storage.ess.cli.EssCliRegister" gives "EssCliRegister". A name
        // with no dot is returned unchanged.
        final int inx = className.lastIndexOf('.');
        if (inx < 0) {
            return className;
        }
        return className.substring(inx + 1);
    }

    public String format(LogRecord record) {

        // report callstack detail while log message only if it comes from CLI commands
        boolean bGetCallerSucceed = getCaller();

        Date date = new Date(record.getMillis());

        StringBuffer buffer = new StringBuffer();

        switch (pattern) {
            /*
             * format for file:
             * [LEVEL] [time] class name:method name:line-number - message
             */
            case PATTERN_FILE:
                buffer.append("[");
                buffer.append(EssCliLogger.levelStrToStr(record.getLevel().getName()).toUpperCase());
                buffer.append("] [");
                // The time is written as month/day/year with a 24-hour clock and milliseconds
                // after a colon.
                buffer.append(fmt.format(date));
                buffer.append("] ");
                if (bGetCallerSucceed) {
                    buffer.append(shortClassName(className)).append(":").append(methodName).append(":").append(lineNumber).append(" - ");
                }
                buffer.append(record.getMessage());
                buffer.append(lineSeparator);
                // The stack trace follows the message line. It is an empty string when the record
                // has no throwable.
                buffer.append(throwableToString(record.getThrown()));
                break;

                /*
                 * format for console:
                 * <level> message details ends
                 */
            case PATTERN_CONSOLE:
                buffer.append(EssCliLogger.levelStrToStr(record.getLevel().getName()).toUpperCase());
                buffer.append(" ");
                buffer.append(record.getMessage());
                buffer.append(lineSeparator);
                buffer.append(throwableToString(record.getThrown()));
                break;

                /*
                 * by default, simply print out the message.
                 */
            default:
                buffer.append(record.getMessage());
                buffer.append(lineSeparator);
                break;
        }
		// wrap lines longer than 1023 characters
		if (buffer.length() > 1023) {
			// The text is split on the line separator and rebuilt so that every output line ends
			// with exactly one separator. A 2500-character line becomes lines of 1023, 1023 and
			// 454 characters.
			String[] lines =  buffer.toString().split(lineSeparator);
			buffer.setLength(0);
			for (int i = 0; i < lines.length; i++) {
				int  index = 0;
				for (; (lines[i].length() - index) > 1023;) {
					// Arguments are evaluated left to right, so the substring uses the old index
					// before index advances by 1023.
					buffer.append(lines[i].substring(index, index += 1023)+lineSeparator);
				}
				buffer.append(lines[i].substring(index)+lineSeparator);
			}
		}

        return buffer.toString();
    }

}
