/*
 * Routes hub start-up messages for the applet. Message 3100, 3102 or 3103 builds the normal, login
 * or express hub view, and any other message is passed to the application controller. The normal
 * and express views share the normalHubView slot, so whichever message arrives first decides the
 * only one built. A null or wrong-type inform payload leaves theApplet null, and the resulting
 * NullPointerException is caught and traced. cgListenToInforms returns 0 in every case.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubExpressView;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubLoginView;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Cursor;

public class DcgHubController extends DcgBaseController
               implements RCConst,GlobalConst {
    private DHubNormalView  normalHubView;
    private DHubLoginView   loginHubView;
    private DcgApplicationController parentController;

    public DcgHubController (DcgApplicationController controller) {
        parentController = controller;
        normalHubView = null;
    }

    public short cgListenToInforms(DFcgInforms theInforms) {
        // The payload is expected to be the applet; a failed cast only prints a line and leaves
        // theApplet null.
        Object temp = theInforms.cgGetData();
        DDsmApplet   theApplet = null;

        try {
            theApplet = (DDsmApplet) temp;
        } catch (ClassCastException e) {
            System.out.println("Casting informs data to appletRef caused cast exception");
        }

        try { 
        switch (theInforms.cgGetMessage()) {
            case 3100: // hub normal init
                // Built once; a repeated 3100, or a 3100 after 3103, does nothing.
                if (normalHubView == null) {
                    Cursor myCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                    theApplet.setCursor(myCursor);
                    normalHubView = new DHubNormalView(theApplet,
                                                parentController.isApplicationMode(),
                                                parentController.isLocalBackupSet());

                    if (!parentController.isEventBasedServer())
                        normalHubView.removeSetRetentionEventsItem();
                    // Local-backup-set mode takes precedence; the data-retention restriction is
                    // applied only outside application mode and only for a data-retention server.
                    if (parentController.isLocalBackupSet()) {
                        normalHubView.disableForLocalBackupSet();
                    } else if (!parentController.isApplicationMode()) {
                        if (parentController.isDataRetServer()) 
                            normalHubView.disableForDataRetClient();
                     } 
                    DHubNormalView.myController = this;
                    myCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                    theApplet.setCursor(myCursor);
                    if (temp != null)
                        parentController.setHubNormalView(normalHubView);
                }
              break;
            case 3102: // hub login init
            {
                Cursor myCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                theApplet.setCursor(myCursor);
                // The login view is built once, but ciCreateHubLoginView runs on every 3102
                // message.
                if (loginHubView == null) {
                    loginHubView = new
                           DHubLoginView(theApplet,null);
                    if (temp != null)
                        parentController.setHubLoginView(loginHubView);
                }
                DHubLoginView.myController = this;
                loginHubView.ciCreateHubLoginView(theApplet);
                myCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                theApplet.setCursor(myCursor);
                break;
            }
            case 3103: // hub express init
                if (normalHubView == null) {
                    Cursor myCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                    theApplet.setCursor(myCursor);
                    normalHubView = new DHubExpressView(theApplet,parentController.isApplicationMode(),
                                                        parentController.isLocalBackupSet());
                    // The express view registers this controller through its own static field, not
                    // DHubNormalView's.
                    DHubExpressView.myController = this;
                    myCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
                    theApplet.setCursor(myCursor);
                    if (temp != null)
                        parentController.setHubNormalView(normalHubView);

                }
              break;
              default: // pass it up to the parent controller
                  // Only the message code is forwarded; the payload is dropped.
                  DFcgInforms myInform = new DFcgInforms(theInforms.cgGetMessage());
                  parentController.cgListenToInforms(myInform);
                  myInform = null;
            break;
        }
        }
        catch (NullPointerException e) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("In DcgHubController.cgListenToInforms().  Null Pointer Exception caught for getDocumentBase().");
                e.printStackTrace();
            }
        }
        
        return (0);
    } // end cgListenToInforms method
    
      /**
       * Returns the application controller typed as the framework base controller.
       */
      public final DFcgBaseController getAppController() {
      return parentController;
    }
} // end DcgHubController class
