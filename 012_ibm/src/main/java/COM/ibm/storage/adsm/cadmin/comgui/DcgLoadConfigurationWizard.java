package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Cursor;

/**
 * Runs on its own thread; run() sets the wait cursor and a "loading" status, then clears both
 * before it returns.
 */
public class DcgLoadConfigurationWizard extends Thread
   implements DFcgNLSMsgs, dstypes
{

    static String NL = System.getProperty("line.separator"); //$NON-NLS-1$

    private int plugin;
    private DFcgMessage titleMsg;

    private DcgApplicationController p_ApplicationController;

    // Trace ids and the matching trace option names.
    private final int[] CWtraceIds = { DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ };
    /**
     * Matched by index with CWtraceIds, so both arrays must keep the same length and order.
     */
    private final String[] traceFlags = { "gen_cw" };

    public DcgLoadConfigurationWizard( DcgApplicationController
       p_controller, int plugType )
    {

       plugin = -1;
       p_ApplicationController = p_controller;

       // Only plug type 3033 gets a title; any other type leaves titleMsg null, and run() still
       // passes it to the status bar message. plugin stays -1 on every path.
       switch( plugType )
            {
              case 3033:
                  titleMsg = DSI_ESSDB2CFGWIZ_TITLE;
                  break;
              default:
                  titleMsg = null;
                  plugin = -1;
                  break;
            }

        } // end of constructor

    // -------------
    // Public method
    // -------------
    public void run()
    { // TSM Configuration Wizard run
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ ) )
        {
            DFcgTrace.trPrintf("Entering DcgApplicationController.DcgLoadConfigurationWizard.run()");
        }

        p_ApplicationController.theApp.getAppletRef().setCursor(
            new Cursor( Cursor.WAIT_CURSOR ) );

        // set status bar, "Loading <TSM Configuration Wizard>, please wait...
        p_ApplicationController.hubNormalView.setStatus(
        DFcgNLS.nlmessage( DSI_STATUSBAR_LOADING_DOTDOTDOT,
        new Object[] { DFcgNLS.nlmessage(titleMsg) } ), true);


        // trace that the wizard controller is being created
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ ))
        {
            DFcgTrace.trPrintf( "Creating new instance of TSM CW Controller...");
        }


        // trace that the config wizard is terminating
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ ))
        {
            DFcgTrace.trPrintf( "Terminating the Configuration Wizard...");
        }

          // clear the status bar and restore the cursor

        p_ApplicationController.hubNormalView.setStatus(" ",false);
        // Must stay the last step so the default cursor comes back on every normal exit from
        // run().
        p_ApplicationController.theApp.getAppletRef().setCursor(
        new Cursor( Cursor.DEFAULT_CURSOR ) );

    } // end of run method


} // end of class DcgLoadConfigurationWizard
