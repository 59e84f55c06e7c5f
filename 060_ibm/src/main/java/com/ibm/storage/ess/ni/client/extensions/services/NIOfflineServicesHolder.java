package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIOfflineCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The services of one offline storage plex: the offline domain service of the management console
 * node, reached over the reliable communications client, with each call run against the plex.
 */
public class NIOfflineServicesHolder extends NIServicesHolder {

    /**
     * Wires the domain service to a proxy whose calls go to the management console node as
     * offline commands naming the plex; the offline store serves no other service. The ESSNI
     * service tells of the client's own connection to that node.
     */
    public NIOfflineServicesHolder(NIReliableCommunicationsClient rcc, NIOfflineStoragePlex plex)
    {
        NIInvocationHandler oih = new NIOfflineInvocationHandler(rcc, (NIStoragePlexID) plex.getID());
        NIOfflineDomainService domainService = (NIOfflineDomainService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { NIOfflineDomainService.class }, oih);

        NIESSNIService essniService = (NIESSNIService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NIESSNIService.class },
                new NIProxyService(new NIHMCServiceInvocationHandler(rcc), new NIESSNIServiceMethods(rcc)));

        setServices(null, null, null, null, domainService, essniService, rcc.getEventService(), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null);
    }

    /**
     * @return the offline domain service of the plex (the same proxy as the domain service).
     */
    public NIOfflineDomainService getOfflineDomainService()
    {
        return (NIOfflineDomainService) getDomainService();
    }

    /**
     * Sends each call as one offline command to the management console node.
     */
    private static class NIOfflineInvocationHandler extends NIHMCServiceInvocationHandler {

        private NIStoragePlexID plexID;

        NIOfflineInvocationHandler(NIReliableCommunicationsClient rcc, NIStoragePlexID plexID)
        {
            super(rcc);
            this.plexID = plexID;
        }

        protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
        {
            NICommand[] commands = new NICommand[] { new NIOfflineCommand(method, args, plexID) };
            commands[0].getAddress().setDestinationAddress(new NIMessageRouterAddress(2, "HMC"));
            return commands;
        }
    }
}
