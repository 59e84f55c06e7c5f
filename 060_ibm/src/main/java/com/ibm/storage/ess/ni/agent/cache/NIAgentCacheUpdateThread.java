package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Background thread that runs NIAgentCache.CACHE.update() when woken by update() or forceUpdate().
 * Updates happen at most once per THROTTLE_TIME unless forced.
 */
public class NIAgentCacheUpdateThread extends Thread
{
  private static final Logger logger = NILoggerFactory.getLogger(NIAgentCacheUpdateThread.class);
  
  /**
   * This many milliseconds must pass between cache updates 
   */
  private static final long THROTTLE_TIME = 5000;  //ms
  private boolean running = false;
  /**
   * Starts at construction time, so a non-forced request in the first 5 s after construction is
   * throttled like any other.
   */
  private long lastUpdateTime = System.currentTimeMillis();
  private long lastRequestTime = 0;
  private boolean force = false;
  
  public NIAgentCacheUpdateThread()
  {
  }
  
  public void run()
  {
    running = true;
    boolean updateNeeded = false;
    long startTime = 0; 
    logger.debug_general("starting","NIAgentCacheUpdateThread","run",null);
    while (running)
    {
      try
      {
        // The pending check, the wait and the reading and clearing of force all happen under this
        // monitor. update() and forceUpdate() hold the same monitor, so their changes are seen
        // before the next wait.
        synchronized(this)
        {
          try
          {
            //not pending or updating, so sleep until there is
            if (!force)
            {
              if (!isUpdatePending())
              {
                startTime = System.currentTimeMillis();
                // Only a notify from update()/forceUpdate() or an interrupt ends this wait.
                wait();
                logger.debug_general("In NIAgentCacheUpdateThread, wait took " + (System.currentTimeMillis()-startTime));
              }
              else
              {
                //we got another signal, but it hasn't been long enough since the last update so sleep for a while first
                startTime = System.currentTimeMillis();
                // Ends after THROTTLE_TIME or on the next notify, whichever comes first.
                wait(THROTTLE_TIME);
                logger.debug_general("In NIAgentCacheUpdateThread, throttled wait in fact took " + (System.currentTimeMillis()-startTime));
              }
            }
          }
          catch (InterruptedException ex)
          {
            logger.debug_general("interrupted...shutting down","NIAgentCacheUpdateThread","run",null);
            // An interrupt is the only way out of an untimed wait(), which is why stopRunning()
            // interrupts as well as clearing running.
            return;
          }
          
          // A zero or negative gap also triggers an update, so a clock stepped back cannot hold
          // updates off. E.g. last update at 10000, now 9000 gives -1000, so an update runs.
          long timePassed = System.currentTimeMillis()-lastUpdateTime;
          //update if it's been long enough, or if force is set
          updateNeeded = (timePassed > THROTTLE_TIME) ||
                    force ||
                    timePassed <= 0; //make sure time doesn't roll back
          // Cleared while still locked, so a forceUpdate() that arrives during the update below
          // sets force again and is not lost.
          force = false;
        } //synchronized
       
        
        //don't hold the lock during this time consuming op
        //note that if the peer tells this agent to update at the same time
        //  as a local message in MR, there is a race condition where this agent
        //  may do two back-to-back updates
        
        //if an update was requested from the peer agent, notify peer not to
        //  undo that change (if peer is doing updates, it may set it back before
        //  this change has been processed, which causes the agent to constantly
        //  switch states)
        if (NIAgentCache.CACHE.isPeerNotifyNeeded())
        {
          NIPeerMonitor.PEER_MONITOR.notifyPeerOfUpdate(false,
              false);
          NIAgentCache.CACHE.setPeerNotifyNeeded(false);
        }
        
        //perform update
        if (updateNeeded)
        {
          NIAgentCache.CACHE.update();
          // The throttle is measured from the end of an update, not its start.
          lastUpdateTime = System.currentTimeMillis();
          logger.debug_general("cache updated","NIAgentCacheUpdateThread","run",null);
          
          //notify again since an update may have been requested 
          //  during the update process
          if (NIAgentCache.CACHE.isPeerNotifyNeeded())
          {
            NIPeerMonitor.PEER_MONITOR.notifyPeerOfUpdate(false,
                false);
            NIAgentCache.CACHE.setPeerNotifyNeeded(false);
          }
        }
        
      }
      catch (Exception ex) //to allow thread to continue running
      {
        logger.error("Unknown exception caught, update failed, thread continuing");
        logger.throwable(ex);
      }
    }
  }
  
  /**
   * Performs an update, waiting for at least THROTTLE_TIME 
   * if an update was previously done
   */
  public synchronized void update(boolean fromEvent)
  {
    logger.debug_general("updating cache...waking up thread","NIAgentCacheUpdateThread","update",null);
    // A request newer than the last update makes isUpdatePending() true, so run() takes the
    // throttled wait instead of the untimed one.
    lastRequestTime = System.currentTimeMillis();
    NIAgentCache.CACHE.setPeerNotifyNeeded(fromEvent);
    notify(); //tell thread to wake up
  }
  
  /**
   * Forces an immediate update, without any wait
   */
  public synchronized void forceUpdate(boolean fromEvent)
  {
    logger.debug_general("updating cache...waking up thread","NIAgentCacheUpdateThread","forceUpdate",null);
    lastRequestTime = System.currentTimeMillis();
    NIAgentCache.CACHE.setPeerNotifyNeeded(fromEvent);
    force = true;
    notify(); //tell thread to wake up
  }
  
  /**
   * Lets the caller know if there is an update pending or in progress.
   */
  public boolean isUpdatePending()
  {
    //if the last update happened before the last request,
    //  and the last request was a set period of time before that,
    //  or force was set, then there is an update pending
    return (force || lastUpdateTime - lastRequestTime < THROTTLE_TIME*2);
  }
  
  /**
   * If the thread is busy updating when interrupted, the interrupt flag stays set and its next
   * wait() throws, so the loop still ends.
   */
  public synchronized void stopRunning()
  {
    running = false;
    interrupt();
    try
    {
      join();
    }
    catch (InterruptedException ex)
    {
      logger.error("join call interrupted","NIAgentCacheUpdateThread","stopRunning",null);
      logger.throwable(ex);
    }
  }

}
