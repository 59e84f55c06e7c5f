package com.ibm.storage.fcm.gendev.data;

import com.ibm.storage.fcm.gendev.api.SnapshotItem;

import java.util.LinkedList;

/**
 * A backup is composed by a list of backup groups and has a unique backup Id.
 */
public class FcmBackup {

	/**
	 * The unique identifier of the backup.
	 */
	private String mBackupId = "";

	/**
	 * The list of snapshot items.
	 */
	private LinkedList<SnapshotItem> mSnapshotItemList = new LinkedList<SnapshotItem>();

	/**
	 * AdapterConsistencyGroups consist of several AdapterSnapshotItems and needs a
	 * GUID per indivdual backup
	 */
	private String mConsistencyGUID;

	/**
	 * Creates a new instance of this class.
	 */
	public FcmBackup() {
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param backupId
	 *            the id of the backup
	 */
	public FcmBackup(String backupId) {
		this.mBackupId = backupId;
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param backupId
	 *            the id of the backup
	 * @param groupList
	 *            a list of backup groups
	 */
	public FcmBackup(String backupId, LinkedList<SnapshotItem> groupList) {
		this.mBackupId = backupId;
		// The list is kept by reference, not copied, so later changes by the caller show through
		// getSnapshotItemList and toString; a null list makes toString throw.
		this.mSnapshotItemList = groupList;
	}

	/**
	 * Returns the id of the backup.
	 * 
	 * @return the id of the backup
	 */
	public String getBackupId() {
		return mBackupId;
	}

	/**
	 * Sets the id of the backup.
	 * 
	 * @param backupId
	 *            the id of the backup
	 */
	public void setBackupId(String backupId) {
		this.mBackupId = backupId;
	}

	/**
	 * Returns the list of snapshot items.
	 * 
	 * @return list of snapshot items
	 */
	public LinkedList<SnapshotItem> getSnapshotItemList() {
		// Returns the list held by this backup, so adding to it changes the backup itself.
		return mSnapshotItemList;
	}

	@Override
	public String toString() {
		String msg = "mBackupId: " + this.mBackupId;

		for (SnapshotItem bg : mSnapshotItemList) {
			// Each item goes on its own tab-indented line after the id line; an empty list prints
			// only the id line.
			msg = msg + "\n\t" + bg.toString();
		}

		return msg;
	}

	public String getConsistencyGUID() {
		return mConsistencyGUID;
	}

	public void setConsistencyGUID(String value) {
		mConsistencyGUID = value;
	}
}
