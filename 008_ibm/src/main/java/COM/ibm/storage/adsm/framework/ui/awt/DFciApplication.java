package COM.ibm.storage.adsm.framework.ui.awt;

import COM.ibm.storage.adsm.framework.core.DFcgApplicationController;
import COM.ibm.storage.adsm.framework.core.DFcgRetCode;

import java.awt.Panel;

/**********************************************************************<BR>
* The <b> DFciApplication </b>  Class.<BR>
* This class is the base class for any application using FC.             <BR>
**********************************************************************/

public class DFciApplication extends Panel {

    /******************************************************************
    * The Application controller.
    ******************************************************************/

    public DFcgApplicationController appController = null;

    
    /******************************************************************
	* ciCleanUp is a method that destroys the components specific
	* to the application.
	******************************************************************/

    public void ciCleanUp() {

        // Only drops the reference. A later ciStartUp then creates a fresh controller.
        if (appController != null)
            appController = null;
    }
    
    /******************************************************************
	* ciExitApplication is called when the application is terminated
    ******************************************************************/

    public void ciExitApplication( DFcgRetCode ret_code ) {

        // Call the specific clean up routine

        ciCleanUp();

    }
    

    /******************************************************************
	* ciStartUp is called when the application is begun. It creates the
	* application controller.
    ******************************************************************/

    public void ciStartUp ( ) {

        // Each call replaces any existing controller with a new one, including one created by an
        // earlier start.
        appController = new DFcgApplicationController();
    }
}
