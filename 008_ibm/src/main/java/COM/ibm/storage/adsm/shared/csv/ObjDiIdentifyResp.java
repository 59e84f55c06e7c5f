package COM.ibm.storage.adsm.shared.csv;

import java.util.Date;

/**
 **
 ** object storing the result of a diIdentify command.
 **
**/
public class ObjDiIdentifyResp {
    /**
     * Package-private holder with no methods; every field stays 0, false or null until code in
     * this package fills it.
     */
    short version;               // Protocol version
    Date  serverDateTime;        // Server Date/Time when diIdentify sent
    String serverName;           // Server name
    String serverType;           // Server type (AIX, ...)
    int    serverVer;            // Server version
    int    serverRel;            // Server release
    int    serverLev;            // Server level
    int    serverSubLev;         // Server sublevel
    /**
     * Each field of AgentSpecificInfo has a same-named field here, except agentVolumeNameMax,
     * which is named agentVolNameMax. Copying between the two classes must map that field by hand.
     */
    String agentPlatformName;    // agent platform name (Unix, Win32, ...)
    int    agentPathMax;         // Max size of a directory path
    int    agentNameMax;         // Max size of a file name
    int    agentVolNameMax;      // Max size of a volume label
    int    agentFSNameMax;       // Max size of a file space name
    char   agentDirDelimiter;    // Agent directory delimiter
    char   agentVolDelimiter;    // Agent volume delimiter
    char   agentNDSDelimiter;    // Agent NDS delimiter
    char   agentServerDelimiter; // Agent server delimiter
    boolean casePreserving;      // Agent is case preserving (On Unix, true)
    boolean caseInsensitive;     // Agent is case insensitive (On windows, true)
    boolean useDriveLetters;     // Use drive letters in name for files (e.g. C:/) On windows, usually
    boolean useFsName;           // Use file space name in name for files (e.g. /home/) On Unix, lan free etc, usually
    byte[]  agentFuncMap;        // Agent function map
    byte[]  serverFuncMap;       // Server function map
    char    anyMatchChar;        // Wildcard char
    char    exactMatchChar;      // Wildcard char
    short agentCharSet;       // Set to the agent's Language/codepage/compatibility value
    short serverCharSet;      // Set to the server's Language/codepage/compatibility value
    String owner;             // add this for win32 user id
    String      machineName;
    byte  authentication;
    String win32ComputerName;  // Win32 agents only.
    String win32UserName;
    boolean win32LocalSystemAcct;
    boolean isClusterEnabled;
    byte[]  isSupported;

    // Fields that the later releases read and set.
    public String authNodeName;
    public boolean isLocalBackupset;
    public boolean isWin2000;
    public boolean isNasEnabled;
    public boolean proxyState;
    public String SAName;
    public String SAType;
    public int SAVer;
    public int SARel;
    public int SALev;
    public int SASubLev;
    public boolean isLanFreeMode;
    public boolean isDotNET;
    public boolean isWasEnabled;
    public boolean isDomEnabled;
    public boolean isDb2Enabled;
    public boolean isAESAgent;
    public boolean isAESServer;
}
