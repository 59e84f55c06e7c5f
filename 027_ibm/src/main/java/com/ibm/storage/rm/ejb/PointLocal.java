package com.ibm.storage.rm.ejb;

/**
 * A point is something that represents DS data - i.e.
 * right now a PPRC or FlashCopy
 * 
 * 
 * @generated
 */
public interface PointLocal extends javax.ejb.EJBLocalObject {
	// begin accessor methods

	// Attributes
	/**
	 * @generated
	 */
	public int getPointNumber();

	/**
	 * @generated
	 */
	public void setPointNumber(int inValue);

	/**
	 * @generated
	 */
	public String getPointID();

	/**
	 * @generated
	 */
	public String getSessionID();

	/**
	 * @generated
	 */
	public void setSessionID(String inValue);

	
	public boolean getAddedToGroupBySession();
	public void setAddedToGroupBySession(boolean addedToGroupBySession);
	
	public String getCopysetID();

	public void setCopysetID(String inValue);

}
// End PointLocal
