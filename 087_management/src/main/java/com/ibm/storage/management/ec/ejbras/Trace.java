/*
 * Creates the element catalog's trace logger and message logger through the RAS manager on first
 * request and hands the same instance to every later caller. The getters are synchronized so two
 * threads cannot each create a logger.
 */
package com.ibm.storage.management.ec.ejbras;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

/**
 * Trace and message loggers of the element catalog, created on first use.
 */
public class Trace {

    private static RASTraceLogger tLog = null;

    private static RASMessageLogger mLog = null;

    public static synchronized RASTraceLogger getTraceLog() {
        if (tLog == null)
            tLog = Manager.getManager().createRASTraceLogger("IBM", "idrm",
                    "ec", "ELEMENTCATALOG");

        return tLog;
    }

    public static synchronized RASMessageLogger getMessageLog() {
        if (mLog == null)
            mLog = Manager.getManager().createRASMessageLogger("IBM", "idrm",
                    "ec", "elementcatalog");

        return mLog;
    }
}
