/*
 * A Swing tree view that also holds context set after construction: an owning object, a
 * DFcgBaseTree data store, and links to two other DArrayView instances. The ci methods only store
 * what they are given.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

public class DArrayView extends JTree
{

    public DArrayView()
    {
        connectedView[0] = null;
        connectedView[1] = null;
    }

    public DArrayView(TreeNode node)
    {
        super(node);
        connectedView[0] = null;
        connectedView[1] = null;
    }

    public void ciInitialize(Object owner_get)
    {
        owningWindow = owner_get;
    }

    public void ciInstallDataStorage(DFcgBaseTree storage_get)
    {
        dsDataStorage = storage_get;
    }

    public void ciSetConnectedViews(DArrayView view1_get, DArrayView view2_get)
    {
        try
        {
            connectedView[0] = view1_get;
            connectedView[1] = view2_get;
        }
        catch(NullPointerException ne) { }
    }

    /**
     * This array always has exactly two slots. Index 0 and index 1 are filled in that order by
     * ciSetConnectedViews, and either slot may stay null.
     */
    protected DArrayView connectedView[] = new DArrayView[2];
    protected Object owningWindow;
    public DFcgBaseTree dsDataStorage;
}
