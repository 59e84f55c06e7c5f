package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DChangePassword;
import COM.ibm.storage.adsm.shared.clientgui.DChangePasswordRet;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindow;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindowRet;
import COM.ibm.storage.adsm.shared.clientgui.DPassword;
import COM.ibm.storage.adsm.shared.clientgui.DPasswordRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.io.File;

import javax.swing.JFrame;

/**
 *  Data for connection to an agent
 */

public class DcgLoginData implements   GlobalConst, RCConst, SessConst, gsgLogin, dstypes {
    /**
     * Connection fields come from the constructor. newPassword stays null until a change-password
     * dialog succeeds.
     */
    private String loginID           = null;
    private String password          = null;
    private String newPassword       = null;
    private String sec_token;
    private int tcpp;
    private String version;
    private String hostIPAddr;

    private DLoginWindowRet loginRet;
    private DPasswordRet passwdRet;
    private DChangePasswordRet chgpasswdRet;

    /**
     * This counter is shared by every instance. incrSessCount pre-increments it, so the first call
     * returns 1.
     */
    private static long sessCount = 0;

    private boolean isHsm = false;

    private boolean isDataRetServer = false;
    private boolean isEventBasedServer = false;
    /* variables and accessors for Java GUI application mode */
    private boolean ApplicationMode             = false;
    private boolean agentLibraryLoaded          = false;          /* True if shared Library is loaded */
    private int agentPortNumber                 = 0;              /* # of shared library port */
    private String confWizardOptions            = null;           /* Options used for the invocation of Configuration Wizard. */
    private Process dsmagent                    = null;

    /* Settings for Wizards */
    private String dsmdir                       = null;         /* dir where dsm.sys lives */
    private String dsmconfig                    = null;         /* path of the options file */

    private boolean isLocalBackupSet            = false;        /* indicates if selected object(s) is/are available for local backups */

    private String agentToken                   = null;        /* Security token of the agent */


    /**
     * Only the connection fields are set here. The agent, wizard and backup-set settings keep
     * their defaults until their setters or the check methods run.
     */
    public DcgLoginData(int tcpPort, String userId, String password, String token, String ipAddr, String version, boolean hsmInd){
        this.loginID = userId;
        this.password = password;
        this.sec_token = token;
        this.tcpp = tcpPort;
        this.version = version;
        this.hostIPAddr = ipAddr;
        this.isHsm = hsmInd;
    }

   /*********************************
    * Clear the security token
    ********************************/
    public void clearSecurityToken(){
        // This leaves a zero-length string rather than null, so getSecurityToken never returns
        // null after a clear.
        this.sec_token = new String("");
    }

   /**
    * Accessor for the hub ipaddress.
    * @return String The numerical ipaddress
    */
   public final String getHostIPAddress() {
       return this.hostIPAddr;
   }

   /**
    * Return the event variable indicating whether the connection is for platform hsm or tsm.
    * @return true  for hsm connection
    *         false for tsm connection
    */
   public final boolean getIsHsm() {
       return this.isHsm;
   }

   /**
    * Return the event variable indicating the user's login id
    * @return String login id
    */
   public final String getLoginID() {
       return this.loginID;
   }

   /**
    * Return the event variable indicating the user's new password
    * @return String password
    */
   public final String getNewPassword() {
       return this.newPassword;
   }

   /**
    * Return the user's password
    * @return String password
    */
   public final String getPassword() {
       return this.password;
   }

   /**
    * Return the event security token
    * @return String
    */
   public final String getSecurityToken() {
       return this.sec_token;
   }

   /**
    * Return the event variable indicating the hub's TCP port
    * @return int
    */
   public final int getTcpPort() {
       return this.tcpp;
   }

   /**
    * Return the event variable indicating the version and release of the hub agent.
    * @return String
    */
   public final String getVersion() {
       return this.version;
   }

