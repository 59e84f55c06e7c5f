/*
 * Installs a software PID of the given type once its file upload, tracked through static state in
 * SoftwarePIDFileUploadHandler, has finished for this task. The handler's uploading flag and task
 * id are shared between the upload side and this task. The task polls them until the upload ends,
 * then calls the software-PID adapter. Every failure path after the ownership check resets that
 * shared state so a later install can proceed.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.essni.ESSNIAdapter_SoftwarePID;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.servlets.SoftwarePIDFileUploadHandler;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class InstallSoftwarePIDTask extends BaseTask {

    public static final String METHOD = "InstallSoftwarePIDTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = InstallSoftwarePIDTask.class.toString();
    /**
     * The value is in milliseconds and bounds how long the polling loop waits.
     */
    private static final int TIME_OUT = 1800000; //30 minutes
    private SoftwarePID.SoftwarePIDType pidType;

    public InstallSoftwarePIDTask(StorageImageContainer suc, SoftwarePID.SoftwarePIDType pidType) {
        super(suc);
        log.logEntry(CLASSNAME, METHOD);
        this.pidType = pidType;
        setName(GemBundles.Settings, "settings.installSoftwarePIDDialog_title");
        log.logExit(CLASSNAME, METHOD);
    }

    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD, null);
        setProgress(0);

        //Prevent more than one upload at a time
        if (SoftwarePIDFileUploadHandler.isUploading() && !SoftwarePIDFileUploadHandler.getTaskId().equals(getId())) {
            // When another task owns the active upload, the task fails without touching the
            // handler state, because that state belongs to the other task.
            InternalException ie = new InternalException(GemBundles.Tasks, "install_software_pid_task_detail.failed_to_upload_pid_by_another_installation", "");
            setLongRunningTaskException(ie);
            log.logError(CLASSNAME, "installPID(SoftwarePIDType pidType)",  "Failed to upload PID file by another installation.", ie);
            return null;
        }

        try {
            // When the bundle has no display name for this type, "_" is used in the messages.
            String pidName = GemBundles.getStringWithDefault(GemBundles.Settings,
                    UserSession.getEffectiveLocale(),
                    "settings.softwarePID_type_" + pidType,
                    "_");
            setLongRunningTaskStatus(GemBundles.Tasks, "install_software_pid_task_status.uploading_pid", new String[] { pidName });
            int i = 0;
            int timer = 0;
            int interval = 5000;
            // The loop polls every 5000 ms while this task still owns an upload in progress. The
            // timeout is tested before each sleep, so it fires only once timer exceeds 1800000,
            // that is after 361 sleeps (1805000 ms).
            while(SoftwarePIDFileUploadHandler.getTaskId().equals(getId()) && SoftwarePIDFileUploadHandler.isUploading()){
                checkCancelled();
                if (timer > TIME_OUT) {
                    InternalException ie = new InternalException(GemBundles.Tasks, "install_software_pid_task_detail.failed_to_upload_pid", pidName);
                    setLongRunningTaskException(ie);
                    log.logError(CLASSNAME, METHOD,  "Failed to upload PID file.", ie);
                    SoftwarePIDFileUploadHandler.setUploading(false);
                    SoftwarePIDFileUploadHandler.setTaskId("");
                    return null;
                }
                Thread.sleep(interval);
                timer = timer + interval;
                i++;
                // i is at most 361 here against the 720 passed with it; after the loop, progress
                // is set to 50.
                setProgress(i, 720);
            }

            // The loop also ends when the handler's task id changes. In that case the upload is
            // treated as failed, and the shared state is cleared.
            if(!SoftwarePIDFileUploadHandler.getTaskId().equals(getId())){
                InternalException ie = new InternalException(GemBundles.Tasks, "install_software_pid_task_detail.failed_to_upload_pid", pidName);
                setLongRunningTaskException(ie);
                log.logError(CLASSNAME, METHOD,  "Failed to upload PID file.", ie);
                SoftwarePIDFileUploadHandler.setUploading(false);
                SoftwarePIDFileUploadHandler.setTaskId("");
                return null;
            }

            setLongRunningTaskDetail(GemBundles.Tasks, "install_software_pid_task_detail.pid_was_uploaded", new String[] { pidName });
            setProgress(50);

            checkCancelled();

            ESSNIAdapter_SoftwarePID softwarePIDAdapter = getAdapter(suc).getSoftwarePID();
            softwarePIDAdapter.installSoftwarePID(this, suc, pidType.toString());
        } catch (Exception e) {
            SoftwarePIDFileUploadHandler.setUploading(false);
            SoftwarePIDFileUploadHandler.setTaskId("");
            throw e;
        }
        setProgress(100);
        // On success only the task id is cleared; the uploading flag is left as the loop last saw
        // it.
        SoftwarePIDFileUploadHandler.setTaskId("");
        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
