/*
 * Top of the controller chain, whose cgListenToInforms stops upward forwarding and returns 0.
 */
package COM.ibm.storage.adsm.framework.core;

public class DFcgApplicationController extends DFcgBaseController {

    // initialization of constants
    private short RC_OK = (short) 0;

    public short cgListenToInforms(DFcgInforms informsFromChild) {
        short rc = RC_OK;
        return (rc);
    }

}
