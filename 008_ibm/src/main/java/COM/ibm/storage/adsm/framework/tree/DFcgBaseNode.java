package COM.ibm.storage.adsm.framework.tree;

/**
 * DFcgBaseNode contains the members shared by all trees.
 */

public class DFcgBaseNode {

    /**
     * DFcgBaseTree reads and writes these public fields directly. nodeType also indexes the
     * drawing-engine table, so it must lie between 0 and 9.
     */
    public String     name;               // node name
    public short      nodeType;           // type of node
    public boolean    isVisible;          // is the node visible in tree?
    public boolean    isLoaded;           // is node data loaded?
    public boolean    areChildrenLoaded;  // are children of node loaded?
    public boolean    arePetsLoaded;      // are pets of node loaded?
    public boolean    isCollapsable;      // can this node be collapsed?
    public boolean    isExpanded;         // is this node expanded?
    public boolean    isMatch;            // does this node match last search?
    /**
     * DFcgBaseTree sets this on expand and never clears it.
     */
    public boolean    previouslyExpanded; // has this node been expanded before?
    public int        selectionState;     // is node selected or partially selected?

}
