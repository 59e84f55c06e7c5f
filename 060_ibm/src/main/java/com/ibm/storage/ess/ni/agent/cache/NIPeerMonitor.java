package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.lssinfo.NIPAIoctlLssInfo;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandAddress;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandCommunicator;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Singleton thread that talks to the peer agent through the message router. It receives and
 * answers cache messages and tracks the peer's state. For agent type 2 it also sends heartbeats.
 */
public class NIPeerMonitor
extends Thread
{
  private int agentType;

  private static final long HEART_BEAT_WAIT_TIME = 60000; //ms
  private static final char SERVER_NUMBER_1 = '1';
  private static final char SERVER_NUMBER_0 = '0';
  
  private static final Logger logger = NILoggerFactory.getLogger(NIPeerMonitor.class);
  
  /**
   * Compared with equals(), which checks only the state value. Any instance in state 0 therefore
   * counts as the same state.
   */
  private static final NIAgentState UNKNOWN_PEER_STATE = new NIAgentState();
  
  public static final NIPeerMonitor PEER_MONITOR = new NIPeerMonitor();
  
  static
  {
    // Runs once on class load, after the constructor has set enabled. When not enabled, run()
    // returns at once.
    PEER_MONITOR.start();
  }
  
  private volatile long lastHeartbeatRecvTime = 0;
  private volatile long lastHeartbeatSendTime = 0;
  
  private int missedHBs = 0;
  
  private boolean connected = false;
  
  //address of peer agent to monitor
  private NIMessageRouterAddress peerAddress = null;
  //communicates with MR
  private NICommandCommunicator communicator = null;
  //this server's number
  private char serverNumber = '9';
  //address to send commands to
  private NICommandAddress commandAddress;
  //local address to receive commands
  private NIMessageRouterAddress localAddress;
  
  /**
   * True only for agent types 2 and 4. Otherwise communicator, peerAddress, commandAddress and hb
   * stay null.
   */
  private volatile boolean enabled = false;

  
  //initialized to state when we don't know what peer did or will do with the hardware
  //initialization assumes we don't know anything about the peer yet
  private NIAgentState peerState = UNKNOWN_PEER_STATE;
  
  //heartbeat message to send
  private NIAgentCacheHeartbeat hb = null;
  
  private Vector stateChangeListeners = null;
  
  private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
  
  private Object peerStateLock = new Object();
  
//heart beat thread
  private Thread heartBeatThread = new Thread()
  {
    public void run()
    {
      while (enabled)
      {
        heartbeat();
        try
        {
          sleep(HEART_BEAT_WAIT_TIME);
        } 
        catch (InterruptedException ex)
        {
          //just log it and keep going
          logger.throwable(ex);
          logger.warning("heartbeat interrupted");
          continue;
        }
        
        // A send newer than the last receipt means nothing arrived from the peer during the 60 s
        // sleep. E.g. sent at t with a reply at t+200 ms gives recv > send, so no miss is counted.
        if (lastHeartbeatSendTime > lastHeartbeatRecvTime)
        {
          // Since missedHBs is 0 on the first miss, this logs on misses 1, 11, 21 and so on.
          if (missedHBs%10 == 0)
          {
            //only log every tenth time
            logger.error("missed heartbeat #" + missedHBs + " lastSend:" + sdf.format(new Date(lastHeartbeatSendTime)) +", lastRecv:" + sdf.format(new Date(lastHeartbeatRecvTime)));
          }
          //missed heartbeat...hope it was a fluke, but let cache know we can't see peer
          if (missedHBs == Integer.MAX_VALUE) //don't make it negative
          {
            // Wraps to 0 rather than overflowing to a negative count, which would upset the modulo
            // check.
            missedHBs = 0;
          }
          else
          {
            missedHBs++;
          }
          // Repeated misses set the same state, and setPeerState() acts only on a change, so only
          // the first miss schedules an update.
          setPeerState(UNKNOWN_PEER_STATE);   
        }
        else
        {
          missedHBs = 0;
        }
      }
    }

  };
  
  private NIPeerMonitor()
  {
    super("NIPeerMonitor");

    localAddress = new NIMessageRouterAddress(5,
              NIMessageRouterFactory.getInstanceOf().getEssServerName());

    agentType = NIAgentProperties.getAgentType();
    enabled = (agentType == 2 || 
                        agentType == 4);

    logger.debug_detailed("Peer Monitor is " + (enabled ? "enabled" : "disabled") );
    
    if (enabled)
    {
      //** set up communication with MessageRouter
      communicator = new NIMRCommandCommunicator(localAddress);
      //try to connect...even if we can't, we will keep trying in the run
      //  method.  This allows the agent to run in single server mode until
      //  peer comes online
      connect();
      
      //setup peerAddress
      String localServer = localAddress.getEssServerName();
      // The peer's name is ours with the last character swapped. E.g. "ABC0" gives "ABC1". Any
      // last character other than '0' maps to '0'.
      String remoteServer = localServer.substring(0,localServer.length() - 1);
      this.serverNumber = localServer.charAt(localServer.length() - 1);
      char remoteServerNumber = 
        (this.serverNumber == '0' ? SERVER_NUMBER_1 : SERVER_NUMBER_0);
      
      remoteServer += remoteServerNumber;
      
      peerAddress = new NIMessageRouterAddress(5, 
                                                        remoteServer);
      //setup commandAddress
      commandAddress = new NICommandAddress();
      commandAddress.setDestinationAddress(peerAddress);
      commandAddress.setReturnAddress(localAddress);
      
      // The state given here is replaced with the cache state before every send.
      hb = new NIAgentCacheHeartbeat(localAddress.getEssServerName(),
                                                    UNKNOWN_PEER_STATE);
    }
  }

  /**
   * Tries to connect to MR
   */
  private void connect()
  {
    // Cleared first, so a failed connect leaves it false and run() keeps retrying.
    connected = false;
    try
    {
      logger.debug_general("attempting to connect");
      communicator.connect();
      connected = true;
      logger.debug_general("connected successfully");
    }
    catch (Exception ex)
    {
      logger.error("Could not connect to MR.  Assuming single server mode.  Will attempt to reconnect later");
      logger.throwable(ex);
      connected = false;
    }
  }
  
  private void heartbeat()
  {
    //set state in case peer has requested to know our state
    hb.setState(NIAgentCache.CACHE.getState());
    //increment sequence number to loop as little as possible until
    //  the correct message is received
    hb.updateSequenceNumber();
    lastHeartbeatSendTime = System.currentTimeMillis();
    sendMessage(hb);
  }
  
  public void run()
  {
    if (enabled)
    {
      //loop until connected
      while (!connected)
      {
        try
        {
          // Sleeps before each retry, so the first retry comes 60 s after a failed connect in the
          // constructor. A successful connect there skips this loop.
          Thread.sleep(HEART_BEAT_WAIT_TIME);
          connect();
        }
        catch(InterruptedException ex)
        {
          logger.throwable(ex);
          logger.warning("sleeping interrupted...continuing");
        }
      }
      
      // Only type 2 runs the missed-heartbeat check. Type 4 only answers.
      if (this.agentType == 2)
      {
        //only agent type 2 sends heartbeats
        heartBeatThread.start();
      }
    }

    //enabled becomes false if receiving a message is interrupted, so we will stop processing messages
    while(enabled)
    {
      // Blocks in communicator.receive() until a message or an interrupt arrives.
      processMessage();
    }
  }
  
  private void processMessage()
  {
    NICommand c = null;
    try
    {
      NIAgentCacheMessage message = null;
      
      c = communicator.receive();
      
      // A received object that is not an NIAgentCacheMessage is logged by the ClassCastException
      // handler, and the loop continues.
      message = (NIAgentCacheMessage)c;
      
      logger.debug_general("received message: " + message,"NIPeerMonitor","processMessage",null);
      // Responses are never answered, so two agents cannot reply to each other endlessly.
      if (message.isResponse())
      {
        //if response, set running state and don't respond
        heartBeatReceived();
        //now that we know the agent is alive (received this message),
        //  the cache should do any processing required, including 
        //  call back to this class with info
        message.processResponse(this);
        // Set after processResponse(), so that runs while the old peer state is still held.
        setPeerState(message.getState());
      }
      else if (message.isRejected())
      {
        logger.error("rejected message: " + message,"NIPeerMonitor","processMessage",null);
        setPeerState(UNKNOWN_PEER_STATE);
      }
      else if (message.getOriginatingAddress().
                    equals(this.peerAddress.getEssServerName()))
      {
        // Only messages whose origin matches the peer's server name are executed and answered.
        heartBeatReceived();
        //only process if coming from the right agent...just
        //  in case an errant agent crashes and comes back up
        //  we don't want to process that agent's stuff
        message.execute(this);
        setPeerState(message.getState());
        //reverse the order of the address to bring it back to the originator
        //  and send back
        //set peer state in case peer wants to update it
        message.getAddress().reverseAddress();
        // The reply carries our current state so the peer learns it.
        message.setState(NIAgentCache.CACHE.getState());
        sendMessage(message);
      }
      else
      {
        //reject...not from the peer
        message.setRejected();
        message.getAddress().reverseAddress();
        communicator.send(message);
      }
        
    }
    catch(InterruptedException ie)
    {
      // Stops message processing for good. The heartbeat thread also tests enabled, so it ends
      // after its current sleep.
      enabled = false;
    }
    catch(ClassCastException cce)
    {
      //can't cast to essmessage, so read failed
      logger.error("Unexpected object read from stream","NIPeerMonitor","processMessage",new Object[]{c});
      logger.throwable(cce);
    }
    catch(Exception ex)
    {
      logger.error("Exception reading message","NIPeerMonitor","processMessage",null);
      logger.throwable(ex);
    }
  }
  
  /**
   * null schedules a throttled update. New peer info is stored and forces an immediate update.
   * Unchanged info does nothing.
   */
  synchronized void update(NIPAIoctlLssInfo peerLssInfo)
  {
    if (peerLssInfo == null)
    {
      NIAgentCache.CACHE.scheduleUpdate(false);
    }
    else
    {
      if (!peerLssInfo.equals(NIAgentCache.CACHE.getPeerLssInfo()))
      {
        logger.debug_general("received new peerLssInfo","NIPeerMonitor","update",null);
        
        NIAgentCache.CACHE.setPeerLssInfo(peerLssInfo);
        
        NIAgentCache.CACHE.scheduleImmediateUpdate(false);
      }
    }
  }
 
  /**
   * Tells the peer that this agent's cache was updated
   */
  public synchronized void notifyPeerOfUpdate(boolean withInfo, boolean isUpdating)
  {
    NIPAIoctlLssInfo info = null;
    NIAgentCacheUpdatedMessage message = null;
    if (withInfo)
    {
      try
      {
        // A ClassCastException leaves info null. The peer then treats the message as a request for
        // a throttled update.
        info = (NIPAIoctlLssInfo)NIAgentCache.CACHE.getLssInfo();
      }
      catch(ClassCastException cce)
      {
        //do nothing...info is null and will be sent null to peer
      }
    }
    
    if (isUpdating)
    {
      // Reports STATE_UPDATING whatever the cache's own state is.
      message = new NIAgentCacheUpdatedMessage(
          localAddress.getEssServerName(),
          new NIAgentState(NIAgentState.STATE_UPDATING),
          info);
    }
    else
    {
      message = new NIAgentCacheUpdatedMessage(
          localAddress.getEssServerName(),
          NIAgentCache.CACHE.getState(),
          info);
    }
    
    sendMessage(message);
  }
  
  /**
   * Updates the peer state and, if it has changed, 
   * schedules a cache update and notifies listeners
   */
  void setPeerState(NIAgentState peerState)
  {
    // peerStateLock guards peerState. Listeners are called while it is held.
    synchronized(peerStateLock)
    {
      NIAgentState oldPeerState = this.peerState;
      this.peerState = peerState;

      //only update the cache if the state has changed
      if (!oldPeerState.equals(peerState))
      {
        logger.debug_general("peer running state changed to: " + peerState,"NIPeerMonitor","setPeerState",null);
          
        // 0 is STATE_UNKNOWN and 3 is STATE_UPDATING. Entering or leaving unknown, or leaving
        // updating, forces an update. Other changes, e.g. 2 to 1, take the throttled path.
        if (peerState.getState() == 0 || oldPeerState.getState() == 0 || oldPeerState.getState() == 3)
        {
          //update immediately if either state is unknown or the peer was updating
          NIAgentCache.CACHE.scheduleImmediateUpdate(false);
        }
        else
        {
          // Schedules a throttled update.
          NIAgentCache.CACHE.scheduleUpdate(false);
        }
      
        //notify listeners of the changed state
        if (this.stateChangeListeners != null)
        {
          Iterator i = this.stateChangeListeners.iterator();
          while(i.hasNext())
          {
            NIPeerStateListener listener = (NIPeerStateListener)i.next();
            listener.processPeerStateChange(peerState);
          }
        }
      }
    }
  }
  
  private void sendMessage(NIAgentCacheMessage message)
  {
    // Every outgoing message is addressed with commandAddress: destination peerAddress, return
    // localAddress.
    message.setAddress(commandAddress);
    logger.debug_general("sending " + message.toString(),"NIPeerMonitor","sendMessage",null);
    boolean success = communicator.send(message);
    //if couldn't send message, peer can't be responding
    if (!success)
    {
      logger.error("Couldn't communicate with peer.  Running in single server mode","NIPeerMonitor","sendMessage",null);
      // A failed send marks the peer unknown. If that is a change, it forces an immediate cache
      // update.
      setPeerState(UNKNOWN_PEER_STATE);
    }
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public boolean isPeerRunning()
  {
    synchronized(peerStateLock)
    {
      // STARTING, UPDATING and UNKNOWN all count as not running.
      return peerState.getState() == NIAgentState.STATE_OPERATIONAL;
    }
  }

  void heartBeatReceived()
  {
    lastHeartbeatRecvTime = System.currentTimeMillis();
  }
  
  public void registerForStateChangeEvents(NIPeerStateListener listener)
  {
    if (this.stateChangeListeners == null)
    {
      // Created on the first registration.
      this.stateChangeListeners = new Vector();
    }
    stateChangeListeners.add(listener);
  }
  
  public void deregisterForStateChangeEvents(NIPeerStateListener listener)
  {
    if (this.stateChangeListeners != null)
    {
      stateChangeListeners.remove(listener);
    }
  }

  public NIAgentState getPeerState()
  {
    synchronized(peerStateLock)
    {
      // Returns the shared instance, not a copy.
      return peerState;
    }
  }
}
