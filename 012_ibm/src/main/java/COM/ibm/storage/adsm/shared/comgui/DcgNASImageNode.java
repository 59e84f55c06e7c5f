/*
 * A tree node with an Attrib, a ServerAttrib and an untyped fsIdent, all null until set.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

public class DcgNASImageNode extends DFcgBaseNode
{
    public Attrib cAttrib;
    public ServerAttrib sAttrib;
    public Object fsIdent;
}
