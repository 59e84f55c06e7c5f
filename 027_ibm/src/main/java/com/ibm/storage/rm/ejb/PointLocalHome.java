package com.ibm.storage.rm.ejb;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * A point is something that represents DS data - i.e.
 * right now a PPRC or FlashCopy
 * 
 * @see com.ibm.storage.rm.ejb.PointLocal
 * @see com.ibm.storage.rm.ejb.PointKey
 * 
 */
public interface PointLocalHome extends javax.ejb.EJBLocalHome {
	// Generated methods!
	/**
	 * @see com.ibm.storage.rm.ejb.PointBean
	 * @generated
	 */
	public com.ibm.storage.rm.ejb.PointLocal create(String pointID,
			String sessionID, int pointNumber, String copysetID)
			throws javax.ejb.CreateException;

	/**
	 * @see com.ibm.storage.rm.ejb.PointBean
	 * @generated
	 */
	public com.ibm.storage.rm.ejb.PointLocal findByPrimaryKey(PointKey pk)
			throws FinderException;

	/**
	 * @generated
	 */
	public com.ibm.storage.rm.ejb.PointLocal create(String pointID,
			String sessionID, String copysetID)
			throws javax.ejb.CreateException;

	/**
	 * @generated
	 */
	public com.ibm.storage.rm.ejb.PointLocal create(String pointID,
			String sessionID) throws javax.ejb.CreateException;

	/**
	 * @generated
	 */
	public Collection findPointByCopyset(String inIDValue, String inSessionID)
			throws FinderException;
	
	public Collection findPointBySessionID(String inSessionID) throws FinderException;
	
	public Collection findPointByCopysetForRead(String inIDValue, String inSessionID)
	throws FinderException;


}
// End PointLocalHome