   /**
    *
    * Delegating login callback handler. Pops up one of three dialog boxes based on the callback type.
    */
   public short gsLoginCallback(int type, String data)
       throws NullPointerException {

   if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf("applicationController (gsLoginCallback): Entering");

   short rc = 0;

   // Each dialog case copies its results into the fields only when the return code is 0. Any other
   // code leaves the credentials untouched and is returned as is. Types not listed show no dialog
   // and return 0.
   switch(type)
   {
   case  2:
   {
       // Types 2 and 4 run the same change-password dialog and differ only in the final flag
       // passed to it.
       chgpasswdRet = new DChangePassword(new javax.swing.JFrame()).DoChangePassword(loginID, password, (short) 64,true);
       rc =  (short) chgpasswdRet.retCode;

       if ( rc == 0 )
       {
           // On success, both the new and the current password are taken from the dialog result.
           // This replaces whatever the caller had set.
           newPassword = chgpasswdRet.newPassword;
           password    = chgpasswdRet.currentPassword;
           clearSecurityToken(); /* Force recompute of secToken for login */
       }

       break;
   }

   // Types 1, 5 and 9 share the login dialog. The password argument passed to it is always empty.
   case  1:
   case  5:
   case  9:
   {
       DLoginWindow dialog = new DLoginWindow(new javax.swing.JFrame());
       // A null login ID is passed to the dialog as an empty string. A stored ID is passed through
       // unchanged.
       if(loginID == null || loginID.length() == 0){
           loginRet = dialog.doLoginDialog("", 64, "", 64, true);
       } else {
           loginRet = dialog.doLoginDialog(loginID, 64, "", 64, true);
       }
       rc = (short) loginRet.retCode;
             if (rc == 0) {
           // Both the ID and the password are replaced, so an ID edited in the dialog becomes the
           // stored one.
           loginID = loginRet.loginID;
           password = loginRet.password;
       }
       dialog = null;
       break;
   }

   case  3:
   {
       // Only the password is asked for and replaced. The login ID is kept.
       passwdRet = new DPassword(new javax.swing.JFrame()).doPassWdDialog(loginID, 64);
       rc =  (short) passwdRet.retCode;

       if (rc == 0 ) {
           password = passwdRet.passWord;
       }
       break;
   }

   case  4:
   {
       chgpasswdRet = new DChangePassword(new javax.swing.JFrame()).DoChangePassword(loginID, password, (short) 64 ,false);
       rc =  (short) chgpasswdRet.retCode;

       if ( rc == 0 )
       {
           newPassword = chgpasswdRet.newPassword;
           password    = chgpasswdRet.currentPassword;
           clearSecurityToken(); /* Force recompute of secToken for login */
       }

       break;
   }

   default:
       break;
   }

   if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI))
         DFcgTrace.trPrintf("applicationController (gsLoginCallback): Exiting");
   return(rc);

   }

   /**
    * increment and get the next  session count
    * @return long sessionCount
    */
    public synchronized long incrSessCount() {
        synchronized (DcgLoginData.class) {
            return ++sessCount;
        }
    }

   /**
    * Set the user's login id.
    * @param newLoginID String (login id)
    */
   public final void setLoginID(String newLoginID) {
       this.loginID = newLoginID;
   }

   /**
    * Set the user's password.
    * @param newPW The new password
    */
   public final void setPassword(String newPW) {
       this.password = newPW;
   }


    /* Routines dealing with Application Mode */

    /**
     * IsApplicationMode
      * @return True if in application mode
     */
    public boolean isApplicationMode() {
       return(ApplicationMode);
    }

    /**
     * setApplicationMode
     */
    public void setApplicationMode (boolean applicationMode) {
        ApplicationMode = applicationMode;
    }

    /**
     * isAgentLibLoaded
     * @return True if Agent library is loaded
     */
    public boolean isAgentLibLoaded() {
       return(agentLibraryLoaded);
    }

    /**
     * setAgentLibLoaded
     * @param agentLibLoaded True if Agent library is loaded
     */
    public void setAgentLibLoaded(boolean agentLibLoaded) {
           this.agentLibraryLoaded = agentLibLoaded;
    }

    /**
     * getAgentPortNum
     * @return Returns the agent port number
     */
    public int getAgentPortNum() {
       return(agentPortNumber);
    }

    /**
     * setAgentPortNum
     * @param aPortNumber Assigns <code>agentPortNumber</code>
     *                            to the parameter.
     */
    public void setAgentPortNum(int aPortNumber) {
           this.agentPortNumber = aPortNumber;
    }

    /**
     * getAgentToken
     * @return Returns the token
     */
    public String getAgentToken() {
       return(agentToken);
    }

    /**
     * setAgentToken
     * @param token Assigns <code>agentToken</code>
     *                            to the parameter.
     */
    public void setAgentToken(String token) {
           // This makes a distinct copy. A null token throws NullPointerException here.
           this.agentToken = new  String(token);
    }

    /**
     * getConfWizardOptions
     * @return Returns the conf Wizard parms
     */
    public String getConfWizardOptions() {
       return(confWizardOptions);
    }

    /**
     * setConfWizardOptions
     * @param confOptions Assigns <code>confWizardOptions</code>
     *                            to the parameter.
     */
    public void setConfWizardOptions(String confOptions) {
           this.confWizardOptions = confOptions;
    }

    /**
     * Returns the agent Process
     * @return Process
     */
    public Process getAgentProcess() {
        return(dsmagent);
    }

    /**
     * Assign the value to <code>dsmagent</code>
     *                            to the parameter, and set library loaded
     */
    public void setAgentProcess(Process newAgent) {
        this.dsmagent = newAgent;
        // Any call marks the agent library as loaded, even one with a null process.
        setAgentLibLoaded(true);
    }

    /**
     * Returns isLocalBackupSet indicator
     * @return boolean
     */
    public boolean isLocalBackupSet() {
        return this.isLocalBackupSet;
    }

    /**
     * Set isLocalBackupSet indicator
     */
    public void setLocalBackupSet(boolean isLocalBackupSet) {
        this.isLocalBackupSet = isLocalBackupSet;
    }

    /**
     * Check if user has a dsm.sys file
     */
    public boolean checkForSysFile() {
      boolean rc = false;

      // DSM_DIR is dereferenced without a null check below, so it is expected to be defined, with
      // an empty value meaning not set.
      String envDir = System.getProperty("DSM_DIR");   // system property
      String envRoot = System.getProperty("DSM_ROOT");   // system property

      if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgLoginData (checkForSysFile): DSM_DIR = " + envDir + " DSM_ROOT = " + envRoot);
      }

      String myOs = System.getProperty("os.name");      // system property

      // On Mac the search order is DSM_DIR, then the Preferences folder, then the Application
      // Support folder. The first dsm.sys found decides dsmdir.
      if ( myOs.startsWith("Mac")) {
        // for Mac avoid the default value set in the profile, if we find it we ignore it
        /*
         * We support a dsm.sys file in one of three locations:
         *     /Library/Preferences/Tivoli Storage Manager/
         *     /Library/Application Support/tivoli/tsm/client/ba/bin/
         *     DSM_DIR
         * We use the value of DSM_DIR only if it is set to something other than the
         * default we put in the profile.
         */
        if (!envDir.equalsIgnoreCase("") &&
             !envDir.equals("/Library/Application Support/tivoli/tsm/client/ba/bin/")) {
             // dsmdir is set before the existence check, but every later branch overwrites it.
             // DSM_DIR is therefore kept only when dsm.sys exists there.
             dsmdir = envDir;
             File sysFile = new File(envDir+ "/dsm.sys");
             rc = sysFile.exists();
             if (rc) {
                 return(true);
             }
        }
        File sysFile = new File("/Library/Preferences/Tivoli Storage Manager/dsm.sys");
        rc = sysFile.exists();
        if (rc) {
            dsmdir = "/Library/Preferences/Tivoli Storage Manager/";
            return(true);
        } else {
            sysFile = new File("/Library/Application Support/tivoli/tsm/client/ba/bin/dsm.sys");
            rc = sysFile.exists();
            if (rc) {
                dsmdir = "/Library/Application Support/tivoli/tsm/client/ba/bin/";
                return(true);
            } else {
                // With no dsm.sys found, dsmdir still points at the Preferences folder, so the
                // write checks have a target.
                dsmdir = "/Library/Preferences/Tivoli Storage Manager/";
                return(false);
            }
        }
      } else {
          // non Mac...
          if ( envDir.equalsIgnoreCase("") ) {
            // With DSM_DIR empty, /opt, /usr, /usr/bin and the working directory are tried in that
            // order. The first hit sets dsmdir, without a trailing separator.
            File sysFile = new File("/opt/tivoli/tsm/client/ba/bin/dsm.sys");
            rc = sysFile.exists();

            if (rc) {
                dsmdir = "/opt/tivoli/tsm/client/ba/bin";
            } else {
                File sysFile1 = new File("/usr/tivoli/tsm/client/ba/bin/dsm.sys");
                rc = sysFile1.exists();

                if (rc)  {
                    dsmdir = "/usr/tivoli/tsm/client/ba/bin";
                } else  {   // to get users who have the dsm.sys in /usr/bin
                    File sysFile2 = new File("/usr/bin/dsm.sys");
                    rc = sysFile2.exists();

                    if (rc)    {
                        dsmdir = "/usr/bin";
                    } else {    // to check the current folder will be the last one
                        File sysFile3 = new File("./dsm.sys");
                        rc = sysFile3.exists();

                        if (!rc) {
                          // DSM_ROOT is read unchecked, so dsmdir may become null here. In that
                          // case checkForUsrFile skips its dsmdir fallback and canWriteSysFile
                          // returns false.
                          dsmdir = envRoot;   // we will not find a dsm.sys file so we will need to create one in the DSM_ROOT folder

                          if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
                            DFcgTrace.trPrintf("DcgLoginData (checkForSysFile): returning FALSE with dsmdir set to " + dsmdir);
                          }
                          return(false);
                        } else {
                            dsmdir = ".";
                        }
                    }
                }
            }
         } else {  // DSM_DIR is set, check if we have the file in DSM_DIR
            // A non-empty DSM_DIR is the only place searched. dsmdir keeps that value even when
            // dsm.sys is absent, and this path returns without the trace below.
            dsmdir = envDir;
            File sysFile = new File(envDir+ "/dsm.sys");
            rc = sysFile.exists();

            return(rc);
         }
      } // end else non Mac

      // This is reached only from the non-Mac search with DSM_DIR empty, after one of the four
      // locations matched.
      if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgLoginData (checkForSysFile): returning TRUE with dsmdir set to " + dsmdir);
      }
      return(true);
    }

    /**
     * Check if user has a dsm.opt file
     */
    public boolean checkForUsrFile() {
        // dsmconfig is never reset here, so once any call has set it, later calls keep that path
        // and return true.
        boolean rc = false;

        // DSM_CONFIG names the options file itself, not a directory, and wins when the file
        // exists. Like DSM_DIR, it must be defined.
        String configDir     = System.getProperty("DSM_CONFIG");
        if (!configDir.equalsIgnoreCase("")) {
            File optFile = new File(configDir);
            rc = optFile.exists();

            if (rc)  {
                dsmconfig = optFile.getAbsolutePath();
            }
        }

        String myOs = System.getProperty("os.name");      // system property
        if ( myOs.startsWith("Mac")) {
            // On Mac, the copy in the user's home Preferences is checked before the system-wide
            // one.
            if (dsmconfig == null) {
                String homedir = new String(System.getProperty("user.home"));
                File optFile = new File(homedir+"/Library/Preferences/Tivoli Storage Manager/dsm.opt");
                rc = optFile.exists();
                if (rc)  {
                    dsmconfig = optFile.getAbsolutePath();
                }
            }
            if (dsmconfig == null) {
                File optFile = new File("/Library/Preferences/Tivoli Storage Manager/dsm.opt");
                rc = optFile.exists();
                if (rc)  {
                    dsmconfig = optFile.getAbsolutePath();
                }
            }
        }
        // This step depends on checkForSysFile having run first to set dsmdir. Without it, this
        // fallback is skipped.
        if ((dsmdir != null) && (dsmconfig == null )) {
            File optFile = new File(dsmdir+ "/dsm.opt");
            rc = optFile.exists();
            if( rc ) {
                dsmconfig = optFile.getAbsolutePath();
            }
        }
          // True means an existing options file was found and its path chosen.
          if( dsmconfig != null )
             return (true);
          else
             return(false);
      }

    /**
     * Return the directory with dsm.sys
     * @return directory
     */
    public final String getDsmDir() {
        return this.dsmdir;
    }

    /**
     * Return the path of the options file
     * @return path
     */
    public final String getDsmConfig() {
        return this.dsmconfig;
    }

    /**
     * Check if user can write to  dsm.sys
     * @return boolean
     */
    public boolean canWriteSysFile() {
       boolean rc = false;
       if (dsmdir != null) {
           // Mac dirs end in "/", so the path becomes ".../Tivoli Storage Manager//dsm.sys".
           // java.io.File collapses the doubled separator.
           File sysFile = new File(dsmdir + "/dsm.sys");
           // canWrite returns false for a missing file as well as for a read-only one.
           rc = sysFile.canWrite();
       }
       return(rc);
    }

    /**
     * Check if user can write to  dsm.opt
     * @return boolean
     */
    public boolean canWriteUsrFile() {
       boolean rc = false;
       if (dsmconfig != null) {
           File optFile = new File(dsmconfig);
           // As with dsm.sys, a missing options file reports false.
           rc = optFile.canWrite();
       }
       return(rc);
    }

    /**
     * Check if user is root.
     * @return boolean
     */
    public boolean isRootUser(){
        // Only the user.name property is compared, case-sensitively. The process's numeric user ID
        // is not consulted.
        if (System.getProperty("user.name").equals("root")) {
            return(true);
        } else {
            return(false);
        }
    }

    public boolean isDataRetServer() {
            return isDataRetServer;
    }

    public void setDataRetServer(boolean b) {
        isDataRetServer = b;
    }

    public boolean isEventBasedServer() {
            return isEventBasedServer;
    }

    public void setEventBasedServer(boolean b) {
        isEventBasedServer = b;
    }
}
