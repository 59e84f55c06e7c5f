package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.olc.services.NIOlcEnterpriseService;
import com.ibm.storage.ess.ni.olc.services.NIOlcOfflineDomainService;

/**
 * The command agent of the hybrid management console.
 *
 */
public class NIHybridManagementConsoleCommandAgent extends NIManagementCommandAgent
{ 
	public NIHybridManagementConsoleCommandAgent(NIEventServer evtServer, NIMessageRouterAddress localAddress) 
	{
		super(evtServer, localAddress);
	}
	
	@Override
	public void start() throws NICommandAgentStartupException
	{

		// The service list is set before super.start() runs, so startup sees the event server and
		// these two services; an offline node (agent type 10) also serves the offline store.
		if (NIAgentProperties.getAgentType() == 10) {
			cmdAgent.setServiceClasses(new Object[] { eventServer,
					new NIInitialConfigurationServiceImpl(),
					new NIPersistentDataServiceAgent(),
					new NIOlcEnterpriseService(),
					new NIOlcOfflineDomainService() });
		} else {
			cmdAgent.setServiceClasses(new Object[] { eventServer,
					new NIInitialConfigurationServiceImpl(),
					new NIPersistentDataServiceAgent() });
		}
		super.start();
		
	}
}
