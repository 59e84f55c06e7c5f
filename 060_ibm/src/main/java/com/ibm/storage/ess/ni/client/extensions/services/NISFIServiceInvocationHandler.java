package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NICombinable;

import java.util.Vector;

/**
 * This class delegates the sending of messages, and provides the main methods
 * for determining the outcome of each message.
 */
public abstract class NISFIServiceInvocationHandler extends NIInvocationHandler {

  private static final Logger logger = NILoggerFactory.getLogger(NISFIServiceInvocationHandler.class);

  public NISFIServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
    super(rcc);
  }

  protected Object processResults(NICommand[] receivedCommands) throws Exception {
    Object[] responses = new Object[receivedCommands.length];
    int nonNullResult = -1;
    boolean exceptionCaught = false;
    boolean nullCommandReceived = false;
    NIUnavailableServerException exc = null;
    for (int j = 0; j < receivedCommands.length; j++) {
      if (receivedCommands[j] != null) {
        try {
          receivedCommands[j].checkException();
        } catch (NIUnavailableServerException e) {
          logger.warning("could not send command, server unavailable: " + receivedCommands[j]);
          if (exceptionCaught) {
            logger.error("could not send to either server");
            logger.throwable(e);
            throw e;
          } else {
            exceptionCaught = true;
            exc = e;
          }
        }
        responses[j] = receivedCommands[j].retrieveResponseData();
        if (responses[j] != null) {
          nonNullResult = j;
        }
      } else {
        nullCommandReceived = true;
      }
    }
    //The incoming responses are of the same type 
    Object response = null;
    if (nonNullResult >= 0) {
      if (responses[nonNullResult].getClass().isArray()) {
        //Not counting on any particular implementation of NICombinable to return an array of the responses
        response = combineArrays(responses);
      } else {
        response = ((NICombinable)responses[nonNullResult]).combine(responses);
      }
      return response;
    } else if (nullCommandReceived) {
      //are we waiting for data?
      logger.error("Some responses not received, the rest are null... throwing timeout exception");
      throw new NITimeoutServerException(0);
    } else if (exceptionCaught) {
      logger.error("1 NIUnavailableServerException, 1 null result, throw exception");
      throw exc;
    } else {
      //All responses are null... so respond with a server exception saying not all requests succeeded.
      logger.error("All responses were null, throwing server exception");
      throw new NIServerException(0, "Invalid response received");
    }
  }

  protected Object combineArrays(Object[] responses) {
    Vector v = new Vector();
    int nonNullResult = 0;
    for (int i = 0; i < responses.length; i++) {
      if (responses[i] != null) {
        nonNullResult = i;
        //The incoming responses are of the same type
        Object[] r = (Object[])responses[i];
        for (int j = 0; j < r.length; j++) {
          v.add(r[j]);
        }
      }
    }
    return v.toArray((Object[])responses[nonNullResult]);
  }
}
