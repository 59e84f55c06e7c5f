/*
 * Local view of a copyset entity: its status flags, consistency level and last result, plus
 * element, pair and point lookups.
 */
package com.ibm.storage.rm.ejb;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

/**
 * 
 * Copyset Entity Bean is responsible for keeping the ID and status of the
 * Copyset.
 * 
 * 
 */
public interface CopysetLocal extends EJBLocalObject {
	
	public abstract String getConsistencyLevel();

	public abstract void setConsistencyLevel(String value);

	public abstract String getCopysetID();

	public abstract boolean getInGame();

	public abstract boolean getIsValid();

	public abstract void setInGame(boolean value);

	public abstract void setIsValid(boolean value);

	public abstract com.ibm.storage.mdrm.base.CmdResult getLastResult();

	public abstract void setLastResult(com.ibm.storage.mdrm.base.CmdResult value);
	
	public abstract boolean getIsVerified();

	public abstract void setIsVerified(boolean value);
	
	public void setDefaults();

	/**
	 * Elements are placed by point number, with the source at index 0; if the copyset is invalid,
	 * only the source slot remains.
	 */
	public java.util.Vector getElements();

	public java.util.Collection getPair();

	public java.util.Collection getPoint();
	   
	/**
	 * Same ordering as getElements, but the points come from the read-mode finder.
	 */
	public Vector getElementsForRead();

}
