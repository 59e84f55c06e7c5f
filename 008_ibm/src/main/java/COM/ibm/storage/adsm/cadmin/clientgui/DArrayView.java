package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.DataContainer;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;

/**
 * Class: DArrayView
 * 
 * Description: A DataContainer that is backed by a tree data storage and can be
 * linked to two connected views.
 *  
 */
public class DArrayView extends DataContainer {
    /**
     * Two slots, index 0 and 1, filled by ciSetConnectedViews; either may be null.
     */
    protected DArrayView[] connectedView;

    protected Object owningWindow;

    public DFcgBaseTree dsDataStorage;

    /** constructor which establishes starting values
     */
    public DArrayView() {
        // Allocates the two-slot array that ciSetConnectedViews writes into.
        connectedView = new DArrayView[2];
        connectedView[0] = null;
        connectedView[1] = null;
        return;
    }

    /**
     *  --------------------------------------------------------------------------- 
     *  Constructor for class DArrayView.
     * 
     *  @param   logicalWidth
     *  ---------------------------------------------------------------------------
     */
    public DArrayView(int logicalWidth) {
        // Allocates the two-slot array that ciSetConnectedViews writes into.
        super(logicalWidth);
        connectedView = new DArrayView[2];
        return;
    }

    /**
     *  --------------------------------------------------------------------------- 
     *  Method ciInitialize.
     * 
     *  @param newOwner
     *  ---------------------------------------------------------------------------
     */
    public void ciInitialize(Object newOwner) {
        this.owningWindow = newOwner;
        return;
    }

    /** Routine associated the window with the data it is supposed to show
     */
    public void ciInstallDataStorage(DFcgBaseTree dst) {
        // Stores the reference only; the tree is shared with the caller and replaces any earlier
        // storage.
        this.dsDataStorage = dst;
        return;
    }

    /**
     *  --------------------------------------------------------------------------- 
     *  Method ciSetConnectedViews.
     * 
     *  @param view0
     *  @param view1
     *  ---------------------------------------------------------------------------
     */
    public void ciSetConnectedViews(DArrayView view0, DArrayView view1) {
        connectedView[0] = view0;
        connectedView[1] = view1;
        return;
    }
}
