/*
 * Acts as the top-level controller of the client GUI: it keeps the session settings (login ID,
 * passwords, security token, port, host, version) and hands them to the feature controllers it
 * builds. cgListenToInforms is the dispatcher: for each event code it either builds a backup,
 * archive, restore, retrieve, registry or hub controller when no caller is given and forwards a
 * follow-on event to it, removes a controller from controllerList, or runs a dialog itself.
 * gsLoginCallback, from the gsgLogin interface, shows the login, password or change-password
 * dialog and stores what the user entered in the public credential fields. The bPerformingFunction
 * flag makes most events a no-op while another one is still being handled.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAboutDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DAppletPreferences;
import COM.ibm.storage.adsm.cadmin.clientgui.DChangePassword;
import COM.ibm.storage.adsm.cadmin.clientgui.DChangePasswordRet;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DLoginWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DLoginWindowRet;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.clientgui.DPassword;
import COM.ibm.storage.adsm.cadmin.clientgui.DPasswordRet;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Vector;

public class DcgApplicationController extends DcgBaseController implements
		GlobalConst, RCConst, SessConst, gsgLogin
{
  private DDsmApplication theApp;
  private boolean bPerformingFunction;//use this flag in cgListenToInforms during function processing
  public String loginID;//set by setLoginID or a successful gsLoginCallback(1,..)
  public String password;//set by 1) gsLoginCallback(1,..) does a successful login
                   // 2) gsLoginCallback(2,..) or gsLoginCallback(4,..) does a successful change password
                   // 3) gsLoginCallback(3,..) does a successful get password
                   // 4) a successful update of the server password
                   // 5) setPassword
  public String newPassword; //set by gsLoginCallback when the change password dialog succeeds
  /**
   * Security token handed to every controller built here; clearSecurityToken replaces it with an
   * empty string after a password change.
   */
  public String sec_token;
  /**
   * TCP port handed to new controllers and to getNewIM when the password update opens its own
   * session.
   */
  public int tcpp;
  //the version of the client
  public String version;
  public String hostIPAddr;
  public short idType=2;
  public short sessType;
  public String platform;
  public String owner;
  public String language;
  private DLoginWindowRet loginRet;
  private DPasswordRet passwdRet;
	private DChangePasswordRet chgpasswdRet;
  /**
   * Static, so one counter is shared by all instances of this class.
   */
  private static long sessCount;

  /**
   * The inner lock on the class object makes the increment atomic across instances, since the
   * counter is static and the instance lock alone only orders calls on one object; the first call
   * returns 1.
   */
  public synchronized long incrSessCount() {synchronized (DcgApplicationController.class) {return ++sessCount;}}

  //controllers created for the backup, restore, archive and retrieve trees
  public Vector controllerList = new Vector(6,1);

/***************************************************************************/
//                 Methods Inherited from gsgLogin
/**************************************************************************/

  protected String getVersion(){return version;}

  public String getLoginID() {return this.loginID;}

  protected int getTcpPort() {return tcpp;}

  protected String getHostIPAddress() {return hostIPAddr;}

   /**
    * Fields are changed only when the chosen dialog returns 0, so a cancelled or failed dialog
    * leaves loginID and password as they were; any other value of i shows nothing and returns 0.
    */
   public short gsLoginCallback(int i, String s)
       /* gsLoginCallback() displays the login dialog selected by i and
       returns the return code of that dialog */
       /* input parms: i can be
          1 = login dialog, 2 and 4 = change password dialog
          (2 with updatingPassword set), 3 = password dialog
          s is not used */
        {
         if( DDsmApplet.DEBUG_COMGUI ) DcgGlobalSoup.trObject.trPrint("applicationController (gsLoginCallback): Entering");

         //dialog boxes are displayed in the calling thread; do not start separate threads
         int rc = 0;
         // Stays false for case 4; only case 2 sets it, just before falling through into case 4.
         boolean updatingPassword = false;
          switch(i)
            {
              case 1:
                //Display the login dialog.
                DLoginWindow loginWindow = new DLoginWindow(new Frame());
                //flag says to put up the login window
                boolean putUpLoginWindow = true;

                // A null or empty loginID is passed to the dialog as an empty string, so the user
                // types it in; otherwise the known ID is shown.
                if ( loginID != null && loginID.length() != 0)
                    loginRet = loginWindow.doLoginDialog(loginID, 64,
                                                     "",64, putUpLoginWindow );
                else
                    loginRet = loginWindow.doLoginDialog("", 64,
                                                     "",64, putUpLoginWindow );

                rc = loginRet.retCode;
                // On success both the ID and the password come from the dialog, which is what
                // getLoginID and getPassword return afterwards.
                if (rc == 0)
                {
                    loginID = loginRet.loginID;
                    password = loginRet.password;
                }
              break;

              case 3:
                // Display the getPassword dialog, then get password string.
                DPassword passwdDialog = new DPassword(new Frame());
                // The dialog is shown for the current loginID; only the password is taken back
                // from it.
                passwdRet = passwdDialog.doPassWdDialog(loginID, 64);
                rc = passwdRet.retCode;
                if (rc == 0)
                  password = passwdRet.passWord;
              break;

              // No break here: case 2 marks the update scenario and then runs the same dialog code
              // as case 4.
              case 2:
                updatingPassword = true;

              case 4:
              {
                //////////////////////////////////////////////////////////////////
                // Display the change password dialog.
                // When updatingPassword==true, it is "update password" scenario
                DChangePassword changePassW = new DChangePassword(new Frame());

                // Passes the stored ID and current password into the dialog, along with
                // updatingPassword to choose between the change and update forms.
                chgpasswdRet = changePassW.DoChangePassword(loginID, password, "", (short) 64, updatingPassword);
                rc = chgpasswdRet.retCode;

                if (rc == 0)
                {
                    newPassword = chgpasswdRet.newPassword;
                    // password takes the current password confirmed in the dialog, not the new
                    // one; the new value waits in newPassword until the server accepts it in event
                    // 3021.
                    password = chgpasswdRet.currentPassword;
                    // Controllers built after this point receive the empty token; controllers
                    // built earlier keep the token they were given.
                    clearSecurityToken();
                }
              }
              break;

            default:
              break;
            }  // end of Switch

        if( DDsmApplet.DEBUG_COMGUI ) DcgGlobalSoup.trObject.trPrint("applicationController (gsLoginCallback): Exiting");
        // The int return code is narrowed to short for the gsgLogin signature.
        return (short)rc;

      }

  public String getPassword(){return password;}

  public String getSecurityToken(){return sec_token;}
