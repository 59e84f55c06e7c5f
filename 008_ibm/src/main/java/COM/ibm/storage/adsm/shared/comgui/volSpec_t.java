package COM.ibm.storage.adsm.shared.comgui;

/**
 *  Data structure for volume name and its associated attributes
 */

	public class volSpec_t {       /* Volume Specification */
    /**
     * Filled by fmName.fmNewVolSpec, which sets fs without a null check. Unlike fileSpec_t, it
     * keeps no low-level name, server delimiter or cached names.
     */
    int fsID;                /* id associated with fs */
    String fs;                 /* file space name */
    char dirDelimiter;
    String volDelimiter;       /* volume delimit char for the namespace */
    String strDirDelimiter;    /* dirDelimiter as a string */
    String volume;             /* Volume name for netware platforms    */
    String serverName;         /* Server name for netware platforms    */
    String targetService;      /* Target service for netware platforms */
    int connection;
    short tsaType;
    int nameSpace;
    boolean reverseOrder;      /* nds name reverse order */
    boolean fsIsUncName;
    boolean fsIsLocal;
    char driveLetter;          //for Windows systems
	

    // Fields that the later releases read and set.
    public String macHfsFsName;
    public boolean bIsMacHfsFS;
    public boolean bIsFSCaseSensitive;
}
