package com.ibm.storage.fcm.dev.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.SvcProfile;
import com.ibm.storage.svc.Svccli;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Restore for volume group snapshots. The steps share state in fields (mVolumeGroupName,
 * snapshotToRestore), so one instance serves one restore, run in order: partition, prepare, flash.
 */
public class SVCSnapshotRestoreEnhanced implements ISnapshotRestore
{
	private static Logger logger = Logger.getLogger(SVCSnapshotRestoreEnhanced.class.getName());

	private Logger infoLogger;

	private SvcProfile mSvcProfile;
	private LinkedList<SvcVolume> mSvcLuns;

	String mVolumeGroupName = null;
	ArrayList<HashMap<String, String>> allVGSnapshots = null;

	String snapshotToRestore = null;

	/**
	 * initializes the SVC device
	 * @param proFile SVC profile
	 * @param infoLogger logger
	 * @throws FcmStorageDeviceException
	 */
	public SVCSnapshotRestoreEnhanced(SvcProfile proFile, Logger infoLogger) throws FcmStorageDeviceException {

		// save the info logger
		this.infoLogger = infoLogger;

		// save the profile
		this.mSvcProfile = proFile;

		// init our context
		initialize();
	}

	/**
	 * Reads the volume group snapshots and the volume list once, at construction. Later steps see
	 * only this state, not changes made on the system afterwards. CLI failures become internal
	 * errors.
	 */
	private void initialize() throws FcmStorageDeviceException {

		final String sMethod = "initialize()";

		logger.entering(this.getClass().getName(), sMethod);

		try
		{
			// get the volume group snapshots
			this.allVGSnapshots = Svccli.getVolumeGroupSnapshots(this.mSvcProfile);

			// get the LUNs
			this.mSvcLuns = Svccli.getVolList(this.mSvcProfile, false);
		}
		catch (SVCSvccliException e)
		{
			throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
		}
		finally
		{
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	@Override
	public LinkedList<SnapshotItem> doPartitionRestore(LinkedList<String> backupItems) throws FcmStorageDeviceException {

		final String sMethod = "doPartitionRestore()";
		logger.entering(this.getClass().getName(), sMethod);

		LinkedList<SnapshotItem> snapshotItems = new LinkedList<SnapshotItem>();

		// Each serial number yields at most one item. Serials matching no volume are logged and
		// skipped, so the result can be shorter than the input or empty.
		for (String serialNumber : backupItems)
		{
			SnapshotItem snapItem = null;
			String svName = null;
			String vgName = null;
			logger.fine("SerialNumber: '" + serialNumber + "'");

			// search the LUN in local lun list by serial number
			for (SvcVolume sv : mSvcLuns)
			{
				// The serial is matched exactly against the volume WWN, and the first match wins.
				if (sv.getWwnVol().equals(serialNumber))
				{
					logger.fine("Found (local) volume: '" + sv.toString() + "'");

					svName = sv.getVolName();

					// get the volume group name
					vgName = sv.getVolumeGroupName();

					break;
				}
			}

			// Only if the volume name was found, a new snapshot item will be created and added to the list
			if (svName != null)
			{
				// create a new snapshot item
				// identifier = serialnumber
				// backupId = serialnumber
				snapItem = new SnapshotItem(serialNumber, serialNumber);

				// Set a friendlyname for the snapshot item, e.g. the volume name, but it may not be null.
				snapItem.setFriendlyName(svName);

				logger.fine("Creating snapshot item for volume: " + svName);

				// Only one snapshot item is allowed per serial number
				if ( snapshotItems.contains(snapItem) ) {

					// get the snapshot item from the list, which was already created before
					snapItem = snapshotItems.get( snapshotItems.indexOf(snapItem) );

					logger.log(Level.FINE, "A snapshot item was already created with the serial number '" +  serialNumber + "'. " +
							"Duplicate serial number received!");
				} else {

					// In this adapter we only allow one volume group.
					// Therefore, check the vg-name of the volume against the already identified
					if (mVolumeGroupName != null)
					{
						if (vgName != null && !mVolumeGroupName.equalsIgnoreCase(vgName))
						{
							logger.log(Level.SEVERE, "Already identified volumegroup for previous volumes: " + mVolumeGroupName +
									" Newly identified volumegroup: " + vgName + " Volume: " + svName );


							throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
									"SvcAdapter.VolumeGroupMixedConfig");
						}
						else if(vgName == null)
						{
							logger.log(Level.SEVERE, "Already identified volumegroup for previous volumes: " + mVolumeGroupName +
									" No volumegroup identified for volume: " + svName );

							throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
									"SvcAdapter.VolumeGroupMixedConfig");
						}
					}
					else
					{
						// If we haven't identified a volumegroup up to now,
						// but different volumes have a volumegroup, send an error
						if ( !snapshotItems.isEmpty() && vgName != null )
						{
							logger.log(Level.SEVERE, " No volumegroup identified for previous volumes. Found volume group for volume: " + svName );

							throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
									"SvcAdapter.VolumeGroupMixedConfig");
						}

					}

					// Save the volume group name
					this.mVolumeGroupName = vgName;

					// Only if the backup ID has not been set before, it will be a new snapshot item which has to be added.
					// This ensures the 'at most one snapshot item'-policy.
					snapshotItems.add(snapItem);

					logger.fine("The LUN is new, added new snapshot item to the local list.");

				}

				logger.fine("Snapshot item details: " + snapItem.toString());

			}
			else
			{
				logger.log(Level.FINE, "The LUN with the serial number '"+serialNumber+"' could not be found in SVC.");
			}
		}
		logger.exiting(this.getClass().getName(), sMethod);

