/*
 * Sends an add hardware mapping request for a two-cluster or a single-cluster device, and on
 * success registers a matching storage device object with the local server model. The number of
 * clusters picks the path: two go to the ESS manager, one goes to the SVC manager, and any other
 * count issues nothing. getHardwareDefinitionArray builds the positional arguments and also
 * creates the follow-up discovery command. After recording any result or exception, doWork queues
 * that discovery command.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.SiteLocation;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.Cluster;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.system.CSMSystem;

/**
 * This task handles the issuing of one of the add hardware mapping commands to the server and the subsequent
 * creation of the storage device objects that represent the configuration
 */
public class AddStorageDeviceCommand extends Command {

    private String boxName = "";

    private Cluster[] clusters = null;

    /**
     * Placeholder used for both the box name and the box ID, built as BOX: plus this value, in the
     * ESS server config.
     */
    private static final String UNKNOWN = "UNKNOWN";

    /**
     * Assigned inside getHardwareDefinitionArray, so it holds a command only after that method has
     * run for a one- or two-cluster definition.
     */
    private HardwareDiscoveryCommand updateCommand = null;

    private String mLocationName = null;
    
    //45 seconds
    private final static long DISCOVERY_COMMAND_DELAY = 45000;

    public AddStorageDeviceCommand(String boxName, String locationName, Cluster[] clusters) {
        this.boxName = boxName;
        this.clusters = clusters;
        this.setName("AddDevCmd");
        mLocationName = locationName;
        // A location name given as the text null means no location, so doWork builds no
        // SiteLocation.
        if(mLocationName.equals("null")) {
            mLocationName = null;
        }

        // Checked after the fields are set; the rest of the class reads clusters.length and
        // indexes into the array.
        if(clusters == null) {
            throw new IllegalArgumentException("Clusters must be defined");
        }
    }

    /**
     * Gets the data stored in the clusters array and puts it into the form necessary
     * to call the add hardware mapping commands
     * 
     * @return array of strings in the correct positions to pass to the client api's add commands
     */
    private String[] getHardwareDefinitionArray() {
        if(clusters == null) {
            return new String[] {};
        } else {
            String[] def = null;
            // Argument positions matter because the client add commands read them by index. One
            // cluster gives four entries, with host and port joined by a colon (host1 and port
            // 5999 give host1:5999). Two clusters give ten entries, with ports as separate strings
            // and a null slot just before the location.
            switch(clusters.length) {
                case 1 :
                    //<host:port> <user> <pass> <location_name>
                    def =
                        new String[] {
                            clusters[0].getHostname() + ":" + clusters[0].getPort(),
                            clusters[0].getUsername(),
                            clusters[0].getPassword(),
                            mLocationName };
                    updateCommand = new SVCHardwareDiscoveryCommand( DISCOVERY_COMMAND_DELAY );
                    break;
                case 2 :
                    //<clc1> <port> <user1> <pass1> <clc2> <port> <user2> <pass2> <volser> <location_name>
                    //volser is left unset
                    def =
                        new String[] {
                            clusters[0].getHostname(),
                            clusters[0].getPort() + "",
                            clusters[0].getUsername(),
                            clusters[0].getPassword(),
                            clusters[1].getHostname(),
                            clusters[1].getPort() + "",
                            clusters[1].getUsername(),
                            clusters[1].getPassword(),
                            null,
                            mLocationName };
                    updateCommand = new ESSHardwareDiscoveryCommand( DISCOVERY_COMMAND_DELAY );
                    break;
                default :
                    // Any other cluster count yields an empty array and leaves updateCommand as it
                    // was.
                    def = new String[] {};
            }

            return def;
        }
    }

    public void doWork() {
        logger.entry("doWork");

        //retrieve client		
        CSMClient client = getClient();
        // Without a client nothing is sent, no result is recorded and no discovery command is
        // queued.
        if(client == null) {
            logger.error("doWork", "Unable to get a valid connection to the CSM Server.");
            return;
        }

        logger.debug("doWork", "about to issue command");
        ServerMappingResult result = null;
        try {
            if(clusters.length == 2) {
                // Each call to getHardwareDefinitionArray rebuilds the array and replaces
                // updateCommand with a new discovery command of the matching type.
                logger.debug("doWork", "Issuing add ess command: ", getHardwareDefinitionArray());
                result = client.getESSMgr().addHardwareMapping(getHardwareDefinitionArray());

                //store the ess server
                if(result.getResultType() == 0) {
                    //generate the cluster config between this hardware mapping
                    SiteLocation location = null;
                    // The site location gets -1 as its ID and carries only the name.
                    if(mLocationName != null) {
                        location = new SiteLocation(-1, mLocationName);
                    }

                    // Box name and ID use the UNKNOWN placeholder; each cluster contributes its
                    // host, port and user name.
                    ESSServerConfig serverConfig =
                        new ESSServerConfig(
                            UNKNOWN,
                            "BOX:" + UNKNOWN,
                            clusters[0].getHostname(),
                            clusters[0].getPort(),
                            clusters[0].getUsername(),
                            2,
                            clusters[1].getHostname(),
                            clusters[1].getPort(),
                            clusters[1].getUsername(),
                            2,
                            location);

                    ESSStorageDevice ddc = new ESSStorageDevice(serverConfig);
                    csmSystem.getLocalCSMServer().addStorageSystem(ddc);
                }

            } else if(clusters.length == 1) {
                logger.debug("doWork", "Issuing add svc command", getHardwareDefinitionArray());
                result = client.getSVCMgr().addHardwareMapping(getHardwareDefinitionArray());
                if(result.getResultType() == 0) {
                    //generate the cluster config between this hardware mapping

                    SiteLocation location = null;
                    if(mLocationName != null) {
                        location = new SiteLocation(-1, mLocationName);
                    }
                    // The first cluster's host name fills both of the first two fields.
                    SVCServerConfig serverConfig =
                        new SVCServerConfig(
                            clusters[0].getHostname(),
                            clusters[0].getHostname(),
                            2,
                            clusters[0].getUsername(),
                            clusters[0].getPort(),
                            location);

                    ICATServer ic = new ICATServer(serverConfig);
                    csmSystem.getLocalCSMServer().addStorageSystem(ic);
                }
            } else {
                logger.debug("doWork", "Don't know what kind of command to issue");
            }

        } catch(CSMException csme) {
            // A CSMException leaves result null, so only the exception is recorded, but the
            // discovery command is still queued afterwards.
            addException(csme);
        }

        //add result to this task for user viewing
        if(result != null) {
            // A mapping that is not of result type 0 still records its result here; it only skips
            // registering the device.
            addResult(result);
        }
        
        //queue up the hardware discovery command
        CSMSystem.getTaskManager().addTask( updateCommand );
    }
}
