package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * <p>Description: Extends the Tree Node to include state about agent nodes.
 *                 This class is an interface into a general node used
 *                 with other tree items. It persists between instances
 *                 of Tree Nodes of the same class and carries specific
 *                 state data about an agent node.</p>
 */
public class DcgSysStateCompNode extends DcgCommonFSNode
{
    // An Object pointing to the state data for this tree node.
    Object fsIdent; 

    /**
     * <p>Title: DcgSysStateCompNode</p>
     * <p>Description: Default constructor.</p>
     *
     */
    DcgSysStateCompNode()
    {
        // Package-private, so nodes are created only within this package.
        super();
    }
    
    /**
     * <p>Title: DcgSysStateCompNode</p>
     * <p>Description: Intilize a node and copy over data from a prior node.</p>
     *
     * @param t
     *
     */
    DcgSysStateCompNode(DFcgBaseNode t)
    {
        // Copies only the base node's state flags and name; fsIdent is not copied and stays null.
        super();

        nodeType = t.nodeType;
        // A new String is made from t.name, so a null name throws here.
        name = new String(t.name);
        previouslyExpanded = t.previouslyExpanded;
        isCollapsable = t.isCollapsable;
        isExpanded = t.isExpanded;
        isLoaded = t.isLoaded;
        areChildrenLoaded = t.areChildrenLoaded;
        arePetsLoaded = t.arePetsLoaded;
        isVisible = t.isVisible;
        isMatch = t.isMatch;
        selectionState = t.selectionState;
        isSelectable = t.isSelectable;
    }
}
