/*
 * Sink for user messages, alerts and trace output, made by MessagesAPI.createMessageWriter from a
 * locale, a resource bundle name and a prefix, and accepted by Database.setMessageWriter. The
 * key-based methods take their text from that bundle, which is why both format overloads declare
 * MissingResourceException.
 */
package com.ibm.storage.storwatch.core;

import java.util.MissingResourceException;

/**********************************************************************/
/*                                                                    */
/*      MessageWriter.java                                            */
/*                                                                    */
/**********************************************************************/
public interface MessageWriter {
  static final String copyright =
    "Copyright 1999, Example Vendor., All rights reserved.";

  /**
   * Raises an alert from a message key and insert data, directed at holders of the given
   * authority.
   */
  public void addAlert(String key,
                       java.lang.Object[] msgData,
                       String destAuthority);
  public void trace(String msg);
  public void trace(String msgKey, java.lang.Object[] msgData);
  /**
   * The entry and exit pairs take a method name, optionally with its parameters or return value.
   */
  public void traceEntry(String methodName);
  public void traceEntry(String methodName, Object[] parms);
  public void traceException(Throwable exception);
  public void traceExit(String methodName);
  public void traceExit(String methodName, Object rc);
  public void writeException(Throwable exception);
  public void writeMsg(String msg);
  public void writeMsg(String msg,Object[] insert);
  public void writeMsg(String msektype,
                       String rmsekey,
                       int actionflag,
                       int sekattrs,
                       String[] insertdata);
  /**
   * Returns the bundle text for a key, or throws MissingResourceException when the key is absent
   * rather than returning a default.
   */
  public String format(String key) throws MissingResourceException;
  public String format(String key, Object[] msgData) throws MissingResourceException;
} // MessageWriter
