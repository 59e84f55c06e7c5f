/*
 * Stops a named Windows service while the installer runs. execute checks through ProcessesUtl that
 * the service is installed and running, then starts a LaunchStop thread that calls stopService and
 * writes its result into the shared stopped field. The calling thread polls that thread until it
 * ends, advancing a time-based progress estimate on each pass if one is enabled, and then reads
 * stopped. Each failure goes through takeErrorAction, which acts on the onFailure code. For
 * CONTINUE_WITH_FATAL_ERROR with a UI present, it adds the service description to the global
 * "ServicesListCannotBeStopped" vector, which StopServicesDispErrorPanel reads.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.util.Vector;

public class StopNTService extends CancelableWizardAction {

    /**
     * Passed to every ProcessesUtl query in execute and read directly by LaunchStop when it calls
     * stopService.
     */
    private String                            serviceName               = null;

    /**
     * When true, execute builds a WizardActionTimeBasedPercentEstimator from estimtedTimeToStop
     * and updates it while the stop thread runs.
     */
    private boolean                           useActionTimeBaseEstimator= false;
    private int                               estimtedTimeToStop        = 0;



    /**
     * Codes for onFailure. takeErrorAction has cases for 1 to 5; any other value takes the
     * FATAL_ERROR path.
     */
    private static final int SET_WIZ_INSTALLATION_FAILED = 1;
    private static final int CONTINUE = 2;
    private static final int CONTINUE_WITH_WARNING = 3;   //$NON-NLS-1$
    private static final int FATAL_ERROR = 4;
    private static final int CONTINUE_WITH_FATAL_ERROR = 5;

    /**
     * Any code outside 1 to 5 behaves like this FATAL_ERROR default in takeErrorAction.
     */
    private int                               onFailure                 = FATAL_ERROR;

    /**
     * Stored under "WizardActionInstallationStatus" only in the SET_WIZ_INSTALLATION_FAILED case.
     */
    private static final int WizActInstStat_FAILED = 2;
    private boolean                           DEBUG                     = false;
    /**
     * Written by the LaunchStop thread and read by execute once that thread has ended; it is not
     * reset here, so it keeps its prior value when stopService throws.
     */
    private boolean stopped                                             = false;

    public StopNTService() {
        setProgressRenderer(new StandardProgressRenderer());
        // The action is not cancelable, so the wait for the stop thread cannot be cut short from
        // the wizard.
        setCancelable(false);
    }

    public void build(WizardBuilderSupport support) {
        try {

            // The nested LaunchStop is registered by its binary name with "$" so the thread class
            // is packaged with the helpers it uses; any exception is logged and does not end the
            // build.
            BldUtil.putClass(support, ProcessesUtl.class.getName());
            BldUtil.putClass(support, WASUtl.class.getName());
            support.putClass(
                WizardActionTimeBasedPercentEstimator.class.getName());
            support.putClass(
                StopNTService.class.getName() + "$LaunchStop"); //$NON-NLS-1$
            super.build(support);
        } catch (Exception e) {
            support.logEvent(this, "err", e.toString());
        }
    }

    /**
     * Stops the configured Windows service if it is installed and running.
     * 
     * @param ev
     */
    public void execute(WizardBeanEvent ev) {
        if (!ICAStringUtils.isWindows()) { return; }

        // The title is cleared again only at the end of execute; each early return below leaves it
        // set.
        ShowMessage.gi(null).setWizardTitle(this);

        ProcessesUtl puty = ProcessesUtl.instantiate(this);
        boolean isServiceInstalled = false;
        // If the install check throws, the failure is handled according to onFailure and the
        // service is treated as not installed.
        try {
            isServiceInstalled = puty.isServiceInstalled(serviceName);
        } catch (ServiceException e1) {
            String message = ShowMessage.gi(null).resolve(
                "Install.ServiceExceptionOccured", new String[] { e1.toString()}, null); //$NON-NLS-1$
            int errorAction = takeErrorAction(getOnFailure(), message);
            if (errorAction != 0) { return; }
        }
        // Also reached after a thrown install check whose action returned 0, since
        // isServiceInstalled stays false.
        if (!isServiceInstalled) { return; }

        WizardActionTimeBasedPercentEstimator wizardActionToEstimator = null;
        if (useActionTimeBaseEstimator) {
            // Without an estimator the loop below checks isAlive again with no sleep between
            // checks.
            wizardActionToEstimator = new WizardActionTimeBasedPercentEstimator(getState(), getEstimtedTimeToStop());
        }
        try {

            String serviceDescription = puty.getServiceDescription(serviceName);
            if (puty.isServiceRunning(serviceName)) {
                String s = ShowMessage.gi(null).resolve(
                    "Install.StoppingService", new String[] { serviceDescription }, null); //$NON-NLS-1$
                ShowMessage.writeLogOutput(s);
                getState().setStatusDetail(s);

                // The stop runs on its own thread so this thread can keep driving the progress
                // estimate until stopService returns.
                LaunchStop procL = new LaunchStop(this, getServices());
                procL.start();

                while (procL.isAlive()) {
                    if (wizardActionToEstimator != null) {
                        wizardActionToEstimator.updateOperationState();
                        wizardActionToEstimator.sleep();
                    }
                } // while

                if (wizardActionToEstimator != null) {
                    wizardActionToEstimator.completeOperationState();
                }

                // stopped is false if stopService returned false or threw inside LaunchStop.
                if (!stopped) {
                    s = ShowMessage.gi(null).resolve(
                        "Install.StoppingServiceFailed", new String[] { serviceDescription }, //$NON-NLS-1$
                        null); //$NON-NLS-1$

                    // A nonzero result ends execute here. A zero result goes on without logging
                    // the service as stopped.
                    int errorAction = takeErrorAction(getOnFailure(), s);
                    if (errorAction != 0) { return; }
                } else {
                    s = ShowMessage.gi(null).resolve(
                        "Install.ServiceStopped", new String[] { serviceDescription }, null); //$NON-NLS-1$
                    ShowMessage.writeLogOutput(s);
                }

                // On the failure path this is the only completion call; on the success path it
                // follows the one above.
                if (wizardActionToEstimator != null) {
                    wizardActionToEstimator.completeOperationState();
                }
            } // if  puty.isServiceRunning(serviceName)

        } catch (ServiceException e) {
            String s =
                ShowMessage.gi(null).resolve(
                    "Install.ServiceExceptionOccured", new String[] { e.toString()}, null); //$NON-NLS-1$
            int errorAction = takeErrorAction(getOnFailure(), s);
            if (errorAction != 0) { return; }
        }
        ShowMessage.gi(null).setWizardTitle(null);
    }

    /**
     *  Handles a failure according to the onFailure property.
     *
     *  @param takeErroeAction not used, the onFailure property decides
     *  @param s the error message
     *  @return 0 if execution may continue, -1 otherwise
     */
    private int takeErrorAction(int takeErroeAction, String s) {
        // Returns -1 for SET_WIZ_INSTALLATION_FAILED, FATAL_ERROR and unknown codes, and 0 for
        // CONTINUE and CONTINUE_WITH_WARNING.
        int rj = -1;
        // The switch uses the onFailure field; CONTINUE_WITH_FATAL_ERROR leaves rj at -1, so with
        // onFailure 5, execute returns right after this call in both branches.
        switch (onFailure) {
            case SET_WIZ_INSTALLATION_FAILED:
                ShowMessage.writeLogOutput("err", s);
                getServices().setValue("WizardActionInstallationStatus", new Integer(
                        WizActInstStat_FAILED));
                break;
            case CONTINUE:
                ShowMessage.writeLogOutput(s);
                rj = 0;
                break;
            case CONTINUE_WITH_WARNING:
                ShowMessage.writeLogOutput("wrn", s);
                rj = 0;
                break;
            case CONTINUE_WITH_FATAL_ERROR:
                // Without a UI the failure is reported at once; with a UI it is only logged and
                // queued for the later error panel.
                if (getWizard().getUI() == null) {
                    ShowMessage.gi(null).fatalError0(this, "", s);
                } else {
                    ShowMessage.writeLogOutput("err", s);
                    ProcessesUtl puty = ProcessesUtl.instantiate(getServices());
                    String serviceDescription = "";

                    try {
                        // serviceDescription stays "" if the lookup throws, and that value is then
                        // added to the list.
                        serviceDescription = puty.getServiceDescription(getServiceName());
                    } catch (ServiceException e1) {
                    }
                    // The vector is shared across every StopNTService instance through
                    // ICAInstGlobals, so failures of several services collect in one list.
                    Vector list = (Vector) ICAInstGlobals.getValue("ServicesListCannotBeStopped", null);
                    if (list == null) {
                        list = new Vector();
                    }
                    // A service that fails more than once appears in the list only once.
                    if (!list.contains(serviceDescription)) {
                        list.add(serviceDescription);
                    }
                    //Storing the service name into a vector
                    //to display the list of services at the end of the installation
                    ICAInstGlobals.setValue("ServicesListCannotBeStopped", list);
                }
                break;
            case FATAL_ERROR:
            default:
                ShowMessage.gi(null).fatalError0(this, "", s);
                break;
        }
        return rj;
    }

    public int getEstimtedTimeToStop() {
        return estimtedTimeToStop;
    }

    public int getOnFailure() {
        return onFailure;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isUseActionTimeBaseEstimator() {
        return useActionTimeBaseEstimator;
    }

    public void setEstimtedTimeToStop(int estimtedTimeToStop) {
        this.estimtedTimeToStop = estimtedTimeToStop;
    }

    /**
     * Sets the action taken when the service cannot be stopped.
     * 
     * @param i
     *            one of the failure action codes
     */
    public void setOnFailure(int i) {
        onFailure = i;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUseActionTimeBaseEstimator(boolean b) {
        useActionTimeBaseEstimator = b;
    }

    // Thread LaunchStop
    static class LaunchStop extends Thread {
        private WizardServices wizardServices = null;
        private final StopNTService thisInstance;

        LaunchStop(StopNTService inThisInstance, WizardServices inWizardServices) {
            thisInstance = inThisInstance;
            wizardServices = inWizardServices;
        }

        public void run() {
            ProcessesUtl puty = ProcessesUtl.instantiate(wizardServices);
            try {
                // Writes into the outer instance's field; if stopService throws, the error is
                // logged and stopped is left as it was.
                thisInstance.stopped = puty.stopService(thisInstance.serviceName);
            } catch (ServiceException e) {
                ShowMessage.writeLogOutput("err", e.toString());
            }
        }
    }
}
