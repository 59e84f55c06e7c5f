package com.ibm.storage.mdm.dm.proxy;

import com.ibm.storage.mdm.common.CmdResult;

import java.net.URL;

/**
 * Client-side SOAP proxy of the replication manager's integration service, reached over HTTPS on
 * the given host and port: the director extension hands it the director host, the super user and
 * the co-server's SOAP address.
 */
public class DMIntegrateProxy {

    private final SoapCmdResultCall call;
    private final URL url;

    public DMIntegrateProxy(String hostName, int httpsPort, String userName, String password) throws Exception {
        url = new URL("https", hostName, httpsPort, "/RMSoap/servlet/rpcrouter");
        call = new SoapCmdResultCall("http://com.ibm.storage.mdm.dm.proxy.DMIntegrate", userName, password);
    }

    public CmdResult setAccessInfo(String directorHostName, String userName, String password,
            String dmCoServerSOAPURL) throws Exception {
        return call.invoke(url, "setAccessInfo",
                new String[] { "directorHostName", "userName", "password", "dmCoServerSOAPURL" },
                new String[] { directorHostName, userName, password, dmCoServerSOAPURL });
    }
}
