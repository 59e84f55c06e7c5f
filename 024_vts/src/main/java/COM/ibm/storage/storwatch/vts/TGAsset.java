package COM.ibm.storage.storwatch.vts;

/**
 * A peer-to-peer composite (system type GEM).
 */
public class TGAsset extends TAsset
{
    public TGAsset(String sysid, String sysname, String systype)
    {
        super(sysid, sysname, systype);
    }
}
