/*
 * Carries an Attrib and a ServerAttrib directly, without extending DcgCommonFSNode.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

public class DcgEventLog2000Node extends DFcgBaseNode
{
    public Attrib cAttrib;
    public ServerAttrib sAttrib;
}
