package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.io.IOException;

/**
 * This class represents a wizard action to start the DSNIS service.
 */
public class SSGGUIStartDSNIServer extends CancelableWizardAction {
    
    private String serviceName = null;
    private boolean useActionTimeBaseEstimator = false;
    private int estimtedTimeToStart=0;
    private int verbose;

    /**
     * Constructor.
     */
    public SSGGUIStartDSNIServer() {
        // Starting cannot be cancelled. Verbose starts at 1 rather than the field default of 0.
        setProgressRenderer(new StandardProgressRenderer());
        this.setCancelable(false);
        this.verbose = 1;
    }

	/**
	 * The build method is implemented to add any classes that will be used by the the bean at runtime.<br>
	 * A bean in a wizard panel that uses this action must call build to add this class.
	 * 
	 * @param support builder support used to add the resource.
	 */	
    public void build(WizardBuilderSupport support) {
        // A failure to add a class is logged, and the build goes on. A missing class raises
        // NoClassDefFoundError, which this catch does not take.
        try{
            // classes
            BldUtil.putClass(support, 
                    ProcessesUtl.class.getName() );
            support.putClass(
                    WizardActionTimeBasedPercentEstimator.class.getName());
            super.build(support);
        } catch (Exception e) {
            support.logEvent(this, "err", e.toString());
        }
    }

    /**
     * The result is kept in DSNIServerState: 0 means started, 2 means failed or an exception was
     * handled, and 3 means already running. It stays -1 when the service is not installed.
     */
    public void execute(WizardBeanEvent event) {
        // Skipped when an earlier action recorded a non-zero status or the install did not
        // succeed. DSNIServerState is then left as it was.
        if(ICAInstGlobals.getInt("WizardActionInstallationStatus",0) != 0 ||
                !ICASoftwareObjectUtils.successInstall()) return;

        setBeanId("startDSNIServer");
        // -1 means no outcome is known yet.
        ICAInstGlobals.setInt("DSNIServerState", -1);
        ShowMessage.gi("Ins").setWizardTitle(this);

        try {
            ProcessesUtl processesUtl = ProcessesUtl.instantiate(this);

            if (processesUtl.isServiceInstalled(serviceName)) {

                WizardActionTimeBasedPercentEstimator pe = null;
                // Without the flag pe stays null, which is why every completeOperationState call
                // is guarded.
                if (this.useActionTimeBaseEstimator)
                    pe = new WizardActionTimeBasedPercentEstimator(getState(), getEstimtedTimeToStart());

                String fullServiceName = "";
                String displayname     = "";
                fullServiceName = serviceName;
                displayname     = processesUtl.getServiceDescription(serviceName);
                // A null or empty service description falls back to the DSNIS_DisplayName global.
                if( displayname==null || displayname.equals("") )
                    displayname = resolveString("$GLOBAL(DSNIS_DisplayName)");

                if (processesUtl.isServiceRunning(fullServiceName)) {
                    ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceAlreadyRunning", new String[] { displayname }, null));
                    if (pe != null)
                        pe.completeOperationState();
                    // 3: service was already running
                    ICAInstGlobals.setInt("DSNIServerState", 3);
                } else {
                    String msg = ShowMessage.gi(null).resolve("Install.StartingService", new String[] { displayname }, null);
                    ShowMessage.writeLogOutput(msg);
                    getState().setStatusDescription(msg);
                    int rc = processesUtl.startService(serviceName, getVerbose(), pe);
                    // Waits three seconds so the service has time to come up before its state is
                    // checked. An interrupt shortens the pause and is not passed on.
                    try{ Thread.sleep(3000);} catch (InterruptedException ie) {}
                    if (pe != null)
                        pe.completeOperationState();
                    // A zero return code alone is not enough. The service must also report
                    // running, otherwise the state is 2.
                    if (rc == 0 && processesUtl.isServiceRunning(fullServiceName)) {
                        ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceStarted", new String[] { displayname }, null));
                        if (pe != null)
                            pe.completeOperationState();
                        // 0: service started
                        ICAInstGlobals.setInt("DSNIServerState", 0);
                    } else {
                        ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.StartingServiceFailed", new String[] { displayname }, null));
                        if (pe != null)
                            pe.completeOperationState();
                        // 2: starting failed
                        ICAInstGlobals.setInt("DSNIServerState", 2);
                    }
                }
            }
        } catch (CmdException e) {
                // Every handled exception is recorded as a failed start.
                ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ExceptionOccured", new String[] { e.getCommand() }, null));
                ICAInstGlobals.setInt("DSNIServerState", 2);
        } catch (IOException e) {
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.IOExceptionOccured", new String[] { e.toString() }, null));
            ICAInstGlobals.setInt("DSNIServerState", 2);
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured", new String[] { e.toString() }, null));
            ICAInstGlobals.setInt("DSNIServerState", 2);
        }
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
     * Returns the estimated time to start the service.
     * 
     * @return the estimated time to start the service.
     */
    public int getEstimtedTimeToStart() {
        return estimtedTimeToStart;
    }

    /**
     * Returns the verbose value.
     * 
     * @return the verbose.
     */
    public int getVerbose() {
        return verbose;
    }

    /**
     * Sets the estimated time to start the service.
     * 
     * @param estimtedTimeToStart estimated time to start the service.
     */
    public void setEstimtedTimeToStart(int estimtedTimeToStart) {
        this.estimtedTimeToStart = estimtedTimeToStart;
    }

    /**
     * Sets the verbose value.
     * 
     * @param verbose verbose value.
     */
    public void setVerbose(int verbose) {
        this.verbose = verbose;
    }


}
