package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.MessageWriter;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Helpers shared by the VSX application classes.
 */
public class VSXUtil {

    /** Date and time format for VSX displays in the user's locale. */
    public static DateFormat getVSXDateFormat(Locale loc) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, loc);
    }

    /** Writes the exception to the message log and to the trace. */
    public static void logException(Throwable e, MessageWriter messageWriter) {
        messageWriter.writeException(e);
        messageWriter.traceException(e);
    }
}
