/*
 * A result holder with a fileSpec_t, a node type, an untyped fsIdent, a node name and an rc.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class cgGetAsFileSpecRet
{
    public fileSpec_t fileSpec;
    public short nodeType;
    public Object fsIdent;
    public String nodeName;
    public short rc;
}
