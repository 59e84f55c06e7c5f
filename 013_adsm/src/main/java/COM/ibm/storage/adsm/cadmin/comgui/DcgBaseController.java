/*
 * Gives the client GUI controllers a shared base: getNewIM builds a server connection, doCheckSess
 * checks the new session, and the hub view fields hold the windows that status and menu changes go
 * to. getNewIM must succeed first, because it stores the calling application controller in
 * appCont, and doCheckSess changes menus only when appCont is set. Both methods report failures in
 * an alert box built on a fresh JFrame. In application mode, doCheckSess also reports them on the
 * hub view's status line. The mode flags return false here and can be overridden.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubLoginView;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Cursor;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class DcgBaseController extends DcgSharedBaseController
implements GlobalConst, RCConst, SessConst, dstypes,DFcgNLSMsgs
{
	/***********************************************************
    Fields
	************************************************************/ 
    /* Gives access to the application and its applet */
    public DDsmApplication theApp;
    
    /* Set by the controller which creates the main view */
    protected DHubNormalView hubNormalView;

    /* Set by the DcgLoginController which an ancestor controller */
    protected DHubLoginView hubLoginView=null;
    
    /*
     * Set by getNewIM from the calling application controller
     */
    DcgApplicationController appCont;
    
	/************************************************************
	 Public Constructors 
	************************************************************/
	
	/***********************************************************
	Public Methods
	************************************************************/
	
	/***********************************************************
	 *
	 * Method : cgListenToInforms(DFcgInforms)
	 *  
	 ************************************************************/
	public short cgListenToInforms (DFcgInforms msg)
	{
		return super.cgListenToInforms(msg);
	}
	
	/***********************************************************
 	 *
	 * Method : doCheckSess(IM)
	 *  
	 ************************************************************/
	public short  doCheckSess(IM  theIm)
	{
		int dashMsg   = 0;
		
		if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		{
		   DFcgTrace.trPrintf
		   ("DcgBaseController (doCheckSess): Entering");
		}
	
		// The return code from imCheckSess is passed back unchanged at the end, so callers such as
		// DcgAuthorisationController compare it with RC_OK themselves; the alerts below only
		// report it.
		short rc = theIm.imCheckSess();
		if ( rc != RC_OK ) {
			DMessageAlertBox anAlert; 
			anAlert = new DMessageAlertBox (new javax.swing.JFrame());
			 // Code 136 gets its own protocol-error text; every other failure is turned into a
			 // message key by DcgRCMap.cgMap.
			 switch ( rc )  {
			   
			   case 136: 
				
				 if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
				 {
				   DFcgTrace.trPrintf( "DcgBaseController (doCheckSess): got RC_COMM_PROTOCOL_ERROR!" );
				 }
			   	 anAlert.msgAlertBoxString (
				   DFcgNLS.nlmessage ( DSJ_CHECKSESS_PROTOCOL_ERROR ),
				   1,
				   DFcgNLS.nlmessage ( DSI_GENERIC_TITLE )
					 );
			   	 // isApplicationMode is false in this class, so the status line and cursor reset
			   	 // run only for a subclass that overrides it, and only once a hub view has been
			   	 // set.
			   	 if (isApplicationMode() && this.hubNormalView != null) 
			   	 {
			   	    hubNormalView.setStatus(DFcgNLS.nlmessage ( DSJ_CHECKSESS_PROTOCOL_ERROR ), false);
				   theApp.getAppletRef().setCursor(new Cursor (Cursor.DEFAULT_CURSOR) );
			   	 }
				 break;
				 
			   default: 			   
		  	 // For a local backup set a failed check shows no alert; haveLoginData is set instead
		  	 // and rc is still returned as a failure.
		  	 if ( theIm.loginData.isLocalBackupSet() )
		  	 {
		  	    haveLoginData = true;
		  	 } else {
		  	     String message = DFcgNLS.nlmessage (DcgRCMap.cgMap( rc ));
     		   if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		        {
		  	       DFcgTrace.trPrintf ("DcgBaseController (doCheckSess): got bad rc "+rc+
		  	                            " gives msg "+message);
		        }
         	 // The two "<?>" arguments fill whatever placeholders the mapped message text holds.
         	 anAlert.msgAlertBoxString (
	              DFcgNLS.nlmessage (DcgRCMap.cgMap( rc ), 
			           new Object[] {"<?>","<?>"} ),
	   			   1,
	   			   DFcgNLS.nlmessage ( DSI_GENERIC_TITLE ) );
		  	 }
         	// Unlike the alert, the status line is updated here even for a local backup set.
         	if (isApplicationMode() && this.hubNormalView != null) 
	   	 {
	  	    hubNormalView.setStatus(DFcgNLS.nlmessage (DcgRCMap.cgMap( rc ), 
			           new Object[] {"<?>","<?>"} ), false);
		   theApp.getAppletRef().setCursor(new Cursor (Cursor.DEFAULT_CURSOR) );
	   	 }
         	 break;
			   
			 }
			anAlert = null;
		}
		// On success, session shorts 13 and 14 become the show and declare flags, each true only
		// when it equals 1. Short 66 is the authority level, the same value
		// DcgAuthorisationController reads.
		if (rc == RC_OK)
		 { 
			// Enable authorisation based menu
		   boolean doShow = theIm.imGetSess().sessGetShort((short) 13) == 1;
		   boolean doDeclare = theIm.imGetSess().sessGetShort((short) 14) == 1;
		   short autlevel = theIm.imGetSess().sessGetShort( (short) 66 );     
		   // Menus change only when something is restricted: level 0 or 1, or either flag off. For
		   // example, level 2 with both flags 1 leaves the menus alone, while level 2 with
		   // doDeclare false still calls all four process methods. appCont stays null until
		   // getNewIM has succeeded on this controller.
		   if ((autlevel == 0 || autlevel == 1 || !doShow || !doDeclare)
		        && appCont != null ) {  // Have new authorisation need change menu
				DHubNormalView ncv = appCont.getHubNormalView();
	    	    if (ncv !=null) {
	    	    	ncv.processAuthority(autlevel); 
	    	    	ncv.processFSDelAuth(doShow, doDeclare);
	    	    	ncv.processArchDelAuth( doShow);
	    	    	ncv.processBackDelAuth(doDeclare); 
	    	    }
		   }
		   // disable image and domain menus depending on the node type
		   if (appCont != null) {
		       DHubNormalView ncv = appCont.getHubNormalView();
		       // agentInfo is inherited from the shared base; when clmCheckNodeType returns false
		       // the image and domain menu is disabled. This check and the disk info one run on
		       // every successful check, apart from the authority test above.
		       if (ncv != null && !DMiscUtils.clmCheckNodeType (6, agentInfo, (short)2) ) {
		           ncv.disableImageDomainMenu();
		       }
		   }
           // We need to disable the diskinfo menu item for non-win2k clients
		   if (appCont != null) {
		       DHubNormalView ncv = appCont.getHubNormalView();
		       // A false isWin2000 in agentInfo disables the disk info menu item.
		       if (ncv != null && !agentInfo.isWin2000 ) {
		           ncv.disableDiskInfoMenu();
		       }
		   }
		}
		if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		{
		 	   DFcgTrace.trPrintf ( "DcgBaseController (doCheckSess): Exiting" );
		}

		return rc;
	}
	/*
	  ***************************************************************************
	  *
	  * Method: getNewIM - Will return null if failed
	  * 
	  *
	  ****************************************************************************
	  */
	 public IM getNewIM(DcgBaseController caller, int port)
	 {
		 // null stays the result for every caught exception, which is the failure signal named in
		 // the header.
		 IM theIm = null;
		 
		 if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		 {
		  DFcgTrace.trPrintf ( "DcgBaseController (getNewIM): Entering" );
		 }
		 String CredStr;
		 // caller must be a DcgApplicationController: this cast is outside any try block, so
		 // another controller type throws ClassCastException instead of returning null.
		 String hostIP = ((DcgApplicationController)caller).getLoginData().getHostIPAddress();
		 CredStr = ((DcgApplicationController)caller).getLoginData().getAgentToken();
		 
		 if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		 {
	       DFcgTrace.trPrintf ("DcgBaseController (getNewIM): hostIP = "+hostIP); 		  	   
		 }
		 // SocketException and UnknownHostException are subclasses of IOException, so they must be
		 // caught before it or Java rejects the later catch as unreachable; Exception comes last
		 // and takes anything else.
		 try {
		    // If building the IM throws, the exception is printed to standard output, shown in an
		    // alert with its toString text, and turned into a null return.
		    theIm = new IM(port,hostIP,(DcgApplicationController) caller);
 		 }
		 catch (SocketException e1)
		 {
		 	String error = e1.toString();
		 	
		 	System.out.println("DcgBaseController (getNewIM): new IM caught SocketException: "+error);
		 	(new DMessageAlertBox (new javax.swing.JFrame())).msgAlertBoxString (
		 	DFcgNLS.nlmessage ( DSJ_CONNECT_SOCKETEXCEPTION, new Object[] {error} ),
				1,
				DFcgNLS.nlmessage ( DSI_GENERIC_TITLE));
			return null;
		 }
		 catch (UnknownHostException e2)
		 {
		 	String error = e2.toString();
		 	
		 	System.out.println("DcgBaseController (getNewIM): new IM caught UnknownHostException: "+error);
		 	(new DMessageAlertBox (new javax.swing.JFrame())).msgAlertBoxString (
		 	DFcgNLS.nlmessage ( DSJ_CONNECT_UNKNOWNHOSTEXCEPTION, new Object[] {error}),
				1,
				DFcgNLS.nlmessage ( DSI_GENERIC_TITLE));
			return null;
		 }
		 catch (IOException e3)
		 {
		 	String error = e3.toString();
		 	
		 	System.out.println("DcgBaseController (getNewIM): new IM caught IOException: "+error);
		 	(new DMessageAlertBox (new javax.swing.JFrame())).msgAlertBoxString (
		 	DFcgNLS.nlmessage ( DSJ_CONNECT_IOEXCEPTION, new Object[] {error}),
				1,
				DFcgNLS.nlmessage ( DSI_GENERIC_TITLE));
			return null;
		 }
		 catch (Exception e4)
		 {
		 	String error = e4.toString();
		 	
		 	System.out.println("DcgBaseController (getNewIM): new IM caught Exception: "+error);
		 	(new DMessageAlertBox (new javax.swing.JFrame())).msgAlertBoxString (
		 	DFcgNLS.nlmessage ( DSJ_CONNECT_EXCEPTION, new Object[] {error}),
				1,
				DFcgNLS.nlmessage ( DSI_GENERIC_TITLE));
			return null;
		 }
		
		 try {
		   // Storing the caller as appCont lets later doCheckSess calls reach the application
		   // controller's hub view for menu changes.
		   appCont = (DcgApplicationController) caller;
		 } catch (Exception e5) {
		 	if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
			 {
			   DFcgTrace.trPrintf ("DcgBaseController (getNewIM): cast for appCont got exception: "+ e5);
			 }
		 }
		 if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) 
		 {
		 	   DFcgTrace.trPrintf ("DcgBaseController (getNewIM): Exiting");
		 }
		 return theIm;
	 }

	 /* test for application mode */
	 public boolean isApplicationMode()
	 {
	 	// doCheckSess updates the status line only when this returns true, so those updates need a
	 	// subclass that overrides it.
	 	return false;
	 }
	 
	 /* test for local mode set */
	 public boolean isLocalBackupSet()
	 {
	 	// This and the next two flags are false at this level; none is final, so a subclass can
	 	// answer otherwise.
	 	return false;
	 }
	 
	 public boolean isDataRetServer()
	 {
	 	return false;
	 }
	 
	 public boolean isEventBasedServer()
	 {
	 	return false;
	 }
	 /*
	  ***************************************************************************
	  *
	  * Method: getHubNormalView
	  * This method is called by sub controllers to determine which main window or
	  * hub view to pass to a new sub controller
	  * 
	  ****************************************************************************
	  */
	 public final DHubNormalView getHubNormalView()
	 {
	 	// Returns null until setHubNormalView is called; doCheckSess and
	 	// DcgAuthorisationController check for null before using it.
	 	return hubNormalView;
	 }
	 
	 /************************************************************
	 Default Constructor 
	************************************************************/
	public DcgBaseController() {
		// Both constructors only pass on to DcgSharedBaseController. hubNormalView, hubLoginView
		// and appCont start null until the setters or getNewIM fill them.
		super();
	}
	
	/************************************************************
	Create Constructor 
     @param controller
	************************************************************/
	public DcgBaseController(DcgBaseController controller)
	{
		super(controller);
	}
	
	public final void setHubNormalView(DHubNormalView inplace)
	{
		// this.hubNormalView drives the status-line updates in doCheckSess, while the menu changes
		// there use the hub view held by appCont.
		hubNormalView = inplace;
	}
	
	public final void setHubLoginView(DHubLoginView inplace)
	{
		hubLoginView = inplace;
	}

	public boolean cgIsSystemNode(short type)
	{
		boolean rc = false;
		
        // True only for the nineteen type codes listed below; any other value, negatives included,
        // falls to false.
        switch (type)
        {
    	    case 10:
    	    case 11:
    	    case 13:
    	    case 14:
    	    case 15:
    	    case 17:
    	    case 24:
    	    case 25:
    	    case 26:
    	    case 28:
    	    case 29:
    	    case 30:
    	    case 31:
    	    case 33:
    	    case 34:
    	    case 35:
    	    case 36:
    	    case 49:
    	    case 51:
    	        rc = true;
    	        break;
    	        
    	    default: rc = false;
        }
		
        return rc;
	}

	/**
	 * @return Returns the hubLoginView.
	 */
	public final DHubLoginView getHubLoginView() {
		return hubLoginView;
	}
}
