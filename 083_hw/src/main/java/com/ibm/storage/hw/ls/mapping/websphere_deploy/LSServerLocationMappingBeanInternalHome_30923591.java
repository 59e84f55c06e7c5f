/*
 * Internal remote home for the server location bean, adding nothing to EJBHome.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import javax.ejb.EJBHome;

public interface LSServerLocationMappingBeanInternalHome_30923591
	extends EJBHome
{
}
