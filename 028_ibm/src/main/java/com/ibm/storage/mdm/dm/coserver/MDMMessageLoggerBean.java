package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.logging.RasLogHelper;

import java.util.Vector;

/**
 * <p>Bean implementation class for Enterprise Java Bean: MDMMessageLogger</p>
 *
 *
 */
public class MDMMessageLoggerBean extends
    com.ibm.storage.mdm.dm.coserver.BaseSessionBean    
{

  /**
   * <p>Log helper instance</p>
   */
  RasLogHelper logHelper = BeanBase.getLogHelper();

  /**
   * <p>calls logHelper.logMessage with msgKey and parms</p>
   */
  public void message(long traceId,
                      String msgClassification,
                      String msgSeqNum,
                      String msgKey,
                      Vector parms)
  {

    // A null vector is passed to the log helper as a null array, not as an empty one.
    Object[] logParms = null;
    if (parms != null) {
      logParms = parms.toArray();
    }

    // This call is not inside a try, so a logging failure reaches the caller.
    logHelper.logMessage(1L,
                         5,
                         msgKey,
                         logParms);
  }

  /**
   * <p>Logs the text message as a trace entry together with its
   * classification and sequence number</p>
   */
  public void textMessage(long traceId,
                          String msgClassification,
                          String msgSeqNum,
                          String msg)
  {

    // A failure while tracing is printed to stderr and swallowed, so the caller never sees it.
    try {
      logHelper.logTrace(1L,
                         4,
                         new Object[]{msgClassification, msgSeqNum, msg});
    } catch(Exception e) {
      e.printStackTrace(System.err);
    }
  }

}
