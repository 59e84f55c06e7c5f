/*
 * Holds what an agent knows about its own node: the serial identity, the server number, whether it
 * is the leader, the node WWN, and which LSSs and volumes exist and who owns them. A single CACHE
 * is built at class load, with the subclass chosen by agent type, and its first update is
 * scheduled right away. update marks the state as updating (3) while the subclass's updateImpl
 * runs, then sets it to 1 and wakes waiting threads. isUpdating, which isLocallyOwned and getState
 * call, blocks for up to UPDATE_TIMEOUT until the update finishes. Until an update replaces it,
 * lssInfo is a full-ownership placeholder that splits LSSs by even and odd number.
 */
package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.commandagent.NICommandAgent;
import com.ibm.storage.ess.ni.commandagent.common.NILssInfo;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Arrays;

public abstract class NIAgentCache implements NIOwnership {

    private static final Logger logger = NILoggerFactory.getLogger(NIAgentCache.class);
    
    public final static int SERVER_0 = 0, SERVER_1 = 1, TYPE_CKD = 0, TYPE_FB = 1, UNDEFINED_LSS = -1;
    
    /**
     * Five seconds, for use elsewhere in the package; nothing in this class reads it.
     */
    static final long UPDATE_THROTTLE_TIME = 5000;
    
    private static final long UPDATE_TIMEOUT = 15000;
    
    /**
     * The static block below depends on this field coming first in text order, so CACHE is
     * assigned before scheduleUpdate is called on it.
     */
    public static final NIAgentCache CACHE = constructCacheObject();
    
    static {
        CACHE.scheduleUpdate(false);
    }
    
    protected String mtms;
    protected int serverNum;
    protected boolean leader;
    protected long wwnn;
    /**
     * This placeholder is in effect until an update replaces it: every in-range LSS exists, with
     * even numbers owned by server 0 and odd by server 1.
     */
    protected NILssInfo lssInfo = new NIFullOwnershipLssInfo();
    protected NILssInfo peerLssInfo = new NIFullOwnershipLssInfo();
    protected NIAgentState state = new NIAgentState();
    
    /**
     * Once a wait has timed out, later isUpdating calls stop blocking until update clears this
     * flag again.
     */
    private boolean updateTimedOut = false;
    
    private boolean peerNotifyNeeded = false;
    
    private NICommandAgent commandAgent = null;
    
    protected NIAgentCache() {
        
    }
    
    void update() {
        // State 3 marks an update in progress; isUpdating and isLocallyOwned test for it.
        state.setState(3);
        updateImpl();
		// The state object's monitor is held because notifyAll, like the wait in isUpdating,
		// requires it.
		synchronized (state) {
			state.setState(1);
	        updateTimedOut = false;
			state.notifyAll();
		}
    }
    
    protected abstract void updateImpl();
    
