package com.syrerio.sanmgmt.logging;

import com.ibm.log.mgr.PropertyFileDataStore;
import com.syrerio.sanmgmt.Environment;

import java.io.File;

/**
 * Logger configuration of the toolkit. Settings are read from conf/logging.properties under the
 * environment's home directory when that file exists; a logger it does not describe gets the
 * defaults: messages always on, trace on only with -Dtsnm.logDebug=true (or
 * "trace.isLogging=true" in the file), both written to the home's log directory when it exists,
 * else to standard error.
 */
public class Config {
    static final String CONFIG_FILE = "logging.properties";
    static final String MESSAGE_LOG = "msgFabric.log";
    static final String TRACE_LOG = "traceFabric.log";

    private PropertyFileDataStore dataStore;
    private String logDir = null;

    public Config() {
        String home = Environment.getEnv().homeDirectory();
        if (home == null) {
            home = "";
        }
        File conf = new File(new File(home, "conf"), CONFIG_FILE);
        dataStore = new PropertyFileDataStore(conf.getPath());
        File log = new File(home, "log");
        if (home.length() > 0 && log.isDirectory()) {
            logDir = log.getPath();
        }
    }

    public PropertyFileDataStore getDataStore() {
        return dataStore;
    }

    public boolean configNewMsgLogger(String name) {
        return configNewLogger(name, "true", MESSAGE_LOG);
    }

    public boolean configNewTraceLogger(String name) {
        String on = dataStore.getProperty("trace.isLogging");
        if (on == null) {
            on = String.valueOf(LogManagerFactory.debug());
        }
        return configNewLogger(name, on, TRACE_LOG);
    }

    private boolean configNewLogger(String name, String isLogging, String logFile) {
        if (name == null || name.length() == 0) {
            return false;
        }
        if (!dataStore.containsKey(name + ".className")) {
            dataStore.setProperty(name + ".className", ILogger.class.getName());
        }
        if (!dataStore.containsKey(name + ".isLogging")) {
            dataStore.setProperty(name + ".isLogging", isLogging);
        }
        if (logDir != null && !dataStore.containsKey(name + ".fileName")) {
            dataStore.setProperty(name + ".fileName", logDir + File.separator + logFile);
        }
        return true;
    }
}
