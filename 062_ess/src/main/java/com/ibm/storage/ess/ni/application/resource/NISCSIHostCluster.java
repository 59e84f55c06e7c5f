package com.ibm.storage.ess.ni.application.resource;

/**
 * Representation for SCSI Host Clusters
 * 
 */
public interface NISCSIHostCluster extends NIHostCluster {

}
