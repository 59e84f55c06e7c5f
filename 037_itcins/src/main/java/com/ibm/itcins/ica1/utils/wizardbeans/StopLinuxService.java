package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.progress.StandardProgressRenderer;

/**
* Simple set of activities that needs to be done:
*  1. Compare the onFailure and take the action:
* 	1.1 Check for existence of the service
*	1.2 If the service does not exist 
*		return and do nothing.
*
*/
public class StopLinuxService extends CancelableWizardAction {

    private String serviceName = null;
    private String serviceDescription = null;
    private boolean useActionTimeBaseEstimator = false;
    private int estimtedTimeToStop = 0;
    private static final int SET_WIZ_INSTALLATION_FAILED = 1;
    private static final int CONTINUE = 2;
    private static final int CONTINUE_WITH_WARNING = 3;
    private static final int FATAL_ERROR = 4;
    /**
     * Defaults to FATAL_ERROR (4), so an unconfigured action aborts the wizard on failure.
     */
    private int onFailure = FATAL_ERROR;
    /**
     * Status value stored under WizardActionInstallationStatus when onFailure is
     * SET_WIZ_INSTALLATION_FAILED.
     */
    private static final int WizActInstStat_FAILED = 2;
    private boolean DEBUG = false;
    private boolean stopped = false;
    static Class wasUtlClass;

    public StopLinuxService() {
        super();
        setProgressRenderer(new StandardProgressRenderer());
        // The stop cannot be cancelled from the progress panel.
        setCancelable(false);
    }

    /**
	 * Add classes to panel group
	 * @param wbs com.installshield.wizard.WizardBuilderSupport
	 */
    public void build(WizardBuilderSupport wbs) {
        try {
            BldUtil.putClass(wbs, ProcessesUtl.class.getName());
            BldUtil.putClass(wbs, (wasUtlClass == null ? (wasUtlClass = loadClass("com.ibm.itcins.ica1.utils.WASUtl")) : wasUtlClass).getName());
            wbs.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
            // LaunchStop is a nested class, so it is registered by its binary name, for example
            // "...StopLinuxService$LaunchStop".
            wbs.putClass(new StringBuffer().append(StopLinuxService.class.getName()).append("$LaunchStop").toString());
            super.build(wbs);
        } catch (Exception e) {
            wbs.logEvent(this, "err", e.toString());
        }
    }

    /**
* Stops the service on Linux if it is installed and running,
* using a LaunchStop thread.
*/
    public void execute(WizardBeanEvent event) {
        // Stops the named service, only on Linux and only if it is installed and running. The stop
        // runs on a LaunchStop thread. Progress is driven by a time-based estimator when one is
        // enabled.
        ProcessesUtl p = ProcessesUtl.instantiate(this);
        // Only an os.name that equals "LINUX" after upper-casing passes. Every other platform
        // returns here without error.
        if (!System.getProperty("os.name", "").toUpperCase().equals("LINUX")) return;
        boolean b = false;
        // A ServiceException during the installed check is treated as "not installed", and the
        // action returns silently.
        try {
            b = p.isServiceInstalled(serviceName);
        } catch (ServiceException e) {
        }
        if (!b) {
            return;
        }
        WizardActionTimeBasedPercentEstimator percentEstimator = null;
        // The estimator is sized from estimtedTimeToStop and exists only when
        // useActionTimeBaseEstimator is true.
        if (useActionTimeBaseEstimator) percentEstimator = new WizardActionTimeBasedPercentEstimator(getState(), getEstimtedTimeToStop());
        try {
            if (p.isServiceRunning(getServiceName())) {
                String lhs = ShowMessage.gi("Ins").resolve("Install.StoppingService", new String[] { getServiceDescription() }, null);
                ShowMessage.writeLogOutput(lhs);
                getState().setStatusDetail(lhs);
                LaunchStop ls = new LaunchStop(this, getServices());
                ls.start();
                // Waits until LaunchStop finishes. When the estimator exists, each pass advances
                // the progress and sleeps.
                while (ls.isAlive()) {
                    if (percentEstimator != null) {
                        percentEstimator.updateOperationState();
                        percentEstimator.sleep();
                    }
                }
                if (percentEstimator != null) {
                    percentEstimator.completeOperationState();
                }
                // stopped becomes true only when LaunchStop's stopService call returns true. A
                // false return or a ServiceException leaves it false.
                if (!stopped) {
                    String s = ShowMessage.gi("Ins").resolve("Install.StoppingServiceFailed", new String[] { getServiceDescription() }, null);
                    // A non-zero result means the failure is not to be continued past, so the
                    // action returns.
                    if (takeErrorAction(onFailure, s) != 0) return;
                }
                lhs = ShowMessage.gi("Ins").resolve("Install.ServiceStopped", new String[] { getServiceDescription() }, null);
                ShowMessage.writeLogOutput(lhs);
                if (percentEstimator != null) percentEstimator.completeOperationState();
            }
        } catch (ServiceException e) {
            String exMsg = ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", new String[] { e.toString() }, null);
            if (takeErrorAction(onFailure, exMsg) != 0) return;
        }
    }

