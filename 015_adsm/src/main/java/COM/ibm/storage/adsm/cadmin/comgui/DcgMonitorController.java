package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

/**
 * This controller, "the Monitor Controller", opens its own IM session and runs the
 * monitoring of a remote operation on a separate thread, reporting the result to the user.
 *
 */
public class DcgMonitorController extends DcgBaseController
									implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs
{

	/************************************************************************************************
	*	DATA - Instance Variables
	************************************************************************************************/

		private DcgBaseController	parentController;
		private Object			mySupervisor;	//one who called me!
		private Object			myOwner;
		private Session			theSession;		//Session object
		private boolean         forceDestroySession;
		private IM				monitorIm;				//the Monitor views' IM!
		private String          node;
		private int             tcpport;
		private String          token;
		private String          version;
		private boolean			bSentLogoff = false;	//control variable to avoid double-log-off

		private DcgMonitorThread monThread;	//thread upon which operation is run!

		private DcgActivityController activityCont;
	/************************************************************************************************
	*	CONSTRUCTORS																			
	************************************************************************************************/
		
	public DcgMonitorController(DcgBaseController parentCont,Object super_,Object owner_,
								String node, int tcpport, String token, String version)
	{
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Entering");
		}

		//initialize data members
		parentController	= parentCont;
		mySupervisor		= super_;
		myOwner				= owner_;
		this.version        = version;
		// Callers must check getBadError() after construction. On failure the object is returned
		// half-initialized, and monitorIm or theSession may be null.
		setBadError(false);		//always starts at false
		bSentLogoff			= false;
		forceDestroySession	= false;

	    this.node = node;
	    this.tcpport = tcpport;
	    this.token = token;

		//do initialization that could cause bad error
		cgInitializeController();

