/*
 * Restores XIV snapshots in phases that share one queue of XCLI commands, mDoFlashCommands. The
 * constructor reads the volume list once, using the remote view when remote copy services are
 * configured, and every later lookup searches that list. doPartitionRestore turns the requested
 * serial numbers into one SnapshotItem per known volume. doPrepareRestore checks each snapshot and
 * only queues commands: mirror deactivate and delete, unlock, an optional host mapping, and
 * snapshot_restore. doFlashRestore must run afterwards to execute them in queue order. Both of
 * those phases call rollback on the XIVTools object when an XCLI step fails.
 */
package com.ibm.storage.fcm.dev.xiv;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.xiv.Data.XivConsistencyGroup;
import com.ibm.storage.xiv.Data.XivVolume;
import com.ibm.storage.xiv.XIVTools;
import com.ibm.storage.xiv.Xcli;
import com.ibm.storage.xiv.XivCommand;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unused")
public class XIVSnapshotRestore implements ISnapshotRestore 
{
    /**
     * Class-wide trace logger for entering, exiting and fine messages, while infoLogger receives
     * message keys meant for the user, such as the mirror-deletion notice.
     */
    private static Logger logger = Logger.getLogger(XIVSnapshotRestore.class.getName());

	private Logger infoLogger;
    
    private XivProfile mXivProfile;
    /**
     * Filled once in initialize and never refreshed, so volumes that appear on the system after
     * construction are not found by the lookups below.
     */
    private LinkedList<XivVolume> mXivLuns;
    /**
     * Set by the first item whose source volume has a non-empty CG name. Once it is non-null,
     * later items skip all CG handling, so mirror commands are queued at most once per instance.
     */
    private String mCGName = null;
    /**
     * CG name as reported by the remote view, set only on the remote-copy path.
     */
    private String mRemoteCGName = null;
    private XivConsistencyGroup mCGobject = null;
    /**
     * Filled by the prepare methods and executed in insertion order by doFlashRestore. Nothing
     * here clears it, so a second prepare call appends to the commands already queued.
     */
    private LinkedList<XivCommand> mDoFlashCommands = new LinkedList<XivCommand>();
    /**
     * Set only on the remote path when a takeover host name is configured. mapVolume pops one id
     * for each volume it has to map.
     */
    private Stack<Integer> mFreeLunIdStack = null;
    private XIVTools mXIVTools;

    /**
     * Construction fails with an exception if the volume list cannot be read, because initialize
     * runs here.
     */
    public XIVSnapshotRestore (XivProfile proFile, Logger infoLogger) throws FcmStorageDeviceException
    {
        this.infoLogger = infoLogger;
        this.mXivProfile = proFile;
        this.mXIVTools = new XIVTools(proFile, infoLogger);
        initialize();
    }

    private void initialize() throws FcmStorageDeviceException 
    {
    	final String sMethod="initialize()";
    	logger.entering(this.getClass().getName(),sMethod);
        try 
        {
            // The second argument selects the remote system's volume list when remote copy
            // services are in use.
            this.mXivLuns = Xcli.getVolList(this.mXivProfile, this.mXivProfile.usingCopyservicesRemote());
        } 
        catch (XIVXcliException e) 
        {
            // The XCLI failure is reported in the internal category, unlike the resource category
            // used by the restore steps.
            throw new XIVStorageException(FcmStorageDeviceException.Category.internal, e);
        } 
        finally
        {
        	logger.exiting(this.getClass().getName(),sMethod);
        }
    }


