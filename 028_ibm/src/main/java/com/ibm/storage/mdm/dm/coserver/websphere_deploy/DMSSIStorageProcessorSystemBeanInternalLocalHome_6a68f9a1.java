/*
 * Key finders that can throw javax.ejb.FinderException. The dmssi-key lookup yields a Collection,
 * while the fcport-key and primary-key lookups each yield one DMSSIStorageProcessorSystemLocal.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIStorageProcessorSystemBeanInternalLocalHome_6a68f9a1
{

	public java.util.Collection findDmssistorageprocessorsystemByDmssiKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal findDmssistorageprocessorsystemByDmfcportKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemLocal findByPrimaryKeyForCMR( java.lang.String key /*DmPrimaryKey*/ )				throws javax.ejb.FinderException		;



}
