/*
 * Routes numbered inform messages from the client GUI to the work they stand for: launching
 * backup, archive, restore, retrieve and delete controllers, showing connection details, changing
 * the password, and opening the preferences and about dialogs. cgListenToInforms is the single
 * entry point. Most of its branches raise bPerformingFunction, do their work and lower the flag on
 * every path out, so any guarded request that arrives while one is running is ignored. Controllers
 * that stay open are kept in controllerList, so destroy informs can drop them and the
 * application-destroy inform can forward 3025 to each. The stored login ID, port, token and
 * version are handed to every new controller, and gsLoginCallback refreshes the ID, password and
 * token from dialogs.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAboutDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DAppletPreferences;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.clientgui.DsmOwner;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DChangePassword;
import COM.ibm.storage.adsm.shared.clientgui.DChangePasswordRet;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindow;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindowRet;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DPassword;
import COM.ibm.storage.adsm.shared.clientgui.DPasswordRet;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.gsgLogin;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Frame;
import java.util.Vector;

/**
 * getNewIM, doCheckSess, setBadError and getBadError are not defined here and come through
 * DcgBaseController; gsLoginCallback below is what shows the login, password and change-password
 * dialogs.
 */
public class DcgApplicationController extends DcgBaseController
   implements GlobalConst, RCConst, SessConst, 
              gsgLogin, dstypes
{
    /* reference the main Application */
    private DDsmApplication theApp;

    /* mutual exclusion variable */
    private boolean bPerformingFunction;

    /* user's ID */
    private String  loginID;

    /* user's password */
    private String  password;
    
    /* user's new  password */
    private String  newPassword;

    /* security token */
    private String  sec_token;

    /* tcp port */
    private int     tcpp;

    /* version */
    private String  version;

    /* host ip addr */
    private String hostIPAddr;

    /* type of session */
    private short   sessType;

    /* not used */
    private String  platform;

    /* not used */
    private String  owner;

    /* not used */
    private String  language;

    /**
     * Session kept between requests. The connection-information branch reuses it when the inform
     * has no payload, and the change-password branch replaces it and sets it back to null when it
     * finishes.
     */
    private IM       IMret;
    /**
     * These three hold the result of the last login, password or change-password dialog shown by
     * gsLoginCallback; only the return code and the entered strings are read from them.
     */
    private DLoginWindowRet loginRet;
    private DPasswordRet    passwdRet;
    private DChangePasswordRet chgpasswdRet;

    /* number of connections */
    private static long sessCount;

    /* List of Controllers to pass Informs */
    private Vector    controllerList = new Vector(6,1);

    /* the hub of the tree */
    private DHubNormalView hubNormalView;

    /**
     * Created in the constructor, sent the 3651 inform, and returned by getActivityController.
     */
    private DcgActivityController activityCont = null;

    /**
     * Stores the session values that every function controller is later built with, then creates
     * the activity controller and initialises it with this object and a new DsmOwner. No password
     * is passed in; it arrives later through setPassword or a login dialog.
     */
    public DcgApplicationController( DDsmApplication theApp,
                                     int           tcpp,
                                     String        loginID,
                                     String        sec_token,
                                     String        hostIPAddr,
                                     String        version )
    {
       this.theApp      = theApp;
       this.loginID     = loginID;
       this.sec_token   = sec_token;
       this.tcpp        = tcpp;
       this.version     = version;
       this.hostIPAddr  = hostIPAddr;

       // There is no hub view until one is handed over through setHubNormalView.
       this.hubNormalView = null;
       this.bPerformingFunction = false;
       
       // create an activity controller and call its init method so that
       // it can launch itself
       if (activityCont == null)
           activityCont = new DcgActivityController(this);

       // activityCont is never null here, because its field initializer leaves it null and the
       // test just above creates it.
       DsmOwner stgOwner = new DsmOwner();
       activityCont.cgInitController(this, stgOwner);
    }

   /**
    * This method is used by an external object to pass an Inform to a
    * controller
    *
    * @param informs - the inform object being passed to the controller
    *
    * @return an rc
    */
   public short cgListenToInforms(DFcgInforms informs)
   {
	  // Stays 0 unless a session check or password update fails, so every launch that is ignored
	  // or completes normally returns 0.
	  short _txnRC = (short)0;

      DcgBaseController controller;
      // The payload depends on the message: hub data for 3000, the controller to drop for the
      // destroy cases, or an optional IM for 3020.
      Object data = informs.cgGetData();
      int message = informs.cgGetMessage();

      switch(message)
      {
         // show the hub tree
         case 3000:
            // Pattern repeated in the branches below: raise the flag, do the work, and lower it on
            // every exit, including early breaks and returns, so a failed step does not block
            // later requests.
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               /* create a DcgHubController */
               DcgHubController hubCont = new DcgHubController(this);

               // The hub controller is not added to controllerList, so the application-destroy
               // loop never reaches it; it is sent 3100 together with the caller's payload.
               hubCont.cgListenToInforms(new DFcgInforms(3100, data));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // restore
         case 3004:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // The controller is listed before its error state is checked, so the destroy loop
               // can reach it. If construction left a bad error it is removed again and never sent
               // its start inform.
               controller = new DcgRestoreController(this, theApp, null, loginID, tcpp, sec_token, version);
               controllerList.addElement(controller);

               if (((DcgBaseController)controller).getBadError())
               {
                  controllerList.removeElement(controller);
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }

               // 3600 is the start inform, which this branch shares with retrieve, archive delete
               // and filespace delete; archive uses 3400 and backup uses 3200.
               controller.cgListenToInforms(new DFcgInforms(3600));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // archive
         case 3006:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // Same listed-controller steps as restore, but the archive controller is started
               // with 3400.
               controller = new DcgArchiveController(this, theApp, null, loginID, tcpp, sec_token, version);
               controllerList.addElement(controller);

               if (((DcgBaseController)controller).getBadError())
               {
                  controllerList.removeElement(controller);
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }

               controller.cgListenToInforms(new DFcgInforms(3400));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // backup
         case 3002:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // Backup follows the same steps and is started with 3200.
               controller = new DcgBackupController(this, theApp, null, loginID, tcpp, sec_token, version);
               controllerList.addElement(controller);

               if (((DcgBaseController)controller).getBadError())
               {
                  controllerList.removeElement(controller);
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }
               controller.cgListenToInforms(new DFcgInforms(3200));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // destroy one of the trees
         case 3001:
         case 3003:
         case 3005:
         case 3007:
         case 3009:
         case 3013:
         case 3017:
             {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):case of iDestroyxxxTree");
            // The payload must be the controller that is closing, and removeElement matches it
            // with equals. A payload that is not a DcgBaseController throws ClassCastException at
            // this cast, and a null payload is only traced.
            controller = (DcgBaseController)data;
            if(controller != null) {
                controllerList.removeElement(controller);
                data = null;
            }
            else 
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):case of iDestroyxxxTree, but controller passed in is NULL!");
            }  
            break;
             }
         // connection information
         case 3020:
         {
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;  
               // A session in the payload is used first, then the cached IMret. A new session is
               // made only when both are null.
               if (data == null)
                   data = (Object)IMret;

               if (data == null)
               {
                   // Three outcomes stop this branch before any details are shown. If no session
                   // could be made it returns 115. If the session check fails it returns that
                   // check's code. If the session object is missing it shows a connect-failure
                   // alert and returns 115.
                   IMret = getNewIM(this, tcpp);
                   if (IMret == null)
                   {
                     this.bPerformingFunction = false;
                     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms): connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                     return(115);
				   }
				   //there is session lost event - poll / bind
				   _txnRC = doCheckSess(IMret);
				   if (_txnRC != 0)
                   {
                     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):" +
		                       "1st doCheckSess got bad RC = " + _txnRC);
                     setBadError(true);
                     this.bPerformingFunction = false;
                     // This break leaves the switch with the check's non-zero code, which becomes
                     // the method's return value.
                     break;
                   }
				   if (IMret.imGetSess() == null)
				   {
                       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                           DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):" +
			                                      "sess == NULL!");
                       // The alert is given a new Frame as its parent, because this controller
                       // holds no window of its own.
                       new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.rb.getString("DSJ_CONNECT_FAILURE"),
                                                                              1,
                                                                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                       setBadError(true);
                       data = null;
                       this.bPerformingFunction = false;
                       return(115);
				   }
				   data = (Object)IMret;
               }
               else
			   {
				   //there is session lost event - poll / bind
				   _txnRC = doCheckSess((IM)data);
				   if (_txnRC != 0)
                   {
                     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):" +
		                       "2nd doCheckSess got bad RC = " + _txnRC);
                     setBadError(true);
                     this.bPerformingFunction = false;
                     break;
				   }
			            }
				   // Shows the connection details for the session's ID and version, then logs that
				   // session off before returning 0.
				   Utils.ConnectionInfo(((IM)data).imGetSess(), version, loginID);
 
                   this.bPerformingFunction = false;
                   ((IM)data).imLogoff();
                   data = null;
			}
			break;
		 }

         // change password
         case 3021:
            if (!this.bPerformingFunction)
            {
                this.bPerformingFunction = true;  
				// Change password always starts from a new session and overwrites any cached
				// IMret.
				IMret = getNewIM(this, tcpp);
                if (IMret == null)
                {
                   this.bPerformingFunction = false;
                   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("applicationController (cgListenToInforms): DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                   return(115);
                }
			
                //there is session lost event - poll / bind
			    _txnRC = doCheckSess(IMret);
				if (_txnRC != 0)
				{
                   this.bPerformingFunction = false;
				   return(_txnRC); 
				}

                // Example: the dialog returns 0 each time but the server rejects the update three
                // times. loopCount becomes 1, 2 and then 3, so the dialog is shown again after the
                // first two failures and the loop stops after the third. A cancelled dialog ends
                // the loop at once with the dialog's own code.
                boolean  redispDialog= false;
				int       loopCount =0;
				// redisplay the dialog after a failed update, at most 3 attempts
				do
				{
				   redispDialog = false;
                   // Type 4 shows the change-password dialog. On success it fills newPassword,
                   // updates password and clears the security token.
                   _txnRC = gsLoginCallback(4, null);
                   if (_txnRC == 0)
                   {
				      // Sends the new password to the server over the session that was just
				      // checked.
				      _txnRC = IMret.imUpdVerifier(newPassword);
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                         DFcgTrace.trPrintf("applicationController (cgListenToInforms): DcgapplicationController after imUpdVerifier, rc="+_txnRC, IMret.imGetSessID());
                      if (_txnRC != 0)
                      {
                         new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.nlsprintf(DcgRCMap.cgMap(_txnRC), new Object[]{"<?>", "<?>"}), 1,
                                                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                         loopCount += 1;
                         if (loopCount < 3)
                            redispDialog = true;
                      }
                   }
				}while (redispDialog);

                this.bPerformingFunction = false;
                // A cancelled dialog also leaves _txnRC non-zero, so its code is mapped to an
                // error message in the else branch as well.
                if (_txnRC == 0)
                {
                   // The stored password takes the new value only after the server has accepted
                   // the update.
                   password= newPassword;
                   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("applicationController (cgListenToInforms): Changed Password successfully",IMret.imGetSessID());
                   new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.rb.getString("DSI_PWUpdated"),
                                                              3,
                                                              DFcgNLS.rb.getString("DSI_GENERIC_TITLE") );
                }else
                      new DMessageAlertBox(new Frame()).msgAlertBoxString(DFcgNLS.nlsprintf(DcgRCMap.cgMap(_txnRC), new Object[]{"<?>", "<?>"}), 1,
                                                          DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
                // The session is logged off and the cached reference dropped whatever the outcome.
                IMret.imLogoff();
                IMret=null;
            }
            break;

         // retrieve
         case 3008:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // Retrieve is launched like restore, with the same 3600 start inform.
               controller = new DcgRetrieveController(this, theApp, null, loginID, tcpp, sec_token, version);
               controllerList.addElement(controller);

               if (((DcgBaseController)controller).getBadError())
               {
                  controllerList.removeElement(controller);
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }

               controller.cgListenToInforms(new DFcgInforms(3600));

               data = null;

               this.bPerformingFunction = false;
            }

            break;

         // restore with inform 4000
         case 4000:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // Same setup as 3004, except that the restore controller is started with 4000
               // instead of 3600.
               controller = new DcgRestoreController(this, theApp, null, loginID, tcpp, sec_token, version);
               controllerList.addElement(controller);

               if (((DcgBaseController)controller).getBadError())
               {
                  controllerList.removeElement(controller);
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }

               controller.cgListenToInforms(new DFcgInforms(4000));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // backup function without keeping the controller
         case 3022:
            if (!this.bPerformingFunction)
            {
               this.bPerformingFunction = true;

               // This backup controller is never listed, so no destroy inform removes it and the
               // application-destroy loop skips it; it is started with 3208.
               controller = new DcgBackupController(this, theApp, null, loginID, tcpp, sec_token, version);

               if (((DcgBaseController)controller).getBadError())
               {
                  this.bPerformingFunction = false;
                  data = null;
                  break;
               }

               controller.cgListenToInforms(new DFcgInforms(3208));

               data = null;

               this.bPerformingFunction = false;
            }
            break;

         // destroy the application
         case 3024:
            // Each listed controller is sent 3025; the list itself is not emptied here.
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
               DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms): case of iDestroyApplication");
            
            // destroy all controllers
            for(int i=0; i<controllerList.size(); i++) {
                ((DcgBaseController)controllerList.elementAt(i)).cgListenToInforms(new DFcgInforms(3025));
            }
            break;

         // backup function without keeping the controller
         case 3027:
        if (!this.bPerformingFunction)
        {
           this.bPerformingFunction = true;

           // Unlisted backup again, started with 3209.
           controller = new DcgBackupController(this, theApp, null, loginID, tcpp, sec_token, version);

           if (((DcgBaseController)controller).getBadError())
           {
              this.bPerformingFunction = false;
              data = null;
              break;
           }

           controller.cgListenToInforms(new DFcgInforms(3209));

           data = null;

           this.bPerformingFunction = false;
        }
        break;

        // applet preferences
        case 3023:
           if (!this.bPerformingFunction)
           {
              this.bPerformingFunction = true;

              // Shown inline under the guard, so any guarded request that arrives while the dialog
              // is being handled is ignored.
              DAppletPreferences.doAppletPreferences(new Frame());

              this.bPerformingFunction = false;
           }
           break;
         // about box
         case 3026:
        if (!this.bPerformingFunction)
        {
           this.bPerformingFunction = true;

           // The about box is given the stored version string.
           DAboutDialog.ciDoAboutBox(true,  version);

           this.bPerformingFunction = false;
        }
        break;
        
        
        // backup function without keeping the controller
        case 3028:
        if (!this.bPerformingFunction)
        {
           this.bPerformingFunction = true;

           // Unlisted backup again, started with 3210.
           controller = new DcgBackupController(this, theApp, null, loginID, tcpp, sec_token, version);

           if (((DcgBaseController)controller).getBadError())
           {
              this.bPerformingFunction = false;
              data = null;
              break;
           }

           controller.cgListenToInforms(new DFcgInforms(3210));

           data = null;

           this.bPerformingFunction = false;
        }
        break;
        
        // archive delete
        case 3012: 
        if (!this.bPerformingFunction)
        {
        this.bPerformingFunction = true;

        // Archive delete uses the listed-controller steps and the 3600 start inform.
        controller = new DcgArchDelController(this, theApp, null, loginID, tcpp, sec_token, version);
        controllerList.addElement(controller);

        if (((DcgBaseController)controller).getBadError())
        {
        controllerList.removeElement(controller);
        this.bPerformingFunction = false;
        data = null;
        break;
        }

        controller.cgListenToInforms(new DFcgInforms(3600));

        data = null;

        this.bPerformingFunction = false;
        }
        break;
        
        // filespace delete
        case 3016: 
        if (!this.bPerformingFunction)
        {
        this.bPerformingFunction = true;

        // Filespace delete uses the same steps and inform as archive delete.
        controller = new DcgFilespaceDelController(this, theApp, null, loginID, tcpp, sec_token, version);
        controllerList.addElement(controller);

        if (((DcgBaseController)controller).getBadError())
        {
        controllerList.removeElement(controller);
        this.bPerformingFunction = false;
        data = null;
        break;
        }

        controller.cgListenToInforms(new DFcgInforms(3600));

        data = null;

        this.bPerformingFunction = false;
        }
        break;

        // pass on to the activity controller
        case 3651:
           if (!this.bPerformingFunction)
           {
               this.bPerformingFunction = true;
               
               // A new 3651 inform with no payload is forwarded, so whatever data came with the
               // original is not passed on.
               if (activityCont != null)
               {
                   DFcgInforms info = new DFcgInforms(3651);
                   activityCont.cgListenToInforms(info);
               }
               this.bPerformingFunction = false;
           }

         // Message numbers with no case end up here and return 0.
         default:
            break;
      
      }
      
      data = null;
      return(_txnRC);
   }
   
   /**
    * Sets the token to an empty string rather than null, so getSecurityToken still returns a
    * non-null value. gsLoginCallback calls this after a successful password change.
    */
   public void clearSecurityToken()
   {
       this.sec_token = 
          new String("");
   }   

   /**
    * Gets the ActivityController object
    *
    * @return DcgActivityController
    */
   protected DcgActivityController getActivityController()
   {
      return activityCont;
   }  

   /**
    * Gets the HostIPAddress object
    *
    * @return String
    */
   protected String getHostIPAddress() 
   {
      return hostIPAddr;
   }

   /**
    * Gets the HubNormalView
    *
    * @return DHubNormalView
    */
   public DHubNormalView getHubNormalView() 
   {
      return hubNormalView;
   }

   /**
    * Gets the loginID string
    *
    * @return String
    */
   public String getLoginID()
   {
      return this.loginID; 
   }

   /**
    * Gets the new password string
    *
    * @return String
    */
   public String getNewPassword()
   {
      return this.newPassword; 
   }
   /**
    * Gets the password string
    *
    * @return String
    */
   public String getPassword()
   {
      return this.password; 
   }

   /**
    * Gets the security token
    *
    * @return String
    */
   public String getSecurityToken()
   {
      return this.sec_token; 
   }

   /**
    * Gets the tcpPort int
    *
    * @return int
    */
   protected int getTcpPort() 
   {
      return tcpp;
   }

   /**
    * Gets the version number
    *
    * @return String
    */
   protected String getVersion() 
   {
      return version;
   }   
   
   
	/**
	 * Shows the logon dialog requested by the callback type.
	 *
	 * @param callbackType - defines the type of logon screen that should be
	 *    displayed.
     * @param gtiMessage - not used
	 */
	public short gsLoginCallback(int callbackType, String gtiMessage)
	{
        // Only type 2 sets redispDialog, and its value is passed to the change-password dialog. rc
        // stays 0 for any type with no case, so such a call reports success without showing a
        // dialog.
        boolean redispDialog = false;
        int rc = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf("applicationController (gsLoginCallback): Entering");

		switch (callbackType)
		{
		  // reinputting of the Login ID
		  case 1:
			 {
                DLoginWindow loginWindow = new DLoginWindow(new Frame());
                // A saved login ID pre-fills the dialog; a null or empty one gives a blank field.
                if (loginID != null && loginID.length() != 0)
                    loginRet = loginWindow.doLoginDialog(loginID, 
                                                         64,
                                                         "",
                                                         64,
                                                         true);
                else
                    loginRet = loginWindow.doLoginDialog("", 
                                                         64,
                                                         "",
                                                         64,
                                                         true);
                rc = loginRet.retCode;
                // The login ID and password are replaced only when the dialog returns 0.
                if (rc == 0)
                {
					loginID = loginRet.loginID; 
					password= loginRet.password;
            
                }
			 }
			 break;
		  // Type 2 has no break and runs into type 4, so both show the change-password dialog;
		  // type 2 differs only by passing true for redispDialog.
		  case 2:
              redispDialog = true;
          case 4:
		     {
	            // The dialog receives the current ID and password. On success the new and current
	            // passwords it returns replace the stored ones.
	            chgpasswdRet =
                    new DChangePassword(new Frame()).DoChangePassword(loginID, password, "", (short)64, redispDialog);

                rc = chgpasswdRet.retCode;
                if (rc == 0)
                {
					newPassword= chgpasswdRet.newPassword; 
					password= chgpasswdRet.currentPassword;
                    clearSecurityToken();

                }
                
                
			 }
			 break;
		  // requesting of the password
 	      case 3:
		     {
                // Type 3 asks only for the password; the login ID is passed in and is not changed.
                passwdRet = new DPassword(new Frame()).doPassWdDialog(loginID, 64);
                rc = passwdRet.retCode;
                if (rc == 0)
                    password = passwdRet.passWord;
            
             }		
			 break;
		}		
	    
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf("applicationController (gsLoginCallback): Exiting");
        return(short)rc;
	}

   /**
    * Increments the session count
    *
    * @return long - the new count
    */
   public synchronized long incrSessCount()
   {
      // sessCount is static, so the count is shared by every instance; starting from 0, the first
      // call returns 1.
      return (++sessCount); 
   }   

   /**
    * Sets the HubNormalView
    *
    */
   public void setHubNormalView(DHubNormalView hubNormalView) 
   {
      this.hubNormalView = hubNormalView;
   }      
   
   public void setLoginID(String loginID)   
   {
      this.loginID = loginID; 
   }   

   /**
    * Sets the password string
    *
    */
   public void setPassword(String password)
   {
      this.password = password; 
   }      
}
