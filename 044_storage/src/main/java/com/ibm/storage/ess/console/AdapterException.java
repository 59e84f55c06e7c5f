/*
 * Wraps a console error key, an optional root cause and message inserts together with the name of
 * the resource bundle that holds the key. Every constructor hands key, cause and inserts to
 * SsgConsoleException and then records the bundle name. getMessage and getMessageId later use that
 * name to build an AdapterResource for the lookup. When the inherited m_ibmError is set, both
 * methods return its text or ID instead of reading the bundle.
 */
package com.ibm.storage.ess.console;

import com.ibm.storage.console.SsgConsoleException;

import java.util.Locale;

public class AdapterException extends SsgConsoleException {

  public AdapterException(String errorkey, String resourceBundle) {
    super(errorkey);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Exception rootCause, String resourceBundle) {
    super(errorkey, rootCause);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Object[] inserts, String resourceBundle) {
    super(errorkey, inserts);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Exception rootCause, Object[] inserts, String resourceBundle) {
    super(errorkey, rootCause, inserts);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Object arg1, String resourceBundle) {
    super(errorkey, arg1);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Exception rootCause, Object arg1, String resourceBundle) {
    super(errorkey, rootCause, arg1);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Object arg1, Object arg2, String resourceBundle) {
    super(errorkey, arg1, arg2);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Exception rootCause, Object arg1, Object arg2, String resourceBundle) {
    super(errorkey, rootCause, arg1, arg2);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Object arg1, Object arg2, Object arg3, String resourceBundle) {
    super(errorkey, arg1, arg2, arg3);
    setResourceBundle(resourceBundle);
  }

  public AdapterException(String errorkey, Exception rootCause, Object arg1, Object arg2, Object arg3,
                          String resourceBundle) {
    super(errorkey, rootCause, arg1, arg2, arg3);
    setResourceBundle(resourceBundle);
  }

  public String getResourceBundle() {
    return m_resourceBundle;
  }

  private void setResourceBundle(String resourceBundle) {
  	m_resourceBundle = resourceBundle;
  }
  
  /**
   * Formats the key's text for the given locale with the stored arguments; the bundle is consulted
   * only when no m_ibmError is present.
   */
  public String getMessage(Locale locale) {
    if( m_ibmError != null ) {
      return m_ibmError.getError();
    }
    
    AdapterResource res = new AdapterResource(getResourceBundle(), locale);
    return res.getMessage(m_errorKey, m_arguments);
  }
  
  public String getMessageId() {
    if( m_ibmError != null ) {
      return m_ibmError.getID();
    }

    // Uses the JVM default locale, since this method takes none.
    AdapterResource res = new AdapterResource(getResourceBundle(), Locale.getDefault());
    return res.getMessageId(m_errorKey);
  }

  /**
   * Bundle name set by each constructor and read by both message lookups.
   */
  private String m_resourceBundle;
}
