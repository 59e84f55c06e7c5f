/*
 * Local home whose no-argument create returns the local view that offers generatePairings.
 */
package com.ibm.storage.rm.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home Interface of the CopysetGeneratorBean
 *
 */
public interface CopysetGeneratorLocalHome extends EJBLocalHome
{
	public CopysetGeneratorLocal create() throws CreateException;
}
