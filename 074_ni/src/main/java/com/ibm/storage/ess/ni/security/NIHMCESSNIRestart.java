/*
 * Restarts the NI server on both HMCs. First it asks the peer HMC, through the peer command
 * handler, to run handlePeerHMCRequest with "restartLocalServer", and logs the outcome. Then it
 * starts a thread that, after half a second, makes the same request on the local domain service
 * agent. The peer call blocks, but the local restart runs in the background, so restartNIServer
 * returns before it finishes.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIHMCPeerCommandHandler;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

public class NIHMCESSNIRestart {

  /**
   * Log entries go under NISecurityServiceAgent's logger name, not this class's.
   */
  private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
  
  public static void restartNIServer() {
    NIHMCPeerCommandHandler handler = NIHMCPeerCommandHandler.getInstanceOf();
    // Final so that the anonymous Runnable below can reuse params[0] as the local command name.
    final Object[] params = new Object[] { "restartLocalServer", new int[0] };
    Object tmp= null;
    try {
      logger.debug_general("Restarting NI server on peer HMC");
      tmp = handler.execCommandInPeerHMC(NIDomainService.class, "handlePeerHMCRequest",
                                         new Class[] { String.class, int[].class }, params);
    }
    catch (Exception e) {
      logger.throwable(e);
    }
    // A null result, from an exception or from the peer returning nothing, leads to the warning
    // below; a non-null result of another type would throw ClassCastException on the cast.
    if(tmp != null){
      NIConfigResult peerResult = (NIConfigResult)tmp;
      if (peerResult != null) {
        if(peerResult.isSuccessful()){
          logger.debug_general("NI server restarted on peer HMC");    
        }
        else{
            logger.error("NI server restart task sent to peer HMC, but it couldn't be complete.");
          }
      }                  
    }
    else{
      logger.warning("NI server restart task sent to peer HMC**");
    } 
    // The local restart runs on its own thread, so a failure in it is not reported back to the
    // caller.
    Thread thread = new Thread(new Runnable() {
      public void run() {
        try {  
          Thread.sleep(500);
        } catch (InterruptedException e) {
          // An interrupted sleep only prints the trace; the local restart still goes ahead.
          e.printStackTrace();
        }
        logger.debug_general("Restarting NI server on local HMC");
        NIDomainServiceAgent.getInstance().handlePeerHMCRequest((String)params[0], new int[0]);
        logger.debug_general("NI server restarted on local HMC");
      }
    });
    thread.start();
  }

}
