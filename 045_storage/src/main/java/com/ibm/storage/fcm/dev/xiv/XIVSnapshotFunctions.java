/*
 * Maps snapshot volumes on an XIV system, or writable duplicates of them, to a backup host or to
 * the cluster that host belongs to. It also unmaps and deletes them, removes snapshots by name
 * prefix, and lists database snapshots whose XIV volume is gone. The public entry points set
 * shared instance state (the cached volume list mXivLuns, the target name mMountHost, its kind
 * mHostOrCluster, and the free LUN id stack), and the private helpers read it, so the helpers only
 * work after that state is set. Commands that succeed push an undo command onto the XIVTools
 * rollback stack. doMapping, doUnmapping and doRemove call rollback when they fail.
 */
package com.ibm.storage.fcm.dev.xiv;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.xiv.Data.XivVolume;
import com.ibm.storage.xiv.XIVTools;
import com.ibm.storage.xiv.Xcli;
import com.ibm.storage.xiv.XivCommand;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every public call overwrites the mutable fields below without synchronization, so one instance
 * must not serve overlapping calls.
 */
public class XIVSnapshotFunctions {

    /**
     * Class-level trace logger for entering, exiting and FINE messages. User-facing warnings go to
     * infoLogger instead.
     */
    private static Logger           logger = Logger.getLogger(XIVSnapshotFunctions.class.getName());
    /**
     * Supplied by the caller and used for WARNING messages that carry a message key and arguments.
     */
    private Logger                  infoLogger;

    private XivProfile              mXivProfile;
    /**
     * Volume list cached from Xcli.getVolList. Lookups build a XivVolume from an empty first
     * argument and a name, so finding a volume depends on XivVolume equality.
     */
    private LinkedList<XivVolume>   mXivLuns;
    /**
     * Filled by determineFreeLunIds and popped by mapVols. It is null until the first
     * determination.
     */
    private Stack<Integer>          mFreeLunIdStack     = null;

    /**
     * mIsHost and mIsCluster record whether mMountHost names a host or a cluster defined on the
     * storage.
     */
    private boolean                 mIsHost             = false;
    private boolean                 mIsCluster          = false;
    /**
     * Either "host" or "cluster". It is used directly as the XCLI parameter name in map_vol and
     * unmap_vol.
     */
    private String                  mHostOrCluster;

    /**
     * Starts as the profile's backup host name and may be replaced by that host's cluster name.
     * During unmapping it is overwritten with each mapped host in turn.
     */
    private String                  mMountHost;

    private XIVTools                mXIVTools;

    /**
     * XIVTools is built from the same profile and logger. It owns the rollback stack that the doX
     * methods unwind on failure.
     */
    public XIVSnapshotFunctions(XivProfile profile, Logger infologger) throws XIVStorageException {

        infoLogger = infologger;
        mXivProfile = profile;
        mXIVTools = new XIVTools(profile, infologger);
    }

    /**
     * Maps the snapshot to an admin station
     * 
     * @throws XIVStorageException
     */
    public void doMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {

        String sMethod = "doMapping()";
        logger.entering(getClass().getName(), sMethod);

        // Both catch branches undo whatever duplicates and mappings were already pushed onto the
        // rollback stack before rethrowing. An XCLI failure is wrapped as a resource-category
        // storage exception.
        try {
            xivMapping(snapshotItems);
        } catch (XIVXcliException cliEx) {
            mXIVTools.rollback();
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        } finally {
            logger.exiting(getClass().getName(), sMethod);
        }

    }

