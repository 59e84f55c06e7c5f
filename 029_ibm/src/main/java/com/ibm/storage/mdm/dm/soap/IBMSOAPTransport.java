package com.ibm.storage.mdm.dm.soap;

import org.apache.soap.transport.http.SOAPHTTPConnection;

/**
 * SOAP transport the co-server proxies use: the HTTP connection of the SOAP library, which also
 * takes https endpoints, with basic-auth credentials (setUserName/setPassword) and the
 * TCP no-delay switch (setTcpNoDelay(Boolean)) that the proxies set.
 */
public class IBMSOAPTransport extends SOAPHTTPConnection {

    public IBMSOAPTransport() {
        super();
    }
}
