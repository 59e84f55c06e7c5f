package com.ibm.storage.storwatch.pmgr;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASFormatter;
import com.ibm.ras.RASLogger;
import com.ibm.ras.RASMessageFormatter;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASMultiFileHandler;
import com.ibm.ras.RASTraceFormatter;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

/**
 * The PMRasManager class is used to initialize and maintain the RAS logging functionality
 * for the PM service. There are a number of fields that can be used to configure RAS logging
 * functionality for PM:
 *
 * PMRasManager.pmMessagePropertiesFileName- The name of the message file where information
 * about PM messages is stored.
 *
 * PMRasManager.pmLogFilesPath- The path, including a slash at the end, to where all log
 * files for the PM service will be stored. The default is logs/.
 *
 * PMRasManager.pmTraceFileName- The base filename for the trace log. This is a multi-file log.
 *
 * PMRasManager.pmMessageFileName- The base filename for the message log. This is a multi-file
 * log.
 *
 * PMRasManager.ORGANIZATION- The organization associated with this product. This is used for
 * the createRASMessageLogger() and createRASTraceLogger() methods.
 *
 * PMRasManager.PRODUCT- The product associated with this product. This is used for the
 * createRASMessageLogger() and createRASTraceLogger() methods.
 *
 * PMRasManager.COMPONENT- The component associated with this product. This is used for the
 * createRASMessageLogger() and createRASTraceLogger() methods.
 */
public class PMRasManager {
  public final static String ORGANIZATION = "IBM";
  public final static String PRODUCT = "MDM";
  public final static String COMPONENT = "PM";

  // Shared instance returned by getRasManager().
  private static PMRasManager instance = new PMRasManager();

  private static volatile boolean initialized = false;

  private static Manager rasManager;

  private static RASTraceLogger pmTraceLogger;
  private static RASMessageLogger pmMessageLogger;

  private static String pmMessagePropertiesFileName = "com.ibm.storage.storwatch.pmgr.PmMessages";

  private static String pmLogFilesPath = "logs/";
  private static String pmTraceFileName = "PerfMgrTrace";
  private static String pmMessageFileName = "PerfMgrAudit";

  /**
   * @return The singleton of - PMRasManager
   */
  public static PMRasManager getRasManager() {
    // init runs only while initialized is false. Later calls return the shared instance without
    // creating new loggers or handlers.
    if (!isInitialized()) {
      init();
    }
    return instance;
  }

  public static boolean isInitialized() {
    return initialized;
  }

  /**
   * Creates the trace and message loggers, gives each a rotating file handler and a console
   * handler, and enables every message type. An IllegalArgumentException from logger creation is
   * printed, not rethrown.
   */
  private static synchronized void init() {
    if (initialized) {
      return;
    }
    rasManager = Manager.getManager();

    // Create the trace logger.
    try {
      pmTraceLogger = rasManager.createRASTraceLogger(ORGANIZATION, PRODUCT, COMPONENT,
          pmTraceFileName);
    } catch (IllegalArgumentException e) {
      System.err.println("PM >> Exception occurred when creating PM trace logger.");
      e.printStackTrace();
    }

    // Place formatters on all the handlers.
    setHandlers(pmTraceLogger, new RASTraceFormatter());

    // Enable all message types.
    pmTraceLogger.setMessageMask(-1L);

    // Add the logger to the MDM group.
    try {
      rasManager.addLoggerToGroup(pmTraceLogger, "IBM_MDM");
    } catch (IllegalArgumentException e1) {
      System.err.println("PM >> Exception occurred when adding PM trace logger to MDM group.");
      e1.printStackTrace();
    }

    // Create the message logger.
    try {
      pmMessageLogger = rasManager.createRASMessageLogger(ORGANIZATION, PRODUCT, COMPONENT,
          pmMessageFileName);
    } catch (IllegalArgumentException e) {
      System.err.println("PM >> Exception occurred when creating PM message logger.");
      e.printStackTrace();
    }

    // Names the message resource base, com.ibm.storage.storwatch.pmgr.PmMessages by default,
    // before the handlers are attached.
    pmMessageLogger.setMessageFile(pmMessagePropertiesFileName);

    // Place formatters on all the handlers.
    setHandlers(pmMessageLogger, new RASMessageFormatter());

    // Enable all message types here too.
    pmMessageLogger.setMessageMask(-1L);

    // Set only after both loggers are configured. Any exception thrown earlier leaves it false, so
    // the next getRasManager call runs init again.
    initialized = true;
    System.out.println("PM >> PMRasManager initialized successfully.");
  }

  /**
   * Writes to pmLogFilesPath + logger name + ".log", rotating over at most 5 files with a maximum
   * size setting of 1024. Every entry also goes to the console.
   */
  private static void setHandlers(RASLogger logger, RASFormatter formatter) {
    RASMultiFileHandler handler = new RASMultiFileHandler();
    handler.setFileName(pmLogFilesPath + logger.getName() + ".log");
    handler.setEncoding("UTF-8");
    handler.setMaxFileSize(1024);
    handler.setMaxFiles(5);
    handler.addFormatter(formatter);
    logger.addHandler(handler);

    // This console handler receives no formatter from this method.
    logger.addHandler(new RASConsoleHandler());
  }

  /**
   * @return The PM trace logger
   */
  public RASTraceLogger getTraceLogger() {
    return pmTraceLogger;
  }

  /**
   * @return The PM message logger
   */
  public RASMessageLogger getMessageLogger() {
    return pmMessageLogger;
  }

}
