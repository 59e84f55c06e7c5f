package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * DDsmApplication.java
 *
 */

public class DDsmApplication extends javax.swing.JPanel implements GlobalConst
{
	private DDsmApplet appletRef;		// reference to the applet

	public DcgApplicationController appController = null;

	/**
	 *
	 * ciCleanUp
	 *
	 */
	public void ciCleanUp()
	{
		// This only drops the reference; nothing is sent to the controller first.
		if( appController != null )
			appController = null;

	} // end ciCleanUp()

	/**
	 *
	 * ciExitApplication
	 *
	 */
	public void ciExitApplication()
	{
		this.ciCleanUp();

	} // end ciExitApplication()

	/**
     *
	 * StartUp.
	 * @param tcpp int
	 * @param loginID java.lang.String
	 * @param secToken java.lang.String
	 * @param versionID java.lang.String
	 * @param hostIP java.lang.String
     * @param appletRef DDsmApplet
	 */
	public void StartUp(int tcpp, String loginID, String secToken, String versionID, String hostIP, DDsmApplet appletRef)
	{

	    if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) )
		  DFcgTrace.trPrintf("in DcgApplication.StartUp(), creating new DcgApplicationController");

		this.appletRef = appletRef;

		// The controller must exist before the inform below is sent to it. A second StartUp
		// replaces it.
		this.appController =
	    		new DcgApplicationController(this, tcpp, loginID, secToken, hostIP, versionID);

		// and now tell this Controller to begin the session
        DFcgInforms inf = new DFcgInforms(3000, appletRef);// Needed the applet reference
        // The applet reference travels inside the inform, not through the controller constructor.
        this.appController.cgListenToInforms(inf);

		inf = null;

	} // end startUp

} // end DDsmApplication()
