package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * <p>Description: Extends the Tree Node to include state about agent nodes.
 *                 This class is an interface into a general node used
 *                 with other tree items. It persists between instances
 *                 of Tree Nodes of the same class and carries specific
 *                 state data about an agent node.</p>
 */
public class DcgSysStateNode extends DFcgBaseNode
{
    // An Object pointing to the state data for this tree node.
    Object fsIdent;

    /**
     * <p>Title: DcgSysStateNode</p>
     * <p>Description: Default constructor of the standard DFcgBaseNode object.</p>
     *
     */
    DcgSysStateNode()
    {
        // Package-private, so only classes in this package can create these nodes.
        super();
    }

    /**
     * <p>Title: DcgSysStateNode</p>
     * <p>Description: Duplicates a node and assigns the new duplicate node
     *               with attributes from the given node.</p>
     *
     * @param t
     *
     */
    DcgSysStateNode(DFcgBaseNode t)
    {
        // Copies the base node's state flags and name into a fresh node; fsIdent is not copied and
        // starts as null.
        super();

        nodeType = t.nodeType;
        // A new String is made from t.name, so a source node with a null name throws here.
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
