package COM.ibm.storage.adsm.shared.comgui;

/**
 * Adds no members to DcgVolNode; the class alone sets it apart.
 */
public class DcgFsNetworkNode extends DcgVolNode
{
}