    /**
     * Acts on the onFailure field. CONTINUE returns 0, and CONTINUE_WITH_WARNING returns 0 after logging a warning.
     * SET_WIZ_INSTALLATION_FAILED logs an error, marks the installation status failed and returns
     * -1. Every other value raises a fatal error and returns -1.
     */
    private int takeErrorAction(int errMsgAction, String errMsg) {
        int ret = -1;
        switch(onFailure) {
            case SET_WIZ_INSTALLATION_FAILED:
                ShowMessage.writeLogOutput("err", errMsg);
                getServices().setValue("WizardActionInstallationStatus", new Integer(WizActInstStat_FAILED));
                break;
            case CONTINUE:
                ret = 0;
                break;
            case CONTINUE_WITH_WARNING:
                ShowMessage.writeLogOutput("wrn", errMsg);
                ret = 0;
                break;
            default:
                ShowMessage.gi("Ins").fatalError0(this, "", errMsg);
                break;
        }
        return ret;
    }

    /**
	 * Returns the estimated time to stop the service
	 * @return int
	 */
    public int getEstimtedTimeToStop() {
        return estimtedTimeToStop;
    }

    /**
	 * Returns the onFailure.
	 * @return int
	 */
    public int getOnFailure() {
        return onFailure;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    /**
	 * Returns the useActionTimeBaseEstimator.
	 * @return boolean
	 */
    public boolean isUseActionTimeBaseEstimator() {
        return useActionTimeBaseEstimator;
    }

    /**
	 * Sets the estimated time to stop the service 
	 * @param estimtedTimeToStop The estimtedTimeToStop to set
	 */
    public void setEstimtedTimeToStop(int estimtedTimeToStop) {
        this.estimtedTimeToStop = estimtedTimeToStop;
    }

    /**
	 * Sets the action to take on failure 
	 * @param onFailure The onFailure to set
	 */
    public void setOnFailure(int onFailure) {
        this.onFailure = onFailure;
    }

    public void setServiceName(String svcName) {
        this.serviceName = svcName;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    /**
	 * Sets the useActionTimeBaseEstimator.
	 * @param useActionTimeBaseEstimator The useActionTimeBaseEstimator to set
	 */
    public void setUseActionTimeBaseEstimator(boolean useActionTimeBaseEstimator) {
        this.useActionTimeBaseEstimator = useActionTimeBaseEstimator;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
 * Thread that stops the service and records the result.
 */
    static class LaunchStop extends Thread {

        private WizardServices wizardServices;
        private final StopLinuxService stopLinuxService;

        LaunchStop(StopLinuxService sls, WizardServices ws) {
            super();
            stopLinuxService = sls;
            wizardServices = null;
            wizardServices = ws;
        }

        public void run() {
            ProcessesUtl p = ProcessesUtl.instantiate(wizardServices);
            try {
                // Writes the outer action's stopped flag, which execute reads after the thread
                // ends. A ServiceException leaves the flag unchanged.
                stopLinuxService.stopped = p.stopService(stopLinuxService.serviceName);
            } catch (ServiceException e) {
            }
        }
    }
}