		//refuse to return if we got bad error
		if(getBadError()==true)
		{
			return; //done (instantiation fails, hopefully caller wasnt depending
					//on it working!)
		}

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Exiting");
		}

	}//DcgMonitorController

	/************************************************************************************************
	*	PUBLIC METHODS																			
	************************************************************************************************/

	public void cgInitializeController()
	{

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Entering");
		}

		//instantiate the IM (will start a new connection even if one exists so just
		//instantiate one if one hasn't already been instantiated.
		if(monitorIm==null)
		{
			monitorIm = parentController.getNewIM(parentController,tcpport);

			if(monitorIm==null)
			{
				//no IM could be created
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				{
					DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):getNewIM returned NULL");
				}

				setBadError(true);
				return;
			}

		}//if
		else
		{
			//calling setup apparently when one has already been setup!!! 
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			{
				DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):monitorIm != null!?!");
			}
		}

		//determine if the open went okay and that sess isnt' gone!
		theSession = monitorIm.imGetSess();

		// A null session means the open failed. The user is told, and badError stops the
		// constructor early.
		if(theSession==null)
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			{
				DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):theSession == NULL!!!");
			}

			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			msgBox.msgAlertBoxString(
				DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
				1,
				DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
			setBadError(true);
			return;
		}
		else
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			{
				DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):theSession != null (expected result)");
			}
		}

		//check the session -- this should get an update
		short rc = parentController.doCheckSess(monitorIm);

		//test the value
		if(rc!=0)
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			{
				DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):doCheckSess got bad RC = "+rc);
			}

			setBadError(true);
			return;
		}



		// A null or empty node falls back to the login ID, but only when the parent is an
		// application controller.
		if ( parentController instanceof DcgApplicationController && 
		     (node == null || 
		      node.length() == 0)) {
			node = ((DcgApplicationController) parentController).getLoginData().getLoginID();
		}

		activityCont = (parentController instanceof DcgApplicationController)
			? ((DcgApplicationController) parentController).getActivityController() : null;
		// std done!
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Exiting");
		}

	}//cgInitalizeController


	/**
		LISTEN TO INFORMS!

		*	Handles destroy session (3025), shut down (3500) and perform monitor (3654).

	*/
	public short cgListenToInforms(DFcgInforms inf_)
	{
		// No case changes rc, so this method always returns 0.
		short rc = 0;
		rc=0;
		
		switch(inf_.cgGetMessage())
		{			
			// An interrupt only sets the flag that cgMonitorProcess checks; it does not stop a
			// call already running inside imMonitorProcess.
			case 3500: //shut down
			{
				//shut down -- drop out
				if (monThread != null) monThread.interrupt();
				break;
			}

			case 3025: //destroy session
			{
			//need to kill my session?

				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				{
					DFcgTrace.trPrintf("DcgMonitorController (cgListenToInforms):case iDestroySession"
						,monitorIm.imGetSessID());
				}
				
				// The session is closed only once. Nulling it and setting bSentLogoff makes a
				// repeated 3025 skip the close and only re-fire 3500.
				if(theSession!=null)
				{
					theSession.sessClose(monitorIm.imGetSessID());
					theSession = null;
					bSentLogoff = true;
					forceDestroySession = true;
				}
				
				//fire a shutdown to stop the monitor thread
				DFcgInforms inf = new DFcgInforms(3500);
				// The shutdown is handled by this same listener, which interrupts a running
				// monitor thread.
				cgListenToInforms(inf);

				break;
			}

			case 3654: //perform monitor
			{
				// Each 3654 interrupts the earlier thread and starts a new one, so a later 3500
				// interrupts the one still running.
				cgPerformMonitor(inf_.cgGetData());
				break;
			}

			default:
			{
				//not interested
				break;
			}

		}//switch

		inf_ = null;
		return (short)rc;
	}//cgListenToInforms

	
	
	/**
	 * Runs on the monitor thread, not the AWT thread, so the blocking imMonitorProcess call does
	 * not freeze the GUI. It shows exactly one result box unless the thread is interrupted first.
	 */
	public void cgMonitorProcess(Object oData)
	{
		short rc = 0;

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): Entering",monitorIm.imGetSessID());
		}
		
		// A shutdown (3500) that arrives before the thread gets here ends the run with no
		// monitoring and no dialog.
		if( Thread.currentThread().isInterrupted())
		{
			return;
		}
		
		imRemoteOpBeginRespRet daTracker = (imRemoteOpBeginRespRet)oData;
		
		DcgBStatusOutput bso = new DcgBStatusOutput();
		bso.cgSetActivityView(activityCont);

		//run the control not in the AWT thread
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf(
				"DcgMonitorController (cgMonitorProcess): before call to imMonitor",monitorIm.imGetSessID());
		}

		//run the control not in the AWT thread
		rc = monitorIm.imMonitorProcess(bso,daTracker,activityCont);

		// If a shutdown arrived while imMonitorProcess was blocking, the result is dropped: no
		// dialog, no 3610 inform.
		if( Thread.currentThread().isInterrupted())
		{
			return;
		}

		if(rc !=0)
		{
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			switch(rc)
			{
				// Operation types 18, 19 and 14 get the Ba text; every other type gets the Rs
				// text. The same split is used for rc 102.
				case 101: //operation stopped
					if (daTracker.operationType != 18
			             && daTracker.operationType != 19
			             && daTracker.operationType != 14)
					{
						msgBox.msgAlertBoxString(
							DFcgNLS.nlmessage(DSI_Rs_Stopped),
								1,
								DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					}
					else
					{
						msgBox.msgAlertBoxString(
							DFcgNLS.nlmessage(DSI_Ba_Stopped),
								1,
								DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					}
					break;
				case 102: //out of memory
					if (daTracker.operationType != 18
			             && daTracker.operationType != 19
			             && daTracker.operationType != 14)

					{
						msgBox.msgAlertBoxString(
							DFcgNLS.nlmessage(DSI_Rs_NoMem),
								1,
								DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					}
					else
					{
						msgBox.msgAlertBoxString(
							DFcgNLS.nlmessage(DSI_Ba_NoMem),
								1,
								DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					}
					break;
				case 3032:
				msgBox.msgAlertBoxString(
					DFcgNLS.nlmessage(GUI_DISMISSED),
						1,
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					break;

				default://map any other rc to its message
					// Any rc not handled above is mapped to its own message, with "<?>" filling
					// both inserts.
					msgBox.msgAlertBoxString(
						DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"} ),
						1,
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
					break;
			}
		} 
		else 
		{
			DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame() );
			// Unlike the error cases, type 17 also counts here, so a successful 17 shows the Ba
			// text.
			if (daTracker.operationType != 18
	            && daTracker.operationType != 19
	            && daTracker.operationType != 17
	            && daTracker.operationType != 14)

			{
				msgBox.msgAlertBoxString(
					DFcgNLS.nlmessage(DSI_Rs_Complete),
						3,
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
			}
			else
			{
				msgBox.msgAlertBoxString(
					DFcgNLS.nlmessage(DSI_Ba_Complete),
						3,
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
			}
		}

		DFcgInforms inf_toss = new DFcgInforms(3610);
		cgListenToInforms(inf_toss);
		inf_toss = null;

		//clean up local data members
		daTracker	= null;
		bso			= null;

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): after call to imMonitor, rc = "
				+rc,monitorIm.imGetSessID());
		}

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): Exiting",monitorIm.imGetSessID());
		}

		return;

	}//cgMonitorProcess
	
	public void cgPerformMonitor(Object oData)
	{
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgPerformMonitor): Entering",monitorIm.imGetSessID());
		}	
		// A new thread is created for each monitor request; an earlier one is interrupted, and
		// nothing waits for it to finish.
		if (monThread != null) monThread.interrupt();
		monThread  = new DcgMonitorThread(oData,this);
		monThread.start();
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		{
			DFcgTrace.trPrintf("DcgMonitorController (cgPerformMonitor): Exiting",monitorIm.imGetSessID());
		}	
		return;
	}
	
}//DcgMonitorController
