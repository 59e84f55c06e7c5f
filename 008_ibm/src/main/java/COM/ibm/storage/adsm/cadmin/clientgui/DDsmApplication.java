package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.DFcgRetCode;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Panel;

/**
 * The Panel that holds the controller. It is created by DDsmApplet.start.
 */
public class DDsmApplication extends Panel implements GlobalConst {
    private DDsmApplet appletRef;

    // Controller that drives the rest of the application
    public DcgApplicationController appController = null;

    /**
     * This only drops the controller reference, and calling it again does nothing more.
     */
    public void ciCleanUp() {
        if (appController != null)
            appController = null;
    }

    public void ciExitApplication(DFcgRetCode rc) {
        // Clean up
        ciCleanUp();
    }

    public void StartUp(int tcpp, String loginID, String sec_token, String versionID, String hostIPAddr, DDsmApplet applet) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("in DcgApplication.StartUp(), creating new DcgApplicationController");

        appletRef = applet;

        // The following call results in the creation of a controller class
        // which is used to drive the rest of the application.
        appController = new DcgApplicationController(this, tcpp, loginID, sec_token, hostIPAddr, versionID);

        // Send the startup inform, carrying the applet, to the controller
        DFcgInforms inform = new DFcgInforms(3000, applet);

        // Inform 3000 carries the applet itself as its payload.
        appController.cgListenToInforms(inform);
        inform = null;
    } // end of StartUp

} // end of DDsmApplication Class
