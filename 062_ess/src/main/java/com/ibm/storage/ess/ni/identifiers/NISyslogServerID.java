/*
 * Identifies a syslog server by name alone, with no ESS image, so getESS returns null.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NISyslogServerID extends NIResourceID{

    private static final long serialVersionUID = 1L;

    private final String serverName;

    public NISyslogServerID(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String getServerName() {
        return serverName;
    }


    @Override
    public int compareTo(Object obj) {
        NISyslogServerID other = (NISyslogServerID)obj;

        // Names compare ignoring case, so "LogHost" and "loghost" give 0; the argument must be an
        // NISyslogServerID or the cast throws ClassCastException.
        return this.serverName.compareToIgnoreCase(other.getServerName());
    }

    @Override
    public int hashCode() {
        return serverName.hashCode();
    }

    @Override
    public NIESSID getESS() {
        return null;
    }

    @Override
    public String toString(){
        return serverName;
    }
}
