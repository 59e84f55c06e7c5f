package com.ibm.storage.ess.ni.application.results;

/**
 * RPQ installation status
 *
 */
public interface NIQueryRPQInstallResult extends NIConfigResult{
   
   /**
    * Returns whether RPQ is installed.
    * 
    * @return true if RPQ is installed.
    */
    boolean isRPQInstalled();
}
