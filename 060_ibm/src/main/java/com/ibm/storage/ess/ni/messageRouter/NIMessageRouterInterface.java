package com.ibm.storage.ess.ni.messageRouter;

/**
 * The message router of the agent types that run on the storage nodes (2 and 3). It keeps and
 * propagates the routing table as the configuration router does; NIMessageRouterFactory hands it
 * out for those agent types.
 */
public class NIMessageRouterInterface extends NIMessageRouterConfigurationInterface
{
	protected NIMessageRouterInterface()
	{
		super();
	}
}
