package com.ibm.storage.ess.ni.util.network;

import com.ibm.storage.ess.logging.Logger;

import java.net.InetAddress;

/**
 * NILparNetworkAnalysis runs the network analysis script from the ESSNI path on the LPAR.
 */

public class NILparNetworkAnalysis extends NINetworkAnalysis {

	/**
	 * Base directory on the LPAR. The script runs from its bin/ subdirectory.
	 */
	private static final String ESSNI_PATH = "/essni/";
	
	NILparNetworkAnalysis(InetAddress[] inetAddress, String src, Logger logger)
	{
		super(inetAddress, src, logger);
	}
	
	@Override
	protected String getESSNIPath() {
		return ESSNI_PATH;
	}

}
