package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIICS;

/**
* This interface enables access to inforation about the state of the Remote ICS for a HMC.
* @ibm-api
*/
public interface NIICSHMCResult extends NIResult
{
   /** 
    *  Returns the state of an ICS as installed.
    *  @ibm-api
    */ 
   public static final String STATE_INST = "Installed";
   
   /** 
    *  Returns the state of an ICS as missing.
    *  @ibm-api
    */ 
   public static final String STATE_MISS = "Missing";
   
   /**
    * Returns that user data corresponding to the Remote ICS for a HMC.
    * @ibm-api 
    */
   public NIICS[] getICS();

   /**
    * Returns the HMC id.
    * @ibm-api 
    */
   public int getHMC();
   
   /**
    * Returns the HMC name.
    * @ibm-api
    */
   public String getHMCName();  
}
