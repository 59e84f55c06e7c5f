package COM.ibm.storage.storwatch.vts;

/**
 * A VTS (system type B18 or B16): the library it is in and the peer-to-peer composite it belongs
 * to, if any.
 */
public class TVAsset extends TAsset
{
    private String libid;
    private String gemid;

    public TVAsset(String sysid, String sysname, String systype, String libid, String gemid)
    {
        super(sysid, sysname, systype);
        this.libid = libid;
        this.gemid = gemid;
    }

    public String getLibid()
    {
        return libid;
    }

    public String getGemid()
    {
        return gemid;
    }
}
