package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/** This class is a tag for raw nodes in the tree */

public class DcgRAWNode extends DFcgBaseNode
{
}

// End of source file
