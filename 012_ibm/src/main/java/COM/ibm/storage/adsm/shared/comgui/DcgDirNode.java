/*
 * Adds nothing to DcgCommonFSNode, and DcgDomDirNode extends it in turn.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgDirNode extends DcgCommonFSNode
{
}
