/*
 * Carries the agent's storage-server connection details as a JavaBean that
 * ThsmStub.hsmSystemGetTsmServerConnection returns, mapped under the simple name HsmConnection in
 * the service namespace. The object only holds data: every field has one getter and one setter,
 * and the boolean properties use is-getters, which bean introspection accepts.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * The agent's connection to its storage server. Exchanged as a bean with the agent.
 */
public class HsmConnection implements java.io.Serializable
{
    private String serverName;
    private String serverType;
    private String serverVersion;
    /**
     * lastAccessDate is kept as the string the agent sends; nothing here parses it, so any date
     * handling is up to the code that reads it.
     */
    private String lastAccessDate;
    private boolean backDelete;
    private boolean archDelete;
    /**
     * commMethod and the port numbers are raw ints with no check; a port the reply leaves out
     * reads 0.
     */
    private int commMethod;
    private String tcpServerAddr;
    private int tcpPortNum;
    private int shmPortNum;

    public HsmConnection() { }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getServerType() { return serverType; }
    public void setServerType(String serverType) { this.serverType = serverType; }

    public String getServerVersion() { return serverVersion; }
    public void setServerVersion(String serverVersion) { this.serverVersion = serverVersion; }

    public String getLastAccessDate() { return lastAccessDate; }
    public void setLastAccessDate(String lastAccessDate) { this.lastAccessDate = lastAccessDate; }

    public boolean isBackDelete() { return backDelete; }
    public void setBackDelete(boolean backDelete) { this.backDelete = backDelete; }

    public boolean isArchDelete() { return archDelete; }
    public void setArchDelete(boolean archDelete) { this.archDelete = archDelete; }

    public int getCommMethod() { return commMethod; }
    public void setCommMethod(int commMethod) { this.commMethod = commMethod; }

    public String getTcpServerAddr() { return tcpServerAddr; }
    public void setTcpServerAddr(String tcpServerAddr) { this.tcpServerAddr = tcpServerAddr; }

    public int getTcpPortNum() { return tcpPortNum; }
    public void setTcpPortNum(int tcpPortNum) { this.tcpPortNum = tcpPortNum; }

    public int getShmPortNum() { return shmPortNum; }
    public void setShmPortNum(int shmPortNum) { this.shmPortNum = shmPortNum; }
}
