/*
 * Wraps the parent's parser for broadcast datagrams and re-declares its field getters so that
 * classes in this package can read them.
 */
package com.ibm.storage.ess.api.services.network;

import com.ibm.storage.ess.ni.messageRouter.NIBroadcastMessage;

import java.net.InetAddress;

public class NIWABroadcastMessage extends NIBroadcastMessage {

    /**
     * Hands the whole buffer to the parent parser, so callers must handle its checked Exception.
     */
    public NIWABroadcastMessage(byte[] data) throws Exception {
        super(data);
    }

    /**
     * Each override only delegates; declaring it here makes the protected getter callable from
     * this package, as the discovery thread's message handling needs.
     */
    @Override
    protected InetAddress getIPAddress1() {
        return super.getIPAddress1();
    }

    @Override
    protected InetAddress getIPAddress2() {
        return super.getIPAddress2();
    }

    @Override
    protected String getServerName() {
        return super.getServerName();
    }

    @Override
    protected String getStoragePlexName() {
        return super.getStoragePlexName();
    }

    @Override
    protected String getDomainGroupID() {
        return super.getDomainGroupID();
    }

}
