package com.ibm.storage.ess.ni.agent.hmc.mrpd;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.io.File;
import java.io.FileFilter;

/**
 * This thread is reponsible to monitoring MRPD request files and processing the requests.
 */
public class NIMrpdMonitor extends Thread {
    
    /** The component level logger */
    private static final Logger logger = NILoggerFactory.getLogger(NIMrpdRequestProcessor.class);
    /** Thread running flag */
    private volatile boolean running = true;
    /** The request processor */
    private NIMrpdRequestProcessor processor;
    /** the MRPD data collect thread */
    private CollectMrpdThread cmThread;
    /** The directory for service file to be placed */
    private static String MRPD_REQUEST_DIRECTORY = "/tmp/";
    /** The file prefix for service file */
    private static String MRPD_REQUEST_FILE_PREFIX = "niCollectMrpd.";
    /** 1 second */
    private static final int ONE_SECOND     = 1000;
    /** 1 hour */
    private static final int ONE_HOUR       = 3600000;
    /** How often MRPD looks for request files */
    private static final int CHECK_TOUCH_FILE_INTERVAL     = ONE_SECOND * 5;
    /** How often to retry collecting the MRPD data after a failed collection. */
    private static final int COLLECT_MRPD_RETRY_INTERVAL   = ONE_HOUR * 6;
    /** How often to collect the MRPD data after a successful collection. */
    private static final int COLLECT_MRPD_INTERVAL         = ONE_HOUR * 24;
    
    /**
     * Constructor
     */
    public NIMrpdMonitor(NIDomainServiceAgent agent) {
        // The periodic collect thread is started only when this server's name is "HMC1"; elsewhere
        // cmThread stays null and only request files trigger collection.
        processor = new NIMrpdRequestProcessor(agent);
        if(NIMessageRouterMetaData.getEssServerName().equals("HMC1")){
        	cmThread = new CollectMrpdThread();
        	cmThread.start();
    	}
    }
    
    /**
     * The monitoring thread body
     */
    @Override
    public void run() {
        while(running) {
            File[] files = null;
            try {
                // The sleep comes before each scan, so a request file is picked up within about
                // five seconds of appearing.
                Thread.sleep(CHECK_TOUCH_FILE_INTERVAL);
                files = new File(MRPD_REQUEST_DIRECTORY).listFiles(new FileFilter() {

                    public boolean accept(File f) {
                        return f.isFile() && f.getName().startsWith(MRPD_REQUEST_FILE_PREFIX);
                    }
                });
                
                if(files != null && files.length > 0) {
                    String[] sfsns = new String[files.length];
                    for(int i = 0 ; i < files.length; i++) {
                        // The part of the file name after the prefix is passed to the processor as
                        // that request's sfsns entry.
                        sfsns[i] = files[i].getName().substring(MRPD_REQUEST_FILE_PREFIX.length());
                    }
                    processor.processRequest(true, sfsns);
                    processor.processComplete();

                    // the collect thread only exists on HMC1
                    if(cmThread != null){
                        // The collect thread waits on its own monitor, so this lock is needed both
                        // to set the flag and to call notify.
                        synchronized(cmThread){
                        	// Marks the wake-up as coming from a request, so the collect thread
                        	// restarts its wait instead of collecting again.
                        	cmThread.reschedule();
                        	cmThread.notify();
                        }
                    }
                }
                
            } catch (Exception e) { 
                logger.error("Unexpected exception thrown during collecting MRPD data.");
                logger.throwable(e);             
                // processComplete runs on failure as well, matching the call after a successful
                // request.
                processor.processComplete();
            } finally {
                if(files != null && files.length > 0) {
                    for(int i = 0 ; i < files.length; i++) {
                        // Request files are deleted whether or not processing succeeded, so a
                        // failed request is not retried.
                        files[i].delete();
                    }
                }
            }
        }
    }
    
    /**
     * Shut down the thread
     */
    public void shutdown() {
        running = false;
        if(cmThread != null){
            synchronized(cmThread){
                cmThread.reschedule();
                cmThread.notify();
            }
        }
    }

    /**
     * This inner class is used to collect MRPD data regularly
     */
    private class CollectMrpdThread extends Thread {

    	private boolean rescheduled = false;

    	/**
         * The collecting thread body
         */
        @Override
        public void run() {
            // The first periodic run comes 24 hours after start; after each run the wait is 24
            // hours on success or 6 hours on failure.
            int interval = COLLECT_MRPD_INTERVAL;
            while(running) {
            	synchronized(this){
            		try{
            			if(running) wait(interval);
            			// A reschedule keeps the current interval and starts waiting again, so the
            			// next periodic collection is counted from the last request-driven one.
            			if(rescheduled || !running){
            				rescheduled=false;
            			}else{
            				boolean succ = processor.processRequest(false, null);
            				processor.processComplete();
            				interval = succ ? COLLECT_MRPD_INTERVAL : COLLECT_MRPD_RETRY_INTERVAL;
            			}
            		} catch(Exception e){
            			logger.error("Unexpected exception thrown during collecting MRPD data.");
            			logger.throwable(e);             
            			processor.processComplete();
            		}
            	}
            }
        }

        public void reschedule() {
        	rescheduled = true;
        }
        
        /**
         * This clears the outer monitor's shared flag, so both loops stop; the collect thread
         * stops only after its current wait ends.
         */
        public void shutdown() {
            running = false;
        }

    }
}
