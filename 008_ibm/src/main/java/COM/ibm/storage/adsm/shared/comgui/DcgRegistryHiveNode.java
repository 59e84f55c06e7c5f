package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * Marker subclass with no members of its own; only its type distinguishes it.
 */
public class DcgRegistryHiveNode extends DFcgBaseNode
{
}

// End of source file
