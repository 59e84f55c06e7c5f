package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.NIESSNIServer;

/*
 * NIShutdownThread
 *
 * Started when a NIStopESSNIServer command is received.
 *
 * when this thread runs it will sleep for 5 seconds and then shut down the
 * NIESSNIServer and then call System.exit().
 */
public class NIShutdownThread extends Thread {
   private static final Logger logger = NILoggerFactory.getLogger(NIShutdownThread.class);

   public void run() {
      try {
         Thread.sleep(5000);
         NIESSNIServer server = NIESSNIServer.getInstanceOf();
         server.shutdown();
         System.exit(0);
      }
      catch (Exception e) {
         logger.error("Unable to stop server.");
         logger.throwable(e);
      }
   }


}
