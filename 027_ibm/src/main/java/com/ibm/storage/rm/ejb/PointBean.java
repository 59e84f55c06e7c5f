package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.rm.ejbras.Trace;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * The data on a session can accross multiple DS device
 * Looking at the matrix of DS devices the data accross
 * will be all "boxes" within a row/column. A point
 * is one of the boxes that has data for this session.
 * This object stores the DS info for that point.
 * 
 * 
 */
public abstract class PointBean implements javax.ejb.EntityBean {
	private EntityContext myEntityCtx;
	private RASTraceLogger tLog;

	/* subclass accessor methods start here */
	public abstract String getPointID();

	public abstract void setPointID(String pointID);
	
	public abstract int getPointNumber();
	public abstract void setPointNumber(int pointNumber);

	public abstract String getSessionID();
	public abstract void setSessionID(String sessionID);
	
	public abstract String getCopysetID();
	public abstract void setCopysetID(String copysetID);
	
	/* change to true once this point has been added to
	 * a CG representing the session
	 */	
	public abstract boolean getAddedToGroupBySession();
	public abstract void setAddedToGroupBySession(boolean addedToGroupBySession);
	

	/* EJB methods start here */
	/**
	 * @ejb.create-method
	 */

	public PointKey ejbCreate(String pointID, String sessionID,  int pointNumber, String copysetID) throws CreateException {
		// Only this create sets the point number and resets addedToGroupBySession to false. The
		// shorter create methods leave both fields unset.
		tLog = Trace.getTraceLog();
		tLog.entry(4096L, "PointBean", "ejbCreate "+"pointID="+pointID+" sessionID="+sessionID);
		setPointID(pointID);
		setPointNumber(pointNumber);
		setSessionID(sessionID);
		setCopysetID(copysetID);
		setAddedToGroupBySession(false);
		tLog.exit(4L, "PointBean", "ejbCreate");
		// Under container-managed persistence ejbCreate returns null. The container builds the
		// PointKey from the persisted pointID and sessionID.
		return null;
	}

	public void ejbPostCreate(String pointID, String sessionID,  int pointNumber, String copysetID) throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbLoad() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() throws RemoveException {
	}

	public void setEntityContext(EntityContext ctx) {
		myEntityCtx = ctx;
	}

	public void unsetEntityContext() {
		myEntityCtx = null;
	}

	public void ejbStore() {
	}

	public EntityContext getEntityContext() {
		return myEntityCtx;
	}


	/**
	 * @ejb.create-method
	 */

	public PointKey ejbCreate(String pointID, String sessionID,  String copysetID) throws CreateException {
		setPointID(pointID);
		setSessionID(sessionID);
		setCopysetID(copysetID);

		return null;
	}

	/**
	 * @ejb.create-method
	 */

	public PointKey ejbCreate(String pointID, String sessionID) throws CreateException {
		// pointID and sessionID together form the key, so every create method must set both.
		setPointID(pointID);
		setSessionID(sessionID);

		return null;
	}

	public void ejbPostCreate(String pointID, String sessionID,  String copysetID) throws CreateException {
	}


	public void ejbPostCreate(String pointID, String sessionID) throws CreateException {
	}


}

// End PointBean
