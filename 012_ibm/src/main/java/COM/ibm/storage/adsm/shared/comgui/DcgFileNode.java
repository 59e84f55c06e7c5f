/*
 * A file-system node that adds gAttrib, a second Attrib beside the inherited cAttrib.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgFileNode extends DcgCommonFSNode
{
    public Attrib gAttrib;
}
