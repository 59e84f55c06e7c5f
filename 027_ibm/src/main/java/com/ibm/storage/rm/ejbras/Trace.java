/*
 * Lazily creates one trace logger and one message logger from the WebSphere RAS manager and caches
 * them so callers share the same instances.
 */
package com.ibm.storage.rm.ejbras;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

public class Trace {

    private static RASTraceLogger tLog = null;

    private static RASMessageLogger mLog = null;

    public static RASTraceLogger getTraceLog() {
        // The logger is created only on the first call, and later calls return the cached
        // instance.
        if (tLog == null)
            tLog = Manager.getManager().createRASTraceLogger("IBM", "idrm",
                    "rm", "REPMGR");

        return tLog;
    }

    public static RASMessageLogger getMessageLog() {
        if (mLog == null)
            mLog = Manager.getManager().createRASMessageLogger("IBM", "idrm",
                    "rm", "replication");

        return mLog;
    }

} // Trace