		return snapshotItems;
	}

	@Override
	public void doPrepareRestore(LinkedList<SnapshotItem> snapshotItems,
			String consistencyGUID) throws FcmStorageDeviceException {

		final String sMethod = "doPrepareRestore";
		logger.entering(this.getClass().getName(), sMethod);

		try
		{
			for(SnapshotItem snapItem : snapshotItems)
			{
				// Check that the volumes belong to only one snapshot
				svcPrepareRestore(snapItem);
			}
		}
		catch(SVCStorageException svcEx)
		{
			throw svcEx;
		}
		finally
		{
			logger.exiting(this.getClass().getName(), sMethod);
		}
	}

	private void svcPrepareRestore(SnapshotItem snapItem) throws SVCStorageException
	{
		final String sMethod = "svcPrepareRestore";
		logger.entering(this.getClass().getName(), sMethod);
		// The text before the second underscore is the volume group snapshot name; the rest is the
		// volume name. Example: "a_b_vol1" gives "a_b" and "vol1". With fewer than two underscores
		// both stay empty.
		String snapshotName = snapItem.getSnapshot().getName();
		// the second underscore separates the snapshot name from the volume name
		int lastIndex = snapshotName.indexOf("_",snapshotName.indexOf("_")+1);

		String restoreSnapshotName = new String();
		String volumeName = new String();

		if(lastIndex != -1)
		{
			restoreSnapshotName = snapshotName.substring(0,lastIndex);
			volumeName = snapshotName.substring(lastIndex+1);
		}

		// The first item fixes the snapshot to restore. A blank value counts as not yet chosen, so
		// an empty parsed name lets the next item choose again.
		if (snapshotToRestore==null || snapshotToRestore.trim().isEmpty()){
			snapshotToRestore = new String(restoreSnapshotName);
			logger.fine("Snapshot to be restored is "+restoreSnapshotName);
		}
		else if (!snapshotToRestore.equals(restoreSnapshotName)){
			logger.severe( "Mismatching snapshot names ["+snapshotToRestore+"] and ["+restoreSnapshotName+"] identified.");
			Object[] messageArguments = {snapshotToRestore,restoreSnapshotName,volumeName};
			throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
					"SvcAdapter.MismatchedSnapshotName",
					messageArguments);

		}

		logger.exiting(this.getClass().getName(), sMethod);
	}

	@Override
	public void doFlashRestore(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {

		final String sMethod = "doFlashRestore()";
		logger.entering(this.getClass().getName(), sMethod);

		try
		{
			// If no snapshot was chosen during preparation, nothing is restored and no error is
			// raised.
			if(snapshotToRestore != null && !snapshotToRestore.trim().isEmpty())
			{
				logger.fine( "Restoring snapshot "+snapshotToRestore );

				String rsnapshotid = new String();
				// The id comes from the first entry with exactly this name, taken from the list
				// read at construction.
				for(HashMap<String, String> snapshot : allVGSnapshots)
				{
					String sname = snapshot.get("name");
					if(sname.equals(snapshotToRestore))
					{
						rsnapshotid = snapshot.get("id");
						logger.fine( "Backup ID for Snapshot "+snapshotToRestore+" is "+rsnapshotid);
						break;
					}
				}

				if (rsnapshotid == null || rsnapshotid.isEmpty())
				{
					logger.severe( "Snapshot ["+snapshotToRestore+"] not found in the volume group snapshot list." );
					Object[] messageArguments = {snapshotToRestore};
					throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
							"SvcAdapter.Restore.Snapshot_Not_Found",
							messageArguments);
				}

				boolean ret = Svccli.restorefromsnapshot(mSvcProfile, rsnapshotid);

				// A false result raises no error here; only the success message is skipped.
				if(ret)
				{
					logger.info( "snapshot ["+snapshotToRestore+"] restored successfully");
				}
			}
		}
		catch (SVCSvccliException cliEx)
		{
			logger.severe( "Failed to restore snapshot." );

			throw new SVCStorageException(FcmStorageDeviceException.Category.internal,
					cliEx);
		}

		logger.exiting(this.getClass().getName(), sMethod);
	}

	@Override
	public void doCompleteRestore() {

		final String sMethod = "doCompleteRestore()";
		logger.entering(this.getClass().getName(), sMethod);


		logger.exiting(this.getClass().getName(), sMethod);
	}
}
