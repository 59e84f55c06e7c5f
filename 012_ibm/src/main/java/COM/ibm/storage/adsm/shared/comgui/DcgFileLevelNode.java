/*
 * Adds nothing to DcgCommonFSNode beyond being a distinct class.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;

public class DcgFileLevelNode extends DcgCommonFSNode
{
}
