package COM.ibm.storage.adsm.shared.comgui;

/**
 * Node with no members of its own beyond the client and server attributes of a file-system
 * node; its type distinguishes it.
 */
public class DcgRSMNode extends DcgCommonFSNode
{
}
