package COM.ibm.storage.adsm.framework.tree;

/**
 * Base class that defines common data items for each node in a <code>DFcgBaseTree</code> 
 * hierarchical tree.
 *
 * <p>
 * Every actual implementation of a class derived from <code>DFcgBaseNode</code> has to
 * have the following data items: <code>short</code> <b>nodeType</b>, which can be used 
 * in the visualizing component and in the processing algorithms for obtaining some
 * type information regarding the actual node object; <code>String</code> <b>name</b>, 
 * containing the visual representation of the tree node.
 *
 * @see DFcgBaseTree
 */

public class DFcgBaseNode
{
  /** Nature of the node. For example, file system, object, disk..*/
  public short nodeType;
  /** name of the node */
  public String name;
  /** previously expanded state of the node */
  public boolean previouslyExpanded;
  /** collapsable state of the node */
  public boolean isCollapsable;
  /** expanded state of the node */
  public boolean isExpanded;
  /** loaded state of the node */
  public boolean isLoaded;
  /** loaded state of the children */
  public boolean areChildrenLoaded;
  /** loaded state of pets */
  public boolean arePetsLoaded;
  /** visibility state of the node */
  public boolean isVisible;
  /** selectable state of node */
  public boolean isSelectable;
  /** does this match a filter */
  public boolean isMatch;
  /** Does this tree need refresh? */
  public boolean needRefresh;
  /** selection state of the node */
  public int selectionState;
  /** NLS string ID */
  public int nlsMsgId = 0;
}