    private static NIAgentCache constructCacheObject(){
        NIAgentCache ac = null;
        
        int agentType = NIAgentProperties.getAgentType();
        // Only a 2107 CEC agent gets NI2107AgentCache; every other type, including UNKNOWN, falls
        // through to NIDefaultAgentCache.
        switch(agentType){
            case NIAgentProperties.AGENT_TYPE.ONLINE_2107_CEC :
                ac = new NI2107AgentCache();
                break;
            default :
                ac = new NIDefaultAgentCache();
        }
        
        logger.debug_general("agent cache type: " + ac.getClass(), "NIAgentCache", "constructCacheObject", null);
        
        return  ac;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.commandagent.common.NIOwnership#isLeaderNode()
     */
    public boolean isLeaderNode() {
        return leader;
    }

    public boolean areEvenResourcesOwned() {
        // Checks LSS numbers 0, 2, ... 254, because the loop stops below 0xff. The odd loop below
        // checks 1 through 253.
        for (int i = 0; i < 0xff; i += 2) {
            if (isLocallyOwned(i))
                return true;
        }
        return false;
    }
    
    public boolean areOddResourcesOwned() {
        for (int i = 1; i < 0xff; i += 2) {
            if (isLocallyOwned(i))
                return true;
        }
        return false;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.commandagent.common.NIOwnership#isLocallyOwned(int)
     */
    public boolean isLocallyOwned(int lssNum) {
        // isUpdating may block here for up to UPDATE_TIMEOUT. Ownership is granted if lssInfo says
        // this server owns the LSS. Failing that, it is granted when the LSS is not known to exist
        // and either the peer is not running, or the LSS parity matches this server and no update
        // is pending. Example: serverNum 1, LSS 5 unknown, peer running, not updating gives 5 % 2
        // == 1, so true.
        boolean updating = isUpdating();
        
        /* if this agent owns the lssNum OR
         * if we know the lss doesn't exist do we continue processing
         * if the lss's existence is unknown then we use partition ownership if
         * the peer is running.
         * if the peer isnt running then we process.
         */
        return lssInfo.isOwnedBy(serverNum, lssNum) ||
               !lssInfo.exists(lssNum) &&
               (!NIPeerMonitor.PEER_MONITOR.isPeerRunning() ||
                (lssNum % 2 == serverNum) && 
                !updating);
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.commandagent.common.NIOwnership#exists(int)
     */
    public boolean exists(int lssNum) {
        return lssInfo.exists(lssNum);
    }
    
    public boolean exists(int lssNum, int volNum){
    	return lssInfo.exists(lssNum, volNum);
    }
    
    public String getMTMS() {
        return mtms;
    }
    
    public long getWWNN() {
        return wwnn;
    }
    
    public int getLSSType(int lssNum) {
        return lssInfo.getLssType(lssNum);
    }
    
    public int getOwningServerNumber(int lssNum) {
        return lssInfo.getOwningServerNumber(lssNum);
    }
    
    public boolean isOwnedBy(int serverNum, int lssNum){
    	return lssInfo.isOwnedBy(serverNum, lssNum);
    }
    
    public int getLssType(int lssNum) {
        return lssInfo.getLssType(lssNum);
    }
    
    public boolean isType(int type, int lssNum) {
        return lssInfo.isType(type, lssNum);
    }
    
    public boolean areVolumesDefined(int lssNum) {
        return lssInfo.areVolumesDefined(lssNum);
    }
    
    public int getFirstVolNum(int lssNum) {
        return lssInfo.getFirstVolNum(lssNum);
    }
    public int getLastVolNum(int lssNum) {
        return lssInfo.getLastVolNum(lssNum);
    }
    
    public int getServerNum() {
        return serverNum;
    }
        
    public abstract int getFirstLssNum();
    
    public abstract void scheduleUpdate(boolean peerUpdate);
    
    public abstract void scheduleImmediateUpdate(boolean peerUpdate);
    
    public boolean isUpdating() {
		boolean updating = false;
		
		synchronized (state) {
			// State 3 is the updating state set by update.
			updating = state.getState() == 3;
			if (updating && !updateTimedOut) {
				try {
					long time = System.currentTimeMillis();
					// Waits for update's notifyAll or for 15 seconds, whichever comes first.
					state.wait(UPDATE_TIMEOUT);
					// A wait of at least UPDATE_TIMEOUT counts as a timeout; an early notify
					// leaves the flag clear.
					if (System.currentTimeMillis() - time >= UPDATE_TIMEOUT) {
						// updating is true on this path, so the flag becomes set and later callers
						// skip the wait.
						updateTimedOut = updating;
						logger.warning("Timed out waiting for update to complete.");
					}
				} catch (InterruptedException e) {
					logger.warning("waiting for update was interrupted");
					logger.throwable(e);
				}
				// The state is read again after waking, so a finished update reports false even if
				// this wait timed out.
				updating = state.getState() == 3;
			}
		}
        
        return updating;
    }
    
    public abstract void waitForNextUpdate() throws InterruptedException;
    
    public void setCommandAgent(NICommandAgent commandAgent) {
        this.commandAgent = commandAgent;
    }
    
    public NICommandAgent getCommandAgent() {
        return commandAgent;
    }
    
    public boolean isStarting() {
        // State 2 counts as starting; this does not block the way isUpdating does.
        return state.getState() == 2;
    }
    
    public NIAgentState getState() {
        // Blocks, within the timeout, for an update in progress before taking a copy. Callers
        // therefore get a snapshot rather than the live, mutable state.
        isUpdating();
        return (NIAgentState) state.clone();
    }
    
    NILssInfo getLssInfo() {
        return lssInfo;
    }
    
    void setPeerLssInfo(NILssInfo peerLssInfo){
        this.peerLssInfo = peerLssInfo;
    }
    
    NILssInfo getPeerLssInfo(){
        return peerLssInfo;
    }
    
    public byte[] getLssVolBitmap(int lssNum) {
        return lssInfo.getLssVolBitmap(lssNum);
    }
    
	public void setPeerNotifyNeeded(boolean notify) {
		peerNotifyNeeded = notify;
	}
	
	public boolean isPeerNotifyNeeded() {
		return peerNotifyNeeded;
	}
    
    /**
     * Placeholder LSS info used before real data arrives. Every LSS from 0 to MAX_LSS_NUM exists,
     * each has volumes 0 through 255, and ownership alternates by parity.
     */
    public static class NIFullOwnershipLssInfo implements NILssInfo, Serializable {
        
        private static final long serialVersionUID = 1L;
        private static final int NUM_OF_BYTES_FOR_VOL_BM_PER_LSS = 32;
        private static final int MAX_VOLUME_NUM = 0xff;
        /**
         * This gives 32 LSSs (0 to 0x1f) on a 1750 CEC and 256 (0 to 0xff) on every other agent
         * type.
         */
        private static final int MAX_LSS_NUM = (NIAgentProperties.getAgentType() == NIAgentProperties.AGENT_TYPE.ONLINE_1750_CEC ? 0x1f : 0xff);
        
        public int getOwningServerNumber(int lssNum) {
            // Example: LSS 6 maps to server 0 and LSS 7 to server 1, while -1 or any number above
            // MAX_LSS_NUM returns -1.
            int retVal = -1;
            if (lssNum >= 0 && lssNum <= MAX_LSS_NUM)
                retVal = (lssNum % 2 == 0 ? 0 : 1);
            return retVal;
        }
        
        public boolean isOwnedBy(int serverNum, int lssNum){
        	boolean retVal = false;
            if (lssNum >= 0 && lssNum <= MAX_LSS_NUM)
                retVal = (lssNum % 2 == serverNum);
            return retVal;
        }

        public int getLssType(int lssNum) {
            return 0;
        }
            
        public boolean isType(int type, int lssNum) {
            return true;
        }
        
        public boolean exists(int lssNum) {
            return lssNum >= 0 && lssNum <= MAX_LSS_NUM;
        }

        public boolean areVolumesDefined(int lssNum) {
            return lssNum >= 0 && lssNum <= MAX_LSS_NUM;
        }

        public int getFirstVolNum(int lssNum) {
            return 0;
        }
        public int getLastVolNum(int lssNum) {
            return MAX_VOLUME_NUM;
        }
        public byte[] getLssVolBitmap(int lssNum) {
            // 32 bytes hold 256 bits, one per volume 0 to 255. All bits are set for an in-range
            // LSS; an out-of-range LSS gets an all-zero map.
            byte[] array = new byte[NUM_OF_BYTES_FOR_VOL_BM_PER_LSS];
            if (lssNum >= 0 && lssNum <= MAX_LSS_NUM)
                Arrays.fill(array, 0, array.length, (byte)0xff);
            return array;
        }
        
        public boolean exists( int lssNum, int volNum )
        {
        	boolean retVal = false;
        	
          if (lssNum >= 0 && lssNum <= MAX_LSS_NUM)
          {
              if (volNum >= 0 && volNum <= MAX_VOLUME_NUM)
              {
                  retVal = true;
              }
          }
          
          return retVal;
        }

        public boolean equals(Object o) {
            // All placeholder instances count as equal because they carry no state.
            return o != null && o instanceof NIFullOwnershipLssInfo;
        }
        
        public String toString() {
            return "\n\t\t\t\t<<<...Fake Lss Info...>>>\nVolume Bitmap: \n\t\t\t\t<<<...Fake Bitmap Info...>>>";
        }
    }
    
}
