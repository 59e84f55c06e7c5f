/*
 * Maps resource file names to filesystem paths and to URLs, and reports file and network encodings
 * and the path separator. The help, HTML and image lookups take a Locale, so one name can resolve
 * to different files per locale; the log, report, script and template lookups do not.
 */
package com.ibm.storage.storwatch.core;

import java.util.Locale;

/**********************************************************************/
/*                                                                    */
/*      PathNameAPI.java                                              */
/*                                                                    */
/**********************************************************************/
public interface PathNameAPI extends CoreServicesAPI {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  //*** physical path APIs relative to product home directory ***
  /*
   * getHomePath
   * getHelpBase
   * getHelpPath
   * getHTMLPath
   * getImagePath
   * getSelrivikPath
   * getLogPath
   * getReportPath
   * getScriptPath
   * getTemplatePath
   */
  public String getHomePath();
  /**
   * Takes a product name rather than a file name.
   */
  public String getHelpBase(String product);
  public String getHelpPath(String fileName, Locale locale);
  /**
   * Filesystem counterpart of getHTMLURL for the same file name and locale.
   */
  public String getHTMLPath(String fileName, Locale locale);
  public String getImagePath(String fileName, Locale locale);
  public String getSelrivikPath();
  public String getLogPath(String fileName);
  public String getReportPath(String fileNames);
  public String getScriptPath(String fileName);
  public String getTemplatePath(String fileName);

  //*** logical URL APIs ***
  /*
   * getHelpURL
   * getHTMLURL
   * getImageURL
   * getTemplateURL
   */
  public String getHelpURL(String fileName, Locale locale);
  /**
   * URL counterpart of getHTMLPath, for serving the same file to a browser.
   */
  public String getHTMLURL(String fileName, Locale locale);
  public String getImageURL(String fileName, Locale locale);
  /**
   * Like getTemplatePath, takes no Locale.
   */
  public String getTemplateURL(String fileName);

  //*** environment information ***
  /*
   * fileEncoding()
   * fileSeparator()
   * genUniqueFilenameComponent()
   * netEncoding()
   */
  public String fileEncoding();
  /**
   * Returns a single char, unlike the other environment methods, which return Strings.
   */
  public char   fileSeparator();
  /**
   * Returns a String piece that can be embedded in a file name.
   */
  public String genUniqueFilenameComponent();
  public String netEncoding();

} // PathNameAPI
