package com.ibm.storage.hw.ess.mapping.websphere_deploy;

/**
 * The finder the ESS mapping uses to reach the server location mapping it belongs to.
 */
public interface ServerLocationMappingBeanInternalLocalHome_d4b2c089
{
	public com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException;
}
