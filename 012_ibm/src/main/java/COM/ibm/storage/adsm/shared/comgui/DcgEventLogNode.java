/*
 * Adds nothing to DFcgBaseNode; only its class differs from the others.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

public class DcgEventLogNode extends DFcgBaseNode
{
}
