package com.ibm.storage.hw.ess.mapping.websphere_deploy;

/**
 * The finder the server location mapping uses to reach the ESS mappings that belong to it.
 */
public interface ESSServerMappingBeanInternalLocalHome_9cf23f82
{
	public java.util.Collection findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(java.lang.String serverLocation) throws javax.ejb.FinderException;
}
