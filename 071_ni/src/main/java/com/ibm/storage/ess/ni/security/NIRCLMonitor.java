/*
 * At startup, an eagerly created singleton checks whether marker files show a code activation or
 * an acquire/preload run in progress, and if so starts a background thread for it. That thread
 * waits ten seconds, reads the bundle name saved by NIRemoteCodeLoadThread, and asks the remote
 * code load service agent to start progress updates for that run type. shutdown only interrupts
 * the thread, so it has an effect only during the initial wait.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIRemoteCodeLoadServiceAgent;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.NIESSNIServer;
import com.ibm.storage.ess.ni.util.NIRCLUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class NIRCLMonitor
{
    private final static Logger logger = NILoggerFactory.getLogger(NIESSNIServer.class);

    private final static Logger loggerPrgMonitor = NILoggerFactory.getLogger(NIRCLProgressMonitor.class);

    /**
     * Built when the class is initialized, so the file checks and any thread start happen on the
     * first access to getInstance.
     */
    private static NIRCLMonitor rclProgrMonitor = new NIRCLMonitor();

    private NIRCLProgressMonitor monitorProcess;

    public static NIRCLMonitor getInstance()
    {
        return rclProgrMonitor;
    }

    private NIRCLMonitor()
    {

        boolean codeActivationInProgress = new File("/extra/AutoRCL/cda_auto_rcl_code_activation_in_progress").exists();
        boolean acquirePreloadInProgress = new File("/extra/AutoRCL/cda_auto_rcl_acquire_preload_in_progress").exists();

        if (!codeActivationInProgress && !acquirePreloadInProgress)
        {
            logger.debug_general("No RCL actions detected.");

        }
        else
        {

            // If both marker files exist, activation wins and the acquire branch is not reached.
            if (codeActivationInProgress)
            {
                monitorProcess = new NIRCLProgressMonitor(NIRCLUtil.RCLTypeRun.ACTIVATE);
                logger.debug_general("RAS has started a RCL process of type " + NIRCLUtil.RCLTypeRun.ACTIVATE + ", RCL monitor started.");
            }
            else if (acquirePreloadInProgress)
            {
                monitorProcess = new NIRCLProgressMonitor(NIRCLUtil.RCLTypeRun.ACQUIRE);
                logger.debug_general("RAS has started a RCL process of type " + NIRCLUtil.RCLTypeRun.ACQUIRE + ", RCL monitor started.");
            }

            monitorProcess.start();
        }
    }

    public void shutdown()
    {

        // This only interrupts the thread. An interrupt during the initial wait ends run before it
        // reads the bundle or starts the RCL updates.
        if (monitorProcess != null && monitorProcess.isAlive())
        {
            monitorProcess.shutDown();
        }
    }

    private class NIRCLProgressMonitor extends Thread
    {
        private NIRCLUtil.RCLTypeRun processType;

        public NIRCLProgressMonitor(NIRCLUtil.RCLTypeRun processType)
        {
            this.processType = processType;
        }

        @Override
        public void run()
        {

            try
            {
                // Wait some time before reading the bundle file.
                Thread.sleep(10000);
            }
            catch (InterruptedException e)
            {
                // An interrupt here comes from shutDown, so the monitor ends without starting
                // updates.
                e.printStackTrace();
                return;
            }

            // Stays "Unknown" when the file is missing, empty or unreadable; only the first line
            // is used.
            String bundle = "Unknown";

            // Read bundle name from RCL_BUNDLE_FILE
            File file = new File(NIRemoteCodeLoadThread.RCL_BUNDLE_FILE);
            if (file.exists())
            {
                try
                {

                    List<String> lines = Files.readAllLines(file.toPath());
                    if (!lines.isEmpty())
                    {
                        bundle = lines.get(0);
                    }

                }
                catch (IOException e)
                {
                    loggerPrgMonitor.throwable(e);
                }
            }
            else
            {
                loggerPrgMonitor.warning("RCL bundle not found");
            }

            // Start RCL updates unless an RCL thread is already running.
            if (!NIRemoteCodeLoadServiceAgent.getInstance().isRCLThreadProcessRunning())
            {
                loggerPrgMonitor.debug_general("Starting RCL updates");
                NIRemoteCodeLoadServiceAgent.getInstance().startRCLThreadProcess(processType, bundle);
            }
            else
            {
                loggerPrgMonitor.error("RCL thread is busy, cannot continue with RCL updates");
            }
        }

        public void shutDown()
        {
            // interrupt the sleep caused by the timeout.
            this.interrupt();
        }
    }

}
