/*
 * Links controllers into a parent chain that informs climb. Each cgListenToInforms hands the
 * inform to its parent and returns the answer from further up, or 0 when it has no parent.
 */
package COM.ibm.storage.adsm.framework.core;

public abstract class DFcgBaseController {

    private DFcgBaseController parentController;
    private short RC_OK = (short) 0;

    public DFcgBaseController() {
        this.parentController = null;
    }

    public DFcgBaseController(DFcgBaseController parentController) {
        this.parentController = parentController;
    }

    public DFcgBaseController cgGetParent() {
        return (parentController);
    }

    public short cgListenToInforms(DFcgInforms informsFromChild) {
        short rc = RC_OK;

        // passes the inform up to the parent's listener
        if (parentController != null) {
            // Each hop is a recursive call, so parent links set through cgSetParent must not form
            // a cycle.
            rc = parentController.cgListenToInforms(informsFromChild);
        }
        return (rc);
    }

    public void cgSetParent(DFcgBaseController newParent) {
        this.parentController = newParent;
    }

}
