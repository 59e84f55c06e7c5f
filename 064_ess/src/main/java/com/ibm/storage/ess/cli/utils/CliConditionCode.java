/*
 * Tracks the CLI exit status as shared static state. On first use it loads a properties file that
 * maps message keys to hexadecimal codes. Each reported message or metadata exception looks up its
 * code and passes it to the native layer. If its category is at least as high as any seen so far,
 * that code becomes the current one. reset returns to category 0 and the success code.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.common.cli.CLIErrorString;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class is used to generate an appropriate conditioncode for CLI calls.
 */
public class CliConditionCode {

  private static int conditionCode;

  // ------ Properties relative
  static boolean init = false;
  static Properties conditionProps = new Properties();

  // ------ Final condition code relative
  static int currentCategory = 0;
  /**
   * Class initialization runs init here, so the file is read when the class loads.
   * m_successConditionCode ends up 1 after a successful load and 0 otherwise.
   */
  static int currentCondition = getSuccessConditionCode(0);

  static int m_successConditionCode = currentCondition;

  // ------ Log relative
  static EssCliLogger m_logger;

  private CliConditionCode() {

  }

  // ------ Property file relative
  private static final String CONDITIONCODE_PROP = "condition.properties";

  /**
   * Initialize for get the which 'resource key' related.
   */
  private static void init() {
    if (!init) {
    	 
    	m_logger =  EssCliLogger.getLogger("com.ibm.storage.ess.cli.util.CliConditionCode");
    	// The path is the instbase system property followed by lib/condition.properties, or
    	// lib/condition.properties relative to the working directory when that property is unset
    	// or empty.
    	StringBuffer filename = new StringBuffer();
      filename.append(System.getProperty("com.ibm.storage.ess.cli.instbase",
    		  ""));
      if (filename.length() != 0) {
    	  filename.append(File.separator);
      }
      filename.append("lib").append(File.separator)
      	.append(CONDITIONCODE_PROP);
      String propFileName = filename.toString();
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(propFileName);
        conditionProps.load(fis);
        // A loaded table also maps key "0" to the success code 1. Any load failure drops the
        // table, after which lookups fail and getCurrentConditionCode returns its default.
        m_successConditionCode = 1;
        conditionProps.put("0", Integer.toString(m_successConditionCode));
        m_logger.debug("load: " + propFileName);
      } catch (Exception e) {
        conditionProps = null;
        m_logger.debug("Nocondition.properties");
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      // init is marked done even after a failure, so the file is tried only once.
      init = true;
    }
  }

  public static int get(String message, int defaultCc) {
    int cc = defaultCc;
    try {
      // Any failure, including a missing key or no table at all, yields defaultCc.
      cc = get(message);
    } catch (Exception e) {}
    return cc;
  }

  /**
   * Get the Integer value from resource bundle .
   * 
   * @param message
   *          resource key
   * @return The value of key from resource bundle.
   * @throws Exception
   *           When no matched value in pre-defined properties.
   */
  private static int get(String message) throws Exception {
    init();
    String key = "";
    if (conditionProps != null) {
      key = conditionProps.getProperty(message);
      // Values are read as hexadecimal, so "1A" gives 26.
      if (key != null) {
        // -- Get the condition from condition.properties
        return Integer.parseInt(key, 16);
      }
    }
    throw new Exception();
  }

  /**
   * Set the condition code value through the native interface.
   */
  private static void set(int conditionCode) {
    try {
      // A non-empty string from the native call goes to standard error. A thrown exception or
      // error discards the table, so later lookups fall back to defaults.
      String s = CliNative.setConditionCode(conditionCode);
      if (s != null && s.length() > 0) {
        System.err.println(s);
      }
    } catch (Exception e) {
      conditionProps = null;
    } catch (Error e) {
      conditionProps = null;
    }
  }

  /**
   * defaultCc is not used.
   */
  public static int getSuccessConditionCode(int defaultCc) {
    init();
    return m_successConditionCode;
  }

  public static int getFailureConditionCode(int defaultCc) {
    return get("app.internalError", defaultCc);
  }

  public static void set(CLIErrorString message) {
    try {
      conditionCode = get(message.getResKey());
      // -- Final condition code computing
      if (currentCategory <= message.getCategory()) {
        currentCategory = message.getCategory();
        currentCondition = conditionCode;
      }
      m_logger.debug("Set conditioncode: " + message.getResKey() + " -> " + Integer.toHexString(conditionCode));
      set(conditionCode);
    } catch (Error e) {} catch (Exception e) {}
  }
  
  public static void reset()
  {
    currentCategory = 0;
    currentCondition = getSuccessConditionCode(0);
  }
  
  public static int getCurrentConditionCode(int defaultCc) {
    // Without a loaded table, the caller's default is returned no matter what was reported.
    if (conditionProps != null) {
      return currentCondition;
    }
    return defaultCc;
  }

  public static void set(MetaProcessException mpe) {

    try {
      conditionCode = get(mpe.getErrorKey());
      // -- Final condition code computing
      if (currentCategory <= mpe.getCategory()) {
        currentCategory = mpe.getCategory();
        currentCondition = conditionCode;
      }
      m_logger.debug("Set conditioncode: " + mpe.getErrorKey() + " -> " + Integer.toHexString(conditionCode));
      set(conditionCode);
    } catch (Exception e1) {} 
  }
  

}
