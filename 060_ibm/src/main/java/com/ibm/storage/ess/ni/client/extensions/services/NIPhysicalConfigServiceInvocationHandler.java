/*
 * Sends physical-configuration queries either to the CEC-side handler or to the HMC-side handler.
 * A static block looks up a fixed list of method names on NIPhysicalConfigurationService, trying
 * each of four single-parameter signatures, and stores the matches as Method objects in a set.
 * invoke checks each call against that set. Calls in the set go to the config handler first and
 * move to the HMC handler when the CEC reports the call unsupported or, for getIOEnclosures,
 * returns an unsuccessful result. All other calls go straight to the HMC handler, and because
 * invoke is overridden, the command and result hooks are not used.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * This class determines whether the requested physical configuration
 * elements are in the CEC or HMC, and redirects the queries accordingly.
 */

public class NIPhysicalConfigServiceInvocationHandler extends NIInvocationHandler {

  private static final Logger logger = NILoggerFactory.getLogger(NIPhysicalConfigServiceInvocationHandler.class);
  /**
   * Filled once by the static block and holds every overload found for the names below, so a name
   * that matches two signatures adds both.
   */
  private final static Set CEC_METHODS = new HashSet();
  private final static NIMessageRouterAddress HMC_ADDRESS = new NIMessageRouterAddress(2,
      "HMC");

  private static final String[] CEC_METHOD_NAMES = { "getStorageDeviceFRUs",
                                                    "getDeviceAdapterFRUs", "getInterfaceCardFRUs",
                                                    "getNVCCardFRUs", "getSlotBaffleFRUs", "getHostAdapterFRUs",
                                                    "getStorageEnclosures", "getESCONPorts",
                                                    "getFibreChannelPorts", "getNetworkPorts", "getPorts", "modifyPort",
                                                    "getCECNetworkPorts", "modifyCECNetworkPorts",
                                                    "getIOEnclosures" };
  static {
    Class[][] classes = { { NIESSID.class }, { NIIOPort.class }, { NIIOPortID[].class }, { NICECNetworkPort[].class } };
    boolean found = false;
    Exception e = null;
    // e keeps the most recent lookup failure, so for a name that is not found, the logged
    // throwable comes from the last signature tried.
    for (int i = 0; i < CEC_METHOD_NAMES.length; i++) {
      // found is reset for each name so that an earlier name's success cannot hide a later name
      // that is missing.
      found = false;
      for (int j = 0; j < classes.length; j++) {
        try {
          CEC_METHODS.add(NIPhysicalConfigurationService.class.getMethod(CEC_METHOD_NAMES[i], classes[j]));
          found = true;
        } catch (Exception ex) {
          e = ex;
        }
      }
      // A name with no matching signature is only logged; it stays out of the set, so calls to it
      // are sent to the HMC handler.
      if (!found) {
        logger.error("Could not find method: " + CEC_METHOD_NAMES[i]);
        logger.throwable(e);
      }
    }

  }

  private NIHMCServiceInvocationHandler hmcSIH = null;
  private NIConfigInvocationHandler configSIH = null;

  public NIPhysicalConfigServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
    super(rcc);
    hmcSIH = new NIHMCServiceInvocationHandler(rcc);
    configSIH = new NIConfigInvocationHandler(rcc);
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Object retVal = null;
    // The set lookup uses Method.equals, which compares declaring class, name, parameter types and
    // return type, so a call matches only when it carries the Method declared on
    // NIPhysicalConfigurationService.
    if (CEC_METHODS.contains(method)) {
      try {
        retVal = configSIH.invoke(proxy, method, args);
        // The cast expects the CEC handler to return an NIConfigQueryResult for getIOEnclosures;
        // on failure the same arguments are sent to the HMC and that result replaces the CEC one.
        if (method.getName().equals("getIOEnclosures") && (!((NIConfigQueryResult)retVal).isSuccessful())) {
          // If getIOEnclosures on the CEC is unsuccessful (e.g. on pre-8700 machines),
          // retry the query on the HMC.
          logger.debug_general("Maybe on pre-8700 machine, need query IO Enclosures on HMC");
          retVal = hmcSIH.invoke(proxy, method, args);
        }

      } catch (NIUnsupportedException nsem) {
        // Only NIUnsupportedException triggers the HMC retry; other exceptions from the CEC
        // handler propagate to the caller.
        logger.debug_general("Caught Unsupported Exception on CEC, execute this command on HMC ");
        retVal = hmcSIH.invoke(proxy, method, args);
      }

    } else {
      // Methods outside the CEC set, including names whose lookup failed, go to the HMC handler.
      retVal = hmcSIH.invoke(proxy, method, args);
    }
    return retVal;
  }

  /**
   * processResults not needed, as this class delegates all requests
   * to other invocation handlers.
   */
  protected Object processResults(NICommand[] receivedCommands) throws Exception {
    // Reached only if a caller bypasses invoke; it logs and returns null rather than throwing.
    logger.error("should not be called", "processResults", "NIPhysicalConfigurationServer", receivedCommands);
    return null;
  }

  /**
   * getCommands not needed, as this class delegates all requests
   * to other invocation handlers.
   */
  protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
    // Like processResults, this is reached only outside invoke and returns null after logging.
    logger.error("should not be called", "getCommands", "NIPhysicalConfigurationService", args);
    return null;
  }
}
