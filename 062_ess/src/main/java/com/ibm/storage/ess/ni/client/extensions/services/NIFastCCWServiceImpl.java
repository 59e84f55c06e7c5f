/*
 * Opens Fast CCW I/O streams to one of the two servers of an ESS and passes CSM timeout properties
 * through to the shared command timeout watcher. A connect call checks that the ESS is non-null
 * and the server number is 0 or 1. It then builds a dynamic proxy for NIInternalFCCWService,
 * backed by an NIFastCCWInvocationHandler that shares this object's reliable communications
 * client. After calling connect(null) on that proxy, it wraps the proxy in a queued stream client.
 * It registers that client with the timeout watcher under the ESS string before returning it.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamClient;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIFastCCWService;
import com.ibm.storage.ess.ni.util.NICommandTimeoutWatcher;

import java.lang.reflect.Proxy;
import java.util.Properties;

public class NIFastCCWServiceImpl implements NIFastCCWService {

  private static final Logger logger = NILoggerFactory.getLogger(NIFastCCWServiceImpl.class);

  private static final int DEFAULT_QUEUE_SIZE = 100;

  private NIReliableCommunicationsClient rcc;

  public NIFastCCWServiceImpl(NIReliableCommunicationsClient rcc) {
    this.rcc = rcc;
  }

  @Override
  public NIFastCCWIOStream connect(NIESSID ess, int serverNumber) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
    // Delegates with a queue size of 100.
    return connect(ess, serverNumber, DEFAULT_QUEUE_SIZE);
  }

  @Override
  public NIFastCCWIOStream connect(NIESSID ess, int serverNumber, int queueSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
    // Rejects any server number other than 0 or 1, such as 2 or -1, before any proxy or network
    // work is done.
    if (ess == null || (serverNumber != 0 && serverNumber != 1)) {
      logger.error("invalid ESS and server combination given: " + ess + "c" + serverNumber);
      throw new NIUnavailableServerException("Server " + ess + "c" + serverNumber + " does not exist");
    }

    // The handler's target name is the ESS string with the server digit appended, so server 1 gets
    // a trailing "1".
    NIInternalFCCWService fccwService = (NIInternalFCCWService) Proxy.newProxyInstance(NIFastCCWServiceImpl.class.getClassLoader(), new Class[] { NIInternalFCCWService.class }, new NIFastCCWInvocationHandler(rcc, ess.toString() + serverNumber));

    // The proxy's connect is called before the stream client is built, so a failing connect throws
    // out of this method and nothing is registered with the watcher.
    fccwService.connect(null);

    NIFastCCWIOStreamClient fccwClient = new NIFastCCWIOStreamClient(fccwService, queueSize);

    // The client is registered under the ESS string alone, without the server number, so clients
    // for both servers share one key.
    NICommandTimeoutWatcher.getNICommandTimeoutWatcher().registerClient(ess.toString(), fccwClient);

    return fccwClient;
  }

  @Override
  public void setTimeoutPropertiesForCSM(Properties property) throws NIUnsupportedException {
    NICommandTimeoutWatcher.getNICommandTimeoutWatcher().overwriteCSMPropertyFile(property);
  }
}
