package COM.ibm.storage.adsm.shared.comgui;


/**
 * Adds nothing to DcgCommonFSNode, so it is told apart from a real node only by its type.
 */
public class DcgActiveDirNode extends DcgCommonFSNode
{ // empty child node for active dir tree so that the toggle node will appear in the tree,
  // it will be filled with real data only when user clicks on the parent node.
}
