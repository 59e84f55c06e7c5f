package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * A component of a system service in the client tree (like DcgSysStateCompNode for the system
 * state): the tree node of the service's file space entry.
 */
public class DcgSysServiceCompNode extends DcgCommonFSNode
{
    public Object fsIdent;

    public DcgSysServiceCompNode()
    {
        super();
    }

    /**
     * Copies the base node's name and state flags; fsIdent and the attributes start empty.
     */
    public DcgSysServiceCompNode(DFcgBaseNode t)
    {
        super();
        nodeType = t.nodeType;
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