    /**
     * Scans the cached volume list once per requested serial number and matches it against each
     * volume's WWN. Unknown serials are logged and left out, and a repeated serial reuses its
     * first item. For example, input [A, B, A, X] with X absent from the system yields [A, B].
     */
    @Override
    public LinkedList<SnapshotItem> doPartitionRestore (LinkedList<String> backupItems)
            throws FcmStorageDeviceException 
    {
    	final String sMethod="doPartitionRestore";
    	logger.entering(this.getClass().getName(),sMethod);
        // List for collecting the information about restore groups
        LinkedList<SnapshotItem> groups = new LinkedList<SnapshotItem>();

        for (String serialNumber : backupItems) 
        {
            logger.fine("Prepare: LUN: '" + serialNumber + "'");
            SnapshotItem snapItem = null;
            String xvName = null;
            Iterator<XivVolume> xvIt = this.mXivLuns.iterator();
            while (xvIt.hasNext()) 
            {
                XivVolume xv = xvIt.next();
                if (xv.getWwnVol().equals(serialNumber)) 
                {
                    // Only used as a found flag; it always holds the matched serial number itself.
                    xvName = xv.getWwnVol();
                    break;
                }
            }
            if (xvName != null) 
            {
                // The volume was found: build the corresponding item to be used in further restore steps
                snapItem = new SnapshotItem(serialNumber, serialNumber);
                // Whether an item counts as a duplicate depends on SnapshotItem equality, and on a
                // match the existing item is used.
                if (groups.contains(snapItem)) 
                {
                    // Duplicate LUN:
                    snapItem = groups.get(groups.indexOf(snapItem));
                    logger.log(Level.FINE, "A snapshot item was already created with the serial number '"
                            + serialNumber + "'. Duplicate serial number received!");
                } 
                else 
                {
                    // Not yet in the list, add it
                    groups.add(snapItem);
                    logger.fine("The LUN is new, added new snapshot item to the local list.");

                    // For remote copy services the serial number is assigned as Master ID from the beginning
                    if (this.mXivProfile.usingCopyservicesRemote()) { snapItem.setMasterSnapshotItemID(serialNumber); }
                }
                logger.fine("Snapshot item details: " + snapItem.toString());
            } 
            else 
            {
                logger.log(Level.FINE,
                        "The LUN with the serial number '" + serialNumber + "' could not be found in XIV.");
            }
        }
        	
	    logger.exiting(this.getClass().getName(),sMethod);
	    return groups;
    }

    /**
     * The remote path receives the whole list at once because free LUN ids are reserved for the
     * list size in one step. The local path handles one item at a time. XCLI failures become
     * resource-category errors after rollback, and XIVStorageExceptions are rethrown unchanged
     * after rollback.
     */
    @Override
    public void doPrepareRestore (LinkedList<SnapshotItem> snapshotItems, String consistencyGUID)
            throws FcmStorageDeviceException
    {
    	final String sMethod="doPrepareRestore";
    	logger.entering(this.getClass().getName(),sMethod);
        try
        {
            if (this.mXivProfile.usingCopyservicesRemote())
            {
                xivPrepareRemoteRestore(snapshotItems);
            }
            else
            {
                for (SnapshotItem snapItem : snapshotItems)
                {
                    xivPrepareRestore(snapItem);
                }
            }
        }
        catch (XIVXcliException cliEx)
        {
            this.mXIVTools.rollback();
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        }
        catch (XIVStorageException xivEx)
        {
            this.mXIVTools.rollback();
            throw xivEx;
        }
        finally
        {
            logger.exiting(this.getClass().getName(),sMethod);
        }
        
    }

