package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Checked exception. The no-argument form leaves the detail message null.
 */
public class NIClientUnavailableException extends Exception
{
  private static final Logger logger = NILoggerFactory.getLogger(NIClientUnavailableException.class);
  
  public NIClientUnavailableException(String msg)
  {
    super(msg);
  }
  public NIClientUnavailableException() {}
  private static final long serialVersionUID = 1L;

  /* Below are methods added by java to support the class object for this
       class. */
   static Class exceptionClass;
   static Class class$(String className) {
     return classForName(className);
   }
   /**
    * Wraps the checked ClassNotFoundException in an Error so callers need not declare it.
    */
   static Class classForName(String className) {
     try {
       return (Class.forName(className));
     } catch (java.lang.ClassNotFoundException e) {
       throw new java.lang.NoClassDefFoundError(e.getMessage());
     }
   }
}
