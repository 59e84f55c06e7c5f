package com.ibm.storage.ess.ni.agent.hmc.hardware;

import java.io.IOException;
import java.util.Map;

/**
 * Sends HTTP requests to the hardware management interface.
 */
public interface NIHttpAdapter
{
	public NIHttpResponse sendGet(String urlString, Map params) throws IOException;

	public NIHttpResponse sendPost(String urlString, Map params) throws IOException;

}
