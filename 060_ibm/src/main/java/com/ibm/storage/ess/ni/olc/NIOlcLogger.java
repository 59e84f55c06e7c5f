/*
 * Wraps a single java.util.logging Logger for the olc subsystem, with static helpers for info,
 * severe, entry and exit tracing, and SQL warnings. The static initializer configures it once,
 * when the class is first used. It reads a logging properties file, either from the file system or
 * as a class resource, and attaches a FileHandler. If no configuration can be read, the logger
 * falls back to the JRE defaults.
 */
package com.ibm.storage.ess.ni.olc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class NIOlcLogger {
    private static Logger logger = null;

    private static final String SUBSYSTEM_NAME = "com.ibm.storage.ess.ni.olc";
    private static final String CLIENT_FILE_NAME = "niOlcLogging.properties";
    private static final String LOGGING_FILE_SYSTEM_PROPERTY =
        SUBSYSTEM_NAME + ".logging";
    static Class nILoggerFactoryClass;


    static {
        InputStream is = null;
        String propsFileName = null;
        try {
            // The system property com.ibm.storage.ess.ni.olc.logging can name another properties
            // file; without it, niOlcLogging.properties in the working directory is tried.
            propsFileName =
                System.getProperty(LOGGING_FILE_SYSTEM_PROPERTY, CLIENT_FILE_NAME);
            File propsFile = new File(propsFileName);
            if (propsFile.exists()) {
                is = new FileInputStream(propsFile);
            } else {
                if (nILoggerFactoryClass == null) {
                    nILoggerFactoryClass =
                            loadClass(
                                "com.ibm.storage.ess.ni.logging.NILoggerFactory");
                }
                is = nILoggerFactoryClass.getResourceAsStream(propsFileName);
            }
        } catch (Exception e) {
            System.err.println("OLC Logger configuration file not found, using default JRE configuration.");
            System.err.println(e);
            is = null;
        }
        // logger is assigned inside this branch. When no configuration stream is obtained or the
        // configuration fails, it is taken after this branch with the default JRE configuration.
        if (is != null) {
            try {
                // readConfiguration resets the whole LogManager, so this affects every logger in
                // the JVM and not only this subsystem; the no-argument FileHandler then takes its
                // file pattern and limits from the properties just read.
                LogManager.getLogManager().readConfiguration(is);
                logger = Logger.getLogger(SUBSYSTEM_NAME);
                FileHandler fileHandler = new FileHandler();
                logger.addHandler(fileHandler);
            } catch (SecurityException e) {
                System.err.println(e);
            } catch (IOException e) {
                System.err.println(
                    "IO problems opening the files specified in " + propsFileName +
                    ", log will not be written to file.");
                System.err.println(e);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        if (logger == null) {
            logger = Logger.getLogger(SUBSYSTEM_NAME);
        }
    }

    public static void log(Level l, String msg, Throwable thr) {
        logger.log(l, msg, thr);
    }


    public static void severe(String msg, Throwable thr) {
        log(Level.SEVERE, msg, thr);
    }

    public static void info(String msg) {
        logger.log(Level.INFO, msg);
    }

    public static void enter(String sourceClass, String sourceMethod) {
        logger.entering(sourceClass, sourceMethod);
    }

    public static void exit(String sourceClass, String sourceMethod) {
        logger.exiting(sourceClass, sourceMethod);
    }

    /**
     * Log SQL errors and all chained exceptions at WARNING Level, except for
     * the SQL states 42Y55 and XJ004, which are not logged.
     */
    public static void sql(String context, SQLException ex) {
        // SQL states 42Y55 and XJ004 are dropped
        if("42Y55".equals(ex.getSQLState())) {
                return;
        }
        if("XJ004".equals(ex.getSQLState())) return;

        // Follows the getNextException chain, so each chained SQLException is logged with its own
        // stack trace.
        for (SQLException e = ex; e != null; e = e.getNextException()) {
            log(Level.WARNING, "SQL:" + context, e);
        }
    }

    public static void main(String[] args) {
        try {
            String s=null;
            // Calling charAt on a null String throws NullPointerException, which is logged at
            // SEVERE and exercises the configured handlers.
            s.charAt(1);
        } catch(Exception e) {
            log(Level.SEVERE, "Test Exception", e);
        }
    }

    private NIOlcLogger() {}


    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so
            // callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