    /**
     * Maps the snapshot to an admin station
     * 
     * @throws FcmStorageDeviceException
     */
    private void xivMapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException, XIVXcliException {

        String sMethod = "xivMapping()";
        logger.entering(getClass().getName(), sMethod);

        // A missing or empty BACKUP_HOST_NAME fails with a configuration error before any storage
        // command runs.
        mMountHost = mXivProfile.getBackupHostName();
        if (mMountHost == null || mMountHost.length() == 0) {
            String key = "BACKUP_HOST_NAME";
            Object[] messageArguments = { key };
            throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.ProfileKeyMissing", messageArguments);
        }

        // The volume list is loaded with false as the remote flag. Each snapshot named by its
        // "container_list" info must be present, otherwise SnapshotNotFound is thrown before
        // anything on the storage changes.
        mXivLuns = Xcli.getVolList(mXivProfile, false);
        Stack<XivVolume> snapshotsForMount = new Stack<XivVolume>();
        for (SnapshotItem snapItem : snapshotItems) {

            String snapshotName = snapItem.getSnapshot().getInfo("container_list");
            logger.log(Level.FINE, "snapshotName='" + snapshotName + "'");

            XivVolume tempXV = new XivVolume("", snapshotName);
            if (mXivLuns.contains(tempXV)) {
                snapshotsForMount.add(mXivLuns.get(mXivLuns.indexOf(tempXV)));
            } else {
                Object[] messageArguments = { snapshotName };
                throw new XIVXcliException("XivAdapter.Mount.SnapshotNotFound", messageArguments);
            }
        }

        // A host that belongs to a cluster is mapped through the cluster. For example, host "h1"
        // in cluster "c1" turns mMountHost into "c1" and mHostOrCluster into "cluster". A name
        // that is not a host is tried as a cluster.
        mIsCluster = false;
        mIsHost = mXIVTools.isHostDefinedInStorage(mMountHost);
        if (mIsHost) {
            String cluster = mXIVTools.getClusterOfHost(mMountHost);
            if (cluster != null && cluster.length() > 0) {
                logger.log(Level.FINE, "Host '" + mMountHost + "' belongs to cluster '" + cluster + "'. Mounting to cluster instead.");
                mIsHost = false;
                mIsCluster = true;
                mMountHost = cluster;
            } else {
                logger.log(Level.FINE, "Host '" + mMountHost + "' does not belong to a cluster.");
            }
        } else {
            // Assume we are mounting to cluster
            mIsCluster = mXIVTools.isClusterDefinedInStorage(mMountHost);
        }
        mHostOrCluster = mIsCluster ? "cluster" : "host";

        // Neither a host nor a cluster of that name exists, so there is nothing to map to.
        if (!mIsHost && !mIsCluster) {
            Object[] messageArguments = { mMountHost };
            throw new XIVXcliException("XivAdapter.Mount.BsNotDefinedInXiv", messageArguments);
        }

        // Free LUN ids must be found before mapping, because mapVols pops them. One id is
        // requested per item, although mapVols uses none for volumes already mapped. In the
        // duplicate branch, duplicateSnapshots reloads mXivLuns so that mapDuplicates can find the
        // new duplicates. Unlocking comes last in both branches.
        if (mXivProfile.usingWritableSnapshots()) {
            // determine free Lun Ids
            determineFreeLunIds(snapshotItems.size());

            // map
            mapVols(snapshotsForMount);

            // unlock snapshot - make it available
            unlockSnapshots(snapshotItems);
        } else {
            // duplicate each snapshot
            duplicateSnapshots(snapshotItems, mXivProfile.usingCopyservicesRemote());

            // determine free Lun Ids
            determineFreeLunIds(snapshotItems.size());

            // map
            mapDuplicates(snapshotItems);

            // unlock
            unlockDuplicates(snapshotItems);
        }

        logger.exiting(getClass().getName(), sMethod);

        return;
    }

