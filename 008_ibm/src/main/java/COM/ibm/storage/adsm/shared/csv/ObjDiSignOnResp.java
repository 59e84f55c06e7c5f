package COM.ibm.storage.adsm.shared.csv;

/**
 ** Object from/to server to agent.
 */
public class ObjDiSignOnResp {
    /**
     * Package-private fields only; each stays 0 or null until set in this package.
     */
    String platform;
    short  regMethod;
    short  compression;
    short  encryption;
    short  archDel;
    short  backDel;
    short  disasterBackDel;
    short  authorityLevel;

    // Fields that the later releases read and set.
    public boolean isUnicode;
}
