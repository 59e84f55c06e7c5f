/*
 * Local home for SVC FC ports, offering lookup by primary key and creation from a key or from the
 * parameter vector that DMSVCFCPortBean reads.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DMSVCFCPortLocalHome extends EJBLocalHome {
	public DMSVCFCPortLocal findByPrimaryKey(String arg0) throws FinderException;
	public DMSVCFCPortLocal create(String arg0) throws CreateException;
    public DMSVCFCPortLocal create(Vector params) throws CreateException;
}
