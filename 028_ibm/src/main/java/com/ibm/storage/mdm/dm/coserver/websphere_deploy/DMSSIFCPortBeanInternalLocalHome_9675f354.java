/*
 * Two finders map a String key to a raw java.util.Collection and can throw
 * javax.ejb.FinderException. The element type is not declared.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIFCPortBeanInternalLocalHome_9675f354
{

	public java.util.Collection findDmFCPortsByDmStorageControllerKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public java.util.Collection findDmfcportByDmssistorageprocessorsystemKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;



}
