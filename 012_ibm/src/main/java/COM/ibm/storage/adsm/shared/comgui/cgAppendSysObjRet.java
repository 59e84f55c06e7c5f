/*
 * A result holder with a fileSpace string, an untyped fsIdent and a short rc, the same shape as
 * cgAppendVolRet.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgAppendSysObjRet
{
    public String fileSpace;
    public Object fsIdent;
    public short rc;
}
