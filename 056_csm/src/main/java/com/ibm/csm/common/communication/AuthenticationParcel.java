/*
 * The credentials CSMClient writes first on a new connection, before any call. They are either a
 * certificate or a user with a password; the constructor used decides which, and the other fields
 * stay null.
 */
package com.ibm.csm.common.communication;

public class AuthenticationParcel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.security.cert.Certificate certificate;
    private String user;
    private String password;

    public AuthenticationParcel(java.security.cert.Certificate certificate) {
        this.certificate = certificate;
    }

    public AuthenticationParcel(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public java.security.cert.Certificate getCertificate() {
        return certificate;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
