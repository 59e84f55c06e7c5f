package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * Declares no members. It only gives the top node its own type.
 */
public class DcgImageNode extends DFcgBaseNode
{
  // This is the top-level node for the tree window.

}
