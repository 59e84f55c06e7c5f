package COM.ibm.storage.adsm.shared.comgui;

/**
 * <p>Title: DomAttrib</p>
 * <p>Description: Used by contents table </p>
 *
 */
public class DomAttrib
{
    /**
     * Plain data holder with public fields; unset fields keep Java's null or zero defaults.
     */
    public String relativeName;         // image relative file name - used by contents table
    public int    logged;               // node logical status - used by contents table
    public byte[] qryRespData;          // query response data already unpacked
    public String dbDescription;        // Snapshot DB description
}
