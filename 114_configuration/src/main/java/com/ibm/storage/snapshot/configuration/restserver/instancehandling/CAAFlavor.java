/*
 * Lists the files that make up a CAA-flavored instance and deploys them on a local or remote host.
 * Deployment relies on the base class and then adjusts two files in the instance's acs directory:
 * caacli is renamed to fcmcli, and on remote hosts tsm4acs is given owner root and the set-user-ID
 * bit. The shared copyList ties the methods together. A populate method must build it before
 * deployment or deletion reads it, and deletion rewrites it in place to match the names actually
 * on disk.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CAAFlavor extends InstanceType {

    /**
     * Copy-list entry for the binary that deployFilesToInstance renames to fcmcli after the base
     * copy.
     */
    public static final String caaCliBinaryName = "caacli";
    /**
     * Rebuilt from scratch by each populate call. deployFilesToInstance and deleteInstance call
     * contains on it, so one of the populate methods has to run first.
     */
    public List<String> copyList;

    @Override
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, Path sourcePath) throws IOException, FileFromListNotFoundException {

        // A null remote host makes the four-argument overload work on the inherited local host.
        deployFilesToInstance(flavor, instancePath, null, sourcePath);
    }

    @Override
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, RemoteHost rHost, Path sourcePath) throws IOException, FileFromListNotFoundException {

        // The base deployment runs first, so caacli is already in acs when the rename below looks
        // for it.
        super.deployFilesToInstance(flavor, instancePath, rHost, sourcePath);

        String acsDirectory = Paths.get(instancePath.toAbsolutePath().toString(), "acs").toAbsolutePath().toString();

        // the caacli binary is deployed under the name fcmcli
        if (copyList.contains(caaCliBinaryName)) {
            // The move runs on the remote host if one is given, otherwise on the inherited host.
            // If populateCopyListRemote built the list, caacli is absent and no move happens.
            if (rHost != null) {
                rHost.moveFile(Paths.get(acsDirectory, caaCliBinaryName), Paths.get(acsDirectory, "fcmcli"));
            } else {
                host.moveFile(Paths.get(acsDirectory, caaCliBinaryName), Paths.get(acsDirectory, "fcmcli"));
            }
        }

        // if this is a remote machine - change the owner of the tsm4acs-command and
        // change the sUID bit
        if (rHost != null) {

            // Ownership is changed before the bit is set, because changing the owner on common
            // Unix systems clears a set-user-ID bit. Local deployments skip both steps.
            Path tsm4acsPath = Paths.get(acsDirectory, "tsm4acs");
            rHost.changeOwner("root", tsm4acsPath);
            rHost.setSUIDBit(tsm4acsPath);
        }

    }

    @Override
    public List<SPSInstance> getInstanceList() throws ConfigurationAPIException {
        String method = "getInstanceList()";
        // This method always throws, so CAA instances cannot be listed through this type.
        throw new ConfigurationAPIException("Method " + getClass().getName() + "::" + method + "is not implemented.");

    }

    @Override
    public List<String> getCopyList() {

        return copyList;
    }

    @Override
    public void populateCopyList() {

        // The anonymous ArrayList subclass fills itself in an instance initializer. It declares
        // serialVersionUID because ArrayList is Serializable.
        copyList = new ArrayList<String>() {
            private static final long serialVersionUID = 1L;

            {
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
                add("setup_gen.sh");
                add("tsm4acs");
                add("wizard");
                add("storageadapters");
                add("tsmacs.lic");
                add("setuputil");
                add("jre");
                add("gskit_install");
                // This adds the constant that deployFilesToInstance and deleteInstance check for;
                // populateCopyListRemote removes the same value by its literal "caacli".
                add(caaCliBinaryName);
                add("pegasus");
                add("EN_GB");
                // The library name comes from the operating system helper at each call, so the
                // list can differ per platform.
                add(System.getLibwizardName());

                // xpyv is added only on Linux.
                if (System.isLinux()) {
                    add("xpyv");
                }
                add("SVCDeviceErrors.txt");
                add("DSDeviceErrors.txt");
                add("configTool");

            }
        };

    }

    @Override
    public void populateCopyListRemote() {
        // The remote list is the local list with three edits: caacli removed, and fcmcli and
        // shared appended. A local list of n entries therefore becomes n+1 entries.
        this.populateCopyList();

        // no caacli binary on remote instances
        copyList.remove("caacli");
        // fcmcli is copied instead
        copyList.add("fcmcli");

        copyList.add("shared");

    }

    @Override
    public void deleteInstance(Path instancePath, Path profilePath) throws BadPathException, IOException, DaemonHandlingException {
        // the caacli file is stored as fcmcli
        if (copyList.contains(caaCliBinaryName)) {
            // The list is swapped so the base deletion targets the fcmcli name on disk. After the
            // swap contains fails, so a repeated call changes nothing. A list built for remote
            // already holds fcmcli and skips this branch.
            copyList.remove(caaCliBinaryName);
            copyList.add("fcmcli");
        }
        super.deleteInstance(instancePath, profilePath);
    }

    @Override
    public void migrateInstance(SPSInstance spsInst, SPSInstance centralSPSInst, Path targetDir) throws ConfigurationAPIException {
        // This method always throws regardless of its arguments.
        throw new ConfigurationAPIException("Method " + getClass().getName() + "::migrateInstace() is not yet implemented.");
    }
}
