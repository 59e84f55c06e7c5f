package COM.ibm.storage.storwatch.vts;

/**
 * A system the VTS reports know of: its ID, name and type. A VTS is a TVAsset, a peer-to-peer
 * composite a TGAsset and a library a TSAsset.
 */
public abstract class TAsset
{
    private String sysid;
    private String sysname;
    private String systype;

    protected TAsset(String sysid, String sysname, String systype)
    {
        this.sysid = sysid;
        this.sysname = sysname;
        this.systype = systype;
    }

    public String getSysid()
    {
        return sysid;
    }

    public String getSysname()
    {
        return sysname;
    }

    public String getSystype()
    {
        return systype;
    }
}
