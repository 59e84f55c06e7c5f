package COM.ibm.storage.storwatch.vts;

/**
 * A library: any system type other than those of a VTS or a composite.
 */
public class TSAsset extends TAsset
{
    public TSAsset(String sysid, String sysname, String systype)
    {
        super(sysid, sysname, systype);
    }
}
