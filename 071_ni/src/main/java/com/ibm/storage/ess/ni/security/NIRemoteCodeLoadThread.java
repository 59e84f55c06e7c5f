/*
 * Runs as a thread that reports the progress of one remote code load run, either acquire/preload
 * or code activation, by polling a progress XML file and turning its entries into events. The
 * constructor saves the bundle name to RCL_BUNDLE_FILE, where NIRCLMonitor reads it back. run
 * sends a started event, then every 30 seconds sends a progress event with the entries read so
 * far. Once the last entry is marked final, it sends a completed event and stops. Each event goes
 * to the event server forwarder and to the local system event monitor.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIRemoteCodeLoadServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLAcquirePreloadCompletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLAcquirePreloadProgressMessageEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLAcquirePreloadStartedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLCodeActivationCompletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLCodeActivationProgressMessageEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRCLCodeActivationStartedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIRCLXMLFormatter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import com.ibm.storage.ess.ni.util.NIRCLUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class NIRemoteCodeLoadThread extends Thread
{
    // RCL global paths
    public static String RS_AUTO_RCL_PROGRESS = "/var/esshmc/log/rsAutoRCLProgress.xml";

    public static String RCL_BUNDLE_FILE = "/opt/essni/etc/rclBundle";

    private final static Logger logger = NILoggerFactory.getLogger(NIRemoteCodeLoadServiceAgent.class);

    // Constants
    private static final int WAIT_TIME = 30000; // 30 seconds

    // Member variables

    private NISystemEventMonitor eventMonitor = null;

    /**
     * Reads the progress XML into an ordered list of entries; the last entry tells whether the run
     * has finished and whether it succeeded.
     */
    private NIRCLXMLFormatter formatter = new NIRCLXMLFormatter();

    private NIRCLUtil.RCLTypeRun tp;

    private String bundle;

    public NIRemoteCodeLoadThread(NIRCLUtil.RCLTypeRun tp, String bundle)
    {

        this.eventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
        this.tp = tp;
        this.bundle = bundle;
        saveBundleFile(bundle);
    }

    @Override
    public void run()

    {

        try
        {
            // An interrupt during this short pause is only logged, and the run still proceeds.
            Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
            logger.throwable(e);
        }

        // Types other than ACQUIRE and ACTIVATE send no started, progress or completed event; for
        // them the loop only polls until the file is gone or a final entry appears.
        switch (tp)
        {
        case ACQUIRE:
            NIRCLAcquirePreloadStartedEventImpl evt = new NIRCLAcquirePreloadStartedEventImpl(bundle,
                formatter.readXML(new File(NIRemoteCodeLoadThread.RS_AUTO_RCL_PROGRESS)));
            processEvent(evt);
            logger.debug_general("RCL " + tp.name() + " started event sent");
            break;

        case ACTIVATE:
            NIRCLCodeActivationStartedEventImpl event = new NIRCLCodeActivationStartedEventImpl(bundle,
                formatter.readXML(new File(NIRemoteCodeLoadThread.RS_AUTO_RCL_PROGRESS)));

            processEvent(event);
            logger.debug_general("RCL " + tp.name() + " started event sent");
            break;
        default:
            break;
        }

        File xmlFile = new File(NIRemoteCodeLoadThread.RS_AUTO_RCL_PROGRESS);
        NIEventImpl event = null;
        // As a do-while, the loop reads the file once even if it does not exist yet. Existence is
        // tested only after each sleep, and the loop ends without a completed event once the file
        // is gone.
        do
        {
            logger.debug_general("Reading RCL XML file for the " + tp.name() + " process");

            List<NIRCLProgressEntry> listProgressEntry = formatter.readXML(xmlFile);

            if (!listProgressEntry.isEmpty())
            {

                // Send progress event
                if (NIRCLUtil.RCLTypeRun.ACQUIRE.equals(tp))
                {

                    // Each progress event carries the whole list read this time, not only the new
                    // entries.
                    event = new NIRCLAcquirePreloadProgressMessageEventImpl(bundle, listProgressEntry);
                    this.processEvent(event);
                    logger.debug_general("RCL " + tp.name() + " progres event sent, entries:" + event.toString());
                }
                else if (NIRCLUtil.RCLTypeRun.ACTIVATE.equals(tp))
                {

                    event = new NIRCLCodeActivationProgressMessageEventImpl(bundle, listProgressEntry);
                    this.processEvent(event);
                    logger.debug_general("RCL " + tp.name() + " progres event sent, entries:" + event.toString());
                }
                // Only the final entry decides completion, and its success flag is passed on in
                // the completed event.
                NIRCLProgressEntry lastEntry = listProgressEntry.get(listProgressEntry.size() - 1);

                if (lastEntry.isLastEntry())
                {
                    if (NIRCLUtil.RCLTypeRun.ACQUIRE.equals(tp))
                    {

                        event = new NIRCLAcquirePreloadCompletedEventImpl(bundle, listProgressEntry,
                            lastEntry.isSuccessful());
                        this.processEvent(event);
                        logger.debug_general("RCL " + tp.name() + " completed event sent, entries:" + listProgressEntry.size());
                        return;
                    }
                    else if (NIRCLUtil.RCLTypeRun.ACTIVATE.equals(tp))
                    {

                        event = new NIRCLCodeActivationCompletedEventImpl(bundle, listProgressEntry,
                            lastEntry.isSuccessful());
                        this.processEvent(event);
                        logger.debug_general("RCL " + tp.name() + " completed event sent, entries:" + listProgressEntry.size());
                    }
                    return;
                }

            }
            else
            {
                logger.error("XML file empty");
            }

            try
            {
                // Sleep and read file again.
                logger.debug_general("sleeping " + NIRemoteCodeLoadThread.WAIT_TIME + "ms before start reading the XML again");
                Thread.sleep(NIRemoteCodeLoadThread.WAIT_TIME);
            }
            catch (InterruptedException e)
            {
                logger.throwable(e);
                // Restores the interrupt flag that the exception cleared, then stops without a
                // completed event.
                Thread.currentThread().interrupt();
                return;
            }

            xmlFile = new File(NIRemoteCodeLoadThread.RS_AUTO_RCL_PROGRESS);

        }
        while (xmlFile.exists());
    }

    /**
     * Convenience method to process the event.
     */
    private void processEvent(NIEventImpl evt)
    {

        // Each event goes to both consumers in this order. eventMonitor is taken in the
        // constructor, so the system event agent must be ready before this thread is built.
        NIEventServerImpl.getForwarder().forwardEvent(evt);
        eventMonitor.processEvent(evt);

    }

    /**
     * Deletes any old file and writes the bundle anew; because the file was just created, APPEND
     * leaves the name as its only content, encoded in the platform default charset. A write
     * failure is only logged, and the thread still uses its in-memory bundle.
     */
    private void saveBundleFile(String bundle)
    {
        // Remove the old file
        File file = new File(RCL_BUNDLE_FILE);
        if (file.exists())
        {
            file.delete();
        }

        // Save bundle in a centralized location
        try
        {
            file.createNewFile();
            Files.write(file.toPath(), bundle.getBytes(), StandardOpenOption.APPEND);
            logger.debug_general("RCL bundle " + bundle + " for the " + tp.name() + " process saved");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            logger.debug_general("RCL bundle " + bundle + " couldn't be saved");
            logger.throwable(e);
        }

    }

}
