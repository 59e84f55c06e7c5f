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

/*
 * Stores local login data as a plain object.
 */
public class DcgLoginData
        implements GlobalConst, RCConst, SessConst, gsgLogin, dstypes {

    // ------------------------------------------------------------------------
    // Data members
    private String loginID = null;
    private String password = null;
    private String newPassword = null;
    private String sec_token;
    private int tcpp;

    private String version;
    private String hostIPAddr;

    private DLoginWindowRet loginRet;
    private DPasswordRet passwdRet;
    private DChangePasswordRet chgpasswdRet;

    // simple counter for session number
    private static long sessCount = 0;
    
    // Flag to indicate HSM dsm operation
    private boolean isHsm=false;
    
    //Flag to indicate wheather GUI is runnning in
    //Standalone mode or Application Mode
    private boolean ApplicationMode = false;
    
    //Flag to indicate wheather library is loaded or not
    private boolean agentLibraryLoaded = false;
    
    //Port number for agent
    private int agentPortNumber = 0;
    
    //Configuration Wizard options
    private String confWizardOptions = null;
    
    //Process variables for agent
    private Process dsmagent = null;
    
    //variables for dsm.sys and dsm.opt file 
    private String dsmdir    = null;
    private String dsmconfig = null;
    
    private boolean isLocalBackupSet = false;

    // ------------------------------------------------------------------------
    public DcgLoginData(int tcpp, String loginID, String password,
            String sec_token, String hostIPAddr, String version, boolean isHsm) {
		// newPassword stays null until a change-password callback succeeds; the remaining fields
		// keep their defaults until their setters run.
		this.loginID = loginID;
		this.password = password;
		this.sec_token = sec_token;
		this.tcpp = tcpp;
		this.version = version;
		this.hostIPAddr = hostIPAddr;
		this.isHsm=isHsm;
    }

    // ------------------------------------------------------------------------
    /**
     * Clears the security token by setting it to an empty string.
     */
    // ------------------------------------------------------------------------

    public void clearSecurityToken() {
        sec_token = new String("");
    }

    // ------------------------------------------------------------------------
    // getters
    // ------------------------------------------------------------------------
    public final String getHostIPAddress() {
        return hostIPAddr;
    }
    
    public final boolean getIsHsm() {
        return isHsm;
    }

    public final String getLoginID() {
        return loginID;
    }

    public final String getNewPassword() {
        return newPassword;
    }

    public final String getPassword() {
        return password;
    }

    public final String getSecurityToken() {
        return sec_token;
    }

    public final int getTcpPort() {
        return tcpp;
    }

    public final String getVersion() {
        return version;
    }

    // ------------------------------------------------------------------------
    /*
     * Main login callback performer
     * 
     * @param callbackType - used for case selection
     * 
     * @param msg - Message could be passed as context information from lower
     * levels
     * 
     * @return return code of operation to be propagated up to calling method
     *  
     */
    // ------------------------------------------------------------------------

    public short gsLoginCallback(int callbackType, String msg)
            throws NullPointerException {
        // Unknown callback types reach the default branch and return 0 without showing any dialog.
        short retCode = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("applicationController (gsLoginCallback): Entering");

        switch (callbackType) {
        // Types 1, 5 and 9 share the login dialog. A stored login ID is offered as the initial
        // value; the password field always starts blank.
        case 1:
        case 5:
        case 9:
            DLoginWindow loginOperation = new DLoginWindow(new JFrame());
            // only the login ID is prefilled
            if (this.loginID == null || this.loginID.length() == 0)
                this.loginRet = loginOperation.doLoginDialog("",
                        64, "",
                        64, true);
            else                    
	            this.loginRet = loginOperation.doLoginDialog(this.loginID,
	                    64, "",
	                    64, true);
	
	        // Login ID and password are replaced only on return code 0, so a cancelled or failed
	        // dialog leaves the previous values in place. A null result from the dialog throws
	        // NullPointerException here.
	        retCode = this.loginRet.retCode;
	        if (retCode == 0) {
	            this.loginID = this.loginRet.loginID;
	            this.password = this.loginRet.password;
	        }

        loginOperation = null;
        break;

        case 2:
            DChangePassword changePasswordOperation = new DChangePassword(
                    new JFrame());
            // Types 2 and 4 both use this dialog and differ only in the last argument. On success
            // the stored password becomes the dialog's current password, while the new one is kept
            // separately in newPassword.
            this.chgpasswdRet = changePasswordOperation.DoChangePassword(
                            this.loginID, this.password, (short) 64, true);
            retCode = this.chgpasswdRet.retCode;
            if (retCode == 0) {
                this.newPassword = this.chgpasswdRet.newPassword;
                this.password = this.chgpasswdRet.currentPassword;

                // token membership with password should be dropped
                this.clearSecurityToken();

            }

            changePasswordOperation = null;
            break;

        case 3:
            DPassword passwordOperation = new DPassword(new JFrame());
            // Only the password is replaced; the login ID passed in is not updated from the
            // dialog.
            this.passwdRet = passwordOperation.doPassWdDialog(this.loginID, 64);
            retCode = this.passwdRet.retCode;
            if (retCode == 0) {
                this.password = this.passwdRet.passWord;
            }

            passwordOperation = null;
            break;

        case 4:
            DChangePassword changePasswordExpOperation = new DChangePassword(
                    new JFrame());
            this.chgpasswdRet = changePasswordExpOperation.DoChangePassword(
                    this.loginID, this.password, (short) 64, false);
            retCode = this.chgpasswdRet.retCode;
            if (retCode == 0) {
                this.newPassword = this.chgpasswdRet.newPassword;
                this.password = this.chgpasswdRet.currentPassword;

                // token membership with password should be dropped
                this.clearSecurityToken();
            }

            changePasswordExpOperation = null;
            break;

        default:
            break;

        } // case

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("applicationController (gsLoginCallback): Exiting");

        return retCode;

    }

    // ------------------------------------------------------------------------
    // Only increments a counter; does not affect the connection
    public synchronized long incrSessCount() {
        // The counter is static, so it is shared by every instance; the first call returns 1.
        synchronized (DcgLoginData.class) {
            return ++sessCount;
        }
    }

    // ------------------------------------------------------------------------
    // setters
    // ------------------------------------------------------------------------

    public final void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
    
    /**
     * @return  If the GUI is embedded with other application
     */
    public boolean isApplicationMode() {
        return this.ApplicationMode;
    }

    /**
     * @param Is the GUI embedded with other application
     */
    public void setApplicationMode(boolean ApplicationMode) {
        this.ApplicationMode = ApplicationMode;
    }
    
    public boolean isAgentLibLoaded() {
        return this.agentLibraryLoaded;
    }

    /**
     * @param Is the library loaded
     */
    public void setAgentLibLoaded(boolean agentLibraryLoaded) {
        this.agentLibraryLoaded = agentLibraryLoaded;
    }
    
    public int getAgentPortNum() {
        return this.agentPortNumber;
    }

    /**
     * @param Port number to be used for agent
     */
    public void setAgentPortNum(int agentPortNumber) {
        this.agentPortNumber = agentPortNumber;
    }
    
    public String getConfWizardOptions() {
        return this.confWizardOptions;
    }

    /**
     * @param Command line options to be used with Configuration Wizard
     */
    public void setConfWizardOptions(String confWizardOptions) {
        this.confWizardOptions = confWizardOptions;
    }
    
    public Process getAgentProcess() {
        return this.dsmagent;
    }

    /**
     * @param The agent process to be invoked
     */
    public void setAgentProcess(Process dsmagent) {
        this.dsmagent = dsmagent;
    }
    
    public boolean isLocalBackupSet() {
        return this.isLocalBackupSet;
    }

    /**
     * @param LocalBackupSet
     */
    public void setLocalBackupSet(boolean isLocalBackupSet) {
        this.isLocalBackupSet = isLocalBackupSet;
    }    

    /**
     * Checks for the existence of dsm.sys file.
     * If the DSM_DIR property is set, the file must exist
     * in that directory.
     * Otherwise it is searched in /opt/tivoli/tsm/client/ba/bin,
     * /usr/tivoli/tsm/client/ba/bin, /usr/bin and the current
     * directory, in that order; if none has it, DSM_ROOT is
     * kept as the directory.
     */
    
   public boolean checkForSysFile() {
        
        // Both properties are expected to be set, even if empty. getProperty returns null for an
        // unset one, and the DSM_DIR comparison then throws NullPointerException.
        String dsmDir  = System.getProperty("DSM_DIR");
        String dsmRoot = System.getProperty("DSM_ROOT");
       
        if (!dsmDir.equalsIgnoreCase("")) {
            // dsmdir is recorded before the existence check, so after a false result getDsmDir
            // still returns the DSM_DIR directory.
            dsmdir = dsmDir;
            File f = new File(dsmDir + "/dsm.sys");
            if(!f.exists()) {
                return false;
            }                                
        } else {
                File f = new File("/opt/tivoli/tsm/client/ba/bin/dsm.sys");
                if(!f.exists()) {
                    f = new File("/usr/tivoli/tsm/client/ba/bin/dsm.sys");
                    if(!f.exists()) {
                        f = new File("/usr/bin/dsm.sys");
                        if(!f.exists()) {
                            f = new File("./dsm.sys");
                            if(!f.exists()) {
                                dsmdir = dsmRoot; 
                                return false;                               
                            } else {
                                dsmdir = ".";
                            }
                        }   else {
                            dsmdir = "/usr/bin";
                        }                       
                    } else {
                        dsmdir = "/usr/tivoli/tsm/client/ba/bin";
                    }
                    
                }   else {
                    dsmdir = "/opt/tivoli/tsm/client/ba/bin";
                }
        }       
        return true;
    }
   
    /**
     * Checks for the existence of dsm.opt file.
     * If the DSM_CONFIG property is set, it names the file.
     * Otherwise dsm.opt is looked for in the dsm.sys directory.
     */
  
   public boolean checkForUsrFile() {
        
        // Relies on checkForSysFile having run first to fill dsmdir. With DSM_CONFIG empty and
        // dsmdir null, this returns true and leaves dsmconfig null. An unset DSM_CONFIG throws
        // here, just as DSM_DIR does.
        String dsmc = System.getProperty("DSM_CONFIG");
        if (!dsmc.equalsIgnoreCase("")) {
            File f = new File(dsmc);
            if(!f.exists()) {
                return false;
            }   else    {
                // Stored as an absolute path, so a relative DSM_CONFIG resolves against the
                // working directory at the time of the call.
                dsmconfig = f.getAbsolutePath();
            }                           
        } else {
                if (dsmdir != null) {
                    File f = new File(dsmdir+"/dsm.opt");
                    if(!f.exists()) {
                        
                        return false;
                    
                    }   else    {
                        // With dsmdir "." this becomes an absolute path under the current working
                        // directory.
                        dsmconfig = f.getAbsolutePath();    
                    }
                }
        }       
        return true;
    }
    
   public final String getDsmDir() {
       return dsmdir;       
   }
   
   public final String getDsmConfig() {
       return dsmconfig;
   }
   
    /**
     * File.canWrite is false for a missing file. This therefore returns false when dsm.sys does
     * not exist, as well as when no directory has been recorded.
     */
    public boolean canWriteSysFile () {
       if ((dsmdir != null)){
           File f = new File(dsmdir + "/dsm.sys");
           if (f.canWrite()) {               
               return true;
           } else {
               return false;
           }
       } else    {           
           return false;
       } 
   }
    
    /**
     * dsmconfig is only set by checkForUsrFile, so this returns false until that method has
     * located a file.
     */
    public boolean canWriteUsrFile () {
        if (dsmconfig  != null)  {
            File f = new File(dsmconfig);        
            if(f.canWrite()) {
                return true;
            } else {                
                return false;
            }
        } else {
            return false;
        }
        
    }
    
    public boolean isRootUser() {       
        // Compares the JVM's user.name property, case-sensitively, with "root"; the process's
        // numeric user ID is not consulted.
        if (System.getProperty("user.name").equals("root")) {
            return true;
        } else { 
            return false;
        }
            
    } 
}
