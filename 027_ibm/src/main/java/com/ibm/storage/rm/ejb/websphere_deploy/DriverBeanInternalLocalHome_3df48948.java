package com.ibm.storage.rm.ejb.websphere_deploy;

import java.util.Collection;

import javax.ejb.FinderException;

/**
* CMP bean container accesses instance of the extended class
* <BR>
* All runtime access to the EJB goes through the Home.
*/
public interface DriverBeanInternalLocalHome_3df48948 {
			/* Methods added in placeholder to replace the ejbSelects that are not constrained by persistence model.*/
public Collection findForSelectIsAnyDriverInSequenceShadowing(java.lang.String driverName, java.lang.String sessionName) throws FinderException ;
		}
