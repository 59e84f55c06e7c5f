package com.ibm.storage.ess.ni.util.network;

import com.ibm.storage.ess.logging.Logger;

import java.net.InetAddress;

/**
 * NIHMCNetworkAnalysis runs the network analysis script from the ESSNI path on the HMC.
 */

public class NIHMCNetworkAnalysis extends NINetworkAnalysis {

	/**
	 * Base directory on the HMC. The script runs from its bin/ subdirectory.
	 */
	private static final String ESSNI_PATH = "/opt/essni/";
	
	NIHMCNetworkAnalysis(InetAddress[] inetAddress, String src, Logger logger)
	{
		super(inetAddress, src, logger);
	}
	
	@Override
	protected String getESSNIPath() {
		return ESSNI_PATH;
	}

}
