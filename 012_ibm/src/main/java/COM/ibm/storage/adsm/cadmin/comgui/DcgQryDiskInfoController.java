/*
 * Runs a disk-information query over a session obtained from the parent controller and shows the
 * results in a disk-info dialog. The constructor stores the connection details and calls
 * cgInitializeController. That method gets an IM, checks its session and the agent platform, and
 * records any failure through setBadError. Afterwards cgListenToInforms dispatches GUI events: one
 * message runs cgDoQryDiskInfo, another logs the IM off once. cgDoQryDiskInfo resets diskInfoList
 * and ErrCode and hands this controller to the IM query; cgDiskInfoEntryCallBack fills those two
 * fields, and cgDoQryDiskInfo then checks them to choose between an error alert and the dialog.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDiskInfoViewDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

public class DcgQryDiskInfoController extends DcgBaseController 
                             implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs
{
    private DcgBaseController 	parentController;
    private Object mySupervisor;
    private Object myOwner;
    private Session theSession;
    /**
     * Obtained once in cgInitializeController; the query, the logoff and the session-id traces all
     * go through it.
     */
    private IM Im;
    private boolean forceDestroySession;
    private String node;
    private int tcpport;
    private String token;
    /**
     * Set on the first destroy event so imLogoff runs at most once per controller.
     */
    private boolean bSentLogoff;
    private String  version;
    /**
     * Rebuilt by each cgDoQryDiskInfo call and appended to by cgDiskInfoEntryCallBack, one element
     * per callback, failed entries included.
     */
    private LinkedList_t diskInfoList;
	/**
	 * Error of the last entry with a nonzero error in the current query; 0 means no entry reported
	 * an error.
	 */
	private short ErrCode;

    public DcgQryDiskInfoController (DcgBaseController parentController, Object par_mySupervisor, Object myOwner,
    								 String	par_node,
                                     int 	par_tcpport,
                                     String par_token,
                                     String version)
    {
    	this.ErrCode = 0;
        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController(DcgQryDiskInfoController):Entering"       );

        this.parentController = parentController;
        this.mySupervisor = par_mySupervisor;
        this.myOwner = myOwner;
        this.version = version;

        // Cleared before initialization so getBadError afterwards reflects only what
        // cgInitializeController found.
        setBadError( false );
        bSentLogoff = false;

        forceDestroySession = false;
        this.node = par_node;
        this.tcpport = par_tcpport;
        this.token = par_token;

        cgInitializeController ();
        // On failure the constructor returns early, and the failure is visible to the caller only
        // through getBadError.
        if( getBadError() )
            return;

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController(DcgQryDiskInfoController):Exiting"       );
    }



    public void cgInitializeController   ()
    {
        short rc;

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):Entering"       );

        // Im is null on the first call; a repeat call keeps the existing IM and only rechecks its
        // session.
        if (Im == null)       
        {
            // only go thru here if we don't already have one...

            Im = parentController.getNewIM(parentController, tcpport);

            if (Im == null)
            {
                // total bust...

                if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                    DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):getNewIM returned NULL"       );

                setBadError( true );
                return;
            }
        }
        else
        {
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):qryDiskInfoIm != null!?!"       );
        }

        // if here, then we already have a session right? Let's be sure

        theSession = Im.imGetSess();

        // A non-null IM need not have a session, so a null one shows a connect-failure alert and
        // stops initialization.
        if (theSession == null)
        {
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):theSession == NULL!!!"    );

        	DMessageAlertBox alertBox = new DMessageAlertBox( new JFrame() ); 
        	alertBox.msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
            setBadError( true );
            return;
        }

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):theSession != null (expected result)"       );

        // Any nonzero code from doCheckSess marks the controller bad, with no alert shown here.
        if ((rc = parentController.doCheckSess (Im)) != 0)
        {
            // bad - something bad happened in the doCheckSess...

            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):doCheckSess got bad RC = " + rc    );

            setBadError( true );
            return;
        }

        // When agentInfo.isWin2000 is false the controller alerts, marks itself bad and disables
        // the hub view's disk info menu item, then continues to the exit trace without returning
        // early.
        if (!DcgSharedBaseController.agentInfo.isWin2000)
        {
            if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):View Disk Information is not supported at target plaform" );

        	DMessageAlertBox alertBox = new DMessageAlertBox( new JFrame() ); 
        	alertBox.msgAlertBoxString( DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_VIEWDISKINFO_NOT_SUPPORTED), 1, 
                                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
            setBadError( true );

            // disable the disk info menu item of the hub view

            DHubNormalView hnv;
            // Only an application controller parent has a hub view to update; with any other
            // parent the menu is left as it is.
            if (parentController instanceof DcgApplicationController)
            {
                hnv = ((DcgApplicationController)parentController).getHubNormalView();
                if (null != hnv)
                    hnv.disableDiskInfoMenu();
            }

            hnv = null;
        }

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgInitializeController):Exiting"       );
    }

    // cgListenToInforms gets informed by GUI about events (button presses, etc)

    public short cgListenToInforms (DFcgInforms forWhat)
    {
        // rc stays 0 except when a logoff fails, in which case the imLogoff code is returned.
        int theMessage = 0;
        short rc = 0;

        theMessage = forWhat.cgGetMessage ();

        switch (theMessage)
        {
            // The message traced as iCreateOrShowPrimaryView runs a fresh query each time it
            // arrives.
            case 3600:
				if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
					DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgListenToInforms): case iCreateOrShowPrimaryView before call to cgDoQryDiskInfo"       );

                cgDoQryDiskInfo();

				if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
					DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgListenToInforms): case iCreateOrShowPrimaryView after call to cgDoQryDiskInfo"       );
                break;
            case 3610:
				if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
					DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgListenToInforms): case iDestroyWindow", Im.imGetSessID () );

                // A second destroy event returns 0 at once, so the session is not logged off
                // twice.
                if( bSentLogoff ) return 0;
                else
                    bSentLogoff = true;

                if (Im != null)
                {
                    rc = Im.imLogoff ();
    
                    if (rc != 0)
                    {
                        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
                            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgListenToInforms): " +
                                             "after call to imLogoff, rc = " +  rc, Im.imGetSessID ()      );
                	    DMessageAlertBox alertBox = new DMessageAlertBox( new JFrame() ); 
                	    // The logoff code is mapped to a message id through DcgRCMap and shown
                	    // with placeholder inserts.
                	    alertBox.msgAlertBoxString( DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>","<?>"}), 1, 
                	                                DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
                    }
                }

                // Cleared even when logoff failed, so the controller no longer refers to the
                // session.
                theSession = null;

                break;

            default:
				if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
					DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgListenToInforms): case default"       );
                break;
        }

        return rc;
    }
    
    
    public void cgDoQryDiskInfo()
    {
        short rc = 0;

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgDoQryDiskInfo): Entering");

        // Starting from an empty list and a zero error keeps the results of an earlier query out
        // of this one.
        diskInfoList = new LinkedList_t();
        ErrCode = 0;

        // The IM is handed this controller; cgDiskInfoEntryCallBack fills diskInfoList and
        // ErrCode, and those, not rc, decide the outcome below.
        rc = Im.imDiskInfoQry(this);

        // One failed entry is enough: entries with errors 0, 5, 0 leave a three-element list and
        // ErrCode 5, so the code-5 message is shown, the controller is marked bad, and no dialog
        // opens.
        if( ErrCode != 0 )
        {
            DMessageAlertBox alertBox = new DMessageAlertBox( new JFrame() ); 
            alertBox.msgAlertBoxString( DFcgNLS.nlmessage(DcgRCMap.cgMap(ErrCode), new Object[]{"<?>","<?>"}), 1, 
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
			setBadError(true);
        }
        else
        {
			// rc now holds the dialog's result and is only traced.
			rc = DDiskInfoViewDialog.ciDoDiskInfo(this, diskInfoList, new JFrame());
        }
			
        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
            DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgDoQryDiskInfo): Exiting, rc = " + rc);
			
	}

    public void cgDiskInfoEntryCallBack(imDiskInfoQryRet info)
    {
		if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
			DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgDiskInfoEntryCallBack):Entering", Im.imGetSessID () );

		// Only successful entries get a placeholder serial: a null or empty serial is replaced by
		// the DSI_COLDNT_ACQUIRE_SERIAL message.
		if (info.error == 0)
		{
			if (null == info.serial || (true == "".equals (info.serial)))
				info.serial = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLDNT_ACQUIRE_SERIAL);
		}
		else
        {
            // The error is narrowed to short, and a later failing entry overwrites an earlier one.
            this.ErrCode = (short)info.error;
        }

        // Failed entries are appended too, so the list keeps one element per callback.
        diskInfoList.InsertAtBottom(diskInfoList, info);

		if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI ) )
			DFcgTrace.trPrintf  ("DcgQryDiskInfoController (cgDiskInfoEntryCallBack):Exiting", Im.imGetSessID () );
    }
}
