/*
 * Owns the hub's main view for the applet. Inform 3100 creates one DHubNormalView, registers this
 * controller on the view class and, when the inform carries data, registers the view with the
 * parent application controller. A repeated 3100 only disables the existing view for a local
 * backup set, and every other inform goes to the parent controller with its message code only.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Cursor;

public class DcgHubController extends DcgBaseController implements RCConst, GlobalConst
{
    /**
     * Null until the first 3100 inform. Once it is set, a later 3100 does not build a second view.
     */
    private DHubNormalView normalHubView = null;
    private DcgBaseController parentController;

   /**
    * Constructor.
    */
   public DcgHubController (DcgBaseController parentController0)
   {

       parentController = parentController0;
       normalHubView = null;

   }

   //----------------------------------------------------------------------
   // Section: Informs Handling
   //----------------------------------------------------------------------
   /**
    * This method is necessary by the base class to receive informs messages
    * sent by other portions of the TSM Client GUI code.
    *
    */
   public short cgListenToInforms(DFcgInforms inform) {
        // A payload that is not a DDsmApplet is reported on the console and leaves appletRef null.
        // A null payload casts to null without any exception.
        DDsmApplet appletRef = null;
        Object o = inform.cgGetData();
        try {
            appletRef = (DDsmApplet) o;
        }
        catch ( ClassCastException cce ) {
            System.out.println("Casting informs data to appletRef caused cast exception");
        }
        short rc = 0;

        try {
            switch(inform.cgGetMessage()) {

                // create the hub normal view
                case 3100:
                    if (normalHubView == null) {
                        // With a null appletRef this call throws NullPointerException. The catch
                        // below absorbs it and traces it only when DEBUG_GUI is enabled.
                        appletRef.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
                        normalHubView = new DHubNormalView(appletRef,
                                                            parentController.isApplicationMode(),
                                                            parentController.isLocalBackupSet() );
                        // The controller is stored in a static field, so every DHubNormalView
                        // shares the one set by the most recent creation.
                        DHubNormalView.myController = this;
                        normalHubView.ciCreateHubNormalView(appletRef);
                        appletRef.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
                        // The cast requires the parent to be a DcgApplicationController whenever
                        // the inform carries data.
                        if (inform.cgGetData() != null) {
                            ((DcgApplicationController) parentController).setHubNormalView( normalHubView );
                        }
                    } else if ( parentController.isLocalBackupSet() ) {
                     	normalHubView.disableForLocalBackupSet();
                    }
                    break;
                default:
                    // Simply send the inform back to the parent for processing.
                    DFcgInforms newInform = new DFcgInforms( inform.cgGetMessage() );
                    parentController.cgListenToInforms( newInform );
                    newInform = null;
                    break;
            }
        }
        catch ( NullPointerException npe ) {
            if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ) ) {
                DFcgTrace.trPrintf( "In DcgHubController.cgListenToInforms().  Null Pointer Exception caught for getDocumentBase().");
                npe.printStackTrace();
            }
        }
        // rc is always 0, including after a caught exception.
        return rc;
    }

    public final DFcgBaseController getAppController() {
        return parentController;
    }


}
