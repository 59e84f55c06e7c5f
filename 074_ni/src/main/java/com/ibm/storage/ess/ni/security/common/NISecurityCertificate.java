package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.resource.NICertificateClient;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * NISecurityCertificate is used to transmit a user's certificate information
 * from a client to server. It is a combination of a User Client certificate
 * and its certificate chain that anchors back to its original root.
 */
public class NISecurityCertificate implements Serializable
{
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<X509Certificate> certChain;
    private NICertificateClient client;
    
    public NISecurityCertificate(List<X509Certificate> certChain, NICertificateClient client)
    {
        this.certChain = certChain;
        this.client = client;
    }
    
    /**
     * @return the certChain
     */
    public List<X509Certificate> getCertChain()
    {
        return certChain;
    }
    
    /**
     * @return the client
     */
    public NICertificateClient getClient()
    {
        return client;
    }
    
    /**
     * To support debugging, toString is overridden to provide a concatenation
     * of the certificate chain serial numbers.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // A null chain throws NullPointerException here. Each serial number is followed by a
        // space, so an empty chain prints "certChain=".
        for(X509Certificate cert : certChain)
        {
            sb.append(cert.getSerialNumber() + " ");
        }
        return "NISecurityCertificate [certChain=" + sb.toString() + ", client=" + client + "]";
    }
}
