/*
 * Remote home interface declaring nothing beyond what EJBHome already requires.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMVolumeBeanInternalHome_4999cf8f extends javax.ejb.EJBHome
{

}
