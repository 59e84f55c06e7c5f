package com.ibm.storage.fcm.gendev.api;

import java.util.LinkedList;

/**
 * @description object to represent the committed consistency group for a prepare Request
 * and pass the description to later steps
 */
public class ConsistencyGroupDescriptor {
	

	//   protected fields set by ctor and otherwise
	private String mID;
	/**
	 * addMember() never removes duplicates, so an ID added twice appears twice.
	 */
	private LinkedList<String> mMemberSnapshotItemIDs = new LinkedList<String>();  // list of the item IDs which are part of the group
	private boolean mIsNewlyCreated;    // describes if the CG for this operation was created (and thus should be destroyed when we are done)
	
	// ctor
	public ConsistencyGroupDescriptor(String id, boolean isNewlyCreated) {
		mID = id;
		mIsNewlyCreated = isNewlyCreated;
	}
	
	public String getUniqueID() { return mID; };
	public boolean isNewlyCreated() { return mIsNewlyCreated; }
	/**
	 * The live list is returned, so changes made by callers alter this descriptor.
	 */
	public LinkedList<String> getMembers() {return mMemberSnapshotItemIDs; }
	// add a member - adds specified ID unconditionally to the list
	public void addMember(String snapshotItemID) { mMemberSnapshotItemIDs.add(snapshotItemID); }
	
	

}
