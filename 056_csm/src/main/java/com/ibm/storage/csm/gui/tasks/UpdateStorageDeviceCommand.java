package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.storage.csm.gui.hw.Cluster;

public class UpdateStorageDeviceCommand extends Command
{
    private String boxName = "";
    private Cluster[] clusters = null;

    /**
     * A null cluster array is refused here, so doWork can read clusters.length without its own
     * null check.
     */
    public UpdateStorageDeviceCommand( String boxName, Cluster[] clusters )
    {
        this.boxName = boxName;
        this.clusters = clusters;
        setName("UpdDevCmd");

        if( clusters == null )
        {
            throw new IllegalArgumentException("Clusters must be defined");
        }
    }

    /*
     * The update hardware arguments
     *

  Primary storage HMC Hostname/IP (ESS-Cisco); Storage System (SVC)
  Primary storage HMC port (ESS-Cisco only); do not specify (SVC)
  Primary storage HMC user name (ESS-Cisco); Cluster user (SVC)
  Primary storage HMC password (ESS-Cisco); Cluster password (SVC)
  Secondary storage HMC Hostname/IP (ESS-Cisco only); do not specify (SVC)
  Secondary storage HMC port (ESS-Cisco only); do not specify (SVC)
  Secondary storage HMC user name (ESS-Cisco only); do not specify (SVC)
  Secondary storage HMC password (ESS-Cisco only); do not specify (SVC)
     */

    private String[] getHardwareDefinitionArray()
    {
        if( clusters == null )
        {
            return new String[0];
        }

        String[] hwDef = null;

        // One cluster gives the SVC form of three entries: host, user, password, with ":port"
        // added to the host only when the port is positive. For example, host "h" with port 1234
        // gives "h:1234". Two clusters give the eight ESS-Cisco entries listed above, with null in
        // place of a port that is zero or less.
        switch( clusters.length )
        {
            case 1:
                if( clusters[0].getPort() > 0 )
                {
                    hwDef = new String[]{ clusters[0].getHostname() + ":" + clusters[0].getPort(), clusters[0].getUsername(), clusters[0].getPassword() };
                }
                else
                {
                    hwDef = new String[]{ clusters[0].getHostname(), clusters[0].getUsername(), clusters[0].getPassword() };
                }
                break;
            case 2:
                hwDef = new String[]{ clusters[0].getHostname(), clusters[0].getPort() > 0? clusters[0].getPort() + "" : null, clusters[0].getUsername(), clusters[0].getPassword(),
                                      clusters[1].getHostname(), clusters[1].getPort() > 0? clusters[1].getPort() + "" : null, clusters[1].getUsername(), clusters[1].getPassword() };
                break;
            // Any other cluster count yields an empty array.
            default:
                hwDef = new String[0];
        }

        return hwDef;
    }

    public void doWork()
    {
        logger.entry("doWork");

        CSMClient client = getClient();
        if( client == null )
        {
            logger.error("doWork", "Unable to get a valid connection to the CSM Server.");
            return;
        }

        logger.debug("doWork", "about to issue command");

        ServerMappingResult result = null;

        try
        {
            // The cluster count picks the manager: two go to the ESS manager, one to the SVC
            // manager. Any other count issues nothing and adds no result.
            if( clusters.length == 2 )
            {
                logger.debug("doWork", "Issuing update ess command" );
                result = client.getESSMgr().updateHardwareMapping( getHardwareDefinitionArray() );
            }
            else if( clusters.length == 1 )
            {
                logger.debug("doWork", "Issuing update svc command");
                result = client.getSVCMgr().updateHardwareMapping( getHardwareDefinitionArray() );
            }
            else
            {
                logger.debug("doWork", "Don't know what kind of command to issue");
            }
        }
        catch (CSMException e)
        {
            addException(e);
        }

        if( result != null )
        {
            addResult( result );
        }
    }

    /**
     * Simulation only logs entry and exit and issues no command.
     */
    public void simulateWork()
    {
        logger.entry("simulateWork");

        logger.exit("simulateWork");
    }
}
