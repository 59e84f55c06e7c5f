/*
 * Tree node carrying an untyped fsIdent slot, built empty or as a copy of another base node; both
 * constructors are package-private.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

public class DcgSysObjectNode extends DFcgBaseNode {
    Object fsIdent;

    DcgSysObjectNode()
    {
    }

    /**
     * Copies type, expansion, loading, visibility, match and selection state from another node,
     * giving the name its own String. node.name must be non-null, and fsIdent stays null.
     */
    DcgSysObjectNode (DFcgBaseNode node)
    {
        nodeType            = node.nodeType;
        name                = new String (node.name);
        previouslyExpanded  = node.previouslyExpanded;
        isCollapsable       = node.isCollapsable;
        isExpanded          = node.isExpanded;
        isLoaded            = node.isLoaded;
        areChildrenLoaded   = node.areChildrenLoaded;
        arePetsLoaded       = node.arePetsLoaded;
        isVisible           = node.isVisible;
        isMatch             = node.isMatch;
        selectionState      = node.selectionState;
    }
}

/* End of source file */
