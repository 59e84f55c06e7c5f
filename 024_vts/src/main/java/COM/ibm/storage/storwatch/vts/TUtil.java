package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

/**
 * Helpers shared by the VTS application classes.
 */
public class TUtil
{
    /**
     * Writes the exception to the message log and to the trace; without a writer, to those of
     * the VTS application.
     */
    public static void logException(Throwable e, MessageWriter messageWriter)
    {
        if (messageWriter == null)
            messageWriter = ((MessagesAPI) APIFactory.getAPI("MessagesAPI")).createMessageWriter(
                APIFactory.getInstalledLocale(), "VTS", "COM.ibm.storage.storwatch.vts.resources.VtsApplication");
        messageWriter.writeException(e);
        messageWriter.traceException(e);
    }
}
