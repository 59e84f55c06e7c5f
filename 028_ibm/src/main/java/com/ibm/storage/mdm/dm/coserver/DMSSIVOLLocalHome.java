package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This interface defines the home services for VOL Entity Bean.
 */
public interface DMSSIVOLLocalHome extends EJBLocalHome {

	/**
	 * Create the VOL object. This method will construct a DMSSIVOL Object based on the
	 * primary key passed in.
	 * @param primaryKey A String that is the primary key which can be used to identify
	 * * the DMSSIVOL instance in the Data Store.
	 * @return A DMSSIVOLLocal object.
	 * @throws CreateException The creation or reconstruction failed.
	 */
	public DMSSIVOLLocal create(String primaryKey) throws CreateException;

	/**
	 * Create the VOL object from a Vector of VOL Attributes.
	 * @param volAttributes A vector which contains the DMSSIVOL attributes. They are retrieved
	 * by calls made to the CIM Object Manager.
	 * @return A DMSSIVOLLocal object.
	 * @throws CreateException The creation failed.
	 */
	public DMSSIVOLLocal create(Vector volAttributes) throws CreateException;

	/**
	 * Find the VOL object which is specified by the primary key passed in.
	 * @param primaryKey A String that is the primary key used to identify the DMSSIVOL
	 * @return A DMSSIVOLLocal object
	 * @throws FinderException The find failed.
	 */
	public DMSSIVOLLocal findByPrimaryKey(String primaryKey) throws FinderException;

	/**
	 * Find all the VOL object instances.
	 * @return A Collection of DMSSIVOLLocal objects
	 * @throws FinderException The find failed.
	 */
	public Collection findAll() throws FinderException;

}
