package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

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
		// these two services.
		cmdAgent.setServiceClasses(new Object[] { eventServer,
				new NIInitialConfigurationServiceImpl(),
				new NIPersistentDataServiceAgent() });
		super.start();
		
	}
}
