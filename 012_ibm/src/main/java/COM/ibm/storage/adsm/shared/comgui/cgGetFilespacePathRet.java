/*
 * A result holder that gives an object as fileSpace, pathName and fileName, plus fsIdent and rc.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgGetFilespacePathRet
{
    public Object fsIdent;
    public short rc;
    public String fileSpace;
    public String pathName;
    public String fileName;
}
