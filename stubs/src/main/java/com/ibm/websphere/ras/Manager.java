package com.ibm.websphere.ras;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASHandler;
import com.ibm.ras.RASILogger;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASMultiFileHandler;
import com.ibm.ras.RASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the application server's RAS manager: creates the named trace and message
 * loggers (one per organization/product/component/name) and keeps logger groups. What a logger
 * is given to write goes, unless its owner adds handlers of its own, to the server's console
 * (standard error) and to the file logs/<logger name>.log under the working directory.
 */
public class Manager {

    private static final Manager manager = new Manager();

    private final Map loggers = new HashMap();
    private final Map groups = new HashMap();

    private Manager() {
    }

    public static Manager getManager() {
        return manager;
    }

    public synchronized RASTraceLogger createRASTraceLogger(String org, String product,
            String component, String name) {
        String key = "trace." + org + "." + product + "." + component + "." + name;
        RASTraceLogger logger = (RASTraceLogger) loggers.get(key);
        if (logger == null) {
            logger = new RASTraceLogger(name);
            logger.setDefaultHandlers(serverHandlers(name));
            loggers.put(key, logger);
        }
        return logger;
    }

    public synchronized RASMessageLogger createRASMessageLogger(String org, String product,
            String component, String name) {
        String key = "message." + org + "." + product + "." + component + "." + name;
        RASMessageLogger logger = (RASMessageLogger) loggers.get(key);
        if (logger == null) {
            logger = new RASMessageLogger(name);
            logger.setDefaultHandlers(serverHandlers(name));
            loggers.put(key, logger);
        }
        return logger;
    }

    private static RASHandler[] serverHandlers(String name) {
        RASMultiFileHandler file = new RASMultiFileHandler();
        file.setFileName("logs/" + name + ".log");
        return new RASHandler[] { new RASConsoleHandler(), file };
    }

    public synchronized void addLoggerToGroup(RASILogger logger, String group) {
        List members = (List) groups.get(group);
        if (members == null) {
            members = new ArrayList();
            groups.put(group, members);
        }
        if (!members.contains(logger)) {
            members.add(logger);
        }
    }

    public synchronized List getGroup(String group) {
        List members = (List) groups.get(group);
        return (members == null) ? new ArrayList() : new ArrayList(members);
    }
}
