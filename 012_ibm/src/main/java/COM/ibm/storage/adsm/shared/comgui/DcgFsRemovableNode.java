/*
 * Adds no members to DcgVolNode, so it behaves exactly like a volume node.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgFsRemovableNode extends DcgVolNode
{
}
