package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.io.IOException;

/**
 * This class represents a wizard action to run the start server script.
 */
public class SSGGUIStartWASServer extends CancelableWizardAction { 

    private String wasInstallLocation = null;
    private String serviceName = null;
    private String serverName = null;
    private String userName = null;
    private String password = null;
    private boolean useActionTimeBaseEstimator = false;
    private int estimatedTimeToStart = 0;
    private boolean startServerIfServiceFailed = false;
    private String logFile = null;
    private boolean checkWASServerStateAfterStartCmd = true;
    private int verbose = 0;

    /**
     * Constructor.
     */
    public SSGGUIStartWASServer() {
        // Starting cannot be cancelled. Verbose starts at 1, replacing the field initialiser of 0.
        setProgressRenderer(new StandardProgressRenderer());
        this.setCancelable(false);
        this.verbose = 1;
    }
    
	/**
	 * The build method is implemented to add any classes that will be used by 
	 * the the bean at runtime.<br>
	 * A bean in a wizard panel that uses this action must call build to add this class.
	 * 
	 * @param support builder support used to add the resource.
	 */	
    public void build(WizardBuilderSupport support) {
        // A failure to add a class is logged, and the build goes on. A missing class raises
        // NoClassDefFoundError, which this catch does not take.
        try{
            // classes
            BldUtil.putClass(support, com.ibm.itcins.ica1.utils.ProcessesUtl.class.getName());
            
            support.putClass(
                    WizardActionTimeBasedPercentEstimator.class.getName());
            super.build(support);
        } catch (Exception e) {
            support.logEvent(this, "err", e.toString());
        }
    }

