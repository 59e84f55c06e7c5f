package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * A tree node holding the string fs, an untyped fsIdent, an Attrib and a ServerAttrib, all null at
 * first.
 */
public class DcgWASFilespaceNode extends DFcgBaseNode
{
    public String fs;
    public Object fsIdent;
    public Attrib cAttrib;
    public ServerAttrib sAttrib;
}
