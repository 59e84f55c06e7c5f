/*
 * A result holder made of a pathName string and a short rc.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgAppendDirRet
{
    public String pathName;
    public short rc;
}
