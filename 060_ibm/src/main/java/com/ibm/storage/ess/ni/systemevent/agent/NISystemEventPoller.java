/*
 * Abstract base for periodic pollers: each subclass supplies doPolling, and the run loop enqueues
 * every returned system event on the shared delivery queue and then sleeps. start runs the poller
 * on its own thread, and shutDown sets the stop flag and interrupts that thread. Subclasses can
 * use checkESSID to fetch the ESS ID lazily from the agent's logical configuration service.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.Iterator;
import java.util.List;

/**
 * Responsible for checking the different ESS server for there  current states 
 * and report the system event for the state change
 * 
 *
 */
public abstract class NISystemEventPoller implements Runnable 
{
  protected static final Logger logger = NILoggerFactory.getLogger(NISystemEventPoller.class);
  /**
   * The value is in milliseconds and can be changed by subclasses, because the field is protected.
   */
  protected long interval = 60000L; // one minute
  /**
   * Uses the runtime class name, so each subclass's thread gets its own name.
   */
  private String pollerName = this.getClass().getName();

  private boolean bShutdown;

  private Thread pollerT;

  private NISystemEventQueue sysEvtQueue;

  /**
   * This constructor leaves agent null, so pollers built this way must not call getESSID or
   * checkESSID.
   */
  public NISystemEventPoller(NISystemEventQueue sysEvtQ)
  {
	 this.sysEvtQueue = sysEvtQ;
  }

  /**
   * ID of the ESS
   */
  protected NIESSID  essID = null;
  
  protected NISystemEventAgent agent;
  
  
  /**
   * getting ESS id during poller initialisation
   * 
   * @param sysEvtQ
   * @param agent
   */
  public NISystemEventPoller(NISystemEventQueue sysEvtQ, NISystemEventAgent agent)
  {
	// agent is assigned before the lookup because getESSID reads it; essID is always null at this
	// point, so construction always tries one lookup.
	this.agent =agent;
    this.sysEvtQueue = sysEvtQ;
    if (essID == null) {
    	getESSID();
    }
  }
  
  /**
   * Takes the ID of the first ESS in the query result. On an unsuccessful result, an empty list,
   * or a missing service, essID is left unchanged.
   */
  protected void getESSID() {
	  NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent)agent.getLogicalConfigurationService();      	          		
	  try {                
          NIConfigQueryResult essResult;                            
          if(logicalAgent!=null) {
         	 essResult = logicalAgent.getESSs();
          	 //check the result of the query
          	 if(isSuccessful(essResult) && essResult.getResourceList().size()>0) {
          		 essID = (NIESSID)((NIESS)essResult.getResourceList().get(0)).getID();
                }
          }
          } catch(NIServerException e) {
        	  logger.debug_general("Unable to get ess id");
        	  logger.throwable(e);
          }
  }
  
  
  protected boolean checkESSID() {
	  if (essID == null) {
		  // Retries the lookup on every call until it succeeds, so a subclass can skip a polling
		  // cycle until the ID is known.
		  getESSID();
	  }
	  return(essID != null);
  }
  /**
   * Tells whether the given result is present and successful
   * 
   * @param niResult
   */
  
  protected boolean isSuccessful(NIResult niResult)
  {
    if(null == niResult) return false;
    return niResult.isSuccessful();
  }
  
  
  /**
   * start the poller
   */
  public void start()
  {
      // shutDown interrupts the thread created here, so start must be called before shutDown.
      pollerT = new Thread(this, pollerName);
      pollerT.start();
  }

  /**
   * polling method
   */
  protected abstract List doPolling();

  /**
   * shut down the poller
   */
  public void shutDown()
  {
	 bShutdown = true;
	 pollerT.interrupt();
     logger.debug_general("NISystemEventPoller: shutting down");
  }
  
  /**
   * thread run looping until shutdown
   */
  @Override
  public void run()
  {
	 // Any exception from doPolling or enqueueing is logged, and polling resumes after the next
	 // sleep.
	 while(bShutdown == false)
	 {
		 try
         {
             List systemEvents = doPolling();
             if (systemEvents != null)
             {
                 for (Iterator itr = systemEvents.iterator(); itr.hasNext();)
                 {
                    NISystemEventImpl systemEvent = (NISystemEventImpl) itr.next();
                    // Type 78 events are still enqueued, just without a debug line.
                    if (systemEvent.getEventType() != 78) {
                      logger.debug_general("System event polled: " + systemEvent);
                    }
                    sysEvtQueue.enqueueSystemEvent(systemEvent);
                 }
             }
         }
         catch(Exception e)
         {
             logger.error("error while polling System Event in "
                 + pollerT.getName());
             logger.throwable(e);
         }         
         
         // An interrupt from shutDown ends the sleep early, and the loop then sees the flag and
         // exits.
         try {
        	 // These two pollers sleep 5 × 60000 = 300000 ms, five minutes with the default
        	 // interval.
        	 if (this instanceof NIMArraySystemEventPoller || this instanceof NIVolumeSystemEventPoller) {
        		 // reduce polling frequency for these pollers
        		 Thread.sleep(5*interval);
        	 } else {
        		 Thread.sleep(interval);
        	 }
         } catch (InterruptedException e) {
         } 

	 }
  }



}
