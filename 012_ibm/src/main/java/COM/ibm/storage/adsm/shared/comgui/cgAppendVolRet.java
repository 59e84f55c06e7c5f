/*
 * Has the same three fields as cgAppendSysObjRet, but as a distinct type.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgAppendVolRet
{
    public String fileSpace;
    public Object fsIdent;
    public short rc;
}
