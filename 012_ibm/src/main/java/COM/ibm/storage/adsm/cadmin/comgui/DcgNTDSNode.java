/*
 * Tree node that holds an Attrib and a ServerAttrib next to the base node's state.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;

public class DcgNTDSNode extends DFcgBaseNode
{
    public Attrib cAttrib;
    public ServerAttrib sAttrib;
}
