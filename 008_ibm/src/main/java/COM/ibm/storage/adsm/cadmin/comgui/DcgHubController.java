package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Cursor;


/**
 * Builds the hub view on the first 3100 and passes unknown messages up to the parent.
 */
public class DcgHubController extends DcgBaseController implements RCConst, GlobalConst
{

  private DHubNormalView      normalHubView;

  private DcgBaseController   parentController;


  public DcgHubController( DcgBaseController inputTrueParent )
  {
    this.parentController = inputTrueParent;
    this.normalHubView = null;

  }








  public short cgListenToInforms( DFcgInforms dTi )
  {
    DDsmApplet dSMApplet;

    // Only data of type DDsmApplet is taken as the applet; data of any other type leaves it null.
    Object paramData = dTi.cgGetData();

    dSMApplet = (paramData instanceof DDsmApplet) ? (DDsmApplet) paramData : null;


    switch ( dTi.cgGetMessage() ) {

      case 3100 :
        // Only the first 3100 builds the view. For a non-null applet, the parent must be a
        // DcgApplicationController, or the later cast throws.
        if ( normalHubView == null )
        {
          // This might take a while.
          dSMApplet.setCursor(
                    Cursor.getPredefinedCursor(
                           Cursor.WAIT_CURSOR));
          normalHubView = new DHubNormalView( dSMApplet );
          // Static field, so the last controller that builds a view is the one every
          // DHubNormalView reports to.
          DHubNormalView.myController = this;
  
          normalHubView.ciCreateHubNormalView(dSMApplet);
          // View is built, restore the cursor.
          dSMApplet.setCursor(
                    Cursor.getPredefinedCursor(
                           Cursor.DEFAULT_CURSOR));
 
          // Let the application controller know about the hub view.
 
          if (paramData != null)
          {
            ((DcgApplicationController) parentController).
                setHubNormalView( normalHubView );
          }

        }  // else it's already created
  
        break;

      // Accepted and ignored, not forwarded.
      case 3101 :

        break;

      default                   : {
         // Pass unknown messages on to the parent controller.

         DFcgInforms infoObject = new DFcgInforms( dTi.cgGetMessage() );
         // Only the message code is forwarded, and the data object is dropped.
         parentController.cgListenToInforms( infoObject );
         infoObject = null;

         break;
      } /* end default */
    }  /* end switch */



    return 0;

  }  /* end cgListenToInforms */







  /**
   * Returns the parent given to the constructor.
   */
  public DFcgBaseController getAppController()
  {

      return parentController; 
  
  }
}
