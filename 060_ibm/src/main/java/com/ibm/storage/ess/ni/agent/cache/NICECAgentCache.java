package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.lssinfo.NIPALssInfoQuery;
import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;

/**
 * Cache filled from the LSS ownership query. Updates run on its own NIAgentCacheUpdateThread, and
 * results are exchanged with the peer through NIPeerMonitor.PEER_MONITOR.
 */
public abstract class NICECAgentCache extends NIAgentCache
{
  private static final Logger logger = NILoggerFactory.getLogger(NICECAgentCache.class);
  private static final Logger lssOwnershipLogger = NILoggerFactory.getLogger(NILssInfo.class);
  
  private static final long RETRY_SLEEP_TIME = 5000;  //ms

  private NIPALssInfoQuery query = null;
  private volatile int firstLssNum = -1;
  private final NIAgentCacheUpdateThread updateThread = new NIAgentCacheUpdateThread();
  
  protected NICECAgentCache()
  {
    
    updateThread.start();
    NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
    String serverName = messageRouterInterface.getEssServerName();
    // The server name's last character is the server number and the rest is mtms. E.g. "ABC1"
    // gives serverNum 1 and mtms "ABC". A non-digit last character makes parseInt throw.
    serverNum = Integer.parseInt(serverName.substring(serverName.length()-1));
    mtms = serverName.substring(0,serverName.length()-1);
    
    //in debug mode, don't use query
    if (System.getProperty("essni.debug.file") == null)
    {
      // query stays null when essni.debug.file is set.
      query = new NIPALssInfoQuery();
    }
  }
  
  private Object updateLock = new Object();
  
  protected void updateImpl()
  {
    // Serializes updateImpl() callers. The same object is also the monitor for the retry wait
    // below.
    synchronized(updateLock)
    {
      //query LSS info
      NILssInfo tmpLssInfo = null;
      // Counts query calls. It is not reset between passes of the outer loop.
      int attempts = 1;
      //query up to twice, stopping early once the result differs from the current info
      for (int i=0; i<2; i++)
      {
        //get LSS info
        if (System.getProperty("essni.debug.file") == null)
        {
          tmpLssInfo = query.getLssInfo();
        }
        else
        {
          //we're in debug mode
          tmpLssInfo = new NIDefaultLssInfo();
        }
        
        //while query unsuccessful, keep trying
        while(tmpLssInfo == null)
        {
          //query failed, so assume leader is unknown until we see
          //  information from peer or we can query successfully
          leader = NIAgentProperties.is1750CEC() ? 
                  isAgentLeader()
                  : false;
          
          //if peer sent us an update before we got here last time and
          //  it's different than the info we're using, replace it
          if (!lssInfo.equals(peerLssInfo))
          {
            // While queries fail, the peer's view replaces ours. It is sent back to the peer with
            // STATE_UPDATING.
            lssInfo = peerLssInfo;
            logger.warning("replacing lssInfo with peer info: " + peerLssInfo);
            NIPeerMonitor.PEER_MONITOR.notifyPeerOfUpdate(true,
                    true);
            NIAgentCache.CACHE.setPeerNotifyNeeded(false);
          }
          //let peer know we are updating if info has changed, since the update that told
          //  the peer that we're starting may have come before we set the peerState
          if (NIAgentCache.CACHE.isPeerNotifyNeeded())
          {
            //we are in the updating state now
            NIPeerMonitor.PEER_MONITOR.notifyPeerOfUpdate(false,
                  true);
            NIAgentCache.CACHE.setPeerNotifyNeeded(false);
          }
         
          if (attempts == 1)
          {
            logger.warning("failed to get LSS ownership info on first try.  Starting query loop");
          }
          // Logs at attempts 5, 10, 15 and so on.
          if (attempts%5 == 0)
          {
            //every certain number of query attempts, put a header
            //  so we can tell we are really stuck if the LSS info can't be found
            logger.warning(attempts + " unsuccessful query attempts.  Continuing...");
          }
          
          try
          {
            // Releases updateLock for up to RETRY_SLEEP_TIME between attempts.
            updateLock.wait(RETRY_SLEEP_TIME);
          }
          catch(InterruptedException ex)
          {
            logger.warning("update retry interrupted.  Stopping the update.");
            logger.throwable(ex);
            Thread.currentThread().interrupt();
            return;
          }

          tmpLssInfo = query.getLssInfo();
          attempts++;
        }
        
        //if info has changed, stop querying and use the new info
        if (!tmpLssInfo.equals(lssInfo))
        {
          // tmpLssInfo keeps the changed result, which is applied below.
          break;
        }
        
        //we've completed one loop without errors.  If we do it again, we
        //  get out of the loop.
      }
        
      //use the result of the last query
      lssInfo = tmpLssInfo;
      // Reset so the scan below always recomputes the value from the new info.
      int newFirstLssNum = -1;
      
      //agent type 4 checks LSS numbers below 31, others below 255
      int maxLSS = NIAgentProperties.getAgentType() == 4 ? 
                                  31 : 
                                  255; 
      // The first LSS owned by this server with volumes defined wins. The bound is exclusive, so
      // LSS 0..30 or 0..254 are checked.
      for (int i=0; newFirstLssNum == -1 && i < maxLSS; i++)
      {
        if (lssInfo.isOwnedBy(serverNum, i) && 
                      lssInfo.areVolumesDefined(i))
        {
          //set only defined lss number so when we add only GS volumes, we know we
          //  are in a GS LSS and not a default LSS
          newFirstLssNum = i;
        }
      }
      //if no LSS is defined, etc., use LSS 0 for server 0 and 1 for server 1
      if (newFirstLssNum == -1)
      {
        // E.g. NIDefaultLssInfo reports no volumes anywhere, so it always lands here.
        newFirstLssNum = (serverNum == 0 ? 0 : 1);
      }
      firstLssNum = newFirstLssNum;
      
      //set the state now we're done...let peer know that we are done
      state.setState(NIAgentState.STATE_OPERATIONAL);
      //processed new LSS info, so send it to the peer
      NIPeerMonitor.PEER_MONITOR.notifyPeerOfUpdate(true,false);
      
      // Leadership is recomputed only once a query has succeeded.
      leader = isAgentLeader();
      
      logger.debug_general("Agent is leader: " + leader,"NICECAgentCache","update",null);
      
      logger.debug_general("LSS Ownership query succeeded after " + attempts + " attempt" + (attempts==1?"":"s"),"NICECAgentCache","update",null);
      lssOwnershipLogger.debug_general("LSS ownership query result: " + lssInfo,"NICECAgentCache","update",null);
      logger.debug_general("First LSS: " + firstLssNum,"NICECAgentCache","update",null);
    } //synchronized (updateLock)
  }

  public int getFirstLssNum()
  {
    return firstLssNum;
  }
  
  /**
   * Sleeps one fixed RETRY_SLEEP_TIME when an update is pending and returns at once otherwise. It
   * does not check that the update finished.
   */
  public void waitForNextUpdate()
  throws InterruptedException
  {
    if (updateThread.isUpdatePending())
    {
      Thread.sleep(RETRY_SLEEP_TIME);
    }
  }
 
  public void scheduleUpdate(boolean fromEvent)
  {
    // Throttled by the update thread.
    updateThread.update(fromEvent);
  }
  
  public void scheduleImmediateUpdate(boolean fromEvent)
  {
    // Skips the throttle.
    updateThread.forceUpdate(fromEvent);
  }

  protected abstract boolean isAgentLeader();
}
