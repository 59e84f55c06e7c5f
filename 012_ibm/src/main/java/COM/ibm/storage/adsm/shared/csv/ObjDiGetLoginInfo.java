package COM.ibm.storage.adsm.shared.csv;

/**
 * Login information of the agent, filled by VerbDiGetLoginInfo: the login message, the node
 * and user names with their length limits, and the password and authentication flags.
 */
public class ObjDiGetLoginInfo
{
    public short verbVersion;
    public int loginMsg;
    public String nodeName;
    public int nodeNameMax;
    public String userId;
    public int userIdMax;
    public int verifierMax;
    public int contactInfoMax;
    public boolean enablePassword;
    public boolean useEAuth;
}
