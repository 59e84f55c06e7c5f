package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIICS;

/**
* This interface enables access to inforation about the successful completion of an ICS operation.
* @ibm-api
*/
public interface NIICSResult extends NIResult
{
   /**
   * Returns if the command to the peer was successfully executed.
   * @ibm-api 
   */
	public boolean isPeerSuccessful();

   /**
   * Returns if Access to the peer HMC was successful.
   * @ibm-api 
   */
   public boolean peerExists();

   /**
   * Returns the peer error code.
   * @ibm-api 
   */
	public int getPeerCode();

   /**
   * Returns the peer hmc number.
   * @ibm-api 
   */
   public int getPeerHMC();

   /**
   * Returns the ICSs.
   * @ibm-api 
   */
	public NIICS[] getICS();
}
