/*
 * Holds SMTP server settings twice over: as a separate server address and port, and as a combined
 * NIPortInetAddress, each with its own getter and setter.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.net.InetAddress;

/**
 * NISMTPSettingsImpl implements the NISMTPSettings interface.
 */
public interface NISMTPSettings extends NIResource
{
    public int getSMTPPort();

    public NIPortInetAddress getSMTPPortIP();

    public InetAddress getSMTPServer();

    public void setSMTPPort(int port);

    public void setSMTPPortIP(NIPortInetAddress portIP);

    public void setSMTPServer(InetAddress address);
}