    /**
     * The outcome is kept in WASServerState: 1 means started, 5 means not started, and 6 means
     * already running. Past the guard every path sets one of these. -1 remains only if an
     * unchecked exception escapes.
     */
    public void execute(WizardBeanEvent event) {
        // Skipped when an earlier action recorded a non-zero status or the install did not
        // succeed. WASServerState is then left as it was.
        if(ICAInstGlobals.getInt("WizardActionInstallationStatus",0) != 0 ||
                !ICASoftwareObjectUtils.successInstall()) return;
        ICAInstGlobals.setInt("WASServerState",-1);
        WizardActionTimeBasedPercentEstimator pe = null;

        if (isUseActionTimeBaseEstimator()) {
            pe = new WizardActionTimeBasedPercentEstimator(getState(), getEstimatedTimeToStart());
        }

        ShowMessage.gi("Ins").setWizardTitle(this);
        // An absent WASRunning value is taken as not running.
        Object obj = ICAInstGlobals.getValueNull("WASRunning");
        if (obj == null)
            obj = new Boolean(false);
        if (!((Boolean) obj).booleanValue()) {
            // An unset or empty location after resolving falls back to the AppServer directory
            // under the SSGCS install path.
            String wasLocation = resolveString(getWasInstallLocation());
            if (wasLocation == null || wasLocation.length() == 0) {
                String sourceDirServer =
                    SSGCSActions.instantiate().getSSGCSInstallPath();
                wasLocation = FileUtils.createFileName(sourceDirServer, "AppServer");
            }

            WASUtl wasUtl = WASUtl.instantiate(this);
            // Stays -1 when startWASServer throws, so a logged exception leads to the not-started
            // branch.
            int rc = -1;
            ICAInstConst iicnst =
                (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());

            String product = iicnst.getString("ssgcs.Name");
            String msg = ShowMessage.gi("Ins").resolve("Install.StartingServer", 
                    new String[] { product }, null);

            ShowMessage.writeLogOutput(msg);
            getState().setStatusDescription(msg);
            // Both the service name and the server name are passed. The startServerIfServiceFailed
            // flag lets the server be started when the service did not start it.
            try {
                rc = wasUtl.startWASServer(wasLocation, getServerName(),
                        getServiceName(), pe, getVerbose(), isStartServerIfServiceFailed());
            } catch (IOException ex) {
                ShowMessage.writeLogOutput("err",ShowMessage.gi("Ins").resolve("Install.IOExceptionOccured", 
                        new String[] { ex.toString() }, null));
            } catch (ServiceException ex) {
                ShowMessage.writeLogOutput("err",ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", 
                        new String[] { ex.toString() }, null));
            }
            // The estimator is completed whatever the outcome, before the return code is examined.
            if (pe != null)
                pe.completeOperationState();
            if (rc == 0) {
                // The return code is confirmed by a status query only on Windows and only when the
                // check is enabled. Otherwise rc 0 alone counts as started.
                if (this.checkWASServerStateAfterStartCmd && ICAStringUtils.isWindows()) {
                    // Stays -1 when the status query throws. No case matches -1, so the server
                    // counts as not started.
                    int serverState = -1;
                    try {
                        serverState = wasUtl.getWASServerStatus(wasLocation,
                                getServerName(), null, null, null, (pe != null ? pe : null), getVerbose());
                    } catch (IOException ex) {
                        ShowMessage.writeLogOutput("err",ShowMessage.gi("Ins")
                                .resolve("Install.IOExceptionOccured", new String[] { ex.toString() }, null));
                    } catch (ServiceException ex) {
                        ShowMessage.writeLogOutput("err",ShowMessage.gi("Ins")
                                .resolve("Install.ServiceExceptionOccured", new String[] { ex.toString() }, null));
                    }
                    
                    // Only state 1 counts as started. States 0, 3, 4 and any other value end with
                    // the failed-starting warning and state 5.
                    boolean serverstarted = false;
                    // 0: stopped, 1: started, 3: bad credentials, 4: unknown state
                    switch (serverState) {
                    case 0:
                        msg = ShowMessage.gi("Ins").resolve("Install.WASServerStopped", 
                                new String[] { getServerName() }, null);
                        ShowMessage.writeLogOutput(msg);
                        serverstarted = false;
                        break;
                    case 1:
                        msg = ShowMessage.gi("Ins").resolve("Install.WASServerStarted", 
                                new String[] { getServerName() }, null);
                        ShowMessage.writeLogOutput(msg);
                        serverstarted = true;
                        break;
                    case 3:
                        msg = ShowMessage.gi("Ins").resolve("Install.WASServerBadCredential", 
                                new String[] { serverName }, null);
                        ShowMessage.writeLogOutput(msg);
                        serverstarted = false;
                        break;
                    case 4:
                        msg = ShowMessage.gi("Ins").resolve("Install.WASServerUknownState", 
                                new String[] { serverName }, null);
                        ShowMessage.writeLogOutput(msg);
                        serverstarted = false;
                        break;
                    }
                    if (serverstarted) {
                        msg = ShowMessage.gi("Ins").resolve(
                                "Install.WASServerSuccStarted", 
                                new String[] { serverName }, null);
                        ShowMessage.writeLogOutput(msg);
                    } else {
                        msg = ShowMessage.gi("Ins").resolve(
                                "Install.WASServerFailedStarting", 
                                new String[] { serverName }, null);
                        ShowMessage.writeLogOutput("wrn",msg);
                    }

                    if( serverstarted ) 
                        ICAInstGlobals.setInt("WASServerState",1);
                    else
                        ICAInstGlobals.setInt("WASServerState",5);

                } else { // server state check disabled or not on Windows
                    // No status query is made here, so the zero return code is taken as success.
                    ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve(
                            "Install.WASServerSuccStarted", new String[] { serverName }, null));
                    ICAInstGlobals.setInt("WASServerState",1);
                }
            } else {
                // A non-zero rc, including the -1 left by an exception, is logged as a warning and
                // recorded as 5.
                ShowMessage.writeLogOutput("wrn",ShowMessage.gi("Ins").resolve("Install.WASServerFailedStarting", 
                        new String[] { serverName }, null));
                ICAInstGlobals.setInt("WASServerState",5);
            }
        } else {
            // No start is attempted when WASRunning is already true.
            ShowMessage.writeLogOutput(ShowMessage.gi("Ins").resolve("Install.WASServerRunning", 
                    new String[] { getServerName() }, null));
            ICAInstGlobals.setInt("WASServerState",6);
        }

    }

    /**
     * Returns the log file.
     * 
     * @return log file.
     */
    public String getLogFile() {
        return this.logFile;
    }

    /**
     * Returns the WebSphere user password.
     * 
     * @return the WebSphere user password.
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Returns the WebSphere server name to start.
     * 
     * @return the WebSphere server name to start.
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * Returns the service name.
     * 
     * @return the service name.
     */
    public String getServiceName() {
        return this.serviceName;
    }

    /**
     * Returns if wizard time based estimator is used.
     * 
     * @return true if wizard time based estimator is used.
     */
    public boolean isUseActionTimeBaseEstimator() {
        return this.useActionTimeBaseEstimator;
    }

    /**
     * Returns the WebSphere user name.
     * 
     * @return the WebSphere user name.
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Returns the verbose value.
     * 
     * @return the verbose.
     */
    public int getVerbose() {
        return this.verbose;
    }

    /**
     * Returns WebSphere install location.
     * 
     * @return WebSphere install location.
     */
    public String getWasInstallLocation() {
        return this.wasInstallLocation;
    }

    /**
     * Sets the log file.
     * 
     * @param logFile log file.
     */
    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    /**
     * Sets the WebSphere user password.
     * 
     * @param password the WebSphere user password.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets the WebSphere server name to start.
     * 
     * @param serverName the WebSphere server name to start.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Sets service name.
     * 
     * @param serviceName service name.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Sets if wizard time based estimator is used.
     * 
     * @param useActionTimeBaseEstimator to wizard time based estimator is used.
     */
    public void setUseActionTimeBaseEstimator(
            boolean useActionTimeBaseEstimator) {
        this.useActionTimeBaseEstimator = useActionTimeBaseEstimator;
    }

    /**
     * Sets WebSphere user name.
     * 
     * @param userName WebSphere user name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets the verbose value.
     * 
     * @param verbose verbose value.
     */
    public void setVerbose(int verbose) {
        this.verbose = verbose;
    }

    /**
     * Sets WebSphere install location.
     * 
     * @param wasInstallLocation WebSphere install location.
     */
    public void setWasInstallLocation(String wasInstallLocation) {
        this.wasInstallLocation = wasInstallLocation;
    }

    /**
     * Returns the estimated time to start the server.
     * 
     * @return the estimated time to start the server.
     */
    public int getEstimatedTimeToStart() {
        return estimatedTimeToStart;
    }

    /**
     * Sets the estimated time to start the server.
     * 
     * @param estimatedTimeToStart the estimated time to start the server.
     */
    public void setEstimatedTimeToStart(int estimatedTimeToStart) {
        this.estimatedTimeToStart = estimatedTimeToStart;
    }

    /**
     * Flag to allow to start the server if the NT service did not.
     * 
     * @return true if the server may be started when the service failed.
     */
    public boolean isStartServerIfServiceFailed() {
        return startServerIfServiceFailed;
    }

    /**
     * Sets the flag to allow to start the server if the NT service did not.
     * 
     * @param startServerIfServiceFailed true to start the server when the service failed.
     */
    public void setStartServerIfServiceFailed(boolean startServerIfServiceFailed) {
        this.startServerIfServiceFailed = startServerIfServiceFailed;
    }

    /**
     * Returns the flag to check the WAS server state after executing the start server command. 
     * 
     * @return checkWASServerStateAfterStartCmd
     */
    public boolean isCheckWASServerStateAfterStartCmd() {
        return checkWASServerStateAfterStartCmd;
    }

    /**
     * Sets the flag to check the WAS server state after executing the start server command. 
     * 
     * @param checkWASServerStateAfterStartCmd
     */
    public void setCheckWASServerStateAfterStartCmd(
            boolean checkWASServerStateAfterStartCmd) {
        this.checkWASServerStateAfterStartCmd = checkWASServerStateAfterStartCmd;
    }
}
