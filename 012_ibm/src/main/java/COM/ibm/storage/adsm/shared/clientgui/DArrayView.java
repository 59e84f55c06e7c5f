package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.extend.awt.DataContainer;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;

/**
 * Two slots: index 0 holds the primary view and index 1 the prompt view, both set together by
 * ciSetConnectedViews.
 */
public class DArrayView extends DataContainer {
    protected DArrayView [] connectedView;
    protected Object owningWindow;
    public  DFcgBaseTree dsDataStorage;
    
 public DArrayView(){
     connectedView = new DArrayView[2];
        connectedView[0] = null;
        connectedView[1] = null;
    }
    
    /**
     * This constructor allocates the two connectedView slots and leaves them empty until
     * ciSetConnectedViews is called.
     */
    public DArrayView(int type){
        super(type);
        connectedView = new DArrayView[2];
    }
    
    /**
    * A callback into the owning Controller.
    * Called to assign owning Controller
    * 
    * @param targetObject  the controller object to be installed
    */
    public void ciInitialize(Object targetObject)
    {
        owningWindow = targetObject;
    }
    
    /**
    *  Routine to install a storage container
    *  to allow a view mechanism receive data from
    *  the Model for presentation.
    * 
    *  @param target the data container to be associated
    */
    public void ciInstallDataStorage(DFcgBaseTree target)
    {
        dsDataStorage = target;
    }
    
    /**
    * A method called to associate the current viewing component
    * with other viewing components allowing for shared data retrieval
    * or pass through commands.
    * 
    * @param  primaryView  the view stored in the first connection slot
    * @param  promptView   the view stored in the second connection slot
    */
    public void ciSetConnectedViews(DArrayView primaryView, DArrayView promptView)
    {
        // Either argument may be null, which leaves that slot empty.
        connectedView[0] = primaryView;
        connectedView[1] = promptView;
    }
    
}
