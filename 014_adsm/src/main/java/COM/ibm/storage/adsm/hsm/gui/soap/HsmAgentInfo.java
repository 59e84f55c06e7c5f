package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Version and session limits the space-management agent reports. Exchanged as a bean with the agent.
 */
public class HsmAgentInfo implements java.io.Serializable
{
    private String agentVersion;
    private long sessionTimeout;

    public HsmAgentInfo() { }

    public String getAgentVersion() { return agentVersion; }
    public void setAgentVersion(String agentVersion) { this.agentVersion = agentVersion; }

    public long getSessionTimeout() { return sessionTimeout; }
    public void setSessionTimeout(long sessionTimeout) { this.sessionTimeout = sessionTimeout; }
}
