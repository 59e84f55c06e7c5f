package com.ibm.storage.hw.ess.mapping.websphere_deploy;

import java.io.Serializable;

/**
 * One cached ESSServerMapping row: the ESS name, its server location, the ESS information and
 * the key of the server location mapping it belongs to.
 */
public interface ESSServerMappingBeanCacheEntry_9cf23f82
	extends Serializable
{
	public java.lang.String getEssName();
	public void setEssName(java.lang.String essName);
	public java.lang.String getServerLocation();
	public void setServerLocation(java.lang.String serverLocation);
	public java.lang.String[] getEssInformation();
	public void setEssInformation(java.lang.String[] essInformation);
	public java.lang.String getServerlocationmapping_serverLocation();
	public void setServerlocationmapping_serverLocation(java.lang.String serverLocation);
	public java.lang.String getServerlocationmappingKey();
}
