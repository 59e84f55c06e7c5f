package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIBackupVolumeLock;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * <p>Implementation of {@link NIBackupVolumeLock}.</p>
 *
 */
public class NIBackupVolumeLockImpl extends NIResourceImpl implements NIBackupVolumeLock {

	private static final long serialVersionUID = 1L;

	/**
	 * -1 stays when the retrieving constructor is used and the value has not been set yet.
	 */
	protected int backupVolumeLockState = -1;
	/**
	 * Nothing in this class assigns id, so getID returns null unless a subclass or package code
	 * sets it.
	 */
	protected NIArrayID id;
	
	/**
	 * <p>Constructor when resetting the locking value for the NIBackupVolumeLock instance.</p>
	 * @param backupVolumeLockState The new Backup Volume Lock value. 
	 */
	public NIBackupVolumeLockImpl(int backupVolumeLockState) {
		this.backupVolumeLockState = backupVolumeLockState;
	}
	
	/**
	 * <p>Constructor when retrieving the locking value for the NIBackupVolumeLock instance.</p>
	 */
	public NIBackupVolumeLockImpl() {
	}

	/**
	 * <p>Returns the NIResourceID of the NIArray to which the backup volume lock instance pertains.</p>
	 */
	@Override
	public NIResourceID getID() {
		return id;
	}

	/**
	 * <p>Returns the current encoded value of the backup volume lock mode.</p>
	 */
	@Override
	public int getBackupVolumeLockValue() {
		return backupVolumeLockState;
	}
	
	/**
	 * <p>Sets the encoded value of the backup volume lock mode.</p>
	 */
	public void setBackupVolumeLockValue(int backupVolumeLockState) {
		// Only setter calls are recorded as changes; the constructor does not register one.
		addChangedMethod("setBackupVolumeLockValue");
		this.backupVolumeLockState = backupVolumeLockState;
	}
	
	/**
	 * <p>String representation of the backup volume lock instance, in text form.</p>
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIBackupVolumeLock: [");
		buffer.append("backupVolumeLockState = " + backupVolumeLockState + "]" );
		return buffer.toString();
	}
}
