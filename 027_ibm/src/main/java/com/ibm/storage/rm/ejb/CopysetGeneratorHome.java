/*
 * Remote home for the copyset generator; its no-argument create returns a remote CopysetGenerator
 * reference.
 */
package com.ibm.storage.rm.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home Interface of the CopysetGeneratorBean
 *
 */
public interface CopysetGeneratorHome extends EJBHome
{
	public CopysetGenerator create() throws CreateException, RemoteException;
}
