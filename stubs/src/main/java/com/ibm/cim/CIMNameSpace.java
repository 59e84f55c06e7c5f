/*
 * Stand-in for the CIM client library's namespace: the CIM object manager's address
 * (protocol://host:port) and the namespace in it, with the connection settings the callers set.
 */
package com.ibm.cim;

import java.io.Serializable;

public class CIMNameSpace implements Serializable {

    private static final long serialVersionUID = 1L;

    private String protocol = "http";
    private String host = "localhost";
    private int port = 5988;
    private String nameSpace;
    /**
     * authentication, serverAuthentication and the settings below are only stored: they are
     * private, have no getter and are left out of address(), so in this stub they change nothing
     * about a connection, unlike the client library, whose connection uses them.
     */
    private boolean authentication = true;
    private boolean serverAuthentication = true;
    private boolean http10;
    private boolean indications;
    private int indPort;
    private String trustStore;
    private String trustStorePassword;
    private boolean digest;

    public CIMNameSpace() {
    }

    /** The namespace at the default address. */
    public CIMNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public CIMNameSpace(String address, String nameSpace) {
        this.nameSpace = nameSpace;
        String a = address == null ? "" : address.trim();
        int p = a.indexOf("://");
        if (p >= 0) {
            protocol = a.substring(0, p);
            a = a.substring(p + 3);
        }
        int slash = a.indexOf('/');
        if (slash >= 0) {
            a = a.substring(0, slash);
        }
        int colon = a.lastIndexOf(':');
        if (colon >= 0) {
            port = Integer.parseInt(a.substring(colon + 1));
            a = a.substring(0, colon);
        } else {
            port = protocol.equalsIgnoreCase("https") ? 5989 : 5988;
        }
        if (a.length() > 0) {
            host = a;
        }
    }

    public CIMNameSpace(String address, String nameSpace, boolean authentication, boolean serverAuthentication) {
        this(address, nameSpace);
        this.authentication = authentication;
        this.serverAuthentication = serverAuthentication;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public void setServerAuthentication(boolean serverAuthentication) {
        this.serverAuthentication = serverAuthentication;
    }

    public void setHttp10() {
        http10 = true;
    }

    public void setIndications() {
        indications = true;
    }

    public void setIndPort(int indPort) {
        this.indPort = indPort;
    }

    public void setTrustStore(String trustStore, String password) {
        this.trustStore = trustStore;
        this.trustStorePassword = password;
    }

    /** The address the client connects to, as protocol://host:port. */
    String address() {
        return protocol + "://" + host + ":" + port;
    }

    public String toString() {
        return address() + "/" + nameSpace;
    }

    /** Connects over SSL (https); a port left at the plain default moves to the SSL default. */
    public void setSSL() {
        if (!"https".equalsIgnoreCase(protocol)) {
            protocol = "https";
            if (port == 5988) {
                port = 5989;
            }
        }
    }

    /** Authenticates with HTTP digest authentication. */
    public void setDigest() {
        digest = true;
    }
}
