package com.ibm.storage.ess.ni.application.results;

/**
 * Volume Soft Fence status
 *
 */
public interface NIQueryVolSfStatusResult extends NIConfigResult{
   
   /**
    * Return whether soft fence is enabled
    * @return the soft fence status
    */
   public boolean isSoftFenceEnabled();
   
   /**
    * Return whether soft fence is based on SAID or SPID
    * @return <code>true</code> if SPID, else return <code>false</code> if SAID.
    */
   public boolean isSPIDFenceEnabled();
   
   /**
    * Return whether the volume is alias
    * @return <code>true</code> if it is Alias.
    */
   public boolean isAliasVolume();
   
   /**
    * return the volume name, dataset name or file name
    */
   public String getVolumeName();

}