    /**
     * create a duplicate of each snapshot
     * 
     * @param snapshotItems
     * @throws XIVXcliException
     */
    private void duplicateSnapshots(LinkedList<SnapshotItem> snapshotItems, boolean isRemote) throws XIVXcliException {

        String sMethod = "duplicateSnapshots";
        logger.entering(this.getClass().toString(), sMethod);

        // The duplicate name is the original name plus "_dup" when the original has at most 50
        // characters, otherwise plus "_d". For example, a 50-character name yields 54 characters
        // and a 51-character name yields 53.
        for (SnapshotItem snapItem : snapshotItems) {
            String snapshotName = snapItem.getSnapshot().getInfo("container_list");

            // When the snapshot is not in the cached list, the name-only object built here is
            // used.
            XivVolume tempVol = new XivVolume("", snapshotName);
            XivVolume vol = null;
            int index = mXivLuns.indexOf(tempVol);
            if (index > -1) {
                vol = mXivLuns.get(mXivLuns.indexOf(tempVol));
            } else {
                vol = tempVol;
            }

            String org = vol.getVolName();
            String dup = "";
            if (org.length() <= 50) {
                dup = vol.getVolName() + "_dup";
            } else {
                dup = vol.getVolName() + "_d";
            }

            // The undo command deletes the duplicate. It is pushed only when the duplicate was
            // created by this call, so a duplicate that already existed (VOLUME_EXISTS) is reused
            // and is left alone on rollback.
            String[] cmd_delsnap = { "snapshot_delete", "snapshot=\"" + dup + "\"" };
            String[] cmd_dupsnap = { "snapshot_duplicate", "snapshot=\"" + org + "\"", "name=\"" + dup + "\"" };

            RollbackObject rollbackCmd = new RollbackObject(cmd_delsnap, mXivProfile.usingCopyservicesRemote());
            XivCommand xc = new XivCommand(mXivProfile, cmd_dupsnap, mXivProfile.usingCopyservicesRemote());
            xc.execute();
            if (xc.wasSuccessful()) {
                mXIVTools.pushRollbackStack(rollbackCmd);
                // The replica friendly name carries the duplicate name to mapDuplicates and
                // unlockDuplicates.
                snapItem.getReplica().setFriendlyName(dup);
            } else {
                if (xc.getStatus().equals("VOLUME_EXISTS")) {
                    snapItem.getReplica().setFriendlyName(dup);
                } else {
                    Object[] messageArguments = { vol.getVolName(), xc.getDescription() };
                    throw new XIVXcliException("XivAdapter.Mount.SnapshotDuplicateFailed", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }

        }

        // Reload the volume list so the duplicates just created can be found by name.
        mXivLuns = Xcli.getVolList(mXivProfile, mXivProfile.usingCopyservicesRemote());

        logger.exiting(this.getClass().toString(), sMethod);
    }

    /**
     * Search the next n free lun ids and stores them in the mFreeLunIdStack
     * 
     * @throws XIVXcliException
     */
    private void determineFreeLunIds(int count) throws XIVXcliException {

        logger.entering(this.getClass().toString(), "determineFreeLunIds");

        logger.fine("searching " + count + " free lun ids.");
        // Each call starts from an empty stack, so earlier ids are discarded.
        mFreeLunIdStack = new Stack<Integer>();

        LinkedList<Integer> usedLunIds = new LinkedList<Integer>();

        // For a cluster, the member hosts are read from cluster_list output. Each line is matched
        // against a hosts value attribute and its value is split on commas, so `<hosts
        // value="h1,h2"` yields h1 and h2. A successful command that lists no hosts still throws.
        LinkedList<String> hosts = new LinkedList<String>();
        if (mIsCluster) {
            String[] cmd = { "cluster_list", "cluster=\"" + mMountHost + "\"" };
            XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
            xc.execute();

            if (xc.wasSuccessful()) {
                BufferedReader br = xc.getBufferedReader();
                try {
                    String line = br.readLine();
                    while (line != null) {
                        logger.fine("line: " + line);
                        Pattern p = Pattern.compile("<hosts value=\"(\\S*)\"");
                        Matcher m = p.matcher(line.trim());
                        if (m.find()) {
                            String delim = "[,]+";
                            String[] tokens = m.group(1).split(delim);
                            for (String host : tokens) {
                                logger.fine("add host " + host);
                                hosts.add(host);
                            }
                        }
                        line = br.readLine();
                    }
                    if (hosts.size() == 0) {
                        Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
                        throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);
            }
        } else {
            hosts.add(mMountHost);
        }

        // LUN ids in use are gathered from mapping_list for every host and merged without
        // duplicates. For example, h1 using 1 and 2 and h2 using 2 and 5 gives {1, 2, 5}.
        for (String host : hosts) {
            String[] cmd = { "mapping_list", "host=\"" + host + "\"" };
            XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
            xc.execute();

            if (xc.wasSuccessful()) {
                BufferedReader br = xc.getBufferedReader();
                try {
                    String line;

                    line = br.readLine();
                    while (line != null) {

                        Pattern p = Pattern.compile("<lun value=\"(\\d+)\"");
                        Matcher m = p.matcher(line.trim());

                        if (m.find()) {
                            Integer lunId = Integer.parseInt(m.group(1));

                            if (!usedLunIds.contains(lunId)) {
                                usedLunIds.add(lunId);
                                logger.fine("Adding LUN ID: " + lunId + " to used LUN IDs list.");
                            }
                        }
                        line = br.readLine();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The error names mMountHost, which for a cluster is the cluster rather than the
                // host that failed.
                Object[] messageArguments = { mMountHost };
                throw new XIVXcliException("XivAdapter.Mount.UnableGetMappingList", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }

        // Ids 1 to 511 are scanned in ascending order, and free ones are pushed until count is
        // reached, so the largest found id sits on top. For example, used {1, 2, 5} and count 3
        // push 3, 4 and 6, and mapVols pops 6 first. A count of 0 still pushes the first free id
        // before the break.
        for (int i = 1; i < 512; i++) {
            if (!usedLunIds.contains(i)) {
                mFreeLunIdStack.push(i);
                if (mFreeLunIdStack.size() >= count)
                    break;
            }
        }

        // Fewer free ids than requested: the message reports the target, how many were found and
        // how many were needed.
        if (mFreeLunIdStack.size() < count) {
            Object[] messageArguments = { mMountHost, mFreeLunIdStack.size(), count };
            throw new XIVXcliException("XivAdapter.Mount.NotEnougthFreeLunIds", messageArguments);
        }

        logger.fine("found " + mFreeLunIdStack.size() + " free lun ids: " + Arrays.toString(mFreeLunIdStack.toArray()));
    }

    private void mapDuplicates(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException {

        String sMethod = "mapDuplicates";
        logger.entering(this.getClass().toString(), sMethod);

        // first build a list of duplicates, we will try
        // to mount later
        Stack<XivVolume> duplicatesForMounting = new Stack<XivVolume>();

        // Each replica friendly name set by duplicateSnapshots must appear in the reloaded volume
        // list. Volumes are added in item order, so mapVols, which pops, maps the last item first.
        for (SnapshotItem snapItem : snapshotItems) {
            String duplicateName = snapItem.getReplica().getFriendlyName();

            XivVolume tempXV = new XivVolume("", duplicateName);
            int index = mXivLuns.indexOf(tempXV);
            if (index > -1) {
                duplicatesForMounting.add(mXivLuns.get(mXivLuns.indexOf(tempXV)));
            } else {
                Object[] messageArguments = { duplicateName };
                throw new XIVXcliException("XivAdapter.Mount.SnapshotNotFound", messageArguments);
            }

        }

        mapVols(duplicatesForMounting);

        logger.exiting(this.getClass().toString(), sMethod);
    }

    /**
     * @param vols
     * @throws XIVXcliException
     */
    private void mapVols(Stack<XivVolume> vols) throws XIVXcliException {

        String sMethod = "mapVols";
        logger.entering(this.getClass().toString(), sMethod);

        logger.fine("Number of snapshots/duplicates to map: " + vols.size());

        // The caller's stack is consumed. When this method returns normally the stack is empty.
        while (vols.size() > 0) {
            XivVolume vol = vols.pop();

            logger.fine(mFreeLunIdStack.size() + " free lun IDs");
            logger.fine("got XivVolume: " + vol.toString());

            // First check if volume is already mapped to host
            logger.fine("Checking if XivVolume: " + vol.getVolName() + " is already mapped to host: " + mMountHost);
            // A volume whose mapping list already contains mMountHost as a key is skipped without
            // using a LUN id. This makes repeated mapping calls tolerant of earlier partial runs.
            HashMap<String, String> mappedHosts = getVolHostMapping(vol.getVolName());

            if (mappedHosts.containsKey(mMountHost)) {
                logger.fine("Volume: " + vol.getVolName() + " is already mapped to host: " + mMountHost + ". Jumping to next volume if any");
                continue;
            }

            logger.fine("Volume is not yet mapped to host: " + mMountHost + " , mapping it");
            // The reported need is vols.size() + 1 because the current volume has already been
            // popped.
            if (mFreeLunIdStack.size() == 0) {
                Object[] messageArguments = { mMountHost, mFreeLunIdStack.size(), vols.size() + 1 };
                throw new XIVXcliException("XivAdapter.Mount.NotEnougthFreeLunIds", messageArguments);
            }

            int lun = mFreeLunIdStack.pop();
            // The target parameter takes its name from mHostOrCluster, for example host="h1" or
            // cluster="c1". The unmap command is built from the same values so that it undoes
            // exactly this mapping.
            String[] cmd_mapvol = { "map_vol", "vol=\"" + vol.getVolName() + "\"", "lun=\"" + lun + "\"", mHostOrCluster + "=\"" + mMountHost + "\"" };
            String[] cmd_unmapvol = { "unmap_vol", mHostOrCluster + "=\"" + mMountHost + "\"", "vol=\"" + vol.getVolName() + "\"" };

            // The unmap undo command is pushed only after map_vol succeeds, so rollback never
            // unmaps a volume this call did not map.
            RollbackObject rollbackCmd = new RollbackObject(cmd_unmapvol, mXivProfile.usingCopyservicesRemote());

            XivCommand xc = new XivCommand(mXivProfile, cmd_mapvol, mXivProfile.usingCopyservicesRemote());
            xc.execute();

            if (xc.wasSuccessful()) {
                mXIVTools.pushRollbackStack(rollbackCmd);
            } else if (xc.getStatus().equals("LUN_ALREADY_IN_USE")) {
                // just update the freeLunStack and redo from vols.push
                vols.push(vol);
                // The stack of free ids is rebuilt from fresh mapping lists for the remaining
                // volumes, including the one just pushed back, so the id that collided is now seen
                // as used. The recursive call finishes the same stack, and the return stops this
                // loop from continuing on the emptied stack.
                determineFreeLunIds(vols.size());
                mapVols(vols);
                return;
            } else {
                // Any other status stops mapping. Earlier successful mappings remain on the
                // rollback stack for the caller to undo.
                Object[] messageArguments = { vol.getVolName(), mMountHost, lun, xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Mount.UnableToMapVol", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }

    }

    /**
     * @param snapshotItems
     * @throws XIVXcliException
     */
    private void unlockDuplicates(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException {

        String sMethod = "unlockDuplicates";
        logger.entering(this.getClass().toString(), sMethod);

        // Each duplicate is unlocked with vol_unlock. On success its name is stored in the
        // snapshot's "duplicate_list" info, which unmapSnapshotsFromAllHosts and removeDuplicates
        // read later, and the replica ID becomes the volume's WWN.
        for (SnapshotItem snapItem : snapshotItems) {

            String duplicateName = snapItem.getReplica().getFriendlyName();

            XivVolume tmpVol = new XivVolume("", duplicateName);
            XivVolume vol = null;
            // A duplicate not found in the list is handled through the name-only object, and its
            // WWN is taken from that object.
            if (mXivLuns.contains(tmpVol)) {
                vol = mXivLuns.get(mXivLuns.indexOf(tmpVol));
            } else {
                vol = tmpVol;
            }

            String[] cmd = { "vol_unlock", "vol=\"" + vol.getVolName() + "\"" };

            XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
            xc.execute();
            if (xc.wasSuccessful()) {
                snapItem.getSnapshot().addInfo("duplicate_list", vol.getVolName());
                logger.fine("adding property duplicate_list=" + vol.getVolName());

                snapItem.getReplica().setID(vol.getWwnVol());

            } else {
                Object[] messageArguments = { vol.getVolName(), xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Mount.UnableToUnlockVol", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }

        logger.exiting(this.getClass().toString(), sMethod);

        return;
    }

    /**
     * @param snapshotItems
     * @throws XIVXcliException
     */
    private void unlockSnapshots(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException {

        String sMethod = "unlockSnapshots";
        logger.entering(this.getClass().toString(), sMethod);

        // Same unlock as for duplicates, but applied to the snapshots themselves for the
        // writable-snapshot mode. Nothing is written to "duplicate_list".
        for (SnapshotItem snapItem : snapshotItems) {
            String snapshotName = snapItem.getSnapshot().getInfo("container_list");

            XivVolume tempVol = new XivVolume("", snapshotName);
            XivVolume vol = null;
            if (mXivLuns.contains(tempVol)) {
                vol = mXivLuns.get(mXivLuns.indexOf(tempVol));
            } else {
                vol = tempVol;
            }

            String[] cmd = { "vol_unlock", "vol=\"" + vol.getVolName() + "\"" };

            XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
            xc.execute();
            if (xc.wasSuccessful()) {
                snapItem.getReplica().setID(vol.getWwnVol());
            } else {
                Object[] messageArguments = { vol.getVolName(), xc.getStatus() };
                throw new XIVXcliException("XivAdapter.Mount.UnableToUnlockVol", messageArguments, xc.getStatus(), xc.getDescription());
            }
        }

        return;
    }

    /**
     * Return the map<HostAdmin,type> of a specific Volume
     * 
     * @param volName
     * @return
     * @throws XIVXcliException
     */

    protected HashMap<String, String> getVolHostMapping(String volName) throws XIVXcliException {
        // True while the parser is inside a vol_mapping element, so host and type lines outside
        // such an element are ignored.
        boolean captureHostMapping = false;
        HashMap<String, String> host2Type = new HashMap<String, String>();

        logger.entering(this.getClass().toString(), "getVolHostMapping");
        logger.fine("Query XIV for mappings of LUN: " + volName);

        String[] cmd = { "vol_mapping_list", "vol=\"" + volName + "\"" };

        XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
        xc.execute();

        if (xc.wasSuccessful()) {
            BufferedReader br = xc.getBufferedReader();
            try {
                String line;

                line = br.readLine();
                line = line.trim();
                String hostClusterName = new String();
                // Inside a vol_mapping element, a `<host value="X"/>` line sets the current name
                // and a later `<type value="T"/>` line records X to T. The closing tag then resets
                // both. For example, the lines host "h1" and type "host" give {h1=host}. A type
                // line that comes before any host line in the element is ignored, and a repeated
                // name overwrites its earlier type.
                while (line != null) {

                    Pattern volBegin = Pattern.compile("<vol_mapping");
                    Pattern volEnd = Pattern.compile("</vol_mapping");

                    Matcher mB = volBegin.matcher(line);
                    if (mB.find()) {
                        captureHostMapping = true;
                    }

                    if (captureHostMapping) {
                        Pattern phost = Pattern.compile("<host value=\"(.*)\"/>");
                        Matcher mhost = phost.matcher(line.trim());
                        if (mhost.find()) {
                            logger.fine("Volume: " + volName + " is mapped to host: " + mhost.group(1));
                            hostClusterName = mhost.group(1);
                        }

                        if (!hostClusterName.isEmpty()) {
                            Pattern ptype = Pattern.compile("<type value=\"(.*)\"/>");
                            Matcher mtype = ptype.matcher(line.trim());
                            if (mtype.find()) {

                                logger.fine("Host or cluster has type: " + mtype.group(1));
                                host2Type.put(hostClusterName, mtype.group(1));
                            }
                        }
                    }

                    Matcher mE = volEnd.matcher(line);
                    if (mE.find()) {
                        captureHostMapping = false;
                        hostClusterName = "";
                    }
                    line = br.readLine();

                }
                // The reader is closed only when reading completes without an IOException.
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The thrown exception carries the XCLI status, which unmapSnapshotsFromAllHosts
            // inspects for VOLUME_BAD_NAME.
            Object[] messageArguments = { volName };
            throw new XIVXcliException("XivAdapter.Mount.UnableGetHostMapping", messageArguments, xc.getStatus(), xc.getDescription());
        }

        return host2Type;
    }

    /**
     * @param snapshotItems
     * @throws FcmStorageDeviceException
     */
    public void doUnmapping(LinkedList<SnapshotItem> snapshotItems) throws FcmStorageDeviceException {

        String sMethod = "doUnmapping()";
        logger.entering(this.getClass().getName(), sMethod);

        // Same rollback-then-rethrow handling as doMapping, with XCLI failures wrapped as resource
        // errors.
        try {
            xivUnmapping(snapshotItems);

        } catch (XIVXcliException cliEx) {
            mXIVTools.rollback();
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        } finally {
            logger.exiting(this.getClass().getName(), sMethod);
        }
    }

    public void xivUnmapping(LinkedList<SnapshotItem> snapshotItems) throws XIVStorageException, XIVXcliException {

        String sMethod = "xivUnmapping";
        logger.entering(this.getClass().toString(), sMethod);

        // Unlike mapping, an empty backup host name is not rejected here.
        mMountHost = mXivProfile.getBackupHostName();

        // Host and cluster resolution mirrors xivMapping. unmapSnapshotsFromAllHosts later
        // replaces mMountHost and mHostOrCluster with each actual mapping.
        mIsHost = mXIVTools.isHostDefinedInStorage(mMountHost);
        if (mIsHost) {
            String cluster = mXIVTools.getClusterOfHost(mMountHost);
            if (cluster != null && cluster.length() > 0) {
                logger.log(Level.FINE, "Host '" + mMountHost + "' belongs to cluster '" + cluster + "'. Unmounting from cluster instead.");
                mIsHost = false;
                mIsCluster = true;
                mMountHost = cluster;
            }
        } else {
            // Assume we are mounting to cluster
            mIsCluster = mXIVTools.isClusterDefinedInStorage(mMountHost);
        }
        mHostOrCluster = mIsCluster ? "cluster" : "host";
        mXivLuns = Xcli.getVolList(mXivProfile, false);

        // Volumes are unmapped before duplicates are deleted. In writable mode only the unmapping
        // runs, and the snapshots are kept.
        unmapSnapshotsFromAllHosts(snapshotItems);

        if (!mXivProfile.usingWritableSnapshots())
            removeDuplicates(snapshotItems);

        logger.exiting(this.getClass().toString(), sMethod);

        return;
    }

    /**
     * @param snapshotItems
     * @throws XIVXcliException
     * @throws XIVStorageException
     */
    private void unmapSnapshotsFromAllHosts(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException, XIVStorageException {
        String sMethod = "unmapSnapshotsFromAllHosts";
        logger.entering(this.getClass().toString(), sMethod);

        // In writable mode each item must carry "container_list", otherwise an internal error is
        // thrown. In duplicate mode an item with a missing or empty "duplicate_list" is skipped as
        // having nothing mapped.
        for (SnapshotItem snapItem : snapshotItems) {

            XivVolume tempXV = null;
            if (mXivProfile.usingWritableSnapshots()) {

                String snapshotName = snapItem.getSnapshot().getInfo("container_list");
                if (snapshotName == null)
                    throw new XIVStorageException(FcmStorageDeviceException.Category.internal, "XivAdapter.Unmount.MissingProperty", new Object[] { "container_list" });

                logger.log(Level.FINE, "snapshotName='" + snapshotName + "'");
                tempXV = new XivVolume("", snapshotName);
            } else {

                String duplicateName = snapItem.getSnapshot().getInfo("duplicate_list");
                logger.log(Level.FINE, "duplicateName='" + duplicateName + "'");
                if (duplicateName == null || duplicateName.equals("")) {
                    logger.log(Level.FINE, "Nothing to do, no duplicate present");
                    continue;
                }

                tempXV = new XivVolume("", duplicateName);
            }

            XivVolume vol = null;
            if (mXivLuns.contains(tempXV)) {
                vol = mXivLuns.get(mXivLuns.indexOf(tempXV));
            } else {
                vol = tempXV;
            }
            logger.fine("got XivVolume: " + vol.toString());

            // First get all mappings
            HashMap<String, String> mappedHosts;
            // A volume that no longer exists (VOLUME_BAD_NAME) produces a warning and is skipped.
            // Any other failure propagates.
            try {
                mappedHosts = getVolHostMapping(vol.getVolName());
            } catch (XIVXcliException exc) {
                // Ignore exception if volume name dont exist in array
                logger.fine("getVolHostMapping ended with XIVXcliException. Status: " + exc.getStatus());
                if (exc.getStatus().equals("VOLUME_BAD_NAME")) {
                    infoLogger.log(Level.WARNING, "XivAdapter.Unmount.VolumeNotFoundWarning", new Object[] { vol.getVolName() });

                    // Jump to the next volume
                    continue;
                } else {
                    // Throw up exception if we dont get rid of it based
                    // on invalid status in case volume is gone
                    throw exc;
                }
            }

            // The volume is unmapped from every host or cluster it is mapped to, not only the
            // backup host. The recorded type value is used as the parameter name, and the fields
            // end up holding the last mapping handled.
            Iterator<String> hostsIter = mappedHosts.keySet().iterator();

            while (hostsIter.hasNext()) {

                mMountHost = hostsIter.next();
                mHostOrCluster = mappedHosts.get(mMountHost);

                String[] cmd = { "unmap_vol", "vol=\"" + vol.getVolName() + "\"", mHostOrCluster + "=\"" + mMountHost + "\"" };
                XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
                xc.execute();
                if (!xc.wasSuccessful()) {
                    // A volume that disappeared between the mapping query and the unmap is only
                    // warned about.
                    if (xc.getStatus().equals("VOLUME_BAD_NAME")) {
                        infoLogger.log(Level.WARNING, "XivAdapter.Unmount.VolumeNotFoundWarning", new Object[] { vol.getVolName() });
                        continue;
                    } else {
                        Object[] messageArguments = { vol.getVolName(), mMountHost, xc.getStatus() };
                        throw new XIVXcliException("XivAdapter.Unmount.UnmapFailed", messageArguments, xc.getStatus(), xc.getDescription());
                    }
                }

            }

        }

        logger.exiting(this.getClass().toString(), sMethod);

        return;
    }

    private void removeDuplicates(LinkedList<SnapshotItem> snapshotItems) throws XIVXcliException, XIVStorageException {
        String sMethod = "removeDuplicates";
        logger.entering(this.getClass().toString(), sMethod);

        // Each recorded duplicate is deleted. A VOLUME_BAD_NAME status counts as already gone, and
        // in both cases "duplicate_list" is reset to "" so a repeated unmapping skips the item.
        for (SnapshotItem snapItem : snapshotItems) {

            String duplicateName = snapItem.getSnapshot().getInfo("duplicate_list");
            logger.log(Level.FINE, "duplicateName='" + duplicateName + "'");
            if (duplicateName == null || duplicateName.equals("")) {
                logger.log(Level.FINE, "Nothing to do, no duplicate present");
                continue;
            }

            XivVolume tempXV = new XivVolume("", duplicateName);
            XivVolume vol = null;
            if (mXivLuns.contains(tempXV)) {
                vol = mXivLuns.get(mXivLuns.indexOf(tempXV));
            } else {
                vol = tempXV;
            }
            logger.fine("got XivVolume: " + vol.toString());

            String[] cmd = { "snapshot_delete", "snapshot=\"" + vol.getVolName() + "\"" };
            XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
            xc.execute();
            if (!xc.wasSuccessful()) {
                if (!xc.getStatus().equals("VOLUME_BAD_NAME")) {
                    Object[] messageArguments = { vol.getVolName(), xc.getStatus() };
                    throw new XIVXcliException("XivAdapter.Unmount.RemoveDupFailed", messageArguments, xc.getStatus(), xc.getDescription());
                }
            }
            snapItem.getSnapshot().updateInfo("duplicate_list", "");
        }

        logger.exiting(this.getClass().toString(), sMethod);
        return;
    }

    /*
     * Remove Snapshots
     */

    /**
     * 
     * @param removeRequests
     * @throws FcmStorageDeviceException
     */
    public void doRemove(LinkedList<? extends ISnapshotManagement.IRemoveRequest> removeRequests) throws FcmStorageDeviceException {
        String sMethod = "doRemove";
        logger.entering(this.getClass().toString(), sMethod);

        // The local volume list is processed first. When remote copy services are in use, the
        // remote list is loaded and the same removal runs again with isRemote set to true.
        try {

            // get list of volumes from xiv
            mXivLuns = Xcli.getVolList(mXivProfile);

            xivRemove(removeRequests, false);
            if (mXivProfile.usingCopyservicesRemote()) {
                // reload volumes from xiv
                mXivLuns.clear();
                mXivLuns = Xcli.getVolList(mXivProfile, mXivProfile.usingCopyservicesRemote());

                xivRemove(removeRequests, true);
            }
        } catch (XIVXcliException cliEx) {
            mXIVTools.rollback();
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } catch (XIVStorageException xivEx) {
            mXIVTools.rollback();
            throw xivEx;
        } finally {
            logger.exiting(this.getClass().getName(), sMethod);
        }

    }

    private void xivRemove(LinkedList<? extends ISnapshotManagement.IRemoveRequest> removeRequests, boolean isRemote) throws XIVStorageException, XIVXcliException {

        // loop over all snapshots
        HashSet<String> prefixListOfSnapshotsToRemove = new HashSet<String>();
        for (ISnapshotManagement.IRemoveRequest oneRequest : removeRequests) {

            Snapshot oneSnap = oneRequest.getSnapshot();

            // The result is cleared first, so a request whose removal throws is left with a null
            // result. DELETED is set even when no volume matched.
            oneRequest.setResult(null);

            // The prefix is the name up to its last "_", so "L_a_b_c_d" gives "L_a_b_c". Names
            // must contain "_", because a lastIndexOf of -1 makes substring throw.
            int lastIndex = oneSnap.getName().lastIndexOf("_");

            String onePrefix = oneSnap.getName().substring(0, lastIndex);
            prefixListOfSnapshotsToRemove.add(onePrefix);

            // We have to assume that a snapshot with length (0) is
            // very dangerous to delete
            // We assume virtually the "root" directory
            // and remove everything
            Iterator<XivVolume> xvIt = mXivLuns.iterator();
            // Every volume named with the snapshot name plus "_" is deleted, unless the name ends
            // in "dup" or "d". Those endings cover the duplicate suffixes, so "L_a_b_c_d_1" is
            // deleted and "L_a_b_c_d_1_dup" is kept.
            while (xvIt.hasNext()) {
                XivVolume xv = xvIt.next();

                if (oneSnap.getName().trim().length() == 0)
                    throw new XIVStorageException(FcmStorageDeviceException.Category.internal, "XivAdapter.Remove.EmptySnapshotName");
                else if (xv.getVolName().startsWith(oneSnap.getName() + "_") && !xv.getVolName().endsWith("dup") && !xv.getVolName().endsWith("d")) {
                    String[] cmd_snapdel = { "snapshot_delete", "snapshot=\"" + xv.getVolName() + "\"" };
                    XivCommand xc = new XivCommand(mXivProfile, cmd_snapdel, isRemote);

                    xc.execute();
                    logger.fine("STATUS:" + xc.getStatus());
                    // Deleted or already missing volumes are removed from the cached list so the
                    // ghost pass does not try them again. Any other status throws. These deletions
                    // are not pushed onto the rollback stack.
                    if (xc.getStatus().equals("SUCCESS")) {
                        xvIt.remove();
                    } else if (xc.getStatus().equals("VOLUME_BAD_NAME")) {
                        infoLogger.log(Level.WARNING, xc.getStatus() + " " + xv.getVolName());
                        xvIt.remove();
                    } else {
                        Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
                        throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Xcli.RC_and_Message", messageArguments);
                    }
                }
            }
            oneRequest.setResult(ISnapshotManagement.IRemoveRequest.Result.DELETED);

        }

        // Now tackle the ghost snapshots which are now obsolete

        for (String oneGhostToRemove : prefixListOfSnapshotsToRemove) {

            // The repository label is cut off the front, and the rest is split on "_". With label
            // "L", prefix "L_a_b_c" yields "_a_b_c" and the fields "", "a", "b", "c", which makes
            // four. A prefix with fewer fields is skipped in the ghost pass.
            String subString1 = oneGhostToRemove.substring(mXivProfile.getRepositoryLabel().length());
            String snapNameArray[] = subString1.split("_");

            logger.fine("subString1: '" + subString1 + "'" + " snapNameArray.length=" + snapNameArray.length);

            // A prefix with fewer than four fields after the label is skipped.
            if (snapNameArray.length < 4) {
                continue;
            }

            // Any remaining volume starting with the prefix plus "_" is deleted. For example,
            // prefix "L_a_b_c" also removes "L_a_b_c_e_1", which belongs to a sibling snapshot.
            // Unlike the first pass, the cached list is not updated here.
            Iterator<XivVolume> xvIt = mXivLuns.iterator();
            while (xvIt.hasNext()) {
                XivVolume xv = xvIt.next();
                if (xv.getVolName().startsWith(oneGhostToRemove + "_") && !xv.getVolName().endsWith("dup") && !xv.getVolName().endsWith("d")) {
                    String[] cmd_snapdel = { "snapshot_delete", "snapshot=\"" + xv.getVolName() + "\"" };
                    XivCommand xc = new XivCommand(mXivProfile, cmd_snapdel, isRemote);

                    xc.execute();
                    logger.fine("STATUS:" + xc.getStatus());
                    if (xc.getStatus().equals("SUCCESS")) {
                        // deleted, nothing more to do
                    } else if (xc.getStatus().equals("VOLUME_BAD_NAME")) {
                        infoLogger.log(Level.WARNING, xc.getStatus() + " " + xv.getVolName());
                    } else {
                        Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
                        throw new XIVStorageException(FcmStorageDeviceException.Category.resource, "XivAdapter.Xcli.RC_and_Message", messageArguments);

                    }

                }
            }

        }

        return;
    }

    /**
     * 
     * @param snapshots
     * @return
     * @throws FcmStorageDeviceException
     */
    public LinkedList<Snapshot> doReconcile(LinkedList<Snapshot> snapshots) throws FcmStorageDeviceException {
        String sMethod = "doReconcile";
        logger.entering(this.getClass().toString(), sMethod);

        try {

            LinkedList<Snapshot> llSnapshotsToExpire = new LinkedList<Snapshot>();

            // The check is read-only, so no rollback is needed. The volume list comes from the
            // remote system when remote copy services are in use.
            mXivLuns = Xcli.getVolList(mXivProfile, mXivProfile.usingCopyservicesRemote());
            for (Snapshot oneSnap : snapshots) {

                // Snapshot name equals database snapshot name plus "_1"
                String xivSnapshotName = oneSnap.getName() + "_1";
                // Each database snapshot is matched against its name plus "_1", so "L_a_b_c_d" is
                // looked up as "L_a_b_c_d_1".
                XivVolume tmpVol = new XivVolume("", xivSnapshotName);
                if (!mXivLuns.contains(tmpVol)) {
                    logger.log(Level.FINE, "Snapshot '" + xivSnapshotName + "' does not exist. Adding it to the expire list");
                    // A new Snapshot carrying only the name is returned. The contains check keeps
                    // a name from being listed twice, which depends on Snapshot equality.
                    Snapshot snapToExpire = new Snapshot(oneSnap.getName());
                    if (!llSnapshotsToExpire.contains(snapToExpire))
                        llSnapshotsToExpire.add(snapToExpire);
                }
            }

            return llSnapshotsToExpire;
        } catch (XIVXcliException cliEx) {
            throw new XIVStorageException(FcmStorageDeviceException.Category.resource, cliEx);
        } finally {
            logger.exiting(this.getClass().getName(), sMethod);
        }
    }

}
