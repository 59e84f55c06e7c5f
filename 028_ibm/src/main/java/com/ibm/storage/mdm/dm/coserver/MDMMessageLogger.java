/*
 * Remote interface through which clients hand log output to the logger bean: one call for a keyed
 * message with parameters, one for free text.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <p>Remote interface for Enterprise Java Bean: MDMMessageLogger</p>
 *
 *
 */
public interface MDMMessageLogger extends BaseSession 
{

  /**
   * parms may be null; the bean then logs the key with no parameters.
   */
  public void message(long traceId,
                      String msgClassification,
                      String msgSeqNum,
                      String msgKey,
                      Vector parms)
    throws
      RemoteException;

  public void textMessage(long traceId,
                          String msgClassification,
                          String msgSeqNum,
                          String msg)
    throws
      RemoteException;

}
