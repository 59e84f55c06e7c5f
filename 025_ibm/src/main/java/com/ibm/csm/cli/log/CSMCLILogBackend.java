package com.ibm.csm.cli.log;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.FileHandler;
import com.ibm.log.corporate.Level;

import java.io.File;

/**
 * Makes the loggers of the command line. Their records go to csmcli.log in the folder the
 * setting csmcli.log.dir names (the system's temporary folder if none), from the level the
 * setting csmcli.log.level names (INFO if none).
 */
final class CSMCLILogBackend {

    private CSMCLILogBackend() {
    }

    static CorporateLevelLogger getCorpLogger(String component) {
        CorporateLevelLogger logger = new CorporateLevelLogger();
        logger.setComponent(component);
        logger.setName(component);
        logger.setLevel(Level.getLevel(System.getProperty("csmcli.log.level", "INFO")));
        FileHandler handler = new FileHandler(component);
        handler.setFileName(new File(System.getProperty("csmcli.log.dir", System.getProperty("java.io.tmpdir")),
            "csmcli.log").getPath());
        handler.setAppending(true);
        logger.addLogEventListener(handler);
        return logger;
    }
}
