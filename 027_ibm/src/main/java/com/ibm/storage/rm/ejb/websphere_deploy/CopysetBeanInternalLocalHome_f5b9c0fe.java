package com.ibm.storage.rm.ejb.websphere_deploy;

/**
* CMP bean container accesses instance of the extended class
* <BR>
* All runtime access to the EJB goes through the Home.
*/
public interface CopysetBeanInternalLocalHome_f5b9c0fe {
}
