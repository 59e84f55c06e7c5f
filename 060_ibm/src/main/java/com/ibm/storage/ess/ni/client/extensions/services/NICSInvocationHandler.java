/*
 * Turns a proxied copy-services method call into two peered commands. getCommands asks
 * NICSAddresser which argument carries the resource, getServerName reads that argument's ESS name,
 * and two NICopyServicesCommand objects are built with destinations serverName+"0" and
 * serverName+"1" on process ID 1. Each command then gets the other's ID as its peer.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICopyServicesCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;

public class NICSInvocationHandler extends NISFIServiceInvocationHandler {
    public NICSInvocationHandler( NIReliableCommunicationsClient rcc) {
        super( rcc);
    }

    /**
     * Casts the argument chosen by NICSAddresser according to its flags; a negative elementNumber,
     * used for the two-volume case, reads argument 0.
     */
    private String getServerName( Method method, Object[] args, Class[] types, NIAddressInfo info) throws NIParameterInvalidServerException {
        String serverName = null;
        Object addressedResource = args[ info.elementNumber < 0 ? 0 : info.elementNumber];

        if ( info.list) {
            if ( info.pair) {
                if ( info.target) {
                    // With the target flag the first pair's target ESS is used, so target-directed
                    // options reach the target's server.
                    serverName = ( (NIResourceIDPair[]) addressedResource)[ 0].getTarget().getESS().toString();
                }
                else {
                    serverName = ( (NIResourceIDPair[]) addressedResource)[ 0].getSource().getESS().toString();
                }
            }
            else {
                serverName = ( (NIResourceID[]) addressedResource)[ 0].getESS().toString();
            }
        }
        else {
            serverName = ( (NIResourceID) addressedResource).getESS().toString();
        }

        return serverName;
    }
    
    
    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        NIAddressInfo info = NICSAddresser.findAddressInfo( args);
        String serverName1 = getServerName( method, args, types, info);
        NICopyServicesCommand commands[] = new NICopyServicesCommand[ 2];
        
        for ( int i = 0; i < commands.length; i++) {
            commands[ i] = new NICopyServicesCommand(method, args, info);
            // The loop index is appended to the server name, so the two commands go to names
            // ending in 0 and 1.
            commands[ i].getAddress().setDestinationAddress( new NIMessageRouterAddress( 1, ( serverName1 + i)));
        } // End for
        
        // Now set up the command peering
        commands[ 0].setPeerID( commands[ 1].getID());
        commands[ 1].setPeerID( commands[ 0].getID());
        
        // Pass back the pair of commands
        return commands;
    }
}
