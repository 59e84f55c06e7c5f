package com.ibm.storage.ess.ni.application.results;

import java.net.InetAddress;

/**
* This interface enables access to results about the state of an hmc.
* @ibm-api
*/
public interface NIInternalHMCNetworkAddressResult extends NIResult
{	
	/**
	* Returns 0 if hmc1, 1 if hmc2
	* @ibm-api 
	*/
	public int getHMCNum();
   
   /**
   * Returns the primary ip adress
   * @ibm-api 
   */ 
   public InetAddress getPrimaryIP();

   /**
   * Returns the secondary ip adress
   * @ibm-api 
   */ 
   public InetAddress getSecondaryIP();
 
   /**
   * Returns if the associated Production CEC is online or not.
   * @ibm-api 
   */
   public boolean isEssOnline();

   /**
   * Returns if the peer Production CEC is online or not.
   * @ibm-api 
   */
   public boolean isSecondaryEssOnline();
}
