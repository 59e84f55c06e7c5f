/*
 * Local home for FC port beans, which can be created from a key or from the parameter vector given
 * to ejbCreate and found by primary key.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMSSIFCPortLocalHome extends EJBLocalHome {

	public DMSSIFCPortLocal create(String key) throws CreateException;

	public DMSSIFCPortLocal findByPrimaryKey(String key) throws FinderException;

	public DMSSIFCPortLocal create(Vector initialize_DMSSIFCPort_Parameters) throws CreateException;

}
