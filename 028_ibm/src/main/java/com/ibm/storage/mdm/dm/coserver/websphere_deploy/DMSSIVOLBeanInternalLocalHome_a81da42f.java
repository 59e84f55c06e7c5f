/*
 * Both finders map a String key to an untyped java.util.Collection and can throw
 * javax.ejb.FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIVOLBeanInternalLocalHome_a81da42f
{

	public java.util.Collection findDmssivolByDmssiKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public java.util.Collection findDmvolumeByDmstoragepoolKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;



}
