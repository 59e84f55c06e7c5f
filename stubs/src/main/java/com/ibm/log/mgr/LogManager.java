/*
 * Stand-in for the logging toolkit's LogManager (com.ibm.log.mgr): builds and caches the loggers
 * that the data store describes. "<name>.className" names the logger class (a subclass of
 * PDLogger with a (String) constructor), "<name>.isLogging" switches it on or off and
 * "<name>.fileName" is the file it appends to (standard error when absent).
 */
package com.ibm.log.mgr;

import com.ibm.log.PDLogger;

import java.util.Hashtable;

public class LogManager {
    private static LogManager manager = null;

    private final PropertyFileDataStore dataStore;
    private final Hashtable loggers = new Hashtable();

    private LogManager(PropertyFileDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public static synchronized LogManager getManager(PropertyFileDataStore dataStore) {
        if (manager == null || manager.dataStore != dataStore) {
            manager = new LogManager(dataStore);
        }
        return manager;
    }

    public PropertyFileDataStore getDataStore() {
        return dataStore;
    }

    /** @return the configured logger of that name, or null when the store does not describe it. */
    public synchronized Object getLogger(String name) {
        PDLogger logger = (PDLogger) loggers.get(name);
        if (logger != null) {
            logger.configure(dataStore);
            return logger;
        }
        String className = dataStore.getProperty(name + ".className");
        if (className == null) {
            return null;
        }
        try {
            logger = (PDLogger) Class.forName(className).getConstructor(String.class).newInstance(name);
        } catch (Exception e) {
            return null;
        }
        logger.configure(dataStore);
        loggers.put(name, logger);
        return logger;
    }
}