    /**
     * Reads the snapshot name from the item's "container_list" info. It finds that volume by
     * comparing a probe XivVolume built from the name alone, then queues the commands for this
     * snapshot, with any CG mirror removal first, then unlock, then snapshot_restore.
     */
    private void xivPrepareRestore(SnapshotItem snapItem) throws XIVXcliException, XIVStorageException
    {
        final String sMethod="xivPrepareRestore";
        logger.entering(this.getClass().getName(),sMethod);

        String snapshotName = snapItem.getSnapshot().getInfo("container_list");
        logger.log(Level.FINE, "snapshotName='" + snapshotName + "'");

        XivVolume tempVol = new XivVolume("", snapshotName);
        if (!this.mXivLuns.contains(tempVol))
        {
            Object messageArguments[] = {snapshotName};
            throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.Snapshot_Not_Found", messageArguments);
        }
        XivVolume snapshot = this.mXivLuns.get(this.mXivLuns.indexOf(tempVol));

        // The source volume is looked up by the snapshot's master name within the same cached
        // list.
        XivVolume srcVol = this.mXIVTools.getXivVolume(this.mXivLuns, snapshot.getMasterName()); //source volume of the snapshot

        // With read-only snapshots the snapshot must be locked and unmodified, and the unlocked
        // case is reported before the modified case.
        if (!this.mXivProfile.usingWritableSnapshots())  //locked only makes sense with read-only snapshots
        {
            Object messageArguments[] = {snapshot.getVolName()};

            if (!snapshot.isLocked()) 
            {
                throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.SnapshotNotLocked", messageArguments);
            }

            if (snapshot.isModified()) 
            {
                throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.SnapshotModified", messageArguments);
            }
        }

        // Only the first CG found is examined. The log below prints both the stored and the
        // current CG name, so a later item from another CG can be seen in the trace.
        if (this.mCGName == null && !srcVol.getCGName().isEmpty())
        {
            this.mCGName = srcVol.getCGName();
            logger.fine("Found CG to use: " + this.mCGName);
            try
            {
                // Building the CG object queries the system. An XCLI failure reports its status
                // and any other exception reports its message, under the same message key.
                this.mCGobject = new XivConsistencyGroup(this.mXivProfile, this.mCGName);

                logger.fine("Collected information about " + this.mCGName);
            }
            catch (XIVXcliException xcli)
            {  
                Object messageArguments[] = {this.mCGName, xcli.getStatus()};
                throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
            }
            catch (Exception e)
            {  
                Object messageArguments[] = {this.mCGName, e.getMessage()};
                throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
            }

            // For a mirrored CG the deactivate command is queued only if the mirror is active, and
            // the delete is always queued, both ahead of this item's unlock and restore.
            if (this.mCGobject.isMirrored())
            {
                //CG is mirrored: the mirroring is deleted before restore
                if (this.mCGobject.isActive())
                {
                    String[] cmdDeact = {"mirror_deactivate", "cg=\"" + this.mCGName + "\""};
                    this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmdDeact));
                }
                String[] cmd = {"mirror_delete", "cg=\"" + this.mCGName + "\""};
                this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmd));
            }
        }
        logger.fine("Found unique CG: " + this.mCGName + " new one " + srcVol.getCGName());

        if (srcVol.isLocked())
        {
            String[] cmdUnlock = {"vol_unlock", "vol=\"" + srcVol.getVolName() + "\""};
            // The third argument passes the remote-copy flag, while the CG and restore commands on
            // this local path use the two-argument constructor.
            this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmdUnlock, this.mXivProfile.usingCopyservicesRemote()));
        }

        //now perform the snapshot restore...
        String[] cmd = {"snapshot_restore", "snapshot=\"" + snapshot.getVolName() + "\""};
        // Queued last for this item, so it runs after any mirror removal and unlock already in the
        // queue.
        this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmd));

        logger.exiting(this.getClass().getName(),sMethod);
    }//end xivPrepareRestore

    /**
     * An empty TAKEOVER_HOST_NAME is a configuration error, while a null one skips host mapping
     * entirely. When a name is set, one free LUN id is reserved per snapshot item before any item
     * is processed, even for volumes that turn out to be mapped already.
     */
    private void xivPrepareRemoteRestore(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException, FcmStorageDeviceException
    {
        final String sMethod="xivPrepareRemoteRestore";
        logger.entering(this.getClass().getName(),sMethod);
        String sHostOrCluster = null;

        String sTakeoverHostname = this.mXivProfile.getTakeOverHostName();
        if ((sTakeoverHostname != null) && (sTakeoverHostname.length() == 0))
        {
            String key = "TAKEOVER_HOST_NAME";
            Object[] messageArguments = {key};
            throw new XIVStorageException(FcmStorageDeviceException.Category.configuration,"XivAdapter.Restore.TakeOverHostNameMissing",messageArguments);
        }

        if (sTakeoverHostname != null)
        {
            // host attachment to be performed...
            logger.fine("for host/volume attachment using the parameter TAKEOVER_HOST_NAME=" + sTakeoverHostname);
            // The returned string is later used as the parameter name of the map_vol command.
            sHostOrCluster = this.mXIVTools.isHostOrCluster(sTakeoverHostname);
            this.mFreeLunIdStack = this.mXIVTools.determineFreeLunIds(snapshotItems.size(), sHostOrCluster, sTakeoverHostname, this.mXivProfile.usingCopyservicesRemote());
        }
        else
        {
            // host attachment will be skipped ...
            logger.fine("host/volume mapping will be skipped since TAKEOVER_HOST_NAME not set.");
        }

        for (SnapshotItem snapItem : snapshotItems)
        {
            xivPrepareRemoteRestore(snapItem, sTakeoverHostname, sHostOrCluster);
        }

        logger.exiting(this.getClass().getName(),sMethod);
    }

    /**
     * Per-item remote variant. It uses the same snapshot lookup and lock checks as the local path,
     * but resolves the CG through both the remote and the local view, and may queue a host mapping
     * before the restore.
     */
    private void xivPrepareRemoteRestore(SnapshotItem snapItem, String hostName, String hostOrCluster) throws XIVXcliException, FcmStorageDeviceException
    {
        String snapshotName = snapItem.getSnapshot().getInfo("container_list");
        logger.log(Level.FINE, "snapshotName='" + snapshotName + "'");

        XivVolume tempVol = new XivVolume("", snapshotName);
        if (!this.mXivLuns.contains(tempVol))
        {
            Object messageArguments[] = {snapshotName};
            throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.Snapshot_Not_Found", messageArguments);
        }
        XivVolume snap = this.mXivLuns.get(this.mXivLuns.indexOf(tempVol));

        XivVolume srcVol = this.mXIVTools.getXivVolume(this.mXivLuns, snap.getMasterName()); //source volume of the snapshot

        //snapshot must be locked and unmodified unless writable snapshots are used
        if (!this.mXivProfile.usingWritableSnapshots() && (!snap.isLocked() || snap.isModified()))
        {
            Object messageArguments[] = {snap.getVolName()};

            if (!snap.isLocked()) 
            {
                throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.SnapshotNotLocked", messageArguments);
            }

            if (snap.isModified()) 
            {
                throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Restore.SnapshotModified", messageArguments);
            }
		  }

        // The CG is first read from the remote view. If that view reports the role Master, its
        // name is used and the mirror commands run against the remote side. Otherwise the peer
        // name is used with a local-view object. For example, a remote CG "cgR" with role Slave
        // and peer "cgL" leads to mirror commands on cgL with the remote flag false.
        if (this.mCGName == null && !srcVol.getCGName().isEmpty())
        {
            boolean remoteIsMaster = false;
            try
            {
                this.mRemoteCGName = srcVol.getCGName();
                logger.fine("Found remote CG to use: " + this.mRemoteCGName);
                //the CG as seen from the remote view
                this.mCGobject = new XivConsistencyGroup(this.mXivProfile, this.mRemoteCGName, true);

                if (this.mCGobject.getCurrent_role().equalsIgnoreCase("Master"))
                {
                    //remote view shows the CG as master: use the remote view CG
                    this.mCGName = this.mCGobject.getCgName();
                    remoteIsMaster = true;
                }
                else
                {
                    //go with local view
                    this.mCGName = this.mCGobject.getRemote_peer_name();
                    logger.fine("Found local CG to use: " + this.mCGName);
                    this.mCGobject = new XivConsistencyGroup(this.mXivProfile, this.mCGName, false);
                    logger.fine("Collected information about " + this.mCGName);
                    remoteIsMaster = false;
                }
            }
            catch (XIVXcliException xcli)
            {
                Object messageArguments[] = {this.mCGName, xcli.getStatus()};
                throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
            }
            catch (Exception e)
            {
                Object messageArguments[] = {this.mCGName, e.getMessage()};
                throw new XIVStorageException (FcmStorageDeviceException.Category.resource, "XivAdapter.CG.InformationCollectionFailed", messageArguments);
            }

            Object messageArguments[] = {this.mCGName};
            // Logged at INFO under a message key, with the chosen CG name as its argument.
            this.infoLogger.log(Level.INFO, "XivAdapter.Restore.DeletingRemoteMirror", messageArguments);

            // Unlike the local path there is no isMirrored check, so mirror_delete is always
            // queued when a CG is found.
            if (this.mCGobject.isActive())
            {
                String[] cmdDeact = {"mirror_deactivate", "cg=\"" + this.mCGName + "\""};
                this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmdDeact, remoteIsMaster));
            }

            String[] cmd = {"mirror_delete", "cg=\"" + this.mCGName + "\""};
            this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmd, remoteIsMaster));
        }

        if (srcVol.isLocked())
        {
            String[] cmdUnlock = {"vol_unlock", "vol=\"" + srcVol.getVolName() + "\""};
            this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmdUnlock, this.mXivProfile.usingCopyservicesRemote()));
        }

        //at this stage we also perform the check and adjustment of the host mapping
        if (hostName != null && hostOrCluster != null)
        {
            // Any map_vol command is queued before this item's snapshot_restore.
            mapVolume(srcVol, hostName, hostOrCluster);
        }
        else
        {
            logger.fine("map volume to host skipped since TAKEOVER_HOSTNAME was not set");
        }

        //now perform the snapshot restore...
        String[] cmd = {"snapshot_restore", "snapshot=\"" + snap.getVolName() + "\""};
        // The restore runs on the system selected by the remote-copy flag, after the commands
        // queued above.
        this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmd, this.mXivProfile.usingCopyservicesRemote()));

    }//end xivPrepareRemoteRestore

    /**
     * Reads the volume's current host mapping when the restore is prepared, not when it runs. If
     * the host name is not a key there, it pops a reserved LUN id and queues map_vol with the
     * volume, the LUN and a parameter named by hostOrCluster. An empty stack raises an XCLI
     * exception, which doPrepareRestore turns into rollback and a resource error.
     */
    private void mapVolume(XivVolume srcVol, String hostName, String hostOrCluster) throws XIVXcliException
    {
    	final String sMethod="mapVolume";
        logger.entering(this.getClass().toString(),sMethod);
        logger.fine("Checking if XivVolume: " + srcVol.getVolName() + " is already mapped to host: " + hostName);

        HashMap<String, String> mappedHosts = Xcli.getVolHostMapping(this.mXivProfile, srcVol.getVolName(), this.mXivProfile.usingCopyservicesRemote());

        if (mappedHosts.containsKey(hostName))
        {
            logger.fine("Volume: " + srcVol.getVolName() + " is already mapped to host: " + hostName);
        }
        else
        {
            logger.fine("Volume " + srcVol.getVolName() + " is not yet mapped to host: " + hostName + " , mapping it");

            // The stack holds as many ids as there were snapshot items, so this only empties if
            // more volumes need mapping than ids were found.
            if (this.mFreeLunIdStack.size() == 0)
            {
                throw new XIVXcliException("Functions.Mount.NoFreeLunIds");

            }
            int lun = this.mFreeLunIdStack.pop();

            String[] cmd = {"map_vol", "vol=\"" + srcVol.getVolName() + "\"", "lun=\"" + lun + "\"", hostOrCluster + "=\"" + hostName + "\""};
            this.mDoFlashCommands.add(new XivCommand(this.mXivProfile, cmd, this.mXivProfile.usingCopyservicesRemote()));
        }
    }

    /**
     * Runs every queued command in order and stops at the first one whose result is unsuccessful.
     * The failure message uses the encrypted form of the command, its status and its description.
     * Executed commands stay in the queue afterwards.
     */
    @Override
    public void doFlashRestore(LinkedList<SnapshotItem> snapshotItems) 
    		throws FcmStorageDeviceException
    {
    	final String sMethod="doFlashRestore";
    	logger.entering(this.getClass().getName(),sMethod);
        
    	try
    	{
	        for (Iterator<XivCommand> xivCommandIter = this.mDoFlashCommands.iterator(); xivCommandIter.hasNext();) 
	        {
	            XivCommand xc = xivCommandIter.next();
	            xc.execute();
	            logger.fine("STATUS:" + xc.getStatus());
	
	            if (!xc.wasSuccessful())
	            {
	                Object messageArguments[] = {xc.getCryptedCommand(),
	                					xc.getStatus(), 
	        							xc.getDescription()};	                							               
	                // This throw and any XCLI exception raised inside the loop both reach the
	                // catch below, which calls rollback before rethrowing in the resource
	                // category.
	                throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);
	            }
	        }
    	}
    	catch (XIVXcliException cliEx)
    	{
    		this.mXIVTools.rollback();
    		throw new XIVStorageException(FcmStorageDeviceException.Category.resource,cliEx);
    	}
    	finally
    	{
    		logger.exiting(this.getClass().getName(),sMethod);
    	}
    }

    /**
     * There is nothing left to do after the flash phase, so only a trace line is written.
     */
    @Override
    public void doCompleteRestore() 
    {
    	final String sMethod="doCompleteRestore";
        // Do nothing.
        logger.log(Level.FINE, new StringBuilder().append("Nothing to do by now in ").append(this.getClass()
        					.getName()).append(":").append(sMethod).toString());
    }

}
