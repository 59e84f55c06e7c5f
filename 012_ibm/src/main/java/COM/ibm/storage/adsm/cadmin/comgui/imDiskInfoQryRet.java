package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * This class represents the output parms for the imDiskInfoQry().
 */
public class imDiskInfoQryRet {
    /**
     * Plain result record. Fields not filled keep Java defaults.
     */
    public String diskName;
    public String serial;
    public int LUN;
    public int error;
}
