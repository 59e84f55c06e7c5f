package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import javax.swing.tree.DefaultMutableTreeNode;

public class DhgvHsmTreeNode extends DefaultMutableTreeNode {
  /**
   * The label of this node.
   */
  protected String p_sLabel = "";

  /**
   * -1 means no type has been assigned. isType(-1) is true for such nodes.
   */
  protected int p_iType = -1;

  /**
   * This is the simple name of the runtime class, so a subclass traces under its own name.
   */
  protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

  protected String ENTERING = "Entering " + p_sClassName + ".";

  protected String INSIDE = "" + p_sClassName + ".";

  /**
   * Constructs a tree node without a user object.
   */
  public DhgvHsmTreeNode() {
  }

  public DhgvHsmTreeNode(Object myUserObject) {
    super(myUserObject);
  }

  public DhgvHsmTreeNode(Object myUserObject, int myType) {
    super(myUserObject);
    this.p_iType = myType;
  }

  public DhgvHsmTreeNode(Object myUserObject, boolean allowsChildren) {
    super(myUserObject, allowsChildren);
  }

  /**
   * Sets the label for this tree node.
   *
   * @param label the String to use as the new label
   **/
  public void setLabel(String label) {
    this.p_sLabel = label;
  }

  /**
   * Returns the label for this tree node.
   *
   * @return the String to use as the label
   **/
  public String getLabel() {
    return p_sLabel;
  }

  /**
   * Sets the type of this tree node. Default is -1.
   *
   * @param myType the node type
   **/
  public void setType(int myType) {
    this.p_iType = myType;
  }

  public boolean isType(int type) {
    return p_iType == type;
  }

  /**
   * Adds a Client Node depending on the name so can generate a sorted chain of elements
   */
  public void addNode(DhgvClientNode vClientNode) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
      DFcgTrace.trPrintf(ENTERING + "addNode(" + vClientNode + ")");
    }
    // Inserts the node before the first child whose name sorts after it, ignoring case. For
    // example, "beta" added to "ALPHA", "GAMMA" goes to index 1. The children stay sorted only if
    // every child was added this way.
    int n = getChildCount();
    boolean added = false;

    for (int i = 0; i < n; i++) {
      String firstString = vClientNode.toString().toUpperCase();
      String secondString = getChildAt(i).toString().toUpperCase();

      // A name equal to an existing one goes after it, so duplicates keep their order of arrival.
      if (firstString.compareTo(secondString) < 0) {
        insert(vClientNode, i);
        added = true;
        break;
      }
    }
    // This also covers a node with no children.
    if (!(added)) {
      add(vClientNode); // if name at the end of the alphabet
    }
  }
}
