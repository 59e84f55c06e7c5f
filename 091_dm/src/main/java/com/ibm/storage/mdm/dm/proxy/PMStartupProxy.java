package com.ibm.storage.mdm.dm.proxy;

import com.ibm.storage.mdm.common.CmdResult;

import java.net.URL;

/**
 * Client-side SOAP proxy of the performance manager's start-up service: the director extension
 * hands it the director host, the super user and the co-server's SOAP address, and tells it when
 * the server shuts down.
 */
public class PMStartupProxy {

    private final SoapCmdResultCall call;
    private URL url;

    public PMStartupProxy(String userName, String password) {
        call = new SoapCmdResultCall("http://com.ibm.storage.storwatch.pmgr.PSEJB", userName, password);
    }

    public synchronized void setEndPoint(URL url) {
        this.url = url;
    }

    public CmdResult setAccessInfo(String directorHostName, String userName, String password,
            String dmCoServerSOAPURL) throws Exception {
        return call.invoke(url, "setAccessInfo",
                new String[] { "directorHostName", "userName", "password", "dmCoServerSOAPURL" },
                new String[] { directorHostName, userName, password, dmCoServerSOAPURL });
    }

    public CmdResult shutDown() throws Exception {
        return call.invoke(url, "shutDown", new String[0], new String[0]);
    }
}
