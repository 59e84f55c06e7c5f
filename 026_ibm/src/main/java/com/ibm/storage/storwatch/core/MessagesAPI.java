/*
 * Factory for MessageWriter instances. Four overloads share a locale, a bundle name and a prefix,
 * and optionally add a Schedule, a PrintWriter or both. A fifth derives a new writer from an
 * existing one under a component name.
 */
package com.ibm.storage.storwatch.core;

import java.io.PrintWriter;
import java.util.Locale;

/**********************************************************************/
/*                                                                    */
/*      MessagesAPI.java                                              */
/*                                                                    */
/**********************************************************************/
public interface MessagesAPI extends CoreServicesAPI {

  //*** class information ***
  static final String copyright =
    "Copyright 1999, Example Vendor, All rights reserved.";

  //*** communication APIs (SEC, AC, ...) ***
  /*
   * createMessageWriter
   */

  public MessageWriter createMessageWriter(
    Locale locale,String resourceBundle,String prefix);
  /**
   * Same as the three-argument form, with the writer also given the Schedule it works under.
   */
  public MessageWriter createMessageWriter(
    Locale locale,String resourceBundle,String prefix,
    Schedule schedule);
  /**
   * Takes a caller-supplied PrintWriter for the writer to use as its output.
   */
  public MessageWriter createMessageWriter(
    Locale locale,String resourceBundle,String prefix,
    PrintWriter writer);
  /**
   * Combines both optional arguments: an explicit PrintWriter and a Schedule.
   */
  public MessageWriter createMessageWriter(
    Locale locale,String resourceBundle,String prefix,
    PrintWriter writer, Schedule schedule);

  //*** MessageWriter from an existing writer ***
  /*
   * createMessageWriter
   */

  public MessageWriter createMessageWriter(
    MessageWriter old, String component);

} // MessagesAPI
