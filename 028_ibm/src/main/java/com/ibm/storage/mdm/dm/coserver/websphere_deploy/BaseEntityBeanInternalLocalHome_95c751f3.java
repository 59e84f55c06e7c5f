/*
 * Empty interface with no methods, no supertype and no constants.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface BaseEntityBeanInternalLocalHome_95c751f3 {
	
}
