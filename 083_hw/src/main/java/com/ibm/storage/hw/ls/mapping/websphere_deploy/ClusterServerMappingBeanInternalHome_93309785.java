/*
 * Internal remote home for the cluster mapping bean, adding nothing to EJBHome.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import javax.ejb.EJBHome;

public interface ClusterServerMappingBeanInternalHome_93309785
	extends EJBHome
{
}