/**************************************************************************/
//               Main Processing for DcgApplication Class
/**************************************************************************/

   public short cgListenToInforms( short event, Object data,
					  DcgBaseController caller)
      /***********************************************************************/
      /* cgListenToInforms responds to posted events and messages            */
      /***********************************************************************/
      {
        // Returns 0 for every event except two early failures of 3021 (115 when no session could
        // be opened, or the doCheckSess code). For the controller events, a null caller means the
        // controller is built here; a non-null caller is reused and receives the forwarded event.
        switch( event )
         {
          /* The following code is to unfold "hub", which is a HubController class. */
          case 3000:
            // While another guarded event is in progress this request is dropped silently and 0 is
            // returned.
            if (!bPerformingFunction)
            {
                bPerformingFunction = true;
                if( caller == null )//initial build
                  {
                    caller=new DcgHubController(this);
                  }

                // The incoming data is passed on to the hub unchanged.
                caller.cgListenToInforms((short)3100,data,this);
                bPerformingFunction = false;
            }
            break;

         //We are processing a command to build the Backup Tree or use an
	 // existing one
         case 3002:
            if (!bPerformingFunction)
            {
               bPerformingFunction=true;
               if (caller == null)
                {
                  // A new backup controller is registered in controllerList before its badError
                  // check, so 3024 teardown can reach it.
                  caller = new DcgBackupController(this, theApp, null, loginID,
                                                   tcpp, sec_token, version);
                  controllerList.addElement(caller);
                }
               // On badError nothing is forwarded and the controller leaves controllerList.
               if(caller.badError)
                  {
                   controllerList.removeElement(caller);
                   bPerformingFunction = false;
                  }
               else
                {
	                  // Forwards 3200 with no data to the backup controller.
	                  caller.cgListenToInforms((short)3200, null,this);
                  bPerformingFunction = false;
               }
            }
            break;

         //We are processing the event/ message to destroy a tree
            case 3001:
            // Destroy events need no flag check; removing a caller that is not in the list (or
            // null) leaves controllerList unchanged.
            case 3003:
            case 3005:
            case 3007:
            case 3009:
		if( DDsmApplet.DEBUG_COMGUI ) DcgGlobalSoup.trObject.trPrint("applicationController (cgListenToInforms): case of iDestroyBackupTree");
		controllerList.removeElement(caller);
		break;

          //We are processing a command to build the Common Archive Tree
            case 3006:
            if (!bPerformingFunction)
                   {
                     bPerformingFunction=true;
                     if( caller == null )
                       {
                         // Same build, register and check steps as the backup case, but the
                         // archive controller receives 3400.
                         caller = new DcgArchiveController(this, theApp, null, loginID,
                                                   tcpp,sec_token, version);
                         controllerList.addElement(caller);
                       }

                     if(caller.badError)
                     {
                    	 controllerList.removeElement(caller);
                    	 bPerformingFunction = false;
                     }
                     else
                     {
                     caller.cgListenToInforms((short)3400,null,this);
                     bPerformingFunction = false;
                     }
                   }
            break;

            case 3004:
            if (!bPerformingFunction)
                  {
                    bPerformingFunction=true;
                    if( caller == null )
                      {
                        // Restore controllers built for this event are tracked in controllerList,
                        // unlike the one built for 4000.
                        caller = new DcgRestoreController(this, theApp, null, loginID,
                                                  tcpp, sec_token, version);
                        controllerList.addElement(caller);
                      }
                    if(caller.badError)
                    {
                    	controllerList.removeElement(caller);
                    	bPerformingFunction = false;
                    }
                    else {
                   caller.cgListenToInforms((short)3600,null,this);
                    bPerformingFunction = false;
                   }
                  }
                  break;

            // Retrieve follows the same steps as restore and is sent the same follow-on code,
            // 3600.
            case 3008:
            if (!bPerformingFunction)
                    {
                      bPerformingFunction=true;
                      if( caller == null )
                        {
                          caller = new DcgRetrieveController(this, theApp, null, loginID,
                                                     tcpp, sec_token, version);
                          controllerList.addElement(caller);
                        }
                     if(caller.badError)
                     {
                        controllerList.removeElement(caller);
                        bPerformingFunction = false;
                     }
                     else
                     {
                    caller.cgListenToInforms((short)3600,null,this);
                    bPerformingFunction = false;
                    }
                    }
                    break;

                    //build the registry view
            case 4200:
                    if (!bPerformingFunction)
		    {
                        bPerformingFunction = true;
                        if( caller == null )
                        {
			    // Registry controllers are never added to controllerList, so 3024 does not reach
			    // them and badError needs no removal.
			    caller = new DcgRegistryController
						(this, theApp, null, loginID,
						 tcpp,sec_token, version);
			}

                        if (caller.badError)
                        {
                            bPerformingFunction = false;
                        }
                        else
                        {
                        // The registry controller gets the same event code and the caller's data.
                        caller.cgListenToInforms((short)4200, data, this);
                        bPerformingFunction = false;
                        }
                    }
                    break;

                    //register files
            case 4201:
                    if (!bPerformingFunction)
		    {
			bPerformingFunction = true;
			if (caller == null)
			{
			    caller = new DcgRegistryController
					(this, theApp, null, loginID,
					 tcpp,sec_token, version);
			}

                        if (caller.badError)
                        {
                            bPerformingFunction = false;
                        }
                        else
                        {
                        // Same as 4200 except that 4201 is forwarded, with the incoming data.
                        caller.cgListenToInforms((short)4201,data,this);
                        bPerformingFunction = false;
                        }
		    }
		    break;

            case 4000:
            if (!bPerformingFunction)
                    {
			bPerformingFunction = true;
			if (caller == null )
                          {
                            // This restore controller is not registered in controllerList, unlike
                            // the one built for 3004.
                            caller = new DcgRestoreController(this, theApp, null, loginID,
                                                      tcpp, sec_token, version);
                          }
                        if (caller.badError)
                        {
                            bPerformingFunction = false;
                        }
                        else
                        {
                	caller.cgListenToInforms((short)4000,null,this);
                        bPerformingFunction = false;
                        }
                     }
         break;

            // Accepted and ignored.
            case 3020:
                break;

         case 3023:
				if (!bPerformingFunction)
				{
					bPerformingFunction = true;
					// Runs the preferences dialog under the busy flag, so other guarded events are
					// dropped until it returns.
					DAppletPreferences.doAppletPreferences(new Frame());
					bPerformingFunction = false;
				}
				break;

            case 3026:
                    if (!bPerformingFunction)
                    {
                      bPerformingFunction = true;
                      // The About box is built with the client version string held by this
                      // controller.
                      DAboutDialog aboutDialog = new DAboutDialog(version);
                      aboutDialog.ciDoAboutBox(true);

                      bPerformingFunction = false;
                    }
                    break;

            case 3024:
                 if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint("applicationController (cgListenToInforms): case of iDestroyApplication");
			// Not guarded by bPerformingFunction; each registered controller gets 3025 in list
			// order, and the list itself is not emptied here.
			for(int i = 0; i < controllerList.size(); i++) {
				//we are going to toss all these trees,
				//so we give each DcgBaseController instance a chance to
				//get cleaned up
		    	((DcgBaseController)controllerList.elementAt(i)).
			    cgListenToInforms((short)3025,null,this);
			}

                    break;

         case 3021:
                if (!bPerformingFunction)
                {
                  bPerformingFunction=true;
                  short rc;
                  // Opens a separate session of its own for the password update; this controller
                  // serves as both arguments to getNewIM.
                  IM imSession = getNewIM(this, this, tcpp);
			  if( imSession == null){
                          if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint("applicationController (cgListenToInforms): DcgBaseController getNewIM returned NULL to DcgApplicationController!");
                          bPerformingFunction = false;
					// The busy flag is reset before each early return so later events are not
					// blocked.
					return 115;
				}
                  // A nonzero session check result is returned to the caller as is.
                  rc = doCheckSess(this, imSession);
                  if (rc != 0)
                  {
                    bPerformingFunction = false;
                    return rc;
                  }

                  boolean tryagain = false;
                  int attcount = 0;

                  do
                  {
                      tryagain = false; //reset for another loop go
                      // Case 4 shows the change-password dialog without the update flag; a nonzero
                      // result, such as a cancel, ends the loop at once with that code.
                      rc = gsLoginCallback(4, null);

                      //all variables needed for imUpdVerifier should
                      //have already been set by gsLoginCallback
                      if (rc == 0) {
                         // Sends the new password to the server through this session; the result
                         // is reported in the alert box below, success included.
                         rc = imSession.imUpdVerifier(newPassword);
                         if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint("applicationController (cgListenToInforms): DcgapplicationController after imUpdVerifier, rc="+rc, imSession.imGetSessID());
                         // The mapped message text gets the placeholder "<?>" in both of its
                         // substitution slots.
                         new DMessageAlertBox(new Frame()).msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),new Object[] {"<?>","<?>"}), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));

                         //the server rejected the new password; allow a limited number of attempts
                         if (rc != 0)
                         {
                           attcount++;
                           // Allows at most three server attempts: rejections push attcount to 1
                           // and then 2 with a retry each time, and the third sets it to 3, which
                           // ends the loop with that failure code.
                           if (attcount < 3)
                             tryagain = true;
                         }
                      }
                  } while (tryagain);

                  if (rc == 0) //new pw sent across successfully
                  {
                      // Only now does the stored password become the new one, after the server
                      // accepted it.
                      this.password = newPassword;
                      if( DDsmApplet.DEBUG_COMGUI ) DcgGlobalSoup.trObject.trPrint("applicationController (cgListenToInforms): Changed Password successfully", imSession.imGetSessID());
                      DMessageAlertBox msgBox = new DMessageAlertBox(new Frame());
                      msgBox.msgAlertBoxString(DDsmNLS.rb.getString("DSI_PWUpdated"), 3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                   }
                   else
                   {
                       // Also covers a cancelled dialog, whose return code is mapped and shown the
                       // same way.
                       new DMessageAlertBox(new Frame()).msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc),new Object[] {"<?>","<?>"}), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                   }

                  // The session is logged off on both success and failure; the event still returns
                  // 0 either way.
                  imSession.imLogoff();
                  bPerformingFunction = false;
                }
                break;

         //backup controller that is not kept in controllerList
         case 3022:
            if (!bPerformingFunction)
            {
               bPerformingFunction=true;
               if (caller == null)
                {
                  // This backup controller is not added to controllerList, so neither destroy
                  // events nor 3024 manage it.
                  caller = new DcgBackupController(this, theApp, null, loginID,
                                                   tcpp, sec_token, version);
                }
               if(caller.badError)
                  {
                   bPerformingFunction = false;
                  }
               else
                {
                  // Forwards 3208 rather than the 3200 used by event 3002.
                  caller.cgListenToInforms((short)3208, null,this);
                  bPerformingFunction = false;
               }
            }
            break;

            // Unknown event codes are ignored and return 0.
            default:
                break;
         }
         return 0;
      }

  /**
   * Affects only controllers built after the call, since each one receives loginID when it is
   * constructed.
   */
  public void setLoginID(String s)
   {
    loginID = s;
   }
   
  /**
   * Sets the token to an empty string, which getSecurityToken then returns.
   */
  public void clearSecurityToken(){ sec_token = new String("");}

  /**
   * Sets the value that getPassword returns and that the change-password dialog receives as the
   * current password.
   */
  public void setPassword(String pw){password = pw;}

  public String getNewPassword(){return newPassword;}

  /**
   * Only the given settings are stored; password, newPassword, sessType, platform, owner and
   * language stay null or zero until set later.
   */
  public DcgApplicationController(DDsmApplication theApplication,
		     int port,
		     String loginIDInput,
		     String securityStringInput,
		     String hostAddr,
		     String versionStr)
   /***********************************************************************/
   /* constructor storing the session settings                            */
   /***********************************************************************/
   {
     theApp=theApplication;
     loginID=loginIDInput;
     sec_token = securityStringInput;
     tcpp = port;
     version = versionStr;
     hostIPAddr = hostAddr;
     // The busy flag starts cleared so the first guarded event is handled.
     bPerformingFunction = false;
  }
}
