/*
 * Adapts the generic snapshot-management interface to XIV. It holds a profile and a logger, and
 * for each mapping, unmapping, removal or reconcile call it builds a fresh XIVSnapshotFunctions
 * from them and passes the list straight through. Nothing is kept between calls except the two
 * constructor arguments, and monitoring does nothing.
 */
package com.ibm.storage.fcm.dev.xiv;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVStorageException;

import java.util.LinkedList;
import java.util.logging.Logger;

public class XIVSnapshotManagement implements ISnapshotManagement 
{
	/**
	 * Passed on to every XIVSnapshotFunctions instance and not used directly in this class.
	 */
	private Logger infoLogger;
    private XivProfile mXivProfile;

    public XIVSnapshotManagement (XivProfile xap, Logger logger) throws XIVStorageException 
    {
        infoLogger = logger;
        mXivProfile = xap;
    }

    /**
     * Returns at once, so the list is neither read nor changed and no exception is raised.
     */
    @Override
    public void doMonitor(LinkedList<Snapshot> snapshotInfoList) throws FcmStorageDeviceException
    {
        // Nothing to monitor
    }

    @Override
    public void doMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException
    {
        XIVSnapshotFunctions xivMount = new XIVSnapshotFunctions(mXivProfile, infoLogger);
        xivMount.doMapping(snapshotItems);
    }

    @Override
    public void doUnmapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException
    {
        XIVSnapshotFunctions xivUnmount = new XIVSnapshotFunctions(mXivProfile, infoLogger);
        xivUnmount.doUnmapping(snapshotItems);
    }

    @Override
    public void doRemove(LinkedList<? extends IRemoveRequest> removeRequests) throws FcmStorageDeviceException
    {
        XIVSnapshotFunctions xivRemove = new XIVSnapshotFunctions(mXivProfile, infoLogger);
        xivRemove.doRemove(removeRequests);
    }


    @Override
    public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshotGroups) throws FcmStorageDeviceException
    {
        XIVSnapshotFunctions xivReconcile = new XIVSnapshotFunctions(mXivProfile, infoLogger);
        // Returns the list produced by XIVSnapshotFunctions unchanged.
        return xivReconcile.doReconcile(snapshotGroups);
    }
}
