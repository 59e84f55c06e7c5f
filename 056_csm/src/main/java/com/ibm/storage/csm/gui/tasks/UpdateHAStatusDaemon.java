/*
 * Daemon work that checks whether the local and remote servers each reach every storage device and
 * records one connectivity flag per server on csmSystem. It then copies each server's state string
 * into csmSystem, and the delay is passed to Daemon.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.hw.CSMServer;
import com.ibm.storage.csm.gui.hw.StorageDevice;

public class UpdateHAStatusDaemon extends Daemon
{
    public UpdateHAStatusDaemon( long delay )
    {
        super( delay );
    }

    public void doWork()
    {
        String localCSMServerStatus = "Unknown";
        String remoteCSMServerStatus = "Unknown";
        String haStatus = null;

        CSMServer localServer = csmSystem.getLocalCSMServer();
        CSMServer remoteServer = csmSystem.getRemoteCSMServer();

        boolean allLocalConnected = true;
        boolean allRemoteConnected = true;

        StorageDevice[] storageArray = csmSystem.getAllStorageDevices();
        for( int i = 0; i < storageArray.length; i++ )
        {
        	// Only the exact lowercase "active" counts as connected. One other value clears that
        	// server's flag, but the loop still checks the remaining devices, and with no devices
        	// both flags stay true.
        	if( !localServer.getStorageSystemConnectivity( storageArray[i] ).equals("active") )
            {
            	allLocalConnected = false;
            }

        	// check whether the remote server is connected
        	if( !remoteServer.getStorageSystemConnectivity( storageArray[i] ).equals("active") )
            {
            	allRemoteConnected = false;
            }
        }

        csmSystem.setLocalServerConnections( allLocalConnected );
        csmSystem.setRemoteServerConnections( allRemoteConnected );

        localCSMServerStatus = localServer.getState();
        remoteCSMServerStatus = remoteServer.getState();

        // Server state must be "Active" with a capital A, unlike the lowercase connectivity value,
        // and both servers must report it to give "Highly Available".
        if
        (
            localCSMServerStatus.equals( "Active" ) &&
            remoteCSMServerStatus.equals( "Active" )
        )
        {
            haStatus = "Highly Available";
        }
        else
        {
            haStatus = "Not Highly Available";
        }

        csmSystem.setLocalCSMServerStatus( localCSMServerStatus );
        csmSystem.setRemoteCSMServerStatus( remoteCSMServerStatus );
    }

}
