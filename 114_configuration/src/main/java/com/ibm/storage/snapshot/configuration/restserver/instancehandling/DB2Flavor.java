/*
 * Deploys a DB2-flavored instance and lists its files. The base deployment copies the files. On
 * the chosen host this class then links tsm4acs to fcmcli, links the instance's acs/profile to a
 * profile under the local instance home, and creates that home acs folder when it is missing.
 * copyList, built by one of the populate methods, drives deployment. deleteInstance appends the
 * fcmcli link to it before deleting, and DB2DPFFlavor reuses all of this unchanged.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DB2Flavor extends InstanceType {

    private final static ExtLogger logger = ExtLogger.create(DB2Flavor.class);
    /**
     * Replaced by each populate call. Unlike the CAA list it never holds fcmcli until
     * deleteInstance appends it.
     */
    public List<String> copyList;

    @Override
    public List<SPSInstance> getInstanceList() throws ConfigurationAPIException {
        String method = "getInstanceList()";
        // This method always throws, so DB2 instances cannot be listed through this type.
        throw new ConfigurationAPIException("Method " + getClass().getName() + "::" + method + "is not implemented.");

    }

    @Override
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, Path sourcePath) throws IOException, FileFromListNotFoundException {
        // A null remote host selects the local host in the four-argument overload.
        this.deployFilesToInstance(flavor, instancePath, null, sourcePath);
    }

    @Override
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, RemoteHost rHost, Path sourcePath) throws IOException, FileFromListNotFoundException {

        // The base copy runs first, because the links below point at tsm4acs inside acs.
        super.deployFilesToInstance(flavor, instancePath, rHost, sourcePath);

        String acsDirectory = Paths.get(instancePath.toAbsolutePath().toString(), "acs").toAbsolutePath().toString();

        Host actHost;
        // Every later host action runs on the remote host if one was given, otherwise on the local
        // host from Host.getHost.
        if (rHost != null) {
            actHost = rHost;
        } else {
            actHost = Host.getHost();
        }

        // link fcmcli
        actHost.createlink(Paths.get(acsDirectory, "tsm4acs"), Paths.get(acsDirectory, "fcmcli"));

        // there is an additional profile file, which needs to be linked
        String user = actHost.getOwner(instancePath);

        // The profile link is created with the OS link command, run as the owner of the instance
        // directory. For example, acsDirectory /db2/inst/acs gives the target
        // /db2/inst/acs/profile.
        try {
            // the profile is linked out of the acs directory in the local instance home
            Path homeACSDir = Paths.get(Host.getLocalInstanceHome().toString(), "acs");

            Path profilePathSource = homeACSDir.resolve("profile");
            Path profilePathTarget = Paths.get(acsDirectory, "profile");

            // The command line joins the OS link command, source and target with single spaces,
            // and the paths are not quoted.
            actHost.callCommandAsUser(user, actHost.getSystem().getCreateLinkCommand() + " " + profilePathSource + " " + profilePathTarget);

            // create the acs folder in the instance home if it does not exist yet
            if (!actHost.isExistingPath(homeACSDir)) {

                // The folder is created only when missing and after the link command. The instance
                // owner and the folder's own group are then applied to the whole tree.
                actHost.createFolder(homeACSDir);
                String group = actHost.getGroup(homeACSDir);
                actHost.changeOwnerRecursively(user, group, homeACSDir);
            }
        } catch (CommandFailedException e) {
            // we don't care about errors
            logger.trace("Creating link for profile failed: " + e.getMessage());
        }

    }

    @Override
    public List<String> getCopyList() {

        return copyList;
    }

    @Override
    public void populateCopyList() {
        copyList = new ArrayList<String>() {
            private static final long serialVersionUID = 1L;

            {
                // The anonymous ArrayList subclass fills itself in an instance initializer. It
                // declares serialVersionUID because ArrayList is Serializable.
                add("acsd");
                add("acsgen");
                add("annotations.txt");
                add("DE_DE");
                add("EN_US");
                add("ES_ES");
                add("FR_FR");
                add("IT_IT");
                add("JA_JP");
                add("KO_KR");
                add("PT_BR");
                add("ZH_CN");
                add("ZH_TW");
                add("fmcima");
                add("fmquery");
                add("fcmutil");
                // The DB2 library name is resolved per operating system when the list is built.
                add(System.getLibDB2Name());
                add("SVCDeviceErrors.txt");
                add("DSDeviceErrors.txt");
                add("setup_db2.sh");
                add("tsm4acs");
                add("wizard");
                add("storageadapters");
                add("tsmacs.lic");
                add("setuputil");
                add("jre");
                add("gskit_install");
                // Standby pre- and post-flash scripts are listed only for the DB2 flavor, not for
                // CAA.
                add("preflash_db2standby.sh");
                add("postflash_db2standby.sh");
                add("pegasus");
                // xpyv is added only on Linux.
                if (System.isLinux()) {
                    add("xpyv");
                }

                add("EN_GB");
                add(System.getLibwizardName());

                add("configTool");
            }
        };

    }

    @Override
    public void deleteInstance(Path instancePath, Path profilePath) throws BadPathException, IOException, DaemonHandlingException {
        // the linked fcmcli belongs to the instance as well
        copyList.add("fcmcli");

        // The list is changed in place, so getCopyList returns the list with fcmcli after deletion
        // as well.
        super.deleteInstance(instancePath, profilePath);
    }

    @Override
    public void populateCopyListRemote() {
        // The remote list is the local list plus shared. Nothing is removed, because fcmcli is a
        // link made during deployment, not a copied file.
        this.populateCopyList();

        copyList.add("shared");
    }

    @Override
    public void migrateInstance(SPSInstance spsInst, SPSInstance centralSPSInst, Path targetDir) throws ConfigurationAPIException {
        // This method always throws regardless of its arguments.
        throw new ConfigurationAPIException("Method " + getClass().getName() + "::migrateInstace() is not yet implemented.");
    }

}
