/*
 * Single finder from a String key to an untyped Collection that can throw
 * javax.ejb.FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSVCBackendControllerBeanInternalLocalHome_0bfa5c5f
{

	public java.util.Collection findDmsvcbackendcontrollerByDmsvcKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;



}
