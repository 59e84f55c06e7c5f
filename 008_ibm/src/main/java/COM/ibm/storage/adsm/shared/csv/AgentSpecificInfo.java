package COM.ibm.storage.adsm.shared.csv;

/**
 **
 ** Contains information about a specific agent needed by the 
 ** storage agent.
 **
**/
public class AgentSpecificInfo {
    /**
     * Public fields with no checks; the caller sets them directly, and each stays 0, false or null
     * until then. getComputerName returns win32ComputerName on every platform, so it is null
     * wherever that field was never set.
     */
    public String agentPlatformName;
    public int    agentPathMax;
    public int    agentNameMax;
    public int    agentVolumeNameMax;
    public int    agentFSNameMax;
    public char   agentDirDelimiter;
    public char   agentVolDelimiter;
    public char   agentNDSDelimiter;
    public char   agentServerDelimiter;
    public boolean casePreserving;
    public boolean caseInsensitive;
    public boolean useDriveLetters;
    public byte[]  agentFuncMap;
    public boolean useFsName;
        // Win32 agents only.
    public String win32ComputerName;
    public String win32UserName;
    public boolean win32LocalSystemAcct;
    public boolean isClusterEnabled;
    public byte[]  isSupported;

    /**
     **
     **  Return the computer name of the agent/computer
     **/
    public String getComputerName() {
          // Return based on agent
        return this.win32ComputerName;
    }
}
