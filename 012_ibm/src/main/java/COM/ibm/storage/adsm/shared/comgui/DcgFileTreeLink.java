/*
 * Pairs a tree link with the tree that stores its data, so that toString can look up a display
 * label on demand. It returns the stored node's name whole for a fixed set of node types, and
 * drops the first character for all other types.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class DcgFileTreeLink implements GlobalConst
{
    public DFcgTreeLink treeLink;
    private DFcgBaseTree dsDataStorage;

    public DcgFileTreeLink (DFcgTreeLink link, DFcgBaseTree dataStorage)
    {
         dsDataStorage = dataStorage;
         treeLink = link;
    }

    public String toString ()
    {
        DcgCommonFSNode commonfsnode;
        // The node is fetched on every call, so the label follows later changes. A stored item of
        // another class throws ClassCastException, and an empty name on the trimming path throws
        // StringIndexOutOfBoundsException.
        commonfsnode = (DcgCommonFSNode)dsDataStorage.cgGetDataItem (treeLink);
        // these node types show the full name, all others drop the leading character
        if (commonfsnode.nodeType == 35 ||
            commonfsnode.nodeType == 14 ||
            commonfsnode.nodeType == 15 ||
            commonfsnode.nodeType == 28 ||
            commonfsnode.nodeType == 29 ||
            commonfsnode.nodeType == 30 ||
            commonfsnode.nodeType == 31 ||
            commonfsnode.nodeType == 33 ||
            commonfsnode.nodeType == 34 ||
            commonfsnode.nodeType == 36 ||
            commonfsnode.nodeType == 11 ||
            commonfsnode.nodeType == 59) {
            return commonfsnode.name;
        }
        else
            return commonfsnode.name.substring(1);
    }


}
