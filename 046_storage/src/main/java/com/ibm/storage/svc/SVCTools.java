/*
 * Runs storage CLI commands through SvcCommand against a local or remote cluster, parses their
 * colon-delimited output, and checks the profile and cluster state before volume operations. Host
 * mapping and mirror-copy steps execute commands at once, and mapVols records an undo command on a
 * shared stack after each successful map. rollback later drains that stack in reverse order. Pool
 * and I/O group listings become SiteRelations lists, which ifSiteEquals,
 * ifSiteEqualsForPoolAndGroup and checkMixedConfiguration compare to require that HyperSwap
 * volumes share one site. Change volumes of a remote copy relation are collected as ChangeDisks.
 */
package com.ibm.storage.svc;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.svc.Data.SvcRcRelation;
import com.ibm.storage.svc.Data.SvcVolume;
import com.ibm.storage.svc.exceptions.SVCStorageException;
import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SVCTools {

    public final static String REMOTE_MIRROR_CONSISTENCY_GROUP = "remoteMirrorConsistencyGroup";
    public final static String IS_REMOTE_MIRROR_MASTER = "isRemoteMirrorMaster";
    private static Logger logger = Logger.getLogger(SVCTools.class.getName());
    private SvcProfile mSvcProfile;
    /**
     * Receives message keys with argument arrays for user-facing messages, while the static logger
     * above gets plain trace text.
     */
    private Logger infoLogger;
    /**
     * Undo commands in last-in, first-out order: filled by pushRollbackStack and by mapVols,
     * drained by rollback.
     */
    protected Stack<RollbackObject> mRollbackStack;

    /**
     * One row of a pool or I/O group listing: the object name and its site, with a null site when
     * the listing gave none or left it blank. As an inner class, it can only be created through an
     * SVCTools instance.
     */
    public class SiteRelations {
        String name = "";
        String nameOfSite = "";

        public SiteRelations(String name, String nameOfSite) {
            this.name = name;
            this.nameOfSite = nameOfSite;
        }

        public String getName() {
            return name;
        }

        public String getSite() {
            return nameOfSite;
        }
    }

    /**
     * One volume of a remote copy relation whose function column is master_change or aux_change,
     * plus the name of the relation it was found under.
     */
    public class ChangeDisks {
        String name = "";
        String functionName = "";
        String relName = "";

        public ChangeDisks(String name, String functionName, String relName) {
            this.name = name;
            this.functionName = functionName;
            this.relName = relName;
        }

        public String getName() {
            return name;
        }

        public String getFunctionName() {
            return functionName;
        }

        public String getRelName() {
            return relName;
        }
    }

    public SVCTools(SvcProfile proFile, Logger infoLogger) {

        this.mRollbackStack = new Stack<RollbackObject>();
        this.infoLogger = infoLogger;
        mSvcProfile = proFile;
    }

    /**
     * Pops and executes each stored undo command, so the last action recorded is undone first.
     * Each command goes to the cluster named by its own isRemote flag. The first failure throws,
     * and the entries not yet popped stay on the stack. The summary of executed commands is logged
     * only after the stack has been fully drained.
     */
    public void rollback() throws SVCStorageException {

        this.infoLogger.log(Level.INFO, "SvcAdapter.StartingRollback");

        // A null profile ends the method here without touching the stack, so its entries remain.
        if (getRollbackStack() == null || getRollbackStack().isEmpty() || mSvcProfile == null) {
            logger.fine("No rollback needed.");
            this.infoLogger.log(Level.INFO, "SvcAdapter.RollbackEnd");
            return;
        }

        // Only controls the log format: with a remote setup, each logged command is prefixed by
        // the name of the server it ran on.
        boolean isRemote = mSvcProfile.usingCopyservicesRemote();

        String msg = "\n";
        while (!getRollbackStack().isEmpty()) {
            RollbackObject rollbackCmd = getRollbackStack().pop();
            SvcCommand xc = new SvcCommand(mSvcProfile, rollbackCmd.getCmd(), rollbackCmd.isRemote());
            try {
                xc.execute();
                if (!xc.wasSuccessful()) {
                    // The masked command text is used, so the logged arguments do not expose the
                    // command as sent.
                    Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getDescription() };
                    throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
                }
            } catch (SVCSvccliException e) {
                // The CLI failure is rewrapped as an internal storage error, which ends the drain
                // loop.
                throw new SVCStorageException(FcmStorageDeviceException.Category.internal, e);
            }
            if (isRemote) {
                if (rollbackCmd.isRemote()) {
                    msg += "    " + mSvcProfile.getCopyservicesRemoteServername() + ":    "
                            + xc.getCryptedCommand() + "\n";
                } else {
                    msg += "    " + mSvcProfile.getCopyservicesServername() + ":    "
                            + xc.getCryptedCommand() + "\n";
                }
            } else {
                msg += "    " + xc.getCryptedCommand() + "\n";
            }
        }
        this.infoLogger.log(Level.INFO, "SvcAdapter.RollbackCmds", new Object[] { msg });
        this.infoLogger.log(Level.INFO, "SvcAdapter.RollbackEnd");
    }

    public void pushRollbackStack(RollbackObject rollbackCmdLocal) {
        this.mRollbackStack.push(rollbackCmdLocal);
    }

    private Stack<RollbackObject> getRollbackStack() {
        return this.mRollbackStack;
    }

    /**
     * Executes the commands in list order and stops at the first unsuccessful one by throwing.
     * Earlier commands are not undone here, and nothing is pushed onto the rollback stack. Each
     * success passes its status and the first command element to the capacity warning check.
     */
    public void executeCommandSet(LinkedList<SvcCommand> commands) throws SVCSvccliException {

        for (SvcCommand sv : commands) {
            sv.execute();
            logger.fine("STATUS:" + sv.getStatus());
            if (sv.wasSuccessful()) {
                logger.fine("Call was successful");
                printMessageInCaseAllowedCapacityWarning(sv.getStatus(), sv.getCommand()[0], sv.getDescription());
                continue;
            }

            Object[] messageArguments = { sv.getCryptedCommand(), sv.getStatus(), sv.getDescription() };
            throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
        }
    }

    /**
     * Lists hosts filtered by name, then confirms an exact, case-sensitive match in the name
     * column. A failed command, or output that is not ready to read, is reported as the host not
     * being defined, instead of returning false.
     */
    public boolean isHostDefinedInStorage(String host, boolean isRemote) throws SVCSvccliException {

        String sMethod = "isHostDefinedInStorage";
        logger.entering(this.getClass().toString(), "isHostDefinedInStorage");
        String hostName = "";
        boolean found = false;
        // The filter narrows the listing on the cluster side, but the rows are still compared to
        // the host below.
        String[] cmd = new String[] { "lshost -delim : ", "-filtervalue host_name=" + host };
        SvcCommand xc = new SvcCommand(mSvcProfile, cmd, isRemote);
        xc.execute();

        if (!xc.wasSuccessful()) {
            Object[] messageArguments = { host };
            throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", messageArguments);
        }

        BufferedReader br = xc.getBufferedReader();

        try {
            // If the reader reports no buffered output, the host is treated as undefined and the
            // method throws.
            if (br.ready()) {
                String line = br.readLine();
                String tl = line.trim();
                // A limit of -1 keeps trailing empty fields, so column positions match between the
                // header and the rows.
                String[] fields = tl.split(":", -1);
                logger.fine("Splitting header: " + tl);
                // Stays 0 if no header field is called "name", so the first column is then
                // compared.
                int nameIdx = 0;
                int i = 0;
                for (String field : fields) {
                    logger.fine("field: " + field);
                    if (field.equalsIgnoreCase("name")) {
                        nameIdx = i;
                    }
                    i++;
                }

                line = br.readLine();
                // The loop keeps reading after a match until the output ends.
                while (line != null) {

                    tl = line.trim();
                    fields = tl.split(":", -1);
                    hostName = fields[nameIdx];
                    if (hostName.equals(host)) {
                        logger.fine("Host found");
                        found = true;
                    }
                    line = br.readLine();
                }
                br.close();
            } else {
                br.close();
                Object[] messageArguments = { host };
                throw new SVCSvccliException("SvcAdapter.Mount.BsNotDefinedInSvc", messageArguments);
            }
        } catch (IOException e) {
            // A read error closes the reader and is reported as unreadable command output.
            try {
                br.close();
            } catch (IOException closeEx) {
                logger.fine("Could not close reader: " + closeEx.getMessage());
            }
            Object[] messageArguments = { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
            throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
        }

        logger.exiting(this.getClass().getName(), "isHostDefinedInStorage");
        return found;
    }

    /**
     * Builds, but does not execute, the map command for one volume, on the local or remote cluster
     * chosen by the profile. It returns null when the host already appears among the volume's
     * mappings, so callers must handle null. No undo entry is recorded here, unlike mapVols.
     */
    public SvcCommand mapVol(SvcVolume vol, String mountHost) throws SVCSvccliException {

        String sMethod = "mapVol";
        logger.entering(this.getClass().toString(), "mapVol");
        logger.fine("got SvcVolume: " + vol.toString());

        logger.fine("Checking if SvcVolume: " + vol.getVolName() + " is already mapped to host: " + mountHost);
        LinkedList<String> mappedHosts = Svccli.getVolHostMapping(mSvcProfile, vol.getVolName(),
                mSvcProfile.usingCopyservicesRemote());
        logger.fine("is Volume mapped?");
        if (mappedHosts != null && !mappedHosts.isEmpty() && mappedHosts.contains(mountHost)) {
            logger.fine("Volume: " + vol.getVolName() + " is already mapped to host: " + mountHost
                    + ". Jumping to next volume if any");
            return null;
        } else {
            logger.fine("Volume is not yet mapped to host: " + mountHost + " , mapping it");

            String[] cmd_mapvol;
            cmd_mapvol = new String[] { "mkvdiskhostmap", "-force", "-host " + mountHost, vol.getVolName() };

            logger.exiting(this.getClass().getName(), "mapVol");
            return new SvcCommand(mSvcProfile, cmd_mapvol, mSvcProfile.usingCopyservicesRemote());
        }
    }

    /**
     * Maps each volume popped from the given stack to the host, which leaves the stack empty on
     * success. Volumes already mapped to the host are skipped. After each successful map, a
     * matching unmap is pushed onto the rollback stack, so rollback removes only mappings created
     * here. A failed map throws at once, and mappings made earlier in this call stay recorded for
     * rollback.
     */
    public void mapVols(Stack<SvcVolume> vols, String mountHost) throws SVCSvccliException {

        String sMethod = "mapVols";
        logger.entering(this.getClass().toString(), "mapVols");
        logger.fine("Number of snapshots/duplicates to map: " + vols.size());
        while (vols.size() > 0) {
            SvcVolume vol = vols.pop();
            logger.fine("got SvcVolume: " + vol.toString());

            logger.fine("Checking if SvcVolume: " + vol.getVolName() + " is already mapped to host: " + mountHost);
            LinkedList<String> mappedHosts = Svccli.getVolHostMapping(mSvcProfile, vol.getVolName(),
                    mSvcProfile.usingCopyservicesRemote());
            logger.fine("is Volume mapped?");
            if (mappedHosts != null && !mappedHosts.isEmpty() && mappedHosts.contains(mountHost)) {
                logger.fine("Volume: " + vol.getVolName() + " is already mapped to host: " + mountHost
                        + ". Jumping to next volume if any");
            } else {
                logger.fine("Volume is not yet mapped to host: " + mountHost + " , mapping it");

                String[] cmd_mapvol;
                String[] cmd_unmapvol;

                cmd_mapvol = new String[] { "mkvdiskhostmap", "-force", "-host " + mountHost, vol.getVolName() };

                cmd_unmapvol = new String[] { "rmvdiskhostmap", "-host " + mountHost, vol.getVolName() };

                // Created before executing but pushed only after success, so a failed map never
                // leaves an unmap on the stack.
                RollbackObject rollbackCmd = new RollbackObject(cmd_unmapvol,
                        mSvcProfile.usingCopyservicesRemote());
                SvcCommand xc = new SvcCommand(mSvcProfile, cmd_mapvol, mSvcProfile.usingCopyservicesRemote());
                xc.execute();

                if (!xc.wasSuccessful()) {
                    Object[] messageArguments = { vol.getVolName(), mountHost, xc.getDescription() };
                    throw new SVCSvccliException("SvcAdapter.Mount.UnableToMapVol", messageArguments,
                            xc.getStatus(), xc.getDescription());
                }
                pushRollbackStack(rollbackCmd);
            }
        }
        logger.exiting(this.getClass().getName(), "mapVols");
    }

    /**
     * Checks that the first configured pool exists on the active cluster, using the mount pool
     * list when isMonut is true and the backup pool list otherwise. An empty list skips every
     * check. When the profile flags multiple pools, the matching mirror pool must also exist. A
     * missing pool is a configuration error naming the pool and the server, while a CLI failure
     * becomes a communication error.
     */
    public void validateStoragePoolName(boolean isMonut) throws SVCStorageException {
        boolean isMultiplePoolNameIsUsing = false;
        List<String> poolName;
        if (isMonut) {
            poolName = mSvcProfile.getSvcMountPoolName();
        } else {
            poolName = mSvcProfile.getSvcPoolName();
        }
        boolean isRemote = mSvcProfile.usingCopyservicesRemote();

        if (!(poolName.isEmpty())) {
            try {
                // Only the first list entry is checked here; other entries are validated only
                // through the mirror pool check below.
                if (!Svccli.doesStoragePoolExist(mSvcProfile, poolName.get(0), isRemote)) {
                    // The server named in the message follows the same remote flag that picked the
                    // cluster queried.
                    Object[] messageArguments = { poolName.get(0), isRemote ? mSvcProfile.getCopyservicesRemoteServername()
                            : mSvcProfile.getCopyservicesServername() };
                    if (isMonut) {
                        throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                "SvcAdapter.Mount.StoragePoolNotFound", messageArguments);
                    } else {
                        throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                "SvcAdapter.Backup.StoragePoolNotFound", messageArguments);
                    }
                }
            } catch (SVCSvccliException e) {
                throw new SVCStorageException(FcmStorageDeviceException.Category.communication, e);
            }

            if (isMonut) {
                if (mSvcProfile.isMultipleSvcMountPoolNameIsUsing()) {
                    isMultiplePoolNameIsUsing = true;
                }
            } else {
                if (mSvcProfile.isMultipleSvcPoolNameIsUsing()) {
                    isMultiplePoolNameIsUsing = true;
                }
            }

            if (isMultiplePoolNameIsUsing) {
                try {
                    if (isMonut) {
                        if (!Svccli.doesStoragePoolExist(mSvcProfile, mSvcProfile.getSvcMountMirrorPoolName(),
                                isRemote)) {
                            Object[] messageArguments = {
                                    mSvcProfile.getSvcMountMirrorPoolName(), isRemote
                                    ? mSvcProfile.getCopyservicesRemoteServername()
                                    : mSvcProfile.getCopyservicesServername() };
                            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                    "SvcAdapter.Mount.StoragePoolNotFound", messageArguments);
                        }
                    } else {
                        if (!Svccli.doesStoragePoolExist(mSvcProfile, mSvcProfile.getMirrorSvcPoolName(), isRemote)) {
                            Object[] messageArguments = { mSvcProfile.getMirrorSvcPoolName(),
                                    isRemote ? mSvcProfile.getCopyservicesRemoteServername()
                                            : mSvcProfile.getCopyservicesServername() };
                            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                                    "SvcAdapter.Backup.StoragePoolNotFound", messageArguments);
                        }
                    }
                } catch (SVCSvccliException e) {
                    throw new SVCStorageException(FcmStorageDeviceException.Category.communication, e);
                }
            }

        }
    }

    /**
     * Adds a mirrored copy of a volume in its mirror pool, picking the mount or the target mirror
     * pool. An empty pool name means no mirroring, so the method does nothing. The pool's free
     * space is checked first, so a shortfall stops the method before any command runs.
     */
    public void addVdiskCopy(SvcVolume xv, boolean isRemote, boolean isMount)
            throws SVCStorageException, SVCSvccliException {

        String sMethod = "addVdiskCopy()";
        logger.entering(this.getClass().getName(), "addVdiskCopy()");

        String mirrorPoolName = "";
        if (isMount) {
            mirrorPoolName = xv.getMountMirrorPoolName();
        } else {
            mirrorPoolName = xv.getTargetMirrorPoolName();
        }
        if (!mirrorPoolName.isEmpty()) {
            logger.fine("MirrorPoolName is not empty. Adding the vdiskcopy.");

            long missingSpaceInMirrorPool = Svccli.calculateMissingSpaceInStoragePool(mSvcProfile, mirrorPoolName,
                    xv.getVolSize(), isRemote);
            // Any positive shortfall aborts; for example, a result of 1024 puts 1024 into the
            // error message as the missing amount.
            if (missingSpaceInMirrorPool > 0) {
                Object[] messageArguments = {
                        xv.getSnapshotName(), mirrorPoolName, missingSpaceInMirrorPool };
                throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        "SvcAdapter.Svccli.NotEnoughSpaceToCreateVolume", messageArguments);

            }

            String[] cmd_mkmirroredvdisk;
            if (isMount) {
                // For a mount, the copy is added to the volume name with "_dup" appended; for a
                // backup, to the snapshot name.
                cmd_mkmirroredvdisk = new String[] { "addvdiskcopy",
                        "-mdiskgrp " + mirrorPoolName + mSvcProfile.getVdiskOptions() + " "
                                + xv.getVolName() + "_dup" };
            } else {
                cmd_mkmirroredvdisk = new String[] { "addvdiskcopy",
                        "-mdiskgrp " + mirrorPoolName + mSvcProfile.getVdiskOptions() + " "
                                + xv.getSnapshotName() };
            }

            SvcCommand xc = new SvcCommand(mSvcProfile, cmd_mkmirroredvdisk, isRemote);
            xc.execute();

            if (!xc.wasSuccessful()) {

                Object[] messageArguments = { mirrorPoolName, xv.getSnapshotName() };
                throw new SVCSvccliException("SvcAdapter.Svccli.CouldNotAddVdiskCopy", messageArguments,
                        xc.getStatus(), xc.getDescription());
            }
        }

    }

    /**
     * Only the four listed status strings produce a warning on the info logger, with the command
     * name and the CLI message as arguments. Any other status, including a plain success, only
     * logs entry and exit. Called by executeCommandSet after each successful command.
     */
    public void printMessageInCaseAllowedCapacityWarning(String status, String svcCommand, String svcMessage) {
        String sMethod = "printMessageInCaseAllowedCapacityWarning()";
        logger.entering(this.getClass().toString(), sMethod);

        if (status.equals("CMMVC6012W") || //
                status.equals("CMMVC6369W") || //
                status.equals("CMMVC6370W") || //
                status.equals("CMMVC6372W")) {

            this.infoLogger.log(Level.WARNING, "SvcAdapter.Svccli.CapacityWarning",
                    new Object[] { svcCommand, svcMessage });
        }
        logger.exiting(this.getClass().getName(), sMethod);

    }

    /**
     * Reads the topology setting from the local cluster only, since the remote flag is fixed to
     * false. Only an exact, case-sensitive "hyperswap" returns true. A null value, any other
     * value, or a failed query all return false, so callers cannot tell an error from a
     * non-HyperSwap setup.
     */
    public boolean isHyperSwapEnabled() {
        String sMethod = "isHyperSwapEnabled()";
        logger.entering(this.getClass().toString(), sMethod);

        String topology_value = null;

        try {
            topology_value = Svccli.getConfig(mSvcProfile, "topology", false);

            if (topology_value != null) {
                if (topology_value.equals("hyperswap")) {
                    return true;
                }
            }
            return false;
        } catch (SVCStorageException svcEx) {
            logger.fine("Catch an Exception. Could not detect topology value.");
            return false;
        }
    }

    /**
     * Lists storage pools when checkPool is true and I/O groups otherwise, on the local cluster,
     * filtered to one name unless itemName is null. Each output row becomes a SiteRelations from
     * the name and site_name columns. An unsuccessful command or an empty output returns an empty
     * list without an error, while a read error throws.
     */
    public LinkedList<SiteRelations> getDetailsForPoolOrIOgroup(boolean checkPool, String itemName)
            throws SVCSvccliException {
        String sMethod = "getDetailsForPoolOrIOgroup()";
        logger.entering(this.getClass().toString(), sMethod);

        String siteName = null;
        String subjectName = null;
        String[] cmd;
        SvcCommand xc;
        BufferedReader brr;
        LinkedList<SiteRelations> relsSite = new LinkedList<SiteRelations>();
        String commandSyntax;
        if (checkPool) {
            commandSyntax = "lsmdiskgrp";
        } else {
            commandSyntax = "lsiogrp";
        }
        if (itemName != null) {
            // The whole command is passed as one string, unlike the split arrays used for host
            // mapping.
            cmd = new String[] { commandSyntax + " -delim : -filtervalue name=" + itemName };
        } else {
            cmd = new String[] { commandSyntax + " -delim : " };
        }
        xc = new SvcCommand(mSvcProfile, cmd, false);
        xc.execute();
        brr = xc.getBufferedReader();

        if (xc.wasSuccessful()) {
            try {
                String line = brr.readLine(); // header

                if (line == null) {
                    logger.fine("Empty response received from SVCCLI -> Pool name does not exist.");
                    brr.close();
                    return relsSite;
                }

                String tl = line.trim();

                String[] fields = tl.split(":", -1);
                logger.fine("Splitting header: " + tl);
                // Starts at -1 so a missing column yields a null value for every row instead of
                // reading a wrong field.
                int siteIdx = -1;
                int nameIdx = -1;
                int i = 0;
                for (String field : fields) {
                    logger.fine("field: " + field);
                    if (field.equalsIgnoreCase("site_name")) {
                        siteIdx = i;
                    }
                    if (field.equalsIgnoreCase("name")) {
                        nameIdx = i;
                    }
                    i++;
                }
                line = brr.readLine();
                while (line != null) {

                    tl = line.trim();
                    fields = tl.split(":", -1);
                    // For example, with header "id:name:site_id:site_name", the row "0:pool1:1:"
                    // splits into four fields thanks to the -1 limit, so fields[3] is "" and is
                    // turned into a null site below.
                    siteName = siteIdx > -1 ? fields[siteIdx] : null;
                    subjectName = nameIdx > -1 ? fields[nameIdx] : null;

                    // An empty or single-space site is stored as null, so ifSiteEquals never
                    // counts two site-less entries as the same site.
                    if (siteName != null && (siteName.equals("") || siteName.equals(" "))) {
                        siteName = null;
                    }
                    SiteRelations siteRel = new SiteRelations(subjectName, siteName);

                    relsSite.add(siteRel);
                    siteName = "";
                    subjectName = "";
                    line = brr.readLine();
                }
                brr.close();
            } catch (IOException e) {
                Object[] messageArguments = { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
                throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
            }

        } else {
            logger.fine("svc command is unsuccessfull...");
        }
        logger.fine("Received " + Integer.toString(relsSite.size()) + " items from SVC " + commandSyntax);
        xc = null;
        brr = null;

        return relsSite;
    }

    /**
     * Finds the sites of two names in one relations list and returns true only when both have a
     * non-null, equal site. Without a break, a name that appears more than once takes the site of
     * its last entry. A name not in the list, or listed without a site, gives false. The same name
     * passed twice gives true only when it has a site.
     */
    public boolean ifSiteEquals(LinkedList<SiteRelations> relations, String inputName1, String inputName2) {
        String sMethod = "ifSiteEquals()";
        logger.entering(this.getClass().toString(), sMethod);
        String siteNameOfinputName1 = null, siteNameOfinputName2 = null;
        for (SiteRelations singleRel : relations) {
            if (singleRel.getName().equals(inputName1)) {
                siteNameOfinputName1 = singleRel.getSite();
            }
            if (singleRel.getName().equals(inputName2)) {
                siteNameOfinputName2 = singleRel.getSite();
            }
        }
        if (siteNameOfinputName1 != null && siteNameOfinputName2 != null
                && siteNameOfinputName1.equals(siteNameOfinputName2)) {
            logger.fine("Site eqals.");
            return true;
        } else {
            logger.fine("Site not eqals.");
            return false;
        }
    }


    /**
     * Looks the pool up in the pool list and the group up in the I/O group list, taking the first
     * match in each because of the breaks. Returns true only when both are found with non-null
     * sites that are equal. A missing name or a missing site gives false.
     */
    public boolean ifSiteEqualsForPoolAndGroup(LinkedList<SiteRelations> poolRelations, LinkedList<SiteRelations> ioGroupRelations, String poolName, String groupName) {
        String sMethod = "ifSiteEqualsForPoolAndGroup()";
        logger.entering(this.getClass().toString(), sMethod);

        String siteOfPool = null, siteOfIOGroup = null;


        for (SiteRelations singlePoolRel : poolRelations) {
            if (singlePoolRel.getName().equals(poolName)) {
                siteOfPool = singlePoolRel.getSite();
                break;
            }
        }

        for (SiteRelations singleGroupRel : ioGroupRelations) {
            if (singleGroupRel.getName().equals(groupName)) {
                siteOfIOGroup = singleGroupRel.getSite();
                break;
            }
        }

        if (siteOfPool != null && siteOfIOGroup != null && siteOfPool.equals(siteOfIOGroup)) {

            logger.fine("Site eqals for pool and group.");
            return true;
        } else {
            logger.fine("Site not eqals for pool and group.");
            return false;
        }
    }

    /**
     * Lists local volumes whose RC_name column equals the given relation and keeps only the rows
     * whose function column is master_change or aux_change. Other rows, and all rows when the
     * function column is absent, are dropped. As with the pool listing, an unsuccessful command or
     * an empty output returns an empty list, while a read error throws.
     */
    public LinkedList<ChangeDisks> getChangeDiskNames(String relName) throws SVCSvccliException {
        String sMethod = "getChangeDiskNames()";
        logger.entering(this.getClass().toString(), sMethod);

        String function = null;
        String diskName = null;
        String[] cmd;
        SvcCommand xc;
        BufferedReader brr;
        LinkedList<ChangeDisks> disksLst = new LinkedList<ChangeDisks>();

        cmd = new String[] { "lsvdisk -delim : -filtervalue RC_name=" + relName };

        xc = new SvcCommand(mSvcProfile, cmd, false);
        xc.execute();
        brr = xc.getBufferedReader();

        if (xc.wasSuccessful()) {
            try {
                String line = brr.readLine(); // header

                if (line == null) {
                    logger.fine("Empty response received from SVCCLI -> remote copy relation does not exist.");
                    brr.close();
                    return disksLst;
                }

                String tl = line.trim();
                String[] fields = tl.split(":", -1);
                logger.fine("Splitting header: " + tl);
                int functionIdx = -1;
                int nameIdx = -1;
                int i = 0;
                for (String field : fields) {
                    logger.fine("field: " + field);
                    if (field.equalsIgnoreCase("function")) {
                        functionIdx = i;
                    }
                    if (field.equalsIgnoreCase("name")) {
                        nameIdx = i;
                    }
                    i++;
                }
                line = brr.readLine();
                while (line != null) {

                    tl = line.trim();
                    fields = tl.split(":", -1);
                    function = functionIdx > -1 ? fields[functionIdx] : null;
                    diskName = nameIdx > -1 ? fields[nameIdx] : null;

                    // A row with any other function, such as an empty one, is left out; the
                    // relation name passed in is stored with each kept entry.
                    if (function != null && (function.equals("master_change") || function.equals("aux_change"))) {

                        ChangeDisks cDisk = new ChangeDisks(diskName, function, relName);
                        disksLst.add(cDisk);
                    }

                    function = "";
                    diskName = "";
                    line = brr.readLine();
                }
                brr.close();
            } catch (IOException e) {
                Object[] messageArguments = { xc.getCryptedCommand(), "COMMAND_RESULTS_NOT_READABLE" };
                throw new SVCSvccliException("SvcAdapter.SVCParserException", messageArguments);
            }

        } else {
            logger.fine("svc command is unsuccessfull...");
        }
        logger.fine("Received " + Integer.toString(disksLst.size()) + " change volumes.");
        xc = null;
        brr = null;

        return disksLst;
    }

    /**
     * Validates a HyperSwap operation in a fixed order: relation count, relation state, site of
     * every volume, then required profile entries. The first failed check throws a configuration
     * error, so later checks do not run. A relation count of 0 means no HyperSwap relations and
     * skips the count check.
     */
    public void checkMixedConfiguration(LinkedList<SiteRelations> poolsList, LinkedList<SnapshotItem> snapshotItems,
            int hyperSwapRealtionCounter, LinkedList<SvcRcRelation> currentHyperSwapRelationships, LinkedList<SvcVolume> volumesToCheck)
            throws SVCStorageException {
        String sMethod = "checkMixedConfiguration()";
        logger.entering(this.getClass().getName(), sMethod);

        // For example, 3 snapshot items with 2 relations found throws, while 3 with 3, or 3 with
        // 0, passes this check.
        if (hyperSwapRealtionCounter != 0 && hyperSwapRealtionCounter != snapshotItems.size()) {
            logger.fine("Some hyperswap relations are missed. We found " + Integer.toString(hyperSwapRealtionCounter) + " relations for " + Integer.toString(snapshotItems.size()) + " snapshotItems");
            throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                    "SvcAdapter.MissingRealationsForOperation");
        }

        if (!currentHyperSwapRelationships.isEmpty()) {
            for (SvcRcRelation svcRel : currentHyperSwapRelationships) {
                // Each relation must be in consistent_synchronized state; the first one in any
                // other state ends the check.
                if (!svcRel.getStatus().equals("consistent_synchronized")) {
                    logger.fine("The relation " + svcRel.getRelName() + " is NOT in consistent_synchronized state.");
                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                            "SvcAdapter.IncorrectStateForOperation");
                }
            }
        }

        if (volumesToCheck.size() != 0) {
            // The first volume's pool is the reference site, and every volume, including the
            // first, must be in a pool on that same site.
            String poolToCheckSite = volumesToCheck.getFirst().getPoolName();
            logger.fine("poolToCheckSite: " + poolToCheckSite);
            for (SvcVolume sourceVol : volumesToCheck) {
                logger.fine("Vol: " + sourceVol.getVolName());
                // Because ifSiteEquals treats a missing site as unequal, a reference pool without
                // a site in poolsList fails here even for the first volume.
                if (!ifSiteEquals(poolsList, poolToCheckSite, sourceVol.getPoolName())) {
                    logger.fine("Not all volumes are on the same site.");
                    throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                            "SvcAdapter.DetectSites");
                }
            }
        }

        // The profile check runs whenever the count equals the item count, which includes 0
        // relations for 0 snapshot items.
        if (hyperSwapRealtionCounter == snapshotItems.size()) {
            if (mSvcProfile.getSvcIOGroup().isEmpty() || mSvcProfile.getSvcPoolName().isEmpty()) {
                logger.fine(
                        "The SVC_IOGROUP and SVC_POOLNAME must be specified in the profile for HyperSwap operations.");
                throw new SVCStorageException(FcmStorageDeviceException.Category.configuration,
                        "SvcAdapter.MissedConfigParameterInProfile");
            }
        }

        logger.exiting(this.getClass().getName(), sMethod);
    }
}
