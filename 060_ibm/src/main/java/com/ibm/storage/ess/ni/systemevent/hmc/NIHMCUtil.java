package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;

public class NIHMCUtil {

    /**
     * Indicates if the current HMC is the leader. The HMC is always the leader
     * if there is only one HMC configured. On the other hand, if there are
     * two HMCs configured, only one of them could be the leader. In this case, HMC1
     * is the leader. If HMC1 is offline, then HMC2 is the leader.
     * @return boolean
     */
    public static boolean isHMCLeader() {
    	
    	boolean dualHMC = NIManagementCommandAgent.dualHMCsConfigured();
    	NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
		String serverName = mr.getEssServerName();
		String peerHMC = "HMC1".equals(serverName) ? "HMC2" : "HMC1";
		boolean peerOnline =  mr.isESSServerOnline(peerHMC);
		// Returns false only for a server other than HMC1 in a dual-HMC setup whose peer is
		// online. A single HMC, HMC1, or a server with its peer offline is always leader.
		boolean leader = ((dualHMC) && (!serverName.equals("HMC1")) && (peerOnline)) ? false : true;
		return leader;
    }
}
