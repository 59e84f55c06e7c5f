/*
 * Gives code outside the router's internals one static entry point to its objects: three methods
 * construct a new channel, message state or header from the given arguments, three return whatever
 * each table class's own static getter returns, and one passes a base port number to the local
 * port manager.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

public class NIMessageRouterTestDriverInterface  {

    /**
     * Private so the class is never instantiated and serves only as a holder of static methods.
     */
    private NIMessageRouterTestDriverInterface() {
    }

    /**
     * Each call constructs a fresh channel, so two calls with the same ID yield two distinct
     * objects.
     */
    public static NIMessageRouterChannel getNIMessageRouterChannelInstance(int processChannelID) {
        return new NIMessageRouterChannel(processChannelID);
    }

    public static NIRoutingTable getRoutingTable() {
        return NIRoutingTable.getRoutingTable();
    }

    public static NIDomainGroupTable getDomainGroupTable() {
        return NIDomainGroupTable.getDomainGroupTable();
    }

    public static NIProcessChannelTable getProcessChannelTable() {
        return NIProcessChannelTable.getProcessChannelTable();
    }

    public static NIMessageState getMessageState(int processChannelID, int messageID) {
        return new NIMessageState(processChannelID, messageID);
    }

    public static NIMessageTable getMessageTable() {
        return NIMessageTable.getMessageTable();
    }

    public static NIMessageHeader getMessageHeader(NIMessageRouterAddress sourceAddress, NIMessageRouterAddress destinationAddress) {
        return new NIMessageHeader(sourceAddress, destinationAddress);
    }

    /**
     * The value goes to the manager returned by getPortManager(), not to any state kept here.
     */
    public static void setBasePortValue(int basePort) {
        NILocalPortManager.getPortManager().setBasePortValue(basePort);
    }
}
