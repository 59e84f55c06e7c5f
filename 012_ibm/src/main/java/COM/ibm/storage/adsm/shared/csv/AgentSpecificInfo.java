package COM.ibm.storage.adsm.shared.csv;

/**
 * Class containing specific agent information
 *
 */
public class AgentSpecificInfo {

    /**
     *  Name of the client platform (i.e. WIN32, AIX432, etc.)
     */
    public String agentPlatformName;

    /**
     *  Maximum path length
     */
    public int agentPathMax;

    /**
     *  Maximum filename length
     */
    public int agentNameMax;

    /**
     *  Maximum volume name length
     */
    public int agentVolumeNameMax;

    /**
     *  Maximum filesystem name length
     */
    public int agentFSNameMax;

    /**
     *  String platform's directory delimiter
     */
    public char agentDirDelimiter;

    /**
     *  Character used for volume delimiter
     */
    public char agentVolDelimiter;

    /**
     *  Character uesd for Novell Directory Services context delimiter
     */
    public char agentNDSDelimiter;

    /**
     *  Character used to separate sno-nodes from servers
     */
    public char agentServerDelimiter;

    /**
     *  Flag indicating if file system maintains case sensitivity
     */
    public boolean casePreserving;

    /**
     *  Flag indicating if file system is case-insensitive
     */
    public boolean caseInsensitive;

    /**
     *  Flag indicating the use of drive letters
     */
    public boolean useDriveLetters;

    /**
     *  Binary map of agent-defined sets of unsuppored functions
     */
    public byte[] agentFuncMap;

    /**
     *  Flag indicating usage of filesystem names on cFSID
     */
    public boolean useFsName;

    /**
     *  Win32 system name
     */
    public String win32ComputerName;

    /**
     *  Win32 name of the user that is currently logged on
     */
    public String win32UserName;

    /**
     *  Win32 flag indicating the use of 'Local System' account
     */
    public boolean win32LocalSystemAcct;

    /**
     *  flag indicating if a cluster license is needed
     */
    public boolean isClusterEnabled;

    /**
     *  flag indicating if a NAS license is needed
     */
    public boolean isNasEnabled;

    /**
     *  flag indicating if a WAS license is needed
     */
    public boolean isWasEnabled;

    /**
     *  flag indicating whether target system is some type of Win2000
     */
    public boolean isWin2000;

    /**
     *  binary map of supported features
     */
    public byte[] isSupported;

    /**
     *  flag indicating whether MicroSoft Net framework is supported
     */
    public boolean isDotNET;

    /**
     *  flag indicating if going for a domain user/password
     */
    public boolean isDomEnabled;

    /**
     *  flag indicating if it is an agent for XP/2K3 system state login
     */
    public boolean isAESAgent;

    /**
     *  flag indicating if DB2 is supported
     */
    public boolean isDb2Enabled;

    /**
     * returns the name of the computer
     */
    public final String getComputerName() {
        return win32ComputerName;
    }

    // Fields that the later releases read and set.
    public boolean isGuiStopped;
    public boolean is5404QServer;
    public boolean isExpressUpgrade;
}
