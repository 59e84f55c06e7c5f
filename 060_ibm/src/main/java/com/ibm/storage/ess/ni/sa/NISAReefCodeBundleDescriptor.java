package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

/**
 * Describes a code bundle that is loaded onto the storage nodes: the class the bundle jar
 * carries for it tells the version of the bundle.
 */
public interface NISAReefCodeBundleDescriptor
{
   public NIVersion getVersion();
}
