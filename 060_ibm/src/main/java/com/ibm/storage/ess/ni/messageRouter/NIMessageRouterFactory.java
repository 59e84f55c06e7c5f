package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;

public class NIMessageRouterFactory
{
	private static NIMessageRouter singleton = null;
	
	private NIMessageRouterFactory()
	{
		
	}
	
	/**
	 * Returns the singleton instance of the correct NIMessageRouter. 
	 * <br>
	 * If the Agent type is 2 or 3 then the NIMessageRouter returned is the 
	 * NIMessageRouterInterface, otherwise the NIMessageRouter returned is 
	 * the NIMessageRouterConfigurationInterface.
	 * 
	 * @return The correct instance of the NIMessageRouter based on the NI agent functional configuration type.
	 */
	public static NIMessageRouter getInstanceOf()
	{
		NIMessageRouter msgRouter = null;
		
		// The agent type is read only on the first call. Whichever router is built then is
		// returned for the rest of the process.
		if(singleton == null)
		{
			// Agent types 2 and 3 get the full router; any other value, including unknown ones,
			// gets the configuration router.
			if((NIAgentProperties.getAgentType() == 2)||
					(NIAgentProperties.getAgentType() == 3))
			{
				singleton = new NIMessageRouterInterface();
			}
			else
			{
				//default to minimal message router 			
				singleton = new NIMessageRouterConfigurationInterface();
			}			
		}
		
		// singleton is set on every path above, so this always returns the shared instance.
		if(singleton != null)
		{
			msgRouter = singleton;
		}

		return msgRouter;
	}
}
